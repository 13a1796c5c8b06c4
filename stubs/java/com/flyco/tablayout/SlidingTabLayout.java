// Stand-in for the FlycoTabLayout library (not served): only what the app calls.
// A row of title tabs tied to a ViewPager: a tap switches the page, a page change moves the tab.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.ArrayList;

public class SlidingTabLayout extends TabStrip implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private CharSequence[] titles;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager vp) {
        attach(vp, null);
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        attach(vp, titles);
    }

    public void setViewPager(ViewPager vp, final String[] titles, FragmentActivity activity,
                             final ArrayList<Fragment> fragments) {
        vp.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        attach(vp, titles);
    }

    private void attach(ViewPager vp, CharSequence[] titles) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        this.titles = titles;
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        current = vp.getCurrentItem();
        notifyDataSetChanged();
    }

    /** Reads the titles again (from the pager's adapter when none were given). */
    public void notifyDataSetChanged() {
        CharSequence[] t = titles;
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (t == null) {
            int count = adapter == null ? 0 : adapter.getCount();
            t = new CharSequence[count];
            for (int i = 0; i < count; i++) {
                CharSequence title = adapter.getPageTitle(i);
                t[i] = title == null ? "" : title;
            }
        }
        setTitles(t);
    }

    @Override
    void onTabClick(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        select(position);
    }

    @Override
    public void setCurrentTab(int position) {
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        select(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position != current) {
            select(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
