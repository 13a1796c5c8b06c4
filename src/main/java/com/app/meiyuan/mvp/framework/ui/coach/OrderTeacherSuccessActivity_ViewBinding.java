/*
 * Binds OrderTeacherSuccessActivity's four views by id and sends clicks on the back arrow and the
 * return link to its onClick through debouncing listeners. unbind clears the fields and detaches
 * both listeners.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class OrderTeacherSuccessActivity_ViewBinding implements Unbinder {
  private OrderTeacherSuccessActivity target;

  private View titlebarBackView;

  private View returnPageView;

  @UiThread
  public OrderTeacherSuccessActivity_ViewBinding(OrderTeacherSuccessActivity target) {
    // The one-argument form searches from the window's decor view, which covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderTeacherSuccessActivity_ViewBinding(final OrderTeacherSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onClick'");
    target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    // The clickable views are kept so that unbind can remove their listeners.
    titlebarBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks until the main thread has
    // handled the first one, so a double tap does not post the event twice or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_page_tv, "field 'returnPageTv' and method 'onClick'");
    target.returnPageTv = Utils.castView(view, R.id.return_page_tv, "field 'returnPageTv'", TextView.class);
    returnPageView = view;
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
    OrderTeacherSuccessActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitlebarBack = null;
    target.title = null;
    target.orderTimeTv = null;
    target.returnPageTv = null;

    // The listeners hold a reference to target, so they are detached so the views no longer point
    // to the activity.
    titlebarBackView.setOnClickListener(null);
    titlebarBackView = null;
    returnPageView.setOnClickListener(null);
    returnPageView = null;
  }
}
