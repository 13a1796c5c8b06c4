/*
 * Shows the works of the user whose id comes in the "uid" extra, in a list that can be pulled to
 * refresh and paged with load-more. The server sends pages of 10. onCreate, a pull refresh and any
 * RefreshEvent posted on EventBus all ask for the first page, and load-more asks for the page
 * after the last item shown. Every reply goes through the one shared httpHandler into
 * updataPalaceView, which reads the isOld flag set by the latest request to choose between
 * replacing and appending contentList. onResume syncs items that were changed on the detail
 * screen, and the EventBus registration made in onCreate is undone in onDestroy.
 */
package com.app.meiyuan.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.RefreshEvent;
import com.app.meiyuan.adapter.WorkListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.WorksListHotObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.ui.publish.PublishWorkActivity;
import com.app.meiyuan.util.DataTransModel;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyWorkActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so all instances share it. Each onCreate overwrites it with the "uid" extra, and
     * every request sends the current value.
     */
    private static String uid;
    private ArrayList<WorksListHotObject.Works> contentList = new ArrayList<>();


    private XRecyclerView myWorkList;
    private WorkListAdapter mAdapter;
    private RelativeLayout empty;
    private ImageView iv_foll_empty;
    private TextView tv_foll_empty;
    /**
     * Copies the isOld argument of the most recent sendUserWorksRequest call; updataPalaceView
     * reads it when a reply arrives.
     */
    private boolean isOld;
    /**
     * Holds the tid of the last item of the latest non-empty page since the first page was last
     * requested. Once it is set, an empty reply
     * means "no more" rather than "no works at all".
     */
    private String lastid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the first request so a RefreshEvent can trigger a reload at any point
        // until onDestroy unregisters.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_my_public_list);
        showProgressDialog();
        uid = getIntent().getStringExtra("uid");

        contentList.clear();
        initView();
        // First page: isOld false resets the list on reply, and the empty lastTid means no
        // last_tid parameter is sent.
        sendUserWorksRequest(false, "");

    }

    @Override
    protected void onResume() {
        super.onResume();
        updateBackFromDetail();
    }

    private void initView() {

        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.tv_titlebar_title)).setText("我的作品");
        empty = (RelativeLayout) findViewById(R.id.empty);
        tv_foll_empty = (TextView) findViewById(R.id.tv_foll_empty);
        tv_foll_empty.setText("暂无作品");
        iv_foll_empty = (ImageView) findViewById(R.id.iv_foll_empty);
        iv_foll_empty.setOnClickListener(this);

        myWorkList = (XRecyclerView) findViewById(R.id.topics_pull_list_view);

        StaggeredGridLayoutManager sgm = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        myWorkList.setLayoutManager(sgm);

        myWorkList.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        myWorkList.setRefreshProgressStyle(ProgressStyle.BallBeat);

        // The adapter gets this same contentList instance, so clearing or appending to it and then
        // calling notifyDataSetChanged is how the list view is updated.
        mAdapter = new WorkListAdapter(this, contentList, 1);
        myWorkList.setPullRefreshEnabled(true);
        myWorkList.setLoadingMoreEnabled(true);
        myWorkList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new WorkListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, WorksListHotObject.Works works) {
                NavigateUtil.gotoWorkDetailActivity(MyWorkActivity.this,
                        works.uid, works.tid, "1", true);

            }
        });

        myWorkList.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                sendUserWorksRequest(false, "");
            }

            @Override
            public void onLoadMore() {
                // The tid of the item currently at the end of contentList is the cursor the server
                // pages from.
                sendUserWorksRequest(true, contentList.get(contentList.size() - 1).tid);
            }
        });

        findViewById(R.id.app_bar_right_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyWorkActivity.this, PublishWorkActivity.class);
                // Unlike the empty-view image in onClick, this route passes from_where "1" and
                // keeps this screen open.
                intent.putExtra("from_where", "1");
                startActivity(intent);
            }
        });
    }

    @Subscribe
    public void onEvent(RefreshEvent event){
        sendUserWorksRequest(false, "");
    }


    /**
     * POSTs the session token, type "2", uid and rn "10" (the page size). last_tid is added only
     * for a non-empty lastTid, so "" and null both request the first page.
     */
    private void sendUserWorksRequest(boolean isOld, String lastTid) {
        this.isOld = isOld;


        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "v1_2/thread/usertweet";
        requestParam.addPostParameter("token", AccountManager.getInstance().getSession());
        requestParam.addPostParameter("type", "2");
        requestParam.addPostParameter("uid", uid);
        if (!TextUtils.isEmpty(lastTid)) {
            requestParam.addPostParameter("last_tid", lastTid);
        }
        requestParam.addPostParameter("rn", "10");
        HttpUtil.post(requestParam, httpHandler);
    }

    /**
     * One handler serves first-page and load-more requests alike; which kind a reply answers is
     * known only through isOld.
     */
    private AsyncHttpResponseHandler httpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // An empty body is ignored entirely: the progress dialog stays up and neither list
            // indicator is completed.
            if (!TextUtils.isEmpty(responseString)) {
                dismissProgressDialog();
                WorksListHotObject worksListHotObject = null;
                // A JSONException leaves worksListHotObject null, which the next check reports as
                // a parse failure.
                try {
                    worksListHotObject = JSONObject.parseObject(responseString,
                            WorksListHotObject.class);
                } catch (JSONException e) {
                }
                if (worksListHotObject == null) {
                    LToast.showToast("数据解析失败");
                    return;
                }
                // errno 0 means success; any other value is shown in the toast, and the list is
                // left as it was.
                if (worksListHotObject != null && worksListHotObject.errno == 0) {
                    updataPalaceView(worksListHotObject);
                } else {
                    LToast.showToast("获取数据失败" + " errno=" + worksListHotObject.errno);
                }

            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            dismissProgressDialog();

            Toast.makeText(getApplicationContext(), "获取数据失败", Toast.LENGTH_SHORT)
                    .show();
            // Both indicators are ended because the failed request may have been either a refresh
            // or a load-more; contentList is unchanged.
            myWorkList.refreshComplete();
            myWorkList.loadMoreComplete();
        }

    };

    /**
     * Applies a successful reply. Example: the first page returns 10 works whose last tid is
     * "t10", so lastid becomes "t10". A load-more with last_tid "t10" then returns nothing, so
     * lastid is non-empty and the list shows "no more". If the first page itself is empty, lastid
     * was just reset to null, so the empty view is shown instead.
     */
    private void updataPalaceView(WorksListHotObject worksListHotObject) {
        if (isOld == false) {
            contentList.clear();
            // Resetting here is what lets an empty first page show the empty view, even after
            // earlier pages had set lastid.
            lastid = null;
        }
        if (worksListHotObject.data != null
                && worksListHotObject.data.content != null
                && worksListHotObject.data.content.size() > 0) {
            contentList.addAll(worksListHotObject.data.content);

            // 最后一个id
            lastid = worksListHotObject.data.content.get(worksListHotObject.data.content.size() - 1).tid;

        } else {
            if (lastid != null && !"".equals(lastid)) {
                myWorkList.setNoMore(true);
                LToast.showToast("没有更多");
            } else {
                myWorkList.setEmptyView(empty);
                myWorkList.setNoMore(true);
            }
        }
        // Runs for every branch, so both the refresh and the load-more spinners stop whichever
        // request produced the reply.
        mAdapter.notifyDataSetChanged();
        myWorkList.refreshComplete();
        myWorkList.loadMoreComplete();
    }

    private void updateBackFromDetail() {
        if (contentList != null && mAdapter != null) {
            // The adapter is notified only when DataTransModel reports that it changed something
            // in contentList.
            if (DataTransModel.updateBackFromDetail(contentList)) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_foll_empty) {

            Intent intent = new Intent(this, PublishWorkActivity.class);
            startActivity(intent);
            // Opens the publish screen without the from_where extra and closes this list.
            MyWorkActivity.this.finish();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
