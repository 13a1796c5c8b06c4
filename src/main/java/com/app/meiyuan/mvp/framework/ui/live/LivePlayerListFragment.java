/*
 * Shows a pull-to-refresh, paged list of live sessions for one teacher and opens a screen that
 * depends on the tapped item's status. onAfterSetView reads the teacher id from the arguments,
 * sets up the list and adapter, then requests the first page. Paging is keyed by lastId: an empty
 * value asks for the first page, and each non-empty page sets it to the showliveid of that page's
 * last item. Results arrive on the main thread and change the same list the adapter displays.
 */
package com.app.meiyuan.mvp.framework.ui.live;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.framework.adapter.StudentLiveAdapter;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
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

public class LivePlayerListFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.empty)
    View emptyView;
    @BindView(R.id.tv_foll_empty)
    TextView emptyTv;
    StudentLiveAdapter adapter;

    /**
     * Cursor sent with every request. Refresh resets it to the empty string, and each non-empty
     * page advances it.
     */
    String lastId = "";
    /**
     * Stays empty unless the fragment was given a "uid" string argument. Even when empty, it is
     * still sent with the request.
     */
    String teacherId = "";
    /**
     * The adapter receives this same list instance, so changes here appear after
     * notifyDataSetChanged.
     */
    List<LiveDataItem> list = new ArrayList<>();

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_live_player_list_layout;

    }

    @Override
    protected void onAfterSetView(View view) {
        super.onAfterSetView(view);
        emptyTv.setText("没有直播");
        if (getArguments() != null)

            teacherId = getArguments().getString("uid");
        // initRecycler must run before loadData because the response callbacks use both
        // recyclerView and adapter.
        initRecycler();
        loadData();
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        recyclerView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing lastId makes the next onNext empty the list instead of appending to it.
                lastId = "";
                loadData();
            }

            @Override
            public void onLoadMore() {
                // lastId is left as it is, so the request continues after the last loaded item.
                loadData();
            }
        });
        adapter = new StudentLiveAdapter(getContext(), list, R.layout.item_student_live_layout);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Status "1" opens the item's showlive_detail in a web view, and "2" opens the
                // player directly. Status "3" opens the player only when video_info is present;
                // otherwise it shows the item's msg as a toast. Any other status does nothing.
                if (TextUtils.equals("1", list.get(position).getShowlive_status()))
                    ActivityWebViewActivity.startActivity(getContext(), list.get(position).showlive_detail);
                else if (TextUtils.equals("3", list.get(position).getShowlive_status())) {
                    if(list.get(position).getVideo_info()==null){
                        AppUtils.ToastUtil.showToast(getContext(),list.get(position).msg);
                        return;
                    }
                    LivePlayerActivity.startLivePlayer(getContext(), list.get(position).getShowliveid());
                }
                else if (TextUtils.equals("2", list.get(position).getShowlive_status()))
                    LivePlayerActivity.startLivePlayer(getContext(), list.get(position).getShowliveid());
            }
        });
    }

    private void loadData() {
        // The request runs on the io scheduler and results come back on the main thread, so the
        // callbacks can touch views and the list directly.
        HttpManager.getInstance().create(ApiService.class).getLiveTeacherList(teacherId, lastId)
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
                        // Both finish calls run whichever gesture started the load, so the spinner
                        // stops in either case.
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only stops the indicators; the list, lastId and the empty view
                        // keep their previous state.
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                    }

                    @Override
                    public void onNext(LiveDataBean responseBody) {

                        // an empty lastId means the first page is being loaded
                        if (TextUtils.isEmpty(lastId))
                            list.clear();
                        // A missing or empty page adds no items and leaves lastId unchanged. On
                        // the first page the empty view is shown; on later pages only a toast
                        // appears.
                        if (null == responseBody || null == responseBody.getData() || responseBody.getData().size() <= 0) {
                            if (TextUtils.isEmpty(lastId)) {
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                AppUtils.ToastUtil.showToast(getContext(), "没有更多");
                            }
                        } else {
                            emptyView.setVisibility(View.GONE);
                            list.addAll(responseBody.getData());
                            // Example: a page whose last item has showliveid 120 makes the next
                            // load-more request send lastId 120.
                            lastId = responseBody.getData().get(responseBody.getData().size() - 1).getShowliveid();
                        }
                        // Called for every response, including an empty first page, so a list
                        // cleared above is redrawn as empty.
                        adapter.notifyDataSetChanged();
                    }
                });

    }
}
