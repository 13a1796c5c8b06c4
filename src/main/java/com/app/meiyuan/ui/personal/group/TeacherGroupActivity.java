/*
 * Lists the groups of the user whose uid arrives in the "uid" Intent extra, with pull-to-refresh
 * and load-more, and opens a group's talk screen when an item is tapped. onCreate reads the uid,
 * sets up the views and asks for the first page. Refresh, load-more and a group-exit event all
 * call sendRequest, and one shared httpHandler merges each reply into the list the adapter shows.
 * Pages are chained by the addtime of the last loaded item. The isOld field carries the
 * replace-or-append choice from each request to its reply.
 */
package com.app.meiyuan.ui.personal.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.GroupExitEvent;
import com.app.meiyuan.adapter.MyGroupListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.GroupInfoObject;
import com.app.meiyuan.bean.GroupListObject;
import com.app.meiyuan.config.ErrorResponseHandler;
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
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TeacherGroupActivity extends BaseActivity {

    private XRecyclerView ptr_lv_group;
    private LinearLayout empty;

    /**
     * Given to mAdapter when it is built; the handler edits this same list and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<GroupInfoObject.Data> list = new ArrayList<>();
    private MyGroupListAdapter mAdapter;
    /**
     * Written by every sendRequest call and read in onSuccess: false replaces the list with the
     * reply, true appends the reply to it.
     */
    private boolean isOld;
    /**
     * Sent as the uid parameter on every request, so it must be read before the first sendRequest.
     */
    private String teacherUid;
    private GroupListObject topicsObject;
    /**
     * addtime of the list's last item after a reply; null or empty means no item has loaded since
     * the last first-page request.
     */
    private String lastid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        teacherUid = getIntent().getStringExtra("uid");
        // Registered before any request so a GroupExitEvent can trigger a reload until onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_group_list);
        // Dismissed by the handler on failure or on a non-empty reply.
        showProgressDialog();
        initView();
        // Passing "" omits addtime, so this is a first-page request.
        sendRequest(false, "");
    }

    private void initView(){
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });//返回
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText("小组");//标题

        ptr_lv_group = (XRecyclerView) findViewById(R.id.ptr_lv_group);
        empty = (LinearLayout) findViewById(R.id.empty);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ptr_lv_group.setLayoutManager(linearLayoutManager);
        ptr_lv_group.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        ptr_lv_group.setRefreshProgressStyle(ProgressStyle.BallBeat);
        ptr_lv_group.setPullRefreshEnabled(true);
        ptr_lv_group.setLoadingMoreEnabled(true);
        mAdapter = new MyGroupListAdapter(this, list);
        ptr_lv_group.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyGroupListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, GroupInfoObject.Data data) {
                Intent mIntent = new Intent(TeacherGroupActivity.this, GroupTalkActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("infoObject", data);
                mIntent.putExtras(mBundle);
                startActivity(mIntent);
            }
        });
        ptr_lv_group.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                sendRequest(false, "");
            }

            @Override
            public void onLoadMore() {
                // An empty list has no last addtime, and get(size - 1) would throw; completing the
                // load-more ends the footer spinner.
                if (list.isEmpty()) {
                    ptr_lv_group.loadMoreComplete();
                    return;
                }
                // Continues after the last item shown: a last addtime of 1500 sends addtime=1500,
                // and the reply is appended.
                sendRequest(true, list.get(list.size() - 1).addtime);
            }
        });
    }
    /**
     * Clears the list and fetches the first page again whenever EventBus delivers a
     * GroupExitEvent.
     */
    @Subscribe
    public void onEvent(GroupExitEvent event){
        list.clear();
        sendRequest(false, "");
    }
    /**
     * @description 获取老师的小组数据
     */
    private void sendRequest(boolean isOld, String lastId){
        // The shared handler cannot tell requests apart, so the mode is kept in the field; a newer
        // call replaces it.
        this.isOld = isOld;
        HttpRequestParam mHttpRequestParam = new HttpRequestParam();
        mHttpRequestParam.scheme = URLDefine.SCHEME;
        mHttpRequestParam.host = URLDefine.HOST;
        // Compared with the signed-in user's own list, this request uses a different path and adds
        // the uid naming whose groups to list.
        mHttpRequestParam.path = "/v4_1_1/team/user_team_list";
        mHttpRequestParam.addGetParameter("uid", teacherUid); //老师的UID
        mHttpRequestParam.addGetParameter("token", AccountManager.getInstance().getSession());
        // onRefresh and onEvent pass "", which leaves out addtime and asks for the first page.
        if(!"".equals(lastId)){
            mHttpRequestParam.addGetParameter("addtime", lastId);
        }
        HttpUtil.get(mHttpRequestParam, httpHandler);
    }

    private AsyncHttpResponseHandler httpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            dismissProgressDialog();
            Toast.makeText(getApplicationContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
            // Both the refresh and the load-more indicator are completed, since either may have
            // started the request.
            ptr_lv_group.refreshComplete();
            ptr_lv_group.loadMoreComplete();
        }

        @Override
        public void onSuccess(final int statusCode, final Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                dismissProgressDialog();
                // Cleared first so a failed parse yields null instead of the previous reply; the
                // swallowed JSONException is then reported by the null check.
                topicsObject = null;
                try {
                    topicsObject = JSONObject.parseObject(responseString, GroupListObject.class);
                } catch (JSONException e) {
                }
                if (topicsObject == null) {
                    LToast.showToast("获取数据失败");
                } else if (topicsObject.errno == 0) {
                    if (topicsObject.data != null) {
                        // Refresh replaces and load-more appends: 10 items plus a load-more reply
                        // of 5 gives 15, while a refresh reply of 5 gives 5.
                        if (!isOld) {
                            list.clear();
                        }
                        list.addAll(topicsObject.data);
                        if (!list.isEmpty()) {
                            // Tracks the new list tail so the empty/no-more choice below uses the
                            // latest state.
                            lastid = list.get(list.size() - 1).addtime;
                        }
                    } else {
                        // A first page without data empties the list and resets lastid, which
                        // makes the check below show the empty view.
                        if (!isOld) {
                            list.clear();
                            lastid = null;
                        }
                        // No data and no item loaded since the last first-page request shows the
                        // empty layout. After earlier pages, it means the end of the list was reached.
                        if(lastid == null || "".equals(lastid)) {
                            ptr_lv_group.setEmptyView(findViewById(R.id.empty));
                        }else{
                            LToast.showToast("没有更多");
                        }
                    }
                } else {
                    // A non-zero errno goes with the server's msg to ErrorResponseHandler, and the
                    // list stays as it was.
                    ErrorResponseHandler.handleError(topicsObject.errno, topicsObject.msg);
                }
                // Reached for every non-empty reply, including errors and failed parses, so the
                // view is redrawn after any change to the list.
                mAdapter.notifyDataSetChanged();

                ptr_lv_group.refreshComplete();
                ptr_lv_group.loadMoreComplete();
            }
        }
    };
    @Override
    protected void onDestroy() {
        // Unregistering stops event delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
