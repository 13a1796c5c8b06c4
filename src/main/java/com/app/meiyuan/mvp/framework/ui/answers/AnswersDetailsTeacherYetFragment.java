/*
 * Shows the answered questions for one news id as a single list without paging. On view creation
 * it reads the id from the arguments and requests the teacher data. It then folds the returned
 * flat reply entries into question items, each carrying the answers that follow it, in a replyList
 * shared with the adapter. The call order in onCreateView matters, since initData needs the views
 * from initView and loadListData needs both the adapter and newsID. An EventBus string of
 * "Answer_flush" repeats the request and rebuilds the list.
 */
package com.app.meiyuan.mvp.framework.ui.answers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseRecyclerAdapter;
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

public class AnswersDetailsTeacherYetFragment extends AnswerBaseFragment {

    private XRecyclerView recyclerView;
    private View emptyView;


    /**
     * Taken from the "news_id" argument; sent with every request and copied into each built item.
     */
    private String newsID;
    private AnswersDetailStudentAdapter adapter;
    /**
     * Shared with the adapter and changed in place, so it is cleared and refilled rather than
     * replaced, with notifyDataSetChanged after each rebuild.
     */
    private ArrayList<AnswersItemData> replyList;

    public AnswersDetailsTeacherYetFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Subscribes this fragment to EventBus so that onFlush receives posted strings.
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.fragment_answers_details_teacher_yet_layout, null);
        initView(view);
        initData();
        getIntentData();
        loadListData();
        return view;
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        recyclerView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        // Pull-to-refresh and load-more are both off, so the listener below does nothing and the
        // list changes only through loadListData.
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
        // Sets the adapter's share, teacher and not-answered flags before it is attached to the
        // list.
        adapter.setShare(true);
        adapter.setTeacher(true);
        adapter.setNotAnswer(false);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                Intent intent = new Intent(getContext(), AnswerReplyActionActivity.class);
                // Passes the whole grouped item, question plus answers, as an extra, so
                // AnswersItemData has to be Serializable or Parcelable for this putExtra call to
                // compile.
                intent.putExtra("item_data", replyList.get(position));
                startActivity(intent);

            }
        });

        recyclerView.setAdapter(adapter);
    }

    private void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, newsID stays null and the request is sent with null.
            newsID = bundle.getString("news_id");
        }
    }

    private void initView(View view) {
        recyclerView = (XRecyclerView) view.findViewById(R.id.answers_recycler_view);
        emptyView = view.findViewById(R.id.content_empty_layout);
    }

    private void loadListData() {
        // Runs the request on an IO thread and delivers on the main thread, so onNext and onError
        // can touch the views and replyList directly; the other two arguments are fixed values.
        HttpManager.getInstance().create(ApiService.class)
                .getAnswerTeacherData(newsID, "", "2")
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

                    @Override
                    public void onError(Throwable e) {
                        // A failed reload keeps whatever is already listed; the empty view appears
                        // only when nothing is shown.
                        if (replyList.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(AnswersDetailObject answersDetailObject) {
                        // The list is emptied before the check, so a response with neither reply
                        // nor zd_question entries leaves replyList empty and returns after showing
                        // the empty view.
                        replyList.clear();
                        if ((answersDetailObject.getData().getReply() != null && answersDetailObject.getData().getReply().size() > 0) || (answersDetailObject.getData().zd_question != null && answersDetailObject.getData().zd_question.size() > 0)) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            return;
                        }
                        List<ReplyBeanObject> replys = answersDetailObject.getData().getReply();
                        List<ReplyBeanObject> zd_question = answersDetailObject.getData().zd_question;
                        // Carried across both loops, so a reply entry that does not start a
                        // question joins the last zd_question item; e.g. zd_question [Q1, a, b]
                        // then replies [c, Q2, d] gives Q1 with answers a, b, c and Q2 with d.
                        AnswersItemData answersItemData = null;
                        // An entry without a reply target starts a new question; the following ones are its answers
                        for (int i = 0; zd_question != null && i < zd_question.size(); i++) {
                            ReplyBeanObject object = zd_question.get(i);
                            if (object.reply_cid == 0 && object.reply_uid == 0 && TextUtils.isEmpty(object.reply_sname)) {
                                answersItemData = new AnswersItemData();
                                answersItemData.newsID = newsID;
                                answersItemData.question = object;
                                // Questions from zd_question come first and are marked isTop;
                                // questions from reply follow with isTop false.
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
                                answersItemData.newsID = newsID;
                                answersItemData.question = object;
                                answersItemData.isTop = false;
                                replyList.add(answersItemData);
                            } else {
                                answersItemData.answers.add(object);
                            }
                        }
                        // One full rebind after both loops; no per-item notifications are sent.
                        adapter.notifyDataSetChanged();
                    }
                });

    }

    @Subscribe
    public void onFlush(String flush) {
        // Any other string posted on the bus is ignored.
        if (TextUtils.equals("Answer_flush", flush)) {
            loadListData();
        }
    }
}
