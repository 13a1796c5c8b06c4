/*
 * Holds the views of one catalog row, five text views and a linear layout, all found once when the
 * holder is built.
 */
package com.app.meiyuan.mvp.framework.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;

public class CatalogViewHolder extends RecyclerView.ViewHolder{

 public TextView lesson_name_tv,lesson_time_tv,course_num_tv,
         goto_class_tv,try_listen_tv;
 public LinearLayout handle_layout;
 /**
  * These assignments compile without casts because findViewById is generic. A view of the wrong
  * type under one of these ids throws ClassCastException at construction.
  */
 public CatalogViewHolder(View itemView) {
  super(itemView);
  lesson_name_tv = itemView.findViewById(R.id.lesson_name_tv);
  lesson_time_tv = itemView.findViewById(R.id.lesson_time_tv);
  course_num_tv = itemView.findViewById(R.id.course_num_tv);
  goto_class_tv = itemView.findViewById(R.id.goto_class_tv);
  try_listen_tv = itemView.findViewById(R.id.try_listen_tv);
  handle_layout = itemView.findViewById(R.id.handle_layout);
 }
}
