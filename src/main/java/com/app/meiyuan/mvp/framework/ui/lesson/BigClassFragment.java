/*
 * Shows a tab strip with a pager of class lists, one page per class type returned by the server.
 * When the view is created, it first checks the network: offline, it shows an empty layout whose
 * tap retries; online, it requests the types at once. The request runs on an IO thread and
 * delivers on the main thread. On success, setData fills typelist and titleName in the same order,
 * so position i names and configures page i. On error, the content is again swapped for the empty
 * layout, which retries when tapped.
 */
package com.app.meiyuan.mvp.framework.ui.lesson;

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
import com.app.meiyuan.bean.LessonTypeObject;
import com.app.meiyuan.http.network.NetworkUtils;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.widgets.HackyViewPager;
import com.flyco.tablayout.SlidingSubTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BigClassFragment extends BaseFragment {

    private SlidingSubTabLayout tab_fragment_lesson;
    private HackyViewPager vp_fragment_lesson;
    private String[] mTitles;
    private BigClassListFragment matlFragment;
    private View tab_menu_right_more_imv;
    private MyPagerAdapter mAdapter;
    public List<LessonTypeObject.DataBean> typelist;
    private LinearLayout content_latout;
    private LinearLayout net_empty_layout;
    private List<String> titleName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes are not resolved
        // against the container.
        view = inflater.inflate(R.layout.fragment_big_class_layout, null);
        typelist = new ArrayList<>();
        titleName = new ArrayList<>();
        typelist.clear();
        initView(view);
        setTab();
        // Only one of content_latout and net_empty_layout is visible at a time. Every branch here
        // and in onError flips both.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            content_latout.setVisibility(View.GONE);
            net_empty_layout.setVisibility(View.VISIBLE);
            net_empty_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks again at tap time using the activity as context, so a tap made while
                    // still offline only shows a toast.
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        net_empty_layout.setVisibility(View.GONE);
                        content_latout.setVisibility(View.VISIBLE);
                        sendListRequest();
                    } else {
                        LToast.showToast("没有网络");
                    }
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
        tab_fragment_lesson = (SlidingSubTabLayout) view.findViewById(R.id.tab_layout);
        vp_fragment_lesson = (HackyViewPager) view.findViewById(R.id.vp_fragment_lesson);
        tab_menu_right_more_imv = view.findViewById(R.id.tab_menu_right_more_imv);
        tab_menu_right_more_imv.setVisibility(View.VISIBLE);
        content_latout = (LinearLayout) view.findViewById(R.id.content_latout);
        net_empty_layout = (LinearLayout) view.findViewById(R.id.net_empty_layout);
        // ViewPager raises any limit below 1 to its default of 1, so the pages next to the current
        // one are still created and kept.
        vp_fragment_lesson.setOffscreenPageLimit(0);
    }


    private void setTab() {
        // Selecting a tab needs no extra work here. Reselecting a tab sets it as current again.
        tab_fragment_lesson.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
                tab_fragment_lesson.setCurrentTab(position);
            }
        });
    }

    /**
     * Called from onCreateView when online, and again from either retry listener.
     */
    private void sendListRequest() {
        HttpManager.getInstance().create(ApiService.class).getBigClassType()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LessonTypeObject>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    // Unlike the first offline path, this retry sends the request again at once,
                    // with no network check.
                    @Override
                    public void onError(Throwable e) {
                        content_latout.setVisibility(View.GONE);
                        net_empty_layout.setVisibility(View.VISIBLE);
                        net_empty_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                net_empty_layout.setVisibility(View.GONE);
                                content_latout.setVisibility(View.VISIBLE);
                                sendListRequest();
                            }
                        });
                    }

                    @Override
                    public void onNext(LessonTypeObject object) {
                        // isAdded guards setData, whose getChildFragmentManager throws
                        // IllegalStateException once the fragment is detached.
                        if (object != null
                                && isAdded()) {
                            setData(object);
                        }
                    }
                });
    }

    private void setData(LessonTypeObject object) {
        // Appends to both lists without clearing them. After one response with types A and B,
        // typelist is [A, B] and titleName is [A's name, B's name].
        typelist.addAll(object.getData());
        for (int i = 0; i < typelist.size(); i++) {
            titleName.add(typelist.get(i).getName());
        }
		// The array keeps typelist order, so the tab title at position i and getItem(i) describe
		// the same type.
		mTitles = titleName.toArray(new String[titleName.size()]);
		mAdapter = new MyPagerAdapter(getChildFragmentManager(), mTitles);
		vp_fragment_lesson.setAdapter(mAdapter);
        // Runs after setAdapter, since the tab layout takes its page count from the pager it is
        // given.
        tab_fragment_lesson.setViewPager(vp_fragment_lesson, mTitles);
    }

    /**
     * Selects a tab by index. This only makes sense after setData has attached the pager with
     * enough pages.
     */
    public void checkPager(int page){
        tab_fragment_lesson.setCurrentTab(page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     *pager adapter
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Shadows the outer mTitles. The adapter uses the array passed to it, which setData passes
         * as that same outer array.
         */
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
         * FragmentPagerAdapter calls this only when its fragment manager holds no fragment for the
         * position. So matlFragment refers to the last page created, not always to the visible
         * one. For position 0, the page receives typelist.get(0)'s id as "mlevel" and its
         * s_catalog as "s_catalog".
         */
        @Override
        public Fragment getItem(int position) {
            matlFragment = new BigClassListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("mlevel", typelist.get(position).getId());
            bundle.putSerializable("s_catalog",typelist.get(position).getS_catalog());
            matlFragment.setArguments(bundle);
            return matlFragment;
        }
    }

}
