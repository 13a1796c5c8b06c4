/*
 * Assigns LiveIntroFragment's ten view fields from an inflated root view and clears them on
 * unbind. Each lookup uses Utils.findRequiredViewAsType, which throws if the id is missing or the
 * view has another type, so the fragment's layout must contain all ten views with these types.
 * unbind first drops its own reference to the fragment and then nulls the same ten fields.
 */
package com.app.meiyuan.mvp.framework.ui.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class LiveIntroFragment_ViewBinding implements Unbinder {
  private LiveIntroFragment target;

  /**
   * Must run on the UI thread with the fragment's inflated root as source. The fragment's view
   * fields stay null until this runs.
   */
  @UiThread
  public LiveIntroFragment_ViewBinding(LiveIntroFragment target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherSchool = Utils.findRequiredViewAsType(source, R.id.tv_teacher_school, "field 'tvTeacherSchool'", TextView.class);
    target.tvTeacherDesc = Utils.findRequiredViewAsType(source, R.id.tv_teacher_desc, "field 'tvTeacherDesc'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", RelativeLayout.class);
    target.teacherInfoLayout = Utils.findRequiredViewAsType(source, R.id.teacher_info_layout, "field 'teacherInfoLayout'", LinearLayout.class);
    target.peopleRangeTv = Utils.findRequiredViewAsType(source, R.id.people_range_tv, "field 'peopleRangeTv'", TextView.class);
    target.fitPeopleLayout = Utils.findRequiredViewAsType(source, R.id.fit_people_layout, "field 'fitPeopleLayout'", LinearLayout.class);
    target.lessonIntroWeb = Utils.findRequiredViewAsType(source, R.id.lesson_intro_web, "field 'lessonIntroWeb'", WebView.class);
    target.introLayout = Utils.findRequiredViewAsType(source, R.id.intro_layout, "field 'introLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveIntroFragment target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null before
    // clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the destroyed view tree be freed even while the fragment object
    // stays alive, for example when it sits on the back stack.
    target.ivAvatar = null;
    target.tvTeacherName = null;
    target.tvTeacherSchool = null;
    target.tvTeacherDesc = null;
    target.infoLayout = null;
    target.teacherInfoLayout = null;
    target.peopleRangeTv = null;
    target.fitPeopleLayout = null;
    target.lessonIntroWeb = null;
    target.introLayout = null;
  }
}
