/*
 * Shows a paged two-column course grid for the fixed top-level and sub-catalog pair given in the
 * launching intent, with pull-to-refresh and load-more, and opens course details on tap.
 * sendListRequest posts to the course list endpoint and records in isOld whether the reply should
 * be appended. listHttpHandler parses the reply and passes it to updataView, which rebuilds or
 * extends mData and stops the spinners. Paging uses the course id of the last row as lastid.
 */
package com.app.meiyuan.ui.lesson.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.NewMoreLessonListAdapter;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.PublicLessonListObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.util.LToast;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

public class MoreLessonActivity extends BaseActivity {

    private TextView tv_titlebar_title;


    private NewMoreLessonListAdapter mAdapter;

    /**
     * Course id of the last row loaded. It is not cleared on a fresh load, so an empty refresh
     * after any page has loaded still shows the no-more toast.
     */
    private String lastid;

    /**
     * Set by each sendListRequest call and read by updataView when the reply arrives; the last
     * call sent decides whether a reply appends or replaces.
     */
    private boolean isOld = false;

    private String f_catalog;
    private String s_catalog;
    private String f_catalog_id;
    private String s_catalog_id;
    private XRecyclerView more_grideview;
    private ArrayList<PublicLessonListObject.DataBean> mData = new ArrayList<PublicLessonListObject.DataBean>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_list);
        // All four extras are read before initNewGridView and the first request, which use the two
        // names for the title and the two ids for the query.
        f_catalog = getIntent().getStringExtra("f_catalog");
        s_catalog = getIntent().getStringExtra("s_catalog");
        f_catalog_id = getIntent().getStringExtra("f_catalog_id");
        s_catalog_id = getIntent().getStringExtra("s_catalog_id");
        initNewGridView();
        sendListRequest(false, "");
    }

    private void initNewGridView() {
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_titlebar_title = (TextView) findViewById(R.id.tv_titlebar_title);
        // The title joins both catalog names, so "A" and "B" give "A/B"; a missing extra appears
        // as the text "null" through string concatenation.
        tv_titlebar_title.setText(f_catalog + "/" + s_catalog);

        more_grideview = (XRecyclerView) findViewById(R.id.more_lesson_grideview);
        
        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        more_grideview.setLayoutManager(manager);
        more_grideview.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        more_grideview.setRefreshProgressStyle(ProgressStyle.BallBeat);


        mAdapter = new NewMoreLessonListAdapter(this, mData);
        more_grideview.setPullRefreshEnabled(true);
        more_grideview.setLoadingMoreEnabled(true);
        more_grideview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new NewMoreLessonListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, PublicLessonListObject.DataBean data) {
                Intent intent = new Intent(MoreLessonActivity.this, LessonDetailsActivity.class);
                intent.putExtra("LESSON_ID", data.getCourseid());
                startActivity(intent);
            }
        });
        more_grideview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                sendListRequest(false, "");
            }

            @Override
            public void onLoadMore() {
                // Load-more pages from the last row's course id. With an empty list it only stops
                // the spinner and shows no toast.
                if (mData.size() > 0) {
                    sendListRequest(true, mData.get(mData.size() - 1).getCourseid());
                } else {
                    more_grideview.loadMoreComplete();
                }
            }

        });
    }


    private AsyncHttpResponseHandler listHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // A failed request leaves mData as it was, shows the error toast and ends both
            // spinners.
            LToast.showToast("获取数据失败");
            more_grideview.refreshComplete();
            more_grideview.loadMoreComplete();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String result) {
            // A JSONException leaves object null and falls into the error toast. Parse failures
            // and a non-zero errno stop the spinners here, while a valid reply leaves that to
            // updataView.
            if (!TextUtils.isEmpty(result)) {
                PublicLessonListObject object = null;
                try {
                    object = JSONObject.parseObject(result, PublicLessonListObject.class);
                } catch (JSONException e) {
                }
                if (object != null && object.getErrno() == 0) { // 请求成功
                    updataView(object);
                } else {
                    LToast.showToast("获取数据失败");
                    more_grideview.refreshComplete();
                    more_grideview.loadMoreComplete();
                }
            }
        }

    };


    /**
     * The sub-catalog id comes from the intent field rather than a parameter, so every request
     * stays in the same category. It is sent only when non-empty, while lastid is sent only when
     * paging.
     */
    private void sendListRequest(boolean isOld, String lasttid) {
        this.isOld = isOld;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3/course/list";

        if (!"".equals(lasttid)) {
            param.addPostParameter("lastid", lasttid);
        }

        param.addPostParameter("f_catalog_id", f_catalog_id);
        if (!"".equals(s_catalog_id)) {
            param.addPostParameter("s_catalog_id", s_catalog_id);
        }

        HttpUtil.post(param, listHttpHandler);
    }


    private void updataView(PublicLessonListObject obj) {
        // A fresh load clears the list before appending, and a load-more reply just appends.
        // Example: with 20 rows shown, a load-more returning 10 gives 30 rows, and lastid becomes
        // the 30th row's course id.
        if (!isOld) {
            mData.clear();
        }
        if (obj.getData() != null && obj.getData().size() > 0) {
            mData.addAll(obj.getData());
            lastid = mData.get(mData.size() - 1).getCourseid();
        } else {
            if (lastid != null && !"".equals(lastid))
                LToast.showToast("没有更多");
        }
        mAdapter.notifyDataSetChanged();
        more_grideview.refreshComplete();
        more_grideview.loadMoreComplete();
    }

}
