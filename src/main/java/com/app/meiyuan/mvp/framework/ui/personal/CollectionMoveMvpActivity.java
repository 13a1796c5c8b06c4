/*
 * Lists the contents of one collection folder in a two-column grid, lets the user select items one
 * by one or all at once, and moves the selected items through a dialog. startAction reads the
 * folder id, builds the list and then loads the first page. getData pages through the folder with
 * itemLastId as a cursor and appends the results to contentList, which the adapter shares.
 * Selection state lives on each item's isSelected flag. getSelectedFIds, setSelectedNum and the
 * move button all read that flag from contentList.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.RecyclerItemClickListener;
import com.app.meiyuan.mvp.framework.adapter.CollectionMoveListAdapter;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.pojo.CollectionDetailEntity;
import com.app.meiyuan.mvp.pojo.ItemCollectionInfoData;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.collection.CollectionDialogUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectionMoveMvpActivity extends BaseActivity {
    @BindView(R.id.collection_detail_list_view)
    XRecyclerView xRecyclerView;
    /**
     * Read from the "folder_id" extra. It stays null when the intent lacks that extra, and it is
     * sent as is to both the list request and the move dialog.
     */
    private String folderId;
    @BindView(R.id.collection_move_selected_all_imv)
    ImageView selectedAllImv;
    @BindView(R.id.collection_move_selected_num_tv)
    TextView selectedNumTv;
    @BindView(R.id.collection_move_selected_all_llt)
    View selectedAllView;
    @BindView(R.id.tv_titlebar_title)
    TextView titleTv;

    @BindView(R.id.empty)
    View emptyView;
    private CollectionMoveListAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and never
     * replaced.
     */
    private ArrayList<ItemCollectionInfoData> contentList = new ArrayList<>();
    /**
     * Cursor for paging: it holds the fid of the last loaded item, and an empty value asks for the
     * first page.
     */
    private String itemLastId = "";

    @Override
    protected void startAction(Bundle savedInstanceState) {
        titleTv.setText("转移");
        // The order matters: folderId must be set before the first request, and initRecycler must
        // create mAdapter before getData's callback calls notifyDataSetChanged on it.
        getIntentData();
        initRecycler();
        getData(true);
    }

    private void getIntentData() {
        if (getIntent() != null) {
            folderId = getIntent().getStringExtra("folder_id");
        }
    }

    private void initRecycler() {
        // Two vertical columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        xRecyclerView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mAdapter = new CollectionMoveListAdapter(this, contentList);
        // Pull-to-refresh is off, so onRefresh below only runs if it is enabled elsewhere. Paging
        // happens through load-more.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }

            @Override
            public void onLoadMore() {
                getData(false);
            }
        });

        xRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, xRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is one higher than the list index, so position 1 toggles
                // contentList index 0. The count label is then recomputed from the flags.
                contentList.get(position - 1).isSelected = !contentList.get(position - 1).isSelected;
                mAdapter.notifyDataSetChanged();
                setSelectedNum();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    private void getData(final boolean isFlush) {
        if (isFlush) {
            // A fresh load clears the cursor so the request starts at the first page instead of
            // continuing after the last item.
            itemLastId = "";
        }

        // Requests up to 30 items after itemLastId on an IO thread and delivers results on the
        // main thread, where the views are updated.
        HttpManager.getInstance().create(ApiService.class).getCollectionDetail(folderId, itemLastId, "30")
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CollectionDetailEntity>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
                xRecyclerView.loadMoreComplete();
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                // Routes errors through onCompleted so the loading indicators stop whether the
                // request succeeds or fails.
                onCompleted();
            }

            @Override
            public void onNext(CollectionDetailEntity entity) {
                // Only a non-null entity with errno 0 changes the list. Any other response leaves
                // the list and cursor as they were.
                if (entity != null && entity.getErrno() == 0) {
                    if (entity.getData().getFavlist() == null || entity.getData().getFavlist().size() <= 0) {
                        // An empty first page shows the empty view, while an empty later page
                        // shows a toast. Both turn load-more off so no further page is requested.
                        if (isFlush) {
                            emptyView.setVisibility(View.VISIBLE);
                            xRecyclerView.setLoadingMoreEnabled(false);
                        } else {
                            AppUtils.ToastUtil.showToast(CollectionMoveMvpActivity.this, "没有更多");
                            xRecyclerView.setLoadingMoreEnabled(false);
                        }
                    } else {
                        if (isFlush) {
                            // On a fresh load, the old items are dropped before the new page is
                            // appended, and load-more is turned back on in case an earlier empty
                            // page had turned it off.
                            contentList.removeAll(contentList);
                            xRecyclerView.setLoadingMoreEnabled(true);
                        }
                        contentList.addAll(entity.getData().getFavlist());
                        mAdapter.notifyDataSetChanged();
                        // The cursor advances to the fid of the last item now in the list, so the
                        // next load-more call continues from there.
                        itemLastId = contentList.get(contentList.size() - 1).fid;
                    }
                }
            }
        });
    }

    @Override
    protected void onKeyBack() {
        super.onKeyBack();
        finish();
    }

    @OnClick({R.id.collection_move_selected_all_llt, R.id.collection_move_selected_num_tv,R.id.iv_titlebar_back,R.id.iv_title_bar_cancel})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.collection_move_selected_all_llt:
                // The select-all control's own selected state records the current mode, and each
                // tap flips it and swaps the icon to match. The new state is then pushed to every
                // item.
                if (!selectedAllView.isSelected()) {
                    selectedAllImv.setImageResource(R.mipmap.collection_selected_yes_icon);
                    selectedAllView.setSelected(true);
                } else {
                    selectedAllImv.setImageResource(R.mipmap.collection_all_no_icon);
                    selectedAllView.setSelected(false);
                }

                selectedAll(selectedAllView.isSelected());
                break;
            case R.id.iv_title_bar_cancel:
            case R.id.iv_titlebar_back:
                // Back and cancel share one path, which ends in finish.
                onKeyBack();
                break;
            case R.id.collection_move_selected_num_tv:
                String fids = getSelectedFIds();
                // With nothing selected, a toast is shown and no dialog opens.
                if (TextUtils.isEmpty(fids)) {
                    AppUtils.ToastUtil.showToast(this, "未选择移动内容");
                    return;
                }

                CollectionDialogUtils.CollectionActionStateListener listener = new CollectionDialogUtils.CollectionActionStateListener() {
                    @Override
                    public void startAction() {

                    }

                    @Override
                    public void successAction() {
                        // After a successful move, two string events are posted on the default
                        // EventBus, presumably so screens subscribed to them can reload, and this
                        // screen closes.
                        EventBus.getDefault().post("CollectionDetail");
                        EventBus.getDefault().post("MeCollection");
                        finish();
                    }

                    @Override
                    public void endAction() {

                    }

                    @Override
                    public void failAction() {

                    }
                };
                // The dialog is built with the current folder as the source and receives the
                // comma-joined fids to move.
                CollectionDialogUtils dialogUtils = new CollectionDialogUtils(this, folderId);
                dialogUtils.showMoveDialog(fids, listener);

                break;
        }
    }

    /**
     * Joins the fids of selected items with commas in list order. For example, selected fids a and
     * c give "a,c," and then "a,c" once the trailing comma is cut. With no selection the result is
     * an empty string.
     */
    private String getSelectedFIds() {
        String fids = "";
        for (int i = 0; i < contentList.size(); i++) {
            if (contentList.get(i).isSelected) {
                fids += contentList.get(i).fid + ",";
            }
        }

        if (!TextUtils.isEmpty(fids)) {
            fids = fids.substring(0, fids.length() - 1);
        }

        return fids;
    }

    private void selectedAll(boolean chosseAll) {
        // Does nothing while the list is empty, so tapping select-all before data arrives only
        // changes the icon.
        if (mAdapter != null && contentList != null && contentList.size() > 0) {
            for (int i = 0; i < contentList.size(); i++) {
                contentList.get(i).isSelected = chosseAll;
            }
            mAdapter.notifyDataSetChanged();
            setSelectedNum();
        }
    }

    private void setSelectedNum() {
        // With an empty list the label keeps its previous text. Otherwise three selected items
        // give the text 转移(3).
        if (contentList != null && contentList.size() > 0) {
            int selectNum = 0;
            for (int i = 0; i < contentList.size(); i++) {
                if (contentList.get(i).isSelected) {
                    selectNum++;
                }
            }
            selectedNumTv.setText("转移(" + selectNum + ")");
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_collection_move_mvp;
    }
}
