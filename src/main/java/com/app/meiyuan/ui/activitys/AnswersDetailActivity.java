/*
 * Shows a question-and-answer article: the article page loads in a WebView placed as the list
 * header, and below it sits a pull-to-refresh, load-more list of questions. On start it reads
 * newsid and url from a deep-link URI or from intent extras, then posts the qa request; that
 * response fills the title, share fields and answerer uids, and wires the bottom-bar buttons.
 * initView builds the views and posts the first question-list request, whose handler rebuilds or
 * appends mData, the list the adapter shows. Questions typed in the talk bar are posted and then
 * trigger a list reload. A long press on one of your own items asks for confirmation and then
 * deletes it.
 */
package com.app.meiyuan.ui.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.ActivityQaRefreshEvent;
import com.app.meiyuan.adapter.AnswersDetaiListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseWebViewActivity;
import com.app.meiyuan.bean.AnswersDetailObject;
import com.app.meiyuan.bean.QaDataObject;
import com.app.meiyuan.bean.ReplyBeanObject;
import com.app.meiyuan.bean.TweenNewObject;
import com.app.meiyuan.bean.ZanObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.utils.collection.CollectionControllerUtils;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NetworkUtils;
import com.app.meiyuan.util.SchemeOpenPager;
import com.app.meiyuan.util.SoftKeyboardStateHelper;
import com.app.meiyuan.widgets.TalkBarLayout;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.apache.http.Header;
import org.greenrobot.eventbus.Subscribe;

/**
 * 问答页面
 */
