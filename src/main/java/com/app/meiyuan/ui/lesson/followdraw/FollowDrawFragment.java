/*
 * Builds the tabbed follow-drawing screen: a fixed recommend tab first, then one tab per main type
 * fetched from the server. onCreateView binds the views, then either shows the empty layout with a
 * tap-to-retry listener when no network is available or calls sendListRequest at once. A
 * successful response refills typelist and titleName, then attaches a new MyPagerAdapter and the
 * tab strip to the pager. Because getItem reads typelist, typelist must be filled before the
 * adapter is set.
 */
package com.app.meiyuan.ui.lesson.followdraw;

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
import com.app.meiyuan.bean.FollowDrawFtypeObject;
import com.app.meiyuan.http.network.NetworkUtils;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.widgets.HackyViewPager;
import com.flyco.tablayout.SlidingSubTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @Description: 自动跟画主界面
 */

public class FollowDrawFragment extends BaseFragment {

    private SlidingSubTabLayout tab_fragment_followdraw;
    private HackyViewPager vp_fragment_followdraw;
    private MyPagerAdapter mAdapter;
    private FollowDrawRecommendFragment followDrawRecommendFragment;
    private String[] mTitles;
    private View tab_menu_right_more_imv;
    private FollowDrawListFragment matlFragment;
    /**
     * Holds the main types in tab order after the recommend tab, so tab index i maps to typelist
     * index i - 1.
     */
    public List<FollowDrawFtypeObject.DataBean> typelist;
    private List<String> titleName;
    private LinearLayout content_latout, net_empty_layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_followdraw, null);
        typelist = new ArrayList<>();
        titleName = new ArrayList<>();
        typelist.clear();
        initView(view);
        setTab();
        // Without a network the content stays hidden and nothing is requested until the empty
        // layout is tapped; the retry's success branch makes the content visible again.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            content_latout.setVisibility(View.GONE);
            net_empty_layout.setVisibility(View.VISIBLE);
            //重新加载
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
        tab_fragment_followdraw = (SlidingSubTabLayout) view.findViewById(R.id.tab_layout);
        vp_fragment_followdraw = (HackyViewPager) view.findViewById(R.id.vp_fragment_followdraw);
        tab_menu_right_more_imv = view.findViewById(R.id.tab_menu_right_more_imv);
        tab_menu_right_more_imv.setVisibility(View.VISIBLE);
        content_latout = (LinearLayout) view.findViewById(R.id.content_latout);
        net_empty_layout = (LinearLayout) view.findViewById(R.id.net_empty_layout);
        vp_fragment_followdraw.setOffscreenPageLimit(0);
    }

    private void setTab() {
        tab_fragment_followdraw.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting a tab applies it again as the current tab; selecting a new tab needs
                // no extra handling here.
                tab_fragment_followdraw.setCurrentTab(position);
            }
        });
    }


    /**
     * Fetches the main types on an io thread and delivers the result on the main thread, so the
     * view updates in the callbacks run on the UI thread. A thrown error only shows a toast; it
     * neither switches to the empty layout nor adds a retry listener.
     */
    private void sendListRequest() {
        //初始化标题和分类列表
        Observable<FollowDrawFtypeObject> observable = HttpManager.getInstance().apiService.getFollowDrawType();
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FollowDrawFtypeObject>() {
                               @Override
                               public void call(FollowDrawFtypeObject object) {
                                   // A null body shows the empty layout with a retry listener.
                                   if (object != null) {
                                       net_empty_layout.setVisibility(View.GONE);
                                       content_latout.setVisibility(View.VISIBLE);
                                       // The pager is rebuilt only while the fragment is attached,
                                       // since getChildFragmentManager throws otherwise; the
                                       // visibility changes above still run either way.
                                       if (isAdded()) {
                                           // Each successful response replaces the contents of
                                           // typelist and titleName.
                                           typelist.clear();
                                           titleName.clear();
                                           typelist.addAll(object.getData());
                                           // The recommend title always comes first, so for two
                                           // main types A and B the titles become recommend, A, B,
                                           // giving three pages.
                                           titleName.add("推荐");
                                           for (int i = 0; i < typelist.size(); i++){
                                               titleName.add(typelist.get(i).getMaintypename());
                                           }
                                           mTitles = titleName.toArray(new String[titleName.size()]);
                                           // The adapter's page count is the length of this title
                                           // array, so the one extra title accounts for the
                                           // recommend page.
                                           mAdapter = new MyPagerAdapter(getChildFragmentManager(), mTitles);
                                           vp_fragment_followdraw.setAdapter(mAdapter);
                                           tab_fragment_followdraw.setViewPager(vp_fragment_followdraw, mTitles);
                                       }

                                   } else {
                                       //空页面
                                       net_empty_layout.setVisibility(View.VISIBLE);
                                       content_latout.setVisibility(View.GONE);
                                       net_empty_layout.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               sendListRequest();
                                           }
                                       });

                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LToast.showToast("获取数据失败");

                            }
                        }

                );
    }


    /**
     * Serves pages from the title array: position 0 is the recommend page and every later position
     * is a list page for one main type.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        String[] mTitles;

        public MyPagerAdapter(FragmentManager fm, String[] str) {
            super(fm);
            mTitles = str;
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {

            // FragmentPagerAdapter calls getItem only when its fragment manager has no fragment
            // for that position yet. Each call creates a new instance, and the two fields keep
            // whichever was created last.
            Fragment fragment = null;
            if (0 == position) {
                followDrawRecommendFragment = new FollowDrawRecommendFragment();
                fragment = followDrawRecommendFragment;
            } else {
                matlFragment = new FollowDrawListFragment();
                Bundle bundle = new Bundle();
                // Position 1 maps to typelist index 0. The main type id goes in as a string under
                // the key mlevel, which FollowDrawListFragment reads in onCreateView; for example,
                // a type with id 5 gives mlevel "5".
                bundle.putString("mlevel", "" + typelist.get(position-1).getMaintypeid());
                matlFragment.setArguments(bundle);
                fragment = matlFragment;

            }
            return fragment;
        }
    }
}
