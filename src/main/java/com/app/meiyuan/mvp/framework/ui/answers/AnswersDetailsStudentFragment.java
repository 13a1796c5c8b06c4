/*
 * Shows the question-and-answer list for one news item in the student view. onCreateView registers
 * on EventBus, inflates the layout, sets up the list and adapter, reads the arguments, then posts
 * to qa_cmt. The response's pinned questions (zd_question) come first, then the regular replies,
 * and both are grouped into AnswersItemData entries. For a logged-in user, a qa_share request is
 * sent with type "get" on each load and with an empty type after a share; its shared handler sets
 * the adapter's share flag from the reply. Posting the string "Answer_flush" on EventBus reloads
 * the list.
 */
package com.app.meiyuan.mvp.framework.ui.answers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.AnswersDetailObject;
import com.app.meiyuan.bean.ReplyBeanObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.framework.adapter.answers.AnswersDetailStudentAdapter;
import com.app.meiyuan.mvp.pojo.AnswersItemData;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.util.LToast;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Relies on AnswerBaseFragment for the view field it assigns and for the shareAction hook it
 * overrides.
 */
public class AnswersDetailsStudentFragment extends AnswerBaseFragment {

    private View emptyView;

    private XRecyclerView recyclerView;
    /**
     * Read from the "news_id" argument; it stays null if the fragment has no arguments.
     */
    private String newsID;

    private AnswersDetailStudentAdapter adapter;
    /**
     * The same list instance is given to the adapter; loadListData refills it in place and then
     * notifies the adapter.
     */
    private ArrayList<AnswersItemData> replyList;

