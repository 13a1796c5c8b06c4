/*
 * Pages a ViewPager through a fixed list of ImageViews, using each ImageView itself as the page
 * key.
 */
package com.app.meiyuan.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class PublicViewPagerAdapter extends PagerAdapter {
    private List<ImageView> pageViews;

    public PublicViewPagerAdapter(List<ImageView> pageViews) {
        super();
        this.pageViews = pageViews;

    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view at that index from the container when the pager drops the page.
        container.removeView(pageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is first removed from this container in case an earlier instantiate left it
        // attached. It is then added only when it has no parent, so it cannot be added twice, and
        // it is not added if it belongs to another parent.
        container.removeView(pageViews.get(position));
        if (pageViews.get(position).getParent() == null)
           container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

}
