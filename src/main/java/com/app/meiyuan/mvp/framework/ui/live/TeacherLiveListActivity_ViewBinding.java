/*
 * Looks up the activity's views by id, stores them in its fields and sends back-button clicks to
 * its onClick. unbind clears the fields and the listener again.
 */
package com.app.meiyuan.mvp.framework.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TeacherLiveListActivity_ViewBinding implements Unbinder {
  private TeacherLiveListActivity target;

  private View view2131297546;

  @UiThread
  public TeacherLiveListActivity_ViewBinding(TeacherLiveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherLiveListActivity_ViewBinding(final TeacherLiveListActivity target,
      View source) {
    this.target = target;

    View view;
    // The back view is remembered in view2131297546 for unbind to detach its listener. A missing
    // id makes the required lookup fail.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'backImv' and method 'onClick'");
    target.backImv = Utils.castView(view, R.id.iv_titlebar_back, "field 'backImv'", ImageView.class);
    view2131297546 = view;
    // Repeated clicks in quick succession are filtered out before the activity's onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.tv_foll_empty, "field 'emptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherLiveListActivity target = this.target;
    // Unbinding twice is refused rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImv = null;
    target.titleTv = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.emptyTv = null;

    view2131297546.setOnClickListener(null);
    view2131297546 = null;
  }
}
