/*
 * Shows a paged list of question-and-answer items fetched from the server, with pull-to-refresh,
 * load-more and a badge for new answers. onCreate builds the views and, when the network is up,
 * makes the first loadData call. After that, the loading listener calls loadData again, either to
 * refresh or to fetch the next page keyed by the last item's newsid. Each successful response goes
 * to updataView, which replaces or extends contentList, the same list the adapter reads. The badge
 * follows the stored "answer_red" count: onStart and push events recheck it, and alreadyRed clears
 * it, with EventBus registered in onCreate and unregistered in onDestroy.
 */
package com.app.meiyuan.ui.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.QAListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.QaListObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.framework.ui.answers.AnswersDetailMvpActivity;
import com.app.meiyuan.mvp.framework.ui.answers.MeAnswerActivity;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.push.PushEventObject;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NetworkUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QAListActivity extends BaseActivity{
	private XRecyclerView listView;
	private View meQAView;
	private View newQAView;
	private QAListAdapter mAdaper;
	private LinearLayout  noNetWork;

	/**
	 * Shared with mAdaper: updataView changes this list in place and then notifies the adapter, so
	 * the field must keep the same instance.
	 */
	private ArrayList<QaListObject.DataBean> contentList = new ArrayList<QaListObject.DataBean>();
	private TextView tv_titlebar_title;

	public static void startActivity(Context context){
		Intent intent = new Intent(context,QAListActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Rechecking here, not only in onCreate, keeps the badge current each time the screen
		// becomes visible again, for example after returning from MeAnswerActivity.
		loadNewRed();
	}
	@Override
	protected void onDestroy() {
		// Matches the register call in onCreate, so the bus stops delivering to this activity once
		// it is destroyed.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	@Override
	protected void onCreate(Bundle inState) {
		super.onCreate(inState);
		setContentView(R.layout.activity_activity_list);
		// Registration lets newRed receive PushEventObject posts while the activity lives.
		EventBus.getDefault().register(this);

		meQAView = findViewById(R.id.me_answers_right_view);
		newQAView=findViewById(R.id.me_new_answers_right);
		listView = (XRecyclerView) findViewById(R.id.activity_list_listview);
		noNetWork = (LinearLayout)findViewById(R.id.net_empty_layout);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
		listView.setLayoutManager(layoutManager);
		listView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
		listView.setRefreshProgressStyle(ProgressStyle.BallBeat);
		listView.setPullRefreshEnabled(true);
		listView.setLoadingMoreEnabled(true);

		mAdaper=new QAListAdapter(this,contentList,0);
		listView.setAdapter(mAdaper);
		meQAView.setVisibility(View.VISIBLE);

		findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {// 返回按钮
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		meQAView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opening the user's own answers requires a session; without one the user is sent
				// to login and nothing else happens.
				if(!AccountManager.getInstance().isLogin()){
					AccountManager.getInstance().gotoLogin(QAListActivity.this);
					return;
				}
				Intent intent=new Intent(QAListActivity.this,MeAnswerActivity.class);
				startActivity(intent);
				// Clears the new-answer count once the user has gone to view their answers.
				alreadyRed();
			}
		});

		noNetWork.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The no-network panel doubles as a retry button; the progress dialog shown here
				// is dismissed by either loadData callback.
				if(NetworkUtils.isNetworkAvailable(QAListActivity.this)) {
					showProgressDialog();
					initData();
				}else{
					LToast.showToast("没有网络");
				}
			}
		});
		tv_titlebar_title = (TextView)findViewById(R.id.tv_titlebar_title);
		tv_titlebar_title.setText("名师问答");
		// Without a connection the first request is skipped and the retry panel takes the list's
		// place.
		if(NetworkUtils.isNetworkAvailable(QAListActivity.this)) {
			initData();
		}else{
			noNetWork.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
		initEvent();
	}

	private void initData(){
		loadData(false,"");
	}
	private void initEvent(){
		listView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				loadData(false,"");
			}

			@Override
			public void onLoadMore() {
				// The next page is requested with the newsid of the last loaded item as lastid.
				loadData(true,contentList.get(contentList.size()-1).getNewsid()+"");
			}
		});
		mAdaper.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClickListener(View view, int position) {
				UMEventActionUtils.uMEventAction(QAListActivity.this, "click_QA_item_content");
				Intent intent = new Intent(QAListActivity.this,AnswersDetailMvpActivity.class);
				// Both extras come from the tapped row, so position indexes directly into
				// contentList.
				intent.putExtra("newsid",contentList.get(position).getNewsid());
				intent.putExtra("url",contentList.get(position).getUrl());
				startActivity(intent);
			}
		});
	}
	/**
	 * Kept in a field holding the mode of the latest call. Each async response uses the mode of
	 * the call that made it.
	 */
	boolean isOld = false;
	public void loadData(final boolean isOld,String lastId){
		this.isOld = isOld;
		HttpRequestParam param = new HttpRequestParam();
		param.scheme = URLDefine.SCHEME;
		param.host = URLDefine.HOST;
		// Both modes call the same path; only load-more adds lastid, and a response to a request
		// without it replaces the list in updataView.
		if(isOld){
			param.path = "/v3_0_2/qa/list";
			param.addPostParameter("lastid",lastId+"");
		}else {
			param.path = "/v3_0_2/qa/list";
		}
		// Every request sends rn as 10 along with the current session token.
		param.addPostParameter("rn","10");
		param.addPostParameter("token", AccountManager.getInstance().getSession());
		HttpUtil.post(param, new BaseTextHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				dismissProgressDialog();
				listView.refreshComplete();
				listView.loadMoreComplete();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				dismissProgressDialog();
				// Any success response hides the retry panel and shows the list, even if parsing
				// then fails.
				noNetWork.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				if(!TextUtils.isEmpty(responseString)){
					QaListObject result = null;
					try {
						// A malformed body is caught and treated like a missing result, which
						// leads to the error toast.
						result = JSONObject.parseObject(responseString, QaListObject.class);
					}catch (JSONException e){
						result = null;
					}
					// Example: errno 0 with empty data on a refresh changes nothing, while the
					// same on load-more shows a no-more toast. A non-zero errno such as 3 appears
					// in the failure toast, and an unparsed body shows that toast with no number.
					if (result != null && result.errno == 0) {
						if(result.data!=null&&result.data.size()>0){
							updataView(result,isOld);
						}else if(isOld){
							LToast.showToast("没有更多");
						}
					} else {
						LToast.showToast( "获取数据失败 errno=" + (result != null ? result.errno : "") );
					}
						// Both spinners are stopped whichever mode started the request.
						listView.refreshComplete();
						listView.loadMoreComplete();
				}

			}
		});
	}

	public void updataView(QaListObject result,boolean isOld){
		if(result == null || result.data == null){
			return;
		}
		// A refresh replaces the list; load-more appends the new page after the existing items.
		if(!isOld){
			contentList.clear();
		}
		contentList.addAll(result.data);
		mAdaper.notifyDataSetChanged();
	}

	public void loadNewRed(){
		// A stored count of 0 hides the badge, any positive count shows it, and a negative count
		// leaves visibility as it was.
		if(BaseApplication.getInstance().getIntData("answer_red")==0){
			newQAView.setVisibility(View.INVISIBLE);
		}else if(BaseApplication.getInstance().getIntData("answer_red")>0){
			newQAView.setVisibility(View.VISIBLE);
		}
	}
	public void alreadyRed(){
		// Resets the stored count and posts a plain string event so other subscribers can update
		// their own badges.
		BaseApplication.getInstance().setData("answer_red",0);
		EventBus.getDefault().post("answer_red_update");
	}
	@Subscribe
	public void newRed(PushEventObject eventObject){
		// Only push events whose object type t is 8 trigger a badge recheck; all others are
		// ignored.
		if(eventObject.object.t==8){
			loadNewRed();
		}
	}
}
