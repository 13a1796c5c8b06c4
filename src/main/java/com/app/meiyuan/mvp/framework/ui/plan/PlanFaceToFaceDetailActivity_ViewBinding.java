/*
 * Connects PlanFaceToFaceDetailActivity's annotated fields and its onClicks handler to views in a
 * layout. The constructor looks up each id under the source view, casts it into the matching
 * target field, and gives the seven clickable views a DebouncingOnClickListener that forwards to
 * target.onClicks. unbind reverses all of this and may run only once. The failure messages name
 * the field, and the method where one is bound, if a lookup cannot be completed.
 */
package com.app.meiyuan.mvp.framework.ui.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PlanFaceToFaceDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and later treats null as "already unbound".
     */
    private PlanFaceToFaceDetailActivity target;

    /**
     * Keeps each view that received a click listener so unbind can detach it. Each field is
     * assigned right after its view is found and cast.
     */
    private View view2131297546;
    private View view2131297875;
    private View view2131296649;
    private View view2131297204;
    private View view2131297202;
    private View view2131297201;
    private View view2131298197;

    @UiThread
    public PlanFaceToFaceDetailActivity_ViewBinding(PlanFaceToFaceDetailActivity target) {
        // Uses the window's decor view as the search root, so it must run after the activity's
        // content layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlanFaceToFaceDetailActivity_ViewBinding(final PlanFaceToFaceDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onClicks'");
        target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
        view2131297546 = view;
        // Repeated clicks that arrive before the listener re-enables itself are dropped, so one
        // quick double tap reaches onClicks only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        // Views without a click binding are only looked up and cast; none of them is kept in a
        // view field.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'titleTv'", TextView.class);
        target.tvTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_right, "field 'tvTitlebarRight'", TextView.class);
        target.studentStartTimeTv = Utils.findRequiredViewAsType(source, R.id.student_start_time_tv, "field 'studentStartTimeTv'", TextView.class);
        target.studentIconImv = Utils.findRequiredViewAsType(source, R.id.student_icon_imv, "field 'studentIconImv'", RoundedImageView.class);
        target.lyAvatar = Utils.findRequiredViewAsType(source, R.id.ly_avatar, "field 'lyAvatar'", RelativeLayout.class);
        target.studentNicknameTv = Utils.findRequiredViewAsType(source, R.id.student_nickname_tv, "field 'studentNicknameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.look_evaluate_btn, "field 'lookEvaluateBtn' and method 'onClicks'");
        target.lookEvaluateBtn = Utils.castView(view, R.id.look_evaluate_btn, "field 'lookEvaluateBtn'", TextView.class);
        view2131297875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.question_desc_layout, "field 'questionDescLayout' and method 'onClicks'");
        target.questionDescLayout = Utils.castView(view, R.id.question_desc_layout, "field 'questionDescLayout'", LinearLayout.class);
        view2131298197 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        target.workStatusTv = Utils.findRequiredViewAsType(source, R.id.work_status_tv, "field 'workStatusTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.check_work_layout, "field 'checkWorkLayout' and method 'onClicks'");
        target.checkWorkLayout = Utils.castView(view, R.id.check_work_layout, "field 'checkWorkLayout'", LinearLayout.class);
        view2131296649 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goto_class_tv, "field 'gotoClassTv' and method 'onClicks'");
        target.gotoClassTv = Utils.castView(view, R.id.goto_class_tv, "field 'gotoClassTv'", TextView.class);
        view2131297201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goto_comment_tv, "field 'gotoCommentTv' and method 'onClicks'");
        target.gotoCommentTv = Utils.castView(view, R.id.goto_comment_tv, "field 'gotoCommentTv'", TextView.class);
        view2131297202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goto_video_play_tv, "field 'gotoVideoPlayTv' and method 'onClicks'");
        target.gotoVideoPlayTv = Utils.castView(view, R.id.goto_video_play_tv, "field 'gotoVideoPlayTv'", TextView.class);
        view2131297204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlanFaceToFaceDetailActivity target = this.target;
        // A second unbind call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields stops the activity from keeping references to views after
        // unbinding.
        target.ivTitlebarBack = null;
        target.titleTv = null;
        target.tvTitlebarRight = null;
        target.studentStartTimeTv = null;
        target.studentIconImv = null;
        target.lyAvatar = null;
        target.studentNicknameTv = null;
        target.lookEvaluateBtn = null;
        target.questionDescLayout = null;
        target.workStatusTv = null;
        target.checkWorkLayout = null;
        target.gotoClassTv = null;
        target.gotoCommentTv = null;
        target.gotoVideoPlayTv = null;

        // Each listener captures target, so removing the listeners drops those references as well.
        view2131297546.setOnClickListener(null);
        view2131297546 = null;
        view2131297875.setOnClickListener(null);
        view2131297875 = null;
        view2131298197.setOnClickListener(null);
        view2131298197 = null;
        view2131296649.setOnClickListener(null);
        view2131296649 = null;
        view2131297201.setOnClickListener(null);
        view2131297201 = null;
        view2131297202.setOnClickListener(null);
        view2131297202 = null;
        view2131297204.setOnClickListener(null);
        view2131297204 = null;
    }
}
