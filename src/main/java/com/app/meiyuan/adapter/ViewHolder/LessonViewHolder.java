/*
 * Caches the views of one lesson row, found by id once when the holder is built: cover and teacher
 * images, tag images, texts for time, view count, title, teacher and remaining time, the container
 * layouts around them, and two price texts. The fields are public and are filled by the binder on
 * each bind.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;

public class LessonViewHolder extends RecyclerView.ViewHolder {
    public ImageView video_img, fufei_tag, yifu_tag, teacher_icon;
    public TextView video_time, video_looknum, video_title, teacher_name, tv_shengyu_time;
    public LinearLayout ly_lesson, tuanggou_tag_ly, status_llt;
    public RelativeLayout img_ly;
    public TextView priceTv, priceDeleteTv;

    public LessonViewHolder(View view) {
        super(view);

        video_img = (ImageView) view.findViewById(R.id.video_img);
        fufei_tag = (ImageView) view.findViewById(R.id.fufei_tag);
        yifu_tag = (ImageView) view.findViewById(R.id.yifu_tag);
        teacher_icon = (ImageView) view.findViewById(R.id.teacher_icon);

        video_time = (TextView) view.findViewById(R.id.video_time);
        video_looknum = (TextView) view.findViewById(R.id.video_looknum);
        video_title = (TextView) view.findViewById(R.id.video_title);
        teacher_name = (TextView) view.findViewById(R.id.teacher_name);
        tv_shengyu_time = (TextView) view.findViewById(R.id.tv_shengyu_time);

        ly_lesson = (LinearLayout) view.findViewById(R.id.ly_lesson);
        tuanggou_tag_ly = (LinearLayout) view.findViewById(R.id.tuanggou_tag_ly);
        img_ly = (RelativeLayout) view.findViewById(R.id.img_ly);
        // The field name differs from its id, video_new_status_llt, so search by the id when
        // tracing this view in the layout.
        status_llt = (LinearLayout) view.findViewById(R.id.video_new_status_llt);

        // The price views also use ids that differ from their field names: video_price_tv and
        // video_price_delete_tv.
        priceTv = (TextView) view.findViewById(R.id.video_price_tv);
        priceDeleteTv = (TextView) view.findViewById(R.id.video_price_delete_tv);
    }
}
