/*
 * Caches the views of one curriculum row whose layout holds both a teacher section and a student
 * section, each with an icon, a nickname, a start time and several action texts. The holder looks
 * everything up once and does not choose which section is shown. Binding code reads these public
 * fields to fill and toggle the sections.
 */
package com.app.meiyuan.mvp.framework.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;

public class CurriculumViewHolder extends RecyclerView.ViewHolder{

 public TextView teacherNicknameTv,teacherStartTimeTv,teacherDescribeTv,teacherStatusTv;
 public TextView teacherLookBackTv,teacherLookEvaluateTv,studentNicknameTv,studentStartTimeTv,studentDescribeTv;
 public TextView studentIntoTv,studentIntoHintTv,studentLookBackTv,studentIntoEvaluateTv,studentLookEvaluateTv,studentHomeWorkTv;
 public ImageView teacherIconImv,studentIconImv;
 /**
  * The two root views are the section containers, so a binder can show or hide each section as a
  * whole.
  */
 public View teacherRootView,studentRootView;

 public CurriculumViewHolder(View itemView) {
  super(itemView);
  teacherRootView = itemView.findViewById(R.id.curriculum_teacher_view);
  teacherIconImv = (ImageView) itemView.findViewById(R.id.teacher_icon_imv);
  teacherNicknameTv = (TextView) itemView.findViewById(R.id.teacher_nickname_tv);
  teacherStartTimeTv = (TextView) itemView.findViewById(R.id.teacher_start_time_tv);
  // Ids ending in _btn are cast to TextView, which holds for a Button because Button extends
  // TextView. Any other view type under these ids throws ClassCastException here.
  teacherDescribeTv = (TextView) itemView.findViewById(R.id.teacher_describe_btn);
  teacherLookBackTv = (TextView) itemView.findViewById(R.id.teacher_look_back_btn);
  teacherLookEvaluateTv = (TextView) itemView.findViewById(R.id.teacher_look_evaluate_btn);
  teacherStatusTv = (TextView) itemView.findViewById(R.id.teacher_status_tv);

  // The student lookups mirror the teacher ones and add hint, evaluate and homework entries.
  studentRootView = itemView.findViewById(R.id.curriculum_student_view);
  studentIconImv = (ImageView) itemView.findViewById(R.id.student_icon_imv);
  studentNicknameTv = (TextView) itemView.findViewById(R.id.student_nickname_tv);
  studentStartTimeTv = (TextView) itemView.findViewById(R.id.student_start_time_tv);
  studentIntoTv = (TextView) itemView.findViewById(R.id.student_into_btn);
  studentIntoHintTv = (TextView) itemView.findViewById(R.id.student_into_hint_tv);
  studentLookBackTv = (TextView) itemView.findViewById(R.id.student_look_back_btn);
  studentIntoEvaluateTv = (TextView) itemView.findViewById(R.id.student_into_evaluate_btn);
  studentLookEvaluateTv = (TextView) itemView.findViewById(R.id.student_look_evaluate_btn);
  studentDescribeTv = (TextView) itemView.findViewById(R.id.student_describe_tv);
  studentHomeWorkTv = (TextView) itemView.findViewById(R.id.student_home_work_btn);
 }
}
