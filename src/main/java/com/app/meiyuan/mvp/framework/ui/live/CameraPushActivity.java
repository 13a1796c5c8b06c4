/*
 * Runs a teacher's live broadcast. It previews the camera, pushes it to an RTMP address through
 * Tencent's V2TXLivePusher, and shows live comments. startCameraPush launches the screen with the
 * push URL, theme and live id. startAction checks the URL, creates the pusher with a front-camera
 * preview and starts the comment polling. The start and stop buttons begin and end the push, and
 * each change is reported to the server as status "1" or "2". A background thread asks
 * commentControl every three seconds for newer comments, and scrolling loads older ones. onDestroy
 * ends the polling and the push.
 */
package com.app.meiyuan.mvp.framework.ui.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.adapter.LiveCommentListAdapter;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.bean.LiveCommentItem;
import com.app.meiyuan.mvp.framework.bean.LiveCommentListBean;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.util.SafeHijackedUtils;
import com.app.meiyuan.widgets.bottomdialog.AlertDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.live2.V2TXLiveDef.V2TXLiveMode;
import com.tencent.live2.V2TXLiveDef.V2TXLivePushStatus;
import com.tencent.live2.V2TXLiveDef.V2TXLivePusherStatistics;
import com.tencent.live2.V2TXLiveDef.V2TXLiveVideoFrame;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CameraPushActivity extends BaseActivity {
    @BindView(R.id.start_push_button)
    TextView start_push_button;
    @BindView(R.id.stop_push_button)
    TextView stop_push_button;
    @BindView(R.id.live_theme_tv)
    TextView live_theme_tv;
    @BindView(R.id.live_comment_list_view)
    XRecyclerView commentListView;

    /**
     * Kept newest first: index 0 holds the latest comment and the last index holds the oldest. The
     * new and old comment requests rely on both ends.
     */
    private List<LiveCommentItem> commentList = new ArrayList<>();
    LiveCommentListAdapter commentAdapter;
    V2TXLivePusher mLivePusher;                                 // SDK 推流器
    /**
     * Starts true to match the startCamera(true) calls. switchCamera flips it before each switch.
     */
    private boolean mFrontCamera = true;                        // 是否是前置摄像头

    String rtmpURL,liveTheme,liveId;


    /**
     * 播放状态
     *
     * - PLAY_STATUS_SUCCESS         ：启动成功。
     * - PLAY_STATUS_INVALID_URL     ：播放地址非法。
     * - PLAY_STATUS_INVALID_PLAY_TYPE ：直播类型非法。
     * - PLAY_STATUS_LICENSE_ERROR   ：license 校验错误。
     */
    public static final int PLAY_STATUS_SUCCESS = 0;
    public static final int PLAY_STATUS_INVALID_URL = -1;
    public static final int PLAY_STATUS_INVALID_PLAY_TYPE = -3;
    public static final int PLAY_STATUS_INVALID_RTMP_URL = -4;
    public static final int PLAY_STATUS_LICENSE_ERROR = -5;

    /**
     * Set in onDestroy. The polling thread checks it before each three-second round.
     */
    boolean isExit = false;
    private static final int COMMENT_MSG = 1;


    /**
     * The loop only posts a message and sleeps for 3 × 1000 ms, so the network request starts from
     * commentControl on the main thread, not on this thread.
     */
    private void startThread(){
        Thread commentThread = new Thread(){
            @Override
            public void run() {
                while (!isExit){

                    commentControl.sendEmptyMessage(COMMENT_MSG);

                    try {
                        Thread.sleep(3*1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();

                    }
                }
                super.run();
            }
        };
        commentThread.start();
    }
    /**
     * Made with the no-argument constructor while the activity is built, so it uses the main
     * looper. The comment list and adapter are therefore touched only from main-thread callbacks.
     */
    private Handler commentControl = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case COMMENT_MSG:
                    // Sends the cid of the newest comment so the server can return only later
                    // ones. An empty list sends "".
                    getNewCommentData(commentList.size()>0?commentList.get(0).getCid():"");//新数据
                    return;
            }
        }
    };

    /**
     * 教师启播
     */
    public static void startCameraPush(Context context,String liveId,String rtmpURL,String liveTheme){
        // The three extras are read back in startAction under the same keys. An empty push_url
        // closes the screen at once.
        Intent intent = new Intent(context, CameraPushActivity.class);
        intent.putExtra("push_url",rtmpURL);
        intent.putExtra("live_theme",liveTheme);
        intent.putExtra("live_id",liveId);
        context.startActivity(intent);

        // new Handler() uses the caller's looper, so this must be called from a thread that has
        // one. The call runs one second after the screen is launched.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                SafeHijackedUtils.getInstance().onResume();
            }
        }, 1000);
    }


    @Override
    protected int setContentLayout() {
        return R.layout.activity_camera_push;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  //防止手机息屏
        rtmpURL = getIntent().getStringExtra("push_url");
        liveTheme = getIntent().getStringExtra("live_theme");
        liveId = getIntent().getStringExtra("live_id");

        // Without a URL no pusher is created. mLivePusher stays null, so the later startPush,
        // stopPush and switchCamera calls do nothing.
        if(TextUtils.isEmpty(rtmpURL)){
            AppUtils.ToastUtil.showToast(CameraPushActivity.this,"直播地址错误");
            finish();
            return;
        }
        live_theme_tv.setText(""+liveTheme);

        // The pusher works in RTMP mode and draws its preview into the TXCloudVideoView. Preview
        // begins right away with the front camera, before any push.
        mLivePusher = new V2TXLivePusherImpl(this, V2TXLiveMode.TXLiveMode_RTMP);
        TXCloudVideoView videoView = findViewById(R.id.pusher_tx_cloud_view);
        mLivePusher.setRenderView(videoView);
        mLivePusher.startCamera(true);

        // The list is set up before polling starts, so the first handled message already finds
        // commentAdapter assigned.
        initCommentRecycler();
        startThread();
    }

    private void startPush(){
        if (mLivePusher != null) {
            mLivePusher.startMicrophone();
            // The microphone starts only here, so the preview before the first push has no audio
            // capture.
            mLivePusher.startCamera(true);
            // Every callback just delegates to the default. Only the push status update is logged,
            // so SDK errors and disconnects do not change the buttons.
            mLivePusher.setObserver(new V2TXLivePusherObserver() {
                @Override
                public void onError(int code, String msg, Bundle extraInfo) {
                    super.onError(code, msg, extraInfo);

                }

                @Override
                public void onWarning(int code, String msg, Bundle extraInfo) {
                    super.onWarning(code, msg, extraInfo);
                }

                @Override
                public void onCaptureFirstAudioFrame() {
                    super.onCaptureFirstAudioFrame();
                }

                @Override
                public void onCaptureFirstVideoFrame() {
                    super.onCaptureFirstVideoFrame();
                }

                @Override
                public void onMicrophoneVolumeUpdate(int volume) {
                    super.onMicrophoneVolumeUpdate(volume);
                }

                @Override
                public void onPushStatusUpdate(V2TXLivePushStatus status, String msg, Bundle extraInfo) {
                    Log.i("TAGTAGTAG",status.toString()+"===== "+msg);
                    if(status == V2TXLivePushStatus.V2TXLivePushStatusDisconnected){

                    }
                    super.onPushStatusUpdate(status, msg, extraInfo);
                }

                @Override
                public void onStatisticsUpdate(V2TXLivePusherStatistics statistics) {
                    super.onStatisticsUpdate(statistics);
                }

                @Override
                public void onSnapshotComplete(Bitmap image) {
                    super.onSnapshotComplete(image);
                }

                @Override
                public void onSetMixTranscodingConfig(int code, String msg) {
                    super.onSetMixTranscodingConfig(code, msg);
                }

                @Override
                public void onGLContextCreated() {
                    super.onGLContextCreated();
                }

                @Override
                public int onProcessVideoFrame(V2TXLiveVideoFrame srcFrame, V2TXLiveVideoFrame dstFrame) {
                    return super.onProcessVideoFrame(srcFrame, dstFrame);
                }

                @Override
                public void onGLContextDestroyed() {
                    super.onGLContextDestroyed();
                }
            });

            // Only the license error (-5) is handled. Any other return code is treated as a start:
            // the buttons swap and status "1" is sent.
            final int checkRet = mLivePusher.startPush(rtmpURL.trim());
            if (checkRet == PLAY_STATUS_LICENSE_ERROR) {
                AppUtils.ToastUtil.showToast(CameraPushActivity.this,"license校验失败");
                Log.i("TAG","startRTMPPush: license 校验失败");
            } else {
                Log.i("TAGTAGTAG","推流开始======================");
                start_push_button.setVisibility(View.GONE);
                stop_push_button.setVisibility(View.VISIBLE);
                sendPushStatus("1");
            }
        }
    }


    private void stopPush(){
        if(mLivePusher != null){
            // The stop status "2" is sent before the camera and push stop. Because onDestroy calls
            // this too, closing the screen reports status "2" whenever a pusher was created, even
            // if no push had started.
            sendPushStatus("2");
            mLivePusher.stopCamera();
            mLivePusher.stopPush();
            start_push_button.setVisibility(View.VISIBLE);
            stop_push_button.setVisibility(View.GONE);
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the flag ends the polling loop after its current sleep, so at most one more
        // message can be posted after this.
        isExit = true;
        stopPush();
        // Clearing the pusher makes any later click handler skip its pusher calls.
        mLivePusher = null;
    }

    private void switchCamera() {
        if (mLivePusher != null) {
            mFrontCamera = !mFrontCamera;
            // The first tap passes false (rear camera) because the flag starts at true.
            mLivePusher.getDeviceManager().switchCamera(mFrontCamera);
        }
    }

    /**
     * The reply is ignored and failures pass silently, so the buttons show local state whether or
     * not the server recorded the change.
     */
    private void sendPushStatus(String live_status){
        HttpManager.getInstance().create(ApiService.class)
                .sendTeacherPushStatus(liveId,live_status)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object result) {

                    }
                });
    }

    @OnClick({R.id.switch_camera_imv,R.id.start_push_button,R.id.stop_push_button,R.id.close_push_imv})
    void onClicks(View view){
        switch (view.getId()){
            case R.id.switch_camera_imv:
                switchCamera();
                break;
            case R.id.start_push_button:
                startPush();
                break;
            case R.id.stop_push_button:
                stopPush();
                break;
            case R.id.close_push_imv:
                showExit();
                break;
        }
    }

    @Override
    protected void onKeyBack() {
        // The back key goes through the same confirmation dialog as the close icon instead of
        // leaving at once.
        showExit();
    }

    public void showExit() {

        // The dialog cannot be dismissed by tapping outside it. Only the confirm button finishes
        // the activity, and that leads to onDestroy stopping the push.
        new AlertDialog(CameraPushActivity.this).builder().setCancelable(false).setMsg("您确定要退出吗？").setNegativeButton("取消", new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setPositiveButton("确定", new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();

    }

    private void initCommentRecycler(){
        // The reverse layout puts index 0, the newest comment, at the bottom. "Load more" at the
        // top end then asks for older comments.
        LinearLayoutManager commentLayoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,true);
        commentListView.setLayoutManager(commentLayoutManager);
        commentListView.setPullRefreshEnabled(false);
        commentListView.setLoadingMoreEnabled(true);
        commentAdapter = new LiveCommentListAdapter(this,commentList,R.layout.item_live_comment_layout);
        commentListView.setAdapter(commentAdapter);

        commentListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Sends the cid of the oldest comment in the list, or "" when the list is empty.
                getOldCommentData(commentList.size()>0?commentList.get(commentList.size()-1).getCid():"");//旧数据
            }
        });
    }
    /**
     * 聊天新数据
     */
    private void getNewCommentData(String lastId){
        HttpManager.getInstance().create(ApiService.class)
                .getLiveCommentNewList(liveId,lastId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveCommentListBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        commentListView.loadMoreComplete();
                        commentListView.refreshComplete();

                    }

                    @Override
                    public void onNext(LiveCommentListBean result) {
                        // The loading indicators are cleared on every outcome, including an empty
                        // result, so the list never stays in a loading state.
                        commentListView.loadMoreComplete();
                        commentListView.refreshComplete();
                        if(result == null || result.getData()==null ||result.getData().size()==0)
                            return;

                        // The first batch fills the empty list as it is. Later batches are checked
                        // against the current newest comment.
                        if(commentList.size()==0){
                            commentList.addAll(result.getData());
                            commentAdapter.notifyDataSetChanged();
                        }else{
                            // Cids must parse as longs. A batch is added at index 0 only when its
                            // first cid is numerically larger than the current head. For example,
                            // a head of "120" and a batch starting with "125" is added, while a
                            // batch starting with "120" is dropped.
                            if(Long.parseLong(result.getData().get(0).getCid())>Long.parseLong(commentList.get(0).getCid())){
                                commentList.addAll(0,result.getData());
                                commentAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                });
    }

    /**
     * 聊天旧数据
     */
    private void getOldCommentData(String lastId){
        HttpManager.getInstance().create(ApiService.class)
                .getLiveCommentOldList(liveId,lastId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveCommentListBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        commentListView.refreshComplete();
                        commentListView.loadMoreComplete();

                    }

                    @Override
                    public void onNext(LiveCommentListBean result) {
                        if(result == null || result.getData() == null || result.getData().size() == 0){
                        }else {
                            // Older comments are added at the end of the list, which the reversed
                            // layout shows at the top.
                            commentList.addAll(result.getData());
                            commentAdapter.notifyDataSetChanged();
                        }
                        commentListView.refreshComplete();
                        commentListView.loadMoreComplete();
                    }
                });
    }
}
