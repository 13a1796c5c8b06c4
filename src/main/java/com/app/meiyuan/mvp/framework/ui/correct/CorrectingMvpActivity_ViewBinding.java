/*
 * Looks up every view CorrectingMvpActivity needs from a source view, stores each in the
 * activity's fields, and attaches debouncing click listeners that forward to one of three
 * handlers: onButtonClicks, onDrawMenuClick or onVoiceClicks. The constructor does all the work at
 * once, and any missing or mistyped view aborts it with an exception. Each clickable view is also
 * kept in a private field here, including four that the activity never stores, so unbind can
 * detach all sixteen listeners. unbind nulls the activity's view fields and those private fields,
 * after which the binding cannot be used again.
 */
package com.app.meiyuan.mvp.framework.ui.correct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.app.meiyuan.audio.RecordButton;
import com.app.meiyuan.mvp.widgets.gestures.GestureRelativeLayout;
import com.app.meiyuan.mvp.widgets.graffiti.SuperDrawView;
import com.app.meiyuan.mvp.widgets.level.LevelView;
import com.app.meiyuan.widgets.ScoreView;
import com.app.meiyuan.widgets.VoiceLineView;
import com.app.meiyuan.widgets.tagview.AudioTagLayout;

/**
 * Holds the bound activity until unbind, plus one View per click listener; the object is
 * single-use, since target is cleared on the first unbind.
 */
