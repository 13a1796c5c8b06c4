/*
 * Lists income records in a vertical list with load-more paging keyed on the teacherbountyid of
 * the last record. initView sets up the list, reads "type" (default 0), and requests the first
 * page with an empty cursor. Type 0 uses the presenter's loadData and any other value uses
 * loadGiftData. Each load-more repeats the same request with the current lastId. The presenter
 * reports back through loadMoreSuccess, loadMoreFail, noMoreLoad or onFail.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.adapter.IncomeListAdapter;
import com.app.meiyuan.mvp.framework.base.BaseMVPFragment;
import com.app.meiyuan.mvp.framework.contract.IncomeContract;
import com.app.meiyuan.mvp.framework.model.IncomeModel;
import com.app.meiyuan.mvp.framework.presenter.IncomePresenter;
import com.app.meiyuan.mvp.pojo.IncomeContentData;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class IncomeLessonListFragment extends BaseMVPFragment<IncomePresenter, IncomeModel>
        implements IncomeContract.View {
    @BindView(R.id.income_recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.empty)
    View emptyView;
    IncomeListAdapter adapter;
    /**
     * Chooses the request: 0 calls loadData, and any other value calls loadGiftData.
     */
    private int type;
    /**
     * Paging cursor: empty for the first request, then the teacherbountyid of the last loaded
     * record.
     */
    String lastId = "";
    List<IncomeContentData> listData = new ArrayList<>();

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The adapter is created before any request so that loadMoreSuccess can notify it.
        initViewData();
        if (bundle != null) {
            type = bundle.getInt("type", 0);

        }
        if (type == 0) {
            mPresenter.loadData(lastId);
        } else {
            mPresenter.loadGiftData(lastId);
        }
    }

    private void initViewData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        // Pull refresh is off, so the empty onRefresh below never fires and only onLoadMore
        // requests further pages.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.addItemDecoration(mRecyclerView.new DividerItemDecoration(
                getResources().getDrawable(R.drawable.item_decoration_drawable)));

        adapter = new IncomeListAdapter(getActivity(), listData);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                if (type == 0) {
                    mPresenter.loadData(lastId);
                } else {
                    mPresenter.loadGiftData(lastId);
                }
            }
        });
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void showHintToast(String hint) {
        AppUtils.ToastUtil.showToast(getActivity(), hint);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_income_list_mvp;
    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void loadData(String yesBonus, String allBonus) {

    }

    @Override
    public void loadMoreSuccess(List<IncomeContentData> listData) {
        // Expects a non-empty page, since the cursor is read from its last element before the
        // records are appended.
        lastId = listData.get(listData.size() - 1).getTeacherbountyid();
        this.listData.addAll(listData);
        adapter.notifyDataSetChanged();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void loadMoreFail(String hint) {
        mRecyclerView.loadMoreComplete();
        showHintToast(hint);
    }

    @Override
    public void noMoreLoad(String hint) {
        showHintToast(hint);
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void onFail(String hint) {
        // A failed load only reveals the empty view; the list keeps whatever it already shows.
        emptyView.setVisibility(View.VISIBLE);
    }
}
