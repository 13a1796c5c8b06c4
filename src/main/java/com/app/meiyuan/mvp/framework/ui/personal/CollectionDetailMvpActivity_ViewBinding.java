/*
 * Binds the collection detail screen's views to fields of CollectionDetailMvpActivity and sends
 * clicks on the head user name and head user icon to its onClicks method. The constructor looks up
 * each view under one root view, assigns it to the activity, and keeps the two clickable views in
 * their own fields. unbind later nulls every activity field it set and detaches those two
 * listeners. The constructor must run before unbind, and unbind may succeed only once per
 * instance.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CollectionDetailMvpActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks the binding as already released.
   */
  private CollectionDetailMvpActivity target;

  /**
   * Kept only so unbind can detach the click listener from the user name view.
   */
  private View view2131296774;

  /**
   * Kept only so unbind can detach the click listener from the user icon view.
   */
  private View view2131296772;

  @UiThread
  public CollectionDetailMvpActivity_ViewBinding(CollectionDetailMvpActivity target) {
    // Uses the activity's window decor view as the search root, so every required id must exist in
    // the layout the activity has already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionDetailMvpActivity_ViewBinding(final CollectionDetailMvpActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing or the
    // view has the wrong type, so a layout change shows up here at bind time rather than later as
    // a null field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.bar_title_tv, "field 'titleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentNumTv = Utils.findRequiredViewAsType(source, R.id.collection_detail_content_num, "field 'contentNumTv'", TextView.class);
    target.lookNumTv = Utils.findRequiredViewAsType(source, R.id.collection_detail_look_num, "field 'lookNumTv'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.collection_detail_top_view, "field 'topView'");
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.collection_detail_list_view, "field 'xRecyclerView'", XRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.headView = Utils.findRequiredView(source, R.id.collection_head_view, "field 'headView'");
    target.headUserInfoView = Utils.findRequiredView(source, R.id.collection_head_user_info_view, "field 'headUserInfoView'");
    // This view both fills a field and takes a click listener, so it is found once as a plain View
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.collection_head_user_name_tv, "field 'headUserNameTv' and method 'onClicks'");
    target.headUserNameTv = Utils.castView(view, R.id.collection_head_user_name_tv, "field 'headUserNameTv'", TextView.class);
    view2131296774 = view;
    // The debouncing listener passes the clicked view to onClicks, which lets the activity tell
    // the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_head_user_imv, "field 'headUserIconImv' and method 'onClicks'");
    target.headUserIconImv = Utils.castView(view, R.id.collection_head_user_imv, "field 'headUserIconImv'", ImageView.class);
    view2131296772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.headConcernImv = Utils.findRequiredViewAsType(source, R.id.collection_head_about_tv, "field 'headConcernImv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionDetailMvpActivity target = this.target;
    // Taking target into a local and nulling the field first makes any second unbind call throw
    // before it touches released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.toolbar = null;
    target.contentNumTv = null;
    target.lookNumTv = null;
    target.topView = null;
    target.xRecyclerView = null;
    target.emptyView = null;
    target.headView = null;
    target.headUserInfoView = null;
    target.headUserNameTv = null;
    target.headUserIconImv = null;
    target.headConcernImv = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
  }
}
