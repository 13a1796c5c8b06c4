/*
 * Shows ranking lists in a three-tab pager for day, week and month; each page is a
 * CrunchiesListFragment given the same correcttype and its own ranktype of 1, 2 or 3. Callers
 * start it through the static startActivity overloads, which put correcttype and tabPosition into
 * the intent. onCreate reads them back and builds the fragments, then setTab binds the pager and
 * tabs and opens the requested page. Tab selections are logged as analytics events by index.
 */
package com.app.meiyuan.ui.correct.crunchies;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.widgets.HackyViewPager;
import com.flyco.tablayout.SlidingSubTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CrunchiesActivity extends BaseActivity {
    private SlidingSubTabLayout tab_crunchies;
    private HackyViewPager vp_crunchies;
    /**
     * Titles line up by index with mFragments and with the cases in uMSelector: 0 is day, 1 week
     * and 2 month.
     */
    private String[] mTitles = {"日榜", "周榜", "月榜"};
    private String correcttype;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private CrunchiesListFragment dayFragment;
    private CrunchiesListFragment weekFragment;
    private CrunchiesListFragment monthFragment;
    private int tabPosition = 0;

    /**
     * Opens the day tab, position 0, for the given type.
     */
    public static void startActivity(Context context, String correctType) {
        startActivity(context, correctType, 0);
    }

    /**
     * Opens the given tab with correcttype fixed to "4".
     */
    public static void startActivity(Context context, int position) {
        startActivity(context, "4", position);
    }

    public static void startActivity(Context context, String correctType, int position) {
        Intent intent = new Intent(context, CrunchiesActivity.class);
        intent.putExtra("correcttype", correctType);
        intent.putExtra("tabPosition", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_crunchies);
        // A missing extra yields null here, and that null is copied into every fragment's
        // arguments.
        correcttype = getIntent().getStringExtra("correcttype");
        tabPosition = getIntent().getIntExtra("tabPosition", 0);
        // initView has to run first because it fills mFragments, which setTab hands to the tab
        // layout.
        initView();
        setTab();
    }

    private void initView() {
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tab_crunchies = (SlidingSubTabLayout) findViewById(R.id.tab_layout);
        vp_crunchies = (HackyViewPager) findViewById(R.id.vp_crunchies);

        vp_crunchies.setOffscreenPageLimit(0);
        // Arguments are set before the fragments reach the pager, so each page has its type and
        // rank when it is created.
        dayFragment = new CrunchiesListFragment();
        Bundle dayBundle = new Bundle();
        dayBundle.putString("correcttype", correcttype);
        dayBundle.putString("ranktype", "1");
        dayFragment.setArguments(dayBundle);
        mFragments.add(dayFragment);
        weekFragment = new CrunchiesListFragment();
        Bundle weekBundle = new Bundle();
        weekBundle.putString("correcttype", correcttype);
        weekBundle.putString("ranktype", "2");
        weekFragment.setArguments(weekBundle);
        mFragments.add(weekFragment);
        monthFragment = new CrunchiesListFragment();
        Bundle monthBundle = new Bundle();
        monthBundle.putString("correcttype", correcttype);
        monthBundle.putString("ranktype", "3");
        monthFragment.setArguments(monthBundle);
        mFragments.add(monthFragment);

    }

    private void setTab() {
        vp_crunchies.setOffscreenPageLimit(4);
        // Binds the tab strip to the pager, with titles and fragments in the same order.
        tab_crunchies.setViewPager(vp_crunchies, mTitles, this, mFragments);
        tab_crunchies.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // Both handlers re-select the tab and log an event, so tapping the current tab
                // records another view.
                tab_crunchies.setCurrentTab(position);
                uMSelector(position);
            }

            @Override
            public void onTabReselect(int position) {
                tab_crunchies.setCurrentTab(position);
                uMSelector(position);
            }

            public void uMSelector(int i) {
                switch (i) {
                    case 0:
                        UMEventActionUtils.uMEventAction(CrunchiesActivity.this, "browse_bangdan_ribang");
                        break;
                    case 1:
                        UMEventActionUtils.uMEventAction(CrunchiesActivity.this, "browse_bangdan_zhoubang");
                        break;
                    case 2:
                        UMEventActionUtils.uMEventAction(CrunchiesActivity.this, "browse_bangdan_yuebang");
                        break;


                    default:
                        break;

                }
            }
        });
        // Runs after setViewPager, so the pager already has its pages when it jumps to the
        // requested tab.
        vp_crunchies.setCurrentItem(tabPosition);
    }

}
