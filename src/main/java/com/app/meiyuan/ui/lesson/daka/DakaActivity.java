/*
 * Shows a titled screen whose pager holds list fragments, after it first fetches a set of trick
 * types. onCreate wires the views, then either shows the empty layout when no network is available
 * or calls sendListTypeRequest. The request runs as an RxJava observable on the IO scheduler and
 * delivers its result on the main thread. A result swaps the empty layout for the content and
 * calls setData, which stores the types and rebuilds the pager adapter and tab strip with the
 * single "大咖说" title. The empty layout also works as a retry button, and mSubscription holds the
 * one live request, which is cancelled before a new one starts and in onDestroy.
 */
package com.app.meiyuan.ui.lesson.daka;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.TricksTypeObject;
import com.app.meiyuan.http.network.NetworkUtils;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.widgets.HackyViewPager;
import com.flyco.tablayout.SlidingSubTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DakaActivity extends BaseActivity{
    private LinearLayout content_layout;
    private LinearLayout net_empty_layout;
    private TextView tv_title;
    private ImageView btn_back;
    private ImageView btn_share;
    private SlidingSubTabLayout tab_more_live;
    private HackyViewPager vp_more_live;
    private String[] mtv_titles;
    private MyPagerAdapter mAdapter;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> titleName = new ArrayList<>();
    /**
     * Holds the types from the latest successful response; setData clears and refills it.
     */
    public ArrayList<TricksTypeObject.DataBean> typelist=new ArrayList<>();

    /**
     * Each getItem call overwrites it, so it refers to the page fragment the adapter created last.
     */
    private DakaListFragment listFragment;
    /**
     * The one live type request; sendListTypeRequest and onDestroy unsubscribe it.
     */
    private Subscription mSubscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daka_list);
        typelist.clear();
        initView();
        setTab();
        // A tap only sends the request again; the request's onNext and onError switch the layouts.
        net_empty_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendListTypeRequest();
            }
        });
        //有没有联网
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            content_layout.setVisibility(View.GONE);
            net_empty_layout.setVisibility(View.VISIBLE);
        } else {
            content_layout.setVisibility(View.VISIBLE);
            net_empty_layout.setVisibility(View.GONE);
            sendListTypeRequest();
        }
    }

    private void initView(){
        tab_more_live = (SlidingSubTabLayout) findViewById(R.id.tab_layout);
        vp_more_live = (HackyViewPager) findViewById(R.id.vp_more_live);
        tv_title = (TextView) findViewById(R.id.tv_titlebar_title);
        tv_title.setText("大咖说");
        btn_back = (ImageView) findViewById(R.id.iv_titlebar_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        content_layout = (LinearLayout) findViewById(R.id.content_layout);
        net_empty_layout = (LinearLayout) findViewById(R.id.net_empty_layout);
    }

    private void setTab(){
        // Selecting or reselecting a tab makes it the current tab of the strip.
        tab_more_live.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tab_more_live.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {
                tab_more_live.setCurrentTab(position);
            }
        });
    }

    private void sendListTypeRequest() {
        Observable<TricksTypeObject> observable = HttpManager.getInstance().create(ApiService.class).getTricksType();
        // Cancelling the previous subscription first keeps a response from an earlier tap from
        // reaching setData after a newer request has started.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // Work and unsubscription run on the IO scheduler, and callbacks come back on the main
        // thread so they can touch views.
        mSubscription = observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<TricksTypeObject>() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onCompleted() {

            }

            // Errors show the empty layout with a retry click.
            @Override
            public void onError(Throwable e) {
                content_layout.setVisibility(View.GONE);
                net_empty_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(TricksTypeObject t) {
                // A null result shows the empty layout again, with its retry click.
                if(t!=null){
                    net_empty_layout.setVisibility(View.GONE);
                    content_layout.setVisibility(View.VISIBLE);
                    setData(t);
                }else{
                    net_empty_layout.setVisibility(View.VISIBLE);
                    content_layout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Every call replaces the contents of typelist and titleName, so there is only one "大咖说"
     * page and one type batch.
     */
    private void setData(TricksTypeObject t){
        typelist.clear();
        titleName.clear();
        typelist.addAll(t.getData());
        titleName.add("大咖说");
        mtv_titles =titleName.toArray(new String[titleName.size()]);
        // Each call makes a new adapter and tab binding and passes titleName itself as the
        // adapter's title list, so with one title the pager has one page.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), titleName);
        vp_more_live.setAdapter(mAdapter);
        tab_more_live.setViewPager(vp_more_live, mtv_titles);
    }

    /**
     * Takes its page count and titles from the list given to the constructor. Each getItem call
     * makes a new DakaListFragment whose arguments carry the page position under the key
     * "position".
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public List<String> mTitles = new ArrayList<String>();

        public MyPagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            mTitles = titles;
        }

        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            listFragment = new DakaListFragment();
            Bundle data = new Bundle();
            data.putInt("position", position);
            listFragment.setArguments(data);
            return listFragment;
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops a pending response from being delivered to
        // the views of a destroyed activity.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

}
