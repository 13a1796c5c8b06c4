/*
 * Shows article categories as a tabbed pager. With no network it shows an empty layout that
 * retries on tap; otherwise it fetches the category list at once. The request runs on an io thread
 * and its result is handled on the main thread, where setData turns the categories into a "推荐" tab
 * followed by one tab per category and installs a new pager adapter. Page 0 is a recommendation
 * page with maintypeid 0, and each later page is a list page for its category's id.
 */
package com.app.meiyuan.ui.lesson.article;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.ArticleTypeObject;
import com.app.meiyuan.http.network.NetworkUtils;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.widgets.HackyViewPager;
import com.flyco.tablayout.SlidingSubTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 课程实例界面
 */
public class ArticleFragment extends BaseFragment {

    private MyPagerAdapter mAdapter;
    private HackyViewPager vp_fragment_material;
    private SlidingSubTabLayout tab_fragment_material;
    private String[] mTitles;
    private ArticleListFragment articleListFragment;
    private ArticleRecommendFragment articleRecommendFragment;
    /**
     * Categories in server order; page position p maps to typelist.get(p - 1) because position 0
     * is the recommendation tab.
     */
    public List<ArticleTypeObject.DataBean> typelist;
    private List<String> titleName;
    private View tab_menu_right_more_imv;
    private LinearLayout content_latout, net_empty_layout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_material, null);
        typelist = new ArrayList<>();
        titleName = new ArrayList<>();
        typelist.clear();
        initView(view);
        setTab();
        // The network is checked only once here, and the retry listener is set only on this
        // branch.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            content_latout.setVisibility(View.GONE);
            net_empty_layout.setVisibility(View.VISIBLE);
            net_empty_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendListRequest();
                }
            });
        } else {
            content_latout.setVisibility(View.VISIBLE);
            net_empty_layout.setVisibility(View.GONE);
            sendListRequest();
        }
        return view;
    }


    private void initView(View view) {
        tab_fragment_material = (SlidingSubTabLayout) view.findViewById(R.id.tab_layout);
        vp_fragment_material = (HackyViewPager) view.findViewById(R.id.vp_fragment_material);
        tab_menu_right_more_imv = view.findViewById(R.id.tab_menu_right_more_imv);
        tab_menu_right_more_imv.setVisibility(View.VISIBLE);
        content_latout = (LinearLayout) view.findViewById(R.id.content_latout);
        net_empty_layout = (LinearLayout) view.findViewById(R.id.net_empty_layout);
        // ViewPager raises any limit below 1 to 1, so one page on each side of the current page is
        // still kept.
        vp_fragment_material.setOffscreenPageLimit(0);
    }


    private void setTab() {
        // Tab taps only set the current tab; page switching follows the ViewPager bound in
        // setData.
        tab_fragment_material.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tab_fragment_material.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {
                tab_fragment_material.setCurrentTab(position);
            }
        });
    }

    /*
    获取精讲类型
     */
    private void sendListRequest() {
        HttpManager.getInstance().apiService.getArticleType()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArticleTypeObject>() {
                    @Override
                    public void call(ArticleTypeObject articelTypeObject) {
                        // isAdded guards setData, which needs getChildFragmentManager and so an
                        // attached fragment; the layout changes above still run when the reply
                        // arrives after detach.
                        if (articelTypeObject != null) {
                            net_empty_layout.setVisibility(View.GONE);
                            content_latout.setVisibility(View.VISIBLE);
                            if (isAdded()) {
                                setData(articelTypeObject);
                            }
                        } else {
                            net_empty_layout.setVisibility(View.VISIBLE);
                            content_latout.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error only a toast is shown, and both layouts keep their current
                        // visibility.
                        LToast.showToast("获取数据失败");
                    }
                });
    }

    /*
    设置精讲类型
     */
    private void setData(final ArticleTypeObject articelTypeList) {
        // Both lists are cleared and refilled, so each call yields a "推荐" tab plus one tab per
        // type.
        typelist.clear();
        titleName.clear();
        typelist.addAll(articelTypeList.getData());
        titleName.add("推荐");
        for (int i = 0; i < typelist.size(); i++) {
            titleName.add(typelist.get(i).getMaintypename());
        }
        mTitles = titleName.toArray(new String[titleName.size()]);
        // Each call builds a fresh adapter that replaces the previous page set.
        mAdapter = new MyPagerAdapter(getChildFragmentManager(), mTitles);
        vp_fragment_material.setAdapter(mAdapter);
        tab_fragment_material.setViewPager(vp_fragment_material, mTitles);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        String[] mTitles;

        public MyPagerAdapter(FragmentManager fm, String[] mTitles) {
            super(fm);
            this.mTitles = mTitles;
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        /**
         * FragmentPagerAdapter calls this only for pages its FragmentManager does not already
         * hold, so the two fields point to the most recently created page of each kind, not the
         * visible one. For categories with ids 5 and 7, position 2 reads typelist.get(1) and
         * passes maintypeid 7.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                articleRecommendFragment = new ArticleRecommendFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("maintypeid", 0);
                articleRecommendFragment.setArguments(bundle);
                return articleRecommendFragment;
            } else {
                articleListFragment = new ArticleListFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("maintypeid", typelist.get(position - 1).getMaintypeid());
                articleListFragment.setArguments(bundle1);
                return articleListFragment;
            }
        }
    }


}
