/*
 * Shows a tabbed pager of trick lists, with one tab per trick type fetched from the server after
 * two fixed tabs. onCreate finds the views and wires the tab listener, then checks the network;
 * offline, it shows the empty layout, whose tap retries the request. A successful response goes
 * through setData, which fills typelist and titleName and only then attaches MyPagerAdapter and
 * the tab strip, because the adapter reads both lists. mSubscription holds the current request;
 * each retry replaces it and onDestroy unsubscribes it.
 */
package com.app.meiyuan.ui.lesson.tricks;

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
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.widgets.HackyViewPager;
import com.flyco.tablayout.SlidingSubTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TricksActivity extends BaseActivity {
	
	private ImageView btn_back;
	private ImageView btn_share;
	private TextView tv_title;
	private LinearLayout content_latout;
	private LinearLayout net_empty_layout;
	private HackyViewPager vp_more_live;
	private SlidingSubTabLayout tab_more_live;
	private MyPagerAdapter mAdapter;
	private PublishTricksListFragment tricksListFragment;
	private HotAndNewTricksListFragment hotAndNewTricksListFragment;
	private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
	private String[] mtv_titles;
	private List<String> titleName = new ArrayList<String>();
	private Subscription mSubscription;
	
	/**
	 * Trick types in tab order; the adapter reads entry position-2 for each tab after the two
	 * fixed ones, so it must be filled before the adapter is attached.
	 */
	public ArrayList<TricksTypeObject.DataBean> typelist = new ArrayList<TricksTypeObject.DataBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_list);
		typelist.clear();
		// Must run before setTab and the listener below, since the view fields stay null until
		// findViewById assigns them.
		initView();
		setTab();
		net_empty_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendListTypeRequest();
			}
		});
		// Only the online branch sends a request; offline, the view waits for a tap on the empty
		// layout.
		if(!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())){
			content_latout.setVisibility(View.GONE);
			net_empty_layout.setVisibility(View.VISIBLE);
		}else {
			content_latout.setVisibility(View.VISIBLE);
			net_empty_layout.setVisibility(View.GONE);
			sendListTypeRequest();
		}
	}

	@Override
	protected void onDestroy() {
		// Drops the pending request so its callbacks cannot touch views of a destroyed activity.
		if (mSubscription != null) mSubscription.unsubscribe();
		super.onDestroy();
	}

	private void initView() {
		tab_more_live = (SlidingSubTabLayout) findViewById(R.id.tab_layout);
		vp_more_live = (HackyViewPager) findViewById(R.id.vp_more_live);
		tv_title  = (TextView)findViewById(R.id.tv_titlebar_title);
		tv_title.setText("一招");
		btn_back = (ImageView)findViewById(R.id.iv_titlebar_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		content_latout = (LinearLayout)findViewById(R.id.content_latout);
		net_empty_layout = (LinearLayout)findViewById(R.id.net_empty_layout);
	}

	private void setTab() {
		// Tab 0 is shown first without a select event, so its visit is logged here; later tabs are
		// logged from the listener, e.g. position 3 logs "browse_one_tricks_tab_3".
		UMEventActionUtils.uMEventAction(TricksActivity.this,"browse_one_tricks_tab_0");
		tab_more_live.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				UMEventActionUtils.uMEventAction(TricksActivity.this,"browse_one_tricks_tab_" + position);
				tab_more_live.setCurrentTab(position);
			}

			@Override
			public void onTabReselect(int position) {
				tab_more_live.setCurrentTab(position);
			}
		});
	}

	private void sendListTypeRequest() {
		// A retry tap while a request is pending cancels the earlier one, so only the newest
		// response reaches the views.
		if (mSubscription != null) mSubscription.unsubscribe();
		// Network work runs on the io scheduler, and results come back on the main thread because
		// every callback changes view visibility.
		mSubscription = HttpManager.getInstance().create(ApiService.class).getTricksType()
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<TricksTypeObject>() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						// Any failure hides the tabs and shows the empty layout, which leads back
						// to sendListTypeRequest on tap.
						net_empty_layout.setVisibility(View.VISIBLE);
						content_latout.setVisibility(View.GONE);
					}

					@Override
					public void onNext(TricksTypeObject mobj) {
					// A null result switches back to the empty layout. onError also shows the
					// empty layout, with a tap to retry.
					if(mobj != null){
						net_empty_layout.setVisibility(View.GONE);
						content_latout.setVisibility(View.VISIBLE);
						setData(mobj);
						}else {
							net_empty_layout.setVisibility(View.VISIBLE);
							content_latout.setVisibility(View.GONE);
						}
					}
				});

	}

	private void setData(TricksTypeObject mobj) {
		// 列表类型
		typelist.addAll(mobj.getData());
		titleName.add("最新");
		titleName.add("最热");
		// Each type adds one title after the two fixed ones, e.g. three types give five tabs, and
		// type 0 sits at tab 2.
		for (int i = 0; i < typelist.size(); i++) {
			titleName.add(typelist.get(i).getName());
		}
		mtv_titles = titleName.toArray(new String[titleName.size()]);
		// The adapter keeps the same titleName list rather than a copy, so getCount and
		// getPageTitle follow it.
		mAdapter = new MyPagerAdapter(getSupportFragmentManager(), titleName);
		vp_more_live.setAdapter(mAdapter);
		tab_more_live.setViewPager(vp_more_live, mtv_titles); // 需要写在适配器设置后
	}

	private class MyPagerAdapter extends FragmentPagerAdapter {
		public List<String> mTitles = new ArrayList<String>();

		public MyPagerAdapter(FragmentManager fm, List<String> titleName) {
			super(fm);
			mTitles = titleName;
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
			// The first two positions share one fragment class and tell the pages apart only by
			// the "position" argument.
			if (position == 0 || position == 1) {
				hotAndNewTricksListFragment = new HotAndNewTricksListFragment(); // 最新，最热
				Bundle b = new Bundle();
				b.putInt("position", position);
				hotAndNewTricksListFragment.setArguments(b);
				return hotAndNewTricksListFragment;
			} else {
				tricksListFragment = new PublishTricksListFragment();
				Bundle b = new Bundle();
				// Shifts by two to skip the fixed tabs, e.g. position 4 reads typelist entry 2;
				// its id is turned into a string for "subject_type".
				b.putString("subject_type",(typelist.get(position-2).getId()+""));
				b.putInt("position", position);
				tricksListFragment.setArguments(b);
				return tricksListFragment;
			}
		}
	}

}
