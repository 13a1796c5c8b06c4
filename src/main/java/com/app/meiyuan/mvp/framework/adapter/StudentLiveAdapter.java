/*
 * Binds live-stream cards through BaseRecyclerAdapter: thumbnail, title, a start-to-end time line,
 * the status text from the data, a count and an action label. The date part is a relative word
 * from TimeUtils when it returns one, and month-day otherwise. The status values "1", "3" and "2"
 * select an enrollment count, a replay with hit count, or live-now with an animated indicator.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.framework.bean.LiveDataItem;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.util.TimeUtils;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 本次功能 : 学生直播适配器
 */

public class StudentLiveAdapter extends BaseRecyclerAdapter<LiveDataItem> {

    public StudentLiveAdapter(Context context, List<LiveDataItem> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveDataItem dataBean, int position, List<Object> payloads) {

        ImageView payingGifImv = (ImageView) holder.getView(R.id.item_paying_gif_imv);
        TextView liveStatusTv = (TextView) holder.getView(R.id.live_status_tv);
        TextView liveActionTv = (TextView) holder.getView(R.id.live_action_tv);
        ImageView liveImv=(ImageView) holder.getView(R.id.live_pic_imv);
        Glide.with(getContext()).load(dataBean.getShowlive_thumb_url()).into(liveImv);

        holder.setText(R.id.live_title_tv,dataBean.getShowlive_title());

        // For example, a start at 19:30 and an end at 21:00 give label + " 19:30-21:00" when
        // TimeUtils returns a label, and "MM-dd 19:30-21:00" when it returns an empty one.
        String dateDescribe;
        String date = AppUtils.TimeUtil.timeStampFormat(dataBean.getStart_time(),"yyyy-MM-dd");
        // The date is formatted as yyyy-MM-dd first because that string is what getTodayOrTomorrow
        // is given.
        String dateDevice = TimeUtils.getTodayOrTomorrow(date);
        String sTime;
        if (!TextUtils.isEmpty(dateDevice)){
            // The pattern is " HH:mm", so a space separates the relative label from the clock
            // time.
            sTime = AppUtils.TimeUtil.timeStampFormat(dataBean.getStart_time(),""+" HH:mm");
            dateDescribe=dateDevice.trim()+sTime;
        }else{
            sTime = AppUtils.TimeUtil.timeStampFormat(dataBean.getStart_time(),"MM-dd HH:mm");
            dateDescribe=dateDevice.trim()+sTime;
        }

        String eTime = AppUtils.TimeUtil.timeStampFormat(dataBean.getEnd_time(),"HH:mm");
        String time=dateDescribe+"-"+eTime;
        holder.setText(R.id.live_start_time_tv,"直播时间："+time);

        holder.setText(R.id.live_status_tv,dataBean.getShowlive_status_content());

        // Status "1" shows the enrollment count with the sign-up action and hides the eye icon and
        // the GIF; "3" and "2" show hits_num with the eye icon.
        if (TextUtils.equals("1",dataBean.getShowlive_status())){
            holder.setText(R.id.number_tv,dataBean.getEnroll_num()+"人已报名");
            holder.getView(R.id.live_look_imv).setVisibility(View.GONE);
            liveActionTv.setText("立即报名");
            liveStatusTv.setTextColor(Color.parseColor("#666666"));
            payingGifImv.setVisibility(View.GONE);
        }else if (TextUtils.equals("3",dataBean.getShowlive_status())){
            holder.setText(R.id.number_tv,""+dataBean.hits_num);
            holder.getView(R.id.live_look_imv).setVisibility(View.VISIBLE);
            liveActionTv.setText("观看回放");
            liveStatusTv.setTextColor(Color.parseColor("#666666"));
            payingGifImv.setVisibility(View.GONE);
        }else if (TextUtils.equals("2",dataBean.getShowlive_status())){
            holder.setText(R.id.number_tv,""+dataBean.hits_num);
            holder.getView(R.id.live_look_imv).setVisibility(View.VISIBLE);
            liveActionTv.setText("立即观看");
            liveStatusTv.setTextColor(Color.parseColor("#FF2C2D"));

            // Only the live status loads the animated GIF through asGif and makes it visible; the
            // other two statuses hide it.
            Glide.with(getContext()).load("https://images.example/static/img/playing.gif").asGif().into(payingGifImv);
            payingGifImv.setVisibility(View.VISIBLE);
        }

    }
}
