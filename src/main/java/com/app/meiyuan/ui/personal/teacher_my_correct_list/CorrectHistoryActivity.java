/*
 * Shows the correction records for one source picture as a two-column grid. onCreate reads
 * source_pic_rid from the launching intent and calls sendRequest, which POSTs it with the session
 * token. DelHandler2 parses the reply into WorksListHotObject and refills the shared worksList. It
 * then tells mAdapter to redraw and stops the list's refresh indicator. Pull-to-refresh repeats
 * the same request, and tapping a card opens the correction detail screen for that card's
 * correctid.
 */
package com.app.meiyuan.ui.personal.teacher_my_correct_list;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.NewCorrectListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.WorksListHotObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 批改记录
 */
public class CorrectHistoryActivity extends BaseActivity {
    private ImageView iv_titlebar_back;
    private TextView tv_titlebar_title;
    private XRecyclerView lv_correct_work;
    private NewCorrectListAdapter mAdapter;
    /**
     * The adapter is built around this same list object, so the list is changed in place and then
     * followed by notifyDataSetChanged rather than replaced.
     */
    private ArrayList<WorksListHotObject.Works> worksList = new ArrayList<>();
    /**
     * lastid holds the correctid of the last item loaded, and null means nothing has been loaded
     * since the last reset; source_pic_rid is the intent extra reused by every refresh.
     */
    private String lastid, source_pic_rid;
    /**
     * The flag is set by sendRequest and read later by the handler when the reply arrives, so it
     * describes the most recent request sent.
     */
    private boolean isold;//是否是即刷新还是加载
    private View empty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ability);
        // The dialog is dismissed in both DelHandler2 callbacks, so it stays up until the first
        // reply or failure.
        showProgressDialog();
        // initView must run before sendRequest because the handler uses lv_correct_work, mAdapter
        // and empty.
        initView();
        source_pic_rid = getIntent().getStringExtra("source_pic_rid");
        sendRequest(false, source_pic_rid);
    }

    private void initView() {
        empty = findViewById(R.id.empty);
        iv_titlebar_back = (ImageView) findViewById(R.id.iv_titlebar_back);
        iv_titlebar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_titlebar_title = (TextView) findViewById(R.id.tv_titlebar_title);
        tv_titlebar_title.setText("批改记录");
        lv_correct_work = (XRecyclerView) findViewById(R.id.lv_correct_work);

        // Two columns, scrolling vertically, with cards of uneven height packed into whichever
        // column is shorter.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        lv_correct_work.setLayoutManager(staggeredGridLayoutManager);
        lv_correct_work.setRefreshProgressStyle(ProgressStyle.BallBeat);
        lv_correct_work.setPullRefreshEnabled(true);
        // Loading more is off, and onLoadMore below is empty, so only the first page is ever
        // fetched here.
        lv_correct_work.setLoadingMoreEnabled(false);
        // Both PreparedListener callbacks are left empty; the adapter only needs the list and the
        // context.
        mAdapter = new NewCorrectListAdapter(this, worksList, new NewCorrectListAdapter.PreparedListener() {
            @Override
            public void onPrepares() {
            }

            @Override
            public void onCompletions() {
            }
        });
        lv_correct_work.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new NewCorrectListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, WorksListHotObject.Works tdata) {
                //跳转到批改详情页面
                NavigateUtil.gotoCorrectWorkDetailActivity(CorrectHistoryActivity.this, tdata.correctid);
            }
        });
        lv_correct_work.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh passes false, so the reply replaces the list instead of appending to it.
                sendRequest(false, source_pic_rid);
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    /**
     * Every call in this class passes false for isold, so each successful reply clears worksList
     * before adding the new items.
     */
    public void sendRequest(boolean isold, String source_pic_rid) {
        this.isold = isold;
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/v3_1_1/correct/complete_correct";
        requestParam.addPostParameter("source_pic_rid", source_pic_rid);
        requestParam.addPostParameter("token", AccountManager.getInstance().getSession());
        // A new handler is created for each request; all of them write the same activity fields.
        HttpUtil.post(requestParam, new DelHandler2());
    }

    private class DelHandler2 extends BaseTextHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            dismissProgressDialog();
            if (!TextUtils.isEmpty(responseString)) {
                WorksListHotObject entity = null;
                try {
                    // A parse error is swallowed, which leaves entity null and leads to the "请求失败"
                    // toast below.
                    entity = JSONObject.parseObject(responseString, WorksListHotObject.class);
                } catch (JSONException e) {
                }
                if (entity != null && entity.errno == 0) {
                    if (entity.data != null) {
                        //重点在这两句 加载刷新
                        if (!isold) {
                            // Clearing the list and lastid together makes the empty check below
                            // treat this as a first page.
                            worksList.clear();
                            lastid = null;
                        }
                        if (entity.data.content != null && entity.data.content.size() > 0) {
                            worksList.addAll(entity.data.content);
                            // Records the last card's correctid; for example, after three cards
                            // lastid is the third card's correctid.
                            lastid = worksList.get(worksList.size() - 1).correctid;
                        } else {
                            // With isold false, lastid was just reset to null, so an empty page
                            // shows the empty view instead of the "没有更多" toast.
                            if (lastid == null || "".equals(lastid)) {//普通刷新
                                lv_correct_work.setEmptyView(empty);
                            } else {
                                LToast.showToast("没有更多");
                            }
                        }
                    }
                } else {
                    LToast.showToast("请求失败");
                }
                // Both refreshComplete and loadMoreComplete are called so that whichever indicator
                // is showing stops.
                mAdapter.notifyDataSetChanged();
                lv_correct_work.refreshComplete();
                lv_correct_work.loadMoreComplete();
            }
        }

        @Override
        public void onFailure(int statusCode, org.apache.http.Header[] headers, String responseString, Throwable throwable) {
            dismissProgressDialog();
            // The error body is ignored; any failure shows the same toast.
            if (!TextUtils.isEmpty(responseString)) {
            }
            LToast.showToast("请求失败");
            lv_correct_work.refreshComplete();
            lv_correct_work.loadMoreComplete();
        }
    }
}
