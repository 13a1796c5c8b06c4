/*
 * Connects the activity's layout to its fields and sends the layout's clicks to its single onClick
 * handler. The two-argument constructor finds each view by resource id and checks its type before
 * storing it on the target activity. For eleven of those views it also installs a debouncing click
 * listener that forwards to target.onClick. The private View fields keep those eleven clickable
 * views, so that unbind can detach their listeners and null every target field. The binding is
 * meant to be released exactly once: a second unbind throws.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class TeacherInformationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it stays set until unbind, and a null value marks this
   * binding as already released.
   */
  private TeacherInformationActivity target;

  /**
   * Each of these fields keeps one view that got a click listener, so unbind can later remove it.
   * Most also sit in a target field, but the service layout view is held only here.
   */
  private View introClickView;
  private View liveClickView;
  private View interactClickView;
  private View planArrowClickView;
  private View goMessageClickView;
  private View goAttentionClickView;
  private View teachTypeClickView;
  private View lessonClickView;
  private View groupClickView;
  private View fansClickView;
  private View serviceClickView;

  @UiThread
  public TeacherInformationActivity_ViewBinding(TeacherInformationActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be in
    // its window; otherwise every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherInformationActivity_ViewBinding(final TeacherInformationActivity target, View source) {
    // Kept so that unbind can reach the same activity to clear its fields.
    this.target = target;

    // Scratch reference reused for each view that is both stored and given a click listener.
    View view;
    // A required lookup throws if the id is absent from the source hierarchy or the view is not of
    // the stated class. The quoted text only names the field in that error message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.teacherNameTv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'teacherNameTv'", TextView.class);
    target.introTv = Utils.findRequiredViewAsType(source, R.id.intro_tv, "field 'introTv'", TextView.class);
    // No type is requested here, so introIv receives the view as a plain View whatever its
    // concrete class.
    target.introIv = Utils.findRequiredView(source, R.id.intro_iv, "field 'introIv'");
    // The description names both the field and the onClick method, so a missing intro_layout is
    // reported for both uses.
    view = Utils.findRequiredView(source, R.id.intro_layout, "field 'introLayout' and method 'onClick'");
    // The cast is checked separately from the lookup, since the same view must also be kept
    // untyped for the listener below.
    target.introLayout = Utils.castView(view, R.id.intro_layout, "field 'introLayout'", LinearLayout.class);
    introClickView = view;
    // A debouncing listener collapses rapid repeat clicks into one call, so onClick does not run
    // twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view funnels into the same onClick, which must tell them apart from the
        // clicked view it receives, for example by its id.
        target.onClick(clicked);
      }
    });
    // The comment fields are looked up under the live_* ids, so renaming either side must keep
    // this pairing intact.
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.live_tv, "field 'commentTv'", TextView.class);
    target.commentIv = Utils.findRequiredView(source, R.id.live_iv, "field 'commentIv'");
    view = Utils.findRequiredView(source, R.id.live_layout, "field 'commentLayout' and method 'onClick'");
    target.commentLayout = Utils.castView(view, R.id.live_layout, "field 'commentLayout'", LinearLayout.class);
    liveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.interactTv = Utils.findRequiredViewAsType(source, R.id.interact_tv, "field 'interactTv'", TextView.class);
    target.interactIv = Utils.findRequiredView(source, R.id.interact_iv, "field 'interactIv'");
    view = Utils.findRequiredView(source, R.id.interact_layout, "field 'interactLayout' and method 'onClick'");
    target.interactLayout = Utils.castView(view, R.id.interact_layout, "field 'interactLayout'", LinearLayout.class);
    interactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The pager field is bound from plan_content_vp, not from an id named after the field.
    target.tabContentVp = Utils.findRequiredViewAsType(source, R.id.plan_content_vp, "field 'tabContentVp'", ViewPager.class);
    // The top-left arrow image both fills a field and reports clicks through onClick.
    view = Utils.findRequiredView(source, R.id.plan_top_left_arrow_imv, "field 'planTopLeftArrowImv' and method 'onClick'");
    target.planTopLeftArrowImv = Utils.castView(view, R.id.plan_top_left_arrow_imv, "field 'planTopLeftArrowImv'", ImageView.class);
    planArrowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The views from here down to the app bar are only stored, so taps on them reach onClick only
    // if the activity wires them itself.
    target.onlyCoachServiceTv = Utils.findRequiredViewAsType(source, R.id.only_coach_service_tv, "field 'onlyCoachServiceTv'", TextView.class);
    target.onlyCoachStatus = Utils.findRequiredViewAsType(source, R.id.only_coach_status, "field 'onlyCoachStatus'", TextView.class);
    target.onlyGoCoachLayout = Utils.findRequiredViewAsType(source, R.id.only_go_coach_layout, "field 'onlyGoCoachLayout'", LinearLayout.class);
    target.styleOnlyCoachLayout = Utils.findRequiredViewAsType(source, R.id.style_only_coach_layout, "field 'styleOnlyCoachLayout'", LinearLayout.class);
    target.onlyCorrectWaitTv = Utils.findRequiredViewAsType(source, R.id.only_correct_wait_tv, "field 'onlyCorrectWaitTv'", TextView.class);
    target.onlyGoCorrectLayout = Utils.findRequiredViewAsType(source, R.id.only_go_correct_layout, "field 'onlyGoCorrectLayout'", LinearLayout.class);
    target.styleOnlyCorrectLayout = Utils.findRequiredViewAsType(source, R.id.style_only_correct_layout, "field 'styleOnlyCorrectLayout'", LinearLayout.class);
    target.doubleServiceTv = Utils.findRequiredViewAsType(source, R.id.double_service_tv, "field 'doubleServiceTv'", TextView.class);
    target.doubleWaitNumTv = Utils.findRequiredViewAsType(source, R.id.double_wait_num_tv, "field 'doubleWaitNumTv'", TextView.class);
    target.goCorrectLayout = Utils.findRequiredViewAsType(source, R.id.go_correct_layout, "field 'goCorrectLayout'", LinearLayout.class);
    target.styleDoubleLayout = Utils.findRequiredViewAsType(source, R.id.style_double_layout, "field 'styleDoubleLayout'", LinearLayout.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", RelativeLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.serviceTv = Utils.findRequiredViewAsType(source, R.id.service_tv, "field 'serviceTv'", TextView.class);
    target.serviceIv = Utils.findRequiredView(source, R.id.service_iv, "field 'serviceIv'");
    target.toolBarContent = Utils.findRequiredViewAsType(source, R.id.tool_bar_content, "field 'toolBarContent'", LinearLayout.class);
    target.correctNum = Utils.findRequiredViewAsType(source, R.id.correct_num, "field 'correctNum'", TextView.class);
    target.lessonNum = Utils.findRequiredViewAsType(source, R.id.lesson_num, "field 'lessonNum'", TextView.class);
    // fansNum comes from fans_num_tv, while the fans row it belongs to is bound separately as
    // fansLayout.
    target.fansNum = Utils.findRequiredViewAsType(source, R.id.fans_num_tv, "field 'fansNum'", TextView.class);
    target.coachNum = Utils.findRequiredViewAsType(source, R.id.coach_num, "field 'coachNum'", TextView.class);
    target.teach_type = Utils.findRequiredViewAsType(source, R.id.teach_type, "field 'teach_type'", TextView.class);
    target.correctScore = Utils.findRequiredViewAsType(source, R.id.correct_score, "field 'correctScore'", TextView.class);
    // The message and attention text views are the only TextViews in this binding that also
    // receive clicks.
    view = Utils.findRequiredView(source, R.id.go_message_tv, "field 'goMessageTv' and method 'onClick'");
    target.goMessageTv = Utils.castView(view, R.id.go_message_tv, "field 'goMessageTv'", TextView.class);
    goMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_attention_tv, "field 'goAttentionTv' and method 'onClick'");
    target.goAttentionTv = Utils.castView(view, R.id.go_attention_tv, "field 'goAttentionTv'", TextView.class);
    goAttentionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.realNameTv = Utils.findRequiredViewAsType(source, R.id.real_name_tv, "field 'realNameTv'", TextView.class);
    target.educationTv = Utils.findRequiredViewAsType(source, R.id.education_tv, "field 'educationTv'", TextView.class);
    // Bound as a plain View like introIv, so the activity cannot rely on a more specific type
    // without a cast of its own.
    target.statusHeightView = Utils.findRequiredView(source, R.id.app_bar_status_height_view, "field 'statusHeightView'");
    view = Utils.findRequiredView(source, R.id.teach_type_layout, "field 'teachTypeLayout' and method 'onClick'");
    target.teachTypeLayout = Utils.castView(view, R.id.teach_type_layout, "field 'teachTypeLayout'", LinearLayout.class);
    teachTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.groupNum = Utils.findRequiredViewAsType(source, R.id.group_num, "field 'groupNum'", TextView.class);
    // The lesson, group and fans rows follow the same pattern: a typed field plus a forwarded
    // click.
    view = Utils.findRequiredView(source, R.id.lesson_layout, "field 'lessonLayout' and method 'onClick'");
    target.lessonLayout = Utils.castView(view, R.id.lesson_layout, "field 'lessonLayout'", LinearLayout.class);
    lessonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_layout, "field 'groupLayout' and method 'onClick'");
    target.groupLayout = Utils.castView(view, R.id.group_layout, "field 'groupLayout'", LinearLayout.class);
    groupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_layout, "field 'fansLayout' and method 'onClick'");
    target.fansLayout = Utils.castView(view, R.id.fans_layout, "field 'fansLayout'", LinearLayout.class);
    fansClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The service layout is wired for clicks only; the description names just the method because
    // no target field receives this view.
    view = Utils.findRequiredView(source, R.id.service_layout, "method 'onClick'");
    serviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is cleared, so the rest of the method still reaches the
    // activity.
    TeacherInformationActivity target = this.target;
    // A second call, or a call after a failed clear, finds null and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer holds the activity even while the field resets below
    // run.
    this.target = null;

    // Dropping every view reference lets the view tree be collected along with the activity. After
    // this point any access to these fields in the activity sees null.
    target.ivAvatar = null;
    target.teacherNameTv = null;
    target.introTv = null;
    target.introIv = null;
    target.introLayout = null;
    target.commentTv = null;
    target.commentIv = null;
    target.commentLayout = null;
    target.interactTv = null;
    target.interactIv = null;
    target.interactLayout = null;
    target.tabContentVp = null;
    target.planTopLeftArrowImv = null;
    target.onlyCoachServiceTv = null;
    target.onlyCoachStatus = null;
    target.onlyGoCoachLayout = null;
    target.styleOnlyCoachLayout = null;
    target.onlyCorrectWaitTv = null;
    target.onlyGoCorrectLayout = null;
    target.styleOnlyCorrectLayout = null;
    target.doubleServiceTv = null;
    target.doubleWaitNumTv = null;
    target.goCorrectLayout = null;
    target.styleDoubleLayout = null;
    target.headerLayout = null;
    target.bottomLayout = null;
    target.title = null;
    target.toolbar = null;
    target.appBar = null;
    target.serviceTv = null;
    target.serviceIv = null;
    target.toolBarContent = null;
    target.correctNum = null;
    target.lessonNum = null;
    target.fansNum = null;
    target.coachNum = null;
    target.teach_type = null;
    target.correctScore = null;
    target.goMessageTv = null;
    target.goAttentionTv = null;
    target.realNameTv = null;
    target.educationTv = null;
    target.statusHeightView = null;
    target.teachTypeLayout = null;
    target.groupNum = null;
    target.lessonLayout = null;
    target.groupLayout = null;
    target.fansLayout = null;

    // Each listener is an inner object holding the activity, so removing it breaks the link from a
    // long-lived view back to the activity. The reference is then dropped too.
    introClickView.setOnClickListener(null);
    introClickView = null;
    liveClickView.setOnClickListener(null);
    liveClickView = null;
    interactClickView.setOnClickListener(null);
    interactClickView = null;
    planArrowClickView.setOnClickListener(null);
    planArrowClickView = null;
    goMessageClickView.setOnClickListener(null);
    goMessageClickView = null;
    goAttentionClickView.setOnClickListener(null);
    goAttentionClickView = null;
    teachTypeClickView.setOnClickListener(null);
    teachTypeClickView = null;
    lessonClickView.setOnClickListener(null);
    lessonClickView = null;
    groupClickView.setOnClickListener(null);
    groupClickView = null;
    fansClickView.setOnClickListener(null);
    fansClickView = null;
    // This is the only place the service layout's listener is removed, since no target field keeps
    // that view.
    serviceClickView.setOnClickListener(null);
    serviceClickView = null;
  }
}
