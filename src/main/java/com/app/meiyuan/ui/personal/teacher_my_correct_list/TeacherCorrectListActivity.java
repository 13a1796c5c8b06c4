/*
 * Hosts a three-tab pager for a teacher's correction lists. The first two tabs each get a
 * TeacherCorrectListFragment whose "type" argument comes from typelist (0 or 1), and the third
 * gets a CorrectTeacherPingjiaListFragment. onCreate must run initView before the adapter is
 * built, so the views and typelist are ready, and then fills titleName, which the pager adapter
 * keeps by reference. A CorrectListNumEvent posted by a fragment rewrites the first tab's title
 * with a count and tells the tab strip to redraw. EventBus registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.app.meiyuan.ui.personal.teacher_my_correct_list;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.account.CorrectListNumEvent;
import com.app.meiyuan.base.BaseActivity;
import com.flyco.tablayout.SlidingSubTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TeacherCorrectListActivity extends BaseActivity {

    /**
     * Base tab titles. Index 0 is rewritten by onEvent to carry the count, and the array is also
     * handed to the tab layout.
     */
    private String[] mTitles = {"未批改", "已批改", "评价"};
    private MyPagerAdapter mAdapter;
    private TeacherCorrectListFragment teacherCorrectListFragment;

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private int type;

    private SlidingSubTabLayout tabs_correct;

    private CorrectTeacherPingjiaListFragment teacherPingjiaListFragment;

    private ViewPager vp_correct;

    private TextView tv_titlebar_title;

    private ImageView iv_titlebar_back;

    /**
     * Same titles as a list. The pager adapter keeps this exact list, so edits here change what
     * getPageTitle returns.
     */
    private List<String> titleName = new ArrayList<>(mTitles.length);

    /**
     * Maps pager positions 0 and 1 to the list type passed to each fragment. Only those two
     * entries exist.
     */
    private ArrayList<Integer> typelist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_correct_list);
        EventBus.getDefault().register(this);
        initView();
        setupTabs();
        // Filled after setupTabs but before the adapter is built, so getCount sees three titles.
        Collections.addAll(titleName, mTitles);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), titleName);
        vp_correct.setAdapter(mAdapter);

        // Binds the tab strip again now that the pager has its adapter.
        tabs_correct.setViewPager(vp_correct, mTitles);

    }

    @Subscribe
    public void onEvent(CorrectListNumEvent event) {
        // Only type 0 events touch the tab. A null or empty num shows as zero; for example, num
        // "5" makes the first tab "未批改(5)".
        if (event.type == 0) {
            if (event.num != null && !"".equals(event.num)) {
                mTitles[0] = "未批改(" + event.num + ")";
                // Removing and then inserting at 0 replaces the first title in place, keeping the
                // list at three entries.
                titleName.remove(0);
                titleName.add(0, "未批改(" + event.num + ")");
                tabs_correct.notifyDataSetChanged();
            } else {
                mTitles[0] = "未批改(0)";
                titleName.remove(0);
                titleName.add(0, "未批改(0)");
                tabs_correct.notifyDataSetChanged();
            }
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public List<String> mTitles = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm, List<String> list) {
            super(fm);
            // Keeps the caller's list object itself, so later edits made by onEvent show up in
            // page titles.
            mTitles = list;
        }

        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {

            // Position 2 is the evaluation tab. Positions 0 and 1 read their type from typelist,
            // which only covers those two.
            if (position == 2) {
                teacherPingjiaListFragment = new CorrectTeacherPingjiaListFragment();
                return teacherPingjiaListFragment;
            } else {

                teacherCorrectListFragment = new TeacherCorrectListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", typelist.get(position));
                teacherCorrectListFragment.setArguments(bundle);
                return teacherCorrectListFragment;

            }
        }
    }

    public void initView() {
        tabs_correct = (SlidingSubTabLayout) findViewById(R.id.tab_layout);
        vp_correct = (ViewPager) findViewById(R.id.vp_correct);
        // A limit of 4 is above the three pages, so every page stays alive once created.
        vp_correct.setOffscreenPageLimit(4);
        iv_titlebar_back = (ImageView) findViewById(R.id.iv_titlebar_back);
        iv_titlebar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // list types for the first two pages: 0 = not yet corrected, 1 = corrected
        typelist.add(0);
        // Must be filled before the adapter asks for pages, which is why onCreate calls initView
        // first.
        typelist.add(1);
    }

    private void setupTabs() {
        tabs_correct.setViewPager(vp_correct, mTitles, this, mFragments);
        tabs_correct.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabs_correct.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {
                tabs_correct.setCurrentTab(position);
            }
        });

        vp_correct.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabs_correct.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 sets type 3 and page 1 sets type 0; page 2 keeps whatever value was there
                // before.
                if (position == 0) {
                    type = 3;
                }
                if (position == 1) {
                    type = 0;
                }
                // Keeps the tab strip's selection in step with swipes on the pager.
                tabs_correct.setCurrentTab(position);
                tabs_correct.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                tabs_correct.onPageScrollStateChanged(state);
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
