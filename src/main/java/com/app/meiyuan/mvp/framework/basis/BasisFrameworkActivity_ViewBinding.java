package com.app.meiyuan.mvp.framework.basis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.widgets.MenuExpandLayout;

/**
 * Assigns the activity's annotated views and click handlers. Those fields must not be private,
 * because they are written from here.
 */
public class BasisFrameworkActivity_ViewBinding implements Unbinder {
  private BasisFrameworkActivity target;

  private View menuCoachClickView;
  private View menuLessonClickView;
  private View menuPlanClickView;
  private View menuPersonalClickView;
  private View menuAddClickView;

  @UiThread
  public BasisFrameworkActivity_ViewBinding(BasisFrameworkActivity target) {
    // Without an explicit source, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasisFrameworkActivity_ViewBinding(final BasisFrameworkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and names the field or
    // method in the message.
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.menuControlView = Utils.findRequiredViewAsType(source, R.id.menu_control_view, "field 'menuControlView'", MenuExpandLayout.class);
    // Each menu view is both a bound field and a click target. The debouncing listener runs only
    // one click per frame, so a fast double tap calls menuSelected once.
    view = Utils.findRequiredView(source, R.id.menu_coach_view, "field 'menuCoachView' and method 'menuSelected'");
    target.menuCoachView = Utils.castView(view, R.id.menu_coach_view, "field 'menuCoachView'", LinearLayout.class);
    menuCoachClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_lesson_view, "field 'menuLessonView' and method 'menuSelected'");
    target.menuLessonView = Utils.castView(view, R.id.menu_lesson_view, "field 'menuLessonView'", LinearLayout.class);
    menuLessonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_plan_view, "field 'menuPlanView' and method 'menuSelected'");
    target.menuPlanView = Utils.castView(view, R.id.menu_plan_view, "field 'menuPlanView'", LinearLayout.class);
    menuPlanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_me_view, "field 'menuPersonalView' and method 'menuSelected'");
    target.menuPersonalView = Utils.castView(view, R.id.menu_me_view, "field 'menuPersonalView'", LinearLayout.class);
    menuPersonalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_add_view, "method 'menuAddClick'");
    menuAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuAddClick(p0);
      }
    });
  }

  /**
   * unbind may run only once; a second call throws. It clears the fields and removes the listeners
   * so the views stop referring to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    BasisFrameworkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.menuControlView = null;
    target.menuCoachView = null;
    target.menuLessonView = null;
    target.menuPlanView = null;
    target.menuPersonalView = null;

    menuCoachClickView.setOnClickListener(null);
    menuCoachClickView = null;
    menuLessonClickView.setOnClickListener(null);
    menuLessonClickView = null;
    menuPlanClickView.setOnClickListener(null);
    menuPlanClickView = null;
    menuPersonalClickView.setOnClickListener(null);
    menuPersonalClickView = null;
    menuAddClickView.setOnClickListener(null);
    menuAddClickView = null;
  }
}
