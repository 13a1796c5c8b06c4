/*
 * Shows the users who liked an item, with one item_zan row per user showing a circular avatar,
 * name and identity badges. The adapter itself listens for clicks on every row. onBindViewHolder
 * stores the row's user in the view tag, and onClick reads it back and hands it to the listener
 * set through setOnItemClickListener.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.UserViewHolder;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.ui.gongyong.IdentityController;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 点赞列表
 */

public class ZanListAdapter extends RecyclerView.Adapter<UserViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;

    private Context context;
    private int index;

    /**
     * Holds the caller's list by reference, so changes to it appear only after the adapter is
     * notified.
     */
    private List<UserInfoObject.UserInfoContent> list;

    /**
     * 设置监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        // Can be called after rows exist, because onClick reads this field at click time; passing
        // null makes clicks do nothing.
        mOnItemClickListener = listener;
    }

    /**
     * 新建并且关联监听器
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (UserInfoObject.UserInfoContent) v.getTag());
        }
    }

    /**
     * 创建点击事件接口
     */
    public interface OnRecyclerViewItemClickListener {

        void onItemClick(View view, UserInfoObject.UserInfoContent data);
    }

    public ZanListAdapter(Context context, List<UserInfoObject.UserInfoContent> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);

    }


    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_zan, parent, false);
        UserViewHolder holder = new UserViewHolder(view);
        // Registered once per created view. The tag, not the holder, identifies which user was
        // clicked.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        UserInfoObject.UserInfoContent userInfoContent = list.get(position);
        // Loads the avatar through a circular transform with the adapter's context.
        Glide.with(context).load(userInfoContent.avatar).transform(new GlideCircleTransform(context))
                .into(holder.iv_head);
        holder.tv_name.setText(userInfoContent.sname);

        // Passes the user's kind, verification state, feature flag and role to fill the three
        // badge views.
        IdentityController.setIdentityImage(holder.iv_v, holder.iv_red, holder.iv_press, userInfoContent.ukind, userInfoContent.ukind_verify,
                userInfoContent.featureflag, userInfoContent.role_type);

        // Set again on every bind, so a recycled row reports the user it currently shows.
        holder.itemView.setTag(userInfoContent);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return list != null ? list.size() : 0;
    }


}
