/*
 * Shows a row of sub-tabs above a pager with one lesson-list page per exam category, where the
 * categories come from getExamLessonType. onCreateView checks the network first. With no network
 * it shows the empty layout, and tapping that layout retries. With a network it requests the
 * categories, and onNext fills typelist and the titles, builds the adapter and binds the tabs to
 * the pager. A sticky CheckPagerEvent stores the wanted category id in initSelectedId, and
 * selectedPagerById runs both when the event arrives and after the categories load, so the
 * selection takes effect whichever comes first.
 */
package com.app.meiyuan.mvp.framework.ui.lesson;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.LessonTypeObject;
import com.app.meiyuan.http.network.NetworkUtils;
import com.app.meiyuan.mvp.framework.event.CheckPagerEvent;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.ui.lesson.video.LessonRecommendFragment;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.widgets.HackyViewPager;
import com.flyco.tablayout.SlidingSubTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 考试辅导
 */
public class ExamLessonFragment extends BaseFragment {
    private MyPagerAdapter mAdapter;
    private SlidingSubTabLayout tab_fragment_lesson;
    private HackyViewPager vp_fragment_lesson;
    private View tab_menu_right_more_imv;
    private LinearLayout content_latout;
    private LinearLayout net_empty_layout;
    /**
     * Categories from the server in tab order; an index here is the tab and pager position used by
     * getItem and selectedPagerById.
     */
    public List<LessonTypeObject.DataBean> typelist;
    private List<String> titleName;
    private String[] mTitles;
    private ExamLessonListFragment matlFragment;
    private LessonRecommendFragment lessonRecommendFragment;
    /**
     * Category id from the last CheckPagerEvent, kept so it can be applied once the categories
     * have loaded.
     */
    private String initSelectedId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lesson, null);
        // A pending sticky event is delivered during register, before typelist exists, so
        // onPagerEvent can then only record the id; the null check in selectedPagerById stops it
        // there.
        EventBus.getDefault().register(this);
        typelist = new ArrayList<>();
        titleName = new ArrayList<>();
        typelist.clear();
        initView(view);
        setTab();
        //先判断有无网络，有网络才去请求数据，没有网络显示网络空页面
        // A tap retries only when the network is back; otherwise the empty page stays and a
        // toast is shown.
        net_empty_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    net_empty_layout.setVisibility(View.GONE);
                    content_latout.setVisibility(View.VISIBLE);
                    sendListRequest();
                } else {
                    LToast.showToast("没有网络");
                }
            }
        });
        // Only the branch with a network requests data; the other waits for a tap on the empty
        // layout.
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

    /**
     * 控件初始化
     */
    private void initView(View view) {
        tab_fragment_lesson = (SlidingSubTabLayout) view.findViewById(R.id.tab_layout);
        vp_fragment_lesson = (HackyViewPager) view.findViewById(R.id.vp_fragment_lesson);
        tab_menu_right_more_imv = view.findViewById(R.id.tab_menu_right_more_imv);
        tab_menu_right_more_imv.setVisibility(View.VISIBLE);
        content_latout = (LinearLayout) view.findViewById(R.id.content_latout);
        net_empty_layout = (LinearLayout) view.findViewById(R.id.net_empty_layout);
        vp_fragment_lesson.setOffscreenPageLimit(0);
    }

    /**
     * 设置切换监听.切换记录标识
     * 记录 子tab标题统计
     */
    private void setTab() {
        // The tab listener only fires on a change, so the first tab's view is logged here; later
        // picks log their index, e.g. the third tab logs "browse_lesson_page_index_2".
        UMEventActionUtils.uMEventAction(getContext(), "browse_lesson_page_index_0");
        tab_fragment_lesson.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                UMEventActionUtils.uMEventAction(getContext(), "browse_lesson_page_index_" + position);
            }

            @Override
            public void onTabReselect(int position) {
                tab_fragment_lesson.setCurrentTab(position);
            }
        });
    }

    private void sendListRequest() {
        HttpManager.getInstance().create(ApiService.class).getExamLessonType()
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
                        // Any request error swaps in the empty layout, which lets the user retry
                        // by tapping it.
                        content_latout.setVisibility(View.GONE);
                        net_empty_layout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(LessonTypeObject lessonTypeObject) {
                        // setData uses getChildFragmentManager, which needs the fragment to be
                        // attached, so a reply that arrives after detaching is dropped.
                        if(lessonTypeObject != null && isAdded()) {
                            setData(lessonTypeObject);
                            // Applies any id stored by an earlier event, now that the tabs exist.
                            selectedPagerById();
                        }
                    }
                });
    }

    private void setData(LessonTypeObject lessonTypeObject) {
        typelist.addAll(lessonTypeObject.getData());
        // Titles are built in typelist order, so tab i, title i and page i all refer to the same
        // category.
        for(int i = 0;i < typelist.size();i++) {
            titleName.add(typelist.get(i).getName());
        }
        mTitles = titleName.toArray(new String[titleName.size()]);
        //给ViewPager设置适配器
        mAdapter = new MyPagerAdapter(getChildFragmentManager(), mTitles);
        vp_fragment_lesson.setAdapter(mAdapter);
        //将tablayout与viewpager连在一起
        tab_fragment_lesson.setViewPager(vp_fragment_lesson, mTitles);
    }

    public void checkPager(int position) {
        tab_fragment_lesson.setCurrentTab(position);
    }

    @Subscribe(sticky = true)
    public void onPagerEvent(CheckPagerEvent event) {
        initSelectedId = event.pageId;
        selectedPagerById();
        // Removing the sticky event stops it from being re-applied when this or another subscriber
        // registers later.
        EventBus.getDefault().removeStickyEvent(CheckPagerEvent.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void selectedPagerById() {
        // The loop does not break, so with duplicate ids the last match wins. Example: ids
        // "3","5","7" and pageId "5" give checkPager(1).
        if (!TextUtils.isEmpty(initSelectedId) && typelist != null) {
            for (int i = 0; i < typelist.size(); i++) {
                if (TextUtils.equals(typelist.get(i).getId(), initSelectedId)) {
                    checkPager(i);
                }
            }
        }
    }

    /**
     * Count and titles come from the array passed in, while getItem reads typelist at the same
     * position; setData builds both together, so they line up.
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
            // FragmentPagerAdapter calls getItem only when it has no fragment for that position
            // yet, so matlFragment holds the most recently created page.
            matlFragment = new ExamLessonListFragment();
            Bundle bundle = new Bundle();
            // The "mlevel" and "s_catalog" keys are the ones ExamLessonListFragment reads in
            // onCreateView.
            bundle.putString("mlevel", typelist.get(position).getId());
            bundle.putSerializable("s_catalog", typelist.get(position).getS_catalog());
            matlFragment.setArguments(bundle);
            return matlFragment;
        }
    }
}
