/*
 * Fills the review fragment's list and empty-view fields from a root view the caller supplies, and
 * clears them on unbind. A missing id fails during construction.
 */
package com.app.meiyuan.mvp.framework.ui.tutoring;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TutoringTeacherPingjiaFragment_ViewBinding implements Unbinder {
    private TutoringTeacherPingjiaFragment target;

    @UiThread
    public TutoringTeacherPingjiaFragment_ViewBinding(TutoringTeacherPingjiaFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pinglun_recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
        // The empty view is bound as a plain View, so it may be any view class in the layout.
        target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulls target first, so a second call throws. Clearing the fields lets the fragment
        // outlive its views.
        TutoringTeacherPingjiaFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.emptyView = null;
    }
}
