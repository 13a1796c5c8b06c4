/*
 * Pages a fixed list of prebuilt LinearLayouts in a ViewPager. The page object for each position
 * is the layout itself, so isViewFromObject is a plain identity test.
 */
package com.app.meiyuan.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class LiveViewPagerAdapter extends PagerAdapter{

    private List<LinearLayout> pageViews;

    public LiveViewPagerAdapter(List<LinearLayout> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager)view).removeView(pageViews.get(position));
    }

    /**
     * Removing first keeps addView from failing when the layout is still attached from an earlier
     * instantiation; removing a view that is not a child does nothing.
     */
    @Override
    public Object instantiateItem(View view, int position) {
        ((ViewPager)view).removeView(pageViews.get(position));
        ((ViewPager)view).addView(pageViews.get(position));
        return pageViews.get(position);
    }
}
