/*
 * Gives BaseFragment its layout resource and shows a progress dialog once the root view is set.
 * The annotated fields and the click method are filled in and wired by
 * PlanItemFaceListFragment_ViewBinding.
 */
package com.app.meiyuan.mvp.framework.ui.plan;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 计划模块,习题页面,待批作业列表页面
 */

public class PlanItemFaceListFragment extends BaseFragment {
    /**
     * These fields are assigned during binding and set back to null on unbind, so they are valid
     * only between those two steps.
     */
    @BindView(R.id.lv_correct_work)
    XRecyclerView correctListView;
    @BindView(R.id.empty)
    View emptyView;

    private void initView() {
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_plan_correct_ability_layout;
    }

    @Override
    protected void onAfterSetView(View rootView) {
        showProgressDialog();
    }

    private void sendRequest() {
    }

    @OnClick(R.id.empty_to_correct_tv)
    void onToCorrectClick() {
    }
}
