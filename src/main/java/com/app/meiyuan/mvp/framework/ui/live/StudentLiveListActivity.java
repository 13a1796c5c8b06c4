/*
 * Shows a paged list of live sessions for a student, fetched with getLiveStudentList and kept in
 * one list that the adapter and the click listener share. startAction sets up the title bar, then
 * initRecycler, then loadData. Pull-to-refresh resets the lastId cursor and reloads, while
 * load-more reuses the cursor. Each response either replaces or extends the list, and a tapped
 * item opens a web page or the player depending on its status string.
 */
package com.app.meiyuan.mvp.framework.ui.live;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.framework.adapter.StudentLiveAdapter;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.bean.LiveDataBean;
import com.app.meiyuan.mvp.framework.bean.LiveDataItem;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.activitys.ActivityWebViewActivity;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudentLiveListActivity extends BaseActivity{
    @BindView(R.id.iv_titlebar_back)
    ImageView backImv;
    @BindView(R.id.tv_titlebar_title)
    TextView titleTv;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.empty)
    View emptyView;
    @BindView(R.id.tv_foll_empty)
    TextView emptyTv;

    StudentLiveAdapter adapter;
    /**
     * Paging cursor. When it is empty, the next response counts as the first page and replaces the
     * list; otherwise it holds the showliveid of the last loaded item and is sent to fetch the
     * page after it.
     */
    String lastId="";

    /**
     * The same instance is passed to the adapter and read by position in the click listener, so it
     * is changed in place with clear and addAll rather than reassigned, and each change is
     * followed by notifyDataSetChanged.
     */
    List<LiveDataItem> list = new ArrayList<>();
    @Override
    protected int setContentLayout() {
        return R.layout.activity_student_live_list;
    }

    @Override
    protected void startAction(Bundle bundle) {

        backImv.setVisibility(View.VISIBLE);
        titleTv.setText("直播");
        emptyTv.setText("没有直播");

        // initRecycler must run before loadData, because onNext calls adapter.notifyDataSetChanged
        // and the adapter is only created in initRecycler.
        initRecycler();
        loadData();
    }

    private void initRecycler(){
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        recyclerView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing the cursor makes the next onNext clear the list, so a refresh replaces
                // the items instead of appending them a second time.
                lastId="";
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        adapter = new StudentLiveAdapter(this,list,R.layout.item_student_live_layout);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Status "1" opens showlive_detail in the web view, "3" and "2" lead to the
                // player, and any other status string makes the tap do nothing.
                if(TextUtils.equals("1",list.get(position).getShowlive_status())){
                    ActivityWebViewActivity.startActivity(StudentLiveListActivity.this,list.get(position).showlive_detail);
                }else if (TextUtils.equals("3",list.get(position).getShowlive_status())){//有视频 进入录播，没视频就是待定
                    if(list.get(position).getVideo_info()!=null){
                        LivePlayerActivity.startLivePlayer(StudentLiveListActivity.this,list.get(position).getShowliveid());
                    }else {
                        AppUtils.ToastUtil.showToast(StudentLiveListActivity.this,list.get(position).msg);
                    }
                }else if(TextUtils.equals("2",list.get(position).getShowlive_status())){
                    LivePlayerActivity.startLivePlayer(StudentLiveListActivity.this,list.get(position).getShowliveid());
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadData(){
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // onNext can touch list, adapter and views directly.
        HttpManager.getInstance().create(ApiService.class)
                .getLiveStudentList(lastId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveDataBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onCompleted() {
                        // Both indicators are stopped whichever kind of load started the request,
                        // so neither spinner stays up after the stream ends.
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request stops the indicators but leaves the list and cursor as
                        // they were, so the next load asks for the same page again.
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                    }

                    @Override
                    public void onNext(LiveDataBean liveDataBean) {
                        // The cursor is checked before it is updated below, so only a first-page
                        // response clears the list.
                        if(TextUtils.isEmpty(lastId)){
                            list.clear();
                        }
                        if(liveDataBean!=null&&liveDataBean.getData()!=null&&liveDataBean.getData().size()>0){
                            emptyView.setVisibility(View.GONE);
                            list.addAll(liveDataBean.getData());
                            // Example: a first page with ids A, B, C gives list [A, B, C] and
                            // lastId "C", and the next load-more sends "C".
                            lastId = liveDataBean.getData().get(liveDataBean.getData().size() - 1).getShowliveid();
                        }else{
                            // An empty page shows the empty view when it is the first page; on a
                            // later page it keeps the loaded items and only toasts that there is
                            // no more.
                            if(TextUtils.isEmpty(lastId)){
                                emptyView.setVisibility(View.VISIBLE);
                            }else{
                                AppUtils.ToastUtil.showToast(StudentLiveListActivity.this,"没有更多");
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick({R.id.iv_titlebar_back})
    void onClick(){
        onKeyBack();
    }
}
