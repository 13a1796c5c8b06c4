/*
 * Plays one live session as either a real-time stream or a recorded replay, alongside a polled
 * comment feed, a goods strip, praise, sharing and picture-in-picture. startAction takes the id
 * from a deep-link query parameter or the "live_id" extra and sets up the comment list. It then
 * requests the detail and goods and starts a background loop that every ten seconds sends the
 * play-time log and asks for newer comments. When a detail response arrives, setBaseData chooses
 * mPlayURL and isBackPlay, and initialize builds and starts a TXVodPlayer for replays or a
 * V2TXLivePlayerImpl for live streams. Shared flags tie the callbacks together: isLoadFinish gates
 * pause and resume, mIsPlaying guards the stop calls, and isOperationStop decides whether onPause
 * pauses and whether a stopped stream shows empty_view.
 */
package com.app.meiyuan.mvp.framework.ui.live;

import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Rational;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.mvp.framework.adapter.LiveCommentListAdapter;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.bean.BadgeLiveDetailBean;
import com.app.meiyuan.mvp.framework.bean.LiveCommentItem;
import com.app.meiyuan.mvp.framework.bean.LiveCommentListBean;
import com.app.meiyuan.mvp.framework.bean.LiveDataItem;
import com.app.meiyuan.mvp.framework.bean.LiveDetailBean;
import com.app.meiyuan.mvp.framework.bean.LiveGoodsItemData;
import com.app.meiyuan.mvp.framework.bean.LiveGoodsListBean;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.pojo.UserInfoData;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.ui.publish.FufeiWorkSubmitActivity;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.SafeHijackedUtils;
import com.app.meiyuan.util.SoftHideKeyBoardUtil;
import com.app.meiyuan.util.SoftKeyboardStateHelper;
import com.app.meiyuan.widgets.FloatEffectView;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LivePlayerActivity extends BaseActivity {
    @BindView(R.id.liveplayer_rl_root)
    ViewGroup liveplayer_rl_root;
    @BindView(R.id.live_pager_info_view)
    View live_pager_info_view;
    @BindView(R.id.live_goods_imv)
    View live_goods_imv;
    @BindView(R.id.live_comment_input_edt)
    EditText live_comment_input_edt;
    @BindView(R.id.live_comment_input_view)
    View live_comment_input_view;
    @BindView(R.id.add_teacher_imv)
    View add_teacher_imv;
    @BindView(R.id.add_correct_imv)
    ImageView add_correct_imv;
    @BindView(R.id.live_teacher_name_tv)
    TextView live_teacher_name_tv;
    @BindView(R.id.live_praise_tv)
    TextView live_praise_tv;
    @BindView(R.id.live_praise_imv)
    ImageView live_praise_imv;
    @BindView(R.id.live_theme_tv)
    TextView live_theme_tv;
    @BindView(R.id.live_teacher_photo_imv)
    ImageView live_teacher_photo_imv;
    @BindView(R.id.live_comment_list_view)
    XRecyclerView commentListView;
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.superplayer_tv_duration)
    TextView    superplayer_tv_duration;
    @BindView(R.id.superplayer_tv_current)
    TextView    superplayer_tv_current;
    @BindView(R.id.seekBar)
    SeekBar     seekBar;
    /**
     * Wraps commentList itself, so every change to that list is followed by notifyDataSetChanged;
     * it is created in initCommentRecycler before any comment request is made.
     */
    LiveCommentListAdapter commentAdapter;

    /**
     * Id of the session on screen; onNewIntent replaces it, and getNewCommentData compares its
     * captured id against this field to drop responses for an earlier session.
     */
    String       liveId;
    @BindView(R.id.bottom_time_view)
    View    bottom_time_view;
    @BindView(R.id.effect_view)
    FloatEffectView effect_view;
    int width  = 0;
    int height = 0;
    /**
     * Seeded from fabulous_num in setBaseData (0 when that text is not a number) and then raised
     * locally on each praise tap, without waiting for the server.
     */
    long   praiseNum = 0;
    /**
     * Chosen by setBaseData from the detail; when no branch there matches, it keeps whatever value
     * it held before.
     */
    String mPlayURL;
    /**
     * Loop condition of the polling thread started by startThread; onDestroy sets it, and the loop
     * stops after its current ten-second sleep.
     */
    boolean            isExit          = false;
    /**
     * True when the session is a recorded replay played by mVodPlayer, false for a live stream on
     * mLivePlayer; pause, resume, start and tap handling all branch on it.
     */
    boolean            isBackPlay      = false;
    /**
     * Both values are in seconds, converted from the millisecond progress events; the seek bar
     * handler scales mDuration to turn a thumb position back into a time.
     */
    long     mProgress;
    long    mDuration;
    /**
     * Set only by initialize, after a player has been built and started, and never cleared here;
     * until then taps, pausePlay and resumePlay return early.
     */
    boolean isLoadFinish =false;
    /**
     * True while the user drags the seek bar, so updateVideoProgress does not pull the thumb away
     * from the finger.
     */
    private boolean mIsChangingSeekBarProgress;
    /**
     * Mirrors the last onPictureInPictureModeChanged call; enterPiPMode does nothing while it is
     * true.
     */
    boolean isPipMode =false;
    /**
     * Inflated anew on each entry into picture-in-picture and removed from the root when the mode
     * ends.
     */
    View pipView;
    @BindView(R.id.share_live_imv)
    View share_live_imv;
    /**
     * Copied from the detail in setBaseData; when it is null the share button is hidden and the
     * share tap does nothing.
     */
    public BadgeLiveDetailBean.DataBean.ShareInfoBean share_info;
    @BindView(R.id.reply_connect_tv)
    View reply_connect_tv;
    private TXVodPlayer mVodPlayer;
    @BindView(R.id.item_show_goods_view)
    View          item_show_goods_view;
    @BindView(R.id.item_goods_icon_imv)
    ImageView     item_goods_icon_imv;
    @BindView(R.id.item_goods_title_tv)
    TextView      item_goods_title_tv;
    @BindView(R.id.item_goods_price_tv)
    TextView      item_goods_price_tv;
    /**
     * Set only when the goods response is non-empty; the goods icon and the goods strip, which
     * open dialogs from this list, are shown only in that case.
     */
    List<LiveGoodsItemData>   itemGoodsData;
    private PictureInPictureParams.Builder mPictureInPictureParamsBuilder;
    private static final int COMMENT_MSG = 1;
    /**
     * Held newest first: index 0 has the newest cid, new comments are inserted at the front and
     * older pages are appended at the end. The layout manager is reversed, so index 0 is drawn at
     * the bottom.
     */
    private List<LiveCommentItem> commentList = new ArrayList<>();
    V2TXLivePlayerImpl mLivePlayer;

    @BindView(R.id.player_or_pause_imv)
    ImageView player_or_pause_imv;
    @BindView(R.id.switch_orientation_imv)
    ImageView switch_orientation_imv;
    /**
     * Constructed on the main thread with no Looper argument, so handleMessage runs on the main
     * thread even though startThread sends the messages from a worker thread.
     */
    private Handler commentControl = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == COMMENT_MSG) {
                //发送日志到服务器
                postLiveTimeLog();
                // Passes the newest cid so only newer comments come back, or an empty string when
                // nothing is held yet.
                getNewCommentData(commentList.size() > 0 ? commentList.get(0).getCid() : "",liveId);
            }
        }
    };
    /**
     * Main render target for both players; destroy_2 sets it to null, after which late detail
     * responses return early.
     */
    TXCloudVideoView mVideoView;
    LiveDataItem liveInfo;
    protected InputMethodManager imm;
    /**
     * Computed in startAction from the device feature and API level N or later; the close button
     * and back press clear it so leaving the screen does not shrink it into picture-in-picture.
     */
    boolean isSupportPipMode = false;
    /**
     * Set just before opening the correction screen or the teacher profile, so the next onPause
     * tries picture-in-picture instead of pausing; onPause clears it.
     */
    boolean jumpCorrect =false;
    String TAG = "TAGTAGTAGTAG";

    /**
     * Opens the player with the id in the "live_id" extra, then posts a SafeHijackedUtils onResume
     * call one second later on a Handler bound to the caller's thread.
     */
    public static void startLivePlayer(Context context, String liveId) {
        Intent intent = new Intent(context, LivePlayerActivity.class);
        intent.putExtra("live_id", liveId);
        context.startActivity(intent);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SafeHijackedUtils.getInstance().onResume();
            }
        }, 1 * 1000);
    }

    @Override
    protected void onUserLeaveHint() {
        // Called when the user leaves through a system action such as Home, which is the main
        // trigger for picture-in-picture.
        super.onUserLeaveHint();
        //检测画中画模式
        enterPiPMode();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent!=null){
            liveId =intent.getStringExtra("live_id");
            getLiveDetailData(liveId);
            getGoods();
            commentList.clear();
            commentAdapter.notifyDataSetChanged();
        }

    }
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode,
                                              Configuration newConfig) {
        // On entry, a separate layout sized from the new configuration's dp width and height is
        // placed over the root, and whichever player exists, checked in the order VOD then live,
        // is told to render into it. On exit the overlay is removed and rendering returns to
        // mVideoView.
        if (isInPictureInPictureMode) {
            isPipMode =true;
            pipView = LayoutInflater.from(LivePlayerActivity.this).inflate(R.layout.live_pip_video_layout, null);
            TXCloudVideoView pipVideoView = (TXCloudVideoView) pipView.findViewById(R.id.pip_video_view);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppUtils.ScreenUtil.dp2px(newConfig.screenWidthDp), AppUtils.ScreenUtil.dp2px(newConfig.screenHeightDp));
            pipView.setLayoutParams(layoutParams);
            liveplayer_rl_root.addView(pipView);

            if (mVodPlayer != null) {
                mVodPlayer.setPlayerView(pipVideoView);
            } else if (mLivePlayer != null) {
                mLivePlayer.setRenderView(pipVideoView);
            }
            int count = pipVideoView.getChildCount();
            // Re-centres the first child of the picture-in-picture video view; the cast needs that
            // child's layout params to be FrameLayout.LayoutParams.
            View view = pipVideoView.getChildAt(0);
            if (view != null && view instanceof View){
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
                lp.gravity= Gravity.CENTER;
            }
            // The info overlay is hidden because the small window shows only video; the exit
            // branch makes it visible again.
            live_pager_info_view.setVisibility(View.GONE);
        } else {
            isPipMode =false;
            if (pipView!=null)
                liveplayer_rl_root.removeView(pipView);

            if (mVodPlayer != null) {
                mVodPlayer.setPlayerView(mVideoView);
            } else if (mLivePlayer != null) {
                mLivePlayer.setRenderView(mVideoView);
            }

            live_pager_info_view.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Returns early when already in picture-in-picture, when the device does not support it, or
     * when no player exists yet. The request itself is sent only on API O or later, because
     * PictureInPictureParams needs that level.
     */
    private void enterPiPMode() {
        if(isPipMode){
            return;
        }
        if(!isSupportPipMode){
            return;
        }

        if(mLivePlayer == null && mVodPlayer == null){
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 进入PIP模式前，清除不必要的弹窗
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            // Open dialogs are dismissed first, so the small window does not show them on top of
            // the video.
            for (Fragment fragment : fragments) {
                if (fragment instanceof DialogFragment) {
                    ((DialogFragment) fragment).dismiss();
                }
            }

            // The builder is created on the first request and reused on later ones.
            if(mPictureInPictureParamsBuilder == null)
                mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
            Rational aspectRatio;
            // Portrait uses width:height and other orientations height:width, each divided by 6
            // with integer division; a 1080x2340 portrait screen gives 180:390. The platform
            // rejects ratios more extreme than about 2.39:1 in either direction.
            if(getRequestedOrientation()== ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                aspectRatio =	new Rational(AppUtils.ScreenUtil.getScreenWidth(this)/6, AppUtils.ScreenUtil.getScreenHeight(this)/6);
            else
                aspectRatio =	new Rational(AppUtils.ScreenUtil.getScreenHeight(this)/6, AppUtils.ScreenUtil.getScreenWidth(this)/6);
            mPictureInPictureParamsBuilder.setAspectRatio(aspectRatio);
            enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_live_player;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        // Requires both the picture-in-picture system feature and API N or later.
        isSupportPipMode = getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        // A deep link carries the id in the "showliveid" query parameter and requires login;
        // without it the app goes to login, finishes this screen and ends the process.
        if (getIntent().getData() != null) {
            liveId = getIntent().getData().getQueryParameter("showliveid");

            if (!AccountManager.getInstance().isLogin()) {
                AccountManager.getInstance().gotoLogin(this);
                finish();
                System.exit(0);
            }
        } else {
            liveId = getIntent().getStringExtra("live_id");
        }
        live_pager_info_view.setVisibility(View.VISIBLE);
        // The orientation button's selected state stands for landscape; the orientation tap
        // handler relies on it.
        if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            switch_orientation_imv.setSelected(true);
        }else{
            switch_orientation_imv.setSelected(false);
        }
        mVideoView = (TXCloudVideoView) findViewById(R.id.liveplayer_video_view);
        // Keeps the screen on while this window is visible, so playback is not interrupted by the
        // display timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The recycler is set up before startThread because the first poll message is sent at
        // once, and its handler calls getNewCommentData, which uses commentAdapter and
        // commentListView.
        initCommentRecycler();
        getLiveDetailData(liveId);
        getGoods();
        initSoftKey();
        startThread();
        ((SurfaceView) findViewById(R.id.empty_surface)).getHolder()
                .addCallback(new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceCreated(SurfaceHolder holder) {

                    }

                    @Override
                    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder holder) {
                        // When the placeholder surface is destroyed while in picture-in-picture,
                        // playback is stopped, the video view is released and the process exits.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode()){
                            destroy_2();
                            System.exit(0);
                        }
                    }
                });
        width = AppUtils.ScreenUtil.getScreenWidth(LivePlayerActivity.this);
        height = AppUtils.ScreenUtil.getScreenHeight(LivePlayerActivity.this);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Runs on every successful detail response, including reconnects and new intents: the header
     * is filled first because setBaseData decides mPlayURL and isBackPlay, which initialize needs.
     */
    private void setData() {
        setBaseData();

        initialize();
    }

    /**
     * On error the reconnect guard is cleared and empty_view is shown. On success, a response with
     * null data shows a toast and finishes; otherwise setData fills the screen and starts
     * playback.
     */
    private void getLiveDetailData(String liveId) {
        HttpManager.getInstance().create(ApiService.class).getLiveDetailInfo(liveId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LiveDetailBean>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onError(Throwable e) {
                isReplyConnect = false;
                empty_view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(LiveDetailBean liveDetailBean) {
                // destroy_2 may already have cleared the video view when a late response arrives;
                // using it afterwards would fail.
                if (mVideoView == null)
                    return;
                liveInfo = liveDetailBean.getData();
                if (liveInfo != null)
                    mVideoView.setTag(TextUtils.equals(liveInfo.playback_type, "2"));

                if (liveInfo == null) {
                    AppUtils.ToastUtil.showToast(LivePlayerActivity.this, "播放失败");
                    finish();

                } else {
                    setData();
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private void initSoftKey() {
        // Keyboard open and close events from SoftKeyboardStateHelper show or hide the comment
        // input bar, so the bar follows the keyboard.
        SoftHideKeyBoardUtil.assistActivity(this);
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(liveplayer_rl_root);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                switchBottomInput(true);
            }

            @Override
            public void onSoftKeyboardClosed() {
                switchBottomInput(false);
            }
        });
    }

    /**
     * Shows the keyboard for the given field, or hides it using the field's window token.
     */
    protected void hideOrShowSoftInput(boolean isShow, EditText editText) {
        if (isShow) {
            imm.showSoftInput(editText, 0);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 切换输入界面
     *
     * @param isShow
     */
    private void switchBottomInput(boolean isShow) {
        if (isShow) {
            live_comment_input_view.setVisibility(View.VISIBLE);
        } else {
            live_comment_input_view.setVisibility(View.GONE);
        }
    }

    /**
     * A plain worker thread sends COMMENT_MSG right away and then every ten seconds until isExit
     * is set. An interrupted sleep is only printed, and the loop goes on.
     */
    private void startThread() {
        new Thread() {
            @Override
            public void run() {
                while (!isExit) {

                    commentControl.sendEmptyMessage(COMMENT_MSG);
                    try {
                        Thread.sleep(10 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
                super.run();
            }
        }.start();
    }


    private void initCommentRecycler() {

        // The comment list takes half the screen width in landscape and seven eighths in portrait;
        // a 1080 px wide portrait screen gives 945 px.
        if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            commentListView.getLayoutParams().width = AppUtils.ScreenUtil.getScreenWidth(this)/2;
        }else {
            commentListView.getLayoutParams().width = AppUtils.ScreenUtil.getScreenWidth(this)*7/8;
        }
        // The third argument reverses the layout, so index 0, the newest comment, sits at the
        // bottom and scrolling up reveals older ones.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);

        commentListView.setLayoutManager(linearLayoutManager);
        commentListView.setPullRefreshEnabled(false);
        commentListView.setLoadingMoreEnabled(true);
        commentAdapter = new LiveCommentListAdapter(this, commentList, R.layout.item_live_comment_layout);
        commentListView.setAdapter(commentAdapter);
        commentListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Load-more asks for comments older than the last, oldest, entry; with an empty
                // list it passes an empty string.
                getOldCommentData(commentList.size() > 0 ? commentList.get(commentList.size() - 1).getCid() : "");
            }
        });
    }

    @OnClick({R.id.add_teacher_imv, R.id.chat_input_edt, R.id.live_comment_input_send_btn, R.id.close_live_imv, R.id.live_praise_imv, R.id.liveplayer_rl_root,
            R.id.share_live_imv, R.id.live_goods_imv, R.id.reply_connect_tv, R.id.time_pause_view, R.id.item_show_goods_view,
            R.id.live_teacher_photo_imv,R.id.add_correct_imv,R.id.close_item_goods_imv,R.id.switch_orientation_imv})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.close_item_goods_imv:
                item_show_goods_view.setVisibility(View.GONE);
                break;
            case R.id.switch_orientation_imv:
                // Selected means landscape, so the new orientation is requested first and the
                // selected state is flipped afterwards to match.
                if (switch_orientation_imv.isSelected()){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }else{
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

               switch_orientation_imv.setSelected(!switch_orientation_imv.isSelected());
                break;
            case R.id.add_correct_imv:
                // Marks the following onPause as an in-app jump, so playback moves into
                // picture-in-picture instead of pausing.
                jumpCorrect =true;
                // setBaseData shows this button only when teacher_info is non-null.
                UserInfoData userInfoData = liveInfo.teacher_info;
                Intent  intent = new Intent(this, FufeiWorkSubmitActivity.class);
                intent.putExtra("teacher_id",userInfoData.getUid());
                intent.putExtra("teacher_name",userInfoData.getSname());
                intent.putExtra("teacher_v",userInfoData.getUkind());
                intent.putExtra("teacher_red",userInfoData.getFeatureflag());
                intent.putExtra("teacher_avater",userInfoData.getAvatar());
                // The fee is turned into a double and truncated to an int, so 12.9 becomes 12; 0
                // is sent when there is no correct_data.
                if (userInfoData.correct_data!=null)
                intent.putExtra("correct_fee",Double.valueOf(userInfoData.correct_data.getCorrect_fee()).intValue());
                else
               intent.putExtra("correct_fee",0);

                if (userInfoData.correct_data!=null) {
                    intent.putExtra("issketch",userInfoData.correct_data.getIssketch());
                    intent.putExtra("isdrawing",userInfoData.correct_data.getIsdrawing());
                    intent.putExtra("iscolor",userInfoData.correct_data.getIscolor());
                    intent.putExtra("isdesign",userInfoData.correct_data.getIsdesign());
                }
                startActivity(intent);
                break;
            case R.id.item_show_goods_view:
                // Opens the pay dialog for the first goods item; the strip is shown only after
                // showItemGoods received a non-empty list.
                new LivePayGoodsDialogFragment().setInitGoodsList(liveId,itemGoodsData.get(0)).show(getSupportFragmentManager(),"popup");
                break;
            case R.id.time_pause_view:
                // Selected on player_or_pause_imv means playing (updatePlayerState sets it for
                // "PLAYING"), so the tap pauses in that state and resumes otherwise; live streams
                // ignore it.
                if(!isLoadFinish)return;
                if(isBackPlay){
                    if(player_or_pause_imv.isSelected()){
                        pausePlay();
                    }else {
                        resumePlay();
                    }
                }
                break;
            case R.id.chat_input_edt:
                switchBottomInput(true);
                // The input bar is shown before the keyboard opens, so the field exists on screen
                // when it gets focus.
                live_comment_input_edt.requestFocus();
                hideOrShowSoftInput(true, live_comment_input_edt);
                break;
            case R.id.live_teacher_photo_imv:
                if (!isLoadFinish)
                    return;
            jumpCorrect =true;

                NavigateUtil.gotoUserInfo(this,liveInfo.getUid(),false);
                break;
            case R.id.live_goods_imv:
                // The full goods list is passed; the icon is visible only when that list was set
                // non-empty.
                new LiveGoodsDialogFragment().setInitGoodsList(liveId,itemGoodsData).show(getSupportFragmentManager(),"popup");
                break;
            case R.id.live_comment_input_send_btn:
                sendComment();
                break;
            case R.id.share_live_imv:
                if (share_info != null) {
                    // Marks the coming pause as operation-driven, so onPause keeps playback
                    // running and a live stop status does not bring up empty_view; onResume clears
                    // the flag.
                    isOperationStop =true;
                    ShareUtils.getInstance().share(this, share_info.getTitle(), share_info.getDesc(),
                            "", share_info.getShare_url(), share_info.getImg(), false, new ShareUtils.ShareCommonResultListener() {
                        @Override
                        public void onShareListener(String shareResult) {

                        }
                    });
                }
                break;
            case R.id.close_live_imv:
                // Disables picture-in-picture before finishing, so closing does not turn into a
                // floating window.
                isSupportPipMode =false;
                finish();
                break;
            case R.id.add_teacher_imv:
                if (!isLoadFinish)
                    return;
                new LiveAddWeixinDialogFragment().setWxContentURL(liveInfo.getWx_thumb_url()).setWxNumber(liveInfo.getWx_num())
                        .show(getSupportFragmentManager(), "popup");
                break;
            case R.id.live_praise_imv:
                    // Plays the float effect and raises the shown count at once; putPraise sends
                    // the praise without checking its result.
                    effect_view.onClick(effect_view);
                    live_praise_tv.setText("" + (++praiseNum));
                    putPraise();

                live_praise_imv.setSelected(true);
                break;
            case R.id.reply_connect_tv:
                // This single-flight guard is reset by a live Stopped status or a failed detail
                // request. Reloading the detail rebuilds the player.
                if (isReplyConnect)
                    return;
                isReplyConnect = true;
                getLiveDetailData(liveId);
                break;
            case R.id.liveplayer_rl_root:
                // For replays, a tap on the video toggles pause; for live streams it shows or
                // hides the info overlay.
                if(!isLoadFinish)return;
                if (isBackPlay) {
                    if(player_or_pause_imv.isSelected()){
                        pausePlay();
                    }else {
                        resumePlay();
                    }
                }else {
                    if (live_pager_info_view.getVisibility() == View.VISIBLE) {
                        live_pager_info_view.setVisibility(View.GONE);
                    } else {
                        live_pager_info_view.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    private void sendComment() {
        // Content is trimmed first, so input made only of spaces counts as empty and is refused
        // with a toast.
        final String commentContent = live_comment_input_edt.getText().toString().trim();
        if(TextUtils.isEmpty(commentContent)){
            AppUtils.ToastUtil.showToast(this,"发送内容不能为空");
            return;
        }
        HttpManager.getInstance().create(ApiService.class).sendCommentContent(liveId,commentContent).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseObject>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onError(Throwable e) {
                AppUtils.ToastUtil.showToast(LivePlayerActivity.this,"发送失败");
            }

            @Override
            public void onNext(BaseObject baseObject) {
                // errno 1 goes to ErrorResponseHandler; any other response, including null, counts
                // as sent, so the field is cleared and newer comments are fetched to show the new
                // one.
                if(baseObject!=null&&baseObject.errno==1){
                    ErrorResponseHandler.handleError(baseObject.errno,baseObject.msg);
                }else{
                    AppUtils.ToastUtil.showToast(LivePlayerActivity.this,"发送成功");
                    live_comment_input_edt.setText("");

                    getNewCommentData(commentList.size() > 0 ? commentList.get(0).getCid() : "",liveId);
                }
                // The keyboard is hidden after any response, but not after a network error.
                hideOrShowSoftInput(false,live_comment_input_edt);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * The id is passed as a parameter and captured, so a response can be checked against the id
     * still on screen when it arrives.
     */
    private void getNewCommentData(String last_id,final String liveid) {
        HttpManager.getInstance().create(ApiService.class).getLiveCommentNewList(liveid, last_id).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LiveCommentListBean>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onError(Throwable e) {
                commentListView.loadMoreComplete();
                commentListView.refreshComplete();
            }

            @Override
            public void onNext(LiveCommentListBean liveCommentListBean) {
                // The list's loading state is cleared before the stale check, so it never stays in
                // a loading state.
                commentListView.loadMoreComplete();
                commentListView.refreshComplete();
                if(!TextUtils.equals(liveid,liveId)){
                    return;
                }
                if (liveCommentListBean == null || liveCommentListBean.getData() == null || liveCommentListBean.getData().size() == 0)
                    return;
                // An empty list takes the whole page. Otherwise the page is put in front only when
                // its first cid is numerically larger than the held newest: with "105" held, a
                // page starting at "108" is added, and one starting at "105" is ignored. cids must
                // be numeric strings for Long.parseLong.
                if (commentList.size() == 0) {
                    commentList.addAll(liveCommentListBean.getData());
                    commentAdapter.notifyDataSetChanged();
                } else if (Long.parseLong(liveCommentListBean.getData().get(0).getCid()) > Long.parseLong(commentList.get(0).getCid())) {
                    commentList.addAll(0, liveCommentListBean.getData());
                    commentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Sent on each ten-second poll; every callback is empty, so failures are ignored.
     */
    private void postLiveTimeLog() {
        HttpManager.getInstance().create(ApiService.class).livePlayTimeLog(liveId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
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
            public void onNext(Object o) {

            }
        });
    }


    /**
     * Older comments are appended after the oldest held entry; empty or null pages add nothing,
     * but the list's loading state is still cleared.
     */
    private void getOldCommentData(String last_id) {
        HttpManager.getInstance().create(ApiService.class).getLiveCommentOldList(liveId, last_id).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LiveCommentListBean>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onError(final Throwable e) {
                commentListView.refreshComplete();
                commentListView.loadMoreComplete();
            }

            @Override
            public void onNext(LiveCommentListBean liveCommentListBean) {
                if (liveCommentListBean == null || liveCommentListBean.getData() == null || liveCommentListBean.getData().size() == 0) {
                } else {
                    commentList.addAll(liveCommentListBean.getData());
                    commentAdapter.notifyDataSetChanged();
                }
                commentListView.refreshComplete();
                commentListView.loadMoreComplete();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private void getGoods() {
        HttpManager.getInstance().create(ApiService.class).getLiveGoodsList(liveId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LiveGoodsListBean>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onError(Throwable e) {
                live_goods_imv.setVisibility(View.GONE);
            }

            @Override
            public void onNext(LiveGoodsListBean liveGoodsListBean) {
                // A non-empty list shows the goods icon, stores the list and offers its first item
                // in the strip; an empty list hides both. An error hides only the icon.
                if (liveGoodsListBean != null && liveGoodsListBean.getData() != null && liveGoodsListBean.getData().size() > 0) {
                    live_goods_imv.setVisibility(View.VISIBLE);
                    itemGoodsData = liveGoodsListBean.getData();
                    showItemGoods(itemGoodsData.get(0));
                } else {
                    live_goods_imv.setVisibility(View.GONE);
                    item_show_goods_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private void showItemGoods(LiveGoodsItemData itemGoodsData) {
        // The goods strip is shown only in portrait; other orientations leave it as it is.
        if(itemGoodsData == null || getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ){
            return;
        }
        item_goods_title_tv.setText(itemGoodsData.getTitle());
        // The sale price is shown after a "¥" prefix, as the server sends it.
        item_goods_price_tv.setText("¥"+itemGoodsData.getSale_price());
        Glide.with(this).load(itemGoodsData.getGoods_thumb_url()).into(item_goods_icon_imv);

        item_show_goods_view.setVisibility(View.VISIBLE);
    }


    private void setBaseData() {
        Glide.with(this).load(liveInfo.getAvatar()).into(live_teacher_photo_imv);

        live_theme_tv.setText("" + liveInfo.getShowlive_title());
        try {
            // A missing or non-numeric count falls back to 0 rather than failing the screen.
            praiseNum = Long.parseLong(liveInfo.fabulous_num);
        } catch (Exception e) {
            praiseNum = 0;
        }
        live_praise_tv.setText("" + praiseNum);
        live_teacher_name_tv.setText(liveInfo.getSname());
        if (TextUtils.isEmpty(liveInfo.getWx_num())) {
            add_teacher_imv.setVisibility(View.GONE);
        } else {
            add_teacher_imv.setVisibility(View.VISIBLE);
        }
        if (liveInfo.teacher_info == null) {
            add_correct_imv.setVisibility(View.GONE);
        } else {
            add_correct_imv.setVisibility(View.VISIBLE);
        }
        share_info = liveInfo.share_info;
        if (share_info != null) {
            share_live_imv.setVisibility(View.VISIBLE);
        } else {
            share_live_imv.setVisibility(View.GONE);
        }

        // Status "2" is live, preferring the rtmp URL over the flv one; status "3" is a replay,
        // preferring HLS over mp4. Any other status, or a missing URL, leaves mPlayURL and
        // isBackPlay as they were.
        if (TextUtils.equals("2", liveInfo.getShowlive_status())) {
            if (!TextUtils.isEmpty(liveInfo.getShowlive_display_rtmpurl())) {
                mPlayURL = liveInfo.getShowlive_display_rtmpurl();
            } else if (!TextUtils.isEmpty(liveInfo.getShowlive_display_flvurl())) {
                mPlayURL = liveInfo.getShowlive_display_flvurl();
            }
            isBackPlay = false;
        } else if (TextUtils.equals("3", liveInfo.getShowlive_status())) {
            if(liveInfo.getVideo_info()!=null){
                if(liveInfo.getVideo_info().getHls_info()!=null){
                    mPlayURL = liveInfo.getVideo_info().getHls_info().getVideo_url();
                    isBackPlay = true;
                }else if(liveInfo.getVideo_info().getMp4_info()!=null){
                    mPlayURL = liveInfo.getVideo_info().getMp4_info().getVideo_url();
                    isBackPlay = true;
                }
            }
        }
        // For playback_type "2" the video takes the full screen width with a 750:422 shape, so a
        // 1080 px screen gives 1080*422/750 = 607 px of height. In portrait it starts a quarter of
        // the screen height from the top, and only this type offers the orientation switch.
        if (TextUtils.equals("2", liveInfo.playback_type)) {
            mVideoView.getLayoutParams().width = AppUtils.ScreenUtil.getScreenWidth(this);
            mVideoView.getLayoutParams().height =AppUtils.ScreenUtil.getScreenWidth(this)*422/750;
            if(getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
                layoutParams.setMargins(0,AppUtils.ScreenUtil.getScreenHeight(this)/4,0,0);
            }
            switch_orientation_imv.setVisibility(View.VISIBLE);
        }else{
            switch_orientation_imv.setVisibility(View.GONE);
        }


    }

    /**
     * Sends the praise in the background; the result and errors are ignored because the count was
     * already raised locally.
     */
    private void putPraise() {
        HttpManager.getInstance().create(ApiService.class).putLivePraise(liveId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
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
            public void onNext(Object o) {

            }
        });
    }

    private void initialize() {
        initPlayView();
        startPlay();
        // Set last, so pausePlay and resumePlay stay no-ops until a player exists and has been
        // started.
        isLoadFinish = true;
    }

    private void initVodPlayer(Context context) {
        // Replays show the play/pause button and the time bar, which initLivePlayer hides for live
        // streams.
        player_or_pause_imv.setVisibility(View.VISIBLE);
        bottom_time_view.setVisibility(View.VISIBLE);
        mVodPlayer = new TXVodPlayer(context);
        TXVodPlayConfig playConfig = new TXVodPlayConfig();
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir != null) {
            // Caching goes to a "txcache" folder under the app's external files directory only
            // when that directory exists; otherwise the player keeps its default.
            playConfig.setCacheFolderPath(externalFilesDir.getPath() + "/txcache");
        }
        // 最多缓存4个
        playConfig.setMaxCacheItems(4);
        mVodPlayer.setConfig(playConfig);
        // playback_type "2" keeps the video's own proportions inside the fixed-height view; other
        // types fill the screen.
        if (TextUtils.equals("2", liveInfo.playback_type)) {
            mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        } else {
            mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        }
        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                    int progressMs = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
                    int durationMs = bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
                    // Progress events come in milliseconds and are passed on in whole seconds.
                    updateVideoProgress(progressMs / 1000, durationMs / 1000);
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        });
        mVodPlayer.setPlayerView(mVideoView);
        mVodPlayer.enableHardwareDecode(true);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mIsChangingSeekBarProgress = true;
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mIsChangingSeekBarProgress = false;
                int progress = seekBar.getProgress();
                int max = seekBar.getMax();
                if (progress >= 0 && progress <= max) {
                    // Maps the thumb back to seconds; with mDuration 600 s and progress 250 of max
                    // 1000 this seeks to 150 s.
                    int time = (int) (mDuration * ((float) progress / max));
                    mVodPlayer.seek(time);
                }
            }
        });
    }

    private void initLivePlayer(Context context) {
        // Live streams have no seek or pause controls, so the button and the time bar are hidden.
        player_or_pause_imv.setVisibility(View.GONE);
        bottom_time_view.setVisibility(View.GONE);
        mLivePlayer =new V2TXLivePlayerImpl(context);
        mLivePlayer = new V2TXLivePlayerImpl(this);
        mLivePlayer.setRenderView(mVideoView);
        mLivePlayer.setObserver(new MyPlayerObserver());
        // 设置画面填充模式
        mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit);
        // 设置最小缓冲，最大缓冲，1秒用来抗抖动
        mLivePlayer.setCacheParams(1, 1);
    }

    private void initPlayView() {
        // Clears the previous render surface and stops any current playback before a new player is
        // built, because this runs again on each reconnect or new intent.
        mVideoView.removeVideoView();
        // 显示/隐藏 播放LOG
        mVideoView.showLog(false);
        stopPlay();
        if (isBackPlay) {
            initVodPlayer(this);
        } else {
            initLivePlayer(this);
        }
    }

    private void initRTMPURL() {}

    @Override
    public void onBackPressed() {
        // Disables picture-in-picture and stops playback before the default back handling finishes
        // the activity.
        isSupportPipMode =false;
        stopPlay();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the polling loop, marks the stop as operation-driven so a live stop status does
        // not show empty_view, then stops playback and releases the video view.
        isExit = true;
        isOperationStop =true;
        destroy_2();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumePlay does nothing until loading has finished; isOperationStop is cleared
        // afterwards so the next onPause may pause again.
        resumePlay();
        isOperationStop = false;
    }
    boolean isOperationStop =false;
    @Override
    protected void onPause() {
        // Three paths: after an in-app jump it tries picture-in-picture; on API N or later outside
        // picture-in-picture, and on older APIs, it pauses once, with isOperationStop guarding
        // against a repeat. Inside picture-in-picture playback keeps running.
        if(jumpCorrect){
            enterPiPMode();
            jumpCorrect = false;
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            if(!isInPictureInPictureMode()){
                //没有进入画中画
                if(!isOperationStop){
                    isOperationStop = true;
                    pausePlay();
                }
            }
        }else{
            if(!isOperationStop) {
                isOperationStop = true;
                pausePlay();
            }

        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Set by a successful live start and by updatePlayerState("PLAYING"); cleared by the stop
     * methods, which return early while it is false.
     */
    boolean mIsPlaying =false;
    /**
     * Logs errors, warnings and statistics. A Stopped status shows empty_view and frees the
     * reconnect button unless the stop was operation-driven; a Playing status hides empty_view and
     * takes a snapshot, which onSnapshotComplete only logs.
     */
    private class MyPlayerObserver extends  V2TXLivePlayerObserver{

        @Override
        public void onError(V2TXLivePlayer player, final int errorCode, final String errorMsg, Bundle extraInfo) {
            Log.e(TAG, "[Player] onError: player-" + player + " code-"+ errorCode + " msg-" + errorMsg + " info-" + extraInfo);
        }

        @Override
        public void onWarning(V2TXLivePlayer player, int warningCode, String warningMsg, Bundle extraInfo) {
            Log.w(TAG, "[Player] onWarning: player-" + player + " code-"+ warningCode + " msg-" + warningMsg + " info-" + extraInfo);
        }

        @Override
        public void onVideoPlayStatusUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayStatus status, V2TXLiveDef.V2TXLiveStatusChangeReason reason, Bundle extraInfo) {
            Log.i(TAG, "[Player] onVideoPlayStatusUpdate: player-" + player + ", status-" + status + ", reason-" + reason);
            switch (status) {
                case V2TXLivePlayStatusStopped:
                    if(!isOperationStop) {
                        isReplyConnect =false;
                        empty_view.setVisibility(View.VISIBLE);
                    }
                    break;
                case V2TXLivePlayStatusPlaying:
                    player.snapshot();
                    empty_view.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onAudioPlayStatusUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayStatus status, V2TXLiveDef.V2TXLiveStatusChangeReason reason, Bundle extraInfo) {
            Log.i(TAG, "[Player] onAudioPlayStatusUpdate: player-" + player + ", status-" + status + ", reason-" + reason);
        }

        @Override
        public void onPlayoutVolumeUpdate(V2TXLivePlayer player, int volume) {

        }

        @Override
        public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
            Log.i(TAG, "onStatisticsUpdate width="+statistics.width+"     height="+statistics.height);
        }

        @Override
        public void onSnapshotComplete(V2TXLivePlayer player, Bitmap image) {
            int width = image.getWidth();
            int height = image.getHeight();
            Log.i(TAG, "onSnapshotComplete width="+width+"     height="+height);
        }
    }

    boolean isReplyConnect = false;
    private void updatePlayerState(String state) {
        // "PLAYING" hides the button, marks it selected and sets mIsPlaying. Any other state
        // changes the button only for replays and leaves mIsPlaying untouched.
        if (TextUtils.equals(state, "PLAYING")) {
            player_or_pause_imv.setVisibility(View.GONE);
            player_or_pause_imv.setSelected(true);
            mIsPlaying = true;
        } else if (isBackPlay) {
            player_or_pause_imv.setVisibility(View.VISIBLE);
            player_or_pause_imv.setSelected(false);
        }
    }

    public void onPlayStart(int result) {// 返回0表示成功，否则表示错误码
        // Only -2 shows a toast: an unsupported URL prefix from checkPlayURL, or a start call that
        // returned -2. An empty URL (-1) fails silently.
        if (result == -2) {
            Toast.makeText(this, "播放错误", Toast.LENGTH_SHORT).show();
        }
    }

    private void startPlay() {
        if (isBackPlay)
            startVodPlay();
        else
            startLivePlay();
    }

    private void resumePlay() {
        // Does nothing before initialize; live streams resume audio and then video, replays resume
        // the VOD player.
        if(!isLoadFinish)return;
        if (isBackPlay) {
            mVodPlayer.resume();
        } else {
            mLivePlayer.resumeAudio();
            mLivePlayer.resumeVideo();
        }
        updatePlayerState("PLAYING");
    }
    private void pausePlay() {
        // The same load gate as resumePlay, then the playing state is updated so the button shows
        // paused for replays.
        if(!isLoadFinish)return;
        if (isBackPlay) {
            mVodPlayer.pause();
        } else {
            mLivePlayer.pauseAudio();
            mLivePlayer.pauseVideo();
        }
        updatePlayerState("PAUSE");
    }

    private void startVodPlay() {
        if (mVodPlayer != null) {
            // Starts from the beginning with autoplay on and no token; only a 0 result marks the
            // state as playing.
            mVodPlayer.setStartTime(0);
            mVodPlayer.setAutoPlay(true);
            mVodPlayer.setToken(null);
            int result = mVodPlayer.startPlay(mPlayURL);
            if (result == 0)
                updatePlayerState("PLAYING");
        }
    }

    private void startLivePlay() {
        String url = mPlayURL;
        int result = checkPlayURL(url);

        if (result != 0) {
            mIsPlaying = false;
        } else {
            // The observer is set again because stopLivePlay removes it before stopping.
            mLivePlayer.setObserver(new MyPlayerObserver());
            result = mLivePlayer.startPlay(url);
            mIsPlaying = result == 0;
            Log.d("video render", "timetrack start play");
        }
        onPlayStart(result);
    }

    /**
     * Both stop methods check the shared mIsPlaying flag, and stopVodPlay clears it only when a
     * VOD player exists, so at most one of these two calls does any work.
     */
    private void stopPlay() {
        stopVodPlay();
        stopLivePlay();
        updatePlayerState("STOP");
    }

    private void stopLivePlay() {
        if (!mIsPlaying)
            return;
        // The observer is removed before stopping, so status callbacks from this stop do not reach
        // MyPlayerObserver.
        if (mLivePlayer != null) {
            mLivePlayer.setObserver(null);
            mLivePlayer.stopPlay();
        }
        mIsPlaying = false;
    }
    private void stopVodPlay() {
        if (!mIsPlaying)
            return;
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(false);
            mIsPlaying = false;
        }
    }

    private void destroy_2() {
        // Stops playback first, then releases the video view and sets the field to null so later
        // callbacks that check it do nothing.
        stopPlay();

        if (mVideoView != null) {
            mVideoView.onDestroy();
            mVideoView = null;
        }
    }

    private int checkPlayURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("rtmp://") && !url.startsWith("/")) {
            return -2;
        }
        if (url.startsWith("rtmp://")) {
        }
        if ((url.startsWith("http://") || url.startsWith("https://")) && !url.contains(".flv")) {
        }
        return 0;
    }

    /**
     * 格式化时间
     * @param second
     * @return
     */
    protected String formattedTime(long second) {
        // 赋值 00:00:00 样式

        long hours = second / 3600;

        // Splits seconds into hours, minutes and seconds: 3725 gives 1 hour, remainder 125, so 2
        // minutes and 5 seconds, shown as "01:02:05"; 125 alone gives "02:05" because a zero hour
        // part is left out.
        long minute1 = second % 3600;

        long minute = minute1 / 60;

        long second1 = minute1 % 60;

        if (hours == 0)
            return asTwoDigit(minute) + ":" + asTwoDigit(second1);

        return asTwoDigit(hours) + ":" + asTwoDigit(minute) + ":" + asTwoDigit(second1);

    }

    /**
     * 数字转字符串
     * @param digit
     * @return
     */
    protected String asTwoDigit(long digit) {
        // Pads values below 10 with a leading zero, so 7 becomes "07" and 42 stays "42".
        return (digit < 10 ? "0" : "") + String.valueOf(digit);
    }

    public void updateVideoProgress(long currentTime, long duration) {
        mProgress = currentTime;
        mDuration = duration;

        // Negative values are clamped to 0 before the fraction is computed.
        if (mProgress < 0) {
            mProgress = 0;
        }

        if (mDuration < 0) {
            mDuration = 0;
        }
        // A zero duration gives a fraction of 1 unless progress is also 0; for example 90 of 360
        // seconds gives 0.25, which is 250 on a seek bar with max 1000.
        float fProgress = (mDuration > 0) ? ((float) mProgress / mDuration) : 1;
        if (mProgress == 0){
            fProgress = 0;
        }

        superplayer_tv_current.setText(formattedTime(mProgress));

        // The thumb and duration text change only for fractions between 0 and 1, so progress past
        // the duration leaves both as they were; the current-time text is always updated.
        if (fProgress >= 0 && fProgress <= 1) {
            int pos = Math.round(fProgress * seekBar.getMax());
            if (!mIsChangingSeekBarProgress) {
                seekBar.setProgress(pos);
            }
            superplayer_tv_duration.setText(formattedTime(mDuration));
        }
    }

}
