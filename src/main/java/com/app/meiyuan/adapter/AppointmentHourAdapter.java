/*
 * Binds each appointment day as a header line above a grid of time slots. The header joins a today
 * or tomorrow prefix, the formatted date and a weekday label, and the grid gets a new
 * TimeGridViewAdapter for that day's times on every bind. setCheck clears the isCheck flag of
 * every slot in every day.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.AppointmentTimeObject;
import com.app.meiyuan.util.TimeUtils;
import com.app.meiyuan.widgets.GrapeGridView;

import java.util.List;

/**
 * description：适配器
 */
public class AppointmentHourAdapter extends BaseRecyclerAdapter<AppointmentTimeObject.DataBean> {

    public AppointmentHourAdapter(final Context context, @Nullable List<AppointmentTimeObject.DataBean> list, int type) {
        super(context, list, R.layout.item_appointment_time);

    }

    @Override
    protected void convert(BaseViewHolder holder, AppointmentTimeObject.DataBean item, int position, List payloads) {
        String week;
        // With no week text, the label comes from the date with the "周" prefix. Otherwise the
        // item's week text is followed by the weekday from getWeek with an empty prefix.
        if (TextUtils.isEmpty(item.week)) {
            week = TimeUtils.getWeek(item.day, "周");//获取周
        } else {
            week = item.week + TimeUtils.getWeek(item.day, "");
        }
        holder.setText(R.id.tv_time_title, getTodayOrtomorrow(item.day_show_type) + TimeUtils.timeY(TimeUtils.dataOne(item.day)) + "   " + week);//今天明天在前面加

        GrapeGridView gridView = (GrapeGridView) holder.getView(R.id.gridview);
        // A new grid adapter is created on each bind, so a recycled row always shows the current
        // day's slots.
        gridView.setAdapter(new TimeGridViewAdapter(getContext(), item.times, 0));
    }

    /**
     * Walks every day and each of its time slots and clears isCheck. It does not notify any
     * adapter, so views change only when they are next bound.
     */
    private void setCheck() {
        int groupPosition;
        int childPosition;
        List<AppointmentTimeObject.DataBean> dataBeans = getList();
        for (groupPosition = 0; groupPosition < dataBeans.size(); groupPosition++) {

            for (childPosition = 0; childPosition < dataBeans.get(groupPosition).times.size(); childPosition++) {

                dataBeans.get(groupPosition).times.get(childPosition).isCheck = false;
            }
        }
    }


    /**
     * Type 1 gives the today prefix, type 2 the tomorrow prefix, and any other value an empty
     * prefix. The trailing spaces separate the prefix from the date.
     */
    private String getTodayOrtomorrow(int day_show_type) {
        if (day_show_type == 1) {
            return "今天  ";
        } else if (day_show_type == 2) {
            return "明天  ";
        } else {
            return "";
        }
    }

}
