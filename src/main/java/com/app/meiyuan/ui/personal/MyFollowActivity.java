/*
 * Shows a growing, paged list of the users followed by the account whose id comes in the "uid"
 * intent extra. onCreate reads the extra, builds the list and asks for the first page. Later pages
 * are requested from onLoadMore, when the list is scrolled to its end. sendRequest builds each
 * request, and httpHandler appends the parsed entries to contentList, refreshes the adapter and
 * advances curPageNum. Those two fields are the state shared by the request builder, the response
 * handler and the item-click listener.
 */
package com.app.meiyuan.ui.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.MsgAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.FollowObject;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;

public class MyFollowActivity extends BaseActivity{
	/**
	 * Rows build up here across pages and are only cleared in onCreate. Item clicks read the uid
	 * at the clicked position, so this list must keep the order the adapter shows.
	 */
	private List<FollowObject.FollowContent> contentList = new LinkedList<FollowObject.FollowContent>();
	private XRecyclerView mPullRefreshListView;
	private TextView titleText;
	private MsgAdapter mAdapter;
	private String uid;
	/**
	 * Zero-based page index sent as "pn". It advances only after a reply that carries data, so
	 * after a failed reply the next load-more asks for the same page again.
	 */
	private int curPageNum = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_follow);
		uid = getIntent().getStringExtra("uid");
		contentList.clear();
		initView();
		showProgressDialog();
		sendRequest();
	}

	// 初始化
	private void initView() {
		titleText = (TextView) findViewById(R.id.tv_titlebar_title);
		String tempUid = AccountManager.getInstance().getUserId();
		// The title reads as the viewer's own follows only when the viewed uid equals the
		// logged-in user's id.
		if (tempUid.equals(uid)) {
			titleText.setText("我的关注");
		} else {
			titleText.setText("TA的关注");
		}
		findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mPullRefreshListView = (XRecyclerView) findViewById(R.id.follow_pull_list_view);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mPullRefreshListView.setLayoutManager(layoutManager);

		mPullRefreshListView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
		mPullRefreshListView.setRefreshProgressStyle(ProgressStyle.BallBeat);
		// Only the load-more footer is enabled, so onRefresh stays empty and the list grows one
		// page at a time.
		mPullRefreshListView.setPullRefreshEnabled(false);
		mPullRefreshListView.setLoadingMoreEnabled(true);
		mPullRefreshListView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				sendRequest();
			}
		});
		registerForContextMenu(mPullRefreshListView);

		mAdapter = new MsgAdapter(MyFollowActivity.this, contentList, 0);
		mPullRefreshListView.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClickListener(View view, int position) {
				NavigateUtil.getUserInfo(MyFollowActivity.this, contentList.get(position).uid);
			}
		});
	}

	// 获取数据
	private void sendRequest() {
		HttpRequestParam param = new HttpRequestParam();
		param.scheme = URLDefine.SCHEME;
		param.host = URLDefine.HOST;
		param.path = "/relation/followee_list";
		param.addGetParameter("uid", uid);

		// Each request asks for ten entries. The first call sends pn=0, and after one page arrives
		// the next load-more sends pn=1.
		param.addGetParameter("rn", "10");

		param.addGetParameter("pn", Integer.toString(curPageNum));

		param.addGetParameter("token", AccountManager.getInstance().getSession());

		// starRequest
		HttpUtil.get(param, httpHandler);
	}

	private AsyncHttpResponseHandler httpHandler = new BaseTextHttpResponseHandler() {

		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			dismissProgressDialog();
			Toast.makeText(getApplicationContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
			mPullRefreshListView.loadMoreComplete();
		}
		// 以下接口主要用来接收服务器返回的数据
		@Override
		public void onSuccess(int statusCode, Header[] headers, String responseString) {
			if (!TextUtils.isEmpty(responseString)) {
				dismissProgressDialog();
				FollowObject followResult = null;
				try {
					// A malformed body makes parseObject throw. The exception is swallowed, so
					// followResult stays null and the failure toast below is shown.
					followResult = JSONObject.parseObject(responseString, FollowObject.class);
				} catch (JSONException ignored) {}

				if (followResult == null) {
					LToast.showToast("获取数据失败");
				} else {
					// A nonzero errno sends the server's code and message to the shared error
					// handler, and nothing is appended or paged forward.
					if (followResult.errno != 0) {
						ErrorResponseHandler.handleError(followResult.errno, followResult.msg);
					} else {
						if (followResult.data != null) {
							contentList.addAll(followResult.data);
							mAdapter.notifyDataSetChanged();
							curPageNum ++;
						}
					}
				}
			}
			mPullRefreshListView.setEmptyView(findViewById(R.id.empty));
			// This is called on success as well as on failure, so the load-more footer leaves its
			// loading state either way.
			mPullRefreshListView.loadMoreComplete();
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
