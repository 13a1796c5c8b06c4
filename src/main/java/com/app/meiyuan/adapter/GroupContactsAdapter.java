/*
 * Binds a list of group-contact records into RecyclerView rows, each showing a circular avatar, a
 * name and a role badge chosen from the record's isadmin value. onCreateViewHolder makes the
 * adapter itself the click listener of every row. onBindViewHolder stores the bound record as the
 * row view's tag, so onClick can pass the tapped row's record to the listener given to
 * setOnItemClickListener. The list is kept by reference, so the caller's later changes to it
 * appear on the next bind.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.GroupContansViewHolder;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.ContactsObject;
import com.app.meiyuan.image.GlideCircleTransform;
import com.bumptech.glide.Glide;

import java.util.List;

public class GroupContactsAdapter extends RecyclerView.Adapter<GroupContansViewHolder> implements View.OnClickListener {

    private List<ContactsObject.Data> list;
    private LayoutInflater inflater;

    private Context context;
    private int index;

    public GroupContactsAdapter(Context context, List<ContactsObject.Data> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public GroupContansViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the RecyclerView while leaving attachment to the RecyclerView itself.
        View view = inflater.inflate(R.layout.item_group_contacts, parent, false);
        GroupContansViewHolder holder = new GroupContansViewHolder(view);
        // One listener instance serves all rows; which record was tapped is read from the view's
        // tag set during binding.
        view.setOnClickListener(this);
        return holder;
    }

    @Override

    public void onBindViewHolder(final GroupContansViewHolder holder, int position) {
        final ContactsObject.Data data = list.get(position);

        // isadmin 0 hides the badge, while 1 and 2 show it with a green or yellow background and
        // their own label text; any other value leaves the badge as the recycled view last had it.
        switch (data.isadmin) {
            case 0: {
                holder.tv_isadmin.setVisibility(View.GONE);
            }
            break;
            case 1: {
                holder.tv_isadmin.setVisibility(View.VISIBLE);
                holder.tv_isadmin.setBackgroundResource(R.drawable.yuanjiao_shape_green);
                holder.tv_isadmin.setText("管理员");
            }
            break;
            case 2: {
                holder.tv_isadmin.setVisibility(View.VISIBLE);
                holder.tv_isadmin.setBackgroundResource(R.drawable.yuanjiao_shape_yellow);
                holder.tv_isadmin.setText("群主");
            }
            break;
        }
        // Glide is tied to the application context rather than the adapter's context, and the
        // circle transform crops the avatar round.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(data.avatar)
                .transform(new GlideCircleTransform(context))
                .into(holder.iv_avatar);
        holder.tv_contacts_name.setText(data.sname);

        if ("1".equals(data.ukind)) {

        }


        // The tag must be reset on every bind because holders are recycled; onClick casts it back
        // to the record.
        holder.itemView.setTag(data);

    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // The cast depends on the tag set in onBindViewHolder; a row with no tag yet would
            // pass null to the listener.
            mOnItemClickListener.onItemClick(view, (ContactsObject.Data) view.getTag());
        }
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, ContactsObject.Data data);


    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows instead of failing.
        return list != null ? list.size() : 0;
    }
}
