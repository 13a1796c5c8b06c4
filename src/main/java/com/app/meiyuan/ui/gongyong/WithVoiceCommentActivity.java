/*
 * Shows the comment list for one item and lets the user post text or voice comments, reply to a
 * comment by tapping it, and delete their own comment by long-pressing it. The subjecttype extra
 * picks one of two server APIs: "11", "9" and "12" use the v1_3/cmt endpoints keyed by subjecttype
 * and materialid, and every other value, including null, uses the tweetcmt/newcmt endpoints keyed
 * by tid. Both list loaders set isOld before sending, and updataCommentView reads it to decide
 * whether a page replaces mData or is appended to it. Tapping a comment fills reply_cid and
 * reply_uid, which the send methods read. A successful send reloads the first page.
 */
package com.app.meiyuan.ui.gongyong;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.CorrectDetailRefreshEvent;
import com.app.meiyuan.adapter.ViewHolder.RecyclerItemClickListener;
import com.app.meiyuan.adapter.WithVoiceComListAdapter;
import com.app.meiyuan.audio.AudioPlayer;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.CommentObject;
import com.app.meiyuan.bean.PubCommObject;
import com.app.meiyuan.bean.TweenNewObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.utils.AppUtils;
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
 * @Description: 评论
 */
public class WithVoiceCommentActivity extends BaseActivity implements TalkBarLayout.OnSendMessageListener {
    /**
     * Sent as the "type" parameter to the old list API: "new" loads the first page and "next"
     * loads the page after last_cid.
     */
    private final static String REQUEST_TYPE_NEW = "new";// 请求最新评论
    private final static String REQUEST_TYPE_NEXT = "next";// 请求跟多评论
    private String tid;//文章id
    private LayoutInflater inflater;
    private TextView tv_titlebar_title;
    private TalkBarLayout talk_bar;
    private XRecyclerView comment_listview;
    /**
     * The adapter keeps this same list, so every change here must be followed by
     * notifyDataSetChanged to show on screen.
     */
    private ArrayList<CommentObject.CommentContent> mData = new ArrayList<CommentObject.CommentContent>();//评论列表数据
    private WithVoiceComListAdapter mAdapter;
    private String materialid;
    private String subjecttype;
    private String reply_cid;
    private String reply_uid;
    private String requestType;
    /**
     * True while the pending list request is a load-more page; updataCommentView then appends
     * instead of clearing mData.
     */
    private boolean isOld;
    /**
     * Holds the cid of the last loaded item and is only updated when a page is non-empty. An empty
     * page shows "没有更多" only if this was set earlier, so an empty first load shows no toast.
     */
    private String lastid;
    private String teacheruid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correct_comment);
        getIntentData();
        initview();
        // Whichever list handler runs, success or failure, dismisses this dialog.
        showProgressDialog();
        // Clears any reply target, so the first send is a top-level comment and not a reply.
        reply_cid = null;
        reply_uid = null;
        // TextUtils.equals accepts null, so a missing subjecttype falls through to the old API
        // instead of throwing.
        if (TextUtils.equals("11", subjecttype) || TextUtils.equals("9", subjecttype) || TextUtils.equals("12", subjecttype)) {
            //新评论接口
            requestCommentListRequest(false, "");
        } else {
            //旧评论接口
            sendCommentListRequest(false, REQUEST_TYPE_NEW, "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void getIntentData() {
        // If there are no extras, all four fields stay null and the request parameters built from
        // them are null.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            subjecttype = bundle.getString("subjecttype");
            materialid = bundle.getString("materialid");
            tid = bundle.getString("tid");
            teacheruid = bundle.getString("teacheruid");
        }
    }

    public void initview() {
        inflater = LayoutInflater.from(this);
        tv_titlebar_title = findViewById(R.id.tv_titlebar_title);
        tv_titlebar_title.setText("评论");
        talk_bar = findViewById(R.id.talk_bar);
        talk_bar.setEditHint("编写评论");
        talk_bar.setOnSendMessageListener(this);
        talk_bar.setCanSendPic(false);
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty draft asks for confirmation before leaving. Both exit paths post
                // CorrectDetailRefreshEvent and stop audio playback before finish().
                if (!TextUtils.isEmpty(talk_bar.getEditText())) {
                    View view = inflater.inflate(R.layout.iscorrect_dialog_layout, null);
                    TextView tv = view.findViewById(R.id.lv_dialog);
                    tv.setText("是否放弃评论？");
                    final AlertDialog.Builder builder = new AlertDialog.Builder(WithVoiceCommentActivity.this);
                    builder.setView(view);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EventBus.getDefault().post(new CorrectDetailRefreshEvent());
                            // Stops any voice comment playback so it does not go on after the
                            // screen closes.
                            AudioPlayer.mediaOnstop();
                            finish();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                } else {
                    EventBus.getDefault().post(new CorrectDetailRefreshEvent());
                    AudioPlayer.mediaOnstop();
                    finish();
                }
            }
        });
        comment_listview = findViewById(R.id.comment_listview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        comment_listview.setLayoutManager(linearLayoutManager);
        comment_listview.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        comment_listview.setRefreshProgressStyle(ProgressStyle.BallBeat);
        // The adapter receives mData itself, not a copy, so later edits to mData feed it directly.
        mAdapter = new WithVoiceComListAdapter(teacheruid, this, mData);
        comment_listview.setPullRefreshEnabled(true);
        comment_listview.setLoadingMoreEnabled(true);
        comment_listview.setAdapter(mAdapter);
        comment_listview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always reloads the first page, which replaces the current list.
                if (TextUtils.equals("11", subjecttype) || TextUtils.equals("9", subjecttype) || TextUtils.equals("12", subjecttype)) {
                    //新评论接口
                    requestCommentListRequest(false, "");
                } else {
                    //旧评论接口
                    sendCommentListRequest(false, REQUEST_TYPE_NEW, "");
                }
            }

            @Override
            public void onLoadMore() {
                // This local shadows the lastid field. It is taken from the last item actually in
                // mData, for example mData[9].cid after one page of 10, and it stays empty on an
                // empty list so no last_cid is sent.
                String lastid = "";
                if (mData.size() != 0) {
                    lastid = mData.get(mData.size() - 1).cid;
                }
                if (TextUtils.equals("11", subjecttype) || TextUtils.equals("9", subjecttype) || TextUtils.equals("12", subjecttype)) {
                    //新评论接口
                    requestCommentListRequest(true, lastid);
                } else {
                    //旧评论接口
                    sendCommentListRequest(true, REQUEST_TYPE_NEXT, lastid);
                }
            }
        });
        comment_listview.addOnItemTouchListener(new RecyclerItemClickListener(this, comment_listview, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Touch positions are shifted by one from mData, so position 3 maps to mData[2].
                // Position 0 and positions past the list end are ignored.
                if (position < 1 || mData.size() <= position - 1)
                    return;
                // The hint shows who is being replied to. The stored cid and uid are added to the
                // next send only when both are non-empty.
                talk_bar.setEditHint("回复" + mData.get(position - 1).sname);
                reply_cid = mData.get(position - 1).cid;
                reply_uid = mData.get(position - 1).uid;

            }

            @Override
            public void onItemLongClick(View view, int position) {
                // A long press does nothing at all for a user who is not logged in.
                if (AccountManager.getInstance().isLogin()) {
                    if (mData.size() <= position - 1)
                        return;
                    // Only a comment whose uid matches the logged-in user's uid offers the delete
                    // menu.
                    if (AccountManager.getInstance().getUserData().uid.equals(mData.get(position - 1).uid)) {
                        showAlertDialog(position - 1, mData.get(position - 1).cid);
                    } else {
                        LToast.showToast("只能删除自己的评论");
                    }
                }

            }
        }));

    }

    /**
     * isOld is stored before sending because the shared commentListHttpHandler has no other way to
     * tell a refresh from a load-more. Pages are requested 10 at a time.
     */
    private void sendCommentListRequest(boolean isOld, String type, String last_cid) {
        this.isOld = isOld;
        this.requestType = type;
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/v1_3/comment/tweetcmt";
        requestParam.addGetParameter("tid", tid);
        requestParam.addGetParameter("rn", "10");
        requestParam.addGetParameter("type", type);
        // last_cid is only sent for load-more; the first page is requested without it.
        if (!TextUtils.isEmpty(last_cid))
            requestParam.addGetParameter("last_cid", last_cid);
        HttpUtil.get(requestParam, commentListHttpHandler);
    }

    /**
     * 评论列表接口
     */
    private AsyncHttpResponseHandler commentListHttpHandler = new BaseTextHttpResponseHandler() {

        // Both the refresh and load-more indicators are stopped, since the handler cannot tell
        // which one started the request. An empty body changes nothing further.
        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            dismissProgressDialog();
            comment_listview.refreshComplete();
            comment_listview.loadMoreComplete();
            if (!TextUtils.isEmpty(response)) {

                CommentObject detailObject = null;
                try {
                    // A parse error leaves detailObject null, which leads to the failure toast
                    // without an errno.
                    detailObject = JSONObject.parseObject(response, CommentObject.class);
                } catch (JSONException ex) {

                }
                // If errno is 0 but data or content is missing, the list is left untouched and no
                // toast is shown.
                if (detailObject != null && detailObject.errno == 0) {
                    if (detailObject.data != null && detailObject.data.content != null) {
                        updataCommentView(detailObject);
                        EventBus.getDefault().post(new CorrectDetailRefreshEvent());
                    }
                } else {
                    // Shows the server errno when the body parsed but errno was non-zero.
                    LToast.showToast("评论列表数据获取失败" + (detailObject != null ? " errno=" + detailObject.errno : ""));
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
            // The network failure path also stops both indicators so the list is not stuck
            // loading.
            comment_listview.refreshComplete();
            comment_listview.loadMoreComplete();
            LToast.showToast("评论列表数据获取失败");
            dismissProgressDialog();
        }
    };

    /**
     * 发表评论接口
     */
    private AsyncHttpResponseHandler sendCommentHttpHandler = new BaseTextHttpResponseHandler() {

        // Shared by all three sendCommentRequest overloads, so text and voice, old API and new
        // API, all end here.
        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            if (!TextUtils.isEmpty(response)) {
                TweenNewObject tweenNewObject = null;
                try {
                    tweenNewObject = JSONObject.parseObject(response, TweenNewObject.class);
                } catch (JSONException ex) {

                }
                if (tweenNewObject != null && tweenNewObject.errno == 0 && tweenNewObject.data != null) {
                    // A positive cointcount shows a coin reward toast instead of the plain success
                    // toast.
                    if (tweenNewObject.data.cointask != null && Integer.parseInt(tweenNewObject.data.cointask.cointcount) > 0) {
                        AppUtils.ToastUtil.showCoinToast(WithVoiceCommentActivity.this, "每日评论", "+" + tweenNewObject.data.cointask.cointcount);
                    } else {
                        LToast.showToast("评论成功");
                    }

                    // The draft is cleared only after the server accepts the comment. The first
                    // page is then reloaded so the new comment appears.
                    talk_bar.setEditText("");
                    if (TextUtils.equals("11", subjecttype) || TextUtils.equals("9", subjecttype) || TextUtils.equals("12", subjecttype)) {
                        //新评论接口
                        requestCommentListRequest(false, "");
                    } else {
                        //旧评论接口
                        sendCommentListRequest(false, REQUEST_TYPE_NEW, "");
                    }

                } else {
                    LToast.showToast("评论失败" + (tweenNewObject != null ? " errno=" + tweenNewObject.errno : ""));
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
            LToast.showToast("评论失败");
        }
    };

    /**
     * Uses isOld from the most recent list request: a refresh clears mData first, while a
     * load-more appends to it.
     */
    private void updataCommentView(CommentObject detailObject) {
        if (!isOld) {
            mData.clear();
        }
        // An empty page keeps the current items and leaves lastid unchanged.
        if (detailObject.data.content.size() > 0) {
            mData.addAll(detailObject.data.content);
            lastid = mData.get(mData.size() - 1).cid;
        } else {
            if (lastid != null && !"".equals(lastid))
                LToast.showToast("没有更多");
        }

        // With more than 5 comments the window pans instead of resizing when the keyboard opens.
        // For example, 6 items select ADJUST_PAN and talk_bar window mode, while 5 items select
        // ADJUST_RESIZE.
        if (mData.size() > 5) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            talk_bar.setWindowMode();
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // Indicators are stopped here as well as in the handlers, so the list is consistent after
        // any update path.
        mAdapter.notifyDataSetChanged();
        comment_listview.refreshComplete();
        comment_listview.loadMoreComplete();
    }

    /**
     * Old-API send, identified by tid and the user's uid instead of a session token. Callers pass
     * ctype "0" for text and "2" for voice.
     */
    private void sendCommentRequest(String content, File file, String duration, String ctype, String reply_cid, String reply_uid) {
        if (AccountManager.getInstance().isLogin()) {
            HttpRequestParam requestParam = new HttpRequestParam();
            requestParam.scheme = URLDefine.SCHEME;
            requestParam.host = URLDefine.HOST;
            requestParam.path = "/v1_3/comment/newcmt";
            requestParam.addPostParameter("tid", tid);
            requestParam.addPostParameter("ctype", ctype);
            requestParam.addPostParameter("uid", AccountManager.getInstance().getUserId());
            // The comment becomes a reply only when both the reply cid and the reply uid are
            // non-empty.
            if (!TextUtils.isEmpty(reply_cid) && !TextUtils.isEmpty(reply_uid)) {
                requestParam.addPostParameter("reply_cid", reply_cid);
                requestParam.addPostParameter("reply_uid", reply_uid);
            }
            requestParam.addPostParameter("content", content);
            // The file and duration are attached only for voice comments; text sends pass a null
            // file.
            if (file != null) {
                requestParam.addPostParameter("file", file);
                requestParam.addPostParameter("duration", duration);
            }
            HttpUtil.post(requestParam, sendCommentHttpHandler);
        } else {
            // When not logged in, nothing is sent and the draft stays in the talk bar while the
            // login screen opens.
            LToast.showToast("请登录您的账号");
            AccountManager.getInstance().gotoLogin(this);
        }
    }

    @Override
    public void sendText(String text) {
        // New-API text send passes materialid as subjectid. The reply target is read from the
        // fields inside that overload, not passed in.
        if (TextUtils.equals(subjecttype, "11") || TextUtils.equals("9", subjecttype) || TextUtils.equals("12", subjecttype)) {
            //新接口
            sendCommentRequest(text, subjecttype, materialid);
        } else
            //旧接口
            sendCommentRequest(text, null, null, "0", reply_cid, reply_uid);
    }

    @Override
    public void sendAudio(String filePath, String time) {
        // New-API voice send uses ctype "2". The old API gets a null content and the same ctype
        // "2".
        if (TextUtils.equals(subjecttype, "11") || TextUtils.equals("9", subjecttype) || TextUtils.equals("12", subjecttype)) {
            sendCommentRequest(new File(filePath), time, subjecttype, materialid, "2");
        } else
            sendCommentRequest(null, new File(filePath), time, "2", reply_cid, reply_uid);
    }

    /**
     * Holds the delete menu dialog most recently opened by showAlertDialog.
     */
    AlertDialog dialog;
    /**
     * The only menu entry, so the clicked index is never checked.
     */
    String[] item = {"删除"};

    /**
     * index and cid are fixed when the dialog opens. The comment with this cid is removed from
     * mData once the server confirms the delete.
     */
    private void showAlertDialog(final int index, final String cid) {

        // Any click on the menu starts the delete, because "删除" is its only item.
        dialog = new AlertDialog.Builder(this).setItems(item, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // 删除操作
                sendDeleteRequest(index, cid);
            }
        }).create();
        dialog.show();

    }

    /**
     * Sends a GET with the session token and the cid. The list changes only after the server
     * confirms the delete.
     */
    private void sendDeleteRequest(final int delIndex, final String cid) {
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/comment/delcmt";
        requestParam.addGetParameter("token", AccountManager.getInstance().getSession());
        requestParam.addGetParameter("cid", cid);
        HttpUtil.get(requestParam, new BaseTextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                if (!TextUtils.isEmpty(response)) {
                    PubCommObject pubCommObject = null;
                    try {
                        pubCommObject = JSONObject.parseObject(response, PubCommObject.class);
                    } catch (JSONException exception) {

                    }
                    if (pubCommObject != null && pubCommObject.errno == 0) {
                        Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
                        // Removes the comment with the deleted cid, without reloading the
                        // list.
                        for (int i = 0; i < mData.size(); i++) {
                            // Matching on cid instead of a stored position finds the right row
                            // even if mData was reloaded while the request was pending. Only the
                            // first match is removed, and nothing is removed if none matches.
                            if (TextUtils.equals(mData.get(i).cid, cid)) {
                                mData.remove(i);
                                break;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // A non-zero errno or an unparseable body shows the failure toast, while
                        // an empty body shows nothing.
                        Toast.makeText(getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Toast.makeText(getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * New-API list loader. It sends no page size and depends on last_cid alone for paging. isOld
     * is set first, just as in the old loader.
     */
    private void requestCommentListRequest(boolean isOld, String last_cid) {
        this.isOld = isOld;
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "v1_3/cmt/get";
        requestParam.addGetParameter("token", AccountManager.getInstance().getSession());
        requestParam.addGetParameter("subjecttype", subjecttype);
        requestParam.addGetParameter("subjectid", materialid);
        if (!TextUtils.isEmpty(last_cid))
            requestParam.addGetParameter("last_cid", last_cid);
        // This handler is created per request. Unlike the old API's handler, it shows no toast on
        // network failure.
        HttpUtil.post(requestParam, new BaseTextHttpResponseHandler() {

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                comment_listview.refreshComplete();
                comment_listview.loadMoreComplete();
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                // The success path runs the same sequence as commentListHttpHandler: dismiss the
                // dialog, stop both indicators, parse, then update or show a toast.
                dismissProgressDialog();
                comment_listview.refreshComplete();
                comment_listview.loadMoreComplete();
                if (!TextUtils.isEmpty(response)) {
                    CommentObject detailObject = null;
                    try {
                        detailObject = JSONObject.parseObject(response, CommentObject.class);
                    } catch (JSONException ex) {

                    }
                    if (detailObject != null && detailObject.errno == 0) {
                        if (detailObject.data != null && detailObject.data.content != null) {
                            updataCommentView(detailObject);
                            EventBus.getDefault().post(new CorrectDetailRefreshEvent());
                        }
                    } else {
                        LToast.showToast("评论列表数据获取失败" + (detailObject != null ? " errno=" + detailObject.errno : ""));
                    }
                }
            }
        });
    }

    /**
     * The subjecttype parameter shadows the field, but sendText passes the field's own value. The
     * reply target comes from the activity fields.
     */
    private void sendCommentRequest(String content, String subjecttype, String subjectid) {
        if (AccountManager.getInstance().isLogin()) {
            HttpRequestParam requestParam = new HttpRequestParam();
            requestParam.scheme = URLDefine.SCHEME;
            requestParam.host = URLDefine.HOST;
            requestParam.path = "v1_3/cmt/newcmt";
            requestParam.addPostParameter("content", content);
            requestParam.addPostParameter("subjecttype", subjecttype);
            requestParam.addPostParameter("subjectid", subjectid);
            if (!TextUtils.isEmpty(reply_cid) && !TextUtils.isEmpty(reply_uid)) {
                requestParam.addPostParameter("reply_cid", reply_cid);
                requestParam.addPostParameter("reply_uid", reply_uid);
            }
            // The new API authenticates with the session token instead of posting a uid.
            requestParam.addPostParameter("token", AccountManager.getInstance().getSession());
            HttpUtil.post(requestParam, sendCommentHttpHandler);
        } else {
            LToast.showToast("请登录您的账号");
            AccountManager.getInstance().gotoLogin(this);
        }
    }


    /**
     * Voice send for the new API. content is posted empty because the body is the audio file, and
     * the reply fields are added the same way as for text.
     */
    private void sendCommentRequest(File file, String duration, String subjecttype, String subjectid, String ctype) {
        if (AccountManager.getInstance().isLogin()) {
            HttpRequestParam requestParam = new HttpRequestParam();
            requestParam.scheme = URLDefine.SCHEME;
            requestParam.host = URLDefine.HOST;
            requestParam.path = "v1_3/cmt/newcmt";
            requestParam.addPostParameter("subjecttype", subjecttype);
            requestParam.addPostParameter("token", AccountManager.getInstance().getSession());
            requestParam.addPostParameter("subjectid", subjectid);
            requestParam.addPostParameter("ctype", ctype);
            requestParam.addPostParameter("content", "");
            // sendAudio always passes a File, so the file and duration are always attached here.
            if (file != null) {
                requestParam.addPostParameter("file", file);
                requestParam.addPostParameter("duration", duration);
            }
            if (!TextUtils.isEmpty(reply_cid) && !TextUtils.isEmpty(reply_uid)) {
                requestParam.addPostParameter("reply_cid", reply_cid);
                requestParam.addPostParameter("reply_uid", reply_uid);
            }
            HttpUtil.post(requestParam, sendCommentHttpHandler);
        } else {
            LToast.showToast("请登录您的账号");
            AccountManager.getInstance().gotoLogin(this);
        }
    }
}
