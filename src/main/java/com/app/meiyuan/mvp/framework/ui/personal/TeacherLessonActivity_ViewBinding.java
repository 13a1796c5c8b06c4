/*
 * Binds views in a TeacherLessonActivity layout to fields on the activity, and sends clicks on the
 * back icon and the two tab labels to the activity's onClick. The constructor finds each view by
 * id, casts it to the field's type and stores it. It also keeps the three clickable views in
 * fields so that unbind can remove their listeners later. unbind may run only once, because a
 * second call finds target already null and throws.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class TeacherLessonActivity_ViewBinding implements Unbinder {
  private TeacherLessonActivity target;

  private View view2131297546;

  private View view2131299033;

  private View view2131299034;

  @UiThread
  public TeacherLessonActivity_ViewBinding(TeacherLessonActivity target) {
    // Uses the window's decor view as the root, so the id lookups search the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherLessonActivity_ViewBinding(final TeacherLessonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source. The description string names the
    // field and method so that the error message shows which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onClick'");
    target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    // Kept so that unbind can later clear this view's click listener.
    view2131297546 = view;
    // The debouncing listener swallows rapid repeat taps, so onClick does not fire twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewpager_tv1, "field 'viewpagerTv1' and method 'onClick'");
    target.viewpagerTv1 = Utils.castView(view, R.id.viewpager_tv1, "field 'viewpagerTv1'", TextView.class);
    view2131299033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewpagerImg1 = Utils.findRequiredViewAsType(source, R.id.viewpager_img1, "field 'viewpagerImg1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.viewpager_tv2, "field 'viewpagerTv2' and method 'onClick'");
    target.viewpagerTv2 = Utils.castView(view, R.id.viewpager_tv2, "field 'viewpagerTv2'", TextView.class);
    view2131299034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewpagerImg2 = Utils.findRequiredViewAsType(source, R.id.viewpager_img2, "field 'viewpagerImg2'", ImageView.class);
    target.tabContentVp = Utils.findRequiredViewAsType(source, R.id.lesson_vp, "field 'tabContentVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherLessonActivity target = this.target;
    // Guards against a double unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the guard above.
    this.target = null;

    target.ivTitlebarBack = null;
    target.tvTitle = null;
    target.viewpagerTv1 = null;
    target.viewpagerImg1 = null;
    target.viewpagerTv2 = null;
    target.viewpagerImg2 = null;
    target.tabContentVp = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
    view2131299033.setOnClickListener(null);
    view2131299033 = null;
    view2131299034.setOnClickListener(null);
    view2131299034 = null;
  }
}
