/*
 * Lists tutors with their remaining hours and a booking button, and opens the appointment screen
 * for bookable tutors. onBindViewHolder fills each row from its DataBean and attaches a listener
 * to the booking button for that row. A tap on the whole row goes through the adapter's own
 * onClick to the listener set with setOnItemClickListener, using the bean stored as the row's tag.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.OrderHourViewHolder;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.OrderHourBean;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.ui.study.AppointmentTimeActivity;
import com.app.meiyuan.util.LToast;
import com.bumptech.glide.Glide;

import java.util.List;

public class OrderHoursAdapter extends RecyclerView.Adapter<OrderHourViewHolder> implements View.OnClickListener {

    private Context context;
    private List<OrderHourBean.DataBean> list;
    private LayoutInflater inflater;

    public OrderHoursAdapter(Context context, List<OrderHourBean.DataBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public OrderHourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_order_hour_layout, parent, false);
        OrderHourViewHolder holder = new OrderHourViewHolder(v);
        v.setOnClickListener(this);
        return holder;

    }

    @Override
    public void onBindViewHolder(OrderHourViewHolder holder, final int position) {

        final OrderHourBean.DataBean info = list.get(position);
        // user_default shows while the circular avatar loads.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(info.getAvatar()).transform(
                new GlideCircleTransform(context)).placeholder(R.drawable.user_default).into(holder.teacherIcon);
        holder.teacherIcon.setVisibility(View.VISIBLE);
        // Empty or null remaining hours display as 0.
        if (!TextUtils.isEmpty(info.getRemain_times())) {
            holder.leftHourTv.setText("剩余课时:" + info.getRemain_times());
        } else {
            holder.leftHourTv.setText("剩余课时:" + "0");
        }
        if (info.getSname() != null) {
            holder.teacherName.setText(info.getSname());
        } else {
            holder.teacherName.setText("未知");
        }
        // Only status "0" is bookable. Calling equals on the literal keeps a null status from
        // throwing. Any other value, null included, shows the full label and disables the button.
        if ("0".equals(info.getStatus())) {
            holder.goOrderTv.setText("立即预约");
            holder.goOrderTv.setEnabled(true);
            holder.goOrderTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user who is not logged in is sent to login. A logged-in user with no tutor
                    // uid gets a toast, and no screen opens.
                    if (AccountManager.getInstance().isLogin()) {
                        if(TextUtils.isEmpty(info.getUid())){
                            LToast.showToast("老师ID不存在");
                            return;
                        }
                        // The extras carry the tutor's uid, name and avatar, plus a from_tag
                        // string.
                        Intent intent = new Intent(context, AppointmentTimeActivity.class);
                        intent.putExtra("teacheruid", info.getUid());
                        intent.putExtra("teachername", info.getSname());
                        intent.putExtra("teachericon", info.getAvatar());
                        intent.putExtra("from_tag", "TutoringTeacherListActivity");
                        context.startActivity(intent);
                    } else {
                        AccountManager.getInstance().gotoLogin(context);
                    }
                }
            });
        } else {
            holder.goOrderTv.setText("已约满");
            holder.goOrderTv.setEnabled(false);

        }


        holder.itemView.setTag(info);
    }


    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag was set in onBindViewHolder, so it is the tutor bound to the tapped row.
            mOnItemClickListener.onItemClick(v, (OrderHourBean.DataBean) v.getTag());
        }
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //define interface
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, OrderHourBean.DataBean data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return list != null ? list.size() : 0;
    }
}
