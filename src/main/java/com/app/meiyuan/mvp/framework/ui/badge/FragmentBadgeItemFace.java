/*
 * Shows the coach badges passed under "badge_data" in a grid: once the view is set it casts that
 * argument to CoachBadgeBean and gives its list to a BadgeFaceListAdapter.
 */
package com.app.meiyuan.mvp.framework.ui.badge;

import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.adapter.BadgeFaceListAdapter;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.bean.BadgeListBean;

public class FragmentBadgeItemFace extends BaseFragment{
    @BindView(R.id.badge_content_gv)
    GridView contentGv;
    private BadgeFaceListAdapter adapter;
    private BadgeListBean.DataBeanX.CoachBadgeBean faceBadge;

    private void getArgumentData(){
        faceBadge = (BadgeListBean.DataBeanX.CoachBadgeBean) getArguments().get("badge_data");
    }

    @Override
    protected void onAfterSetView(View view) {
        // Order matters: loadData reads faceBadge, which stays null until the arguments are read,
        // and it fails if they are missing.
        getArgumentData();
        loadData();
    }

    private void loadData() {
        adapter = new BadgeFaceListAdapter(getContext(),faceBadge.getList());
        contentGv.setAdapter(adapter);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_badge_item_face_layout;
    }
}
