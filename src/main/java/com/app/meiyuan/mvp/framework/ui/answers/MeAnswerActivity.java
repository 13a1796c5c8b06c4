/*
 * Hosts the user's own questions ("我的提问") in two tabs, unanswered and answered, each a
 * MeAnswerFragment told which kind to load by an "is_answer" argument. startAction sets the bar
 * title, builds titles and fragments in initData, then hands them to the pager in drawTabContent.
 * drawTabContent relies on both arrays being filled first.
 */
package com.app.meiyuan.mvp.framework.ui.answers;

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

public class MeAnswerActivity extends BaseActivity {


    @BindView(R.id.app_bar_menu_title)
    TextView titleTv;
    @BindView(R.id.app_bar_menu_right)
    TextView rightTv;
    @BindView(R.id.answers_tab_layout)
    SlidingTabLayout answersTopTabView;
    @BindView(R.id.answers_content_view_pager)
    HackyViewPager answersContentViewPager;
    @BindView(R.id.answers_top_line_view)
    View topLineView;

    /**
     * Tab labels in the same order as tabContentFragments, so index 0 is the unanswered tab and
     * index 1 the answered one.
     */
    private String[] tabTitles;

    private ArrayList<Fragment> tabContentFragments = new ArrayList<>();

    @Override
    protected int setContentLayout() {
        return R.layout.activity_me_answer;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        titleTv.setText("我的提问");
        // The right-hand bar action has no use on this screen.
        rightTv.setVisibility(View.GONE);
        initData();
        drawTabContent();
    }

    private void initData() {
        tabTitles = new String[]{ "未回答","已回答"};
        answersTopTabView.setVisibility(View.VISIBLE);
        topLineView.setVisibility(View.VISIBLE);
        tabContentFragments.add(new MeAnswerFragment());
        tabContentFragments.add(new MeAnswerFragment());
        Bundle noAnserBundle = new Bundle();
        noAnserBundle.putBoolean("is_answer",false);
        // Arguments are attached right after construction and before the pager adds the fragments,
        // so each fragment's getIntentData sees its flag when its view is first created.
        tabContentFragments.get(0).setArguments(noAnserBundle);
        Bundle AnserYeBundle = new Bundle();
        AnserYeBundle.putBoolean("is_answer",true);
        tabContentFragments.get(1).setArguments(AnserYeBundle);
    }



    @OnClick(R.id.app_bar_menu_back)
    void onClicks(View v) {
        int vId = v.getId();
        // Only the back button is bound to this handler; it routes to onKeyBack.
        if (vId == R.id.app_bar_menu_back) {
            onKeyBack();
        }
    }

    private void drawTabContent() {
        // With only two pages, a limit of 2 keeps both fragments attached while switching tabs.
        answersContentViewPager.setOffscreenPageLimit(2);
        answersTopTabView.setViewPager(answersContentViewPager, tabTitles, this, tabContentFragments);
        // Selected and unselected text share one color, so only the indicator marks the current
        // tab.
        answersTopTabView.setTextSelectColor(getResources().getColor(R.color.color_black_333333));
        answersTopTabView.setTextUnselectColor(getResources().getColor(R.color.color_black_333333));
        answersTopTabView.setTextsize(15);
        answersTopTabView.setIndicatorHeight(3.0f);
        answersTopTabView.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Both callbacks simply move the pager to the tapped tab.
                answersTopTabView.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {
                answersTopTabView.setCurrentTab(position);
            }
        });
    }
}
