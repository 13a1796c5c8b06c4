/*
 * Binds SchoolActivity's views from its layout and routes clicks on the back icon and the
 * add-school layout to SchoolActivity.onClick; unbind undoes all of this. The one-argument
 * constructor looks views up under the window's decor view, so it must run after setContentView.
 * Each required lookup fails if the id is absent or the view has the wrong type.
 */
package com.app.meiyuan.ui.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class SchoolActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and a null value marks the bindings as already released.
   */
  private SchoolActivity target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View backView;

  private View addSchoolView;

  @UiThread
  public SchoolActivity_ViewBinding(SchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolActivity_ViewBinding(final SchoolActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitle'", TextView.class);
    target.add_school_tv = Utils.findRequiredViewAsType(source, R.id.add_school_tv, "field 'add_school_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_school_layout, "field 'addSchool' and method 'onClick'");
    target.addSchool = Utils.castView(view, R.id.add_school_layout, "field 'addSchool'", LinearLayout.class);
    addSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.add_school_tv = null;
    target.addSchool = null;

    backView.setOnClickListener(null);
    backView = null;
    addSchoolView.setOnClickListener(null);
    addSchoolView = null;
  }
}
