/*
 * Shows a grid of home classify items, filled by HomeClassifyAdapter1, inside the layout this
 * fragment names. onCreateView binds the grid and bottom line fields and keeps the binding in
 * unbinder, and onAfterSetView gives the grid its adapter. onDestroyView unregisters that adapter
 * from the default EventBus and then releases the bindings.
 */
package com.app.meiyuan.mvp.framework.ui.classify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.HomeClassifyAdapter1;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.widgets.GrapeGridView;

import org.greenrobot.eventbus.EventBus;

public class ClassifyFragment1 extends BaseFragment {

    @BindView(R.id.classify_gridview)
    GrapeGridView classifyGridview;

    /**
     * Holds the binding from onCreateView so onDestroyView can clear the view fields; unbinding a
     * second time throws.
     */
    Unbinder unbinder;

    @BindView(R.id.bottom_line)
    View bottomLine;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_topclassify;
    }

    @Override
    protected void onAfterSetView(View rootView) {
        super.onAfterSetView(rootView);
        HomeClassifyAdapter1 adapter = new HomeClassifyAdapter1(getContext());
        classifyGridview.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The grid's adapter registered itself on the bus when this view was made.
        EventBus.getDefault().unregister(classifyGridview.getAdapter());
        // Unbinding sets classifyGridview to null, so it has to run after the unregister call
        // above, which still reads the grid's adapter.
        unbinder.unbind();
    }
}
