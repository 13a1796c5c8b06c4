/*
 * Hosts two tabs, 改画 and 动态, above one container, and swaps a CorrectListFragment and a
 * DynamicListFragment by hiding and showing them in a single fragment transaction. Tab taps,
 * EventBus events and the startup call in setTab all go through showFragment, which creates each
 * fragment the first time its tab is shown. A badge counts new 动态 items while that tab is not
 * current. The badge is cleared, and the feed reloaded, when the user switches to that tab. The
 * window keeps the screen on, and the EventBus registration made in onCreate is undone in
 * onDestroy.
 */
package com.app.meiyuan.ui.correct;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.account.DynamicRefreshEvent;
import com.app.meiyuan.account.RemarkTurnEvent;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.TabsEnity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 改画Activity Fragment版
 */
@Deprecated
public class RemarkActivity extends BaseActivity implements View.OnClickListener {

    private CommonTabLayout tab_correct_work;
    private RelativeLayout rl_title;
    /**
     * Array order fixes the tab positions: 0 is the correction list and 1 the dynamic feed.
     * showFragment, the event handlers and setTab all hard-code these numbers.
     */
    private String[] mTitles = {"改画", "动态"};
    private ArrayList<CustomTabEntity> tabEntitys;
    /**
     * Both fragment fields stay null until their tab is first shown or restartFragment finds an
     * existing fragment by tag; null means the fragment still has to be added.
     */
    private CorrectListFragment correctListFragment;
    private DynamicListFragment dynamicListFragment;
    /**
     * Badge for new 动态 items; the DynamicRefreshEvent handler shows it and dismissDynamicNum hides
     * it again.
     */
    private TextView dynamic_new_num;
    //传递页面，默认内容0
    private int initPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_correct_work);
        // The list must exist before setTab fills it, and initView must run before initEvent and
        // setTab, which use the views it looks up.
        tabEntitys = new ArrayList<>();
        initView();
        initEvent();
        setTab();
        // Registration comes last, so no event can reach the handlers before the tab strip and the
        // first fragment are set up.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(final RemarkTurnEvent bean) {

        // Moves the tab indicator and swaps the fragment in one step so the selected tab and the
        // visible fragment agree; a currentTab other than 0 or 1 leaves both fragments hidden by
        // showFragment.
        tab_correct_work.setCurrentTab(bean.currentTab);
        showFragment(bean.currentTab);

    }

    @Subscribe
    public void onEvent(DynamicRefreshEvent event) {
        // The badge is raised only while another tab is current; on tab 1 the feed is already in
        // view.
        if (tab_correct_work.getCurrentTab() != 1) {
            dynamic_new_num.setVisibility(View.VISIBLE);
            dynamic_new_num.setText(event.getDynamicNumber());
        }
    }

    public void checkTab(int position) {
    }


    private void initView() {
        dynamic_new_num = (TextView) findViewById(R.id.dynamic_new_num);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        tab_correct_work = (CommonTabLayout) findViewById(R.id.tab_correct_work);
    }

    private void initEvent() {
        rl_title.setOnClickListener(this);
        tab_correct_work.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showFragment(position);
                // Opening tab 1 while the badge shows clears it and asks the feed to reload.
                if (position == 1 && dynamic_new_num.getVisibility() == View.VISIBLE) {
                    dismissDynamicNum();
                }
            }

            @Override
            public void onTabReselect(int position) {
                // Tapping the already selected 改画 tab toggles the correction list's drop-down
                // menu, closing it if open and opening it otherwise; nothing happens while that
                // menu is null.
                if (position == 0) {
                    if (correctListFragment.mDropDownMenu != null) {
                        if (correctListFragment.mDropDownMenu.isShowing()) {
                            correctListFragment.mDropDownMenu.closeMenu();
                        } else {
                            correctListFragment.mDropDownMenu.show();
                        }
                    }
                }
            }
        });
    }

    private void showFragment(int position) {
        // Every existing fragment is hidden first and then one is added or shown, so at most one
        // is visible; all steps commit together at the end.
        FragmentTransaction fragment = getSupportFragmentManager().beginTransaction();
        hideFragments(fragment);
        switch (position) {
            case 0:
                MobclickAgent.onEvent(RemarkActivity.this, "into_correctList");
                if (correctListFragment == null) {
                    correctListFragment = new CorrectListFragment();
                    // The tag must match the one restartFragment looks up, or a re-created
                    // activity would add a second copy.
                    fragment.add(R.id.fl_change, correctListFragment, "correctListFragment");
                } else {
                    fragment.show(correctListFragment);
                }
                break;
            case 1:
                UMEventActionUtils.uMEventAction(this, "browse_dynamic_page");
                if (dynamicListFragment == null) {
                    dynamicListFragment = new DynamicListFragment();
                    fragment.add(R.id.fl_change, dynamicListFragment, "dynamicListFragment");
                } else {
                    fragment.show(dynamicListFragment);
                }
                break;
            default:
                break;
        }
        fragment.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        // The null checks cover tabs that have not been opened yet.
        if (correctListFragment != null) transaction.hide(correctListFragment);
        if (dynamicListFragment != null) transaction.hide(dynamicListFragment);
    }

    private void setTab() {
        int icon1 = 0;
        int icon2 = 0;
        // Only tab 0 gets the two arrow drawables passed to TabsEnity; tab 1 is passed 0 for both,
        // and setIconGravity places icons to the right of the text.
        for (int i = 0; i < mTitles.length; i++) {
            if (i == 0) {
                icon1 = R.drawable.ic_jiantou_h2;
                icon2 = R.drawable.ic_jiantou_n;
            } else {
                icon1 = 0;
                icon2 = 0;
            }
            tabEntitys.add(new TabsEnity(mTitles[i], icon1, icon2));
        }
        tab_correct_work.setTabData(tabEntitys);
        tab_correct_work.setIconGravity(Gravity.RIGHT);
        tab_correct_work.setIconVisible(true);
        tab_correct_work.setTextSelectColor(getResources().getColor(R.color.color_black_333333)); //选中时的字体颜色
        tab_correct_work.setTextUnselectColor(getResources().getColor(R.color.color_grey_999999)); //未选中时的字体颜色
        tab_correct_work.setTextSelectsize(17); //设置选中 字体大小
        tab_correct_work.setTextsize(15); //设置未选择 字体大小
        tab_correct_work.setTextSelectsize(16); //设置选中 字体大小
        tab_correct_work.setTextBold(true);
        tab_correct_work.setIndicatorHeight(4);
        tab_correct_work.setIndicatorWidth(54);//宽度设置54
        tab_correct_work.setIndicatorAnimEnable(false);//去除动画
        // Selects initPosition, which is 0 unless restartFragment changed it. The showFragment
        // call that follows adds that first fragment to fl_change.
        tab_correct_work.setCurrentTab(initPosition);
        showFragment(initPosition);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_title:
                // Tapping the title bar only closes an open drop-down menu and never opens one.
                if (correctListFragment.mDropDownMenu != null) {
                    if (correctListFragment.mDropDownMenu.isShowing()) {
                        correctListFragment.mDropDownMenu.closeMenu();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        releaseLocalWakeLock();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The selected tab index is the only state this activity adds to the bundle.
        outState.putInt("position", tab_correct_work.getCurrentTab());
    }

    @Override
    protected void restartFragment(int position) {
        super.restartFragment(position);
        // Re-binds the fields to fragments the fragment manager already holds, found by the tags
        // showFragment adds them under; without this showFragment would see null and add
        // duplicates. initPosition becomes the tab that setTab opens.
        correctListFragment = (CorrectListFragment) getSupportFragmentManager().findFragmentByTag("correctListFragment");
        dynamicListFragment = (DynamicListFragment) getSupportFragmentManager().findFragmentByTag("dynamicListFragment");
        initPosition = position;
    }

    public void dismissDynamicNum() {
        // Clears and hides the badge, then reloads the feed through sendListRequest(false, "") if
        // that fragment already exists.
        dynamic_new_num.setText("");
        dynamic_new_num.setVisibility(View.GONE);
        if (dynamicListFragment != null) {
            dynamicListFragment.sendListRequest(false, "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the base class's getLocalWakeLock on each resume; onDestroy calls
        // releaseLocalWakeLock.
        getLocalWakeLock();
    }
}
