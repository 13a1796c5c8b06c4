/*
 * Holds the views of one course row in a course picker: thumbnail, check mark, teacher avatar,
 * duration, view count, title, price, recommend count, bounty fee and three container layouts.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;

public class ChooseCourseViewHolder extends RecyclerView.ViewHolder {

    public ImageView video_img, check_course, teacher_icon;
    public LinearLayout item_choose_course_layout, price_layout;
    public RelativeLayout course_layout;
    public TextView video_time, video_looknum, video_title, course_price, recommend_num, bounty_fee;

    public ChooseCourseViewHolder(View convertView) {
        super(convertView);
        video_img = (ImageView) convertView.findViewById(R.id.video_img);
        check_course = (ImageView) convertView.findViewById(R.id.check_course);
        // The check mark is made visible when the holder is built. Because RecyclerView reuses
        // holders, code that hides it for some rows has to set its visibility again on each bind.
        check_course.setVisibility(View.VISIBLE);
        teacher_icon=(ImageView) convertView.findViewById(R.id.teacher_icon);
        video_time = (TextView) convertView.findViewById(R.id.video_time);
        video_looknum = (TextView) convertView.findViewById(R.id.video_looknum);
        video_title = (TextView) convertView.findViewById(R.id.video_title);
        course_price = (TextView) convertView.findViewById(R.id.course_price);
        recommend_num = (TextView) convertView.findViewById(R.id.recommend_num);
        bounty_fee = (TextView) convertView.findViewById(R.id.bounty_fee);
        item_choose_course_layout = (LinearLayout) convertView.findViewById(R.id.item_choose_course_layout);
        price_layout = (LinearLayout) convertView.findViewById(R.id.price_layout);
        // course_layout is cast to RelativeLayout while the two containers above are
        // LinearLayouts; the layout must match these classes or construction throws
        // ClassCastException.
        course_layout = (RelativeLayout) convertView.findViewById(R.id.course_layout);
    }
}
