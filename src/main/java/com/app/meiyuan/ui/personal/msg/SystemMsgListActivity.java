/*
 * Shows the signed-in user's system notifications in a pull-to-refresh list, paged ten at a time
 * from the system_message/get endpoint with infotype 2. onCreate loads the first page. Refresh and
 * load-more send the ids at both ends of contentList, and the shared httpHandler replaces or
 * appends items according to the type returned by the server. Tapping an item runs its jump
 * through PushManager, and a long press offers deletion. Each delete request gets a small wrapper
 * handler that writes its own id into deletingMsgId and then forwards to the shared
 * httpDeleteHandler, which removes the item carrying that id.
 */
package com.app.meiyuan.ui.personal.msg;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.SysMsgAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.NewMsgObject;
import com.app.meiyuan.bean.PubCommObject;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.push.PushManager;
import com.app.meiyuan.ui.welcome.SplashActivity;
import com.app.meiyuan.util.LToast;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;

public class SystemMsgListActivity extends BaseActivity {
    private XRecyclerView mPullRefreshListView;
    private SysMsgAdapter mAdapter;
    /**
     * Items shown by the list; the same instance is passed to SysMsgAdapter in initView, so every
     * change is made in place and followed by notifyDataSetChanged.
     */
    private List<NewMsgObject.DataBean.MsgListBean> contentList = new LinkedList<>();
    private TextView titleText;
    /**
     * Holds the "isFromPush" extra; back navigation changes only when it equals "push".
     */
    private String fromWhere;
    /**
     * Id of the delete request whose response is being handled, kept in the string form of
     * getSys_msg_id(). Each request's handler sets it before httpDeleteHandler reads it.
     */
    private String deletingMsgId;
    /**
     * Sent as the request type and compared with the type the server returns, which decides
     * between replacing and appending.
     */
    public static final String TYPE_NEW = "new";
    public static final String TYPE_NEXT = "next";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sysmsg);
        // Dismissed by httpHandler on a failure or on a non-empty successful body.
        showProgressDialog();
        fromWhere = getIntent().getStringExtra("isFromPush");
        contentList.clear();
        initView();
        // The first page is requested with empty ids, matching what a refresh sends while the list
        // is empty.
        sendRequest(TYPE_NEW, "", "");
    }

    private void initView() {
        titleText = (TextView)findViewById(R.id.tv_titlebar_title);
        titleText.setText("系统通知");

        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Starts SplashActivity only when the screen came from a push and AppManager has
                // no home activity; the activity finishes in every case.
                if ("push".equals(fromWhere)) {

                    if (AppManager.getInstance().getHomeActivity() == null) {
                        openActivity(SplashActivity.class);
                    }
                }

                finish();
            }
        });
        mPullRefreshListView = (XRecyclerView)findViewById(R.id.topics_pull_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mPullRefreshListView.setLayoutManager(layoutManager);
        mPullRefreshListView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        mPullRefreshListView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mPullRefreshListView.setPullRefreshEnabled(true);
        mPullRefreshListView.setLoadingMoreEnabled(true);
        mPullRefreshListView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                String first_id = "";
                String last_id = "";
                // Ids are read from the first and last items as strings; with id 120 at the top
                // and 111 at the bottom, first_id is "120" and last_id is "111", and an empty list
                // sends empty strings.
                if (contentList.size() > 0) {
                    first_id = contentList.get(0).getSys_msg_id() + "";
                    last_id = contentList.get(contentList.size() - 1).getSys_msg_id() + "";
                }
                sendRequest(TYPE_NEW, first_id, last_id);
            }

            @Override
            public void onLoadMore() {
                String first_id = "";
                String last_id = "";
                if (contentList.size() > 0) {
                    first_id = contentList.get(0).getSys_msg_id() + "";
                    last_id = contentList.get(contentList.size() - 1).getSys_msg_id() + "";
                }
                // Same ids as a refresh; the server's returned type, not this one, decides whether
                // the handler appends.
                sendRequest(TYPE_NEXT, first_id, last_id);
            }
        });
        registerForContextMenu(mPullRefreshListView);
        mAdapter = new SysMsgAdapter(this, contentList);
        mPullRefreshListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SysMsgAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, NewMsgObject.DataBean.MsgListBean data) {
                if (data != null && data.getJump() != null) {
                    PushManager.getInstance().executePushJump(SystemMsgListActivity.this, data.getJump());
                }
            }
        });
        mAdapter.setOnLongClickListener(new SysMsgAdapter.OnRecyclerViewLongClickListener() {
            @Override
            public void onLongClick(View view, NewMsgObject.DataBean.MsgListBean data, int pos) {
                if (data != null) {
                    // The string form made here is the form in which the shared delete handler
                    // later compares ids.
                    final String msgid = data.getSys_msg_id() + "";
                    showAlertDialog(msgid);
                }
            }
        });
    }

    /**
     * Every page request shares httpHandler, so the handler relies on the type echoed by the
     * server to know how to merge results. The infotype parameter is 2, which the
     * question-and-answer screen's own comment names as system messages.
     */
    private void sendRequest(final String type, String first_id, String last_id) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v1_3/system_message/get";
        param.addPostParameter("type", type);
        param.addPostParameter("uid", AccountManager.getInstance().getUserId());
        param.addPostParameter("first_id", first_id + "");
        param.addPostParameter("infotype", "2");
        param.addPostParameter("last_id", last_id + "");
        param.addPostParameter("rn", "10");//list size(获取数量)
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, httpHandler);
    }

    private AsyncHttpResponseHandler httpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            dismissProgressDialog();
            Toast.makeText(getApplicationContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
            mPullRefreshListView.refreshComplete();
            mPullRefreshListView.loadMoreComplete();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {

            // With an empty body nothing is parsed and the progress dialog stays, yet the empty
            // view is set and both indicators still stop below.
            if (!TextUtils.isEmpty(responseString)) {
                dismissProgressDialog();
                NewMsgObject response = null;
                try {
                    // Any JSONException is swallowed, leaving response null so the failure toast
                    // is shown.
                    response = JSONObject.parseObject(responseString, NewMsgObject.class);
                } catch (JSONException e) {}
                if (response == null) {
                    LToast.showToast("获取数据失败");
                } else if (response.errno != 0) {
                    ErrorResponseHandler.handleError(response.errno, response.msg);
                } else {
                    if (response.getData() != null && response.getData().getMsg_list() != null) {
                        // Decided by the returned type: "new" clears and refills the list, and any
                        // other value appends the page to the end.
                        if (response.getData().getType().equals(TYPE_NEW)) {
                            contentList.clear();
                            contentList.addAll(response.getData().getMsg_list());
                        } else {
                            // An empty next page stops both indicators early and shows a toast;
                            // appending it changes nothing.
                            if(response.getData().getMsg_list().size()==0){
                                LToast.showToast("没有更多");
                                mPullRefreshListView.refreshComplete();
                                mPullRefreshListView.loadMoreComplete();
                            }
                            contentList.addAll(response.getData().getMsg_list());
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        LToast.showToast("暂时没有通知");
                    }
                }
            }
            // Reached on every success callback, including error codes and empty bodies, so the
            // loading animations never stay running.
            mPullRefreshListView.setEmptyView(findViewById(R.id.empty));
            mPullRefreshListView.refreshComplete();
            mPullRefreshListView.loadMoreComplete();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key after starting SplashActivity when opened from a push with no home
        // activity; any other key or case falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && "push".equals(fromWhere)
                && AppManager.getInstance().getHomeActivity() == null) {
            openActivity(SplashActivity.class);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    AlertDialog dialog;
    /**
     * Single-entry list for the long-press dialog, so whichever entry is clicked sends the delete.
     */
    String[] item = { "删除"};
    private void showAlertDialog(final String msgid) {
        dialog = new AlertDialog.Builder(this).setItems(item, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                sendDeleteRequest(msgid);
            }
        }).create();
        dialog.show();
    }

    private void sendDeleteRequest(String msgId) {
        // Also set again by the wrapper when the response arrives, so a later request sent in the
        // meantime cannot change which item this response removes.
        deletingMsgId = msgId;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v1_3/system_message/del";
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        param.addGetParameter("sys_msg_id", msgId);
        final String requestMsgId = msgId;
        // The wrapper keeps requestMsgId for its own request. For example, if deletes for "42" and
        // then "17" are both pending, the field reads "17", but when the response for 42 arrives
        // the wrapper sets it back to "42" before forwarding.
        HttpUtil.get(param, new BaseTextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ((BaseTextHttpResponseHandler) httpDeleteHandler).onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Must run before the forward call, because httpDeleteHandler reads deletingMsgId
                // while removing the item; failures forward without touching it, since the failure
                // path never reads it.
                deletingMsgId = requestMsgId;
                ((BaseTextHttpResponseHandler) httpDeleteHandler).onSuccess(statusCode, headers, responseString);
            }
        });
    }

    /**
     * Shared by all delete requests and called only through the wrappers created in
     * sendDeleteRequest; the casts there hold because this field is built as a
     * BaseTextHttpResponseHandler.
     */
    private AsyncHttpResponseHandler httpDeleteHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            Toast.makeText(getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                PubCommObject response = null;
                try {
                    response = JSONObject.parseObject(responseString, PubCommObject.class);
                } catch (JSONException e) {
                }

                // Success needs a parsed body with errno 0. A parse failure or a nonzero errno
                // shows the failure toast, while an empty body shows neither toast.
                if (response != null && response.errno == 0) {
                    Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
                    // remove the message that was actually deleted
                    for (Iterator<NewMsgObject.DataBean.MsgListBean> it = contentList.iterator(); it.hasNext();) {
                        // Ids are compared in the string form set by the wrapper. Only the first
                        // match is removed, and if no item matches, the list is unchanged but the
                        // adapter is still refreshed.
                        if ((it.next().getSys_msg_id() + "").equals(deletingMsgId)) {
                            it.remove();
                            break;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
}
