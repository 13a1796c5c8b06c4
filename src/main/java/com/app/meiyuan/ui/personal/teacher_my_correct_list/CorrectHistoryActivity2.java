/*
 * Hosts two CorrectHistoryFragment pages in a ViewPager linked to a sliding tab bar. The first
 * page is "全部" and gets type "1"; the second is "我批改的" and gets type "4". Both pages get the uid
 * from the intent. Each fragment calls setTitle with its total count after it loads, which
 * rewrites titleName so the tab bar can show the new label.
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
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.mvp.framework.base.BaseMVPFragment;
import com.flyco.tablayout.SlidingSubTabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 批改记录
 */
public class CorrectHistoryActivity2 extends BaseActivity {
    private ImageView iv_titlebar_back;
    private TextView tv_titlebar_title;
    private XRecyclerView lv_correct_work;
    private ArrayList<BaseMVPFragment> mFragments = new ArrayList<>();
    private SlidingSubTabLayout mSlidingSubTabLayout;
    private ViewPager mViewPager;
    /**
     * Each index matches the fragment at the same index in mFragments, and getPageTitle reads
     * straight from this array, so setTitle changes what the tabs show.
     */
    private  String[] titleName = new String[]{"全部", "我批改的"};
    private MyPagerAdapter adapter;
    private String uid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_correct_history);
        uid = getIntent().getStringExtra("uid");
        mSlidingSubTabLayout = (SlidingSubTabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.correct_viewpager);

        // One fragment is made per title, so adding a title adds a tab; every index other than 1
        // gets type "1".
        for (int i = 0; i < titleName.length; i++) {
            CorrectHistoryFragment fragment = CorrectHistoryFragment.newIntance();
            Bundle bundle = new Bundle();
            if (i == 1) {
                bundle.putString("type", "4");
            } else {
                bundle.putString("type", "1");
            }
            // The fragment reads type and uid from these arguments when its view is set up and
            // sends them with each request.
            bundle.putString("uid", uid);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }

        adapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);

        // The tab bar reads its titles from the pager's adapter, so the adapter must be set first.
        mSlidingSubTabLayout.setViewPager(mViewPager);

        initView();
    }

    private void initView() {
        iv_titlebar_back = (ImageView) findViewById(R.id.iv_titlebar_back);
        iv_titlebar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_titlebar_title = (TextView) findViewById(R.id.tv_titlebar_title);
        tv_titlebar_title.setText("批改记录");
    }

    /**
     * Position 0 hides a count of "0": a pageCount of "12" gives "全部  (12)" and "0" gives "全部  ".
     * Any other position always shows the count, so "0" gives "我批改的  (0)".
     */
    public void setTitle(int fragmentPosition, String pageCount) {
        titleName[fragmentPosition] = (fragmentPosition == 0) ? "全部  " + (pageCount.equals("0") ? "" : ("(" + pageCount + ")")) : ("我批改的  (" + pageCount + ")");
        // Makes the tab bar read getPageTitle again and draw the updated label.
        mSlidingSubTabLayout.notifyDataSetChanged();
    }

    /**
     * Pages come from the ready-made mFragments list and are not created on demand.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleName[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
