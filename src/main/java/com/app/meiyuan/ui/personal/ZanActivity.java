/*
 * Shows a paged list of users who praised one item, in an XRecyclerView backed by the activity's
 * own userlist. The first load and pull-to-refresh call zanListRequest with no cursor, and
 * load-more passes the uid of the last listed user. zanListRequest records isold before the
 * asynchronous GET. The single response handler reads isold to decide whether to replace or
 * append, updates lastid, and ends both the refresh and load-more animations.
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
import com.app.meiyuan.adapter.ZanListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.bean.UserListObject;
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

import org.apache.http.Header;

public class ZanActivity extends BaseActivity {
    /**
     * Both values come from the launching intent. Only one is sent per request, and a non-empty
     * tid takes priority over materialid.
     */
    private String tid;
    private String materialid;

    /**
     * Written only by the response handler: it is cleared on a fresh load and set to the last uid
     * after each non-empty page. zanListRequest's parameter of the same name shadows this field.
     */
    private String lastid;
    /**
     * Records the mode of the most recent request for the shared handler: true appends a page,
     * false replaces the list.
     */
    private boolean isold;

    private XRecyclerView ptr_zan;
    private ZanListAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so in-place changes followed by
     * notifyDataSetChanged update what is shown.
     */
    private ArrayList<UserInfoObject.UserInfoContent> userlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zan);
        tid = getIntent().getStringExtra("tid");
        materialid = getIntent().getStringExtra("materialid");
        initView();
        zanListRequest(false, "");
    }

    private void initView() {

        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.tv_titlebar_title)).setText("赞过的人");
        ptr_zan = (XRecyclerView) findViewById(R.id.ptr_zan);
        //布局管理器
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ptr_zan.setLayoutManager(mLayoutManager);

        ptr_zan.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        ptr_zan.setRefreshProgressStyle(ProgressStyle.BallBeat); // 刷新头部动画效果
        ptr_zan.setPullRefreshEnabled(true);// 下拉刷新开关
        ptr_zan.setLoadingMoreEnabled(true);
        mAdapter = new ZanListAdapter(this, userlist);
        ptr_zan.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ZanListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, UserInfoObject.UserInfoContent createInfo) {
                NavigateUtil.gotoUserInfo(ZanActivity.this, createInfo.uid, true);
            }
        });
        ptr_zan.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                zanListRequest(false, "");

            }

            @Override
            public void onLoadMore() {
                // Uses the uid of the last shown user as the last_id cursor for the next page.
                zanListRequest(true, userlist.get(userlist.size() - 1).uid);

            }
        });

    }

    private void zanListRequest(boolean isold, String lastid) {
        // Stored before the asynchronous call because the response handler has no other way to
        // tell a refresh from a load-more.
        this.isold = isold;
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        // A non-empty tid selects the tweet praise endpoint; otherwise materialid is sent to the
        // capacity endpoint.
        if (!TextUtils.isEmpty(tid)) {
            params.path = "/tweet/get_praise_user_by_tid";
            params.addGetParameter("tid", tid);
        } else {
            params.path = "/v2_3_7/capacity/zan_list";
            params.addGetParameter("materialid", materialid);
        }
        // An empty cursor omits last_id, which requests the first page.
        if (!TextUtils.isEmpty(lastid)) {
            params.addGetParameter("last_id", lastid);
        }
        params.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(params, httpzanListHandler);
    }

    private AsyncHttpResponseHandler httpzanListHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            ptr_zan.refreshComplete();
            ptr_zan.loadMoreComplete();
            Toast.makeText(ZanActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                UserListObject base = null;
                try {
                    base = JSONObject.parseObject(responseString, UserListObject.class);
                } catch (JSONException e) {
                }
                // JSON that fails to parse leaves base null, so only a failure toast is shown.
                if (base == null) {
                    LToast.showToast("获取数据失败");
                    return;
                } else if (base.errno != 0) {
                    ErrorResponseHandler.handleError(base.errno, base.msg);
                } else {
                    if (base.data != null) {
                        // A fresh load clears both the list and lastid before the new page is
                        // added.
                        if (!isold) {
                            userlist.clear();
                            lastid = null;
                        }
                        if (base.data.content != null && base.data.content.size() > 0) {
                            userlist.addAll(base.data.content);
                            lastid = userlist.get(userlist.size() - 1).uid;
                        } else {
                            // Suppose a load-more with cursor 57 returns no content: lastid still
                            // holds 57, so the no-more toast appears. An empty first page has just
                            // reset lastid to null, so no toast is shown.
                            if (lastid != null && !"".equals(lastid))
                                LToast.showToast("没有更多");
                        }
                        mAdapter.notifyDataSetChanged();
                        ptr_zan.refreshComplete();
                        ptr_zan.loadMoreComplete();
                    } else {
                        ptr_zan.refreshComplete();
                        ptr_zan.loadMoreComplete();
                    }
                }
            }
        }
    };
}
