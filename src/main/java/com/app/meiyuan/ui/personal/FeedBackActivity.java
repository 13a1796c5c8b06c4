/*
 * Shows a chat-style message thread between the signed-in user and the user id passed as his_uid,
 * and lets the user send new messages into it. onCreate reads that extra, builds the list and the
 * input bar, then loads the newest page. Each pull-to-refresh asks for messages older than the one
 * at index 0, and httpHandler inserts them at the front of contentList. Sending goes through
 * sendTalkRequest, whose wrapper handler restores curContent and then delegates to
 * sendMsgHttpHandler, which appends the sent text locally on success.
 */
package com.app.meiyuan.ui.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.FeedBackListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.FeedBackObject;
import com.app.meiyuan.bean.TalkObject;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.SoftKeyboardStateHelper;
import com.app.meiyuan.util.StringCheckUtil;
import com.app.meiyuan.util.TextsUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

public class FeedBackActivity extends BaseActivity {

    private XRecyclerView feed_list;
    private TextView titleText;
    private FeedBackListAdapter mAdapter;
    /**
     * Kept oldest-first: older pages are inserted at index 0 and locally sent messages are
     * appended at the end. It is passed to the adapter once and is only changed in place, each
     * change followed by notifyDataSetChanged.
     */
    private ArrayList<TalkObject.TalkContent> contentList = new ArrayList<TalkObject.TalkContent>();
    /**
     * Sent as the type parameter together with last_mid when paging back from a known message id.
     */
    public final static String TYPE_NEXT = "next";

