/*
 * Shows a titled page with a sliding tab strip over a pager that holds list fragments. onCreate
 * finds the views and wires the tab listener, then requests the trick type list only when the
 * network is available; otherwise the empty layout is shown and a tap on it retries. On success
 * setData stores the types, adds the single fixed title and attaches MyPagerAdapter and the tab
 * strip. Each page is a HelpUncleListFragment that receives only its position.
 */
package com.app.meiyuan.ui.lesson.uncle;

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

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HelpUncleActivity extends BaseActivity {

	private ImageView btn_back;
	private ImageView btn_share;
	private TextView tv_title;
	private LinearLayout content_layout;
	private LinearLayout net_empty_layout;
	private HackyViewPager vp_more_live;
	private SlidingSubTabLayout tab_more_live;
	private MyPagerAdapter mAdapter;
	private HelpUncleListFragment listFragment;
	private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
	private String[] mtv_titles;
	private List<String> titleName = new ArrayList<String>();

	/**
	 * Filled from the response in setData; the pager's pages do not read from it.
	 */
	public ArrayList<TricksTypeObject.DataBean> typelist = new ArrayList<TricksTypeObject.DataBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_class_list);
		typelist.clear();
		// Must run before setTab and the click listener, since the view fields are assigned only
		// inside initView.
		initView();
		setTab();
		net_empty_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendListTypeRequest();
			}
		});
		// Offline, no request is made until the user taps the empty layout.
		if(!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())){
			content_layout.setVisibility(View.GONE);
			net_empty_layout.setVisibility(View.VISIBLE);
		}else {
			content_layout.setVisibility(View.VISIBLE);
			net_empty_layout.setVisibility(View.GONE);
			sendListTypeRequest();
		}
	}

	private void initView() {
		tab_more_live = (SlidingSubTabLayout) findViewById(R.id.tab_layout);
		vp_more_live = (HackyViewPager) findViewById(R.id.vp_more_live);
		tv_title  = (TextView)findViewById(R.id.tv_titlebar_title);
		tv_title.setText("帮叔课堂");
		btn_back = (ImageView)findViewById(R.id.iv_titlebar_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		content_layout = (LinearLayout)findViewById(R.id.content_layout);
		net_empty_layout = (LinearLayout)findViewById(R.id.net_empty_layout);
	}

	private void setTab() {
		// Both a new selection and a repeated tap on the same tab just move to that tab.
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
		// The subscription is not stored, so the request runs until it completes or fails.
		HttpManager.getInstance().create(ApiService.class).getTricksType()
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
						// A failed request shows the empty layout, from which a tap sends the
						// request again.
						net_empty_layout.setVisibility(View.VISIBLE);
						content_layout.setVisibility(View.GONE);
					}

					@Override
					public void onNext(TricksTypeObject mobj) {
						// A null result shows the empty layout. onError also shows the empty
						// layout, with a tap to retry.
						if(mobj != null){
							net_empty_layout.setVisibility(View.GONE);
							content_layout.setVisibility(View.VISIBLE);
							setData(mobj);
						}else {
							net_empty_layout.setVisibility(View.VISIBLE);
							content_layout.setVisibility(View.GONE);
						}
					}
				});

	}

	private void setData(TricksTypeObject mobj) {
		// 列表类型
		typelist.addAll(mobj.getData());
		// One fixed title per call, so a successful response gives a pager with one page.
		titleName.add("帮叔课堂");
		mtv_titles = titleName.toArray(new String[titleName.size()]);
		// The adapter shares the titleName list, so its page count follows the list's size.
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
			// Every position gets a new HelpUncleListFragment whose only argument is its position.
			listFragment = new HelpUncleListFragment();
			Bundle b = new Bundle();
			b.putInt("position", position);
			listFragment.setArguments(b);
			return listFragment;

		}
	}

}