@Deprecated
public class AnswersDetailActivity extends BaseWebViewActivity implements TalkBarLayout.OnSendMessageListener, AnswersDetaiListAdapter.onAudioClickListener {
    private WebView webView;
    private XRecyclerView listview;
    /**
     * Inflated from answers_header and added as the XRecyclerView header, so the article WebView
     * scrolls together with the questions.
     */
    private View headerView;
    private LinearLayout header;
    private TextView titlename;
    private LinearLayout ly_love;
    private TextView btn_comment;
    private ImageView ly_share;
    private ImageView iv_zan_pic;
    /**
     * Article id sent with the qa, question-list, new-question and like requests; taken from the
     * URI query or from the "newsid" extra.
     */
    private String newsid;
    private String shareContent;
    private String shareTitle;
    private String shareImage;
    private String shareUrl;
    private String url;
    private TextView tvWenda;
    private String fromWhere;
    private TalkBarLayout talk_bar;
    /**
     * Most recent parsed question-list response.
     */
    private AnswersDetailObject object;
    private AnswersDetaiListAdapter listAdapter;
    /**
     * Backing list of the adapter; each page adds its answered items first, then its unanswered
     * ones, and holds the same object references as reply_Data and noreply_mData.
     */
    private ArrayList<ReplyBeanObject> mData = new ArrayList<ReplyBeanObject>();
    /**
     * Answered items gathered since the last refresh; every item in it gets has_answer set to 1 on
     * each response.
     */
    private ArrayList<ReplyBeanObject> reply_Data = new ArrayList<ReplyBeanObject>();
    private ArrayList<ReplyBeanObject> noreply_mData = new ArrayList<ReplyBeanObject>();
    /**
     * Unanswered items gathered since the last refresh; the cid of its last element is the paging
     * cursor for load more.
     */
    private ArrayList<ReplyBeanObject> mNoreply = new ArrayList<ReplyBeanObject>();
    private LinearLayout noNetWork;
    private QaDataObject mQaDataObject;
    private ImageView iv_collect;
    /**
     * Latest collection status reported by CollectionControllerUtils.
     */
    private int fav;
    /**
     * Starts as "1" and is replaced by the server's is_share value; when it is "2", the share
     * button uses the share call that has no result listener.
     */
    private String isShare = "1";//是否分享
    /**
     * Set by sendCorrectDetailRequest so that its response handler knows whether to clear the
     * lists (refresh) or append to them (load more).
     */
    private boolean isOld;
    /**
     * Holds the cid of the item picked for deletion, not a list index; delQaHttpHandler matches
     * items against it.
     */
    private String delete_position;
    /**
     * Answerer uids split from the comma-separated answer_uids; it stays empty until the qa
     * response arrives, so item taps do nothing before then.
     */
    private String[] arrayStr = new String[]{};
    private String answer_uids;
    private LinearLayout bottomBar;
    /**
     * True when the screen was opened through a data URI; both back paths hand it to
     * SchemeOpenPager.
     */
    private boolean isScheme = false;
    private RelativeLayout mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answers_detail);
        MobclickAgent.onEvent(this, "into_articleDetail");
        // getIntentData must run before initView, because initView loads url into the WebView. The
        // qa response that touches views found in initView arrives only later, after initView has
        // assigned them.
        getIntentData();
        initView();
    }

    private void getIntentData() {
        // Stays visible until the first question-list response (success or failure) or a failed qa
        // request dismisses it.
        showProgressDialog(false);
        if (getIntent().getData() != null) {
            Uri data = getIntent().getData();
            newsid = data.getQueryParameter("newsid");
            // A deep-link url is used only if URLDefine.isOwnHost accepts it; otherwise url
            // becomes an empty string, and that is what the WebView loads.
            url = URLDefine.isOwnHost(data.getQueryParameter("url")) ? data.getQueryParameter("url") : "";
            Log.e("Host", data.getHost());
            Log.e("path", data.getPath());
            isScheme = true;
        } else {
            Intent intent = getIntent();
            // Non-URI launch: values come from extras, and fromWhere is filled from the
            // "isFromPush" extra.
            newsid = intent.getStringExtra("newsid");
            url = intent.getStringExtra("url");
            fromWhere = intent.getStringExtra("isFromPush");
        }

        //发送数据请求
        QaDataRequest(newsid);
    }

    //问答评论后刷新数据
    @Subscribe
    public void onEvent(ActivityQaRefreshEvent event) {
        // Reloads the first page, so all four lists are cleared and rebuilt once the response
        // arrives.
        sendCorrectDetailRequest(false, "");
    }

    private void initView() {
        mRootView = (RelativeLayout) findViewById(R.id.rl_rootView);
        noNetWork = (LinearLayout) findViewById(R.id.net_empty_layout);
        headerView = LayoutInflater.from(this).inflate(R.layout.answers_header, null);
        webView = (WebView) headerView.findViewById(R.id.webView);
        // setWebViewparams returns the configured WebView, which replaces the field before loadUrl
        // runs.
        webView = setWebViewparams(webView, url);
        webView.loadUrl(url);
        listview = (XRecyclerView) findViewById(R.id.listview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(linearLayoutManager);
        listview.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        listview.setRefreshProgressStyle(ProgressStyle.BallBeat);
        listview.setPullRefreshEnabled(true);
        listview.setLoadingMoreEnabled(true);
        listview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                sendCorrectDetailRequest(false, "");
            }

            @Override
            public void onLoadMore() {
                // Uses the cid of the last unanswered item as last_cid. For example, if mNoreply
                // ends with cid "57", the request asks for items after "57". With no unanswered
                // items there is no cursor, so the footer is closed right away.
                if (mNoreply != null && mNoreply.size() > 0) {
                    sendCorrectDetailRequest(true, mNoreply.get(mNoreply.size() - 1).cid);
                } else {
                    listview.loadMoreComplete();
                }
            }
        });

        // The header is added here and the adapter is attached afterwards, in setadapter.
        listview.addHeaderView(headerView);
        titlename = (TextView) findViewById(R.id.tv_titlebar_title);
        tvWenda = (TextView) findViewById(R.id.tv_wenda);
        talk_bar = (TalkBarLayout) findViewById(R.id.talk_bar);

        //不显示录音按钮
        talk_bar.hideYuyinBtn();

        titlename.setText("");
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        iv_zan_pic = (ImageView) findViewById(R.id.iv_zan_pic);
        bottomBar = (LinearLayout) findViewById(R.id.layout);
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deep-link launches go to SchemeOpenPager; other launches use goback.
                if (isScheme) {
                    SchemeOpenPager.checkPager(AnswersDetailActivity.this, isScheme);
                } else {
                    goback();
                }
            }
        });

        ly_love = (LinearLayout) findViewById(R.id.con_det_love);
        btn_comment = (TextView) findViewById(R.id.btn_comment);
        ly_share = (ImageView) findViewById(R.id.con_det_share);

        // Must run after listview is assigned, since it attaches the adapter to it.
        setadapter();
        talk_bar.setEditHint("输入问题");
        talk_bar.setOnSendMessageListener(this);
        talk_bar.setCanSendPic(false);
        // The first page is requested only when the network is up; otherwise the empty-state
        // layout replaces the list, and tapping it retries both the WebView and the list.
        if (NetworkUtils.isNetworkAvailable(this)) {
            sendCorrectDetailRequest(false, "");
        } else {
            noNetWork.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }

        noNetWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable(AnswersDetailActivity.this)) {
                    webView.reload();
                    sendCorrectDetailRequest(false, "");
                } else {
                    LToast.showToast("没有网络");
                    noNetWork.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                }
            }
        });

        // Swaps the two bars as the keyboard opens or closes: the talk bar is visible only while
        // the keyboard is open, and the bottom bar only while it is closed.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(mRootView);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                bottomBar.setVisibility(View.GONE);
                talk_bar.setVisibility(View.VISIBLE);
                talk_bar.findViewById(R.id.txtMessage).setFocusable(true);
            }

            @Override
            public void onSoftKeyboardClosed() {
                bottomBar.setVisibility(View.VISIBLE);
                talk_bar.setVisibility(View.GONE);
            }
        });
    } 

    /**
     * Posts newsid and the session token; the response supplies the header data and enables the
     * bottom-bar buttons.
     */
    private void QaDataRequest(String newsId) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_5/activity/qa";
        param.addPostParameter("newsid", newsId);
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, QaDataHttpHandler);
    }

    /**
     * Failure closes the screen, because without this response the title, share data and buttons
     * are never set up.
     */
    private AsyncHttpResponseHandler QaDataHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            dismissProgressDialog();
            LToast.showToast("数据请求失败");
            finish();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            Log.e("QaDataHttpHandler", responseString);
            mQaDataObject = JSONObject.parseObject(responseString, QaDataObject.class);
            titlename.setText(mQaDataObject.getData().getTitle());
            shareContent = mQaDataObject.getData().getDesc();
            shareTitle = mQaDataObject.getData().getTitle();
            shareUrl = mQaDataObject.getData().getShare_url();
            // The first image becomes the share image; when there are no images, shareImage stays
            // null.
            if (mQaDataObject.getData().getImgs() != null && mQaDataObject.getData().getImgs().size() > 0) {
                shareImage = mQaDataObject.getData().getImgs().get(0).getImg();
            }

            // Only logged-in users query the share state (type "get"); guests keep isShare at "1".
            if (AccountManager.getInstance().isLogin()) {
                ShareRequest(mQaDataObject.getData().getQaid(), "get");
            }

            answer_uids = mQaDataObject.getData().getAnswer_uids();
            arrayStr = answer_uids.split(",");
            // Comment, like, collect and share handlers are set only here, so taps before the qa
            // response do nothing.
            btn_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkUtils.isNetworkAvailable(AnswersDetailActivity.this)) {
                        showkeyboard(talk_bar.findViewById(R.id.txtMessage));
                        bottomBar.setVisibility(View.GONE);
                        talk_bar.setVisibility(View.VISIBLE);
                        talk_bar.findViewById(R.id.txtMessage).setFocusable(true);
                    } else{
                        LToast.showToast( "没有网络");
                    }
                }


            });

            ly_love.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkUtils.isNetworkAvailable(AnswersDetailActivity.this)) {
                        if (!AccountManager.getInstance().isLogin()) {
                            AccountManager.getInstance().gotoLogin(AnswersDetailActivity.this);
                        } else {
                            // The like button is disabled until the response arrives;
                            // zanHttpHandler re-enables it only on failure.
                            SendZanRequest(newsid);
                            ly_love.setClickable(false);
                        }
                    } else {
                        LToast.showToast( "没有网络");
                    }
                }
            });


            // Binds the collect icon with the article id, type "4" and the server's initial fav
            // value; the listener copies each status change into fav.
            CollectionControllerUtils collectionControllerUtils = new CollectionControllerUtils(AnswersDetailActivity.this, iv_collect);
            collectionControllerUtils.bind(mQaDataObject.getData().getNewsid(), "4",mQaDataObject.getData().getFav(), new CollectionControllerUtils.OnStatusChangeListener() {
                @Override
                public void onStatusChange(int favoriteStatus) {
                    fav=favoriteStatus;
                }
            });

            ly_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkUtils.isNetworkAvailable(AnswersDetailActivity.this)){
                    // Already shared ("2"): plain share that also passes newsid. Otherwise the
                    // listener marks the adapter as shared and, for logged-in users, reports the
                    // share with an empty type.
                    if ("2".equals(isShare)) {
                        ShareUtils.getInstance().share(AnswersDetailActivity.this, shareTitle, shareContent, "", shareUrl, shareImage, true, newsid, "8");
                    } else {
                        ShareUtils.getInstance().share(AnswersDetailActivity.this, shareTitle, shareContent, "", shareUrl, shareImage, true, new ShareUtils.ShareCommonResultListener() {
                            @Override
                            public void onShareListener(String platform) {
                                listAdapter.setShare("2");
                                listAdapter.notifyDataSetChanged();
                                if (AccountManager.getInstance().isLogin()) {
                                    ShareRequest(mQaDataObject.getData().getQaid(), "");
                                }
                            }
                        }, "8");
                    }}else {
                        LToast.showToast( "没有网络");
                    }
                }
            });
        }
    };

    /**
     * The same endpoint is called with "get" after the qa load and with an empty type after a
     * completed share; the handler treats both replies alike.
     */
    private void ShareRequest(String qaid, String type) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_5/activity/qa_share";
        param.addPostParameter("qaid", qaid);
        param.addPostParameter("type", type);
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, ShareHttpHandler);
    }

    private AsyncHttpResponseHandler ShareHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            dismissProgressDialog();
            LToast.showToast("数据请求失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            Log.e("ShareHttpHandler", responseString);
            if (!TextUtils.isEmpty(responseString)) {
                JSONObject jsonObject = JSONObject.parseObject(responseString);

                // The server's is_share value replaces the local flag and is pushed to the
                // adapter, which then redraws.
                isShare = jsonObject.getJSONObject("data").getString("is_share");
                listAdapter.setShare(isShare);
                listAdapter.notifyDataSetChanged();
            }

        }
    };

    /**
     * Deletes one item by cid; the handler removes that item from the visible list.
     */
    private void delQa(String cid) {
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
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("删除失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            Log.e("delQaHttpHandler", responseString);
            try {
                // Removes items from mData only. reply_Data and mNoreply keep the deleted item
                // until the next refresh rebuilds them.
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).cid.equals(delete_position)) {
                        mData.remove(i);
                    }
                }
                listAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
            }
        }
    };

    /**
     * isOld false with lastCid "" fetches the first page and clears the lists on success; isOld
     * true with a cid appends the page after that cid. The flag is stored in a field so the
     * anonymous handler can read it.
     */
    private void sendCorrectDetailRequest(boolean isOld, String lastCid) {
        this.isOld = isOld;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_5/activity/qa_cmt";
        param.addPostParameter("newsid", newsid);
        // last_cid is sent only when it is non-empty, so refresh calls with "" get the first page.
        if (!TextUtils.isEmpty(lastCid)) {
            param.addPostParameter("last_cid", lastCid);
            Log.e("last_cid", lastCid);
        }

        HttpUtil.post(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dismissProgressDialog();
                listview.refreshComplete();
                listview.loadMoreComplete();
                LToast.showToast( "数据请求失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                dismissProgressDialog();
                try {
                    object = JSONObject.parseObject(responseString, AnswersDetailObject.class);
                    // Any successful parse hides the empty-state layout and shows the list again,
                    // which is how the no-network retry recovers.
                    noNetWork.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);

                    if (object.getData() != null) {
                        // Clearing happens when the response arrives, so old items stay on screen
                        // while a refresh is loading.
                        if (!AnswersDetailActivity.this.isOld) {
                            mData.clear();
                            mNoreply.clear();
                            reply_Data.clear();
                            noreply_mData.clear();
                        }
                        // Answered items are tagged has_answer 1; the long-press rule relies on
                        // this tag. The loop re-tags every item gathered since the last refresh,
                        // not only the new ones.
                        if (object.getData().getReply().size() > 0) {
                            reply_Data.addAll(object.getData().getReply());
                            for (ReplyBeanObject beanObject : reply_Data) {
                                beanObject.has_answer = 1;
                            }
                            mData.addAll(object.getData().getReply());
                        }

                        // Unanswered items are tagged 0 and appended after the answered ones.
                        // Example: a refresh with 2 replies and 3 noreplies gives mData
                        // [r1,r2,n1,n2,n3] and cursor n3. A later page with 0 replies and 2
                        // noreplies appends n4,n5 and moves the cursor to n5.
                        if (object.getData().getNoreply().size() > 0) {
                            noreply_mData.addAll(object.getData().getNoreply());
                            for (ReplyBeanObject beanObject : noreply_mData) {
                                beanObject.has_answer = 0;
                            }
                            mData.addAll(object.getData().getNoreply());
                            mNoreply.addAll(noreply_mData);
                        } else if (AnswersDetailActivity.this.isOld) {
                            LToast.showToast("没有更多");
                        }

                        listAdapter.notifyDataSetChanged();
                        listview.refreshComplete();
                        listview.loadMoreComplete();
                    }
                } catch (JSONException e) {
                    listview.refreshComplete();
                    listview.loadMoreComplete();
                    LToast.showToast("数据解析失败");
                }
            }
        });

    }

    private void setadapter() {
        listAdapter = new AnswersDetaiListAdapter(mData, this);
        listAdapter.setOnAudioClickListener(this);
        listview.setAdapter(listAdapter);
        // Acts only when the logged-in user's uid is in arrayStr and the tapped item is top-level
        // (reply_uid and reply_cid both 0). It then opens AnswersTalkActivity with the item cid,
        // the asker uid and newsid as subjectid.
        listAdapter.setOnItemClickListener(new AnswersDetaiListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, ReplyBeanObject data) {
                int reply_uid = data.reply_uid;
                int reply_cid = data.reply_cid;
                String cid = data.cid;
                String uid = data.uid;

                if (AccountManager.getInstance().isLogin()) {
                    String uid2 = AccountManager.getInstance().getUserData().uid;
                    for (String temp : arrayStr) {
                        if (temp.equals(uid2)) {
                            //如果是回复老师，跳转到答疑页面，讨论回复
                            if (reply_uid == 0 && reply_cid == 0) {
                                Intent intent = new Intent(AnswersDetailActivity.this, AnswersTalkActivity.class);
                                intent.putExtra("cid", cid);
                                intent.putExtra("uid", uid);
                                intent.putExtra("subjectid",newsid);
                                startActivity(intent);
                            }
                        }
                    }

                }


            }
        });

        //删除评论
        listAdapter.setOnLongClickListener(new AnswersDetaiListAdapter.OnRecyclerViewLongClickListener() {
            @Override
            public void onLongClick(View view, ReplyBeanObject data, int position) {
                int reply_uid = data.reply_uid;
                int reply_cid = data.reply_cid;
                int has_answer = data.has_answer;
                String uid = data.uid;

                if (AccountManager.getInstance().isLogin()) {
                    String uid1 = AccountManager.getInstance().getUserData().uid;
                    if (uid1.equals(uid)) {
                        if (reply_uid == 0 && reply_cid == 0) {
                            if (has_answer == 0) {
                                delete_position = data.cid;
                                showDialogs(data.cid);
                            }
                        } else {
                            delete_position = data.cid;
                            showDialogs(data.cid);
                        }
                    }
                }

            }
        });
    }

    @Override
    public void sendText(String msg) {
        sendCommentRequest(msg, "8", newsid);
        talk_bar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void sendAudio(String path, String duration) {

    }

    /**
     * Requires login; otherwise it shows a toast and opens the login flow without sending
     * anything.
     */
    private void sendCommentRequest(String comment, String subjecttype, String subjectid) {
        if (AccountManager.getInstance().isLogin()) {
            HttpRequestParam param = new HttpRequestParam();
            param.scheme = URLDefine.SCHEME;
            param.host = URLDefine.HOST;
            param.path = "v1_3/cmt/newcmt";
            param.addPostParameter("content", comment);
            param.addPostParameter("subjecttype", subjecttype);
            param.addPostParameter("subjectid", subjectid);
            param.addPostParameter("token", AccountManager.getInstance().getSession());
            HttpUtil.post(param, sendCommentHttpHandler);
        } else {
            LToast.showToast("请登录您的账号");
            AccountManager.getInstance().gotoLogin(this);
        }

    }

    private AsyncHttpResponseHandler sendCommentHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("提交问题失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // An empty response is ignored and no toast is shown.
            if (TextUtils.isEmpty(responseString)) return;
            TweenNewObject tweenNewObject = null;
            try {
                tweenNewObject = JSONObject.parseObject(responseString, TweenNewObject.class);
            } catch (JSONException e) {
            }
            // Counts as accepted only when errno is 0 and data is present; anything else,
            // including a parse failure, shows the failure toast.
            if (tweenNewObject != null && tweenNewObject.errno == 0 && tweenNewObject.data != null) {
                // A non-empty data.message means the server blocked the question; the message is
                // shown and the typed text is kept.
                if (tweenNewObject.data.message != null && !"".equals(tweenNewObject.data.message)) {
                    //提交问题被拦截
                    LToast.showToast(tweenNewObject.data.message);
                } else {
                    // With no cointask, or with a cointcount of 0 or less, the screen shows the
                    // success toast and reloads the first page so the new question appears.
                    if (tweenNewObject.data.cointask != null) {
                        if (Integer.parseInt(tweenNewObject.data.cointask.cointcount) > 0) {

                        } else {
                            LToast.showToast("提交问题成功");
                            sendCorrectDetailRequest(false, "");
                        }
                    } else {
                        //提交问题成功
                        LToast.showToast("提交问题成功");
                        sendCorrectDetailRequest(false, "");
                    }

                    // The input is cleared on every accepted submission, including when cointcount
                    // is positive.
                    talk_bar.setEditText("");
                }
            } else {
                LToast.showToast("提交问题失败");
            }
        }
    };

    //点赞的网络请求
    private void SendZanRequest(String newsid) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        // Like request for this article, sent with news_type "2" and the session token.
        param.path = "/v2_3_5/activity/article_zan";
        param.addPostParameter("news_type", "2");
        param.addPostParameter("newsid", newsid);
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, zanHttpHandler);
    }

    private AsyncHttpResponseHandler zanHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            // Re-enables the like button so the user can try again.
            ly_love.setClickable(true);
        }

        @Override
        public void onSuccess(int i, Header[] headers, String s) {
            if (TextUtils.isEmpty(s)) return;
            ZanObject zanObject = null;
            try {
                zanObject = JSONObject.parseObject(s, ZanObject.class);
            } catch (JSONException e) {
            }
            if (zanObject == null) {
                LToast.showToast("数据解析失败");
                return;
            }
            // errno 0 switches the icon to the liked drawable; the button stays unclickable
            // afterwards.
            if (zanObject.errno == 0) {
                iv_zan_pic.setBackgroundResource(R.drawable.xq_yidianzan);
            } else {
                LToast.showToast("获取数据失败 errno=" + zanObject.errno);
            }
        }
    };

    @Override
    public void AudioClick() {
        ShareUtils.getInstance().shareDk(this, shareTitle, shareContent, "", shareUrl, shareImage, true, new ShareUtils.ShareCommonResultListener() {
            @Override
            public void onShareListener(String platform) {
                listAdapter.setShare("2");
                listAdapter.notifyDataSetChanged();
                if (AccountManager.getInstance().isLogin()) {
                    ShareRequest(mQaDataObject.getData().getQaid(), "");
                }
            }
        });
    }

    //删除弹窗
    private void showDialogs(final String cid) {
        // Confirm dismisses the dialog and deletes the item with the captured cid; cancel only
        // dismisses it.
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("确认删除吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                dialog.dismiss();
                delQa(cid);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    //返回键交由SchemeOpenPager处理
    @Override
    public void onBackPressed() {
        // The hardware back key always goes through SchemeOpenPager, unlike the title-bar back
        // button, which calls goback for non-deep-link launches.
        SchemeOpenPager.checkPager(this, isScheme);
    }
}
