/*
 * Attaches CorrectionEvaluateMvpActivity's bound fields and its onClicks handler to views under a
 * root view, and detaches them later. The one-argument constructor uses the window's decor view as
 * that root. Each required lookup throws if the view is missing or has another type. Three views
 * route clicks to onClicks and are kept in fields so that unbind can remove their listeners.
 * unbind nulls every bound field and may run only once.
 */
package com.app.meiyuan.mvp.framework.ui.correct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.widgets.rating.RatingStarView;
import com.app.meiyuan.widgets.AutoLinefeedLayout;

public class CorrectionEvaluateMvpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind throw.
   */
  private CorrectionEvaluateMvpActivity target;

  /**
   * Held only so that unbind can remove this view's click listener.
   */
  private View view2131296395;

  private View view2131296425;

  private View view2131296426;

  @UiThread
  public CorrectionEvaluateMvpActivity_ViewBinding(CorrectionEvaluateMvpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorrectionEvaluateMvpActivity_ViewBinding(final CorrectionEvaluateMvpActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.app_bar_menu_title, "field 'titleTv'", TextView.class);
    target.ratingTagTv = Utils.findRequiredViewAsType(source, R.id.correction_evaluate_tag_tv, "field 'ratingTagTv'", TextView.class);
    target.contentNumberTv = Utils.findRequiredViewAsType(source, R.id.evaluate_content_number_tv, "field 'contentNumberTv'", TextView.class);
    target.ratingStarView = Utils.findRequiredViewAsType(source, R.id.correction_evaluate_rating_view, "field 'ratingStarView'", RatingStarView.class);
    target.inputContentEdt = Utils.findRequiredViewAsType(source, R.id.evaluate_input_edt, "field 'inputContentEdt'", EditText.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_content_llt, "field 'tagLayout'", AutoLinefeedLayout.class);
    target.anonymousSelectedView = Utils.findRequiredView(source, R.id.anonymous_select_imv, "field 'anonymousSelectedView'");
    // The anonymity row is both a bound field and a click source, so it is stored in
    // view2131296395 as well.
    view = Utils.findRequiredView(source, R.id.anonymous_view, "field 'anonymousView' and method 'onClicks'");
    target.anonymousView = view;
    view2131296395 = view;
    // Forwards clicks to onClicks but drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // The back and submit buttons have no field in the activity, only a listener.
    view = Utils.findRequiredView(source, R.id.app_bar_menu_back, "method 'onClicks'");
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_bar_menu_right, "method 'onClicks'");
    view2131296426 = view;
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
    CorrectionEvaluateMvpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.ratingTagTv = null;
    target.contentNumberTv = null;
    target.ratingStarView = null;
    target.inputContentEdt = null;
    target.tagLayout = null;
    target.anonymousSelectedView = null;
    target.anonymousView = null;

    // Removing the listeners stops these views from keeping the activity reachable through their
    // click handlers.
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
  }
}
