/*
 * Fills LiveCatalogFragment's five view fields from an inflated root view and clears them again on
 * unbind. The constructor looks up each field with Utils.findRequiredViewAsType, which fails if
 * the id is absent or the view has another type. unbind nulls the same five fields and works only
 * once.
 */
package com.app.meiyuan.mvp.framework.ui.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class LiveCatalogFragment_ViewBinding implements Unbinder {
  private LiveCatalogFragment target;

  @UiThread
  public LiveCatalogFragment_ViewBinding(LiveCatalogFragment target, View source) {
    this.target = target;

    target.catalogRecyclerView = Utils.findRequiredViewAsType(source, R.id.catalog_recycler_view, "field 'catalogRecyclerView'", XRecyclerView.class);
    target.catalogLayout = Utils.findRequiredViewAsType(source, R.id.catalog_layout, "field 'catalogLayout'", LinearLayout.class);
    target.questionRecyclerView = Utils.findRequiredViewAsType(source, R.id.question_recycler_view, "field 'questionRecyclerView'", XRecyclerView.class);
    target.lookQuestionMore = Utils.findRequiredViewAsType(source, R.id.look_question_more, "field 'lookQuestionMore'", TextView.class);
    target.questionLayout = Utils.findRequiredViewAsType(source, R.id.question_layout, "field 'questionLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCatalogFragment target = this.target;
    // A second call throws, because the first call sets target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view references lets the old views be freed while the fragment object itself
    // lives on.
    target.catalogRecyclerView = null;
    target.catalogLayout = null;
    target.questionRecyclerView = null;
    target.lookQuestionMore = null;
    target.questionLayout = null;
  }
}
