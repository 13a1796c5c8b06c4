/*
 * Hosts a ViewPager of course pages under a title bar whose right button toggles delete mode on
 * the first page. onCreate runs initView first, which binds the views and hides the tab strip. It
 * then runs initData, which wires the toggle, chooses the start page and attaches the pager
 * adapter, in that order. Only one MyLessonFragment goes into mFragments, and a restored one is
 * reused when the activity is recreated. The public updateDeleteIcon, setTitle and setTitles let
 * other code reset the button and rewrite the labels in titleName.
 */
package com.app.meiyuan.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.util.UIUtils;
import com.flyco.tablayout.SlidingSubTabLayout;

import java.util.ArrayList;

/**
 * 
 * 功能：我的课程
 * 
 */

public class MyLessonActivity extends BaseActivity {
    private ImageView tv_back;
    private TextView tv_title, tv_title_right;
    private ViewPager viewpager;
    private SlidingSubTabLayout mTabLayout;
    private ArrayList<BaseFragment> mFragments = new ArrayList<BaseFragment>();
    private LinearLayout rootTabLayout;
    private MyPagerAdapter adapter;
    /**
     * Tab labels indexed by page position and read by getPageTitle. setTitle and setTitles
     * overwrite entries 0 and 1 with a count in brackets.
     */
    private String[] titleName = new String[]{"最近学习", "我的购买"};

    /**
     * item is the zero-based page to open, stored under the "viewpager" extra that initData reads
     * back.
     */
    public static void startActivity(Context context, int item) {
        Intent intent = new Intent(context, MyLessonActivity.class);
        intent.putExtra("viewpager", item);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courses);

        initView();
        initData();

    }

    private void initData() {
        tv_title.setText("最近学习");
        tv_title_right.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.icon_delet), null, null, null);
        tv_title_right.setText("");
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int toggleFragment = viewpager.getCurrentItem();
                if (toggleFragment == 0) {
                    // The button's text doubles as the mode flag, and delete mode is on while it
                    // reads "取消". On page 0, a first tap finds empty text, sets "取消", turns on the
                    // fragment's delete controls and drops the icon. A second tap finds "取消",
                    // turns them off, restores the icon and clears the text. On any other page,
                    // taps do nothing.
                    if (!tv_title_right.getText().toString().equals("取消")) {
                        tv_title_right.setText("取消");
                        ((MyLessonFragment) mFragments.get(toggleFragment)).showDelete(true);
                        tv_title_right.setCompoundDrawables(null, null, null, null);
                    } else {
                        ((MyLessonFragment) mFragments.get(toggleFragment)).showDelete(false);
                        tv_title_right.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.icon_delet), null, null, null);
                        tv_title_right.setText("");
                    }
                }
            }
        });
        // The page index is read from the "viewpager" extra set by startActivity, falling back to
        // the "VIEWPAGER_COUNT" extra and then 0.
        int item = getIntent().getIntExtra("viewpager", getIntent().getIntExtra("VIEWPAGER_COUNT", 0));
        viewpager.setCurrentItem(item);
        // FragmentPagerAdapter tags the fragments it adds as "android:switcher:<pager
        // id>:<position>". After recreation, the restored page-0 fragment is found here and
        // reused, because the adapter shows that tagged fragment instead of calling getItem.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        MyLessonFragment SkuFragment = restored instanceof MyLessonFragment ? (MyLessonFragment) restored : new MyLessonFragment(this);

        mFragments.add(SkuFragment);

        adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        mTabLayout.setViewPager(viewpager);
    }

    private void initView() {
        rootTabLayout = (LinearLayout) findViewById(R.id.root_tablayout);
        mTabLayout = (SlidingSubTabLayout) findViewById(R.id.tab_layout);
        rootTabLayout.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.GONE);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tv_back = (ImageView) findViewById(R.id.iv_titlebar_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = (TextView) findViewById(R.id.tv_titlebar_title);
        tv_title_right = (TextView) findViewById(R.id.tv_titlebar_right);
        tv_title_right.setVisibility(View.VISIBLE);

        //切换时
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The delete button is visible only on page 0, the one page whose fragment the
                // toggle drives.
                if (position == 0) {
                    tv_title_right.setVisibility(View.VISIBLE);
                } else {
                    tv_title_right.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Returns the button to its idle look, with the icon and empty text, without changing the
     * fragment's delete mode.
     */
    public void updateDeleteIcon() {
        tv_title_right.setCompoundDrawables(UIUtils.getDrawableLeft(R.drawable.icon_delet), null, null, null);
        tv_title_right.setText("");
    }

    public void setTitle(String num) {
        titleName[0] = "最近学习(" + num + ")";
        // notifyDataSetChanged makes the tab layout rebuild its tabs from getPageTitle so the new
        // count appears. setTitles below changes entry 1 without this call.
        mTabLayout.notifyDataSetChanged();
    }

    public void setTitles(String num) {
        titleName[1] = "我的购买(" + num + ")";
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows mFragments, not titleName, so with the single fragment added
            // in initData the pager has one page.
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
