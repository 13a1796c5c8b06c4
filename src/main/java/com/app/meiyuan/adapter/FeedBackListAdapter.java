/*
 * Shows a feedback conversation as chat rows. A message whose from_uid matches the logged-in
 * account's user id goes on the right with the account's own avatar, and any other message goes on
 * the left with the avatar carried in the message. Each bound row stores its message as the root
 * view's tag. The adapter is the click listener for every row, and it passes the view and that tag
 * to the listener set through setOnItemClickListener. Tapping either avatar opens the sender's
 * user page, with the flag true for the right avatar and false for the left.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.FeedBackViewHolder;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.TalkObject;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 意见反馈列表
 */

public class FeedBackListAdapter extends RecyclerView.Adapter<FeedBackViewHolder>
        implements View.OnClickListener {
    /**
     * Kept by reference from the constructor, so the rows always reflect the caller's list as it
     * is at bind time.
     */
    private ArrayList<TalkObject.TalkContent> data;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stays null until setOnItemClickListener is called, and onClick ignores row taps while it is
     * null.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public FeedBackListAdapter(Context context, ArrayList<TalkObject.TalkContent> data) {
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public FeedBackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_talk, parent, false);
        FeedBackViewHolder holder = new FeedBackViewHolder(view);
        // One listener, the adapter itself, is shared by all rows, so the row's message has to
        // come from the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(FeedBackViewHolder holder, int position) {
        TalkObject.TalkContent object = data.get(position);
        if (object != null) {
            // 通过消息的UID来比对，是否是登陆账号发送的消息
            if (!TextUtils.isEmpty(object.from_uid) && object.from_uid.equals(AccountManager.getInstance().getUserId())) {
                // 属于自己的消息，显示右边布局，隐藏左边布局
                holder.left_layout.setVisibility(View.GONE);
                holder.right_layout.setVisibility(View.VISIBLE);
                // 载入用户的数据
                UserInfoObject.UserInfoContent userData = AccountManager.getInstance().getUserData();
                // With no cached account data the right avatar keeps whatever image the recycled
                // view already had.
                if (userData != null) {
                    // 有头像设置头像
                    if (!TextUtils.isEmpty(userData.avatar) && !userData.avatar.equals(holder.photo_right.getTag())) {
                        Glide.with(context).load(Uri.parse(userData.avatar)).transform(new GlideCircleTransform(context)).into(holder.photo_right);
                    }
                }
                // 设置文字
                holder.text_right.setText(object.content);
            } else {
                // 别人发送的消息，显示左边布局，隐藏右边布局
                holder.left_layout.setVisibility(View.VISIBLE);
                holder.right_layout.setVisibility(View.GONE);

                // 有头像设置头像
                if (!TextUtils.isEmpty(object.avatar) && !object.avatar.equals(holder.photo_right.getTag())) {
                    Glide.with(context).load(object.avatar).transform(new GlideCircleTransform(context)).into(holder.photo_left);
                } else if (TextUtils.isEmpty(object.avatar)) {
                    // An empty avatar cancels any pending Glide request on the recycled view
                    // before the default image is set, so an earlier load for another row cannot
                    // replace it later.
                    Glide.clear(holder.photo_left);
                    holder.photo_left.setImageResource(R.drawable.user_default);
                }
                // 设置文字
                holder.text_left.setText(object.content);
            }

            // The listeners capture this row's message, so each avatar opens the page of the
            // sender bound to it.
            View.OnClickListener onclick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateUtil.gotoUserInfo(context,object.from_uid,false);
                }
            };

            View.OnClickListener onclickright = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigateUtil.gotoUserInfo(context,object.from_uid,true);
                }
            };
             holder.photo_right.setOnClickListener(onclickright);
            holder.photo_left.setOnClickListener(onclick);

            // onClick reads this tag. When a row's message is null this step is skipped, so the
            // row keeps the tag from an earlier bind, or null if it has never been bound.
            holder.itemView.setTag(object);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return data != null ? data.size() : 0;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The cast relies on the tag being a TalkContent, which only onBindViewHolder sets.
            mOnItemClickListener.onItemClick(v, (TalkObject.TalkContent) v.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
         void onItemClick(View view, TalkObject.TalkContent data);
    }

}
