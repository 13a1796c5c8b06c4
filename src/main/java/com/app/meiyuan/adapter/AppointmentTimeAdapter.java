/*
 * Binds one day of bookable time slots per row: a title made of a today/tomorrow prefix, the
 * formatted date and a weekday string, above a grid of slots fed by TimeGridViewAdapter. A tap on
 * a slot first asks the hosting AppointmentTimeActivity to pass its profession check. If it
 * passes, every slot's isCheck flag across all days is cleared. A slot whose status is "0" is then
 * marked, and its date and time range are saved in BaseApplication under TIME_WEEK and TIME_DAY.
 * Finally the list is redrawn and the activity updates its submit button.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.AppointmentTimeObject;
import com.app.meiyuan.ui.study.AppointmentTimeActivity;
import com.app.meiyuan.util.TimeUtils;
import com.app.meiyuan.widgets.GrapeGridView;

import java.util.List;

public class AppointmentTimeAdapter extends BaseRecyclerAdapter<AppointmentTimeObject.DataBean> {

    /**
     * The viewType argument is not used; every row inflates item_appointment_time.
     */
    public AppointmentTimeAdapter(Context context, @Nullable List<AppointmentTimeObject.DataBean> data, int viewType) {
        super(context, data, R.layout.item_appointment_time);
    }

    @Override
    protected void convert(BaseViewHolder holder, final AppointmentTimeObject.DataBean item, final int position, List payloads) {

        final String week;
        // With no week text from the server, the weekday comes from TimeUtils.getWeek with a "周"
        // prefix; otherwise the server text is put in front of getWeek's output with an empty
        // prefix.
        if (TextUtils.isEmpty(item.week)) {
            week = TimeUtils.getWeek(item.day, "周");
        } else {
            week = item.week + TimeUtils.getWeek(item.day,"");
        }
        holder.setText(R.id.tv_time_title, getTodayOrtomorrow(item.day_show_type) + TimeUtils.timeY(TimeUtils.dataOne(item.day)) + "   " + week);
        GrapeGridView gridView = holder.getView(R.id.gridview);
        // A fresh grid adapter is built on every bind, so the grid always reflects the current
        // isCheck flags of item.times.
        gridView.setAdapter(new TimeGridViewAdapter(getContext(),item.times,0));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The context is cast to AppointmentTimeActivity, so this adapter must be created
                // with that activity as its context.
                AppointmentTimeActivity activity = (AppointmentTimeActivity)getContext();
                if(activity != null){
                    if(!activity.checkUserProfession()){
                        return;
                    }
                }
                // Selection is single across the whole list, so every day's slots are cleared
                // before one is marked; this runs before the status test, so tapping a slot whose
                // status is not "0" also clears the flags.
                setCheck();
                // Only slots with status "0" can be selected and saved.
                if(item.times.get(position).status.equals("0")){
                    item.times.get(position).isCheck = true;
                String data = TimeUtils.timeY(TimeUtils.dataOne(item.day)) + "  (" + week + ")";
                String time = TimeUtils.timet(item.times.get(position).stime)+ "-" + TimeUtils.timet(item.times.get(position).etime);

                //保存字段

                BaseApplication.getInstance().setData("TIME_WEEK","");
                BaseApplication.getInstance().setData("TIME_DAY","");
                BaseApplication.getInstance().setData("TIME_WEEK",data);
                BaseApplication.getInstance().setData("TIME_DAY",time);
                // Redraws every row so that the previously selected slot on another day loses its
                // highlight.
                notifyDataSetChanged();

                if(activity != null) activity.setSubmitBg();
                }
            }
        });

    }

    /**
     * Walks every day and every slot of the adapter's list and resets isCheck, leaving no slot
     * selected.
     */
    private void setCheck() {
        List<AppointmentTimeObject.DataBean> list = getList();
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j<list.get(i).times.size();j++){
                list.get(i).times.get(j).isCheck = false;

            }
        }
    }

    /**
     * type 1 gives the "今天" prefix, type 2 gives "明天", and any other value gives an empty string.
     */
    private String getTodayOrtomorrow(int type){
        String text = "";
        if(type == 1){
            text = "今天  ";
        }else if(type == 2){
            text = "明天  ";
        }
        return text;
    }
}
