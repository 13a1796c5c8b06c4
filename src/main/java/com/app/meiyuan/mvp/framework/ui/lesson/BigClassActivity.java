/*
 * Hosts a course screen with a tab bar and a single BigClassFragment placed in
 * R.id.material_content. onCreate builds the title array and shows the fragment, then sets up the
 * toolbar, finds the views, loads the tab data and listener, and finally styles the tabs and
 * selects initPosition. Selecting a tab goes through switchFragment to showFragment. showFragment
 * hides every fragment it knows of, then adds or shows the chosen one under the tag
 * "videoFragment". restartFragment recovers that fragment by the same tag.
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

/**
 * 课程
 */
public class BigClassActivity extends BaseAppCompatActivity {

    private ImageView back_img;
    private String[] mTitles;


    private CommonTabLayout tab_correct_work;

    private AppBarLayout appBarLayout;

    private BigClassFragment videoFragment;


    private ArrayList<CustomTabEntity> tabEntitys;


    /**
     * Tab to select and fragment to show at start. restartFragment overwrites it with the position
     * it receives.
     */
    private int initPosition = 0;

    /**
     * When non-empty, showFragment parses it as an integer page index for the fragment and then
     * clears it, so it is applied only once.
     */
    private String eventTag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_class_lesson_layout);

        tabEntitys = new ArrayList<>();

        // setTitles must come before initEvent, which builds one tab entity per title. It shows
        // the first fragment before the views are found, which works because showFragment only
        // touches appBarLayout for position 3.
        setTitles();
        setupToolbar();
        initView();
        initEvent();
        // Runs last, so the tabs already hold data from initEvent when the current tab is set.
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
            public void onClick(View view) {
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
        tab_correct_work.setIndicatorHeight(0);
        tab_correct_work.setIndicatorWidth(60);
        tab_correct_work.setIndicatorAnimEnable(false);

        tab_correct_work.setCurrentTab(initPosition);
    }

    public void setTitles() {
        mTitles = new String[]{"大班课"};
        showFragment(initPosition);
    }


    private void switchFragment(int position) {
        showFragment(position);
    }

    private void showFragment(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 开启Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 想要显示一个Fragment,先隐藏所有Fragment
        hideFragments(transaction);
        switch (position) {
            case 0:
                // The first display creates and adds the fragment, and later calls only show it,
                // so repeated tab selections never add a second instance.
                if (videoFragment == null) {
                    videoFragment = new BigClassFragment();
                    transaction.add(R.id.material_content, videoFragment, "videoFragment");
                } else {
                    transaction.show(videoFragment);
                }
                if (!TextUtils.isEmpty(eventTag)) {
                    videoFragment.checkPager(Integer.parseInt(eventTag));
                    eventTag = null;
                }
                break;
            default:
                break;
        }

        // commitAllowingStateLoss commits even after the state has been saved instead of throwing.
        // The change may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
        if (position == 3) {
            //在界面切换时展开AppBarLayout
            appBarLayout.setExpanded(true);
        }
    }

    /**
     * Hides each fragment created so far. With only videoFragment, that is a single hide, skipped
     * while it is still null.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (videoFragment != null) {
            transaction.hide(videoFragment);
        }
    }

    // 确保在关闭Activity时能保存当前的状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", tab_correct_work.getCurrentTab());
    }

    @Override
    protected void restartFragment(int position) {
        super.restartFragment(position);
        // After re-creation the fragment manager may already hold the fragment under
        // "videoFragment". Taking that reference makes showFragment show it instead of adding
        // another.
        videoFragment = (BigClassFragment) getSupportFragmentManager().findFragmentByTag("videoFragment");
        initPosition = position;
    }
}
