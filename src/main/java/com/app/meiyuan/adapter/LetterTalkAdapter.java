/*
 * Shows a private-message conversation in a RecyclerView, one row per message, with four row
 * layouts: plain text with emoji, image, voice clip, and course or live-class card.
 * getItemViewType maps each message's mtype string to a layout type, onCreateViewHolder inflates
 * the matching layout into its holder, and onBindViewHolder fills it from the same list entry.
 * Each row holds both a left and a right bubble: messages whose sender id matches the logged-in
 * account show on the right, all others on the left. Voice rows register this adapter as their
 * click listener, so the adapter tracks which AudioItemLayout was tapped last.
 */
package com.app.meiyuan.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.TalkObject;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.ui.lesson.BigClassDetailActivity;
import com.app.meiyuan.ui.gongyong.FindImagePagerActivity;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.StringCheckUtil;
import com.app.meiyuan.util.TimeUtils;
import com.app.meiyuan.widgets.AudioItemLayout;
import com.app.meiyuan.widgets.meiyuanuiemoji.EmojiParser;
import com.app.meiyuan.widgets.meiyuanuiemoji.ParseEmojiMsgUtil;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 私信
 */
public class LetterTalkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AudioItemLayout.OnAudioItemClickListener {
    /**
     * Created once from the constructor's context and reused for every row layout.
     */
    private LayoutInflater inflater;
    /**
     * The caller's list is kept by reference and read on each count, type and bind call, so the
     * caller must notify the adapter after changing it; a null list counts as zero items.
     */
    private List<TalkObject.TalkContent> data;
    private Context context;
    /**
     * Written on every voice-row bind, so after a bind they hold the URL (with slashes removed)
     * and duration of the voice message bound most recently.
     */
    private String audiourl;
    private int audiotime;
    /**
     * The voice item tapped most recently; onAudioItemClick uses it to clear the previous item's
     * isplay flag when another one is tapped.
     */
    private AudioItemLayout oldAudioItemLayout;
    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder: mtype "0" is
     * text, "1" image, "2" voice, and any other value, including null and "4", is a card.
     */
    final int MSG_TYPE_TEST = 0;
    final int MSG_TYPE_IMG  = 1;
    final int MSG_TYPE_ATUDIO  = 2;
    final int MSG_TYPE_CROUSE  = 3;
    /**
     * The context is used for inflating, resources, Glide and starting activities, so it must be
     * able to start activities (normally the hosting Activity).
     */
    public LetterTalkAdapter(Context context, List<TalkObject.TalkContent> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type gets its own layout file and holder class; onBindViewHolder then tells
        // them apart with instanceof checks rather than by the view type.
        if(viewType==MSG_TYPE_TEST){
            View view = inflater.inflate(R.layout.item_talk, null);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }else if(viewType==MSG_TYPE_IMG){
            View view = inflater.inflate(R.layout.item_talk2, null);
            ViewHolder2 holder2 = new ViewHolder2(view);
            return holder2;
        }else if(viewType==MSG_TYPE_ATUDIO){
            View view = inflater.inflate(R.layout.item_talk3, null);
            ViewHolder3 holder3 = new ViewHolder3(view);
            return holder3;
        }else if(viewType==MSG_TYPE_CROUSE){
            View view = inflater.inflate(R.layout.item_talk4, null);
            ViewHolder4 holder4 = new ViewHolder4(view);
            return holder4;
        }
        // getItemViewType only returns the four codes above, so for this adapter's own types this
        // line is not reached.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The same list entry drives every branch below, and the click listeners created here
        // capture it, so a recycled row always acts on the message it currently shows.
        TalkObject.TalkContent  object =data.get(position);
        if(holder instanceof ViewHolder){ //文本类型
            final ViewHolder textHolder = (ViewHolder)holder;
            int id=0;
            if (!TextUtils.isEmpty(object.mid))
                id=Integer.valueOf(object.mid);
            if (object!=null){
                // The timestamp is formatted by TimeUtils.getStandardDate from ctime and shown
                // above the bubble.
                textHolder.tv_time.setText(TimeUtils.getStandardDate(object.ctime));
                //表示这条消息是自己发送的,显示在右侧
                if(!TextUtils.isEmpty(object.from_uid) && object.from_uid.equals(AccountManager.getInstance().getUserId())){
                    // Both bubbles are toggled on every bind because rows are recycled: a view
                    // last used for a received message must hide its left bubble when it shows a
                    // sent one. An empty from_uid always counts as a received message.
                    textHolder.left_layout.setVisibility(View.GONE);
                    textHolder.right_layout.setVisibility(View.VISIBLE);
                    //设置icon
                    UserInfoObject.UserInfoContent informationObject = AccountManager.getInstance().getUserData();
                    // For the user's own messages the avatar comes from the account's stored
                    // profile, not from the message; with no profile or no avatar URL the
                    // ImageView keeps whatever it showed before.
                    if(informationObject!=null&&!TextUtils.isEmpty(informationObject.avatar)) {
                        Glide.with(context.getApplicationContext()).load(informationObject.avatar).transform(new GlideCircleTransform(context)).into(textHolder.photo_right);
                    }
                    //解析表情
                    String content = EmojiParser.getInstance(context).parseEmoji(object.content);
                    // Emoji go through two steps: EmojiParser first rewrites the raw content, then
                    // ParseEmojiMsgUtil turns the result into a SpannableString that draws the
                    // expression images inline.
                    SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(context, content);
                    textHolder.text_right.setText(spannableString);
                }else{
                    textHolder.left_layout.setVisibility(View.VISIBLE);
                    textHolder.right_layout.setVisibility(View.GONE);
                    //设置icon
                    if(!TextUtils.isEmpty(object.avatar)) {
                        // Loading through the application context ties the Glide request to the
                        // app's lifetime rather than the Activity's; GlideCircleTransform crops
                        // the avatar into a circle.
                        Glide.with(context.getApplicationContext()).load(object.avatar).transform(new GlideCircleTransform(context)).into(textHolder.photo_left);
                    }
                    //解析表情
                    String content = EmojiParser.getInstance(context).parseEmoji(object.content);
                    SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(context, content);
                    textHolder.text_left.setText(spannableString, TextView.BufferType.SPANNABLE);
                }

                //点击跳转主页
                textHolder.photo_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // identity_flag "1" passes true to gotoUserInfo and any other value,
                        // including null, passes false; both avatars open the sender's profile.
                        if (TextUtils.equals(object.identity_flag, "1")) {
                            NavigateUtil.gotoUserInfo(context, object.from_uid,true);}
                        else {
                            NavigateUtil.gotoUserInfo(context, object.from_uid,false);
                        }
                    }
                });
                textHolder.photo_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(object.identity_flag, "1")) {
                            NavigateUtil.gotoUserInfo(context, object.from_uid,true);}
                        else {
                            NavigateUtil.gotoUserInfo(context, object.from_uid,false);
                        }
                    }
                });

                // Copy buttons are reset to hidden on each bind so a button revealed by a long
                // press does not stay visible on a recycled row.
                textHolder.btn_copy_right.setVisibility(View.GONE);
                textHolder.btn_copy_left.setVisibility(View.GONE);
                // A long press on a bubble reveals its copy button; returning false leaves the
                // long-click event unconsumed.
                textHolder.text_right.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        textHolder.btn_copy_right.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
                textHolder.text_left.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        textHolder.btn_copy_left.setVisibility(View.VISIBLE);
                        return false;
                    }
                });

                textHolder.btn_copy_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The full original content is copied, not the emoji-rendered text, and
                        // the button hides again after copying.
                        copy(object.content,context);
                        textHolder.btn_copy_right.setVisibility(View.GONE);
                    }
                });
                textHolder.btn_copy_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copy(object.content,context);
                        textHolder.btn_copy_left.setVisibility(View.GONE);
                    }
                });

            }
        }else if(holder instanceof ViewHolder2){//图片类型
            // For image rows the bubble size is computed before any view is touched, from the
            // thumbnail dimensions in resource.t.
            ViewHolder2 imageHolder = (ViewHolder2)holder;
            int id=0;
            if (!TextUtils.isEmpty(object.mid))
                id=Integer.valueOf(object.mid);
            // Width and height are in pixels and are used both as the ImageView's layout size and
            // as Glide's override size.
            int width = 0;
            int height = 0;
            // When either thumbnail dimension is zero the bubble falls back to a square whose side
            // is the audio_item_max_lenth dimension, which also avoids dividing by zero below.
            if (object.resource.t.h == 0 || object.resource.t.w == 0) {
                width = context.getResources().getDimensionPixelSize(R.dimen.audio_item_max_lenth);
                height = context.getResources().getDimensionPixelSize(R.dimen.audio_item_max_lenth);
            } else {
                // The longer side is capped at the maximum length M and the other side is scaled
                // with integer division. With M = 200 px, a 400x800 (w x h) thumbnail gives height
                // 200 and width 200*400/800 = 100; an 800x400 one gives width 200 and height 100.
                // A square image takes the else branch and becomes 200x200.
                if (object.resource.t.h > object.resource.t.w) {
                    height = context.getResources().getDimensionPixelSize(R.dimen.audio_item_max_lenth);
                    width = height * object.resource.t.w / object.resource.t.h;
                } else {
                    width = context.getResources().getDimensionPixelSize(R.dimen.audio_item_max_lenth);
                    height = width * object.resource.t.h / object.resource.t.w;
                }
            }


            // One LayoutParams object is built per bind and applied only to the bubble image of
            // the side being shown.
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            if (object!=null){
                // The side is chosen by the same sender-id test as in the text rows.
                imageHolder.tv_time.setText(TimeUtils.getStandardDate(object.ctime));
                //表示这条消息是自己发送的,显示在右侧
                if(!TextUtils.isEmpty(object.from_uid) && object.from_uid.equals(AccountManager.getInstance().getUserId())){
                    imageHolder.left_layout.setVisibility(View.GONE);
                    imageHolder.right_layout.setVisibility(View.VISIBLE);
                    imageHolder.img_right.setLayoutParams(params);
                    //设置icon
                    UserInfoObject.UserInfoContent informationObject = AccountManager.getInstance().getUserData();
                    // For own messages the avatar is loaded only when account data exists, and
                    // the picture and the tap handler are set either way.
                    if(informationObject!=null ) {
                        if(!TextUtils.isEmpty(informationObject.avatar)) {
                            Glide.with(context.getApplicationContext()).load(informationObject.avatar).transform(new GlideCircleTransform(context)).into(imageHolder.photo_right);
                        }
                    }
                    // The bubble shows the thumbnail URL (resource.t), loaded at exactly the
                    // computed size.
                    Glide.with(context.getApplicationContext()).load(object.resource.t.url).override(width,height).into(imageHolder.img_right);
                    // Tapping the image opens FindImagePagerActivity with a one-element list
                    // holding resource.n.url under "data_s_image" and index 0, so the viewer opens
                    // a different URL from the thumbnail shown in the bubble.
                    imageHolder.img_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> s_image = new ArrayList<>();
                            s_image.add(object.resource.n.url);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data_s_image", (Serializable) s_image);
                            bundle.putInt("index_image", 0);
                            Intent intent = new Intent(context, FindImagePagerActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                }else{
                    // Received images mirror the branch above but take the avatar from the message
                    // itself and use the left-side views.
                    imageHolder.left_layout.setVisibility(View.VISIBLE);
                    imageHolder.right_layout.setVisibility(View.GONE);
                    imageHolder.img_left.setLayoutParams(params);
                    //设置icon
                    if(!TextUtils.isEmpty(object.avatar)) {
                        Glide.with(context.getApplicationContext()).load(object.avatar).transform(new GlideCircleTransform(context)).into(imageHolder.photo_left);
                    }
                    Glide.with(context.getApplicationContext()).load(object.resource.t.url).override(width,height).into(imageHolder.img_left);
                    imageHolder.img_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> s_image = new ArrayList<>();
                            s_image.add(object.resource.n.url);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data_s_image", (Serializable) s_image);
                            bundle.putInt("index_image", 0);
                            Intent intent = new Intent(context, FindImagePagerActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                }
                // Both avatar listeners pick the profile screen the same way as in text rows:
                // identity_flag "1" passes true, anything else false.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(object.identity_flag, "1")) {
                            NavigateUtil.gotoUserInfo(context, object.from_uid,true);}
                        else {
                            NavigateUtil.gotoUserInfo(context, object.from_uid,false);
                        }
                    }
                };
                imageHolder.photo_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(object.identity_flag, "1")) {
                            NavigateUtil.gotoUserInfo(context, object.from_uid,true);}
                        else {
                            NavigateUtil.gotoUserInfo(context, object.from_uid,false);
                        }
                    }
                });
                imageHolder.photo_left.setOnClickListener(onClickListener);
            }
        }else if(holder instanceof ViewHolder3){//语音类型
            // Voice rows show the duration, keep the clip's URL in the AudioItemLayout, and route
            // taps back to onAudioItemClick.
            ViewHolder3 audioHolder=(ViewHolder3)holder;
            int id=0;
            if (!TextUtils.isEmpty(object.mid))
                id=Integer.valueOf(object.mid);
            if (object!=null){
                // As in the other rows, the timestamp is set and the side is chosen by comparing
                // from_uid with the account's user id.
                audioHolder.tv_time.setText(TimeUtils.getStandardDate(object.ctime));
                //表示这条消息是自己发送的,显示在右侧
                if(!TextUtils.isEmpty(object.from_uid) && object.from_uid.equals(AccountManager.getInstance().getUserId())){
                    // Only the right-side AudioItemLayout is filled for sent messages; the left
                    // one keeps whatever data it last had and is hidden.
                    audioHolder.left_layout.setVisibility(View.GONE);
                    audioHolder.right_layout.setVisibility(View.VISIBLE);
                    //设置icon
                    UserInfoObject.UserInfoContent informationObject = AccountManager.getInstance().getUserData();
                    // For own voice messages the avatar is only loaded when account data
                    // exists. The audio view is filled either way.
                    if(informationObject!=null){
                        if(!TextUtils.isEmpty(informationObject.avatar)) {
                            Glide.with(context.getApplicationContext()).load(informationObject.avatar).transform(new GlideCircleTransform(context)).into(audioHolder.right_icon);
                        }
                    }
                    // The voice URL must be non-null here, since replace is called on it directly.
                    audiourl= object.voice.url;
                    // Every slash is removed, then replaceSpecStr processes the result, and that
                    // string is passed as the first argument of setAudioData; the unchanged URL is
                    // passed as the second.
                    audiourl=audiourl.replace("/","");
                    audiotime=object.voice.duration;
                    // setSeconds gets the clip's duration from voice.duration together with a
                    // second argument of 0.
                    audioHolder.right_audio.setSeconds(object.voice.duration,0);
                    audioHolder.right_audio.setAudioData(StringCheckUtil.replaceSpecStr(audiourl),object.voice.url);
                    // The bubble background is chosen per side: talk_mine_bg for sent clips,
                    // talk_his_bg for received ones.
                    audioHolder.right_audio.setBackgroundResourceid(R.drawable.talk_mine_bg);
                    // The adapter is the listener for every voice item, which is what lets
                    // onAudioItemClick see each tapped item.
                    audioHolder.right_audio.setOnAudioItemClickListener(this);

                }else{
                    audioHolder.left_layout.setVisibility(View.VISIBLE);
                    audioHolder.right_layout.setVisibility(View.GONE);
                    //设置icon
                    if(!TextUtils.isEmpty(object.avatar)) {
                        Glide.with(context.getApplicationContext()).load(object.avatar).transform(new GlideCircleTransform(context)).into(audioHolder.left_icon);
                    }
                    audiourl= object.voice.url;
                    audiourl=audiourl.replace("/","");
                    audiotime=object.voice.duration;
                    audioHolder.left_audio.setSeconds(object.voice.duration,0);
                    audioHolder.left_audio.setAudioData(StringCheckUtil.replaceSpecStr(audiourl),object.voice.url);
                    audioHolder.left_audio.setBackgroundResourceid(R.drawable.talk_his_bg);
                    audioHolder.left_audio.setOnAudioItemClickListener(this);
                }
                // On the right avatar of voice rows, identity_flag "1" opens gotoUserInfo with
                // true, while any other value opens gotoTeacherInfo instead of gotoUserInfo.
                audioHolder.right_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(object.identity_flag, "1")) {
                            NavigateUtil.gotoUserInfo(context, object.from_uid,true);}
                        else {
                            NavigateUtil.gotoTeacherInfo(context, object.from_uid);
                        }
                    }
                });
                // The left avatar follows the same true/false rule as the text and image rows.
                audioHolder.left_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(object.identity_flag, "1")) {
                            NavigateUtil.gotoUserInfo(context, object.from_uid,true);}
                        else {
                            NavigateUtil.gotoUserInfo(context, object.from_uid,false);
                        }
                    }
                });
            }

        }else if(holder instanceof ViewHolder4){
            //课程卡片
            ViewHolder4 crouseHolder = (ViewHolder4)holder;
            // Card rows show either a live class (mtype "4") or a recorded course (any other mtype
            // that reaches this holder), on the side chosen by the sender test.
            if (object!=null){
                crouseHolder.tv_time.setText(TimeUtils.getStandardDate(object.ctime));
                //表示这条消息是自己发送的,显示在右侧
                if(!TextUtils.isEmpty(object.from_uid) && object.from_uid.equals(AccountManager.getInstance().getUserId())){
                    //设置icon
                    if(!TextUtils.isEmpty(object.avatar)) {
                        // Unlike the other row types, sent cards take the avatar from the
                        // message's own avatar field, not from the account profile.
                        Glide.with(context.getApplicationContext()).load(object.avatar).transform(new GlideCircleTransform(context)).into(crouseHolder.right_icon);
                    }
                    crouseHolder.left_layout.setVisibility(View.GONE);
                    crouseHolder.right_layout.setVisibility(View.VISIBLE);
                    // A live card reads object.live and hides the duration field; a course card
                    // reads object.course and shows it. The matching field must be non-null for
                    // the branch taken.
                    if(TextUtils.equals(object.mtype,"4")){
                        // skipMemoryCache(true) keeps these thumbnails out of Glide's memory
                        // cache, and the placeholder drawable is shown until the image loads.
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(object.live.live_thumb_url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true).into(crouseHolder.video_img_right);
                        crouseHolder.video_time_right.setVisibility(View.GONE);
                        crouseHolder.video_looknum_right.setText(object.live.hits);
                        crouseHolder.video_title_right.setText(object.live.live_title);
                    }else {
                        // Course thumbnails use the same placeholder and cache settings as live
                        // thumbnails.
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(object.course.getThumb_url()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true).into(crouseHolder.video_img_right);
                        crouseHolder.video_time_right.setVisibility(View.VISIBLE);
                        // The video length is a string holding whole seconds; an empty or null
                        // value clears the duration text, so a recycled row does not keep an older
                        // duration.
                        if(object.course.getVideo_legth()!=null&&!TextUtils.isEmpty(object.course.getVideo_legth())){
                            // Minutes and seconds come from division and remainder by 60: "125"
                            // gives 2 and 5, shown as "2分5秒". The value must parse as a long.
                            int minute= (int) (Long.valueOf(object.course.getVideo_legth())/60);
                            int second = (int) (Long.valueOf(object.course.getVideo_legth())%60);
                            crouseHolder.video_time_right.setText(""+minute+"分"+second+"秒");
                        } else {
                            crouseHolder.video_time_right.setText("");
                        }
                        // The tag view is visible only when getIs_free returns exactly "1" and
                        // hidden for any other value, including null.
                        if ("1".equals(object.course.getIs_free())) {
                            crouseHolder.fufei_tag_right.setVisibility(View.VISIBLE);
                        } else {
                            crouseHolder.fufei_tag_right.setVisibility(View.GONE);
                        }
                        crouseHolder.video_looknum_right.setText(object.course.getHits());
                        crouseHolder.video_title_right.setText(object.course.getTitle());
                    }
                }else{
                    crouseHolder.left_layout.setVisibility(View.VISIBLE);
                    crouseHolder.right_layout.setVisibility(View.GONE);
                    //设置icon
                    if(!TextUtils.isEmpty(object.avatar)) {
                        // Received cards load the avatar through the given context rather than the
                        // application context, unlike every other avatar load in this adapter.
                        Glide.with(context).load(object.avatar).transform(new GlideCircleTransform(context)).into(crouseHolder.left_icon);
                    }
                    // The received side repeats the live/course choice using the left-side views.
                    if(TextUtils.equals(object.mtype,"4")){
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(object.live.live_thumb_url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true).into(crouseHolder.video_img_left);
                        crouseHolder.video_time_left.setVisibility(View.GONE);
                        crouseHolder.video_looknum_left.setText(object.live.hits);
                        crouseHolder.video_title_left.setText(object.live.live_title);
                    }else {
                        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(object.course.getThumb_url()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true).into(crouseHolder.video_img_left);
                        crouseHolder.video_time_left.setVisibility(View.VISIBLE);
                        if(object.course.getVideo_legth()!=null&&!TextUtils.isEmpty(object.course.getVideo_legth())){
                            int minute= (int) (Long.valueOf(object.course.getVideo_legth())/60);
                            int second = (int) (Long.valueOf(object.course.getVideo_legth())%60);
                            crouseHolder.video_time_left.setText(""+minute+"分"+second+"秒");
                        } else {
                            crouseHolder.video_time_left.setText("");
                        }
                        if ("1".equals(object.course.getIs_free())) {
                            crouseHolder.fufei_tag_left.setVisibility(View.VISIBLE);
                        } else {
                            crouseHolder.fufei_tag_left.setVisibility(View.GONE);
                        }
                        crouseHolder.video_looknum_left.setText(object.course.getHits());
                        crouseHolder.video_title_left.setText(object.course.getTitle());
                    }
                }

                // One avatar listener object is shared by both card avatars and uses the same
                // identity_flag rule as the text rows.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(object.identity_flag, "1")) {
                            NavigateUtil.gotoUserInfo(context, object.from_uid,true);}
                        else {
                            NavigateUtil.gotoUserInfo(context, object.from_uid,false);
                        }
                    }
                };
                // The whole card is tappable, and the target screen is chosen by mtype when
                // tapped, not when bound.
                View.OnClickListener lessonClickListener = new View.OnClickListener() {//点击课程卡片进入详情
                    @Override
                    public void onClick(View v) {
                        // Live cards open BigClassDetailActivity with the live id under "liveId"
                        // and the sender id under "teacherUid".
                        if(TextUtils.equals(object.mtype,"4")){
                            Intent intent = new Intent(context, BigClassDetailActivity.class);
                            intent.putExtra("liveId", object.live.liveid);
                            intent.putExtra("teacherUid", object.from_uid);
                            context.startActivity(intent);
                        }else {
                            // Course cards open LessonDetailsActivity with the course id, the
                            // sender id as teacher, and RECOMMEND_FROM fixed to "2".
                            Intent intent = new Intent(context, LessonDetailsActivity.class);
                            intent.putExtra("LESSON_ID", object.course.getCourseid());
                            intent.putExtra("TEACHERUID",object.from_uid);
                            intent.putExtra("RECOMMEND_FROM", "2");
                            context.startActivity(intent);

                        }

                    }
                };
                // Both card containers get the same listener even though only one side is visible,
                // so a recycled row never keeps a listener tied to an older message.
                crouseHolder.ly_lesson_left.setOnClickListener(lessonClickListener);
                crouseHolder.ly_lesson_right.setOnClickListener(lessonClickListener);
                crouseHolder.right_icon.setOnClickListener(onClickListener);
                crouseHolder.left_icon.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * The type comes from mtype compared as strings; equals is called on the constant, so a null
     * mtype falls through to the card type instead of throwing.
     */
    @Override
    public int getItemViewType(int position) {
        if("0".equals(data.get(position).mtype)){
            return MSG_TYPE_TEST;
        }else if ("1".equals(data.get(position).mtype)){
            return MSG_TYPE_IMG;
        }else if ("2".equals(data.get(position).mtype)){
            return MSG_TYPE_ATUDIO;
        }else
            return MSG_TYPE_CROUSE;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never asks for a type or bind.
        return data != null ? data.size() : 0;
    }



    /**
     * Called by the tapped AudioItemLayout. The previously tracked item's isplay flag is cleared
     * before the new one is stored, so at most one tracked item is left with isplay set by this
     * method.
     */
    @Override
    public AudioItemLayout onAudioItemClick(AudioItemLayout audioItemLayout) {
        // Nothing is cleared on the first tap, because no item has been tracked yet.
        if(oldAudioItemLayout!=null) oldAudioItemLayout.isplay = false;
        this.oldAudioItemLayout=audioItemLayout;
        // The same layout is handed back to the caller unchanged.
        return audioItemLayout;
    }

    //文本类型布局
    public class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * Views of the text layout item_talk; both bubbles, avatars and copy buttons exist in
         * every row and are shown or hidden per message.
         */
        TextView tv_time;
        ImageView photo_left,photo_right,btn_copy_left,btn_copy_right;
        TextView text_left,text_right;
        View left_layout,right_layout;
        public ViewHolder(View view) {
            super(view);
            tv_time= (TextView) view.findViewById(R.id.chatting_time_tv);
            photo_left= (ImageView) view.findViewById(R.id.iv_talk_item_header_left);
            text_left= (TextView) view.findViewById(R.id.tv_talk_item_text_left);
            photo_right=(ImageView) view.findViewById(R.id.iv_talk_item_header_right);
            btn_copy_left= (ImageView) view.findViewById(R.id.btn_copy_left);
            btn_copy_right= (ImageView) view.findViewById(R.id.btn_copy_right);
            text_right= (TextView) view.findViewById(R.id.tv_talk_item_text_right);
            right_layout= (View) view.findViewById(R.id.rl_talk_item_right);
            left_layout= (View) view.findViewById(R.id.rl_talk_item_left);
        }
    }
    //图片类型布局
    public class ViewHolder2 extends RecyclerView.ViewHolder{
        /**
         * Views of the image layout item_talk2; the ids differ from the text layout, but the time
         * and the two side containers use the same ids.
         */
        TextView tv_time;
        ImageView photo_left,img_left,photo_right,img_right;
        View left_layout,right_layout;
        public ViewHolder2(View view) {
            super(view);
            tv_time= (TextView) view.findViewById(R.id.chatting_time_tv);
            photo_left= (ImageView) view.findViewById(R.id.user_logo_iv);
            img_left= (ImageView) view.findViewById(R.id.iv_from_img2);
            photo_right=(ImageView) view.findViewById(R.id.headTitle);
            img_right=(ImageView) view.findViewById(R.id.iv_from_img);
            right_layout= (View) view.findViewById(R.id.rl_talk_item_right);
            left_layout= (View) view.findViewById(R.id.rl_talk_item_left);
        }
    }
    //语音类型布局
    public class ViewHolder3 extends RecyclerView.ViewHolder{
        /**
         * Views of the voice layout item_talk3, with one AudioItemLayout per side.
         */
        ImageView right_icon,left_icon;
        AudioItemLayout  right_audio,left_audio;
        TextView tv_time;
        View left_layout,right_layout;
        public ViewHolder3(View view) {
            super(view);
            tv_time= (TextView) view.findViewById(R.id.chatting_time_tv);
            left_icon= (ImageView) view.findViewById(R.id.left_icon);
            left_audio= (AudioItemLayout) view.findViewById(R.id.left_audio);
            right_icon=(ImageView) view.findViewById(R.id.right_icon);
            right_audio=(AudioItemLayout) view.findViewById(R.id.right_audio);
            right_layout= (View) view.findViewById(R.id.rl_talk_item_right);
            left_layout= (View) view.findViewById(R.id.rl_talk_item_left);
        }
    }
    //课程卡片类型布局
    public class ViewHolder4 extends RecyclerView.ViewHolder{
        /**
         * Views of the card layout item_talk4; each side has its own thumbnail, tag, title,
         * duration, view count and clickable container.
         */
        ImageView right_icon,left_icon,video_img_left,video_img_right,fufei_tag_left,fufei_tag_right;
        TextView video_title_left,video_title_right,video_time_left,video_time_right,video_looknum_left,video_looknum_right,tv_time;
        LinearLayout ly_lesson_left,ly_lesson_right;
        View left_layout,right_layout;
        public ViewHolder4(View view) {
            super(view);
            tv_time= (TextView) view.findViewById(R.id.chatting_time_tv);
            right_layout =view.findViewById(R.id.rl_talk_item_right);
            left_layout = view.findViewById(R.id.rl_talk_item_left);
            ly_lesson_left = (LinearLayout) view.findViewById(R.id.ly_lesson_left);
            video_img_left = (ImageView) view.findViewById(R.id.video_img_left);
            right_icon = (ImageView) view.findViewById(R.id.right_icon);
            left_icon = (ImageView) view.findViewById(R.id.left_icon);
            fufei_tag_left= (ImageView) view.findViewById(R.id.fufei_tag_left);
            video_time_left = (TextView) view.findViewById(R.id.video_time_left);
            video_looknum_left= (TextView) view.findViewById(R.id.video_looknum_left);
            video_title_left = (TextView) view.findViewById(R.id.video_title_left);
            ly_lesson_right = (LinearLayout) view.findViewById(R.id.ly_lesson_right);
            video_img_right = (ImageView) view.findViewById(R.id.video_img_right);
            fufei_tag_right= (ImageView) view.findViewById(R.id.fufei_tag_right);
            video_time_right = (TextView) view.findViewById(R.id.video_time_right);
            video_looknum_right= (TextView) view.findViewById(R.id.video_looknum_right);
            video_title_right = (TextView) view.findViewById(R.id.video_title_right);
        }
    }
    /**
     * 复制消息内容到剪贴板
     */
    public void copy(String text, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Leading and trailing whitespace is trimmed before the text goes to the clipboard; text
        // must be non-null.
        cmb.setText(text.trim());
        // A confirmation toast is shown after every copy.
        LToast.showToast("复制成功");
    }


}
