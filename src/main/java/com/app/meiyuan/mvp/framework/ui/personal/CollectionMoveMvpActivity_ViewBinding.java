/*
 * Binds the move screen's views to fields of CollectionMoveMvpActivity and sends clicks on four
 * views to its onClicks method: the select-all row, the selected-count text, the back icon and the
 * cancel icon. The constructor looks each view up under one root and keeps the four clickable
 * views in fields. unbind nulls the activity's bound fields and detaches those four listeners, and
 * it can succeed only once.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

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

public class CollectionMoveMvpActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a null value means the binding has already been released.
   */
  private CollectionMoveMvpActivity target;

  /**
   * Each of these four fields holds one clickable view only so that unbind can remove its
   * listener.
   */
  private View view2131296788;

  private View view2131296789;

  private View view2131297546;

  private View view2131297545;

  @UiThread
  public CollectionMoveMvpActivity_ViewBinding(CollectionMoveMvpActivity target) {
    // Searches the activity's window decor view, so the activity's layout must already contain
    // every required id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionMoveMvpActivity_ViewBinding(final CollectionMoveMvpActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw with the field name when an id is missing or the view has the wrong
    // type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'titleTv'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.collection_detail_list_view, "field 'xRecyclerView'", XRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.collection_move_selected_all_llt, "field 'selectedAllView' and method 'onClicks'");
    // The select-all row is stored as a plain View, so no cast is needed before giving it a
    // listener.
    target.selectedAllView = view;
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.selectedAllImv = Utils.findRequiredViewAsType(source, R.id.collection_move_selected_all_imv, "field 'selectedAllImv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.collection_move_selected_num_tv, "field 'selectedNumTv' and method 'onClicks'");
    target.selectedNumTv = Utils.castView(view, R.id.collection_move_selected_num_tv, "field 'selectedNumTv'", TextView.class);
    view2131296789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // The back and cancel icons are bound only for clicks and have no activity field. onClicks
    // tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onClicks'");
    view2131297546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_bar_cancel, "method 'onClicks'");
    view2131297545 = view;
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
    CollectionMoveMvpActivity target = this.target;
    // Nulling target right after this check makes a repeated unbind throw instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.xRecyclerView = null;
    target.emptyView = null;
    target.selectedAllView = null;
    target.selectedAllImv = null;
    target.selectedNumTv = null;

    // Detaching listeners releases the anonymous listeners' references to the activity.
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
    view2131297545.setOnClickListener(null);
    view2131297545 = null;
  }
}
