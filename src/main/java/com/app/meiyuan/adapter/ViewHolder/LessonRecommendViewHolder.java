/*
 * Caches the views of one recommended lessons section: a nested RecyclerView for the video grid, a
 * section name text, and two containers for looking at more lessons, all found by id once.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;

public class LessonRecommendViewHolder extends RecyclerView.ViewHolder{
    public RecyclerView video_gridview;
    public TextView rem_video_name;
    public LinearLayout look_more_lesson;
    public RelativeLayout look_more_lesson_btn;


    public LessonRecommendViewHolder(View view){
        super(view);

        // Nested list; it shows nothing until it is given a layout manager and an adapter.
        video_gridview=(RecyclerView)view.findViewById(R.id.video_gridview);
        rem_video_name=(TextView)view.findViewById(R.id.rem_video_name);
        look_more_lesson=(LinearLayout)view.findViewById(R.id.look_more_lesson);
        look_more_lesson_btn =(RelativeLayout)view.findViewById(R.id.look_more_lesson_btn);

    }

}
