/*
 * Shows a single-tab lesson screen whose only content is one LessonFragment, with the tab titled
 * by the "title" intent extra. onCreate first builds the tab titles and shows the fragment, then
 * binds the views, fills the tab strip and styles it; setTitles must run before initEvent because
 * initEvent reads mTitles, and title must be read before both. showFragment is the one path that
 * adds or reveals the fragment, and it serves both tab clicks and CheckLessonTagEvent, which also
 * passes a page index on to the fragment. The activity stays registered with EventBus from
 * onCreate until onDestroy.
 */
package com.app.meiyuan.ui.lesson;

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
import com.app.meiyuan.account.CheckLessonTagEvent;
import com.app.meiyuan.base.BaseAppCompatActivity;
import com.app.meiyuan.ui.lesson.video.LessonFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.TabsEnity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LessonActivity extends BaseAppCompatActivity {

    /**
     * Tab title read from the "title" extra; it becomes the only entry of mTitles.
     */
    private String title;
    private LessonFragment videoFragment;

    private String[] mTitles;
    private AppBarLayout appBarLayout;
    private CommonTabLayout tab_correct_work;
    private ImageView back_img;

    private ArrayList<CustomTabEntity> tabEntitys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
        title = getIntent().getStringExtra("title");
        EventBus.getDefault().register(this);
        tabEntitys = new ArrayList<>();
        setTitles();
        setupToolbar();
        initView();
        initEvent();
        setTab();
    }

    /**
     * 显示toolbar.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // 去掉默认的标题
        getSupportActionBar().setTitle("");
    }

    /**
     * Page index from the last CheckLessonTagEvent, kept as text until showFragment hands it to
     * the fragment; null or empty means no jump is pending.
     */
    private String eventTag;

    /**
     * Runs on the posting thread under EventBus's default mode. For event.i of 2, eventTag becomes
     * "2", and showFragment(0) shows the fragment, calls checkPager(2) and clears eventTag, so
     * later tab clicks do not repeat the jump.
     */
    @Subscribe
    public void onEvent(CheckLessonTagEvent event) {
        eventTag = event.i + "";
        showFragment(0);
    }

    private void initEvent() {
        tabEntitys.clear();
        for (int i = 0; i < mTitles.length; i++) {
            String title = mTitles[i];
            if (i == 0) {
                tabEntitys.add(new TabsEnity(title, 0, 0));
            } else {
                tabEntitys.add(new TabsEnity(title, 0, 0));
            }
        }

        tab_correct_work.setTabData(tabEntitys);
        // Tab clicks go through switchFragment to showFragment; reselecting the current tab does
        // nothing.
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

        // Selected tabs use darker and larger text (17 against 15), and the zero indicator height
        // leaves the indicator with no height.
        tab_correct_work.setTextSelectColor(getResources().getColor(R.color.color_black_333333));
        tab_correct_work.setTextUnselectColor(getResources().getColor(R.color.color_grey_999999));
        tab_correct_work.setTextSelectsize(17);
        tab_correct_work.setTextsize(15);
        tab_correct_work.setTextBold(false);
        tab_correct_work.setIndicatorHeight(0);
        tab_correct_work.setIndicatorWidth(60);
        tab_correct_work.setIndicatorAnimEnable(false);
        // initPosition is 0 unless restartFragment has changed it.
        tab_correct_work.setCurrentTab(initPosition);
    }

    public void setTitles() {

        mTitles = new String[]{title};
        showFragment(initPosition);
    }


    /**
     * Tab to show first; setTitles and setTab read it, and restartFragment overwrites it.
     */
    private int initPosition = 0;

    private void switchFragment(int position) {
        showFragment(position);
    }

    /**
     * Hides every known fragment, then adds or shows the fragment for index. Only index 0 has a
     * fragment, so any other index leaves the content area empty. The fragment is added once under
     * the tag "videoFragment" and only shown after that, which keeps a single instance in
     * R.id.material_content.
     */
    private void showFragment(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragments(transaction);

        //讲解视频
        if (index == 0) {
            if (videoFragment == null) {
                videoFragment = new LessonFragment();
                transaction.add(R.id.material_content, videoFragment, "videoFragment");
            } else {
                transaction.show(videoFragment);
            }
            if (!TextUtils.isEmpty(eventTag)) {
                videoFragment.checkPager(Integer.parseInt(eventTag));
                eventTag = null;
            }
        }
        // commitAllowingStateLoss lets the transaction commit even after onSaveInstanceState, for
        // example when an event arrives while the activity is stopped, instead of throwing; a
        // change made then can be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
        if (index == 3) {
            appBarLayout.setExpanded(true);
        }
    }


    /**
     * 隐藏fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (null != videoFragment) {
            transaction.hide(videoFragment);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current tab under "position" alongside the base class state.
        outState.putInt("position", tab_correct_work.getCurrentTab());
    }

    @Override
    protected void restartFragment(int position) {
        super.restartFragment(position);
        // Picks up the fragment the framework restored under the "videoFragment" tag, so
        // showFragment shows that fragment instead of adding a second copy.
        videoFragment = (LessonFragment) getSupportFragmentManager()
                .findFragmentByTag("videoFragment");
        initPosition = position;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so EventBus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }

}
