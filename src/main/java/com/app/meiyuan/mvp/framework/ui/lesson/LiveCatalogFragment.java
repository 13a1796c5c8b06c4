/*
 * Shows a live class's section list and FAQ list in two recycler views, both filled from one
 * detail request. onAfterSetView builds both lists and their adapters first, then reads liveId and
 * teacherId from the arguments and starts loadData. A successful response is copied into
 * sectionData and questionData, which are the same list objects the adapters hold, and then each
 * adapter is notified. The request subscription is kept so that onDestroyView can cancel it once
 * the fragment's views are gone.
 */
package com.app.meiyuan.mvp.framework.ui.lesson;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.CatalogsListAdapter;
import com.app.meiyuan.adapter.QuestionListAdapter;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.bean.BigClassDetailBean;
import com.app.meiyuan.mvp.framework.model.BigClassDetailModel;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * 目录和问题页
 */
public class LiveCatalogFragment extends BaseFragment {

    @BindView(R.id.catalog_recycler_view)
    XRecyclerView catalogRecyclerView;
    @BindView(R.id.catalog_layout)
    LinearLayout catalogLayout;
    @BindView(R.id.question_recycler_view)
    XRecyclerView questionRecyclerView;
    @BindView(R.id.look_question_more)
    TextView lookQuestionMore;
    @BindView(R.id.question_layout)
    LinearLayout questionLayout;

    /**
     * These lists are handed to the adapters by reference. The code here only clears and refills
     * them in place and never swaps them for new lists, so the adapters always read the current
     * rows.
     */
    public List<BigClassDetailBean.DataBean.SectionListBean> sectionData = new ArrayList<>();
    public List<BigClassDetailBean.DataBean.FaqBean> questionData = new ArrayList<>();

    public CatalogsListAdapter mAdapter;
    public QuestionListAdapter questionListAdapter;
    Unbinder unbinder;
    /**
     * Kept so that onDestroyView can cancel a request that is still running. Each loadData call
     * overwrites it, so only the latest request can be cancelled.
     */
    Subscription detailSubscription;
    String liveId,teacherId;

    @Override
    protected void onAfterSetView(View view) {
        super.onAfterSetView(view);
        // Both adapters are created before loadData runs, because the response handlers call
        // notifyDataSetChanged on them.
        initCatalog();
        initQuestion();
        // The fragment must be created with an arguments bundle. A missing key gives null.
        liveId = getArguments().getString("liveId");
        teacherId = getArguments().getString("teacherId");
        // The teacher id sent with this request is an empty string, not the teacherId read above,
        // so only liveId selects the class here.
        loadData("",liveId);

    }

    public void loadData(String teacherId,String liveId) {
        BigClassDetailModel bigClassDetailModel = new BigClassDetailModel();
        detailSubscription = bigClassDetailModel.getBigClassData(teacherId,liveId).subscribe(new Subscriber<BigClassDetailBean>() {
            @Override
            public void onStart() {
                super.onStart();
            }
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors are logged. A failed request leaves whatever the lists showed before.
                Log.e("LiveCatalogFragment", "Failed to load class detail", e);
                // onCompleted is empty, so the error path ends after logging.
                onCompleted();
            }

            @Override
            public void onNext(BigClassDetailBean bigClassDetailBean) {
                if (bigClassDetailBean == null) {
                    return;
                }
                // Only errno 0 with non-null data updates the lists. A null bean, any other errno
                // or null data leaves both lists unchanged.
                if (bigClassDetailBean.getErrno() == 0) {
                    if (bigClassDetailBean.getData() != null){
                        loadSectionData(bigClassDetailBean.getData().getSection_list());
                        loadQuestionData(bigClassDetailBean.getData().getFaq());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing only when a request is still active keeps a finished or already cancelled
        // subscription from being handled twice.
        if (detailSubscription != null && !detailSubscription.isUnsubscribed()) {
            detailSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_live_catalog_layout;
    }


    /**
     * A null or empty list returns early, so it keeps the previous rows instead of clearing them.
     * For example, with 3 rows shown, a response with 0 sections still shows 3, while a response
     * with 5 replaces them with 5.
     */
    public void loadSectionData(List<BigClassDetailBean.DataBean.SectionListBean> sectionListBeanList) {
        if (sectionListBeanList == null || sectionListBeanList.size() <= 0) {
            return;
        }
        sectionData.clear();
        sectionData.addAll(sectionListBeanList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Same rule as loadSectionData, applied to the FAQ list and its adapter.
     */
    public void loadQuestionData(List<BigClassDetailBean.DataBean.FaqBean> questionDataList) {
        if (questionDataList == null || questionDataList.size() <= 0) {
            return;
        }
        questionData.clear();
        questionData.addAll(questionDataList);
        questionListAdapter.notifyDataSetChanged();
    }

    public void initCatalog() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        catalogRecyclerView.setLayoutManager(layoutManager);
        catalogRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        catalogRecyclerView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        // Pull refresh and load more are both off, so the list shows exactly what sectionData
        // holds.
        catalogRecyclerView.setPullRefreshEnabled(false);
        catalogRecyclerView.setLoadingMoreEnabled(false);

        // The cast requires the host activity to be a BigClassDetailActivity. Any other host
        // throws ClassCastException here.
        mAdapter = new CatalogsListAdapter((BigClassDetailActivity) getActivity(), sectionData);
        catalogRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new CatalogsListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, BigClassDetailBean.DataBean.SectionListBean data) {
                // Opens the section detail screen, passing the tapped section's id and its live id
                // as extras.
                Intent bigClassSectionIntent = new Intent(getContext(), BigClassSectionDetailActivity.class);
                bigClassSectionIntent.putExtra("sectionId",data.getLive_sectionid());
                bigClassSectionIntent.putExtra("liveId",data.getLiveid());
                startActivity(bigClassSectionIntent);
            }
        });
    }

    public void initQuestion() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        questionRecyclerView.setLayoutManager(layoutManager);
        questionRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        questionRecyclerView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        questionRecyclerView.setPullRefreshEnabled(false);
        questionRecyclerView.setLoadingMoreEnabled(false);

       // The FAQ adapter only needs a Context, unlike the catalog adapter, which needs the
       // BigClassDetailActivity host.
       questionListAdapter = new QuestionListAdapter(getContext(), questionData);
        questionRecyclerView.setAdapter(questionListAdapter);
    }


}
