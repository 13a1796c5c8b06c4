/*
 * Builds the messages screen. A header holds summary rows for system notices and Q&A replies, and
 * below it is a paged pull-to-refresh list of the user's private letter conversations. On create,
 * sendMsgRequest fetches the header data while sendSiXinListRequest loads the first page of
 * letters. Pages are chained by a cursor: each non-empty page stores the mid of the list's last
 * entry in last_sixin_id, and load-more sends it back as lastmid. The isOld field tells the shared
 * httpHandler whether to replace or extend contentList. A long press remembers the row and offers
 * a delete, and httpDeleteHandler removes that row if the server reports success.
 */
package com.app.meiyuan.ui.personal.msg;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.LetterListAdapter;
import com.app.meiyuan.adapter.ViewHolder.RecyclerItemClickListener;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.MsgObject;
import com.app.meiyuan.bean.NewMsgObject;
import com.app.meiyuan.bean.PubCommObject;
import com.app.meiyuan.bean.RedNumObject;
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

/**
 * 我的私信列表
 */
public class LetterListActivity extends BaseActivity {

    private TextView titleText;
    private XRecyclerView letterRecycleViwe;
    private LetterListAdapter mAdapter;
    private ArrayList<MsgObject.MsgContent> contentList = new ArrayList<>();
    private RelativeLayout layout_sys_msg;
    private RelativeLayout layout_qa_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letter);
        // Shown once here and dismissed by httpHandler when the letter list request fails or
        // returns a non-empty body.
        showProgressDialog();
        initView();

        // The reply to this request fills only the two header rows, not the letter list.
        sendMsgRequest("new");
        sendSiXinListRequest(false, "");
    }

    /**
     * Header views bound once in initView and written by syshttpHandler: summary text, time of
     * item 0 and unread badge, one set each for the Q&A row and the system row.
     */
    private TextView tv_qa_item_text;
    private TextView tv_qa_item_create_at;
    private TextView iv_qa_item_header_red;
    private TextView tv_sys_item_text;
    private TextView tv_sys_item_create_at;
    private TextView iv_sys_item_header_red;

    private void initView() {


        View headerView = LayoutInflater.from(this).inflate(R.layout.letterlist_header, null);
        tv_qa_item_text = (TextView) headerView.findViewById(R.id.tv_qa_item_text);
        tv_qa_item_create_at = (TextView) headerView.findViewById(R.id.tv_qa_item_create_at);
        iv_qa_item_header_red = (TextView) headerView.findViewById(R.id.iv_qa_item_header_red);
        tv_sys_item_text = (TextView) headerView.findViewById(R.id.tv_sys_item_text);
        tv_sys_item_create_at = (TextView) headerView.findViewById(R.id.tv_sys_item_create_at);
        iv_sys_item_header_red = (TextView) headerView.findViewById(R.id.iv_sys_item_header_red);

        layout_sys_msg = (RelativeLayout) headerView.findViewById(R.id.layout_sys_msg);
        layout_sys_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the badge on screen only; nothing here changes the cached counts that
                // getSysMsgCount reads.
                iv_sys_item_header_red.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.setClass(LetterListActivity.this,SystemMsgListActivity.class);
                startActivity(intent);
            }
        });

        layout_qa_msg = (RelativeLayout) headerView.findViewById(R.id.layout_qa_msg);
        layout_qa_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_qa_item_header_red.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.setClass(LetterListActivity.this,QaMsgListActivity.class);
                startActivity(intent);
            }
        });


        titleText = (TextView) findViewById(R.id.tv_titlebar_title);
        titleText.setText("消息");
        findViewById(R.id.iv_titlebar_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        letterRecycleViwe = (XRecyclerView) findViewById(R.id.topics_pull_list_view);
        LinearLayoutManager mgr = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        letterRecycleViwe.setLayoutManager(mgr);
        letterRecycleViwe.addHeaderView(headerView);
        letterRecycleViwe.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        letterRecycleViwe.setRefreshProgressStyle(ProgressStyle.BallBeat);
        letterRecycleViwe.setPullRefreshEnabled(true);
        letterRecycleViwe.setLoadingMoreEnabled(true);
        mAdapter = new LetterListAdapter(this, contentList);
        letterRecycleViwe.setAdapter(mAdapter);
        letterRecycleViwe.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from the first page, with isOld false and an empty
                // lastmid.
                sendSiXinListRequest(false, "");
            }

            @Override
            public void onLoadMore() {
                // Continues after the last letter shown, using the mid stored by the previous
                // non-empty page.
                sendSiXinListRequest(true, last_sixin_id);
            }
        });
        // list positions start after the refresh header and the message header, hence the offset of 2
        letterRecycleViwe.addOnItemTouchListener(new RecyclerItemClickListener(this, letterRecycleViwe, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position > 1) {
                    // Positions past the end of contentList are ignored.
                    if ((position-2) < contentList.size()) {
                        // The conversation opened is with whichever side is not the current user.
                        // If this user is from_uid, to_uid is opened, otherwise from_uid; the
                        // entry's sname is passed along.
                        if (AccountManager.getInstance().getUserId()
                                .equals(contentList.get((position-2)).from_uid)) {
                            NavigateUtil.gotoLetterTalkActivity(LetterListActivity.this,
                                    contentList.get((position-2)).to_uid,
                                    contentList.get((position-2)).sname);
                        } else {
                            NavigateUtil.gotoLetterTalkActivity(LetterListActivity.this,
                                    contentList.get((position-2)).from_uid,
                                    contentList.get((position-2)).sname);
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                if (position > 1) {

                    String currentUid = AccountManager.getInstance().getUserId();
                    //判断当前点的是否为私信列表
                    if ((position-2) < contentList.size() && contentList.get((position-2)) != null) {
                        // Both the index and the entry are kept so httpDeleteHandler can check
                        // that the row has not moved. The dialog gets the other side's uid, chosen
                        // the same way as for a tap.
                        delete_position = position-2;
                        delete_item = contentList.get(position-2);
                        if (currentUid.equals(
                                contentList.get((position-2)).from_uid)) {
                            showAlertDialog(contentList.get((position-2)).to_uid);
                        } else {
                            showAlertDialog(contentList.get((position-2)).from_uid);
                        }
                    }
                }
            }
        }));
    }

    /**
     * Set on each long press and read when the delete reply arrives. Only one pending delete is
     * tracked, so a second long press before the reply overwrites it.
     */
    private int delete_position;
    private MsgObject.MsgContent delete_item;
    /**
     * True while the reply being handled belongs to a load-more request, false for the first page
     * or a refresh.
     */
    private boolean isOld = false;
    /**
     * Paging cursor: the mid of contentList's last entry after the latest non-empty page. It is
     * null until such a page arrives and is not cleared by a refresh.
     */
    private String last_sixin_id;

    /**
     * 发送私信列表请求
     */
    private void sendSiXinListRequest(boolean isOld, String lastSixinId) {
        // Kept in a field because the shared handler has no other way to tell refresh from
        // load-more. Each response sets it again to the value of its own request.
        this.isOld = isOld;
        final boolean requestIsOld = isOld;
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/v1_3/message/usermsg";
        requestParam.addGetParameter("uid", AccountManager.getInstance()
                .getUserId());
        requestParam.addGetParameter("token", AccountManager.getInstance()
                .getSession());
        // An empty string asks for the first page, as onCreate and onRefresh do; load-more passes
        // the stored last_sixin_id.
        requestParam.addGetParameter("lastmid", lastSixinId);
        // This per-request wrapper restores its own isOld value and then forwards status, headers
        // and body unchanged to httpHandler's callbacks through a cast.
        HttpUtil.get(requestParam, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LetterListActivity.this.isOld = requestIsOld;
                ((BaseTextHttpResponseHandler) httpHandler).onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LetterListActivity.this.isOld = requestIsOld;
                ((BaseTextHttpResponseHandler) httpHandler).onSuccess(statusCode, headers, responseString);
            }
        });
    }

    private AsyncHttpResponseHandler httpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Both indicators are stopped because this handler serves refresh and load-more alike
            // and does not check which one is running.
            dismissProgressDialog();
            LToast.showToast("获取数据失败");
            letterRecycleViwe.refreshComplete();
            letterRecycleViwe.loadMoreComplete();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                dismissProgressDialog();
                MsgObject msgObject = null;
                try {
                    msgObject = JSONObject.parseObject(responseString, MsgObject.class);
                } catch (JSONException exception) {
                }
                // There are three outcomes. Unparsable JSON gives a failure toast, and a nonzero
                // errno goes to ErrorResponseHandler with the server message. Only errno 0 with a
                // non-null content list changes the data.
                if (msgObject == null) {
                    LToast.showToast("获取数据失败");
                } else if (msgObject.errno != 0) {
                    ErrorResponseHandler.handleError(msgObject.errno, msgObject.msg);
                } else if (msgObject.data != null && msgObject.data.content != null) {
                    // For the first page or a refresh the old rows are dropped first so the new
                    // page replaces them; for load-more the page is appended.
                    if (!isOld) {
                        contentList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    // The cursor is taken from the end of the whole list, not just this page. For
                    // example, a first page of 3 sets it to index 2's mid; a load-more adding 5
                    // makes the size 8, so it becomes index 7's mid.
                    if (msgObject.data.content.size() > 0) {
                        contentList.addAll(msgObject.data.content);
                        last_sixin_id = contentList.get(contentList.size() - 1).mid;
                        mAdapter.notifyDataSetChanged();
                    } else if(!TextUtils.isEmpty(last_sixin_id)){
                        LToast.showToast("没有更多");
                    }
                    letterRecycleViwe.refreshComplete();
                    letterRecycleViwe.loadMoreComplete();
                }
            }
        }
    };

    AlertDialog dialog;

    /**
     * The only option in the long-press menu; the dialog's click handler ignores which, so
     * choosing it sends the delete.
     */
    String[] item = {"删除"};

    /**
     * 显示弹出是否删除的提示框
     */
    private void showAlertDialog(final String msgid) {
        // msgid here is the other side's uid taken from the long-pressed entry, and it is sent on
        // as msg_uid.
        dialog = new AlertDialog.Builder(LetterListActivity.this).setItems(item, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendDeleteSixinRequest(msgid);
            }
        }).create();
        dialog.show();

    }

    /**
     * 发送删除消息的请求
     */
    private void sendDeleteSixinRequest(String msgUid) {
        // The reply goes to httpDeleteHandler, which relies on delete_position and delete_item set
        // by the long press.
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/message/delmsg";
        requestParam.addGetParameter("token", AccountManager.getInstance()
                .getSession());
        requestParam.addGetParameter("uid", AccountManager.getInstance()
                .getUserId());
        requestParam.addGetParameter("msg_uid", msgUid);
        HttpUtil.get(requestParam, httpDeleteHandler);

    }

    private AsyncHttpResponseHandler syshttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // A failed header request leaves the header rows as they were and only redraws the
            // list.
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                NewMsgObject newMsgObject = null;
                try {
                    newMsgObject = JSONObject.parseObject(responseString, NewMsgObject.class);
                } catch (JSONException exception) {
                }
                // An unparsable reply is dropped silently, unlike in the letter-list handler.
                if (newMsgObject == null) {
                    return;
                }
                if(newMsgObject.errno != 0){
                    ErrorResponseHandler.handleError(newMsgObject.errno,newMsgObject.msg);
                } else {
                    if(newMsgObject.getData() != null) {

                        if(newMsgObject.getData().getMsg_list() != null && newMsgObject.getData().getMsg_list().size() > 0) {
                            // The badge count comes from the cached push data, not from this
                            // reply; the reply supplies only the time and text of item 0.
                            if (getSysMsgCount() > 0) {
                                iv_sys_item_header_red.setText(getSysMsgCount()+"");
                                iv_sys_item_header_red.setVisibility(View.VISIBLE);
                            } else {
                                iv_sys_item_header_red.setVisibility(View.GONE);
                            }

                            tv_sys_item_create_at.setText(newMsgObject.getData().getMsg_list().get(0).getCtime());
                            String content;
                            //是否为 送礼
                            if(newMsgObject.getData().getMsg_list().get(0).getAction_type() == 18) {

                                // Parts are joined with no separator. For example, sname "A",
                                // action_content "x" and gift_name "y" give "Axy", and without the
                                // gift case the result is "Ax".
                                content = newMsgObject.getData().getMsg_list().get(0).getFrom_user().getSname()
                                        + newMsgObject.getData().getMsg_list().get(0).getAction_content()
                                        + newMsgObject.getData().getMsg_list().get(0).getGift_name();
                            } else {
                                content = newMsgObject.getData().getMsg_list().get(0).getFrom_user().getSname()
                                        + newMsgObject.getData().getMsg_list().get(0).getAction_content();
                            }
                            tv_sys_item_text.setText(content);
                        } else {
                            // A placeholder is shown when there are no notices; the badge and time
                            // views keep their previous state.
                            tv_sys_item_text.setText("暂无通知");
                        }

                        // The Q&A row is filled the same way from answer_list, with its badge from
                        // getQaMsgCount and no gift case.
                        if(newMsgObject.getData().getAnswer_list() != null && newMsgObject.getData().getAnswer_list().size() > 0) {
                            if (getQaMsgCount() > 0) {
                                iv_qa_item_header_red.setText(getQaMsgCount()+"");
                                iv_qa_item_header_red.setVisibility(View.VISIBLE);
                            } else {
                                iv_qa_item_header_red.setVisibility(View.GONE);
                            }
                            tv_qa_item_create_at.setText(newMsgObject.getData().getAnswer_list().get(0).getCtime());
                            String content = newMsgObject.getData().getAnswer_list().get(0).getFrom_user().getSname()
                                    + newMsgObject.getData().getAnswer_list().get(0).getAction_content();
                            tv_qa_item_text.setText(content);
                        } else {
                            tv_qa_item_text.setText("暂无问答");
                        }
                    }
                }
            }
        }
    };
    /**
     * Sends everything as POST parameters, unlike the letter-list and delete requests; infotype is
     * always "1".
     */
    private void sendMsgRequest(String type){
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/v1_3/system_message/get";
        requestParam.addPostParameter("type", type);
        requestParam.addPostParameter("infotype", "1");
        requestParam.addPostParameter("uid", AccountManager.getInstance().getUserId());
        requestParam.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(requestParam, syshttpHandler);
    }

    private AsyncHttpResponseHandler httpDeleteHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // A network failure only shows a toast; contentList and the pending delete fields stay
            // unchanged.
            Toast.makeText(getApplicationContext(), "删除失败。", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                PubCommObject pubCommObject = null;
                try {
                    pubCommObject = JSONObject.parseObject(responseString, PubCommObject.class);
                } catch (JSONException exception) {
                }

                // Only errno 0 counts as success. An unparsable reply or a nonzero errno gives the
                // failure toast, and an empty body is ignored without any toast.
                if (pubCommObject != null && pubCommObject.errno == 0){
                    Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
                    // Removes the row only if the long-pressed entry is still at that index,
                    // which is not the case after a refresh.
                    if (delete_position < contentList.size() && contentList.get(delete_position) == delete_item)
                        contentList.remove(delete_position);
                    mAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Parses the JSON cached in BaseApplication under "pushRedNumObject" again on each call. It
     * returns the answer_msg count when that is positive and 0 otherwise, so num 4 gives 4 and num
     * -1 gives 0; a missing object or data also gives 0.
     */
    private int getQaMsgCount(){
        int count = 0;
        RedNumObject redNumObject = JSONObject.parseObject(BaseApplication.getInstance().getData("pushRedNumObject"), RedNumObject.class);

        if (redNumObject != null && redNumObject.data != null) {
            if (redNumObject.data.answer_msg.num >0){
                count = count + redNumObject.data.answer_msg.num;
            }
        }
        return count;
    }

    /**
     * Works like getQaMsgCount but reads the sys_msg count from the same cached object.
     */
    private int getSysMsgCount(){
        int count = 0;
        RedNumObject redNumObject = JSONObject.parseObject(BaseApplication.getInstance().getData("pushRedNumObject"), RedNumObject.class);

        if (redNumObject != null && redNumObject.data != null) {
            if (redNumObject.data.sys_msg.num >0){
                count = count + redNumObject.data.sys_msg.num;
            }
        }
        return count;
    }

}
