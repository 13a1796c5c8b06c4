/*
 * Builds the lesson category screen: a tab strip over a pager with one LessonListFragment per
 * category returned by the lesson-type API. onCreateView shows either the content or an empty
 * layout depending on connectivity, and a tap on the empty layout retries the request once the
 * network is back. On success, setData fills the shared typelist and titles, installs the adapter
 * and binds the tabs. selectedPagerById then switches to the tab whose id came in a sticky
 * CheckPagerEvent. That event may arrive before or after the list loads, so its id is kept in
 * initSelectedId and checked on both occasions.
 */
package com.app.meiyuan.ui.lesson.video;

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

/** 精品课列表
 */
public class LessonFragment  extends BaseFragment {

    private SlidingSubTabLayout tab_fragment_lesson;
    private HackyViewPager vp_fragment_lesson;
    private String[] mTitles;
    private View tab_menu_right_more_imv;
    private LessonListFragment matlFragment;
    private LessonRecommendFragment lessonRecommendFragment;
    /**
     * Category rows in tab order. The adapter and selectedPagerById both index into it, so tab i
     * corresponds to typelist.get(i).
     */
    public List<LessonTypeObject.DataBean> typelist;
    private List<String> titleName;
    private LinearLayout net_empty_layout,content_latout;
    private MyPagerAdapter mAdapter;
    /**
     * Category id from the latest CheckPagerEvent, kept so it can still be applied when the list
     * arrives later.
     */
    private String initSelectedId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         view = inflater.inflate(R.layout.fragment_lesson, null);
        // The check avoids a second registration when the view is recreated, since unregistering
        // happens only in onDestroy. Registering delivers a pending sticky CheckPagerEvent at
        // once, before typelist is assigned below, which is why selectedPagerById tests typelist
        // for null.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        typelist =new ArrayList<LessonTypeObject.DataBean>();
        titleName =new ArrayList<String>();
        typelist.clear();
        initView(view);
        setTab();
        // When offline or after a failed request, the empty layout is shown instead. Tapping it
        // retries once the network is back.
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
        // The first load runs only when online. Otherwise the empty layout waits for a tap.
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())){
            content_latout.setVisibility(View.VISIBLE);
            net_empty_layout.setVisibility(View.GONE);
            sendListRequest();
        }else {
            content_latout.setVisibility(View.GONE);
            net_empty_layout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void initView(View view) {
        tab_fragment_lesson = (SlidingSubTabLayout)view.findViewById(R.id.tab_layout);
        vp_fragment_lesson = (HackyViewPager)view.findViewById(R.id.vp_fragment_lesson);
        //显示右上角菜单
        tab_menu_right_more_imv = view.findViewById(R.id.tab_menu_right_more_imv);
        tab_menu_right_more_imv.setVisibility(View.VISIBLE);
        content_latout = (LinearLayout) view.findViewById(R.id.content_latout);
        net_empty_layout =(LinearLayout) view.findViewById(R.id.net_empty_layout);
        vp_fragment_lesson.setOffscreenPageLimit(0);
    }

    /**
     * 设置tab选中监听
     */
    private void setTab() {

        //首次统计访问子页面的情况（第一次）
        UMEventActionUtils.uMEventAction(getContext(), "browse_lesson_page_index_0");
        //统计tab选中的频率
        tab_fragment_lesson.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // Logs the index of each newly selected tab. For example, position 2 gives
                // browse_lesson_page_index_2.
                UMEventActionUtils.uMEventAction(getContext(), "browse_lesson_page_index_" + position);
            }
            @Override
            public void onTabReselect(int position) {
                // Reselecting the current tab sets it again.
                tab_fragment_lesson.setCurrentTab(position);
            }
        });

    }



    /**
     * Fetches categories on the io scheduler and delivers them on the main thread, where the views
     * are touched.
     */
    private void sendListRequest() {
        HttpManager.getInstance()
                .create(ApiService.class)
                .getLessonType()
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
                        // The response can arrive after the fragment has been detached. In that
                        // case its views are left alone.
                        if (!LessonFragment.this.isAdded()) {
                            return;
                        }
                        content_latout.setVisibility(View.GONE);
                        net_empty_layout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(LessonTypeObject object) {
                        // A null body is ignored, and the content layout stays visible with no
                        // tabs.
                        if (object!=null && LessonFragment.this.isAdded()){
                            setData(object);
                            selectedPagerById();
                        }
                    }
                });
    }

    private void setData(LessonTypeObject object) {
        // Appends to typelist and titleName rather than replacing them, and titles are built from
        // the whole list in order, so on a first load mTitles[i] names typelist.get(i).
        typelist.addAll(object.getData());
        for (int i=0;i<typelist.size();i++){
            titleName.add(typelist.get(i).getName());
        }
        mTitles = titleName.toArray(new String[titleName.size()]);
        // Uses the child fragment manager, since the pages are nested inside this fragment.
        mAdapter = new MyPagerAdapter(getChildFragmentManager(),mTitles);
        vp_fragment_lesson.setAdapter(mAdapter);
        tab_fragment_lesson.setViewPager(vp_fragment_lesson, mTitles);
    }

    public void checkPager(int position){
        tab_fragment_lesson.setCurrentTab(position);
    }


    @Subscribe(sticky = true)
    public void onPagerEvent(CheckPagerEvent event){
        initSelectedId = event.pageId;
        selectedPagerById();
        EventBus.getDefault().removeStickyEvent(CheckPagerEvent.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    private void selectedPagerById() {
        // Does nothing until both an id and the list exist. Every match calls checkPager, so with
        // duplicate ids the last match wins. For example, ids [a, b, c] with initSelectedId b
        // select tab 1.
        if (!TextUtils.isEmpty(initSelectedId)&& typelist !=null){
            for (int i = 0; i< typelist.size(); i++) {
                if (TextUtils.equals(typelist.get(i).getId(),initSelectedId)){
                    checkPager(i);
                }
            }
        }
    }
    private class MyPagerAdapter extends FragmentPagerAdapter {
        String[] mTitles;
        public MyPagerAdapter(FragmentManager fragmentManager,String[] mTitles) {
            super(fragmentManager);
            this.mTitles=mTitles;
        }

        @Override
        public int getCount() {
            // One page per title, so the page count follows mTitles rather than typelist.
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment for the position yet.
            // Each call builds a fresh LessonListFragment and overwrites matlFragment with it.
            matlFragment = new LessonListFragment();
            Bundle bundle = new Bundle();
            // The category id goes in under mlevel, and its s_catalog as a Serializable.
            bundle.putString("mlevel", typelist.get(position).getId());
            bundle.putSerializable("s_catalog", typelist.get(position).getS_catalog());
            matlFragment.setArguments(bundle);
            return matlFragment;
        }
    }
}
