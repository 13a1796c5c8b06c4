/*
 * Hosts a single-tab screen whose only tab holds an ExamLessonFragment. In onCreate, setTitles
 * must run before initEvent, because initEvent builds the tab entries from mTitles, and setTitles
 * also shows the fragment for initPosition. Tab selection goes through showFragment, which hides
 * the existing fragment, then adds or shows the one for the position in one transaction. The
 * current tab index is saved with the instance state. restartFragment finds an existing fragment
 * by its tag, so showFragment shows that fragment instead of adding a new one.
 */
package com.app.meiyuan.mvp.framework.ui.lesson;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseAppCompatActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.TabsEnity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class ExamLessonActivity extends BaseAppCompatActivity {
    private AppBarLayout appBarLayout;
    private ImageView back_img;
    private CommonTabLayout tab_correct_work;
    private ExamLessonFragment videoFragment;
    /**
     * Tab shown first, which restartFragment can overwrite.
     */
    private int initPosition = 0;
    private String eventTag;
    private String[]                mTitles;
    private ArrayList<CustomTabEntity> tabEntitys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_lesson_layout);
        tabEntitys = new ArrayList<>();
        setTitles();
        setupToolbar();
        initView();
        initEvent();
        setTab();
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
    }

    private void initEvent() {
        tabEntitys.clear();
        for (int i = 0; i < mTitles.length; i++) {
            tabEntitys.add(new TabsEnity(mTitles[i], 0, 0));
        }

        tab_correct_work.setTabData(tabEntitys);
        tab_correct_work.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchFragment(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initView() {
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        tab_correct_work = (CommonTabLayout) findViewById(R.id.tab_fragment_material);
        back_img = (ImageView) findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setTab() {
        tab_correct_work.setTextSelectColor(getResources().getColor(R.color.color_black_333333));
        tab_correct_work.setTextUnselectColor(getResources().getColor(R.color.color_grey_999999));
        tab_correct_work.setTextSelectsize(17);
        tab_correct_work.setTextsize(15);
        tab_correct_work.setTextBold(false);
        // With a height of 0 no indicator line is visible, so only the text colour and size mark
        // the selected tab.
        tab_correct_work.setIndicatorHeight(0);
        tab_correct_work.setIndicatorWidth(60);
        tab_correct_work.setIndicatorAnimEnable(false);
        // Applied after setTabData in initEvent, so the tab exists when it is selected.
        tab_correct_work.setCurrentTab(initPosition);

    }

    public void setTitles()
    {
        mTitles = new String[]{"考试真题"};
        showFragment(initPosition);
    }
    private void switchFragment(int position) {
        showFragment(position);
    }
    private void showFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (position) {
            case 0:
                // The fragment is created and added only once, under the tag "videoFragment" that
                // restartFragment looks up; later calls only show it.
                if (videoFragment == null) {
                    videoFragment = new ExamLessonFragment();
                    transaction.add(R.id.material_content, videoFragment, "videoFragment");
                } else {
                    transaction.show(videoFragment);
                }
                // 跳转到指定viewpager
                if (!TextUtils.isEmpty(eventTag)) {
                    videoFragment.checkPager(Integer.parseInt(eventTag));
                    eventTag = null;
                }
                break;
        }
        // commitAllowingStateLoss lets the commit proceed even after the state has been saved, in
        // which case the change isn't kept if the activity is restored.
        transaction.commitAllowingStateLoss();
        if (position == 3) {
            appBarLayout.setExpanded(true);
        }
    }
    private void hideFragments(FragmentTransaction transaction) {
        if (videoFragment != null) {
            transaction.hide(videoFragment);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "position" so the selected tab can be restored.
        outState.putInt("position", tab_correct_work.getCurrentTab());
    }

    @Override
    protected void restartFragment(int initPosition) {
        super.restartFragment(initPosition);
        // Re-links the fragment manager's existing fragment so showFragment doesn't add a
        // duplicate.
        videoFragment = (ExamLessonFragment) getSupportFragmentManager().findFragmentByTag("videoFragment");
        this.initPosition = initPosition;
    }

}