    /**
     * Id of the other party, sent as msg_uid when loading and as to_uid when sending; it becomes
     * null if the extras exist but lack his_uid.
     */
    private String hisUid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk);

        getIntentData();
        initView();
        // A null cursor requests the newest page.
        sendRequest(null);
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            hisUid = bundle.getString("his_uid");
        }
    }

    private void initView() {
        titleText = (TextView) findViewById(R.id.tv_titlebar_title);
        titleText.setText("帮妞小美");

        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        feed_list = (XRecyclerView) findViewById(R.id.topics_pull_list_view);
        LinearLayoutManager mgr = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        feed_list.setLayoutManager(mgr);
        feed_list.setRefreshProgressStyle(ProgressStyle.BallBeat);
        feed_list.setPullRefreshEnabled(true);
        // Load-more is off, so pull-down refresh is the only way to fetch older history.
        feed_list.setLoadingMoreEnabled(false);
        mAdapter = new FeedBackListAdapter(this, contentList);
        feed_list.setAdapter(mAdapter);
        feed_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The oldest loaded message is at index 0, and its mid is the cursor for the next
                // older page. With an empty list a pull reloads the latest page.
                if (contentList.size() > 0) {
                    String lastId = contentList.get(0).mid;
                    sendRequest(lastId);
                } else {
                    sendRequest(null);
                }
            }

            @Override
            public void onLoadMore() {

            }
        });

        layout_send_comment = (LinearLayout) findViewById(R.id.layout_send_comment);
        layout_send_comment.setVisibility(View.VISIBLE);
        ed_comment = (EditText) findViewById(R.id.ed_comment);
        final TextView tv_comment_btn = (TextView) findViewById(R.id.tv_comment_btn);
        tv_comment_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in a field because the send handlers read it later to build the local
                // message or to refill the input.
                curContent = ed_comment.getText().toString().trim();
                if (TextUtils.isEmpty(curContent)) {
                    LToast.showToast("内容不能为空");
                    return;
                }
                // The length is checked after trimming, so leading and trailing spaces do not
                // count toward the 400 limit.
                if (!StringCheckUtil.validateStrByLength(curContent, 400)) {
                    LToast.showToast("内容长度不能超过400个字符");
                    return;
                }
                if (curContent.equals("!@#qd#@!")) {
                    // hidden command: show the distribution channel
                    LToast.showToast(TextsUtil.getAppMetaData(getApplicationContext(), "UMENG_CHANNEL"));
                } else {
                    //评论
                    sendTalkRequest(curContent);
                }
                // The input is cleared in both branches right away, before any request finishes; a
                // failed send may put the text back.
                ed_comment.setText("");
            }
        });

    }

    private LinearLayout layout_send_comment;
    private EditText ed_comment;
    private String curContent;

    /**
     * Adds a keyboard listener on ed_comment that gives the send bar a 20 px bottom margin while
     * the keyboard is open and resets it to 0 when the keyboard closes.
     */
    private void setWindowMode() {
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(ed_comment);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_send_comment.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 20);
                layout_send_comment.setLayoutParams(layoutParams);
            }

            @Override
            public void onSoftKeyboardClosed() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_send_comment.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                layout_send_comment.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Serves both the first load and every pull-to-refresh; both callbacks end the refresh and
     * load-more indicators so the list does not stay in its loading state.
     */
    private AsyncHttpResponseHandler httpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            Toast.makeText(getApplicationContext(), "获取数据失败。", Toast.LENGTH_SHORT).show();
            feed_list.refreshComplete();
            feed_list.loadMoreComplete();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // An empty body shows no toast but still reaches the indicator calls below.
            if (!TextUtils.isEmpty(responseString)) {
                TalkObject talkObject = null;
                // A parse error leaves talkObject null, which leads to the failure toast.
                try {
                    talkObject = JSONObject.parseObject(responseString, TalkObject.class);
                } catch (JSONException e) {
                }
                if (talkObject != null && talkObject.data != null && talkObject.data.content != null) {

                    // If the item at index 0 has no mid, as with a locally sent message, the list
                    // is cleared so the new page replaces it instead of being put in front of it.
                    if (contentList.size() > 0 && TextUtils.isEmpty(contentList.get(0).mid)) {
                        contentList.clear();
                    }
                    // Inserting at 0 keeps older messages above newer ones: with 10 loaded and a
                    // page of 10 older ones, the former first item moves to index 10.
                    contentList.addAll(0, talkObject.data.content);
                    mAdapter.notifyDataSetChanged();

                    // Scrolls to the end, where the newest messages sit.
                    feed_list.smoothScrollToPosition(mAdapter.getItemCount());
                    // With more than five messages the window pans for the keyboard and the send
                    // bar gets the margin listener; with five or fewer the window resizes instead.
                    if (contentList.size() > 5) {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                        setWindowMode();
                    } else {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "获取数据失败。", Toast.LENGTH_SHORT).show();
                }
            }
            feed_list.refreshComplete();
            feed_list.loadMoreComplete();

        }
    };



    /**
     * Builds a GET to /message/talk for the thread between the current user and hisUid, with the
     * session token in the query. A null or empty lastId fetches the newest page; otherwise type
     * and last_mid are added so paging starts from that message id, which onRefresh takes from the
     * oldest loaded item.
     */
    private void sendRequest(String lastId) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/message/talk";
        param.addGetParameter("uid", AccountManager.getInstance().getUserId());
        param.addGetParameter("msg_uid", hisUid);
        if (!TextUtils.isEmpty(lastId)) {
            param.addGetParameter("type", TYPE_NEXT);
            param.addGetParameter("last_mid", lastId);
        }
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(param, httpHandler);
    }

    /**
     * A failed send shows a toast and puts the text back into the input if it is empty.
     */
    private AsyncHttpResponseHandler sendMsgHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("反馈失败");
            // Refills the input only while it is still empty, so text typed since the send is not
            // overwritten.
            if (TextUtils.isEmpty(ed_comment.getText().toString())) {
                ed_comment.setText(curContent);
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                FeedBackObject talkObject = null;
                try {
                    talkObject = JSONObject.parseObject(responseString, FeedBackObject.class);
                } catch (JSONException e) {
                }
                // Only errno 0 counts as success; the message is then appended locally with the
                // user's avatar and a placeholder time label instead of reloading the thread.
                if (talkObject != null && talkObject.errno == 0) {
                    TalkObject.TalkContent talkContent = new TalkObject.TalkContent();
                    UserInfoObject.UserInfoContent meInfo = AccountManager.getInstance().getUserData();
                    // Falls back to an empty avatar when no user data is cached.
                    talkContent.avatar = meInfo != null ? meInfo.avatar : "";
                    talkContent.content = curContent;
                    talkContent.from_uid = AccountManager.getInstance().getUserId();
                    talkContent.to_uid = hisUid;
                    talkContent.ctime = "刚刚";
                    contentList.add(talkContent);
                    mAdapter.notifyDataSetChanged();


                    //显示金币
                    if (talkObject.data != null) {
                        // cointcount is a numeric string: a value above 0 shows the coin toast
                        // with a leading plus, such as "+5", while 0 or less shows the plain
                        // success toast. When data is null no toast is shown.
                        if (talkObject.data.cointask != null && Integer.parseInt(talkObject.data.cointask.cointcount) > 0) {
                            AppUtils.ToastUtil.showCoinToast(FeedBackActivity.this, "反馈成功","+" + talkObject.data.cointask.cointcount);
                        } else {
                            LToast.showToast("反馈成功");
                        }

                    }

                } else {
                    LToast.showToast("反馈失败");
                }
            }
        }
    };

    /**
     * Sends the text as a GET parameter to /message/newmsg. The per-call wrapper holds the text of
     * this call and writes it back to curContent before delegating, so sendMsgHttpHandler appends
     * or restores this message even if curContent was changed by a later send in the meantime.
     */
    private void sendTalkRequest(String content) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/message/newmsg";
        param.addGetParameter("uid", AccountManager.getInstance().getUserId());
        param.addGetParameter("to_uid", hisUid);
        param.addGetParameter("content", content);
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        final String sentContent = content;
        HttpUtil.get(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                curContent = sentContent;
                ((BaseTextHttpResponseHandler) sendMsgHttpHandler).onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                curContent = sentContent;
                ((BaseTextHttpResponseHandler) sendMsgHttpHandler).onSuccess(statusCode, headers, responseString);
            }
        });
    }
}