public class CorrectingMvpActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as a second call.
   */
  private CorrectingMvpActivity target;

  /**
   * Each of these sixteen fields pairs one listener set in the constructor with its removal in
   * unbind; seven lead to onButtonClicks, five to onDrawMenuClick and four to onVoiceClicks.
   */
  private View view2131296906;

  private View view2131296901;

  private View view2131296898;

  private View view2131296899;

  private View view2131296902;

  private View view2131296900;

  private View view2131296879;

  private View view2131296933;

  private View view2131296936;

  private View view2131296934;

  private View view2131296932;

  private View view2131296885;

  private View view2131296856;

  private View view2131296949;

  private View view2131296870;

  private View view2131296861;

  @UiThread
  public CorrectingMvpActivity_ViewBinding(CorrectingMvpActivity target) {
    // Uses the activity's window decor view as the search root, so the activity's content view
    // must already be set before this constructor runs, otherwise the first required lookup throws
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit source view so the lookups can start from any root; target is final because
   * the anonymous listeners capture it.
   */
  @UiThread
  public CorrectingMvpActivity_ViewBinding(final CorrectingMvpActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every lookup that also needs a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view is not of the given class; the quoted string only names the field in that message.
    target.audioTagLayout = Utils.findRequiredViewAsType(source, R.id.correct_audio_tag_layout, "field 'audioTagLayout'", AudioTagLayout.class);
    target.audioTagImv = Utils.findRequiredViewAsType(source, R.id.audio_layout_view, "field 'audioTagImv'", ImageView.class);
    target.canvasDrawView = Utils.findRequiredViewAsType(source, R.id.correct_canvas_sdv, "field 'canvasDrawView'", SuperDrawView.class);
    // notGradeView is both a field and a click source, so the plain View result goes to the
    // activity and to view2131296906 before the listener is set.
    view = Utils.findRequiredView(source, R.id.correct_not_grade_tv, "field 'notGradeView' and method 'onButtonClicks'");
    target.notGradeView = view;
    view2131296906 = view;
    // DebouncingOnClickListener drops any further click, on this or any other debouncing listener,
    // until the main thread has run a posted re-enable, so a double tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, which lets one handler tell apart the seven views that
        // share it.
        target.onButtonClicks(p0);
      }
    });
    // From here up to the drawing buttons, views are pure field bindings with no listeners, so
    // unbind only nulls them.
    target.menuRadioGroup = Utils.findRequiredViewAsType(source, R.id.correct_menu_radio_group, "field 'menuRadioGroup'", RadioGroup.class);
    // findRequiredView returns a plain View, so these fields need no cast and can fail only on a
    // missing id, not on type.
    target.finishPartView = Utils.findRequiredView(source, R.id.correct_radio_part_finish_view, "field 'finishPartView'");
    target.finishDrawView = Utils.findRequiredView(source, R.id.correct_radio_draw_finish_view, "field 'finishDrawView'");
    target.finishGradeView = Utils.findRequiredView(source, R.id.correct_radio_grade_finish_view, "field 'finishGradeView'");
    target.finishExampleView = Utils.findRequiredView(source, R.id.correct_radio_example_finish_view, "field 'finishExampleView'");
    target.finishLessonView = Utils.findRequiredView(source, R.id.correct_radio_lesson_finish_view, "field 'finishLessonView'");
    target.finishOverallView = Utils.findRequiredView(source, R.id.correct_radio_overall_finish_view, "field 'finishOverallView'");
    target.partView = Utils.findRequiredView(source, R.id.menu_control_part_view, "field 'partView'");
    // RecordButton, VoiceLineView and the other custom widgets must be the declared class in the
    // layout, or the typed lookup throws.
    target.menuPartRecordButton = Utils.findRequiredViewAsType(source, R.id.correct_record_action_part_btn, "field 'menuPartRecordButton'", RecordButton.class);
    target.menuPartRecordTime = Utils.findRequiredViewAsType(source, R.id.correct_record_time_part, "field 'menuPartRecordTime'", TextView.class);
    target.menuPartRecordStatusTv = Utils.findRequiredViewAsType(source, R.id.correct_record_action_part_tv, "field 'menuPartRecordStatusTv'", TextView.class);
    target.menuAudioLeftAnim = Utils.findRequiredViewAsType(source, R.id.correct_record_left_gif, "field 'menuAudioLeftAnim'", ImageView.class);
    target.menuAudioRightAnim = Utils.findRequiredViewAsType(source, R.id.correct_record_right_gif, "field 'menuAudioRightAnim'", ImageView.class);
    target.voicLineRecordLeft = Utils.findRequiredViewAsType(source, R.id.voicline_record_left_gif, "field 'voicLineRecordLeft'", VoiceLineView.class);
    target.voicLineRecordRight = Utils.findRequiredViewAsType(source, R.id.voicline_record_right_gif, "field 'voicLineRecordRight'", VoiceLineView.class);
    // drawView is a plain View and takes no clicks itself; the five tool buttons after it do.
    target.drawView = Utils.findRequiredView(source, R.id.menu_control_draw_view, "field 'drawView'");
    // The drawing buttons all go to onDrawMenuClick with the clicked view, so adding another tool
    // means a new lookup, a new private field and a matching removal in unbind.
    view = Utils.findRequiredView(source, R.id.correct_menu_draw_pen_imb, "field 'menuDrawPen' and method 'onDrawMenuClick'");
    target.menuDrawPen = view;
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawMenuClick(p0);
      }
    });
    // Arrow, circle, undo and forward repeat the pen pattern; only the id, the activity field and
    // the private field differ.
    view = Utils.findRequiredView(source, R.id.correct_menu_draw_arrow_imb, "field 'menuDrawArrow' and method 'onDrawMenuClick'");
    target.menuDrawArrow = view;
    view2131296898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.correct_menu_draw_circle_imb, "field 'menuDrawCircle' and method 'onDrawMenuClick'");
    target.menuDrawCircle = view;
    view2131296899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.correct_menu_draw_undo_imb, "field 'menuDrawUndo' and method 'onDrawMenuClick'");
    target.menuDrawUndo = view;
    view2131296902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.correct_menu_draw_forward_imb, "field 'menuDrawForward' and method 'onDrawMenuClick'");
    target.menuDrawForward = view;
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawMenuClick(p0);
      }
    });
    // The grade group mixes typed widgets and plain views; only gradeContinueView below takes
    // clicks.
    target.gradeView = Utils.findRequiredView(source, R.id.menu_control_grade_view, "field 'gradeView'");
    target.gradeOverallView = Utils.findRequiredViewAsType(source, R.id.correct_grade_overall_sv, "field 'gradeOverallView'", ScoreView.class);
    target.gradeContentRlv = Utils.findRequiredViewAsType(source, R.id.correct_grade_rlv, "field 'gradeContentRlv'", RecyclerView.class);
    target.gradeLevelView = Utils.findRequiredViewAsType(source, R.id.correct_grade_level_view, "field 'gradeLevelView'", LevelView.class);
    target.gradeLevelCardView = Utils.findRequiredView(source, R.id.correct_grade_level_card, "field 'gradeLevelCardView'");
    // gradeContinueView shares onButtonClicks with notGradeView and the history, close, submit,
    // course select and continue grade views.
    view = Utils.findRequiredView(source, R.id.correct_grade_continue_view, "field 'gradeContinueView' and method 'onButtonClicks'");
    target.gradeContinueView = view;
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicks(p0);
      }
    });
    // Typed as GestureRelativeLayout, so the layout element must be that class or a subclass for
    // the cast to pass.
    target.gradeTouchControlView = Utils.findRequiredViewAsType(source, R.id.correct_grade_touch_view, "field 'gradeTouchControlView'", GestureRelativeLayout.class);
    target.exampleView = Utils.findRequiredViewAsType(source, R.id.menu_control_example_view, "field 'exampleView'", LinearLayout.class);
    // The lesson section binds two mirrored sets, left and right, each with ten views from
    // VideoRlt to Num; keep them in step when adding one.
    target.lessonView = Utils.findRequiredView(source, R.id.menu_control_lesson_view, "field 'lessonView'");
    target.lessonLeftView = Utils.findRequiredView(source, R.id.correct_course_left_view, "field 'lessonLeftView'");
    target.lessonRightView = Utils.findRequiredView(source, R.id.correct_course_right_view, "field 'lessonRightView'");
    target.lessonSelectView = Utils.findRequiredView(source, R.id.correct_course_select_view, "field 'lessonSelectView'");
    target.lessonLeftVideoRlt = Utils.findRequiredView(source, R.id.correct_course_left_rlt, "field 'lessonLeftVideoRlt'");
    target.lessonLeftVideoImg = Utils.findRequiredViewAsType(source, R.id.correct_course_video_img_left, "field 'lessonLeftVideoImg'", ImageView.class);
    target.lessonLeftClose = Utils.findRequiredViewAsType(source, R.id.check_course_left, "field 'lessonLeftClose'", ImageView.class);
    target.lessonLeftTime = Utils.findRequiredViewAsType(source, R.id.video_time_left, "field 'lessonLeftTime'", TextView.class);
    target.lessonLeftLook = Utils.findRequiredViewAsType(source, R.id.video_look_left, "field 'lessonLeftLook'", TextView.class);
    target.lessonLeftTitle = Utils.findRequiredViewAsType(source, R.id.video_title_left, "field 'lessonLeftTitle'", TextView.class);
    target.lessonLeftPrice = Utils.findRequiredViewAsType(source, R.id.course_price_left, "field 'lessonLeftPrice'", TextView.class);
    target.lessonLeftPriceLayout = Utils.findRequiredView(source, R.id.price_layout_left, "field 'lessonLeftPriceLayout'");
    target.lessonLeftFee = Utils.findRequiredViewAsType(source, R.id.bounty_fee_left, "field 'lessonLeftFee'", TextView.class);
    target.lessonLeftNum = Utils.findRequiredViewAsType(source, R.id.recommend_num_left, "field 'lessonLeftNum'", TextView.class);
    target.lessonRightVideoRlt = Utils.findRequiredView(source, R.id.correct_course_right_rlt, "field 'lessonRightVideoRlt'");
    target.lessonRightVideoImg = Utils.findRequiredViewAsType(source, R.id.correct_course_video_img_right, "field 'lessonRightVideoImg'", ImageView.class);
    target.lessonRightClose = Utils.findRequiredViewAsType(source, R.id.check_course_right, "field 'lessonRightClose'", ImageView.class);
    target.lessonRightTime = Utils.findRequiredViewAsType(source, R.id.video_time_right, "field 'lessonRightTime'", TextView.class);
    target.lessonRightLook = Utils.findRequiredViewAsType(source, R.id.video_look_right, "field 'lessonRightLook'", TextView.class);
    target.lessonRightTitle = Utils.findRequiredViewAsType(source, R.id.video_title_right, "field 'lessonRightTitle'", TextView.class);
    target.lessonRightPrice = Utils.findRequiredViewAsType(source, R.id.course_price_right, "field 'lessonRightPrice'", TextView.class);
    target.lessonRightPriceLayout = Utils.findRequiredView(source, R.id.price_layout_right, "field 'lessonRightPriceLayout'");
    target.lessonRightFee = Utils.findRequiredViewAsType(source, R.id.bounty_fee_right, "field 'lessonRightFee'", TextView.class);
    target.lessonRightNum = Utils.findRequiredViewAsType(source, R.id.recommend_num_right, "field 'lessonRightNum'", TextView.class);
    target.menuLessonCorrectInfo = Utils.findRequiredViewAsType(source, R.id.lesson_correct_info, "field 'menuLessonCorrectInfo'", TextView.class);
    // The overall section repeats the part section's record button, time and status text, and adds
    // four playback controls that feed onVoiceClicks.
    target.overallView = Utils.findRequiredView(source, R.id.menu_control_overall_view, "field 'overallView'");
    target.menuOverallRecordButton = Utils.findRequiredViewAsType(source, R.id.correct_record_action_overall_btn, "field 'menuOverallRecordButton'", RecordButton.class);
    target.menuOverallRecordTime = Utils.findRequiredViewAsType(source, R.id.correct_record_time_overall, "field 'menuOverallRecordTime'", TextView.class);
    target.menuOverallRecordStatusTv = Utils.findRequiredViewAsType(source, R.id.correct_record_action_overall_tv, "field 'menuOverallRecordStatusTv'", TextView.class);
    target.menuOverallControlView = Utils.findRequiredView(source, R.id.correct_record_control_overall, "field 'menuOverallControlView'");
    // Play, stop, reset and listening all route to onVoiceClicks with the clicked view, and each
    // is kept in its own private field for unbind.
    view = Utils.findRequiredView(source, R.id.correct_record_play_overall, "field 'menuOverallPlayView' and method 'onVoiceClicks'");
    target.menuOverallPlayView = view;
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.correct_record_stop_overall, "field 'menuOverallStopView' and method 'onVoiceClicks'");
    target.menuOverallStopView = view;
    view2131296936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.correct_record_reset_overall, "field 'menuOverallResetView' and method 'onVoiceClicks'");
    target.menuOverallResetView = view;
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.correct_record_listening, "field 'menuOverallListeningView' and method 'onVoiceClicks'");
    target.menuOverallListeningView = view;
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceClicks(p0);
      }
    });
    // These image and voice line views are only stored; no listener is attached.
    target.menuCorrectRecordListeningImage = Utils.findRequiredViewAsType(source, R.id.iv_record_listening, "field 'menuCorrectRecordListeningImage'", ImageView.class);
    target.menuCorrectAudioLeftAnim = Utils.findRequiredViewAsType(source, R.id.correct_left_gif, "field 'menuCorrectAudioLeftAnim'", ImageView.class);
    target.menuCorrectAudioRightAnim = Utils.findRequiredViewAsType(source, R.id.correct_right_gif, "field 'menuCorrectAudioRightAnim'", ImageView.class);
    target.voicLineLeft = Utils.findRequiredViewAsType(source, R.id.voicline_left_gif, "field 'voicLineLeft'", VoiceLineView.class);
    target.voicLineRight = Utils.findRequiredViewAsType(source, R.id.voicline_right_gif, "field 'voicLineRight'", VoiceLineView.class);
    // The history view is found as a plain View first because that untyped reference is what the
    // private listener field keeps.
    view = Utils.findRequiredView(source, R.id.correct_history_tv, "field 'mCorrectHistory' and method 'onButtonClicks'");
    // castView then checks it is a TextView for the activity's field and throws
    // IllegalStateException if not, even though the lookup itself succeeded.
    target.mCorrectHistory = Utils.castView(view, R.id.correct_history_tv, "field 'mCorrectHistory'", TextView.class);
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicks(p0);
      }
    });
    // From here on the views are bound only for clicks: the activity has no field for them, so the
    // private fields are the sole references unbind can use to detach them.
    view = Utils.findRequiredView(source, R.id.correct_close_page_imv, "method 'onButtonClicks'");
    view2131296856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.correct_submit_imv, "method 'onButtonClicks'");
    view2131296949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.correct_course_select_button, "method 'onButtonClicks'");
    view2131296870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicks(p0);
      }
    });
    // Last listener attached; if any earlier lookup threw, the constructor never completes, no
    // binding is returned, and listeners already set stay on their views.
    view = Utils.findRequiredView(source, R.id.correct_continue_grade_tv, "method 'onButtonClicks'");
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the activity's fields are still
    // reached through the local.
    CorrectingMvpActivity target = this.target;
    if (target == null) {
      // A second call fails here rather than acting on a null target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so the binding counts as used from this point on.
    this.target = null;

    // Every activity field set in the constructor is nulled, including the click views the
    // activity also holds, so the activity keeps no reference to the old views; the four
    // click-only views have no activity field to clear.
    target.audioTagLayout = null;
    target.audioTagImv = null;
    target.canvasDrawView = null;
    target.notGradeView = null;
    target.menuRadioGroup = null;
    target.finishPartView = null;
    target.finishDrawView = null;
    target.finishGradeView = null;
    target.finishExampleView = null;
    target.finishLessonView = null;
    target.finishOverallView = null;
    target.partView = null;
    target.menuPartRecordButton = null;
    target.menuPartRecordTime = null;
    target.menuPartRecordStatusTv = null;
    target.menuAudioLeftAnim = null;
    target.menuAudioRightAnim = null;
    target.voicLineRecordLeft = null;
    target.voicLineRecordRight = null;
    target.drawView = null;
    target.menuDrawPen = null;
    target.menuDrawArrow = null;
    target.menuDrawCircle = null;
    target.menuDrawUndo = null;
    target.menuDrawForward = null;
    target.gradeView = null;
    target.gradeOverallView = null;
    target.gradeContentRlv = null;
    target.gradeLevelView = null;
    target.gradeLevelCardView = null;
    target.gradeContinueView = null;
    target.gradeTouchControlView = null;
    target.exampleView = null;
    target.lessonView = null;
    target.lessonLeftView = null;
    target.lessonRightView = null;
    target.lessonSelectView = null;
    target.lessonLeftVideoRlt = null;
    target.lessonLeftVideoImg = null;
    target.lessonLeftClose = null;
    target.lessonLeftTime = null;
    target.lessonLeftLook = null;
    target.lessonLeftTitle = null;
    target.lessonLeftPrice = null;
    target.lessonLeftPriceLayout = null;
    target.lessonLeftFee = null;
    target.lessonLeftNum = null;
    target.lessonRightVideoRlt = null;
    target.lessonRightVideoImg = null;
    target.lessonRightClose = null;
    target.lessonRightTime = null;
    target.lessonRightLook = null;
    target.lessonRightTitle = null;
    target.lessonRightPrice = null;
    target.lessonRightPriceLayout = null;
    target.lessonRightFee = null;
    target.lessonRightNum = null;
    target.menuLessonCorrectInfo = null;
    target.overallView = null;
    target.menuOverallRecordButton = null;
    target.menuOverallRecordTime = null;
    target.menuOverallRecordStatusTv = null;
    target.menuOverallControlView = null;
    target.menuOverallPlayView = null;
    target.menuOverallStopView = null;
    target.menuOverallResetView = null;
    target.menuOverallListeningView = null;
    target.menuCorrectRecordListeningImage = null;
    target.menuCorrectAudioLeftAnim = null;
    target.menuCorrectAudioRightAnim = null;
    target.voicLineLeft = null;
    target.voicLineRight = null;
    // Cleared here, but its listener is removed below through view2131296885, which holds the same
    // view.
    target.mCorrectHistory = null;

    // Removing each listener breaks the reference from the view to the anonymous class and its
    // captured target, so views that outlive the activity do not keep it alive.
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
    view2131296898.setOnClickListener(null);
    view2131296898 = null;
    view2131296899.setOnClickListener(null);
    view2131296899 = null;
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    // These four views are reachable only through this binding, so skipping them here would leave
    // their listeners, and the activity, attached.
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
    // All sixteen listeners are gone after this line; calling unbind again throws before reaching
    // any of this.
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
  }
}
