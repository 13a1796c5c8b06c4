package com.app.meiyuan.mvp.framework.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CameraPushActivity_ViewBinding implements Unbinder {
  private CameraPushActivity target;

  private View view2131298201;

  private View view2131298202;

  private View view2131298203;

  private View view2131298204;

  @UiThread
  public CameraPushActivity_ViewBinding(CameraPushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraPushActivity_ViewBinding(final CameraPushActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.start_push_button, "field 'start_push_button' and method 'onClicks'");
    target.start_push_button = Utils.castView(view, R.id.start_push_button, "field 'start_push_button'", TextView.class);
    view2131298201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_push_button, "field 'stop_push_button' and method 'onClicks'");
    target.stop_push_button = Utils.castView(view, R.id.stop_push_button, "field 'stop_push_button'", TextView.class);
    view2131298202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.live_theme_tv = Utils.findRequiredViewAsType(source, R.id.live_theme_tv, "field 'live_theme_tv'", TextView.class);
    target.commentListView = Utils.findRequiredViewAsType(source, R.id.live_comment_list_view, "field 'commentListView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.switch_camera_imv, "method 'onClicks'");
    view2131298203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_push_imv, "method 'onClicks'");
    view2131298204 = view;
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
    CameraPushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.start_push_button = null;
    target.stop_push_button = null;
    target.live_theme_tv = null;
    target.commentListView = null;

    view2131298201.setOnClickListener(null);
    view2131298201 = null;
    view2131298202.setOnClickListener(null);
    view2131298202 = null;
    view2131298203.setOnClickListener(null);
    view2131298203 = null;
    view2131298204.setOnClickListener(null);
    view2131298204 = null;
  }
}
