/*
 * Links FindSchoolContentBySchoolFragment to its layout. The constructor looks up each required
 * view by id into the fragment's fields and sends clicks on the three filter bars to its onClick;
 * unbind undoes both. Utils.findRequiredView and findRequiredViewAsType throw if a view is missing
 * or of the wrong type, naming the quoted field or method in the message. The three bar views are
 * kept only so unbind can remove their listeners.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FindSchoolContentBySchoolFragment_ViewBinding implements Unbinder {
    private FindSchoolContentBySchoolFragment target;

    private View lyChoose1View;
    private View lyChoose2View;
    private View lyChoose3View;

    @UiThread
    public FindSchoolContentBySchoolFragment_ViewBinding(FindSchoolContentBySchoolFragment target, View source) {
        this.target = target;

        target._top_choose_view = Utils.findRequiredView(source, R.id._top_choose_view, "field '_top_choose_view'");
        target.studio_list = Utils.findRequiredViewAsType(source, R.id.studio_list, "field 'studio_list'", XRecyclerView.class);
        target.tv_change_1 = Utils.findRequiredViewAsType(source, R.id.tv_material_change_1, "field 'tv_change_1'", TextView.class);
        target.tv_change_2 = Utils.findRequiredViewAsType(source, R.id.tv_material_change_2, "field 'tv_change_2'", TextView.class);
        target.tv_change_3 = Utils.findRequiredViewAsType(source, R.id.tv_material_change_3, "field 'tv_change_3'", TextView.class);
        target.iv_arrow1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_1, "field 'iv_arrow1'", ImageView.class);
        target.iv_arrow2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_2, "field 'iv_arrow2'", ImageView.class);
        target.iv_arrow3 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_3, "field 'iv_arrow3'", ImageView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        View view;
        view = Utils.findRequiredView(source, R.id.ly_choose_1, "method 'onClick'");
        lyChoose1View = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap on a bar runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_choose_2, "method 'onClick'");
        lyChoose2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_choose_3, "method 'onClick'");
        lyChoose3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FindSchoolContentBySchoolFragment target = this.target;
        // target is cleared first, so a second unbind throws IllegalStateException instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's null checks on tv_change_2 and emptyView rely on these fields being null
        // to skip responses that arrive after unbinding.
        target._top_choose_view = null;
        target.studio_list = null;
        target.tv_change_1 = null;
        target.tv_change_2 = null;
        target.tv_change_3 = null;
        target.iv_arrow1 = null;
        target.iv_arrow2 = null;
        target.iv_arrow3 = null;
        target.emptyView = null;

        // Removing the listeners drops their references to the fragment held by the bar views.
        lyChoose1View.setOnClickListener(null);
        lyChoose1View = null;
        lyChoose2View.setOnClickListener(null);
        lyChoose2View = null;
        lyChoose3View.setOnClickListener(null);
        lyChoose3View = null;
    }
}
