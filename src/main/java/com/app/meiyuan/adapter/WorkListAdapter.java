/*
 * Binds a list of works into scrollable cards and handles the actions taken on each card.
 * onBindViewHolder fills one card: author header, location and profession tags, a swipeable image
 * pager sized from the first image, work tags, likes, comments and share. Clicks on the card send
 * actions to the server: follow, delete, like and share. The follow and delete replies change
 * worksList and call notifyDataSetChanged, so every card is rebound from the changed data. A click
 * on the whole row passes the work stored in the row's tag to the registered item listener.
 */
package com.app.meiyuan.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.RefreshEvent;
import com.app.meiyuan.adapter.ViewHolder.WorkViewHolder;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.CommentObject;
import com.app.meiyuan.bean.DeleteObject;
import com.app.meiyuan.bean.FollowResultObject;
import com.app.meiyuan.bean.PubTweetObject;
import com.app.meiyuan.bean.WorksListHotObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.ui.gongyong.FindImagePagerActivity;
import com.app.meiyuan.ui.gongyong.FollowButtonController;
import com.app.meiyuan.ui.gongyong.IdentityController;
import com.app.meiyuan.ui.gongyong.ZanButtonController;
import com.app.meiyuan.ui.lesson.followdraw.DrawDetailActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.TimeUtils;
import com.app.meiyuan.widgets.TopCropImageView;
import com.app.meiyuan.widgets.meiyuanuiemoji.EmojiParser;
import com.app.meiyuan.widgets.meiyuanuiemoji.ParseEmojiMsgUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

/**
 * Each row is one WorksListHotObject.Works at the same index in worksList. The adapter also acts
 * as the click listener for every row's root view.
 */
public class WorkListAdapter extends RecyclerView.Adapter<WorkViewHolder> implements View.OnClickListener {

    private Context context;
    private List<WorksListHotObject.Works> worksList;
    private LayoutInflater inflater;
    private ArrayList<String> imgSList = new ArrayList<>();
    private ArrayList<String> imgNList = new ArrayList<>();
    /**
     * When this is 1, the follow and private-letter buttons are hidden on every row.
     */
    private int fromwhere;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * sendAttentionRequest stores the last requested row here. The follow reply reads its own
     * captured index, not this field.
     */
    private int index;

    /**
     * Keeps a reference to the caller's list, not a copy, so changes from either side are seen by
     * both the adapter and its owner.
     */
    public WorkListAdapter(Context context, List<WorksListHotObject.Works> worksList, int fromwhere) {
        this.context = context;
        this.fromwhere = fromwhere;
        this.worksList = worksList;
        inflater = LayoutInflater.from(context);
        PIC_MARGIN = context.getResources().getDimensionPixelSize(R.dimen.small_margin_size);
    }

    /**
     * Right margin in pixels after each work tag chip. It is read from resources once, in the
     * constructor.
     */
    private int PIC_MARGIN;

