/*
 * Connects GreatCoachActivity's annotated fields and click handler to views found in a layout
 * hierarchy. The constructor looks up each required view by id, casts it to the field's type and
 * stores it in the activity. For the back button and the four tab layouts it also installs a
 * debouncing listener that forwards to the activity's onClick. References to those five clickable
 * views are kept so that unbind can detach their listeners. unbind nulls the activity's view
 * fields and then those listeners, and a second call throws.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class GreatCoachActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings are already gone.
   */
  private GreatCoachActivity target;

  /**
   * These five references exist only so that unbind can remove the click listeners installed
   * below.
   */
  private View titlebarBackView;
  private View layout1View;
  private View layout2View;
  private View layout3View;
  private View layout4View;

  @UiThread
  public GreatCoachActivity_ViewBinding(GreatCoachActivity target) {
    // Searches from the window's decor view, so the activity's layout must already contain every
    // required id, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GreatCoachActivity_ViewBinding(final GreatCoachActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, and castView then
    // checks that the view is an ImageView. The one view serves as both the field value and the
    // click source.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onClick'");
    target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    titlebarBackView = view;
    // The debouncing listener drops a second click that arrives while the first is still being
    // handled. Every click goes to the activity's single onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without click handlers are looked up and type-checked in a single call.
    target.tvTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitlebarTitle'", TextView.class);
    target.ivTitlebarRight = Utils.findRequiredViewAsType(source, R.id.iv_titlebar_right, "field 'ivTitlebarRight'", ImageView.class);
    target.ivShareRight = Utils.findRequiredViewAsType(source, R.id.iv_share_right, "field 'ivShareRight'", ImageView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
    target.tvTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_right, "field 'tvTitlebarRight'", TextView.class);
    target.tvActionbarRight = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_right, "field 'tvActionbarRight'", TextView.class);
    target.tvMeAnswersRight = Utils.findRequiredViewAsType(source, R.id.tv_me_answers_right, "field 'tvMeAnswersRight'", TextView.class);
    // Bound as a plain View, so no type check is needed.
    target.meNewAnswersRight = Utils.findRequiredView(source, R.id.me_new_answers_right, "field 'meNewAnswersRight'");
    target.meAnswersRightView = Utils.findRequiredViewAsType(source, R.id.me_answers_right_view, "field 'meAnswersRightView'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    // Repeats the back button's lookup, cast and listener steps for each of the four tab layouts.
    view = Utils.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'onClick'");
    target.layout1 = Utils.castView(view, R.id.layout1, "field 'layout1'", LinearLayout.class);
    layout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout2, "field 'layout2' and method 'onClick'");
    target.layout2 = Utils.castView(view, R.id.layout2, "field 'layout2'", LinearLayout.class);
    layout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout3, "field 'layout3' and method 'onClick'");
    target.layout3 = Utils.castView(view, R.id.layout3, "field 'layout3'", LinearLayout.class);
    layout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout4, "field 'layout4' and method 'onClick'");
    target.layout4 = Utils.castView(view, R.id.layout4, "field 'layout4'", LinearLayout.class);
    layout4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The pager gets no listener here; the activity attaches its own page-change listener.
    target.tabContentVp = Utils.findRequiredViewAsType(source, R.id.coach_view_pager, "field 'tabContentVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the rest of the method use it after the field is cleared.
    GreatCoachActivity target = this.target;
    // Rejects a second unbind, which would otherwise call setOnClickListener on view references
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitlebarBack = null;
    target.tvTitlebarTitle = null;
    target.ivTitlebarRight = null;
    target.ivShareRight = null;
    target.rightImg = null;
    target.tvTitlebarRight = null;
    target.tvActionbarRight = null;
    target.tvMeAnswersRight = null;
    target.meNewAnswersRight = null;
    target.meAnswersRightView = null;
    target.rlTitle = null;
    target.tv1 = null;
    target.iv1 = null;
    target.layout1 = null;
    target.tv2 = null;
    target.iv2 = null;
    target.layout2 = null;
    target.tv3 = null;
    target.iv3 = null;
    target.layout3 = null;
    target.tv4 = null;
    target.iv4 = null;
    target.layout4 = null;
    target.tabContentVp = null;

    // Removing the listeners drops each view's reference to an anonymous listener that captures
    // the activity.
    titlebarBackView.setOnClickListener(null);
    titlebarBackView = null;
    layout1View.setOnClickListener(null);
    layout1View = null;
    layout2View.setOnClickListener(null);
    layout2View = null;
    layout3View.setOnClickListener(null);
    layout3View = null;
    layout4View.setOnClickListener(null);
    layout4View = null;
  }
}
