/*
 * Binds text-only comment rows from CommentDetailObject into a RecyclerView. The name line joins
 * the author and the reply target with " 回复了 ", and the body comes from fromatCommentString. The
 * time comes from TimeUtils.getStrTime, and tapping the avatar opens the author's profile once a
 * user is logged in.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.WithoutVoiceComViewHolder;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.CommentDetailObject;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.ui.gongyong.IdentityController;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.TimeUtils;
import com.app.meiyuan.widgets.meiyuanuiemoji.EmojiParser;
import com.app.meiyuan.widgets.meiyuanuiemoji.ParseEmojiMsgUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class WithoutVoiceComListAdapter extends RecyclerView.Adapter<WithoutVoiceComViewHolder> {

    private List<CommentDetailObject.CommentContent> list;
    private Context context;
    private LayoutInflater inflater;
    public WithoutVoiceComListAdapter(Context context, List<CommentDetailObject.CommentContent> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public WithoutVoiceComViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_comment,parent,false);
        return new WithoutVoiceComViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WithoutVoiceComViewHolder holder, int position) {
        final CommentDetailObject.CommentContent item=list.get(position);
        if (item!=null){
            holder.iv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is judged by whether user data exists; users without it go to login
                    // instead of to the profile.
                    if (AccountManager.getInstance().getUserData()==null){
                        AccountManager.getInstance().gotoLogin(context);
                    }else {
                        NavigateUtil.gotoUserInfo(context, item.uid, false);
                    }
                }
            });
            // Glide is bound to the application context here, so the request follows the
            // application's lifecycle rather than the screen's.
            Glide.with(BaseApplication.getInstance().getApplicationContext())
                    .load(item.avatar)
                    .transform(new GlideCircleTransform(context))
                    .placeholder(R.drawable.user_default)
                    .into(holder.iv_avatar);
            // For sname "A" and reply_sname "B" the name line reads "A 回复了 B"; with no reply
            // target it is just "A".
            String emojiStr = EmojiParser.getInstance(context).parseEmoji(item.sname + (TextUtils.isEmpty(item.reply_sname) ? "" : " 回复了 " + item.reply_sname));
            SpannableString nameStr = ParseEmojiMsgUtil.getExpressionString(context, emojiStr);
            holder.tv_name.setText(nameStr);
            String content = fromatCommentString(item);
            if (!TextUtils.isEmpty(item.reply_sname)) {
                content = content;
            }
            emojiStr = EmojiParser.getInstance(context).parseEmoji(content);
            SpannableString contentStr = ParseEmojiMsgUtil.getExpressionString(context, emojiStr);
            holder.tv_comment.setText(contentStr);
            // ctime is passed to getStrTime as received, without a digit check.
            holder.tv_time.setText(TimeUtils.getStrTime(item.ctime));
        }
        IdentityController.setIdentityImage(holder.iv_v, holder.iv_red, holder.iv_press, item.ukind, item.ukind_verify, item.featureflag, item.role_type);
        // Tagged so code holding the row view can recover its comment.
        holder.itemView.setTag(item);
    }
    /**
     * Returns content whether or not a reply target exists; a null comment gives an empty string.
     */
    private String fromatCommentString(CommentDetailObject.CommentContent comment) {
        if (comment != null) {
            if (!TextUtils.isEmpty(comment.reply_sname)) {
                return comment.content;
            }
            return comment.content;
        }
        return "";
    }


    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }
}