    @Override
    public WorkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_correct_work_list, parent, false);
        WorkViewHolder viewHolder = new WorkViewHolder(view);
        // Row clicks go to onClick below, which reads the work that onBindViewHolder stored in the
        // view's tag.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(WorkViewHolder holder, int position) {
        final WorksListHotObject.Works entity = worksList.get(position);
        int height;
        Constants.getScreenWidth();
        // Works without images only get their tag set, so the row stays clickable. The rest of the
        // views keep whatever the recycled holder last showed.
        if (entity.imgs_list == null) {
            holder.itemView.setTag(entity);
            return ;
        }
        // The delete entry shows only on the current user's own works, and only when the type is
        // not 3 or 4.
        if (entity.uid.equals(AccountManager.getInstance().getUserId()) && entity.type != 3&& entity.type !=4) {
            holder.tv_delete.setVisibility(View.VISIBLE);
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAlertDialog(entity.tid);
                    // Records which row the delete reply should remove. The request itself is only
                    // sent after the dialog item is chosen, so this is set before any reply can
                    // arrive.
                    delete_position = position;
                }
            });
        } else {
            holder.tv_delete.setVisibility(View.GONE);
        }

        // Recycled holders still hold the previous work's tag views, so they are cleared before
        // new tags are added.
        holder.ll_user_tag.removeAllViews();
        // A province equal to the literal text "false" is treated like an empty one and gets no
        // tag.
        if (!TextUtils.isEmpty(entity.province) && !"false".equals(entity.province)) {
            View view = initTag(entity.province);
            holder.ll_user_tag.addView(view);
        }
        if (!TextUtils.isEmpty(entity.profession)) {
            View view = initTag(entity.profession);
            holder.ll_user_tag.addView(view);
        }
        String sname = EmojiParser.getInstance(context).parseEmoji(entity.sname);
        SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(context, sname);
        holder.tv_name.setText(spannableString);
        holder.tv_time.setText(TimeUtils.getStandardDate(entity.utime));
        // The avatar URL is cached in a view tag, so Glide reloads only when this holder shows a
        // different avatar. Rebinding the same row does not flash the placeholder.
        if (!TextUtils.isEmpty(entity.avatar) && (!entity.avatar.equals(holder.iv_header_pic.getTag(R.id.correct_student_icon_id)))) {
            holder.iv_header_pic.setTag(R.id.correct_student_icon_id, entity.avatar);
            Glide.with(context).load(entity.avatar).centerCrop().skipMemoryCache(true)//去掉内存缓存
                    .placeholder(R.drawable.user_default).error(R.drawable.user_default
                    )
                    .transform(new GlideCircleTransform(context)).//允许将任何Transformation应用于Bitmap。
                            diskCacheStrategy(DiskCacheStrategy.ALL)//保存图片到文件缓存
                    .into(holder.iv_header_pic);
        } else if (TextUtils.isEmpty(entity.avatar)) {
            // Clearing the tag and the Glide request stops an old load from putting the previous
            // user's avatar back onto this holder.
            holder.iv_header_pic.setTag(R.id.correct_student_icon_id, null);
            Glide.clear(holder.iv_header_pic);
            holder.iv_header_pic.setImageResource(R.drawable.user_default);
        }
        IdentityController.setIdentityImage(holder.ic_v, holder.ic_redpen, holder.ic_press, entity.ukind, entity.ukind_verify, entity.featureflag, entity.role_type);
        holder.iv_header_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccountManager.getInstance().isLogin()) {
                    NavigateUtil.gotoUserInfo(context, entity.uid, true);
                } else {
                    AccountManager.getInstance().gotoLogin(context);
                }
            }
        });
        // Uses the plain attention/letter pair when either the viewer or the author has ukind 1,
        // has ukind_verify 1, or has the lowest bit of featureflag set. For example, featureflag 5
        // has bit 0 set, so it qualifies. Otherwise FollowButtonController handles the follow
        // button.
        if ((AccountManager.getInstance().getUserData() != null) &&
                (AccountManager.getInstance().getUserData().ukind == 1
                        || AccountManager.getInstance().getUserData().ukind_verify == 1
                        || (AccountManager.getInstance().getUserData().featureflag & 1) == 1 || entity.ukind == 1
                        || entity.ukind_verify == 1
                        || (entity.featureflag & 1) == 1)) {
            // follow_type 0 means not yet followed, so the follow button shows. Any other value
            // shows the private-letter button instead.
            if (entity.follow_type == 0) {
                holder.iv_letter.setVisibility(View.GONE);
                holder.iv_attention.setVisibility(View.VISIBLE);
                holder.iv_attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AccountManager.getInstance().isLogin()) {
                            sendAttentionRequest(entity.uid, position);
                        } else {
                            AccountManager.getInstance().gotoLogin(context);
                        }
                    }
                });
            } else {
                holder.iv_letter.setVisibility(View.VISIBLE);
                holder.iv_attention.setVisibility(View.GONE);
                holder.iv_letter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NavigateUtil.gotoLetterTalkActivity(context, entity.uid, entity.sname);
                    }
                });
            }
        } else {
            FollowButtonController.bind(context, holder.iv_attention, null, entity.uid
                    , entity.follow_type, new FollowButtonController.OnFollowChangeListener() {
                        @Override
                        public void onFollowChange(int follow_status) {
                            // Saves the new status on the work itself, so a later rebind shows the
                            // right button without another request.
                            entity.follow_type = follow_status;
                        }
                    }, true);
        }
        // This runs after both branches above, so it wins over them. Your own works, and lists
        // built with fromwhere 1, never show follow or letter buttons.
        if (entity.uid.equals(AccountManager.getInstance().getUserId()) || fromwhere == 1) {
            holder.iv_letter.setVisibility(View.GONE);
            holder.iv_attention.setVisibility(View.GONE);
        }
        // The pager height comes from the first image's n size. Portrait or square images get a
        // square area as wide as the screen. Landscape images keep their ratio: with w 800, h 600
        // and a 1080 screen, height = 1080*600/800 = 810.
        if (entity.imgs_list.get(0).n.h >= entity.imgs_list.get(0).n.w) {
            height = Constants.getScreenWidth();
        } else {
            height = Constants.getScreenWidth() * entity.imgs_list.get(0).n.h / entity.imgs_list.get(0).n.w;
        }
        // The pager's tag holds the tid it was built for. Pages are only inflated again when this
        // holder binds a different work, which keeps the current page and the loaded images when
        // the same row is rebound.
        if (!entity.tid.equals(holder.show_imgs.getTag())) {
            holder.show_imgs.setTag(entity.tid);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Constants.getScreenWidth(),
                    height);
            holder.show_imgs.setLayoutParams(params);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(Constants.getScreenWidth(),
                    height);
            // A fresh list for each rebuild, because the new TopViewPagerAdapter takes ownership
            // of these page views.
            lists = new ArrayList<>();
            for (int i = 0; i < entity.imgs_list.size(); i++) {
                inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.item_zuopin, null);
                TopCropImageView item_img = (TopCropImageView) view.findViewById(R.id.item_img);
                item_img.setLayoutParams(params2);
                // Loads the s url at screen width by the computed height. The tag check skips a
                // reload when the view already shows that URL.
                if (!TextUtils.isEmpty(entity.imgs_list.get(i).s.url) && (!entity.imgs_list.get(i).s.url.equals(item_img.getTag(R.id.work_img_id)))) {
                    item_img.setTag(R.id.work_img_id, entity.imgs_list.get(i).s.url);
                    Glide.with(context).load(entity.imgs_list.get(i).s.url).override(Constants.getScreenWidth(), height).skipMemoryCache(true)
                            .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(item_img);
                }
                TextView tv_pic_num = (TextView) view.findViewById(R.id.tv_pic_num);
                // A single image hides its counter. Otherwise page i shows its number out of the
                // total, for example "2/3" for the second of three.
                if (entity.imgs_list.size() == 1) {
                    tv_pic_num.setVisibility(View.GONE);
                }
                tv_pic_num.setText(i + 1 + "/" + entity.imgs_list.size());
                item_img.setScaleType(ImageView.ScaleType.MATRIX);
                lists.add(view);
                final int finalI = i;
                item_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The n and s URL lists are built at click time from the work's current
                        // images. The clicked page index is passed with them, so the full-screen
                        // pager opens on that image.
                        ArrayList<String> imgSList = new ArrayList<>(entity.imgs_list.size());
                        ArrayList<String> imgNList = new ArrayList<>(entity.imgs_list.size());
                        for (int i = 0; i < entity.imgs_list.size(); i++) {
                            imgNList.add(entity.imgs_list.get(i).n.url);
                            imgSList.add(entity.imgs_list.get(i).s.url);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data_n_image", imgNList);
                        bundle.putSerializable("data_s_image", imgSList);
                        bundle.putInt("index_image", finalI);
                        Intent intent = new Intent(context, FindImagePagerActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            }
            holder.show_imgs.setAdapter(new TopViewPagerAdapter(lists));
        }
        holder.tv_work_info.setText(entity.content);
        // Chips are cleared and rebuilt on every bind. The container is hidden when there are no
        // tags.
        if (entity.tags.size() <= 0) {
            holder.ll_work_tag.setVisibility(View.GONE);
        } else {
            holder.ll_work_tag.setVisibility(View.VISIBLE);
        }
        holder.ll_work_tag.removeAllViews();
        for (String tag : entity.tags) {
            TextView textView = new TextView(context);
            textView.setBackgroundResource(R.drawable.yuanjiao_shape_tag);
            textView.setTextColor(context.getResources().getColor(R.color.color_text_939393));
            textView.setTextSize(12f);
            textView.setText(tag);
            textView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.indicator_right_padding2), context.getResources().getDimensionPixelSize(R.dimen.indicator_right_padding2), context.getResources().getDimensionPixelSize(R.dimen.indicator_right_padding2), context.getResources().getDimensionPixelSize(R.dimen.indicator_right_padding2));
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params2.rightMargin = PIC_MARGIN;
            textView.setLayoutParams(params2);
            holder.ll_work_tag.addView(textView);
        }
        // A lessonid of 0 means the work is not linked to a lesson. Otherwise the button opens
        // that lesson's detail screen, with the id passed as a string.
        if (entity.lessonid == 0) {
            holder.tv_follow_draw.setVisibility(View.GONE);
        } else {
            holder.tv_follow_draw.setVisibility(View.VISIBLE);
            holder.tv_follow_draw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DrawDetailActivity.startActivity(context,"" + entity.lessonid);
                }
            });
        }
        // The like count shows entity.praise.num, not the list size. The text "赞" appears only
        // when nobody is listed.
        int size = entity.praise.user_list.size();
        if (size > 0) {
            holder.tv_zan_num.setText("" + entity.praise.num);
        } else {
            holder.tv_zan_num.setText("赞");
        }
        // Joins the likers' names with a full-width comma. Two likers "A" and "B" give "A，B".
        String zanedName = "";
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                zanedName = entity.praise.user_list.get(i).sname;
            } else {
                zanedName = zanedName + "，" + entity.praise.user_list.get(i).sname;
            }
        }
        if (size > 0) {
            holder.tv_zaned.setText(zanedName);
            holder.tv_zaned_num.setText("等" + entity.praise.num + "人点赞");
            holder.layout_zan_user.setVisibility(View.VISIBLE);
        } else {
            holder.layout_zan_user.setVisibility(View.GONE);
        }
        // The controller sends the like or unlike. Its callback updates the shared entity: it sets
        // flag, changes num by one, and adds or removes the current user's data object from
        // user_list. List.remove(Object) removes the first element equal to that object.
        ZanButtonController.bind(context, holder.rl_zan, holder.iv_zan, null, entity.tid, 0, entity.praise.flag, new ZanButtonController.OnStatusChangeListener() {
            @Override
            public void onStatusChange(boolean zan_status, int total) {
                entity.praise.flag = zan_status;
                if (zan_status) {
                    entity.praise.num++;
                    entity.praise.user_list.add(AccountManager.getInstance().getUserData());
                } else {
                    entity.praise.num--;
                    entity.praise.user_list.remove(AccountManager.getInstance().getUserData());
                }
                // Rebinds all rows, so the count, names and visibility above are worked out again
                // from the changed entity.
                notifyDataSetChanged();
            }
        }, true, false, false);
        // When comment_list is null, num stays 0 and the count text and comment layout are
        // reset.
        int num = 0;
        if (entity.comment_list != null) {
            num = entity.comment_list.size();
            if (num > 0) {
                holder.tv_comment_num.setText("" + entity.comment_num);
                holder.layout_comment_list.setVisibility(View.VISIBLE);
            } else {
                holder.tv_comment_num.setText("评论");
                holder.layout_comment_list.setVisibility(View.GONE);
            }
        } else {
            holder.tv_comment_num.setText("评论");
            holder.layout_comment_list.setVisibility(View.GONE);
        }
        holder.ll_comment_list.removeAllViews();
        if (entity.comment_list != null && entity.comment_list.size() > 0) {
            // Loops once more than the number of comments. The extra row at i == num has both its
            // text views hidden and is added after the real comments.
            for (int i = 0; i < num + 1; i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_correct_comment_list, null);
                TextView tv_comment = (TextView) view.findViewById(R.id.tv_comment);
                TextView audioComment = (TextView) view.findViewById(R.id.audio_comment);
                if (i == num) {
                    audioComment.setVisibility(View.GONE);
                    tv_comment.setVisibility(View.GONE);
                } else {
                    // ctype 0 is a text comment, shown as "name：content", or
                    // "name回复了reply：content" when replying. Any other ctype shows only the
                    // author's name plus the voice duration followed by ″.
                    if (entity.comment_list.get(i).ctype == 0) {
                        String commentName = fromatCommentString(worksList.get(position).comment_list.get(i));
                        String comm_name = EmojiParser.getInstance(context).parseEmoji(commentName);
                        SpannableString spannableString1 = ParseEmojiMsgUtil.getExpressionString(context, comm_name);
                        tv_comment.setText(spannableString1);
                        audioComment.setVisibility(View.GONE);
                    } else {
                        audioComment.setVisibility(View.VISIBLE);
                        String comm_name = EmojiParser.getInstance(context).parseEmoji(worksList.get(position).comment_list.get(i).sname);
                        SpannableString spannableString2 = ParseEmojiMsgUtil.getExpressionString(context, comm_name);
                        tv_comment.setText(spannableString2);
                        audioComment.setText(worksList.get(position).comment_list.get(i).voice.duration + "″");
                    }
                }
                holder.ll_comment_list.addView(view);
            }
        }

        // Shares using the work's title, content, author name, share URL, thumbnail URL and tid.
        holder.rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtils.getInstance().share(context, entity.title, entity.content, entity.sname, entity.share.url,
                        entity.imgs.t.url,
                        true, entity.tid);
            }
        });

        // Set last, so row clicks always get the entity that was just bound.
        holder.itemView.setTag(entity);
    }

    /**
     * Returns "" for a null comment. A reply_sname switches to the reply form, for example sname
     * A, reply_sname B and content hi give "A回复了B：hi".
     */
    private String fromatCommentString(CommentObject.CommentContent commentContent) {
        String str = "";
        if (commentContent != null) {
            if (!TextUtils.isEmpty(commentContent.reply_sname)) {
                str = commentContent.sname + "回复了" + commentContent.reply_sname + "：" + commentContent.content;
            } else {
                str = commentContent.sname + "：" + commentContent.content;
            }
        }
        return str;
    }

    /**
     * Each request gets its own handler holding its position, so each reply updates its own row.
     */
    private void sendAttentionRequest(String uid, int position) {
        this.index = position;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/relation/follow";
        param.addGetParameter("followee_uid", uid);
        param.addGetParameter("follower_uid", AccountManager.getInstance().getUserId());
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        // A GET to /relation/follow with the followee, the follower and the session token. The
        // handler is made here, so it keeps this position.
        HttpUtil.get(param, attentionHttpHandler(position));
    }

    /**
     * Handler for one follow request. It reads the row from the given index.
     */
    private AsyncHttpResponseHandler attentionHttpHandler(final int index) {
        return new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              String responseString, Throwable throwable) {
            LToast.showToast("关注失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              String responseString) {

            // An empty body does nothing, with no toast. A parse error leaves result null and
            // falls through to the failure toast.
            FollowResultObject result = null;
            if (!TextUtils.isEmpty(responseString)) {
                try {
                    result = JSONObject.parseObject(
                            responseString, FollowResultObject.class);
                } catch (JSONException ex) {

                }
                // errno 0 means the follow succeeded. It then triggers the coin-task POST before
                // updating the row.
                if (result != null && result.errno == 0) {
                    FollowSuccess();
                    if (result.data != null && result.data.size() > 0) {
                        // The new relation type from the first data entry replaces follow_type.
                        // Rebinding then swaps the follow button for the letter button when the
                        // type is not 0.
                        worksList.get(index).follow_type = result.data.get(0).type;
                        notifyDataSetChanged();
                    }
                } else {
                    LToast.showToast("关注失败");
                }
            }
        }

        };
    }

    /**
     * A single handler shared by every coin-task request. Failures are ignored without a message.
     */
    private AsyncHttpResponseHandler completeHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            PubTweetObject result = null;
            if (!TextUtils.isEmpty(responseString)) {
                try {
                    result = JSONObject.parseObject(responseString,
                            PubTweetObject.class);
                } catch (JSONException e) {
                }
                if (result != null && result.errno == 0) {
                    // The follow success toast appears only when the reply has no coin task, or
                    // its cointcount parses to zero or less.
                    if (result.data != null && (result.data.cointask == null || (Integer.parseInt(result.data.cointask.cointcount) <= 0))) {
                        LToast.showToast("关注成功");
                    }

                }
            }
        }
    };

    /**
     * Called only after a successful follow. It POSTs the session token to the coin-task path and
     * leaves the reply to completeHttpHandler.
     */
    private void FollowSuccess() {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_2/relation/cointask";
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, completeHttpHandler);
    }

    /**
     * Inflates a fresh user-tag view each time, so each row owns its own tag views.
     */
    private View initTag(String label) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_tag, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_tag);
        textView.setText(label);
        return view;
    }

    /**
     * The page views from the last pager rebuild. They are replaced on each rebuild and handed to
     * the new pager adapter.
     */
    ArrayList<View> lists;

    /**
     * The single menu item in the delete dialog. Choosing it sends the delete at once, with no
     * further confirmation.
     */
    String[] item = {"删除"};
    AlertDialog dialog;

    /**
     * The dialog keeps the tid, and choosing its item starts sendDeleteRequest for that work.
     */
    private void showAlertDialog(final String tid) {
        dialog = new AlertDialog.Builder(context)
                .setItems(item, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sendDeleteRequest(tid);
                    }
                }).create();
        dialog.show();
    }

    /**
     * A GET to /tweet/operate with type delete, the tid and the session token. The shared
     * deleteHttpHandler takes the reply.
     */
    private void sendDeleteRequest(String tid) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/tweet/operate";
        param.addGetParameter("type", "delete");
        param.addGetParameter("tid", tid);
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(param, deleteHttpHandler);
    }

    /**
     * Set by the delete button's click before the dialog shows. The delete reply reads it to know
     * which list entry to remove.
     */
    private int delete_position;
    private AsyncHttpResponseHandler deleteHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              String responseString, Throwable throwable) {
            LToast.showToast("删除失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              String responseString) {
            DeleteObject result = null;
            if (!TextUtils.isEmpty(responseString)) {
                try {
                    result = JSONObject.parseObject(responseString, DeleteObject.class);
                } catch (JSONException e) {

                }
                // On errno 0 the work is removed from the shared list and every row is rebound. A
                // RefreshEvent is then posted on EventBus's default bus so any subscriber can
                // reload. An empty body does nothing.
                if (result != null && result.errno == 0) {
                    LToast.showToast("删除成功");
                    worksList.remove(delete_position);
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new RefreshEvent());
                } else {
                    LToast.showToast("删除失败");
                }
            }
        }
    };

    /**
     * Does nothing until setOnItemClickListener has been called. The tag is always a Works,
     * because onBindViewHolder sets it on every path.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (WorksListHotObject.Works) v.getTag());
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns row clicks off.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows.
        return worksList != null ? worksList.size() : 0;
    }

    /**
     * Lets the owner respond to a row click with both the clicked view and the work bound to it.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, WorksListHotObject.Works data);
    }
}
