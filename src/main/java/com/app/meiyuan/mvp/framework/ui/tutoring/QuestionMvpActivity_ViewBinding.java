/*
 * Connects QuestionMvpActivity's three view fields and its back button to the views of a layout,
 * and undoes that in unbind. The constructor looks each view up by id. unbind clears the fields
 * and the click listener so the activity is no longer referenced, and it may run only once.
 */
package com.app.meiyuan.mvp.framework.ui.tutoring;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class QuestionMvpActivity_ViewBinding implements Unbinder {
  private QuestionMvpActivity target;

  /**
   * Kept so that unbind can remove the back button's listener.
   */
  private View view2131296425;

  @UiThread
  public QuestionMvpActivity_ViewBinding(QuestionMvpActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionMvpActivity_ViewBinding(final QuestionMvpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.app_bar_menu_title, "field 'titleView'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.curriculum_question_content_tv, "field 'contentTv'", TextView.class);
    target.imgGv = Utils.findRequiredViewAsType(source, R.id.curriculum_question_img_gv, "field 'imgGv'", GridView.class);
    view = Utils.findRequiredView(source, R.id.app_bar_menu_back, "method 'onClicks'");
    view2131296425 = view;
    // The debouncing listener lets a burst of taps within one frame call onClicks only once.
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
    QuestionMvpActivity target = this.target;
    // A second call throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.contentTv = null;
    target.imgGv = null;

    view2131296425.setOnClickListener(null);
    view2131296425 = null;
  }
}
