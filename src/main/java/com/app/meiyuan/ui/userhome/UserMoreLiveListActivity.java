/*
 * Lists a user's live courses with pull-to-refresh and paging by the last item's liveid. loadData
 * builds a request with the uid, an optional lastid and the session token. Its anonymous handler
 * keeps that call's loadNext flag, so updataView either appends the page or replaces the list.
 * Tapping an item opens the live detail screen when live_status is 1, and the playback screen for
 * any other status.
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
import com.app.meiyuan.adapter.PublishLiveListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.LiveListObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.ui.lesson.live.LiveDetailActivity;
import com.app.meiyuan.ui.lesson.live.LiveWithPlaybackActivity;
import com.app.meiyuan.util.LToast;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.apache.http.Header;

public class UserMoreLiveListActivity extends BaseActivity {
    private PublishLiveListAdapter mAdapter;
    private XRecyclerView listView;
    /**
     * Set by updataView to the last liveid loaded. It is read only to choose the empty-page
     * message, because onLoadMore computes its own cursor from the list.
     */
    private String lastid;
    private boolean isOld;
    private TextView tv_titlebar_title;

    private ArrayList<LiveListObject.DataBean> contentList = new ArrayList<>();
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userhome_zhibo_list);
        initData();
        uid = getIntent().getStringExtra("uid");
        showProgressDialog();
        // The first load passes false with an empty cursor, so no lastid is sent and the list is
        // replaced.
        loadData(false, "");
    }

    private void initData() {
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_titlebar_title = (TextView) findViewById(R.id.tv_titlebar_title);
        tv_titlebar_title.setText("直播课");
        listView = (XRecyclerView) findViewById(R.id.zhibo_list_listview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        listView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        // The "userhome" tag is passed to the adapter unchanged.
        mAdapter = new PublishLiveListAdapter(this, contentList, "userhome");
        listView.setPullRefreshEnabled(true);
        listView.setLoadingMoreEnabled(true);
        listView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener2(new PublishLiveListAdapter.OnRecyclerViewItemClickListener2() {
            @Override
            public void onItemClick2(View view, LiveListObject.DataBean data) {
                // Status 1 passes liveid and the live URL. Every other status passes the id under
                // the different key live_id.
                if (data.getLive_status() == 1) {
                    String url = data.getLive_url();
                    Intent intent = new Intent(UserMoreLiveListActivity.this, LiveDetailActivity.class);
                    intent.putExtra("liveid", data.getLiveid());
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(UserMoreLiveListActivity.this, LiveWithPlaybackActivity.class);
                    intent.putExtra("live_id", data.getLiveid());
                    startActivity(intent);
                }
            }
        });

        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData(false, "");
            }

            @Override
            public void onLoadMore() {
                // This local cursor hides the field and is taken from the last item currently
                // shown.
                String lastid = contentList.get(contentList.size() - 1).getLiveid();
                loadData(true, lastid);
            }
        });
    }

    /**
     * 上拉或下拉 to load data
     *
     * @param loadNext true 加载下一页，false 刷新第一页
     * @param lastid   String
     */
    public void loadData(final boolean loadNext, String lastid) {
        // The flag is also kept in a field, but each response uses the value of its own request.
        isOld = loadNext;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3/user/live_list";
        param.addGetParameter("uid", uid);
        // Only the empty string omits lastid; any other value is sent as given.
        if (!"".equals(lastid)) {
            param.addGetParameter("lastid", lastid + "");
        }
        // All three parameters go through addGetParameter even though the request is sent with
        // HttpUtil.post.
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, new BaseTextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (!TextUtils.isEmpty(responseString)) {
                    LiveListObject liveListObject = null;
                    try {
                        liveListObject = JSONObject.parseObject(responseString, LiveListObject.class);
                    } catch (JSONException e) {
                    }
                    // A null parse result and a non-zero errno give different toasts. Only errno 0
                    // reaches updataView.
                    if (liveListObject != null && liveListObject.getErrno() == 0) {
                        updataView(liveListObject, loadNext);
                    } else if (liveListObject == null) {
                        LToast.showToast("获取数据失败");
                    } else {
                        LToast.showToast("获取数据失败 errno=" + liveListObject.getErrno());
                    }
                }

                // The dialog is dismissed whether or not the body was usable.
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Both indicators are stopped because a failure may come from either a refresh or
                // a load-more.
                listView.refreshComplete();
                listView.loadMoreComplete();
                dismissProgressDialog();
            }
        });

    }

    /**
     * 刷新数据
     *
     * @param liveListObject 接口返回的直播课列表
     * @param isNext         true 追加数据，false 清空后重新填充
     */
    public void updataView(LiveListObject liveListObject, boolean isNext) {
        // A refresh empties the list first, even when the new page turns out to be empty.
        if (!isNext) {
            contentList.clear();
        }
        if (liveListObject.getData() != null && liveListObject.getData().size() > 0) {
            contentList.addAll(liveListObject.getData());
            // For example, a page ending with liveid "L9" sets the field to "L9", the cursor for
            // the next load-more.
            lastid = contentList.get(contentList.size() - 1).getLiveid();
        } else {
            // A non-empty field means earlier pages were loaded, so the empty page gets the "没有更多"
            // toast. Either way, further loading is marked as finished.
            if (lastid != null && !"".equals(lastid)) {//加载更多时没有更多
                listView.setNoMore(true);
                LToast.showToast("没有更多");
            } else {//初始没有内容
                listView.setNoMore(true);
            }
        }
        // Redraws the list, then stops both the refresh and load-more indicators on this success
        // path.
        mAdapter.notifyDataSetChanged();
        listView.refreshComplete();
        listView.loadMoreComplete();
    }

}
