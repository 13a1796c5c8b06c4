/*
 * Shows, ten at a time, the collection folders tied to a given tid and type, and opens a folder's
 * detail screen when one is tapped. startAction reads the two intent extras, builds the list and
 * adapter, and then loads the first page. getData appends each page to listData, which the adapter
 * shares, and records the last item's fid in lastId for the next load-more request. A progress
 * dialog covers each request.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.framework.adapter.CollectionPersonListAdapter;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.pojo.CollectionFolderInfoData;
import com.app.meiyuan.mvp.pojo.MeCollectionListEntity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectionPersonListMvpActivity extends BaseActivity {
    @BindView(R.id.tv_titlebar_title)
    TextView titleTv;
    @BindView(R.id.collection_list_view)
    XRecyclerView mRecyclerView;

    /**
     * type and tId come from the "type" and "tid" extras and are passed unchanged to every list
     * request.
     */
    private String type;
    private String tId;
    /**
     * Paging cursor: it holds the fid of the last loaded folder, and it starts empty.
     */
    private String lastId = "";

    CollectionPersonListAdapter adapter;
    /**
     * Created in initViewData and shared with the adapter, so it must be changed in place for the
     * adapter to see new data.
     */
    List<CollectionFolderInfoData> listData;

    @Override
    protected void startAction(Bundle savedInstanceState) {
        // Extras must be read before the first request, and listData and the adapter must exist
        // before getData's callback writes to them.
        getIntentData();
        initViewData();
        getData(true);
    }

    private void getIntentData() {
        type = getIntent().getStringExtra("type");
        tId = getIntent().getStringExtra("tid");
    }

    private void initViewData() {
        titleTv.setText("收藏过的人");
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        // Pull-to-refresh is off, which matches the empty onRefresh below. More data arrives only
        // through load-more.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        // Draws a divider between rows using the given drawable.
        XRecyclerView.DividerItemDecoration dividerItemDecoration = mRecyclerView.new DividerItemDecoration(getResources().getDrawable(R.drawable.item_decoration_drawable));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        listData = new ArrayList<>();
        adapter = new CollectionPersonListAdapter(this, listData);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // The tapped position indexes listData directly. The folder's owner id, folder id,
                // name, item count and hit count are passed to CollectionDetailMvpActivity as
                // extras.
                Intent intent = new Intent(CollectionPersonListMvpActivity.this,CollectionDetailMvpActivity.class);
                intent.putExtra("user_id",listData.get(position).userinfo.getUid());
                intent.putExtra("folder_id",listData.get(position).getFolderid());
                intent.putExtra("folder_name",listData.get(position).getName());
                intent.putExtra("folder_content_num",listData.get(position).getFav_count());
                intent.putExtra("folder_look_num",listData.get(position).getHits());
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                getData(false);
            }
        });
    }

    private void getData(final boolean isFirst){
        // Asks for up to 10 folders after lastId on an IO thread, then handles the result on the
        // main thread.
        HttpManager.getInstance().create(ApiService.class).personListCollection(tId,type,lastId,"10")
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MeCollectionListEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog opens before each request and closes in onCompleted.
                showProgressDialog();
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
                mRecyclerView.loadMoreComplete();
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                // Errors reuse onCompleted, so both the progress dialog and the load-more
                // indicator are cleared on failure too.
                onCompleted();
            }

            @Override
            public void onNext(MeCollectionListEntity entity) {
                if (entity != null && entity.getErrno() == 0) {
                    // An empty page only shows a toast and leaves the list, cursor and load-more
                    // state unchanged.
                    if (entity.getData() == null || entity.getData().size() == 0) {
                        AppUtils.ToastUtil.showToast(CollectionPersonListMvpActivity.this, "无数据");
                    } else {
                        // When isFirst is true, the existing folders are removed before the new
                        // page is appended. This is the only difference isFirst makes.
                        if (isFirst){
                            listData.removeAll(listData);
                        }
                        listData.addAll(entity.getData());
                        // For example, after a page whose last folder has fid 57, the next
                        // load-more request passes 57 as lastId.
                        lastId = listData.get(listData.size() -1).fid;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A null entity or a non-zero errno shows a different toast and also leaves
                    // the list as it was.
                    AppUtils.ToastUtil.showToast(CollectionPersonListMvpActivity.this, "数据为空");
                }
            }
        });
    }

    @Override
    protected void onKeyBack() {
        super.onKeyBack();
        finish();
    }

    @OnClick({R.id.iv_titlebar_back})
    void onClicks() {
        onKeyBack();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_collection_person_list_mvp;
    }
}
