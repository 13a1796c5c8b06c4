/*
 * Shows a user's collection folders in a paged vertical list, and lets the signed-in owner create
 * new folders. startAction reads the intent extras, builds the list and then calls getData(true).
 * Later pages come from load-more scrolling, which calls getData(false). getData and the adapter
 * share listData and the lastId cursor: a first load resets the cursor and replaces the list,
 * while a later load appends to it and moves the cursor to the last folder's id. A first load also
 * runs after a folder is created from the add button, and when the String event "MeCollection"
 * reaches refreshData.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.framework.adapter.MeCollectionListAdapter;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.pojo.CollectionFolderInfoData;
import com.app.meiyuan.mvp.pojo.MeCollectionListEntity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.collection.CollectionDialogUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户收藏页面
 */

public class MeCollectionMvpActivity extends BaseActivity {

    @BindView(R.id.tv_titlebar_title)
    TextView titleTv;
    @BindView(R.id.collection_recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.empty)
    View emptyView;
    @BindView(R.id.appbar_right_add_imv)
    View addView;

    /**
     * Backing list shared by reference with the adapter, so getData changes it in place and then
     * notifies the adapter instead of assigning a new list.
     */
    List<CollectionFolderInfoData> listData;
    MeCollectionListAdapter adapter;
    private String userId;
    /**
     * Cursor sent with each request: empty on a first load, then the folderid of the last folder
     * shown, so the server can return the page that follows it.
     */
    private String lastId = "";//分页id

    /**
     * Order matters: getIntentData uses the bound views, and initViewData must create listData and
     * the adapter before getData's callbacks touch them.
     */
    @Override
    protected void startAction(Bundle savedInstanceState) {
        getIntentData();
        initViewData();
        getData(true);
    }

    private void getIntentData() {
        userId = getIntent().getStringExtra("user_id");
        // Viewing one's own collection shows the add button and a fixed title; anyone else's hides
        // the button and builds the title from the user_name extra.
        if (TextUtils.equals(userId, AccountManager.getInstance().getUserId())) {
            addView.setVisibility(View.VISIBLE);
            titleTv.setText("我的收藏");
        } else {
            addView.setVisibility(View.GONE);
            titleTv.setText(getIntent().getStringExtra("user_name") + "的收藏");
        }
    }

    //获取数据
    private void getData(final boolean isFirst) {
        showProgressDialog();

        // A first load restarts paging from the beginning and turns load-more back on, since an
        // earlier empty page may have switched it off.
        if (isFirst) {
            lastId = "";
            mRecyclerView.setLoadingMoreEnabled(true);
        }


        // Asks for a page of 10 folders after lastId; the network work runs on the io scheduler
        // and the callbacks on the main thread, so they can update the views.
        HttpManager.getInstance()
                .create(ApiService.class)
                .getCollectionList(userId, lastId, "10")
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

                    // An error reuses onCompleted to close the dialog and stop both list
                    // indicators; the list and the cursor stay as they were.
                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }

                    @Override
                    public void onNext(MeCollectionListEntity meCollectionListEntity) {
                        // A null body or a non-zero errno changes nothing here; onCompleted still
                        // clears the indicators.
                        if (meCollectionListEntity != null && meCollectionListEntity.getErrno() == 0) {

                            if (meCollectionListEntity.getData() != null && meCollectionListEntity.getData().size() != 0) {
                                if (isFirst) {
                                    emptyView.setVisibility(View.GONE);
                                    // On a first load that returns data, the old rows are removed
                                    // and the empty view hidden before the new page is appended.
                                    listData.removeAll(listData);
                                }
                                listData.addAll(meCollectionListEntity.getData());
                                adapter.notifyDataSetChanged();
                                // Example: if the page ends with folderid 57, the next
                                // getData(false) sends 57 as the cursor.
                                lastId = listData.get(listData.size() - 1).folderid;
                            } else {
                                // An empty page on a first load means there are no folders, so the
                                // list is cleared and the empty view shown. On a later load it
                                // means the end, so a toast appears and load-more stays off until
                                // the next first load.
                                if (isFirst) {
                                    listData.clear();
                                    adapter.notifyDataSetChanged();
                                    setEmptyView();
                                } else {
                                    AppUtils.ToastUtil.showToast(MeCollectionMvpActivity.this, "没有更多");
                                    mRecyclerView.setLoadingMoreEnabled(false);
                                }
                            }

                        }
                    }
                });
    }

    private void initViewData() {

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        // Only load-more is driven by the list itself; full reloads come from startAction, folder
        // creation and the event bus.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);

        mRecyclerView.addItemDecoration(mRecyclerView.new DividerItemDecoration(getResources().getDrawable(R.drawable.item_decoration_drawable)));
        listData = new ArrayList<>();
        adapter = new MeCollectionListAdapter(this, listData);
        // Opens the folder detail with the folder's id, name, item count and hit count, looked up
        // by position in listData, plus the owner's user id.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int postion) {
                Intent intent = new Intent(MeCollectionMvpActivity.this, CollectionDetailMvpActivity.class);
                intent.putExtra("user_id", userId);
                intent.putExtra("folder_id", listData.get(postion).getFolderid());
                intent.putExtra("folder_name", listData.get(postion).getName());
                intent.putExtra("folder_content_num", listData.get(postion).getFav_count());
                intent.putExtra("folder_look_num", listData.get(postion).getHits());
                startActivity(intent);
            }
        });

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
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

    private void setEmptyView() {

        emptyView.setVisibility(View.VISIBLE);

    }


    @Override
    protected int setContentLayout() {
        return R.layout.activity_me_collection_mvp;
    }

    /**
     * The back key runs the base handling first and then finishes the activity.
     */
    @Override
    protected void onKeyBack() {
        super.onKeyBack();
        finish();
    }

    @OnClick({R.id.iv_titlebar_back, R.id.appbar_right_add_imv})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.appbar_right_add_imv:
                // When the create dialog reports success, the list reloads from the start so the
                // new folder appears; the other callbacks do nothing.
                CollectionDialogUtils collectionDialogUtils = new CollectionDialogUtils(MeCollectionMvpActivity.this,"");
                collectionDialogUtils.showCreatedDialog(new CollectionDialogUtils.CollectionActionStateListener() {
                    @Override
                    public void startAction() {

                    }

                    @Override
                    public void successAction() {
                        getData(true);
                    }

                    @Override
                    public void endAction() {

                    }

                    @Override
                    public void failAction() {

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Event-bus handler: a String event equal to "MeCollection" triggers a full reload, and other
     * strings are ignored.
     */
    @Subscribe
    public void refreshData(String type) {
        if (TextUtils.equals(type, "MeCollection")) {
            getData(true);
        }
    }
}
