/*
 * Hosts two IncomeLessonListFragment tabs in a pager under a SlidingTabLayout, the first given
 * type 0 and the second type 1. startAction builds the fragments, gives each its arguments before
 * they are attached, then hands pager, titles and fragments to setViewPager and styles the tabs.
 * The title bar back button finishes the activity.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.widgets.HackyViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class IncomeListMvpActivity extends BaseActivity {
    @BindView(R.id.tv_titlebar_title)
    TextView titleTv;
    @BindView(R.id.income_tab_layout)
    SlidingTabLayout lessonTopTabView;
    @BindView(R.id.income_content_view_pager)
    HackyViewPager lessonContentViewPager;
    /**
     * Titles are index-aligned with tabContentFragments: index 0 is the type 0 fragment and index
     * 1 the type 1 fragment.
     */
    private String[] tabTitle = {"课程提成", "礼物"};
    private ArrayList<Fragment> tabContentFragments = new ArrayList<>();

    @Override
    protected void startAction(Bundle savedInstanceState) {
        initFragment();
    }

    private void initFragment() {
        tabContentFragments.add(new IncomeLessonListFragment());
        tabContentFragments.add(new IncomeLessonListFragment());
        // Arguments are set right after construction and before setViewPager, so each fragment can
        // read its type in initView.
        Bundle bundleForLessonFragment = new Bundle();
        bundleForLessonFragment.putInt("type", 0);
        tabContentFragments.get(0).setArguments(bundleForLessonFragment);
        Bundle bundleForGiftFragment = new Bundle();
        bundleForGiftFragment.putInt("type", 1);
        tabContentFragments.get(1).setArguments(bundleForGiftFragment);
        // A limit of 3 is more than the two pages, so both fragments stay alive and keep their
        // loaded records when tabs switch.
        lessonContentViewPager.setOffscreenPageLimit(3);
        lessonTopTabView.setViewPager(lessonContentViewPager, tabTitle, this, tabContentFragments);
        lessonTopTabView.setTextSelectColor(getResources().getColor(R.color.color_black_333333));
        lessonTopTabView.setTextUnselectColor(getResources().getColor(R.color.color_grey_999999));
        lessonTopTabView.setTextsize(16f);
        lessonTopTabView.setIndicatorHeight(3);
        lessonTopTabView.setIndicatorWidth(60);
        // Both select and reselect simply move the pager to the tapped position.
        lessonTopTabView.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                lessonTopTabView.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {
                lessonTopTabView.setCurrentTab(position);
            }
        });
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_income_list_mvp;
    }

    @OnClick({R.id.iv_titlebar_back})
    public void onClicks(View view) {
        if (view.getId() == R.id.iv_titlebar_back) {
            finish();
        }
    }
}
