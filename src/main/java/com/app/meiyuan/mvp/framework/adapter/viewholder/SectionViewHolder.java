/*
 * Holds one section row: five text views, including a description, and a handle container.
 */
package com.app.meiyuan.mvp.framework.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.R;

public class SectionViewHolder extends RecyclerView.ViewHolder{

 public TextView lesson_name_tv,lesson_time_tv,course_num_tv,
         goto_class_tv,lesson_desc_tv;
 /**
  * Typed as a plain View, so this row's handle container may be any view type, unlike the
  * LinearLayout that the catalog row requires.
  */
 public View handle_layout;
 public SectionViewHolder(View itemView) {
  super(itemView);
  lesson_name_tv = itemView.findViewById(R.id.lesson_name_tv);
  lesson_time_tv = itemView.findViewById(R.id.lesson_time_tv);
  course_num_tv = itemView.findViewById(R.id.course_num_tv);
  goto_class_tv = itemView.findViewById(R.id.goto_class_tv);
  lesson_desc_tv = itemView.findViewById(R.id.lesson_desc_tv);
  handle_layout = itemView.findViewById(R.id.handle_layout);
 }
}
