/*
 * Shows a pull-to-refresh, pageable list of activity entries and opens a detail screen for the
 * tapped one. onCreate sets up the XRecyclerView and an adapter over contentList, then either
 * loads the first page or shows the no-network panel in place of the list. ActivityListPresenter
 * reports back through updataView, which fills contentList, and through loadSuccess or
 * loadFailure, which stop the progress indicators. initData has to run before any pull gesture,
 * because the loading listener calls the presenter it creates. Paging passes the newsid of the
 * last loaded item as the cursor.
 */
package com.app.meiyuan.ui.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ActivityListAdapter;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.ActivityListObject;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.ui.study.contract.ActivityListContract;
import com.app.meiyuan.ui.study.presenter.ActivityListPresenter;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NetworkUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class ActivityListActivity extends BaseActivity implements ActivityListContract.View{

    /**
     * Read by both the adapter and the item click handler, so a click position indexes straight
     * into this list.
     */
    private ArrayList<ActivityListObject.DataBean> contentList = new ArrayList<>();
    private XRecyclerView listView;
    private LinearLayout noNetWork;
    private ActivityListAdapter mAdaper;
    private ActivityListPresenter presenter;
    private TextView tv_titlebar_title;

    /**
     * Starts the screen with no extras, since everything it shows comes from the presenter.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ActivityListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_list);
        listView= (XRecyclerView) findViewById(R.id.activity_list_listview);
        noNetWork= (LinearLayout) findViewById(R.id.net_empty_layout);
        LinearLayoutManager manager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        listView.setLayoutManager(manager);
        listView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        listView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        listView.setPullRefreshEnabled(true);
        listView.setLoadingMoreEnabled(true);
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityListActivity.this.finish();
            }
        });
        // Tapping the no-network panel retries the load; the panel is hidden again only by
        // loadSuccess.
        noNetWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(ActivityListActivity.this)){
                    initData();
                }else{
                    LToast.showToast("没有网络");
                }
            }
        });
        tv_titlebar_title= (TextView) findViewById(R.id.tv_titlebar_title);
        tv_titlebar_title.setText("活动");
        // The adapter is given contentList, which updataView then changes in place before calling
        // notifyDataSetChanged.
        mAdaper=new ActivityListAdapter(this,contentList,0);
        listView.setAdapter(mAdaper);
        if (NetworkUtils.isNetworkAvailable(ActivityListActivity.this)){
            initData();
        }else{
            noNetWork.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        // The listeners are attached even when offline, so the list is ready once a retry makes it
        // visible.
        initEvent();
    }

    /**
     * Builds a new presenter for the adapter made in onCreate. The progress dialog shown here is
     * closed in loadSuccess or loadFailure.
     */
    private void initData() {
        showProgressDialog();
        presenter = new ActivityListPresenter(this);
        presenter.loadData(false,"");
    }

    /**
     * Must run after mAdaper is made. presenter is set by initData before the list can be pulled.
     */
    private void initEvent() {
        mAdaper.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                UMEventActionUtils.uMEventAction(ActivityListActivity.this, "click_activity_item_content");
                Intent intent=new Intent(ActivityListActivity.this,ActivityDetialActivity.class);
                // The detail screen gets the entry's url under "weburl" and its id under "newsid".
                intent.putExtra("weburl",contentList.get(position).getUrl());
                intent.putExtra("newsid",contentList.get(position).getNewsid());
                startActivity(intent);
            }
        });
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh asks for the first page again with an empty cursor and isLoadMore
                // false, so updataView replaces the list.
                presenter.loadData(false,"");
            }

            @Override
            public void onLoadMore() {
                // Load-more sends the newsid of the current last item with isLoadMore true, and
                // updataView appends whatever comes back.
                presenter.loadData(true,contentList.get(contentList.size()-1).getNewsid());
            }
        });
    }

    /**
     * Left empty because initData, loadSuccess and loadFailure handle the progress dialog
     * themselves.
     */
    @Override
    public void showDialog() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void updataView(ActivityListObject object, boolean isLoadMore) {
        // A null object or null data leaves the list as it is; otherwise a refresh clears the list
        // first and a load-more appends to it.
        if (object != null&&object.getData()!=null) {
            if (!isLoadMore){
                contentList.clear();
            }
            contentList.addAll(object.getData());
            mAdaper.notifyDataSetChanged();
        }
        // The "no more" toast appears only for a load-more that brings back nothing; an empty
        // refresh just leaves an empty list.
        if ((object==null||object.getData()==null||object.getData().size()==0)&&isLoadMore){
            LToast.showToast("没有更多");
        }
        // Both indicators are stopped because the same callback serves refresh and load-more.
        listView.refreshComplete();
        listView.loadMoreComplete();
    }

    @Override
    public void loadFailure() {
        dismissProgressDialog();
        LToast.showToast("获取数据失败");
        listView.refreshComplete();
        listView.loadMoreComplete();
    }

    @Override
    public void loadSuccess() {
        dismissProgressDialog();
        listView.refreshComplete();
        listView.loadMoreComplete();
        // Swaps back the panels set in onCreate when the first load ran without a network.
        noNetWork.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
    }

}
