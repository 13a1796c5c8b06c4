/*
 * Loads the list of material categories once from the API and turns it into a tabbed pager: a
 * fixed first page for recommended material, then one list page per category. onCreateView wires
 * the tab listener and the retry tap, then requests data if the device is online. The reply
 * arrives on the main thread, and setData rebuilds the titles, adapter and tab strip from it.
 * typelist and titleName are shared between setData and the adapter, which maps each page after
 * the first onto a typelist entry. The pending request is held in mSubscription, so a retry or
 * view destruction cancels it first.
 */
package com.app.meiyuan.ui.lesson.material;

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
import com.app.meiyuan.bean.FindMaterialInfo;
import com.app.meiyuan.http.network.NetworkUtils;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.widgets.HackyViewPager;
import com.flyco.tablayout.SlidingSubTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MaterialFragment extends BaseFragment {


    private MyPagerAdapter mAdapter;
    /**
     * Tab titles, null until the first successful reply; the tab listener and the adapter index
     * into this same array.
     */
    private String[] mTitles;
    private SlidingSubTabLayout tab_fragment_material;
    private HackyViewPager vp_fragment_material;
    private LinearLayout content_latout;
    private View tab_menu_right_more_imv;
    private MaterialListFragment matlFragment;
    private LinearLayout net_empty_layout;
    private MaterialRecommendFragment materialRecommendFragment;
    /**
     * Request in flight; cancelled before a new one starts and when the view is destroyed, so an
     * old reply cannot update replaced views.
     */
    private Subscription mSubscription;

    /**
     * Categories from the last reply; pager page i (i ≥ 1) reads entry i - 1.
     */
    public List<FindMaterialInfo.TypelistEntity> typelist;
    private List<String> titleName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_material, null);
        // The lists are recreated with each view, so a rebuilt view has no categories until the
        // request answers.
        typelist = new ArrayList<>();
        titleName = new ArrayList<>();
        typelist.clear();
        initView(view);
        setTab();

        // A tap on the empty layout, shown offline or after a failed or empty reply, retries the
        // request.
        net_empty_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendListRequest();
            }
        });
        // Network state is checked once, at view creation. When offline, content is hidden.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            content_latout.setVisibility(View.GONE);
            net_empty_layout.setVisibility(View.VISIBLE);
        } else {
            content_latout.setVisibility(View.VISIBLE);
            net_empty_layout.setVisibility(View.GONE);
            sendListRequest();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing here stops onNext and onError from running against views of a destroyed
        // layout.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        super.onDestroyView();
    }

    private void initView(View view) {
        tab_fragment_material = (SlidingSubTabLayout) view.findViewById(R.id.tab_layout);
        vp_fragment_material = (HackyViewPager) view.findViewById(R.id.vp_fragment_material);
        content_latout = (LinearLayout) view.findViewById(R.id.content_latout);
        tab_menu_right_more_imv = view.findViewById(R.id.tab_menu_right_more_imv);
        tab_menu_right_more_imv.setVisibility(View.VISIBLE);
        net_empty_layout = (LinearLayout) view.findViewById(R.id.net_empty_layout);
        vp_fragment_material.setOffscreenPageLimit(0);
    }

    private void setTab() {
        tab_fragment_material.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Page 0 sends the recommend event; other events are chosen by matching the tab's
                // title text, so a title not listed here sends no event.
                if (position == 0 || mTitles[position].equals("推荐")) {
                    MobclickAgent.onEvent(getContext(), "into_materialRecommend");
                }
                if (mTitles[position].equals("素描")) {
                    MobclickAgent.onEvent(getContext(), "into_materialSumiao");
                }
                if (mTitles[position].equals("速写")) {
                    MobclickAgent.onEvent(getContext(), "into_materialSuxie");
                }
                if (mTitles[position].equals("色彩")) {
                    MobclickAgent.onEvent(getContext(), "into_materialSecai");
                }
                if (mTitles[position].equals("设计")) {
                    MobclickAgent.onEvent(getContext(), "into_materialSheji");
                }
                if (mTitles[position].equals("创作")) {
                    MobclickAgent.onEvent(getContext(), "into_materialChuangzuo");
                }
                if (mTitles[position].equals("照片")) {
                    MobclickAgent.onEvent(getContext(), "into_materialZhaopian");
                }
                tab_fragment_material.setCurrentTab(position);
            }


            @Override
            public void onTabReselect(int position) {
                // Reselecting only re-applies the current tab; no event is sent and the page is
                // not reloaded.
                tab_fragment_material.setCurrentTab(position);

            }
        });

    }

    /**
     * Builds pages on demand from a title array fixed at construction; getCount follows the array
     * length, so titles and typelist must be built together, as setData does.
     */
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

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // Example: titles [first, A, B] give three pages; position 2 creates a list fragment
            // for typelist[1], which is category B.
            if (position == 0) {
                materialRecommendFragment = new MaterialRecommendFragment();
                fragment = materialRecommendFragment;
            } else {
                // These fields keep only the most recently created instance, not one per page.
                matlFragment = new MaterialListFragment();
                Bundle args = new Bundle();
                // subid must be an integer string, or Integer.parseInt throws
                // NumberFormatException; the list fragment reads this value as its top-level
                // category id.
                args.putInt("mlevel" , Integer.parseInt(typelist.get(position -1).subid) );
                matlFragment.setArguments(args);
                fragment = matlFragment;
            }
            return fragment;
        }
    }

    private void sendListRequest() {
        // A fresh service proxy is built for each call, including retries.
        ApiService apiService = HttpManager.getInstance().create(ApiService.class);
        Observable<FindMaterialInfo> findHomeContentChange = apiService.getMaterialInfo();
        // Cancelling the previous subscription means only the latest request's reply is applied.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // Network work runs on the io scheduler and results are delivered on the main thread,
        // where views may be changed.
        mSubscription = findHomeContentChange.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FindMaterialInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                net_empty_layout.setVisibility(View.VISIBLE);
                content_latout.setVisibility(View.GONE);
            }

            @Override
            public void onNext(FindMaterialInfo findMaterialInfo) {
                // A null result shows the empty layout. Request errors go to onError, which
                // also shows the empty layout.
                if (findMaterialInfo != null) {
                    net_empty_layout.setVisibility(View.GONE);
                    content_latout.setVisibility(View.VISIBLE);
                    // setData needs the child fragment manager, which requires the fragment to be
                    // attached; a reply arriving after detach changes visibility but builds no
                    // pages.
                    if (MaterialFragment.this.isAdded()) {
                        setData(findMaterialInfo.data);
                    }
                } else {
                    net_empty_layout.setVisibility(View.VISIBLE);
                    content_latout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }

    private void setData(FindMaterialInfo.DataEntity data) {

        // This refills the lists created in onCreateView. titleName must stay exactly one entry
        // ahead of typelist, because getItem maps page i to typelist[i - 1].
        typelist.clear();
        titleName.clear();
        // A null typelist in the reply makes addAll throw NullPointerException.
        typelist.addAll(data.typelist);

        // The fixed first title belongs to the recommend page that getItem returns for position 0;
        // that is why the tab listener also matches page 0 by index.
        titleName.add("专题");
        for (int i = 0; i < typelist.size(); i++) {
            titleName.add(typelist.get(i).name);
        }


        mTitles = titleName.toArray(new String[titleName.size()]);

        // A new adapter is built on every reply, so a retry replaces all pages rather than merging
        // them.
        mAdapter = new MaterialFragment.MyPagerAdapter(getChildFragmentManager(), mTitles);
        vp_fragment_material.setAdapter(mAdapter);
        // The tab strip gets the same titles array, so tab indices and page indices line up.
        tab_fragment_material.setViewPager(vp_fragment_material, mTitles);


    }


}
