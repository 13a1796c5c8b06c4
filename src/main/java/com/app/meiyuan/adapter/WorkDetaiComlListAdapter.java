/*
 * Binds item_comment rows for a ListView, mixing text comments with voice bubbles. getView reuses
 * rows through ViewHolder, then reads the comment at the position from data. The author line goes
 * into tv_name. ctype 2 switches the row to the audio layout, with backgrounds chosen by comparing
 * uids, while other types show emoji-parsed text. An all-digit ctime is formatted as a date. As
 * the click listener of every voice item, the adapter keeps the last clicked AudioItemLayout and
 * clears isplay on the one before it.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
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

import java.util.ArrayList;

public class WorkDetaiComlListAdapter extends BaseAdapter implements AudioItemLayout.OnAudioItemClickListener {
    private ArrayList<CommentObject.CommentContent> data;
    private Context context;
    /**
     * Last voice layout passed to onAudioItemClick, or null before any click.
     */
    private AudioItemLayout oldAudioItemLayout;
    /**
     * Compared with each comment's uid to pick the viewer's own bubble style.
     */
    private String uid;
    private int SCR_HIGHT;
    private String prise_num;
    private String comment_num;

    public WorkDetaiComlListAdapter(String uid,ArrayList<CommentObject.CommentContent> data, Context context) {
        this.uid=uid;
        this.data=data;
        this.context = context;
        // Both dimensions are read once here into fields declared further down the class.
        PIC_SIZE = context.getResources().getDimensionPixelSize(R.dimen.list_ex_pic_size);
        PIC_MARGIN = context.getResources().getDimensionPixelSize(R.dimen.small_margin_size);
    }

    @Override
    public int getCount() {
        // Assumes data is non-null, as getItem does too.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated and its views cached in the tag only when no recycled view is offered.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
            viewHolder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            viewHolder.iv_v = (ImageView) convertView.findViewById(R.id.iv_v);
            viewHolder.iv_red = (ImageView) convertView.findViewById(R.id.iv_redpen);
            viewHolder.iv_press = (ImageView) convertView.findViewById(R.id.iv_press);
            viewHolder.ll_audio_item = (LinearLayout) convertView.findViewById(R.id.ll_audio_item);
            viewHolder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.audio_item = (AudioItemLayout) convertView.findViewById(R.id.audio_item);
            viewHolder.iv_til = (ImageView) convertView.findViewById(R.id.iv_til);
            viewHolder.tv_duration = (TextView) convertView.findViewById(R.id.tv_duration);
            viewHolder.rl_commetn_item = (RelativeLayout) convertView.findViewById(R.id.rl_commetn_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(data.get(position).avatar).transform(new GlideCircleTransform(context)).into(viewHolder.iv_avatar);
        viewHolder.tv_time.setText(data.get(position).ctime);

        // Both branches fill tv_name the same way; visibility is settled by the ctype 2 check that
        // follows.
        if (data.get(position).ctype==0||data.get(position).ctype==1){
            viewHolder.tv_comment.setVisibility(View.VISIBLE);
            viewHolder.ll_audio_item.setVisibility(View.GONE);
            String emojiStr= EmojiParser.getInstance(context).parseEmoji(fromatCommentString(data.get(position)));
            SpannableString expressionString = ParseEmojiMsgUtil.getExpressionString(context, emojiStr);
            viewHolder.tv_name.setText(expressionString);
        }else {
            viewHolder.tv_comment.setVisibility(View.GONE);
            viewHolder.ll_audio_item.setVisibility(View.VISIBLE);
            String emojiStr= EmojiParser.getInstance(context).parseEmoji(fromatCommentString(data.get(position)));
            SpannableString expressionString = ParseEmojiMsgUtil.getExpressionString(context, emojiStr);
            viewHolder.tv_name.setText(expressionString);
        }
        if (data.get(position).ctype==2){
            viewHolder.tv_comment.setVisibility(View.GONE);
            viewHolder.ll_audio_item.setVisibility(View.VISIBLE);
            // Voice rows need voice and voice.url to be present; the duration is passed with 0 as
            // the second argument.
            viewHolder.audio_item.setSeconds(data.get(position).voice.duration,0);
            // setAudioData gets the URL with its slashes removed and passed through
            // replaceSpecStr, together with the raw URL.
            String s = data.get(position).voice.url.replace("/","");
            viewHolder.audio_item.setAudioData(StringCheckUtil.replaceSpecStr(s),data.get(position).voice.url);
            // A matching uid gives the "mine" tail and bubble; any other author gets the "his"
            // pair.
            if (TextUtils.equals(uid,data.get(position).uid)){
                viewHolder.iv_til.setBackgroundResource(R.drawable.talk_til);
                viewHolder.audio_item.setBackgroundResourceid(R.drawable.talk_mine_bg);
            }else {
                viewHolder.iv_til.setBackgroundResource(R.drawable.talk_his_til);
                viewHolder.audio_item.setBackgroundResourceid(R.drawable.talk_his_bg);
            }
            viewHolder.audio_item.setOnAudioItemClickListener(this);
        }else {
            viewHolder.tv_comment.setVisibility(View.VISIBLE);
            viewHolder.ll_audio_item.setVisibility(View.GONE);
            String emojiStr= EmojiParser.getInstance(context).parseEmoji(data.get(position).content);
            SpannableString expressionString = ParseEmojiMsgUtil.getExpressionString(context, emojiStr);
            viewHolder.tv_comment.setText(expressionString);
        }

        // Only an all-digit ctime is treated as a timestamp for getStandardDate. Other values
        // overwrite the earlier text unchanged.
        if (data.get(position).ctime.matches("[0-9]+")){
            viewHolder.tv_time.setText(TimeUtils.getStandardDate(data.get(position).ctime));
        }else {
            viewHolder.tv_time.setText(data.get(position).ctime);
        }
        // The listener calls data.get(position) when tapped, so it opens whichever comment sits at
        // that index at tap time.
        viewHolder.iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(context);
                } else {
                    NavigateUtil.gotoUserInfo(context, data.get(position).uid, false);
                }
            }
        });

        // Badge views are set from ukind, ukind_verify, featureflag and role_type.
        IdentityController.setIdentityImage(viewHolder.iv_v, viewHolder.iv_red, viewHolder.iv_press, data.get(position).ukind, data.get(position).ukind_verify, data.get(position).featureflag, data.get(position).role_type);

        return convertView;
    }

    /**
     * Gives "sname 回复   reply_sname" when a reply target exists, and sname otherwise. A null
     * comment gives an empty string.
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

    private int PIC_SIZE, PIC_MARGIN;

    /**
     * Holds the row's views so recycled rows skip findViewById.
     */
    public class ViewHolder {
        ImageView iv_avatar;
        ImageView iv_v;
        ImageView iv_red;
        ImageView iv_press;
        ImageView iv_til;
        TextView tv_name;
        TextView tv_time;
        TextView tv_duration;
        TextView tv_comment;
        LinearLayout ll_audio_item;
        AudioItemLayout audio_item;
        RelativeLayout rl_commetn_item;

    }

    /**
     * Clears isplay on the previously clicked layout, remembers this one and returns it. A second
     * click on the same layout clears its own flag first.
     */
    @Override
    public AudioItemLayout onAudioItemClick(AudioItemLayout audioItemLayout) {
        if (oldAudioItemLayout != null) {
            oldAudioItemLayout.isplay = false;
        }
        oldAudioItemLayout = audioItemLayout;

        return audioItemLayout;
    }
}
