/*
 * Pages through a fixed list of prebuilt Views in a ViewPager. Each page's key object is the View
 * itself; instantiateItem adds it to the pager by position, and destroyItem removes it.
 */
package com.app.meiyuan.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * FileName: TopViewPagerAdapter
 * Description:  广告栏
 */
public class TopViewPagerAdapter extends PagerAdapter {
    private List<View> pageViews;

    public TopViewPagerAdapter(ArrayList<View> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page View itself as its
        // key.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pageViews.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // The base PagerAdapter returns POSITION_UNCHANGED, so notifyDataSetChanged keeps existing
        // pages in place.
        return super.getItemPosition(object);
    }
}