    //分享参数
    private String shareTitle, shareContent, shareUrl, shareImage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.fragment_answers_details_student_layout, null);
        // initView must run before initData, which configures recyclerView, and getIntentData must
        // run before loadListData, which sends newsID.
        initView(view);
        initData();
        getIntentData();
        loadListData();
        return view;
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        recyclerView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        // Pull-to-refresh and paging are both off, so the empty listener below is never relied on;
        // the whole list comes from one request.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }
        });

        replyList = new ArrayList<>();
        adapter = new AnswersDetailStudentAdapter(getActivity(), replyList);
        adapter.setOnAudioClickListener(new AnswersDetailStudentAdapter.onAudioClickListener() {
            @Override
            public void needShareAudioClick() {

                ShareUtils.getInstance().shareDk(getActivity(), shareTitle, shareContent, "", shareUrl
                        , shareImage, true, new ShareUtils.ShareCommonResultListener() {
                    @Override
                    public void onShareListener(String result) {
                        // Any result string counts as a completed share: the adapter is marked
                        // shared, and a logged-in user's share is reported with an empty type.
                        adapter.setShare(true);
                        if (AccountManager.getInstance().isLogin()) {
                            shareRequest(newsID, "");
                        }
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            newsID = bundle.getString("news_id");

            shareTitle = bundle.getString("share_title");
            shareContent = bundle.getString("share_content");
            shareUrl = bundle.getString("share_url");
            shareImage = bundle.getString("share_image");
        }
    }

    private void initView(View layout) {
        recyclerView = (XRecyclerView) layout.findViewById(R.id.answers_recycler_view);
        emptyView = layout.findViewById(R.id.content_empty_layout);
    }

    private void loadListData() {

        // Runs alongside the list request; its reply goes to ShareHttpHandler and may change the
        // adapter's share flag at any point.
        if (AccountManager.getInstance().isLogin()) {
            shareRequest(newsID, "get");
        }
        HttpRequestParam request = new HttpRequestParam();
        request.scheme = URLDefine.SCHEME;
        request.host = URLDefine.HOST;

        request.path = "/v2_3_5/activity/qa_cmt";
        request.addPostParameter("newsid", newsID);
        HttpUtil.post(request, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LToast.showToast("数据请求失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    AnswersDetailObject answersDetailObject = JSONObject.parseObject(responseString, AnswersDetailObject.class);
                    // The empty view appears only when both lists are null or empty; the method
                    // then returns before clearing replyList, so items from an earlier load stay.
                    if ((null == answersDetailObject.getData().getReply() || answersDetailObject.getData().getReply().size() <= 0) &&
                            (null == answersDetailObject.getData().zd_question || answersDetailObject.getData().zd_question.size() <= 0)) {
                        emptyView.setVisibility(View.VISIBLE);
                        return;
                    }

                    emptyView.setVisibility(View.GONE);
                    replyList.clear();
                    List<ReplyBeanObject> list = answersDetailObject.getData().getReply();
                    List<ReplyBeanObject> list1 = answersDetailObject.getData().zd_question;

                    // itemData is the group currently being filled, and it is not reset between
                    // the two loops. Answers at the head of the regular list therefore attach to
                    // the last pinned question.
                    AnswersItemData itemData = null;
                    // 加入重点问题的数据
                    for (int i = 0; list1 != null && i < list1.size(); i++) {
                        ReplyBeanObject reply = list1.get(i);

                        // A row with zero reply_cid, zero reply_uid and an empty reply_sname
                        // starts a new question. For example, [Q1, A1, A2, Q2] becomes two items:
                        // Q1 with answers A1 and A2, and Q2 with no answers.
                        if (reply.reply_cid == 0 && reply.reply_uid == 0 && TextUtils.isEmpty(reply.reply_sname)) {
                            // 问题数据
                            itemData = new AnswersItemData();
                            itemData.newsID = newsID;
                            itemData.question = reply;
                            // Pinned questions are added first and flagged isTop, so they precede
                            // the regular ones in the list.
                            itemData.isTop = true;
                            replyList.add(itemData);
                        } else {
                            // 回复数据
                            itemData.answers.add(reply);
                        }
                    }

                    // 普通问答
                    for (int i = 0; list != null && i < list.size(); i++) {
                        ReplyBeanObject reply = list.get(i);

                        if (reply.reply_cid == 0 && reply.reply_uid == 0 && TextUtils.isEmpty(reply.reply_sname)) {
                            // 问题数据
                            itemData = new AnswersItemData();
                            itemData.newsID = newsID;
                            itemData.question = reply;
                            itemData.isTop = false;
                            replyList.add(itemData);
                        } else {
                            // 回复数据
                            itemData.answers.add(reply);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    LToast.showToast("数据请求失败");
                }
            }
        });
    }

    /**
     * A single handler is shared by every shareRequest. A data.is_share of "1" calls
     * setShare(false); any other value, including a missing one, calls setShare(true). An empty
     * response body is ignored.
     */
    private AsyncHttpResponseHandler ShareHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("数据请求失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                JSONObject object = JSONObject.parseObject(responseString);
                JSONObject dataObject = object.getJSONObject("data");
                String status = dataObject.getString("is_share");
                adapter.setShare(!TextUtils.equals("1", status));
            }
        }
    };

    /**
     * Type "get" only queries the share state, while an empty type is sent after a share; the
     * session token identifies the user.
     */
    private void shareRequest(String newsID, String type) {
        HttpRequestParam request = new HttpRequestParam();
        request.scheme = URLDefine.SCHEME;
        request.host = URLDefine.HOST;

        request.path = "/v2_3_5/activity/qa_share";
        request.addPostParameter("qaid", newsID);
        request.addPostParameter("type", type);
        request.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(request, ShareHttpHandler);

    }

    @Override
    public void shareAction() {
        // Runs the base share behaviour first, then marks the adapter shared and reports it the
        // same way as the audio share callback.
        super.shareAction();
        adapter.setShare(true);
        if (AccountManager.getInstance().isLogin()) {
            shareRequest(newsID, "");
        }
    }

    @Subscribe
    public void onFlush(String flush) {
        // Every String posted on the default EventBus reaches this method, but only "Answer_flush"
        // reloads the list.
        if (TextUtils.equals("Answer_flush", flush)) {
            loadListData();
        }
    }

}
