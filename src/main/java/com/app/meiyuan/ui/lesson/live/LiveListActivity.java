/*
 * Lists live lessons in pages, one per catalog returned by the live-type request, with a sliding
 * tab strip above the pager. At start it checks the network: with no connection only the empty
 * layout shows, and tapping it retries the request. A successful reply refills typelist and
 * titleName, builds a new pager adapter and binds the tabs to it. The first page is always the
 * recommended-lessons fragment, and each later page is a list fragment for that catalog's id. The
 * request's subscription is kept so that a retry or onDestroy can cancel the one in flight.
 */
package com.app.meiyuan.ui.lesson.live;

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
import com.app.meiyuan.bean.LivingTypeObject;
import com.app.meiyuan.http.network.NetworkUtils;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.widgets.HackyViewPager;
import com.flyco.tablayout.SlidingSubTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 直播课list
 */
public class LiveListActivity extends BaseActivity {
    private SlidingSubTabLayout tab_more_live;
    private HackyViewPager vp_more_live;
    private TextView tv_title;
    private View tab_menu_right_more_imv;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private List<String> titleName = new ArrayList<>();
    private String[] mtv_titles;
    private ImageView btn_back, btn_share;
    private LiveListFragment livingListFragment;
    private LiveRecommendFragment recommendLivingListFragment;
    //tab数据
    public ArrayList<LivingTypeObject.DataBean.SCatalogBean> typelist = new ArrayList<>();
    //内容
    private LinearLayout content_latout;
    //无网络
    private LinearLayout net_empty_layout;
    /**
     * Kept so a new request or onDestroy can unsubscribe the running one, which stops its
     * callbacks from touching the views.
     */
    private Subscription listTypeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        typelist.clear();
        initView();
        setTab();
        net_empty_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendListTypeRequest();
            }
        });
        // Without a network only the retry layout shows and no request is sent until it is tapped.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            content_latout.setVisibility(View.GONE);
            net_empty_layout.setVisibility(View.VISIBLE);
        } else {
            content_latout.setVisibility(View.VISIBLE);
            net_empty_layout.setVisibility(View.GONE);
            sendListTypeRequest();
        }
    }

    private void initView() {
        tab_more_live = findViewById(R.id.tab_layout);
        vp_more_live = findViewById(R.id.vp_more_live);
        tv_title = findViewById(R.id.tv_titlebar_title);
        tv_title.setText("直播课");
        tab_menu_right_more_imv = findViewById(R.id.tab_menu_right_more_imv);
        tab_menu_right_more_imv.setVisibility(View.VISIBLE);
        btn_back = findViewById(R.id.iv_titlebar_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveListActivity.this.finish();
            }
        });
        content_latout = findViewById(R.id.content_latout);
        net_empty_layout = findViewById(R.id.net_empty_layout);
    }


    private void setTab() {
        // A fresh selection and a reselect both just make that tab current.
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
        // Cancelling the previous subscription stops repeated taps on the empty layout from
        // running several requests whose replies would each rebuild the pager.
        if (listTypeSubscription != null) {
            listTypeSubscription.unsubscribe();
        }
        listTypeSubscription = HttpManager.getInstance().create(ApiService.class)
                .getLiveType()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LivingTypeObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error, including a network failure, hides the content and shows the
                        // retry layout.
                        content_latout.setVisibility(View.GONE);
                        net_empty_layout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(LivingTypeObject livingTypeObject) {
                        if (livingTypeObject != null) {
                            net_empty_layout.setVisibility(View.GONE);
                            content_latout.setVisibility(View.VISIBLE);
                            setData(livingTypeObject);
                        } else {
                            net_empty_layout.setVisibility(View.VISIBLE);
                            content_latout.setVisibility(View.GONE);
                        }
                    }
                });
    }
    private void setData(LivingTypeObject livingTypeObject) {
        typelist.clear();
        titleName.clear();
        // Assumes the reply carries data with a catalog list. Titles follow catalog order:
        // catalogs A, B, C give tabs A, B, C.
        typelist.addAll(livingTypeObject.getData().getS_catalog());
        for (int i = 0; i < typelist.size(); i++) {
            titleName.add(typelist.get(i).getName());
        }
        mtv_titles = titleName.toArray(new String[titleName.size()]);
        // A new adapter is made on each reply and holds the titleName list itself, so its page
        // count equals the current number of catalogs.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), titleName);
        vp_more_live.setAdapter(mAdapter);
        tab_more_live.setViewPager(vp_more_live, mtv_titles);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing here keeps a late reply from updating views after the activity is gone.
        if (listTypeSubscription != null) {
            listTypeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Page count and titles come from the shared title list, while getItem reads typelist. The two
     * stay in step because setData fills them together.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public List<String> mTitles = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm, List<String> mTitles) {
            super(fm);
            this.mTitles = mTitles;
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
        public Fragment getItem(int i) {
            // Page 0 is always the recommended fragment; it carries the first catalog's title but
            // not its id. For i of 1 or more, the list fragment gets the catalog id at i as a
            // string argument: with catalogs A, B, C, page 2 receives C's id. Each call overwrites
            // the stored fragment field, so it holds only the most recently created fragment.
            if (i == 0) {
                recommendLivingListFragment = new LiveRecommendFragment();
                return recommendLivingListFragment;
            } else {
                livingListFragment = new LiveListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("f_catalog_id", "" + typelist.get(i).getId());
                livingListFragment.setArguments(bundle);
                return livingListFragment;
            }
        }
    }
}
