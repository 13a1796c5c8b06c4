/*
 * Lists the questions on one news item that have no reply yet, for the teacher view. onCreateView
 * registers on EventBus, sets up the list and a student adapter switched into teacher,
 * not-answered mode, reads news_id, then loads. The load calls getAnswerTeacherData through
 * RxJava, with the request on an io thread and results on the main thread. The noreply rows are
 * grouped into AnswersItemData by the same question rule as the student list. Tapping reply opens
 * AnswerReplyActionActivity for that item, and an "Answer_flush" string event reloads the list.
 */
package com.app.meiyuan.mvp.framework.ui.answers;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.AnswersDetailObject;
import com.app.meiyuan.bean.ReplyBeanObject;
import com.app.meiyuan.mvp.framework.adapter.answers.AnswersDetailStudentAdapter;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.pojo.AnswersItemData;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AnswersDetailsTeacherNotFragment extends AnswerBaseFragment {

    private View emptyView;

    private XRecyclerView recyclerView;
    /**
     * cId stays empty in this class and is always sent as the second argument of
     * getAnswerTeacherData.
     */
    private String newsID,cId = "";

    private AnswersDetailStudentAdapter adapter;
    private ArrayList<AnswersItemData> replyList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.fragment_answers_details_teacher_not_layout, null);
        initView(view);
        initData();
        getIntentData();
        // getIntentData must run before loadListData so the request carries newsID.
        loadListData();
        return view;
    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        recyclerView.setRefreshProgressStyle(ProgressStyle.BallBeat);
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
        // The item travels as the "item_data" extra, which requires AnswersItemData to be
        // Parcelable or Serializable for this putExtra call to compile.
        adapter.setOnReplyListener(new AnswersDetailStudentAdapter.OnReplyListener() {
            @Override
            public void onReply(AnswersItemData data) {
                Intent intent = new Intent(getContext(),AnswerReplyActionActivity.class);
                intent.putExtra("item_data",data);
                AnswersDetailsTeacherNotFragment.this.startActivity(intent);
            }
        });
        // These three flags are set once, before the adapter is attached, and are never changed
        // later in this class.
        adapter.setShare(true);
        adapter.setTeacher(true);
        adapter.setNotAnswer(true);
        recyclerView.setAdapter(adapter);
    }

    private void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            newsID = bundle.getString("news_id");
        }
    }

    private void initView(View layout) {
        recyclerView = (XRecyclerView) layout.findViewById(R.id.answers_recycler_view);
        emptyView = layout.findViewById(R.id.content_empty_layout);
    }

    private void loadListData() {
        // The request runs on an io thread and the callbacks below run on the main thread, so they
        // may touch views directly.
        HttpManager.getInstance().create(ApiService.class)
                .getAnswerTeacherData(newsID,cId,"1")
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

                    }

                    // A failed request shows the empty view when no questions are listed yet.
                    @Override
                    public void onError(Throwable e) {
                        if (replyList.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(AnswersDetailObject object) {
                        // The list is cleared before the emptiness check, so an empty response
                        // leaves replyList empty and a later failed request will then show the
                        // empty view.
                        replyList.clear();
                        if ((null == object.getData().getNoreply() || object.getData().getNoreply().size() <= 0)) {
                            emptyView.setVisibility(View.VISIBLE);
                            return;
                        }
                        emptyView.setVisibility(View.GONE);
                        List<ReplyBeanObject> list = object.getData().getNoreply();


                        // The current question group. For example, [Q1, A1, Q2, A2, A3] becomes Q1
                        // with A1, and Q2 with A2 and A3.
                        AnswersItemData itemData = null;
                        for (int c = 0; list != null && c < list.size(); c++) {
                            ReplyBeanObject reply = list.get(c);

                            // A question row has zero reply_cid, zero reply_uid and an empty
                            // reply_sname; any other row is an answer to the preceding question.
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
                    }
                });
    }

    @Subscribe
    public void onFlush(String flush){
        // Any String posted on the default EventBus arrives here, but only "Answer_flush" triggers
        // a reload.
        if(TextUtils.equals("Answer_flush",flush)){
            loadListData();
        }
    }
}
