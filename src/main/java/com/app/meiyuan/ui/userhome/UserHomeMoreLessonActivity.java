/*
 * Lists the video courses published by the user whose id arrives as USER_ID, paging by the course
 * id of the last item loaded. The first request omits lastid, and each non-empty page is appended,
 * moving lastId to its last course. Load-more resends with that cursor. The single response
 * handler decides whether to clear the list by reading the lastId field, not a per-request flag.
 * An empty page turns load-more off for the rest of the activity.
 */
package com.app.meiyuan.ui.userhome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.PublishLessonListAdapter;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.PublicLessonListObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.util.LToast;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Function: 用户发布的视频课列表页面
 */
public class UserHomeMoreLessonActivity extends BaseActivity {
    /**
     * An empty value marks the first page: the handler clears the list and picks its "no content"
     * toast from it.
     */
    private String lastId = "";
    /**
     * The adapter holds this same list, which is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<PublicLessonListObject.DataBean> list = new ArrayList<>();
    private PublishLessonListAdapter mAdapter;
    private XRecyclerView listView;
    private String uId;
    private TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userhome_zhibo_list);
        uId = getIntent().getStringExtra("USER_ID");
        titleTv = (TextView) findViewById(R.id.tv_titlebar_title);
        titleTv.setText(getIntent().getStringExtra("USER_NAME") + "的视频课");
        initData();
        showProgressDialog();
        // initData runs first because the response handler uses listView and mAdapter.
        sendUserLessonRequest(uId, lastId);
    }

    private void initData() {
        listView = (XRecyclerView) findViewById(R.id.zhibo_list_listview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        listView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mAdapter = new PublishLessonListAdapter(this, list);
        // Pull-to-refresh is off, so onRefresh below is not reached from a pull gesture.
        listView.setPullRefreshEnabled(false);
        listView.setLoadingMoreEnabled(true);
        listView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new PublishLessonListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, PublicLessonListObject.DataBean dataBean) {
                Intent intent = new Intent(UserHomeMoreLessonActivity.this, LessonDetailsActivity.class);
                intent.putExtra("LESSON_ID", dataBean.getCourseid());
                startActivity(intent);
            }
        });
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing the cursor makes the next successful response replace the list rather
                // than append.
                lastId = "";
                sendUserLessonRequest(uId, lastId);
            }

            @Override
            public void onLoadMore() {
                sendUserLessonRequest(uId, lastId);
            }
        });
    }

    /**
     * 获取用户发布视频课列表
     */
    private void sendUserLessonRequest(String uid, String lastId) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3/user/course_list";
        param.addPostParameter("uid", uid);
        // An empty or null cursor omits lastid, so the server returns the first page.
        if (!TextUtils.isEmpty(lastId)) {
            param.addPostParameter("lastid", lastId);
        }
        HttpUtil.post(param, httpLessonsHandler);
    }

    /**
     * 获取用户发布的视频课
     */
    private AsyncHttpResponseHandler httpLessonsHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            dismissProgressDialog();
            if (TextUtils.isEmpty(responseString)) {
                return;
            }

            PublicLessonListObject publicLessonListObject = null;
            try {
                publicLessonListObject = JSONObject.parseObject(responseString, PublicLessonListObject.class);
            } catch (JSONException e) {
            }

            // A body that fastjson cannot parse shows a toast and returns before loadMoreComplete.
            if (publicLessonListObject == null) {
                LToast.showToast("数据解析失败");
                return;
            }

            if (publicLessonListObject.getErrno() == 0) {
                if (publicLessonListObject.getData() != null && publicLessonListObject.getData().size() > 0) {

                    if (TextUtils.isEmpty(lastId)) {
                        list.removeAll(list);//加载更多不需要清空
                    }
                    list.addAll(publicLessonListObject.getData());
                    // The cursor is the courseid of the last item now in the list. For example,
                    // after a page of courses A, B and C it becomes C's courseid.
                    lastId = list.get(list.size() - 1).getCourseid();
                    mAdapter.notifyDataSetChanged();
                } else {
                    LToast.showToast("没有更多");
                    // Nothing on this screen turns load-more back on once an empty page arrives.
                    listView.setLoadingMoreEnabled(false);
                }

            } else {
                // A non-zero errno gives "无内容" on the first page and "没有更多" on later pages.
                if (TextUtils.isEmpty(lastId)) {
                    LToast.showToast("无内容");
                } else {
                    LToast.showToast("没有更多");
                }
            }
            // Stops the load-more spinner for every response that reaches this point.
            listView.loadMoreComplete();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            dismissProgressDialog();
            // A failed request leaves the list and cursor unchanged, so the next load-more retries
            // the same page.
            listView.loadMoreComplete();
        }
    };
}
