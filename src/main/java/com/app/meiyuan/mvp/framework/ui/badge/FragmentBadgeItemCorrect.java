/*
 * Builds a list of titled grids for correction badges. After reading the bean passed under
 * "badge_data", it inflates one section for each entry of its data. It sets the entry's name as
 * the section title, fills the section's grid through a BadgeCorrectListAdapter, and then appends
 * the section to the bound container.
 */
package com.app.meiyuan.mvp.framework.ui.badge;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.adapter.BadgeCorrectListAdapter;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.bean.BadgeListBean;

public class FragmentBadgeItemCorrect extends BaseFragment {
    @BindView(R.id.badge_content_view)
    LinearLayout badgeContentView;
    private BadgeListBean.DataBeanX.CorrectBadgeBean correctBadge;

    private void getArgumentData(){
        correctBadge = (BadgeListBean.DataBeanX.CorrectBadgeBean) getArguments().get("badge_data");
    }

    @Override
    protected void onAfterSetView(View view) {
        getArgumentData();
        loadData();
    }

    private void loadData() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Sections are added in the order of getData(); an empty list leaves the container empty,
        // and running this again would append a second set.
        for (BadgeListBean.DataBeanX.CorrectBadgeBean.DataBean dataBean : correctBadge.getData()) {
            String name = dataBean.getName();
            BadgeCorrectListAdapter adapter = new BadgeCorrectListAdapter(getContext(), dataBean.getCatalog());
            // The adapter receives the entry's subid as its catalog id, alongside the entry's
            // catalogs.
            adapter.setF_catalog_id(dataBean.getSubid());
            View view = inflater.inflate(R.layout.badge_item_correct_layout, null);
            TextView badgeTitleTv = (TextView) view.findViewById(R.id.badge_title_tv);
            GridView badgeContentGv = (GridView) view.findViewById(R.id.badge_content_gv);
            badgeTitleTv.setText(name);
            badgeContentGv.setAdapter(adapter);
            badgeContentView.addView(view);
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_badge_item_correct_layout;
    }
}
