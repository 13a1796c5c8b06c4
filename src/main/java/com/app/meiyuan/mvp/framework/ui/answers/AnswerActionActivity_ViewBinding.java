/*
 * Connects AnswerActionActivity's view fields and its onClicks method to the views under a root
 * view, and undoes all of it in unbind. Both title-bar buttons are routed to onClicks, which tells
 * them apart by view id.
 */
package com.app.meiyuan.mvp.framework.ui.answers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class AnswerActionActivity_ViewBinding implements Unbinder {
  private AnswerActionActivity target;

  private View rightView;
  private View backView;

  @UiThread
  public AnswerActionActivity_ViewBinding(AnswerActionActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerActionActivity_ViewBinding(
      final AnswerActionActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.app_bar_menu_title, "field 'titleTv'", TextView.class);
    // The required lookup throws, naming the field and method, if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.app_bar_menu_right, "field 'rightTv' and method 'onClicks'");
    target.rightTv = Utils.castView(view, R.id.app_bar_menu_right, "field 'rightTv'", TextView.class);
    // Kept so unbind can detach the listener later.
    rightView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, which limits double submits from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    target.inputContentEdt = Utils.findRequiredViewAsType(source, R.id.answer_action_input_edt, "field 'inputContentEdt'", EditText.class);
    target.inputNumberTv = Utils.findRequiredViewAsType(source, R.id.answer_action_input_number_tv, "field 'inputNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_bar_menu_back, "method 'onClicks'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerActionActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rightTv = null;
    target.inputContentEdt = null;
    target.inputNumberTv = null;

    // Removing the listeners means the views no longer hold references back to the activity.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
