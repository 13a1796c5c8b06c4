/*
 * Hosts a single "免费课程" tab above a container that holds one FreeLessonFragment. onCreate first
 * builds the titles and shows the fragment for initPosition, which happens before initView; this
 * works because position 0 never touches appBarLayout. It then fills and styles the tab bar.
 * showFragment hides the fragment, then either adds it on first use or shows it again, all in one
 * transaction. onSaveInstanceState stores the current tab, and restartFragment recovers the
 * fragment by its tag and sets initPosition.
 */
package com.app.meiyuan.mvp.framework.ui.lesson;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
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

public class FreeLessonActivity extends BaseAppCompatActivity {
    private CommonTabLayout tab_correct_work;
    private String[] mTitles;
    private AppBarLayout appBarLayout;

    private ArrayList<CustomTabEntity> tabEntitys;
    private FreeLessonFragment videoFragment;
    /**
     * Tab shown at start; only restartFragment changes it.
     */
    private int initPosition = 0;
    private ImageView back_img;
    /**
     * When non-empty, showFragment parses it with Integer.parseInt, so it must be decimal text
     * such as "2"; it is cleared after use so it applies only once.
     */
    private String eventTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_lesson_layout);
        tabEntitys = new ArrayList<>();

        // setTitles must come before initEvent because mTitles supplies the tab entries.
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
            // Each title becomes a tab with no icons (both icon ids 0).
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
        tab_correct_work.setTextSelectsize((float) 17);
        tab_correct_work.setTextsize((float) 15);
        tab_correct_work.setTextBold(false);
        tab_correct_work.setIndicatorHeight((float) 0);
        tab_correct_work.setIndicatorWidth((float) 60);
        tab_correct_work.setIndicatorAnimEnable(false);
        tab_correct_work.setCurrentTab(initPosition);
    }

    public void setTitles() {
        mTitles = new String[]{"免费课程"};
        showFragment(initPosition);
    }

    private void switchFragment(int position) {
        showFragment(position);
    }

    private void showFragment(int position) {
        FragmentManager fManager = getSupportFragmentManager();
        FragmentTransaction fTransaction = fManager.beginTransaction();
        hideFragments(fTransaction);

        // Only position 0 has a fragment; any other position just hides it.
        if (position == 0) {
            if (videoFragment == null) {
                videoFragment = new FreeLessonFragment();
                // The "videoFragment" tag is the one restartFragment uses to find the fragment
                // again.
                fTransaction.add(R.id.material_content, videoFragment, "videoFragment");
            } else {
                fTransaction.show(videoFragment);
            }
            if (!TextUtils.isEmpty(eventTag)) {
                videoFragment.checkPager(Integer.parseInt(eventTag));
                eventTag = null;
            }
        }
        // commitAllowingStateLoss lets the change go through even after the state is saved, though
        // the change may then be lost on restore.
        fTransaction.commitAllowingStateLoss();
        if (position == 3) {
            appBarLayout.setExpanded(true);
        }
    }

    private void hideFragments(FragmentTransaction fTransaction) {
        if (videoFragment != null) {
            fTransaction.hide(videoFragment);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the tab index under "position".
        outState.putInt("position", tab_correct_work.getCurrentTab());
    }


    @Override
    protected void restartFragment(int position) {
        super.restartFragment(position);
        FragmentManager fManager = getSupportFragmentManager();
        // The lookup returns null if no fragment was added, and showFragment then creates a new
        // one.
        videoFragment = (FreeLessonFragment) fManager.findFragmentByTag("videoFragment");
        initPosition = position;
    }
}
