/*
 * Renders a teacher's live-stream entries in a recycler list. convert loads the cover image and
 * sets the title and a start–end time line. It then styles the row by the status code string.
 * Codes 1 and 3 show a count with the start action; code 2 also reveals a button that copies the
 * push URL and an animated indicator. copy writes a trimmed string to the system clipboard and
 * shows a toast, and the status-2 click handler is its caller here.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.ClipboardManager;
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
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.TimeUtils;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 老师直播管理
 */

public class TeacherLiveAdapter extends BaseRecyclerAdapter<LiveDataItem> {

    public TeacherLiveAdapter(Context context, List<LiveDataItem> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveDataItem item, int position, List<Object> payloads) {
        ImageView pic_imv = (ImageView) helper.getView(R.id.item_paying_gif_imv);
        TextView status_tv = (TextView) helper.getView(R.id.live_status_tv);
        TextView copy_push_path_tv = (TextView) helper.getView(R.id.item_copy_push_path_tv);
        TextView action_tv = (TextView) helper.getView(R.id.live_action_tv);
        Glide.with(getContext()).load(item.getShowlive_thumb_url()).into((ImageView) helper.getView(R.id.live_pic_imv));
        helper.setText(R.id.live_title_tv, item.getShowlive_title());
        //通过时间戳的返回年月日
        String todayOrTomorrow = TimeUtils.getTodayOrTomorrow(AppUtils.TimeUtil.timeStampFormat(item.getStart_time(), "yyyy-MM-dd"));
        // If getTodayOrTomorrow returns a label, it replaces the date and only " HH:mm" follows.
        // Otherwise the start shows "MM-dd HH:mm". The end always shows only HH:mm, e.g.
        // "直播时间：05-12 14:00-15:30".
        helper.setText(R.id.live_start_time_tv, "直播时间：" + (!TextUtils.isEmpty(todayOrTomorrow) ? todayOrTomorrow.trim() + AppUtils.TimeUtil.timeStampFormat(item.getStart_time(), " HH:mm") : todayOrTomorrow.trim() + AppUtils.TimeUtil.timeStampFormat(item.getStart_time(), "MM-dd HH:mm")) + "-" + AppUtils.TimeUtil.timeStampFormat(item.getEnd_time(), "HH:mm"));
        // The status label text comes from a field on the item, while its colour is set below for
        // each code.
        helper.setText(R.id.live_status_tv, item.getShowlive_status_content());
        // Under status 1 the number field shows sign-ups and the viewer icon is hidden; for
        // example, enroll_num 12 gives 12人已报名. Statuses 3 and 2 show hits_num with the icon
        // instead.
        if (TextUtils.equals("1", item.getShowlive_status())) {
            helper.setText(R.id.number_tv, item.getEnroll_num() + "人已报名");
            helper.getView(R.id.live_look_imv).setVisibility(View.GONE);
            action_tv.setText("开始直播");
            status_tv.setTextColor(Color.parseColor("#666666"));
            copy_push_path_tv.setVisibility(View.GONE);
            pic_imv.setVisibility(View.GONE);
        } else if (TextUtils.equals("3", item.getShowlive_status())) {
            // Appending an empty string turns the numeric hit count into text, so 350 is displayed
            // as 350.
            helper.setText(R.id.number_tv, item.hits_num + "");
            helper.getView(R.id.live_look_imv).setVisibility(View.VISIBLE);
            action_tv.setText("开始直播");
            status_tv.setTextColor(Color.parseColor("#666666"));
            copy_push_path_tv.setVisibility(View.GONE);
            pic_imv.setVisibility(View.GONE);
        } else if (TextUtils.equals("2", item.getShowlive_status())) {
            helper.setText(R.id.number_tv, item.hits_num + "");
            helper.getView(R.id.live_look_imv).setVisibility(View.VISIBLE);
            action_tv.setText("开始直播");
            copy_push_path_tv.setVisibility(View.VISIBLE);
            // The listener captures this item and is replaced on each bind, so the copied text is
            // this row's push address.
            copy_push_path_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copy(item.getShowlive_push_rtmpurl(), getContext());
                }
            });
            // Red marks the status text only under status 2; codes 1 and 3 use grey.
            status_tv.setTextColor(Color.parseColor("#FF2C2D"));
            // asGif() requests the image as an animated GIF, so it plays in the image view rather
            // than showing a single frame.
            Glide.with(getContext()).load("https://images.example/static/img/playing.gif").asGif().into(pic_imv);
            pic_imv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * content must be non-null, because it is trimmed before being placed on the clipboard as
     * plain text.
     */
    public void copy(String content, Context context) {

        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
        LToast.showToast("复制成功");
    }
}
