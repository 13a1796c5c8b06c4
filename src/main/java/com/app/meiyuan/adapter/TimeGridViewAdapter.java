/*
 * Binds appointment time slots into a grid through the shared BaseCommomAdapter. Each cell shows a
 * "start-end" label formatted by TimeUtils. Slots whose status is "0" get a selectable background
 * that follows their isCheck flag. Any other status gets a fixed background and a visible unselect
 * image.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseCommomAdapter;
import com.app.meiyuan.bean.AppointmentTimeObject;
import com.app.meiyuan.util.TimeUtils;

import java.util.List;

public class TimeGridViewAdapter extends BaseCommomAdapter<AppointmentTimeObject.DataBean.TimesBean> {
    public TimeGridViewAdapter(Context context, List<AppointmentTimeObject.DataBean.TimesBean> list, int itemLayoutId) {
        super(context, list, R.layout.item_time_gridview);
    }

    @Override
    public void convert(BaseCommomAdapter.ViewHolder holder, AppointmentTimeObject.DataBean.TimesBean appointmentTimeBean, int position) {
        TextView tv_time = (TextView) holder.findViewById(R.id.tv_time);
        ImageView iv_select_image = (ImageView) holder.findViewById(R.id.iv_select_image);
        ImageView iv_unselect_image = (ImageView) holder.findViewById(R.id.iv_unselect_image);
        tv_time.setText(getTime(appointmentTimeBean.stime, appointmentTimeBean.etime));
        // Status is compared as a string. Only "0" reaches the selectable branch, where isCheck
        // sets the selected state the background selector draws from. Other statuses leave the
        // selected state as it was.
        if (appointmentTimeBean.status.equals("0")) {
            if (appointmentTimeBean.isCheck) {
                tv_time.setSelected(true);
            } else {
                tv_time.setSelected(false);
            }
            tv_time.setBackgroundResource(R.drawable.evaluate_tag_background_selector);
            iv_unselect_image.setVisibility(View.GONE);
        } else {
            tv_time.setBackgroundResource(R.drawable.yuanjiao_time_bg);
            iv_unselect_image.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins the two times, each formatted by TimeUtils.timet, with a hyphen.
     */
    private String getTime(String start, String end) {
        return TimeUtils.timet(start) + "-" + TimeUtils.timet(end);
    }
}
