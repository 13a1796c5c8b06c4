/*
 * Shows a paged list of live sessions for a teacher, with the same layouts and the same lastId
 * paging as the student list, but fetched with getLiveTeacherList and with a toast when loading
 * fails. Tapping an item with status "2" starts the camera push screen once Acp reports camera and
 * microphone granted; statuses "1" and "3" only show a toast. A refusal is stored per permission
 * as -1 in BaseApplication, and while it is stored, later taps skip the request and offer the
 * system settings instead.
 */
package com.app.meiyuan.mvp.framework.ui.live;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.framework.adapter.TeacherLiveAdapter;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.bean.LiveDataBean;
import com.app.meiyuan.mvp.framework.bean.LiveDataItem;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mylhyl.acp3.Acp;
import com.mylhyl.acp3.AcpListener;
import com.mylhyl.acp3.PermissionRequest;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeacherLiveListActivity extends BaseActivity{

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

    TeacherLiveAdapter adapter;
    /**
     * Paging cursor. When it is empty, the next response replaces the list; otherwise it is the
     * showliveid of the last loaded item, used to fetch the following page.
     */
    String lastId="";

    /**
     * Shared with the adapter and read by position in the click and permission callbacks, so it is
     * only mutated in place and then followed by notifyDataSetChanged.
     */
    List<LiveDataItem> list = new ArrayList<>();
    @Override
    protected int setContentLayout() {
        // Reuses the student list layout, so that layout must contain every id the binding class
        // looks up.
        return R.layout.activity_student_live_list;
    }

    @Override
    protected void startAction(Bundle bundle) {

        backImv.setVisibility(View.VISIBLE);
        titleTv.setText("直播");
        emptyTv.setText("没有直播");

        // The adapter has to exist before any response reaches onNext, so initRecycler comes
        // first.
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
                // An empty cursor makes the next response clear the list, so a refresh replaces
                // the items rather than appending them.
                lastId="";
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        adapter = new TeacherLiveAdapter(this,list,R.layout.item_student_live_layout);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, final int position) {
                if(TextUtils.equals("1",list.get(position).getShowlive_status())){
                    AppUtils.ToastUtil.showToast(TeacherLiveListActivity.this,"直播未开始");
                }else if (TextUtils.equals("3",list.get(position).getShowlive_status())){
                    AppUtils.ToastUtil.showToast(TeacherLiveListActivity.this,"直播已结束");
                }else if(TextUtils.equals("2",list.get(position).getShowlive_status())){
                    // Asks for camera and microphone together. The callbacks below decide whether
                    // the system request actually runs and what is recorded when it is refused.
                    Acp.execute(new String[]{"android.permission.CAMERA","android.permission.RECORD_AUDIO"}, new AcpListener() {
                        @Override
                        public void onGranted() {
                            // Hands the tapped item's id, push RTMP URL and title to the push
                            // screen.
                            CameraPushActivity.startCameraPush(TeacherLiveListActivity.this,
                                    list.get(position).getShowliveid(),
                                    list.get(position).getShowlive_push_rtmpurl(),list.get(position).getShowlive_title());
                        }

                        @Override
                        public void onStart(final PermissionRequest request) {
                            // If any requested permission has a stored refusal, this shows a
                            // dialog that can open the app settings and returns without calling
                            // request.onExecute, so no system prompt appears.
                            for(String name:Acp.getPermissions()){
                                if(BaseApplication.getInstance().getIntData(name)==-1){
                                    //已经拒绝过了
                                    new AlertDialog.Builder(TeacherLiveListActivity.this)
                                            .setMessage("直播功能需要麦克风和摄像头使用权限才能正常使用该功能，您可以去设置中打开对应权限")
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Acp.startSetting(TeacherLiveListActivity.this);
                                            dialog.dismiss();
                                        }
                                    }).show();
                                    // Returning ends both the loop and the explanation dialog
                                    // below, so at most one settings dialog is shown per tap.
                                    return;
                                }
                            }
                            // With no stored refusal, this explains why both permissions are
                            // needed before the system prompt is allowed to run.
                            new AlertDialog.Builder(TeacherLiveListActivity.this)
                                    .setMessage("直播功能直播功能需要麦克风和摄像头使用权限才能正常使用该功能，需要获取麦克风和摄像头使用权限")
                                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Declining stores -1 for every requested permission,
                                            // so the next tap takes the settings branch above.
                                            for(String name:Acp.getPermissions()){
                                                //保存拒绝状态
                                                BaseApplication.getInstance().setData(name,-1);
                                            }
                                            dialog.dismiss();
                                        }
                                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only this button goes on to the system permission request.
                                    request.onExecute();
                                    dialog.dismiss();
                                }
                            }).show();
                        }

                        @Override
                        public void onShowRational(PermissionRequest request) {
                            // Stores a refusal for every requested permission, not just one.
                            // Nothing in this class clears the flag.
                            for(String name:Acp.getPermissions()){
                                //保存拒绝状态
                                BaseApplication.getInstance().setData(name,-1);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            // A denial is stored the same way as a decline in the dialog, so later
                            // taps show the settings dialog instead of prompting.
                            for(String name:Acp.getPermissions()){
                                //保存拒绝状态
                                BaseApplication.getInstance().setData(name,-1);
                            }
                        }
                    });
                }
            }
        });
    }

    private void loadData(){
        // Runs on the io scheduler and delivers results on the main thread, so onNext may change
        // list and views directly.
        HttpManager.getInstance().create(ApiService.class)
                .getLiveTeacherList(lastId)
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
                        // Ending the stream stops the refresh and load-more indicators, whichever
                        // kind of load started it.
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list and cursor are left unchanged, so the next load
                        // retries the same page, and the toast reports the failure.
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                        AppUtils.ToastUtil.showToast(TeacherLiveListActivity.this,"加载失败");
                    }

                    @Override
                    public void onNext(LiveDataBean liveDataBean) {
                        // Checked before the cursor is advanced, so only a first-page response
                        // clears the list.
                        if(TextUtils.isEmpty(lastId)){
                            list.clear();
                        }
                        if(liveDataBean!=null&&liveDataBean.getData()!=null&&liveDataBean.getData().size()>0){
                            emptyView.setVisibility(View.GONE);
                            list.addAll(liveDataBean.getData());
                            // Example: ids X, Y from a first page give list [X, Y] and lastId "Y",
                            // which the next load-more sends.
                            lastId = liveDataBean.getData().get(liveDataBean.getData().size() - 1).getShowliveid();
                        }else{
                            // Nothing came back: the first page shows the empty view, and a later
                            // page keeps the current items and toasts that there is no more.
                            if(TextUtils.isEmpty(lastId)){
                                emptyView.setVisibility(View.VISIBLE);
                            }else{
                                AppUtils.ToastUtil.showToast(TeacherLiveListActivity.this,"没有更多");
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
