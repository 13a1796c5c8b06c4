package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.LetterListViewHolder;
import com.app.meiyuan.bean.MsgObject;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.widgets.meiyuanuiemoji.EmojiParser;
import com.app.meiyuan.widgets.meiyuanuiemoji.ParseEmojiMsgUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Adapter for the private message list. Rows are clicked through the adapter itself and carry
 * their MsgContent in the view tag.
 */
public class LetterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private ArrayList<MsgObject.MsgContent> worksData = new ArrayList<MsgObject.MsgContent>();
    private LayoutInflater inflater;

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, MsgObject.MsgContent bean);
    }

    public LetterListAdapter(Context context, ArrayList<MsgObject.MsgContent> list) {
        mContext = context;
        worksData = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_msg, parent, false);
        LetterListViewHolder holder = new LetterListViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MsgObject.MsgContent msgContent = worksData.get(position);
        LetterListViewHolder myHolder = (LetterListViewHolder) holder;
        if (msgContent != null) {
            if (msgContent != null) {
                // An empty avatar falls back to the bundled default image, so a recycled row
                // always gets a fresh photo.
                if (!TextUtils.isEmpty(msgContent.avatar)) {
                    Glide.with(mContext).load(msgContent.avatar).transform(new GlideCircleTransform(mContext)).into(myHolder.photo);
                } else {
                    Glide.with(mContext).load(R.drawable.user_default).transform(new GlideCircleTransform(mContext)).into
                            (myHolder.photo);
                }
                myHolder.photo.setVisibility(View.VISIBLE);
                // The nick is only rewritten when sname is non-null.
                if (msgContent.sname != null) {
                    String nick = EmojiParser.getInstance(mContext).parseEmoji(msgContent.sname);
                    SpannableString expressionString = ParseEmojiMsgUtil.getExpressionString(mContext, nick);
                    myHolder.nick.setText(expressionString);
                }
                myHolder.crateTime.setText(msgContent.ctime);
                // The content goes through the same two emoji steps as the nick: EmojiParser
                // first, then ParseEmojiMsgUtil to build the spannable.
                String content = EmojiParser.getInstance(mContext).parseEmoji(msgContent.content);
                SpannableString expressionString = ParseEmojiMsgUtil.getExpressionString(mContext, content);
                myHolder.text.setText(expressionString);
                // Zero or a negative count hides the badge. A count of 3 shows "3".
                if (msgContent.has_new_msg <= 0) {
                    myHolder.red.setVisibility(View.GONE);
                } else {
                    myHolder.red.setVisibility(View.VISIBLE);
                    myHolder.red.setText(msgContent.has_new_msg + "");
                }

            }
            // onClick reads this tag back as the clicked message.
            myHolder.itemView.setTag(msgContent);
        }
    }

    @Override
    public int getItemCount() {
        return worksData != null ? worksData.size() : 0;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (MsgObject.MsgContent) view.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
