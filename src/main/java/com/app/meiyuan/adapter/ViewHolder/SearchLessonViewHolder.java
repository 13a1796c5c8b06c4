/*
 * Caches one lesson search result's cover image, teacher avatar and four text views (price, title,
 * teacher name and scan count) so that the adapter can fill them on each bind without repeating
 * findViewById.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;

public class SearchLessonViewHolder extends RecyclerView.ViewHolder {
    public ImageView lessonImage;
    public ImageView teacherIcon;
    public TextView lessonPrice,lessonTitle,teacherName,scanNum;
    public SearchLessonViewHolder(View itemView) {
        super(itemView);
        // Field names and layout ids differ (teacherIcon reads teacher_img, lessonTitle reads
        // lesson_title_tv), so edit by id, not by field name.
        lessonImage = (ImageView) itemView.findViewById(R.id.iv_lesson_img);
        teacherIcon = (ImageView) itemView.findViewById(R.id.teacher_img);
        lessonPrice = (TextView) itemView.findViewById(R.id.tv_lesson_price);
        lessonTitle = (TextView) itemView.findViewById(R.id.lesson_title_tv);
        teacherName = (TextView) itemView.findViewById(R.id.teacher_name);
        scanNum = (TextView) itemView.findViewById(R.id.tv_scan_num);
    }
}
