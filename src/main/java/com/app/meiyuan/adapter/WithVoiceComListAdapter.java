/*
 * Binds comment rows in a RecyclerView, showing either text or a playable voice bubble for each
 * comment. onBindViewHolder puts the formatted author line into tv_name, then uses ctype to choose
 * between the text area and the audio layout. It also formats the time and wires the avatar click
 * and identity badges. The adapter registers itself as every voice item's click listener and keeps
 * the last clicked AudioItemLayout, so the one clicked before has its isplay flag cleared.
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
import com.app.meiyuan.adapter.ViewHolder.WithVoiceComViewHolder;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.CommentObject;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.ui.gongyong.IdentityController;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.StringCheckUtil;
import com.app.meiyuan.util.TimeUtils;
import com.app.meiyuan.widgets.AudioItemLayout;
import com.app.meiyuan.widgets.meiyuanuiemoji.EmojiParser;
import com.app.meiyuan.widgets.meiyuanuiemoji.ParseEmojiMsgUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class WithVoiceComListAdapter extends RecyclerView.Adapter<WithVoiceComViewHolder> implements AudioItemLayout.OnAudioItemClickListener {
    private List<CommentObject.CommentContent> list;
    private Context context;
    private LayoutInflater inflater;
    private String uid;
    /**
     * Last voice layout passed to onAudioItemClick, or null before any click.
     */
    private AudioItemLayout oldAudioItemLayout;
    public WithVoiceComListAdapter(String uid, Context context, List<CommentObject.CommentContent> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.uid=uid;
    }

    @Override
    public WithVoiceComViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_comment,parent,false);

        return new WithVoiceComViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WithVoiceComViewHolder holder, int position) {
        final CommentObject.CommentContent item=list.get(position);
        Glide.with(context).load(item.avatar).transform(new GlideCircleTransform(context)).into(holder.iv_avatar);
        holder.tv_time.setText(item.ctime);
        // Both branches write the same author line. The visibility set here is overridden by the
        // ctype check below, which makes ctype 2 the only audio case.
        if (item.ctype==0||item.ctype==1){
            holder.tv_comment.setVisibility(View.VISIBLE);
            holder.ll_audio_item.setVisibility(View.GONE);
            String emojiStr= EmojiParser.getInstance(context).parseEmoji(fromatCommentString(item));
            SpannableString expressionString = ParseEmojiMsgUtil.getExpressionString(context, emojiStr);
            holder.tv_name.setText(expressionString);
        }else {
            holder.tv_comment.setVisibility(View.GONE);
            holder.ll_audio_item.setVisibility(View.VISIBLE);
            String emojiStr= EmojiParser.getInstance(context).parseEmoji(fromatCommentString(item));
            SpannableString expressionString = ParseEmojiMsgUtil.getExpressionString(context, emojiStr);
            holder.tv_name.setText(expressionString);
        }
        if (item.ctype==2){
            holder.tv_comment.setVisibility(View.GONE);
            holder.ll_audio_item.setVisibility(View.VISIBLE);
            // Voice comments need item.voice and its url to be non-null.
            holder.audio_item.setSeconds(item.voice.duration,0);
            // setAudioData gets the URL with every slash removed and then passed through
            // replaceSpecStr, along with the raw URL.
            String s = item.voice.url.replace("/","");
            holder.audio_item.setAudioData(StringCheckUtil.replaceSpecStr(s),item.voice.url);
            // Comments whose uid equals the constructor's uid get the "mine" tail and bubble
            // backgrounds; all others get the "his" pair.
            if (TextUtils.equals(uid,item.uid)){
                holder.iv_til.setBackgroundResource(R.drawable.talk_til);
                holder.audio_item.setBackgroundResourceid(R.drawable.talk_mine_bg);
            }else {
                holder.iv_til.setBackgroundResource(R.drawable.talk_his_til);
                holder.audio_item.setBackgroundResourceid(R.drawable.talk_his_bg);
            }
            holder.audio_item.setOnAudioItemClickListener(this);
        }else {
            holder.tv_comment.setVisibility(View.VISIBLE);
            holder.ll_audio_item.setVisibility(View.GONE);
            String emojiStr= EmojiParser.getInstance(context).parseEmoji(item.content);
            SpannableString expressionString = ParseEmojiMsgUtil.getExpressionString(context, emojiStr);
            holder.tv_comment.setText(expressionString);
        }
        // A ctime made only of digits is formatted with getStandardDate. Any other value is shown
        // as received, replacing the text set earlier.
        if (item.ctime.matches("[0-9]+")){
            holder.tv_time.setText(TimeUtils.getStandardDate(item.ctime));
        }else {
            holder.tv_time.setText(item.ctime);
        }
        holder.iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in are sent to login instead of to the profile.
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(context);
                } else {
                    NavigateUtil.gotoUserInfo(context, item.uid, true);
                }
            }
        });

        // Badge visibility comes from ukind, ukind_verify, featureflag and role_type.
        IdentityController.setIdentityImage(holder.iv_v, holder.iv_red, holder.iv_press, item.ukind, item.ukind_verify, item.featureflag, item.role_type);
        // Stores the bound comment on the row view so code holding the view can read it back.
        holder.itemView.setTag(item);
    }

    /**
     * Builds "sname 回复   reply_sname" when a reply target exists, and sname alone otherwise. A
     * null comment gives an empty string.
     */
    private String fromatCommentString(CommentObject.CommentContent comment) {
        if (comment != null) {
            if (!TextUtils.isEmpty(comment.reply_sname)) {
                return comment.sname + " 回复   " + comment.reply_sname;
            }else {
                return comment.sname;
            }

        }
        return "";
    }


    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }

    @Override
    public AudioItemLayout onAudioItemClick(AudioItemLayout audioItemLayout) {
        if (oldAudioItemLayout != null) {
            oldAudioItemLayout.isplay = false;
        }
        oldAudioItemLayout = audioItemLayout;

        return audioItemLayout;
    }
}
