/*
 * Binds an AnswersDetailMvpActivity to its layout with Butter Knife. The constructor looks up each
 * required view under a root view and stores it in the activity's fields. It also gives the back,
 * share and action views debounced click listeners, and each listener forwards to the activity's
 * onClicks. Those three views are also kept in this object's fields so unbind can detach their
 * listeners later. unbind clears the activity's view fields and the listeners; it works once per
 * binding, and a second call throws.
 */
package com.app.meiyuan.mvp.framework.ui.answers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.HackyViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class AnswersDetailMvpActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as cleared.
   */
  private AnswersDetailMvpActivity target;

  /**
   * Holds the back button so unbind can remove its click listener.
   */
  private View view2131296401;

  /**
   * Holds the share button so unbind can remove its click listener.
   */
  private View view2131296403;

  /**
   * Holds the answer action view so unbind can remove its click listener.
   */
  private View view2131296396;

  @UiThread
  public AnswersDetailMvpActivity_ViewBinding(AnswersDetailMvpActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswersDetailMvpActivity_ViewBinding(final AnswersDetailMvpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has a different type; the
    // quoted text only names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.menuTopView = Utils.findRequiredView(source, R.id.answer_menu_view, "field 'menuTopView'");
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    // The view is looked up once and used both for the field and for the listener; the description
    // names both so a failure message mentions each use.
    view = Utils.findRequiredView(source, R.id.answer_menu_back_imv, "field 'menuBackImv' and method 'onClicks'");
    target.menuBackImv = Utils.castView(view, R.id.answer_menu_back_imv, "field 'menuBackImv'", ImageButton.class);
    view2131296401 = view;
    // All three listeners pass the clicked view on, so onClicks must tell the back, share and
    // action views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // The favourite button is only stored in a field; no listener is attached here.
    target.menuFavImv = Utils.findRequiredViewAsType(source, R.id.answer_menu_fav_imv, "field 'menuFavImv'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.answer_menu_share_imv, "field 'menuShareImv' and method 'onClicks'");
    target.menuShareImv = Utils.castView(view, R.id.answer_menu_share_imv, "field 'menuShareImv'", ImageButton.class);
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.answers_header_title_tv, "field 'titleTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.answers_header_desc_tv, "field 'descTv'", TextView.class);
    target.hitTv = Utils.findRequiredViewAsType(source, R.id.answers_header_look_tv, "field 'hitTv'", TextView.class);
    target.creatTimeTv = Utils.findRequiredViewAsType(source, R.id.answers_header_time_tv, "field 'creatTimeTv'", TextView.class);
    target.answersTopTabView = Utils.findRequiredViewAsType(source, R.id.answers_tab_layout, "field 'answersTopTabView'", SlidingTabLayout.class);
    target.answersContentViewPager = Utils.findRequiredViewAsType(source, R.id.answers_content_view_pager, "field 'answersContentViewPager'", HackyViewPager.class);
    target.answersTopWeb = Utils.findRequiredViewAsType(source, R.id.answers_header_web, "field 'answersTopWeb'", WebView.class);
    target.topLineView = Utils.findRequiredView(source, R.id.answers_top_line_view, "field 'topLineView'");
    target.topHeaderView = Utils.findRequiredView(source, R.id.answers_header_item_view, "field 'topHeaderView'");
    // Stored as a plain View with no cast, so any view type with this id is accepted.
    view = Utils.findRequiredView(source, R.id.answer_action_imb, "field 'answerActionView' and method 'onClicks'");
    target.answerActionView = view;
    view2131296396 = view;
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
    AnswersDetailMvpActivity target = this.target;
    // A second unbind on the same binding throws here, before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.menuTopView = null;
    target.collapsingToolbarLayout = null;
    target.mAppBarLayout = null;
    target.menuBackImv = null;
    target.menuFavImv = null;
    target.menuShareImv = null;
    target.titleTv = null;
    target.descTv = null;
    target.hitTv = null;
    target.creatTimeTv = null;
    target.answersTopTabView = null;
    target.answersContentViewPager = null;
    target.answersTopWeb = null;
    target.topLineView = null;
    target.topHeaderView = null;
    target.answerActionView = null;

    // Removing the listeners drops each view's reference to the activity through the anonymous
    // listener.
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}
