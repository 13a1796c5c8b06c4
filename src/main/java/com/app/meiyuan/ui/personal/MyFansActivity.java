/*
 * Shows the followers of the user whose id arrives in the "uid" extra. The title says "my fans" or
 * "TA's fans" depending on whether that id matches the logged-in user. onCreate shows the progress
 * dialog, sets up the list and sends the first request; later pages come only through load-more,
 * because pull-to-refresh is disabled. Each request asks for 20 entries at page curPageNum. A
 * single shared handler appends the results to contentList and advances the page only after a
 * successful reply with data. Tapping an entry opens that user's profile.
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

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class MyFansActivity extends BaseActivity {
    private MsgAdapter mAdapter;
    private XRecyclerView mPullRefreshListView;
    /**
     * Zero-based page index. It advances only after a page with data, so a failed or error reply
     * is retried at the same page on the next load-more.
     */
    private int curPageNum = 0;
    /**
     * The same instance is handed to the adapter, and it only grows because nothing clears it
     * after onCreate.
     */
    private List<FollowObject.FollowContent> contentList=new ArrayList<>();
    private TextView titleText;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        uid=getIntent().getStringExtra("uid");
        showProgressDialog();
        contentList.clear();
        initView();
        sendRequest();
    }

    private void initView() {
        titleText = (TextView) findViewById(R.id.tv_titlebar_title);
        String userId = AccountManager.getInstance().getUserId();
        // Comparing the ids picks the title: viewing your own id shows "my fans", any other id,
        // including a missing extra, shows "TA's fans".
        if (userId.equals(uid)){
            titleText.setText("我的粉丝");
        }else {
            titleText.setText("TA的粉丝");
        }
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPullRefreshListView=(XRecyclerView)findViewById(R.id.follow_pull_list_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MyFansActivity.this, LinearLayoutManager.VERTICAL, false);
        mPullRefreshListView.setLayoutManager(mLayoutManager);

        mPullRefreshListView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);  //设置加载更多样式
        mPullRefreshListView.setRefreshProgressStyle(ProgressStyle.BallBeat);  //设置下拉刷新样式
        // With pull-to-refresh disabled, the empty onRefresh below is never triggered by pulling.
        mPullRefreshListView.setPullRefreshEnabled(false);  //关闭下拉刷新
        mPullRefreshListView.setLoadingMoreEnabled(true);  //设置支持加载更多
        mPullRefreshListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {  //下拉刷新

            }

            @Override
            public void onLoadMore() {  //加载更多
                // Each load-more sends whatever curPageNum holds at that moment.
                sendRequest();
            }
        });
        registerForContextMenu(mPullRefreshListView);
        mAdapter=new MsgAdapter(MyFansActivity.this,contentList,0);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                NavigateUtil.getUserInfo(MyFansActivity.this,contentList.get(position).uid);
            }
        });
        mPullRefreshListView.setAdapter(mAdapter);
    }

    private void sendRequest() {
        HttpRequestParam requestParam=new HttpRequestParam();
        requestParam.scheme= URLDefine.SCHEME;
        requestParam.host= URLDefine.HOST;
        requestParam.path="/relation/follower_list";
        requestParam.addGetParameter("uid", uid);
        requestParam.addGetParameter("rn", "20");
        // For example, after two successful pages pn is 2, asking for entries 40 to 59 at 20 per
        // page.
        requestParam.addGetParameter("pn", Integer.toString(curPageNum));
        requestParam.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(requestParam,httpHandler);
    }
    /**
     * One handler serves every request, so two overlapping load-mores would both append their
     * results.
     */
    private AsyncHttpResponseHandler httpHandler=new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // An empty body skips parsing, but the empty view and load-more reset below still run.
            if (!TextUtils.isEmpty(responseString)){
                FollowObject followObject=null;
                dismissProgressDialog();
                // Parse errors are swallowed and leave followObject null, which leads to the
                // failure toast.
                try {
                    followObject=JSONObject.parseObject(responseString,FollowObject.class);
                }catch (JSONException e){
                }
                if (followObject==null){
                    LToast.showToast("获取数据失败");
                }else if (followObject.errno!=0){
                    ErrorResponseHandler.handleError(followObject.errno,followObject.msg);
                }else{
                    // When data is null, nothing is added and the page index stays the same.
                    if (followObject.data != null) {
                        contentList.addAll(followObject.data);
                        mAdapter.notifyDataSetChanged();
                        curPageNum++;
                    }
                }
            }
            // Attaches the layout's empty view after each successful reply, so a list with no
            // followers shows it.
            mPullRefreshListView.setEmptyView(findViewById(R.id.empty));
            mPullRefreshListView.loadMoreComplete();
        }
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // A failure shows a toast and stops the spinner and dialog; the list and page index
            // stay unchanged.
            Toast.makeText(getApplicationContext(), "获取数据失败。", Toast.LENGTH_SHORT).show();
            mPullRefreshListView.loadMoreComplete();
            dismissProgressDialog();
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
