/*
 * Shows the course badges passed under "badge_data" in a grid: after the view is set it reads that
 * CourseBadgeBean and binds its list to the GridView through a BadgeLessonListAdapter.
 */
package com.app.meiyuan.mvp.framework.ui.badge;

import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.adapter.BadgeLessonListAdapter;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.bean.BadgeListBean;

public class FragmentBadgeItemLesson extends BaseFragment {
    @BindView(R.id.badge_content_gv)
    GridView contentGv;
    private BadgeLessonListAdapter adapter;
    private BadgeListBean.DataBeanX.CourseBadgeBean lessonBadge;

    private void getArgumentData() {
        lessonBadge = (BadgeListBean.DataBeanX.CourseBadgeBean) getArguments().get("badge_data");
    }

    @Override
    protected void onAfterSetView(View view) {
        // The argument must be read before loadData uses lessonBadge; without a "badge_data" entry
        // of this type, the cast or the getList call fails.
        getArgumentData();
        loadData();
    }


    private void loadData() {
        adapter = new BadgeLessonListAdapter(getContext(), lessonBadge.getList());
        contentGv.setAdapter(adapter);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_badge_item_lesson_layout;
    }


}
