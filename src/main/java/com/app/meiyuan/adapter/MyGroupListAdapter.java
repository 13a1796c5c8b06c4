/*
 * Lists groups with a circular avatar, name, member count and a marker shown when the group's uid
 * equals the current user's id. One adapter-wide click listener is attached to every row in
 * onCreateViewHolder. onClick reads back the Data object that onBindViewHolder stored as the row's
 * tag and passes it to the listener set through setOnItemClickListener.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.GroupListViewHolder;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.GroupInfoObject;
import com.app.meiyuan.image.GlideCircleTransform;
import com.bumptech.glide.Glide;

import java.util.List;

public class MyGroupListAdapter extends RecyclerView.Adapter<GroupListViewHolder> implements View.OnClickListener {

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private Context context;
    private int index;
    private List<GroupInfoObject.Data> list;
    private LayoutInflater inflater;

    public MyGroupListAdapter(Context context, List<GroupInfoObject.Data> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public GroupListViewHolder onCreateViewHolder(ViewGroup parent,
                                                  int viewType) {
        View view = inflater.inflate(R.layout.item_group_list, parent, false);
        GroupListViewHolder vh = new GroupListViewHolder(view);
        // The adapter itself handles every row's click, and the tag set in onBindViewHolder tells
        // it which group was tapped.
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(GroupListViewHolder holder, int position) {
        GroupInfoObject.Data data = list.get(position);
        Glide.with(context).load(data.avatar).transform(new GlideCircleTransform(context))
                .into(holder.avader);
        holder.tv_group_name.setText(data.teamname);
        // The marker is set to either VISIBLE or GONE on every bind, so a recycled row never keeps
        // the previous group's state. uid is dereferenced, so it must not be null.
        if (data.uid.equals(AccountManager.getInstance().getUserId())) {
            holder.tv_group_mine.setVisibility(View.VISIBLE);
        } else {
            holder.tv_group_mine.setVisibility(View.GONE);
        }
        // For example, a membercount of 12 is shown as "12人".
        holder.tv_group_num.setText(data.membercount + "人");
        holder.itemView.setTag(data);

    }

    @Override
    public void onClick(View view) {
        // If no listener has been set, clicks are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (GroupInfoObject.Data) view.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, GroupInfoObject.Data data);
    }

}
