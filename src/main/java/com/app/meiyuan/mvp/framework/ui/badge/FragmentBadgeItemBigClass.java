/*
 * Shows one group of live badges as a grid: once the view is ready it reads the badge bean passed
 * in the arguments under "badge_data" and hands its list to a BadgeLiveListAdapter on the bound
 * GridView.
 */
package com.app.meiyuan.mvp.framework.ui.badge;

import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.adapter.BadgeLiveListAdapter;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.bean.BadgeListBean;

public class FragmentBadgeItemBigClass extends BaseFragment{
    @BindView(R.id.badge_content_gv)
    GridView contentGv;
    private BadgeLiveListAdapter adapter;
    private BadgeListBean.DataBeanX.LiveBadgeBean liveBadge;

    private void getArgumentData(){
        liveBadge = (BadgeListBean.DataBeanX.LiveBadgeBean) getArguments().get("badge_data");
    }

    @Override
    protected void onAfterSetView(View view) {
        // Arguments must be read first because loadData dereferences liveBadge; a missing bundle
        // or key ends in a NullPointerException.
        getArgumentData();
        loadData();
    }


    private void loadData() {
        adapter = new BadgeLiveListAdapter(getContext(),liveBadge.getList());
        contentGv.setAdapter(adapter);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_badge_item_face_layout;
    }
}
