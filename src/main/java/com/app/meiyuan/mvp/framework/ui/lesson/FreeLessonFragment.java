/*
 * Shows the free-lesson categories as a tab strip over a pager, with one list page for each
 * category. onCreateView checks for a network connection. When online, it shows the content area
 * and requests the category list through the Rx API. When offline, it shows the empty layout, and
 * tapping that layout checks again and retries. When the categories arrive, setData appends them
 * to typelist, builds the title array, and gives both to the pager adapter and the tab layout. The
 * adapter builds each page from the typelist entry at the same index, so typelist and the titles
 * must stay in the same order.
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

/**
 * 免费课程fragment
 */
public class FreeLessonFragment extends BaseFragment {

    /**
     * Shown while the device is online and loading has not failed; it and net_empty_layout are always switched together, so
     * exactly one is visible.
     */
    private LinearLayout content_latout;    //内容展示区域
    /**
     * Shown when the device is offline or the category request fails; tapping it retries only if a
     * connection is now available.
     */
    private LinearLayout net_empty_layout;  //网络为空

    private SlidingSubTabLayout tab_fragment_lesson;
    private HackyViewPager vp_fragment_lesson;
    private MyPagerAdapter mAdapter;
    /**
     * Read by index from MyPagerAdapter.getItem, so its order must match the titles array.
     */
    public List<LessonTypeObject.DataBean> typelist;
    private List<String> titleName;
    private String[] mTitles;
    private View tab_menu_right_more_imv;   //图标切换
    /**
     * Holds only the page most recently created by getItem; each new page overwrites it.
     */
    private FreeLessonListFragment matlFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lesson_free, null);

        typelist = new ArrayList<>();
        titleName = new ArrayList<>();

        typelist.clear();

        initView(view);
        setTab();

        // Retry path: the check is repeated on every tap, and the layouts switch only when the
        // device is online, so a failed tap leaves the empty layout in place.
        net_empty_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    net_empty_layout.setVisibility(View.GONE);
                    content_latout.setVisibility(View.VISIBLE);

                    sendListRequest();
                } else {
                    LToast.showToast("没有网络");
                }
            }
        });
        // The initial check uses the application instance rather than the activity, so it works
        // before the fragment is attached to its host.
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

    private void initView(View view) {

        tab_fragment_lesson = (SlidingSubTabLayout) view.findViewById(R.id.tab_layout);
        vp_fragment_lesson = (HackyViewPager) view.findViewById(R.id.vp_fragment_lesson);
        tab_menu_right_more_imv = view.findViewById(R.id.tab_menu_right_more_imv);

        tab_menu_right_more_imv.setVisibility(View.VISIBLE);

        content_latout = (LinearLayout) view.findViewById(R.id.content_latout);
        net_empty_layout = (LinearLayout) view.findViewById(R.id.net_empty_layout);

        vp_fragment_lesson.setOffscreenPageLimit(0);   //预加载
    }

    private void setTab() {
        // Reselecting the current tab sets it as the current tab again; a plain selection needs no
        // extra handling here.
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

    private void sendListRequest() {
        // The request runs on the io scheduler and the result comes back on the main thread, so
        // setData can touch views. On an error the empty layout is shown and a tap retries.
        HttpManager.getInstance().create(ApiService.class)
                .getFreeLessonType()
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

                    @Override
                    public void onError(Throwable e) {
                        // A reply can arrive after the fragment is detached; returning early
                        // avoids touching views of a fragment no longer added.
                        if (!isAdded()) {
                            return;
                        }
                        content_latout.setVisibility(View.GONE);
                        net_empty_layout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(LessonTypeObject object) {
                        // A null result is ignored, so the content area stays visible with no
                        // tabs.
                        if (object != null) {
                            if (isAdded()) {
                                setData(object);
                            }
                        }
                    }
                });
    }

    /**
     * Both lists are appended to and never cleared, so each call adds its categories after any
     * already held. For example, a reply with categories "A" and "B" gives mTitles {"A","B"}, the
     * adapter count is 2, and page 1 is built from typelist entry 1.
     */
    private void setData(LessonTypeObject object) {
        typelist.addAll(object.getData());
        for (int i = 0; i < typelist.size(); i++) {
            titleName.add(typelist.get(i).getName());
        }
        mTitles = titleName.toArray(new String[titleName.size()]);
        mAdapter = new MyPagerAdapter(getChildFragmentManager(), mTitles);
        vp_fragment_lesson.setAdapter(mAdapter);
        tab_fragment_lesson.setViewPager(vp_fragment_lesson, mTitles);
    }

    /**
     * Lets a caller select a category tab by index; the index must lie within the current titles,
     * and tabs exist only after setData has run.
     */
    public void checkPager(int position) {
        tab_fragment_lesson.setCurrentTab(position);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        String[] mTitles;

        public MyPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            mTitles = titles;
        }

        @Override
        public int getCount() {
            // The page count comes from the titles, which setData builds with the same length as
            // typelist.
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Each page receives its category id under "mlevel" and its sub-category list under
            // "s_catalog"; FreeLessonListFragment.onCreateView reads exactly these keys.
            matlFragment = new FreeLessonListFragment();
            Bundle ar = new Bundle();
            ar.putString("mlevel", typelist.get(position).getId());
            ar.putSerializable("s_catalog", typelist.get(position).getS_catalog());
            matlFragment.setArguments(ar);
            return matlFragment;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
