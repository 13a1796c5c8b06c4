/*
 * Binds a list of group chat messages to a RecyclerView, with four row layouts chosen by each
 * message's ctype: text, image, voice, and a course or live-class card. getItemViewType maps ctype
 * to a type constant, and onCreateViewHolder inflates the matching layout and holder and makes the
 * adapter the row's click listener. onBindViewHolder fills the holder, putting a message on the
 * right side when its uid equals the signed-in user's id and on the left side otherwise. Each
 * bound row stores its message as the itemView tag, which onClick reads back for the listener set
 * through setOnItemClickListener. The adapter also receives voice-item clicks and keeps the last
 * clicked voice item in oldAudioItemLayout so it can reset the previous item's isplay flag.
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
import android.widget.RelativeLayout;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.GroupTalkViewHolder;
import com.app.meiyuan.adapter.ViewHolder.GroupTalkViewHolder2;
import com.app.meiyuan.adapter.ViewHolder.GroupTalkViewHolder3;
import com.app.meiyuan.adapter.ViewHolder.GroupTalkViewHolder4;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.MessageObject;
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

import java.util.ArrayList;

/**
 * Acts as the click listener for every inflated row view and for every voice item in voice rows,
 * so one adapter instance handles both kinds of callbacks.
 */
public class GroupTalkListAdapter extends RecyclerView
        .Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, AudioItemLayout.OnAudioItemClickListener {

    /**
     * Used for inflating, Glide loads, dimension lookups, starting the image, lesson and profile
     * screens, and reaching the clipboard service.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's own list, so later changes the
     * caller makes to that list appear on the next bind or notify call.
     */
    private ArrayList<MessageObject.MSGContent> worksData = new ArrayList<>();
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * The four view types run from 0 to 3 and are returned only by getItemViewType, which derives
     * them from the message's ctype string.
     */
    private static final int TYPE_1 = 0;
    private static final int TYPE_2 = 1;
    private static final int TYPE_3 = 2;
    private static final int TYPE_4 = 3;
    /**
     * Scratch value that each voice-row bind overwrites with the message's voice url after every
     * '/' has been removed.
     */
    private String audiourl;
    /**
     * The voice item most recently reported through onAudioItemClick. It is null until the first
     * voice click.
     */
    private AudioItemLayout oldAudioItemLayout;


    /**
     * Builds the LayoutInflater once from the given context so that onCreateViewHolder can reuse
     * it for every row.
     */
    public GroupTalkListAdapter(Context context, ArrayList<MessageObject.MSGContent> worksData) {
        this.context = context;
        this.worksData = worksData;
        inflater = LayoutInflater.from(context);

    }

    //    自定义点击事件接口
    public interface OnRecyclerViewItemClickListener {
        /**
         * entity comes from the clicked row's tag, which onBindViewHolder sets only when the
         * message at that position is non-null.
         */
        void onItemClick(View view, MessageObject.MSGContent entity);
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates its layout without attaching it to the parent, which is what
        // RecyclerView requires, and registers the adapter as the click listener of the whole row.
        View view;
        if (viewType == TYPE_1) {
            view = inflater.inflate(R.layout.item_talk, parent, false);
            GroupTalkViewHolder viewHolder = new GroupTalkViewHolder(view);
            view.setOnClickListener(this);
            return viewHolder;
        } else if (viewType == TYPE_2) {
            view = inflater.inflate(R.layout.item_talk2, parent, false);
            GroupTalkViewHolder2 viewHolder = new GroupTalkViewHolder2(view);
            view.setOnClickListener(this);
            return viewHolder;
        } else if (viewType == TYPE_3) {
            view = inflater.inflate(R.layout.item_talk3, parent, false);
            GroupTalkViewHolder3 viewHolder = new GroupTalkViewHolder3(view);
            view.setOnClickListener(this);
            return viewHolder;
        } else if (viewType == TYPE_4) {
            view = inflater.inflate(R.layout.item_talk4, parent, false);
            GroupTalkViewHolder4 viewHolder = new GroupTalkViewHolder4(view);
            view.setOnClickListener(this);
            return viewHolder;
        }
        // Reached only for a viewType other than the four constants, and getItemViewType never
        // returns one.
        return null;
    }

    /**
     * 绑定ViewHolder
     */

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The same message object is captured by every listener created below, so each click
        // handler acts on the message bound at this time, even after later binds.
        final MessageObject.MSGContent entity = worksData.get(position);
        if (holder instanceof GroupTalkViewHolder) {
            final GroupTalkViewHolder groupTalkViewHolder = (GroupTalkViewHolder) holder;
            if (entity != null) {
                groupTalkViewHolder.tv_time.setText(TimeUtils.getStandardDate(entity.ctime));
                UserInfoObject.UserInfoContent userInfoContent;
                // A message counts as the user's own only when its uid is non-empty and equal to
                // the account's user id. An empty uid always falls to the left-side branch.
                if (!TextUtils.isEmpty(entity.uid) && entity.uid.equals(AccountManager.getInstance().getUserId())) {//我
                    groupTalkViewHolder.left_layout.setVisibility(View.GONE);
                    groupTalkViewHolder.right_layout.setVisibility(View.VISIBLE);
                    // For the user's own messages, the avatar comes from the account's stored
                    // profile rather than from the message. The load is skipped when that url
                    // equals the photo_right view's tag.
                    userInfoContent = AccountManager.getInstance().getUserData();
                    if (userInfoContent != null) {
                        if (!TextUtils.isEmpty(userInfoContent.avatar) && !userInfoContent.avatar.equals(groupTalkViewHolder.photo_right.getTag())) {
                            Glide.with(context).load(userInfoContent.avatar).transform(new GlideCircleTransform(context)).into(groupTalkViewHolder.photo_right);
                        }
                    }
                    // The raw content is first passed through EmojiParser, and the result is then
                    // turned by ParseEmojiMsgUtil into a SpannableString for the bubble.
                    String emojiChar = EmojiParser.getInstance(context).parseEmoji(entity.content);
                    SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(context, emojiChar);
                    groupTalkViewHolder.text_right.setText(spannableString);
                } else {
                    groupTalkViewHolder.left_layout.setVisibility(View.VISIBLE);
                    groupTalkViewHolder.right_layout.setVisibility(View.GONE);
                    // Loads the sender's avatar as a circle. When the avatar is empty, any pending
                    // Glide request on the view is cleared first, so that a recycled row does not
                    // show the previous sender's picture over the default image.
                    if (!TextUtils.isEmpty(entity.avatar) && !entity.avatar.equals(groupTalkViewHolder.photo_right.getTag())) {
                        Glide.with(context).load(entity.avatar).transform(new GlideCircleTransform(context)).into(groupTalkViewHolder.photo_left);
                    } else if (TextUtils.isEmpty(entity.avatar)) {
                        Glide.clear(groupTalkViewHolder.photo_left);
                        groupTalkViewHolder.photo_left.setImageResource(R.drawable.user_default);
                    }
                }
                // In text rows the name and badge are set for both sides, whereas in image and
                // voice rows they are set only for other users' messages.
                groupTalkViewHolder.tv_from_name.setText(entity.sname);
                // is_admin 0 hides the badge, 1 shows it on a green background and 2 on a yellow
                // one. Any other value leaves the badge as the recycled view had it.
                switch (entity.is_admin) {
                    case 0:
                        groupTalkViewHolder.tv_isadmin.setVisibility(View.GONE);

                        break;
                    case 1:
                        groupTalkViewHolder.tv_isadmin.setVisibility(View.VISIBLE);
                        groupTalkViewHolder.tv_isadmin.setBackgroundResource(R.drawable.yuanjiao_shape_green);
                        groupTalkViewHolder.tv_isadmin.setText("管理员");
                        break;
                    case 2:
                        groupTalkViewHolder.tv_isadmin.setVisibility(View.VISIBLE);
                        groupTalkViewHolder.tv_isadmin.setBackgroundResource(R.drawable.yuanjiao_shape_yellow);
                        groupTalkViewHolder.tv_isadmin.setText("群主");
                        break;
                }
                // text_left is filled for own messages as well, even though the left layout is
                // hidden for them.
                String emojiChar = EmojiParser.getInstance(context).parseEmoji(entity.content);
                SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(context, emojiChar);
                groupTalkViewHolder.text_left.setText(spannableString);


                // Tapping an avatar opens the user profile (the third argument is true) when
                // identity_flag is "1", and the teacher profile for any other value, including
                // null.
                groupTalkViewHolder.photo_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(entity.identity_flag, "1")) {
                            NavigateUtil.gotoUserInfo(context, entity.uid, true);
                        } else {
                            NavigateUtil.gotoTeacherInfo(context, entity.uid);
                        }
                    }
                });

                groupTalkViewHolder.photo_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(entity.identity_flag, "1")) {
                            NavigateUtil.gotoUserInfo(context, entity.uid, true);
                        } else {
                            NavigateUtil.gotoTeacherInfo(context, entity.uid);
                        }
                    }
                });
                // A long press only reveals the copy button. Returning false reports the long
                // click as not consumed.
                groupTalkViewHolder.text_right.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        groupTalkViewHolder.btn_copy_right.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
                groupTalkViewHolder.text_left.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        groupTalkViewHolder.btn_copy_left.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
                // Copies the raw content rather than the emoji-converted text, then hides the
                // button again until the next long press.
                groupTalkViewHolder.btn_copy_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copy(entity.content, context);
                        groupTalkViewHolder.btn_copy_right.setVisibility(View.GONE);
                    }
                });
                groupTalkViewHolder.btn_copy_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copy(entity.content, context);
                        groupTalkViewHolder.btn_copy_left.setVisibility(View.GONE);
                    }
                });
                // Stored so the row-level onClick can hand this message to the item listener.
                holder.itemView.setTag(entity);
            }


        } else if (holder instanceof GroupTalkViewHolder2) {
            // Image row: the bubble is sized from the thumbnail's dimensions before anything is
            // loaded into it.
            GroupTalkViewHolder2 groupTalkViewHolder2 = (GroupTalkViewHolder2) holder;


            if (entity != null) {

                // The thumbnail's longer side is scaled to audio_item_max_lenth and the other side
                // in proportion, with integer division. For example, with a 200px maximum, t.w 400
                // and t.h 800 give a height of 200 and a width of 200*400/800 = 100. If either
                // dimension is 0, both sides become the maximum.
                int audio_width = 0, audio_height = 0;
                if (entity.resource.t.h != 0 && entity.resource.t.w != 0) {
                    if (entity.resource.t.h > entity.resource.t.w) {
                        audio_height = context.getResources().getDimensionPixelSize(R.dimen.audio_item_max_lenth);
                        audio_width = audio_height * entity.resource.t.w / entity.resource.t.h;
                    } else {
                        audio_width = context.getResources().getDimensionPixelSize(R.dimen.audio_item_max_lenth);
                        audio_height = audio_width * entity.resource.t.h / entity.resource.t.w;
                    }
                } else {
                    audio_width = context.getResources().getDimensionPixelSize(R.dimen.audio_item_max_lenth);
                    audio_height = context.getResources().getDimensionPixelSize(R.dimen.audio_item_max_lenth);
                }

                // One LayoutParams object is built per bind and applied to whichever side's image
                // view is shown.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(audio_width, audio_height);

                if (entity != null) {
                    groupTalkViewHolder2.tv_time.setText(TimeUtils.getStandardDate(entity.ctime));
                    UserInfoObject.UserInfoContent userInfoContent;
                    if (!TextUtils.isEmpty(entity.uid) && entity.uid.equals(AccountManager.getInstance().getUserId())) {//我
                        groupTalkViewHolder2.left_layout.setVisibility(View.GONE);
                        groupTalkViewHolder2.right_layout.setVisibility(View.VISIBLE);
                        userInfoContent = AccountManager.getInstance().getUserData();
                        if (userInfoContent != null) {
                            if (!TextUtils.isEmpty(userInfoContent.avatar) && !userInfoContent.avatar.equals(groupTalkViewHolder2.photo_right.getTag())) {
                                Glide.with(context).load(userInfoContent.avatar).transform(new GlideCircleTransform(context)).into(groupTalkViewHolder2.photo_right);
                            }
                        }

                        // The image size and thumbnail for the user's own image are applied
                        // whether or not account data is present. The bubble shows the t
                        // thumbnail, while a tap opens the n url.
                        groupTalkViewHolder2.img_right.setLayoutParams(layoutParams);
                        Glide.with(context).load(entity.resource.t.url).into(groupTalkViewHolder2.img_right);

                        // Opens FindImagePagerActivity with a one-element list holding the n url
                        // under "data_s_image" and start index 0 under "index_image".
                        groupTalkViewHolder2.img_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<String> imageList = new ArrayList<>();
                                imageList.add(entity.resource.n.url);
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data_s_image", imageList);
                                bundle.putInt("index_image", 0);
                                intent.setClass(context, FindImagePagerActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        });

                    } else {
                        // Other users' image messages get the same avatar, name and badge handling
                        // as text rows.
                        groupTalkViewHolder2.left_layout.setVisibility(View.VISIBLE);
                        groupTalkViewHolder2.right_layout.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(entity.avatar) && !entity.avatar.equals(groupTalkViewHolder2.photo_right.getTag())) {
                            Glide.with(context).load(entity.avatar).transform(new GlideCircleTransform(context)).into(groupTalkViewHolder2.photo_left);
                        } else if (TextUtils.isEmpty(entity.avatar)) {
                            Glide.clear(groupTalkViewHolder2.photo_left);
                            groupTalkViewHolder2.photo_left.setImageResource(R.drawable.user_default);
                        }
                        groupTalkViewHolder2.tv_from_name.setText(entity.sname);
                        switch (entity.is_admin) {
                            case 0:
                                groupTalkViewHolder2.tv_isadmin.setVisibility(View.GONE);

                                break;
                            case 1:
                                groupTalkViewHolder2.tv_isadmin.setVisibility(View.VISIBLE);
                                groupTalkViewHolder2.tv_isadmin.setBackgroundResource(R.drawable.yuanjiao_shape_green);
                                groupTalkViewHolder2.tv_isadmin.setText("管理员");
                                break;
                            case 2:
                                groupTalkViewHolder2.tv_isadmin.setVisibility(View.VISIBLE);
                                groupTalkViewHolder2.tv_isadmin.setBackgroundResource(R.drawable.yuanjiao_shape_yellow);
                                groupTalkViewHolder2.tv_isadmin.setText("群主");
                                break;
                        }

                        // The same sizing and thumbnail load as for the user's own image, applied
                        // to the left image view.
                        groupTalkViewHolder2.img_left.setLayoutParams(layoutParams);
                        Glide.with(context).load(entity.resource.t.url).into(groupTalkViewHolder2.img_left);

                        // Same viewer launch as the right-side image, showing the n url at index
                        // 0.
                        groupTalkViewHolder2.img_left.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<String> imageList = new ArrayList<>();
                                imageList.add(entity.resource.n.url);
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data_s_image", imageList);
                                bundle.putInt("index_image", 0);
                                intent.setClass(context, FindImagePagerActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        });
                    }
                    // Avatar taps route by identity_flag exactly as in text rows.
                    groupTalkViewHolder2.photo_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.equals(entity.identity_flag, "1")) {
                                NavigateUtil.gotoUserInfo(context, entity.uid, true);
                            } else {
                                NavigateUtil.gotoTeacherInfo(context, entity.uid);
                            }
                        }
                    });

                    groupTalkViewHolder2.photo_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.equals(entity.identity_flag, "1")) {
                                NavigateUtil.gotoUserInfo(context, entity.uid, true);
                            } else {
                                NavigateUtil.gotoTeacherInfo(context, entity.uid);
                            }
                        }
                    });
                    // Tagged so the row-level onClick can report this message.
                    holder.itemView.setTag(entity);
                }
            }

        } else if (holder instanceof GroupTalkViewHolder3) {

            // Voice row: each side's AudioItemLayout gets the duration, the audio data and a
            // bubble background, and it reports clicks back to this adapter.
            GroupTalkViewHolder3 groupTalkViewHolder3 = (GroupTalkViewHolder3) holder;

            if (entity != null) {
                groupTalkViewHolder3.tv_time.setText(TimeUtils.getStandardDate(entity.ctime));

                UserInfoObject.UserInfoContent userInfoContent;
                if (!TextUtils.isEmpty(entity.uid) && entity.uid.equals(AccountManager.getInstance().getUserId())) {//我
                    groupTalkViewHolder3.left_layout.setVisibility(View.GONE);
                    groupTalkViewHolder3.right_layout.setVisibility(View.VISIBLE);
                    userInfoContent = AccountManager.getInstance().getUserData();
                    if (userInfoContent != null) {
                        // The own-avatar load is skipped when its url matches the right_icon tag,
                        // mirroring the check used in the other row types.
                        if (!TextUtils.isEmpty(userInfoContent.avatar) && !userInfoContent.avatar.equals(groupTalkViewHolder3.right_icon.getTag())) {
                            Glide.with(context).load(userInfoContent.avatar).transform(new GlideCircleTransform(context)).into(groupTalkViewHolder3.right_icon);
                        }
                    }
                    // The key passed to the audio view is derived from the url: first all '/'
                    // characters are removed, then StringCheckUtil.replaceSpecStr is applied. The
                    // unmodified url is passed as the second argument.
                    audiourl = entity.voice.url;
                    audiourl = audiourl.replace("/", "");

                    // Duration comes straight from the message's voice data, with 0 as the second
                    // argument.
                    groupTalkViewHolder3.right_audio.setSeconds(entity.voice.duration, 0);

                    groupTalkViewHolder3.right_audio.setAudioData(StringCheckUtil.replaceSpecStr(audiourl), entity.voice.url);
                    // Own voice bubbles use talk_mine_bg, and others' use talk_his_bg.
                    groupTalkViewHolder3.right_audio.setBackgroundResourceid(R.drawable.talk_mine_bg);
                    // Registers the adapter so that onAudioItemClick can track which voice item
                    // was tapped last.
                    groupTalkViewHolder3.right_audio.setOnAudioItemClickListener(this);
                } else {
                    groupTalkViewHolder3.left_layout.setVisibility(View.VISIBLE);
                    groupTalkViewHolder3.right_layout.setVisibility(View.GONE);
                    // Other users' avatars go into left_icon. An empty avatar clears any pending
                    // load and shows the default picture.
                    if (!TextUtils.isEmpty(entity.avatar) && !entity.avatar.equals(groupTalkViewHolder3.right_icon.getTag())) {
                        Glide.with(context).load(entity.avatar).transform(new GlideCircleTransform(context)).into(groupTalkViewHolder3.left_icon);
                    } else if (TextUtils.isEmpty(entity.avatar)) {
                        Glide.clear(groupTalkViewHolder3.left_icon);
                        groupTalkViewHolder3.left_icon.setImageResource(R.drawable.user_default);
                    }
                    groupTalkViewHolder3.tv_from_name.setText(entity.sname);
                    // The badge rules are the same as in text rows: 0 hides it, 1 is green, 2 is
                    // yellow.
                    switch (entity.is_admin) {
                        case 0:
                            groupTalkViewHolder3.tv_isadmin.setVisibility(View.GONE);

                            break;
                        case 1:
                            groupTalkViewHolder3.tv_isadmin.setVisibility(View.VISIBLE);
                            groupTalkViewHolder3.tv_isadmin.setBackgroundResource(R.drawable.yuanjiao_shape_green);
                            groupTalkViewHolder3.tv_isadmin.setText("管理员");
                            break;
                        case 2:
                            groupTalkViewHolder3.tv_isadmin.setVisibility(View.VISIBLE);
                            groupTalkViewHolder3.tv_isadmin.setBackgroundResource(R.drawable.yuanjiao_shape_yellow);
                            groupTalkViewHolder3.tv_isadmin.setText("群主");
                            break;
                    }
                    audiourl = entity.voice.url;
                    audiourl = audiourl.replace("/", "");

                    groupTalkViewHolder3.left_audio.setSeconds(entity.voice.duration, 0);
                    groupTalkViewHolder3.left_audio.setAudioData(StringCheckUtil.replaceSpecStr(audiourl), entity.voice.url);
                    groupTalkViewHolder3.left_audio.setBackgroundResourceid(R.drawable.talk_his_bg);
                    groupTalkViewHolder3.left_audio.setOnAudioItemClickListener(this);


                }

                // Avatar taps route to the user or teacher profile by identity_flag.
                groupTalkViewHolder3.right_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(entity.identity_flag, "1")) {
                            NavigateUtil.gotoUserInfo(context, entity.uid, true);
                        } else {
                            NavigateUtil.gotoTeacherInfo(context, entity.uid);
                        }
                    }
                });
                groupTalkViewHolder3.left_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(entity.identity_flag, "1")) {
                            NavigateUtil.gotoUserInfo(context, entity.uid, true);
                        } else {
                            NavigateUtil.gotoTeacherInfo(context, entity.uid);
                        }
                    }
                });
                // Tagged so the row-level onClick can report this message.
                holder.itemView.setTag(entity);
            }
        } else if (holder instanceof GroupTalkViewHolder4) {
            // Card row: ctype "5" fills the card from the live data, and any other ctype fills it
            // from the course data.
            final GroupTalkViewHolder4 groupTalkViewHolder4 = (GroupTalkViewHolder4) holder;

            if (entity != null) {
                groupTalkViewHolder4.tv_time.setText(TimeUtils.getStandardDate(entity.ctime));

                if (!TextUtils.isEmpty(entity.uid) && entity.uid.equals(AccountManager.getInstance().getUserId())) {//我
                    groupTalkViewHolder4.left_layout.setVisibility(View.GONE);
                    groupTalkViewHolder4.right_layout.setVisibility(View.VISIBLE);
                    // ctype "5" reaches this row because getItemViewType sends every ctype other
                    // than "0", "1" and "2" to TYPE_4.
                    if (TextUtils.equals(entity.ctype, "5")) {
                        // The thumbnail is loaded with the application context and a default
                        // placeholder, and skipMemoryCache(true) makes Glide bypass its memory
                        // cache for it.
                        Glide.with(BaseApplication.getInstance().getApplicationContext())
                                .load(entity.live.live_thumb_url)
                                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                                .skipMemoryCache(true)
                                .into(groupTalkViewHolder4.video_img_right);
                        // Live cards have no duration, so the time label is hidden rather than
                        // cleared.
                        groupTalkViewHolder4.video_time_right.setVisibility(View.GONE);
                        groupTalkViewHolder4.video_looknum_right.setText(entity.live.hits);
                        groupTalkViewHolder4.video_title_right.setText(entity.live.live_title);
                    } else {
                        Glide.with(BaseApplication.getInstance().getApplicationContext())
                                .load(entity.course.getThumb_url())
                                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                                .skipMemoryCache(true)
                                .into(groupTalkViewHolder4.video_img_right);
                        // The time label is made visible again here because a recycled row may
                        // have been hidden by a live card.
                        groupTalkViewHolder4.video_time_right.setVisibility(View.VISIBLE);
                        int fen, miao;
                        // Video length is a string of seconds split into minutes and seconds, so
                        // "125" shows as 2分5秒. A null or empty length clears the text. A
                        // non-numeric length makes Long.valueOf throw NumberFormatException.
                        if (entity.course.getVideo_legth() != null && !TextUtils.isEmpty(entity.course.getVideo_legth())) {
                            fen = (int) (Long.valueOf(entity.course.getVideo_legth()) / 60);
                            miao = (int) (Long.valueOf(entity.course.getVideo_legth()) % 60);
                            groupTalkViewHolder4.video_time_right.setText(fen + "分" + miao + "秒");
                        } else {
                            groupTalkViewHolder4.video_time_right.setText("");
                        }

                        // The fufei_tag is shown only when is_free equals "1". A null is_free
                        // hides it, because the literal is on the left of equals.
                        if ("1".equals(entity.course.getIs_free())) {
                            groupTalkViewHolder4.fufei_tag_right.setVisibility(View.VISIBLE);
                        } else {
                            groupTalkViewHolder4.fufei_tag_right.setVisibility(View.GONE);
                        }
                        // Hit count and title come from the course getters here, whereas live
                        // cards use the live fields directly.
                        groupTalkViewHolder4.video_looknum_right.setText(entity.course.getHits());
                        groupTalkViewHolder4.video_title_right.setText(entity.course.getTitle());
                    }
                } else {
                    // The left side mirrors the right side with the left views, including the live
                    // and course split and the duration formatting.
                    groupTalkViewHolder4.left_layout.setVisibility(View.VISIBLE);
                    groupTalkViewHolder4.right_layout.setVisibility(View.GONE);
                    if (TextUtils.equals(entity.ctype, "5")) {
                        Glide.with(BaseApplication.getInstance().getApplicationContext())
                                .load(entity.live.live_thumb_url)
                                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                                .skipMemoryCache(true)
                                .into(groupTalkViewHolder4.video_img_left);
                        groupTalkViewHolder4.video_time_left.setVisibility(View.GONE);
                        groupTalkViewHolder4.video_looknum_left.setText(entity.live.hits);
                        groupTalkViewHolder4.video_title_left.setText(entity.live.live_title);
                    } else {
                        Glide.with(BaseApplication.getInstance().getApplicationContext())
                                .load(entity.course.getThumb_url())
                                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                                .skipMemoryCache(true)
                                .into(groupTalkViewHolder4.video_img_left);
                        groupTalkViewHolder4.video_time_left.setVisibility(View.VISIBLE);
                        int fen, miao;
                        // Same seconds-to-minutes formatting as the right side: "125" becomes
                        // 2分5秒, and an empty or null length clears the label.
                        if (entity.course.getVideo_legth() != null && !TextUtils.isEmpty(entity.course.getVideo_legth())) {
                            fen = (int) (Long.valueOf(entity.course.getVideo_legth()) / 60);
                            miao = (int) (Long.valueOf(entity.course.getVideo_legth()) % 60);
                            groupTalkViewHolder4.video_time_left.setText(fen + "分" + miao + "秒");
                        } else {
                            groupTalkViewHolder4.video_time_left.setText("");
                        }

                        // Same rule as the right side: the fufei_tag is visible only for is_free
                        // "1".
                        if ("1".equals(entity.course.getIs_free())) {
                            groupTalkViewHolder4.fufei_tag_left.setVisibility(View.VISIBLE);
                        } else {
                            groupTalkViewHolder4.fufei_tag_left.setVisibility(View.GONE);
                        }
                        groupTalkViewHolder4.video_looknum_left.setText(entity.course.getHits());
                        groupTalkViewHolder4.video_title_left.setText(entity.course.getTitle());
                    }
                }

// 添加课程和直播课的点击事件
                View.OnClickListener lessonClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(entity.ctype, "5")) {
                            Intent intent = new Intent(context, BigClassDetailActivity.class);
                            intent.putExtra("liveId", entity.live.liveid);
                            intent.putExtra("teacherUid", entity.uid);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, LessonDetailsActivity.class);
                            intent.putExtra("LESSON_ID", entity.course.getCourseid());
                            intent.putExtra("TEACHERUID", entity.uid);
                            intent.putExtra("RECOMMEND_FROM", "3");
                            context.startActivity(intent);
                        }

                    }
                };
                // Both card containers get the listener, so whichever side is visible responds to
                // taps.
                groupTalkViewHolder4.ly_lesson_left.setOnClickListener(lessonClickListener);
                groupTalkViewHolder4.ly_lesson_right.setOnClickListener(lessonClickListener);

                // Avatar taps use the same identity_flag routing as the other rows.
                groupTalkViewHolder4.right_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(entity.identity_flag, "1")) {
                            NavigateUtil.gotoUserInfo(context, entity.uid, true);
                        } else {
                            NavigateUtil.gotoTeacherInfo(context, entity.uid);
                        }
                    }
                });
                groupTalkViewHolder4.left_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(entity.identity_flag, "1")) {
                            NavigateUtil.gotoUserInfo(context, entity.uid, true);
                        } else {
                            NavigateUtil.gotoTeacherInfo(context, entity.uid);
                        }
                    }
                });
                // Tagged so the row-level onClick can report this message.
                holder.itemView.setTag(entity);
            }
        }
    }

    /**
     * 获得数据数量
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing on
        // size().
        if (worksData != null) {
            return worksData.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // "0" maps to text, "1" to image and "2" to voice. "4", "5", "3", any other string and
        // null all map to the card type. Putting the literal first keeps a null ctype from
        // throwing here.
        if ("0".equals(worksData.get(position).ctype)) {
            return TYPE_1;
        } else if ("1".equals(worksData.get(position).ctype)) {
            return TYPE_2;
        } else if ("2".equals(worksData.get(position).ctype)) {
            return TYPE_3;
        } else if ("4".equals(worksData.get(position).ctype)) {
            return TYPE_4;
        } else {
            return TYPE_4;
        }

    }

    @Override
    public void onClick(View v) {
        // Runs for taps on a whole row view. The tap is ignored when no listener is set, and the
        // message is read from the tag that onBindViewHolder stored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (MessageObject.MSGContent) v.getTag());
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns row-click reporting off.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    @Override
    public AudioItemLayout onAudioItemClick(AudioItemLayout audioItemLayout) {
        if (oldAudioItemLayout != null) {
            oldAudioItemLayout.isplay = false;
        }
        oldAudioItemLayout = audioItemLayout;
        return audioItemLayout;
    }

    /**
     * Puts the trimmed text on the clipboard through the ClipboardManager in android.content, then
     * shows a confirmation toast.
     */
    public void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
        LToast.showToast("复制成功");
    }


}
