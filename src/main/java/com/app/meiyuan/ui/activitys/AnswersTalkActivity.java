/*
 * Shows the replies under one Q&A comment, lets the user post text or audio replies, and lets the
 * author of a reply delete it after a long press. onCreate reads subjectid, uid and cid from the
 * intent, builds the views, requests the reply list for cid, and then creates the adapter over
 * mData. mData is the one list behind the adapter. The list handler fills it, and isOld, set by
 * each list request, decides whether the handler clears it before appending. A successful post
 * re-requests the whole list, while a successful delete only removes the matching rows locally.
 */
package com.app.meiyuan.ui.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.ActivityQaRefreshEvent;
import com.app.meiyuan.adapter.AnswersDetaiListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.AnswersTalkObject;
import com.app.meiyuan.bean.ReplyBeanObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.widgets.TalkBarLayout;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

/**
 * 回答
 */
public class AnswersTalkActivity extends BaseActivity implements TalkBarLayout.OnSendMessageListener, AnswersDetaiListAdapter.onAudioClickListener {

    /**
     * subjectid, uid and cid come from the intent and identify the thread being answered;
     * delete_position holds the cid of the reply picked for deletion so the delete handler can
     * find its row.
     */
    private String subjectid, uid, cid, delete_position;
    private TalkBarLayout talk_bar;
    private XRecyclerView answers_list;
    private ArrayList<ReplyBeanObject> mData = new ArrayList<ReplyBeanObject>();
    private AnswersDetaiListAdapter listAdapter;
    /**
     * Set by every list request: true makes the next list response replace mData, false makes it
     * append.
     */
    private Boolean isOld;
    private int reply_uid, reply_cid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answers_talk);

        getIntentData();
        initView();

        // The first load passes false, so the response is appended to the still-empty list. Its
        // handler uses listAdapter, so setadapter must run before that response is handled.
        sendQaListRequest(false, cid);

        setadapter();
    }


    private void getIntentData() {
        subjectid = getIntent().getStringExtra("subjectid");
        uid = getIntent().getStringExtra("uid");
        cid = getIntent().getStringExtra("cid");
    }

    private void initView() {
        talk_bar = (TalkBarLayout) findViewById(R.id.talk_bar);
        talk_bar.setEditHint("输入回答");
        talk_bar.setDuration(2000);
        talk_bar.setOnSendMessageListener(this);
        // Pictures are turned off, so only the sendText and sendAudio callbacks below can post a
        // reply.
        talk_bar.setCanSendPic(false);

        answers_list = (XRecyclerView) findViewById(R.id.answers_list);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(AnswersTalkActivity.this, LinearLayoutManager.VERTICAL, false);
        answers_list.setLayoutManager(mLayoutManager2);
        answers_list.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        answers_list.setRefreshProgressStyle(ProgressStyle.BallBeat);
        answers_list.setPullRefreshEnabled(true);
        answers_list.setLoadingMoreEnabled(true);
        // The list request sends only cid and token, with no page parameter, so both
        // pull-to-refresh and load-more fetch the full list again and pass true to replace it.
        answers_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                sendQaListRequest(true, cid);
            }

            @Override
            public void onLoadMore() {
                sendQaListRequest(true, cid);
            }
        });

        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setadapter() {
        listAdapter = new AnswersDetaiListAdapter(mData, AnswersTalkActivity.this);
        listAdapter.setOnAudioClickListener(this);
        listAdapter.setShare("2");
        listAdapter.notifyDataSetChanged();
        answers_list.setAdapter(listAdapter);
        listAdapter.setOnLongClickListener(new AnswersDetaiListAdapter.OnRecyclerViewLongClickListener() {

            @Override
            public void onLongClick(View view, ReplyBeanObject b, int position) {
                // A delete dialog is offered only when a user is logged in, the pressed reply's
                // uid equals that user's uid, and reply_uid differs from reply_cid. For example,
                // b.uid "15" with current uid "15", reply_uid 3 and reply_cid 7 opens the dialog,
                // but reply_uid 7 with reply_cid 7 does not.
                int reply_uid = b.reply_uid;
                int reply_cid = b.reply_cid;
                int has_answer = b.has_answer;
                String cuid = b.uid;

                boolean isLogin = AccountManager.getInstance().isLogin();
                String curuid;
                if (isLogin) {
                    curuid = AccountManager.getInstance().getUserData().uid;

                    if (curuid.equals(cuid) && reply_uid != reply_cid) {
                        // Remembered here because the delete response does not say which reply was
                        // removed.
                        delete_position = b.cid;
                        showDialogs(b.cid);
                    }
                }
            }
        });
    }


    /**
     * 回答详情列表
     */
    private void sendQaListRequest(boolean old, String cid) {
        // Stored in a field rather than passed along, because the single shared handler below
        // reads it when the response arrives.
        isOld = old;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_5/activity/qa_cmt_reply_list";
        param.addPostParameter("cid", cid);
        param.addPostParameter("token", AccountManager.getInstance().getSession());

        HttpUtil.post(param, httpGroupMSGListHandler);
    }

    /**
     * Handles every list response: it stops both the refresh and load-more indicators whichever
     * one started the request, then rebuilds or extends mData.
     */
    private AsyncHttpResponseHandler httpGroupMSGListHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, String s) {
            answers_list.refreshComplete();
            answers_list.loadMoreComplete();
            try {
                AnswersTalkObject b = JSONObject.parseObject(s, AnswersTalkObject.class);
                if (isOld) {
                    mData.clear();
                }

                mData.addAll(b.getData());
                listAdapter.notifyDataSetChanged();

                // Posts an ActivityQaRefreshEvent so that EventBus subscribers elsewhere can
                // refresh after the thread changes.
                EventBus.getDefault().post(new ActivityQaRefreshEvent());

            } catch (JSONException e) {
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            // On failure only the indicators are stopped, and the current list stays on screen.
            answers_list.refreshComplete();
            answers_list.loadMoreComplete();
        }
    };


    /**
     * Posts a new reply addressed to this comment (reply_cid cid, reply_uid uid) with subjecttype
     * "8". ctype is "0" for text and "2" for audio, and the file and its duration are added only
     * when a file is given.
     */
    private void sendCommentRequest(String msg, File file, String time, String ctype) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "v1_3/cmt/newcmt";
        param.addPostParameter("subjecttype", "8");
        param.addPostParameter("subjectid", subjectid);
        param.addPostParameter("ctype", ctype);
        param.addPostParameter("content", msg);
        param.addPostParameter("reply_cid", cid);
        param.addPostParameter("reply_uid", uid);
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        if (file != null) {
            param.addPostParameter("file", file);
            param.addPostParameter("duration", time);
        }
        HttpUtil.post(param, sendCommentHttpHandler);
    }


    /**
     * On success it shows a toast and reloads the list with replace enabled, so the new reply
     * appears in the server's order. Failures are ignored silently.
     */
    private AsyncHttpResponseHandler sendCommentHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, String s) {
            LToast.showToast("回答成功");
            sendQaListRequest(true, cid);  //刷新
        }

        @Override
        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        }
    };

    @Override
    public void sendText(String txt) {
        // Text reply: content is txt, with no file and ctype "0".
        sendCommentRequest(txt, null, null, "0");
    }

    @Override
    public void sendAudio(String audioPath, String seconds) {
        // Audio reply: content is null, the recorded file and its seconds are sent as file and
        // duration, and ctype is "2".
        sendCommentRequest(null, new File(audioPath), seconds, "2");

    }

    @Override
    public void AudioClick() {
        // Resets the adapter's share setting to "2" and redraws every row after an audio item is
        // clicked.
        listAdapter.setShare("2");
        listAdapter.notifyDataSetChanged();
    }


    /**
     * The cid parameter is the pressed reply's cid, not the thread's cid field it shadows. Confirm
     * dismisses the dialog and then calls delQa, and cancel only dismisses it.
     */
    private void showDialogs(final String cid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AnswersTalkActivity.this);
        builder.setMessage("确认删除吗?");
        builder.setTitle("提示");

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                delQa(cid);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 删除回答
     */
    private void delQa(String cid) {
        // Sends the reply's cid and the session token.
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/comment/delcmt";
        param.addPostParameter("cid", cid);
        param.addPostParameter("token", AccountManager.getInstance().getSession());

        HttpUtil.post(param, delQaHttpHandler);
    }


    private AsyncHttpResponseHandler delQaHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            LToast.showToast("删除失败");
        }

        // Success does not inspect the response body; it logs it and then drops from mData the
        // rows whose cid equals delete_position.
        @Override
        public void onSuccess(int i, Header[] headers, String s) {
            Log.e("delQaHttpHandler", s);
            try {
                for (int k = 0; k < mData.size(); k++) {
                    // TextUtils.equals treats two nulls as equal and does not throw on null.
                    if (TextUtils.equals(mData.get(k).cid, delete_position)) {
                        mData.remove(k);
                    }
                }
                listAdapter.notifyDataSetChanged();

            } catch (JSONException e) {
            }
        }
    };
}
