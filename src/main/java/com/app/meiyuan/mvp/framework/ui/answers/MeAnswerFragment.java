/*
 * Lists the user's own questions, either answered or unanswered depending on the "is_answer"
 * argument, with pull-to-refresh and load-more. Paging uses lastCid as a cursor: an empty value
 * means first page, so onNext clears the list, and each loaded page stores its last question's cid
 * for the next request. Flat reply entries are grouped into question items with the answers that
 * follow them. Deleting an item asks for confirmation, posts the cid with the session token
 * through a separate HTTP client, and on success reloads from the first page.
 */
package com.app.meiyuan.mvp.framework.ui.answers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.AnswersDetailObject;
import com.app.meiyuan.bean.ReplyBeanObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.framework.adapter.answers.AnswersMeListAdapter;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.pojo.AnswersItemData;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.util.LToast;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MeAnswerFragment extends BaseFragment {
    private XRecyclerView recyclerView;
    private View emptyView;
    /**
     * False unless the arguments say otherwise; it picks both the request type and which response
     * lists are read.
     */
    private boolean isAnswer;
    /**
     * Paging cursor: null or empty means start from the first page; otherwise it holds the cid of
     * the last listed question.
     */
    private String lastCid;
    /**
     * Shared with the adapter and changed in place; each load appends, and a first-page load
     * clears it first.
     */
    private ArrayList<AnswersItemData> replyList;

    private AnswersMeListAdapter adapter;

    public MeAnswerFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_answers_details_student_layout, null);
        initView(view);
        initData();
        getIntentData();
        loadData();

        return view;
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        recyclerView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing the cursor makes onNext drop the old items before adding the new first
                // page.
                lastCid = "";
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Load-more reuses the current cursor, so the server continues after the last
                // listed question.
                loadData();
            }
        });

        replyList = new ArrayList<>();
        adapter = new AnswersMeListAdapter(getActivity(), replyList);
        recyclerView.setAdapter(adapter);
        // Enables the adapter's share option.
        adapter.setShare(true);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                Intent intent = new Intent(getActivity(), AnswersDetailMvpActivity.class);
                // Opens the detail screen with the question's subjectid, which onNext stored as
                // newsID.
                intent.putExtra("newsid", replyList.get(position).newsID);
                startActivity(intent);
            }
        });
        adapter.setOnDeleteListener(new AnswersMeListAdapter.OnDeleteListener() {
            @Override
            public void onDelete(AnswersItemData deleteContent) {
                // Deletes by the question's cid; nothing is removed locally until the server
                // confirms and the list reloads.
                showDeletedDialogs(deleteContent.question.cid);
            }
        });
    }

    private void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getBoolean yields false when the key is missing, so a bundle without the flag shows
            // the unanswered list.
            isAnswer = bundle.getBoolean("is_answer");
        }
    }

    private void initView(View view) {
        recyclerView = (XRecyclerView) view.findViewById(R.id.answers_recycler_view);
        emptyView = view.findViewById(R.id.content_empty_layout);
    }

    private void loadData() {
        // isAnswer picks the list type sent to the server, "2" for answered and "1" for
        // unanswered, and results are delivered on the main thread.
        HttpManager.getInstance().create(ApiService.class)
                .answerMeList(lastCid, isAnswer ? "2" : "1")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AnswersDetailObject>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        // Stops both the load-more and the refresh indicator, since either gesture
                        // may have started this request.
                        recyclerView.loadMoreComplete();
                        recyclerView.refreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reuses onCompleted so the indicators also stop on failure.
                        onCompleted();
                        if (replyList.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(AnswersDetailObject answersDetailObject) {
                        AnswersItemData answersItemData = null;
                        // A first-page load replaces the list, whether it comes from start,
                        // refresh or a delete. The immediate notify keeps the adapter in step even
                        // when the method later returns before the final notify.
                        if (TextUtils.isEmpty(lastCid)) {
                            replyList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // Answered mode reads reply and zd_question; unanswered mode reads only
                        // noreply.
                        if (isAnswer) {
                            if ((answersDetailObject.getData().getReply() != null && answersDetailObject.getData().getReply().size() > 0) || (answersDetailObject.getData().zd_question != null && answersDetailObject.getData().zd_question.size() > 0)) {
                                emptyView.setVisibility(View.GONE);
                                List<ReplyBeanObject> replys = answersDetailObject.getData().getReply();
                                List<ReplyBeanObject> zd_question = answersDetailObject.getData().zd_question;
                                answersItemData = null;
                                // An entry without a reply target starts a new question; the following ones are its answers
                                for (int i = 0; zd_question != null && i < zd_question.size(); i++) {
                                    ReplyBeanObject object = zd_question.get(i);
                                    if (object.reply_cid == 0 && object.reply_uid == 0 && TextUtils.isEmpty(object.reply_sname)) {
                                        answersItemData = new AnswersItemData();
                                        // Each item keeps its own question's subjectid for the
                                        // click handler.
                                        answersItemData.newsID = object.subjectid;
                                        answersItemData.question = object;
                                        answersItemData.isTop = true;
                                        replyList.add(answersItemData);
                                    } else {
                                        answersItemData.answers.add(object);
                                    }
                                }
                                for (int i = 0; replys != null && i < replys.size(); i++) {
                                    ReplyBeanObject object = replys.get(i);
                                    if (object.reply_cid == 0 && object.reply_uid == 0 && TextUtils.isEmpty(object.reply_sname)) {
                                        answersItemData = new AnswersItemData();
                                        answersItemData.newsID = object.subjectid;
                                        answersItemData.question = object;
                                        answersItemData.isTop = false;
                                        replyList.add(answersItemData);
                                    } else {
                                        answersItemData.answers.add(object);
                                    }
                                }
                                // The last question's cid is the paging cursor for the next load
                                if (replyList.size() > 0) {
                                    // Example: if this page ends with a question whose cid is
                                    // "88", the next onLoadMore sends "88" as the cursor.
                                    lastCid = replyList.get(replyList.size() - 1).question.cid;
                                } else {
                                    lastCid = "";
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty first page shows the empty view; an empty later page
                                // keeps the current list and shows a "no more" toast.
                                if (TextUtils.isEmpty(lastCid)) {
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    AppUtils.ToastUtil.showToast(getContext(), "没有更多");
                                }
                                return;
                            }
                        } else {
                            // Unanswered questions come only from noreply, and all of them get
                            // isTop false.
                            if (answersDetailObject.getData().getNoreply() != null && answersDetailObject.getData().getNoreply().size() > 0) {
                                emptyView.setVisibility(View.GONE);
                                List<ReplyBeanObject> replys = answersDetailObject.getData().getNoreply();
                                answersItemData = null;
                                for (int i = 0; replys != null && i < replys.size(); i++) {
                                    ReplyBeanObject object = replys.get(i);
                                    // Same grouping rule: an entry with no reply cid, uid or name
                                    // opens a new item, and later entries become its answers.
                                    if (object.reply_cid == 0 && object.reply_uid == 0 && TextUtils.isEmpty(object.reply_sname)) {
                                        answersItemData = new AnswersItemData();
                                        answersItemData.newsID = object.subjectid;
                                        answersItemData.question = object;
                                        answersItemData.isTop = false;
                                        replyList.add(answersItemData);
                                    } else {
                                        answersItemData.answers.add(object);
                                    }
                                }
                                // Same cursor update as the answered branch, so load-more
                                // continues after this page.
                                if (replyList.size() > 0) {
                                    lastCid = replyList.get(replyList.size() - 1).question.cid;
                                } else {
                                    lastCid = "";
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // Same end-of-list handling as the answered branch, without an
                                // early return since nothing follows.
                                if (TextUtils.isEmpty(lastCid)) {
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    AppUtils.ToastUtil.showToast(getContext(), "没有更多");
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Only the confirm button triggers delQa; cancel just closes the dialog.
     */
    private void showDeletedDialogs(final String cid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert);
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
     * Sends the cid together with the current session token; the result goes to delQaHttpHandler
     * and not to the Rx client used for loading.
     */
    private void delQa(String aid) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme= URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/comment/delcmt";
        param.addPostParameter("cid", aid);
        String token = AccountManager.getInstance().getSession();
        param.addPostParameter("token", token);
        HttpUtil.post(param, delQaHttpHandler);
    }

    /**
     * Created with the fragment and reused by every delQa call.
     */
    private AsyncHttpResponseHandler delQaHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // Success restarts paging, so the list is rebuilt from the first page.
            lastCid = "";
            loadData();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
            // On failure the list is left unchanged and only a toast is shown.
            LToast.showToast("删除失败");
        }
    };
}
