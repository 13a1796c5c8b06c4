/*
 * Lists a user's collection folders in a paged XRecyclerView, requesting pages of ten from
 * ApiService.getCollectionList. The user id comes from the fragment arguments and falls back to
 * the logged-in account. getData either restarts, clearing the cursor lastId, or continues from
 * the last folder already shown; each non-empty page moves lastId to its final folderid.
 * Load-more, the refresh listener and a String event equal to "MeCollection" all go through
 * getData. Tapping a folder opens CollectionDetailMvpActivity with that folder's details.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.framework.adapter.MeCollectionListAdapter;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.pojo.CollectionFolderInfoData;
import com.app.meiyuan.mvp.pojo.MeCollectionListEntity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MeCollectionListFragment extends BaseFragment{

    @BindView(R.id.collection_recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.empty)
    View emptyView;

    /**
     * Whose collections are requested; it is also passed on to the detail screen.
     */
    private String userId;
    /**
     * The paging cursor: empty means start from the beginning, otherwise it holds the folderid of
     * the last loaded folder.
     */
    private String lastId = "";
    List<CollectionFolderInfoData> listData;
    MeCollectionListAdapter adapter;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_me_collect_list_layout;
    }

    @Override
    protected void onAfterSetView(View mRootView) {
        // TextUtils.isEmpty treats a missing argument and an empty one alike, so both pick the
        // current account.
        userId = getArguments().getString("userId");
        if (TextUtils.isEmpty(userId)){
            userId = AccountManager.getInstance().getUserId();
        }
        // The list and the adapter must exist before the first request, because its callbacks
        // write to them.
        initViewData();
        getData(true);
    }

    private void getData(final boolean isFirst){
        showProgressDialog();
        if (isFirst) {//第一次进来和下拉刷新
            lastId = "";
            // Turns load-more back on, since an earlier empty page may have switched it off.
            mRecyclerView.setLoadingMoreEnabled(true);
        }
        // Sends userId, the cursor and a page size of "10"; the progress dialog shown above is
        // dismissed in onCompleted.
        HttpManager.getInstance().create(ApiService.class)
                .getCollectionList(userId,lastId,"10")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MeCollectionListEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reuse the completion cleanup, so the dialog closes and both
                        // spinners stop, which lets the list start loads again.
                        onCompleted();
                    }

                    @Override
                    public void onNext(MeCollectionListEntity value) {
                        if (value == null) return;
                        if (value.getErrno() == 0){
                            if (value.getData() == null || value.getData().size() == 0){//没有更多数据
                                // An empty first page means there are no folders, so old rows are
                                // cleared and the empty view is shown. An empty later page means
                                // the end was reached, so load-more stays off until the next
                                // restart.
                                if (isFirst){
                                    listData.clear();
                                    adapter.notifyDataSetChanged();
                                    setEmptyView();
                                }else {
                                    AppUtils.ToastUtil.showToast(getActivity(),"没有更多");
                                    mRecyclerView.setLoadingMoreEnabled(false);
                                }
                            }else {
                                if (isFirst){
                                    emptyView.setVisibility(View.GONE);
                                    // removeAll with the list itself empties it before the first
                                    // page is added, dropping rows from an earlier load.
                                    listData.removeAll(listData);
                                }
                                listData.addAll(value.getData());
                                adapter.notifyDataSetChanged();
                                // For example, a first page of ten folders sets lastId to the
                                // tenth folder's folderid, which the next onLoadMore sends as the
                                // cursor.
                                lastId = listData.get(listData.size()-1).folderid;
                            }

                        }
                    }
                });
    }

    private void initViewData(){
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        // Pull-to-refresh is off, so pulling never reaches onRefresh; full reloads come through
        // refreshData.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);


        mRecyclerView.addItemDecoration(mRecyclerView.new DividerItemDecoration(getResources().getDrawable(R.drawable.item_decoration_drawable)));

        listData = new ArrayList<>();
        adapter = new MeCollectionListAdapter(getActivity(),listData);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener(){

            @Override
            public void onItemClickListener(View view, int pos) {
                // The folder's id, name, content count and hit count go along as extras together
                // with the user id.
                Intent intent = new Intent(getActivity(), CollectionDetailMvpActivity.class);
                intent.putExtra("user_id",userId);
                intent.putExtra("folder_id", listData.get(pos).getFolderid());
                intent.putExtra("folder_name", listData.get(pos).getName());
                intent.putExtra("folder_content_num", listData.get(pos).getFav_count());
                intent.putExtra("folder_look_num", listData.get(pos).getHits());
                startActivity(intent);
            }
        });

        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener(){

            @Override
            public void onRefresh() {
                getData(true);
            }

            @Override
            public void onLoadMore() {
                getData(false);
            }
        });

    }


    private void setEmptyView(){
        emptyView.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void refreshData(String info) {
        // Only the "MeCollection" string starts a reload from the beginning; any other string
        // posted on the bus is ignored.
        if (TextUtils.equals(info, "MeCollection")){
            getData(true);
        }
    }
}
