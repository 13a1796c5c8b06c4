/*
 * Shows a corrected artwork with positioned audio comment tags and an overall voice comment, and
 * lets the user download the image, switch to the source picture and play the overall comment.
 * onCreate loads the first URL held by BitmapPersistence into the zoomable photo view. Each time
 * Glide delivers a bitmap, loggingListener binds the download button to that bitmap and posts the
 * detail request for the id passed in the "correctid" extra. A successful response is stored in
 * correctDetailObject, turns on the audio and source-toggle clicks, and rebuilds the tag overlay
 * scaled to the screen width. The overall comment's isplay flag is shared state that the play
 * toggle, tag clicks, playback completion and onStop all reset, so the next tap knows whether to
 * start or stop.
 */
package com.app.meiyuan.ui.correct;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.audio.AudioAnimationConfig;
import com.app.meiyuan.audio.AudioDownloadHandler;
import com.app.meiyuan.audio.AudioPlayer;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.CorrectDetailObject;
import com.app.meiyuan.bean.Pointcmt;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.LoggingListener;
import com.app.meiyuan.image.OnDownloadClick;
import com.app.meiyuan.util.BitmapPersistence;
import com.app.meiyuan.util.FileUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NetworkUtils;
import com.app.meiyuan.widgets.photoview.PhotoView;
import com.app.meiyuan.widgets.photoview.PhotoViewAttacher;
import com.app.meiyuan.widgets.tagview.AudioDetailTagView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mylhyl.acp3.Acp;
import com.mylhyl.acp3.AcpListener;
import com.mylhyl.acp3.PermissionRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class CorrectionDetailActivity extends BaseActivity implements
        OnClickListener {

    private String correctid;
    private ImageView iv_overall_audio;
    private AnimationDrawable zongAnim;
    private RelativeLayout rl_tag_correct;
    private ImageView iv_source;

    private TextView tv_correct;

    /**
     * True while the image from BitmapPersistence (the corrected one) is displayed and tags may be
     * shown; it is false after switching to source_pic, so the name reads opposite to its use.
     */
    private boolean isSourcePicShown = true;
    /**
     * Stays null until the first successful detail response; the click handlers that read it are
     * only registered at that point.
     */
    private CorrectDetailObject correctDetailObject;
    private LinearLayout ll_ctrl_download;
    private TextView correction_score;
    private PhotoView iv_photo;
    /**
     * Pixel size of the tag overlay, set in updateCorrectDetail from the screen width and the
     * corrected image's aspect ratio; addTagView relies on both being set first.
     */
    private int LAYOUT_WIDTH;
    private int LAYOUT_HIGHT;
    private LinearLayout ll_ctrl_btn;
    private TextView tv_zong_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correction_detail);
        initView();//初始化视图信息
        getIntentData();//获取传递过来的信息
        // The image load must start here because its ready callback is what triggers the detail
        // request; there is no other call to sendCorrectDetailRequest.
        setImage();
        // addTagView runs only from the asynchronous detail response, so the tag dimensions read
        // here are in place before any tag is laid out.
        initSize();
    }

    private LinearLayout ll_source;

    /**
     * Does nothing if BitmapPersistence holds no URL, in which case no detail request is ever sent
     * and the screen stays empty.
     */
    private void setImage() {

        if (BitmapPersistence.getInstance().mDrawableUrl.size() > 0) {
            Glide.with(getApplicationContext()).load(BitmapPersistence.getInstance().mDrawableUrl.get(0)).asBitmap()
                    .listener(loggingListener).into(iv_photo);
        }
    }

    private void getIntentData() {
        correctid = getIntent().getStringExtra("correctid");
    }

    private void initView() {

        findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        correction_score = (TextView) findViewById(R.id.correction_score);
        iv_overall_audio = (ImageView) findViewById(R.id.iv_overall_audio);

        iv_source = (ImageView) findViewById(R.id.iv_source);

        iv_photo = (PhotoView) findViewById(R.id.iv_photo);
        tv_correct = (TextView) findViewById(R.id.tv_correct);
        tv_zong_time = (TextView) findViewById(R.id.tv_zong_time);

        rl_tag_correct = (RelativeLayout) findViewById(R.id.rl_tag_correct);
        ll_ctrl_download = (LinearLayout) findViewById(R.id.ll_ctrl_download);
        ll_ctrl_btn = (LinearLayout) findViewById(R.id.ll_ctrl_btn);

        ll_source = (LinearLayout) findViewById(R.id.ll_source);

        // Assumes the layout gives iv_overall_audio an AnimationDrawable; it is kept so startaudio
        // can hand it to the shared animation controller.
        zongAnim = (AnimationDrawable) iv_overall_audio.getDrawable();
        zongAnim.stop();

        iv_photo.setOnMatrixChangeListener(new PhotoViewAttacher.OnMatrixChangedListener() {

            @Override
            public void onMatrixChanged(RectF rect) {
                // When the photo is zoomed or panned, at least one edge of the displayed rect goes
                // negative, so the tags, which are placed for the unzoomed layout, are hidden
                // until it returns. They are also hidden whenever the source picture is showing.
                if (rect.left >= 0 && rect.bottom >= 0 && rect.right >= 0
                        && rect.top >= 0 && isSourcePicShown) {
                    rl_tag_correct.setVisibility(View.VISIBLE);
                } else {
                    rl_tag_correct.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Shared by every Glide load in this screen, so each image switch rebinds the download button
     * to the new bitmap and re-fetches the detail.
     */
    private LoggingListener loggingListener = new LoggingListener<String, Bitmap>() {
        @Override
        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
            // Returning false lets Glide carry on with its default handling; a failed load leaves
            // the detail unrequested.
            return false;
        }

        @Override
        public boolean onResourceReady(final Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
            // Captures this load's bitmap, so a download always saves whichever picture is
            // currently displayed; logged-out users are sent to login instead.
            ll_ctrl_download.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (AccountManager.getInstance().isLogin()) {
                        new OnDownloadClick(CorrectionDetailActivity.this,
                                resource).onClick(ll_ctrl_download);
                    } else {
                        AccountManager.getInstance().gotoLogin(
                                CorrectionDetailActivity.this);
                    }
                }
            });

            // Sending the request only after the image is ready means the tags are never laid out
            // over an empty view. Because ll_source reloads through this listener too, each toggle
            // rebuilds the tags from a fresh response.
            sendCorrectDetailRequest();
            // False again so Glide still sets the bitmap into iv_photo.
            return false;
        }
    };


    /**
     * Posts the correction id together with the current session token; the reply is handled by
     * CorrectDetailHttpHandler.
     */
    private void sendCorrectDetailRequest() {

        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v1_2/correct/get_correct_detail";// 批改点评接口1.2
        param.addPostParameter("correctid", correctid);
        param.addPostParameter("token", AccountManager.getInstance()
                .getSession());
        HttpUtil.post(param, CorrectDetailHttpHandler);
    }

    private AsyncHttpResponseHandler CorrectDetailHttpHandler = new BaseTextHttpResponseHandler() {

        // Any transport failure closes the screen after a toast, because nothing on it works
        // without the detail.
        @Override
        public void onFailure(int statusCode, Header[] headers,
                              String responseString, Throwable throwable) {
            LToast.showToast("数据请求失败");
            finish();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              String responseString) {

            // Malformed JSON is swallowed and leaves object null, which the check below treats the
            // same as a server error, with no message shown.
            CorrectDetailObject object = null;
            try {
                object = JSONObject.parseObject(responseString,
                        CorrectDetailObject.class);
            } catch (JSONException e) {
            }

            // Only a reply with errno 0 and data present enables the play, control and source
            // buttons; otherwise they stay without listeners.
            if (object != null && object.errno == 0 && object.data != null) {

                ll_ctrl_btn.setOnClickListener(CorrectionDetailActivity.this);
                iv_overall_audio.setOnClickListener(CorrectionDetailActivity.this);
                ll_source.setOnClickListener(CorrectionDetailActivity.this);
                updateCorrectDetail(object);
            }
        }
    };
    /**
     * The tag the user last clicked; onGranted clears its isShow before the overall comment
     * starts.
     */
    public AudioDetailTagView mAudioDetailTagView;

    /**
     * Builds the overlay from the response and keeps it in correctDetailObject for the click
     * handlers.
     */
    private void updateCorrectDetail(CorrectDetailObject result) {

        // When status is 1 and there is no corrected image, the source image's size is used for
        // the overlay maths below.
        if (result.data.status == 1 && result.data.correct_pic.img == null) {
            result.data.correct_pic.img = result.data.source_pic.img;
        }
        correctDetailObject = result;
        if (correctDetailObject.data.majorcmt == null) {
            iv_overall_audio.setVisibility(View.GONE);
        } else {
            iv_overall_audio.setVisibility(View.VISIBLE);
        }

        // 计算批改显示的尺寸

        LAYOUT_WIDTH = Constants.getScreenWidth();

        // Height keeps the corrected image's aspect ratio at full screen width, using integer
        // division after multiplying; e.g. width 1080 with n.w 800 and n.h 1200 gives
        // 1080*1200/800 = 1620. A zero n.w would throw.
        LAYOUT_HIGHT = (LAYOUT_WIDTH * result.data.correct_pic.img.n.h)
                / result.data.correct_pic.img.n.w;

        // Clears tags from a previous response, since every image load re-requests the detail and
        // calls this again.
        rl_tag_correct.removeAllViews();
        ArrayList<Pointcmt.Data> pointcmt = result.data.pointcmt;
        for (int i = 0, ii = pointcmt.size(); i < ii; i++) {

            addTagView(pointcmt.get(i));
        }

        // The font asset is loaded again on every response before the score is shown; an empty
        // score hides the view instead.
        Typeface tf = Typeface.createFromAsset(this.getAssets(),
                "fonts/MYB-Number-Hand-Normal.otf");
        correction_score.setTypeface(tf);
        if (!TextUtils.isEmpty(result.data.score)) {
            correction_score.setVisibility(View.VISIBLE);
            correction_score.setText(result.data.score);
        } else {
            correction_score.setVisibility(View.GONE);
        }

        if (result.data.majorcmt != null) {
            // The duration is shown with a trailing ″ mark; when there is no overall comment the
            // text is left as it was.
            tv_zong_time.setText(result.data.majorcmt.duration + "″");
        }
    }

    /**
     * Only defers to the superclass.
     */
    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) { // 窗口参数改变
        super.onWindowAttributesChanged(params);

    }

    /**
     * Tag width, horizontal margin and dot diameter in pixels, read from dimension resources in
     * initSize.
     */
    int TAG_WIDTH;
    int TAG_MARGIN;
    int TAG_DOT_SIZE;

    private void initSize() {// 初始化尺寸

        TAG_WIDTH = getResources().getDimensionPixelSize(
                R.dimen.detail_tag_width);
        TAG_MARGIN = getResources().getDimensionPixelSize(
                R.dimen.correction_tag_margin);
        TAG_DOT_SIZE = getResources().getDimensionPixelSize(
                R.dimen.detil_tag_dot_size);
    }

    /**
     * Places one point comment on the overlay, anchoring its dot at the scaled (tagx, tagy)
     * position, and returns the new view.
     */
    private View addTagView(Pointcmt.Data object) { // 增加标签视图
        // The overlay is resized for every tag to LAYOUT_WIDTH by LAYOUT_HIGHT and centred
        // vertically; e.g. screen height 1920 and overlay 1620 give a top margin of 150.
        android.widget.RelativeLayout.LayoutParams ll = new android.widget.RelativeLayout.LayoutParams(LAYOUT_WIDTH, LAYOUT_HIGHT);
        ll.topMargin = (Constants.getScreenHeight() - LAYOUT_HIGHT) / 2;
        rl_tag_correct.setLayoutParams(ll);
        // Maps the comment's x from the original picture's totalw to overlay pixels; e.g. tagx 600
        // of totalw 800 at width 1080 gives 810. Multiplying before dividing keeps the float
        // precision until the int cast.
        int leftMargin = (int) (LAYOUT_WIDTH
                * Float.valueOf(object.location.tagx) / Float
                .valueOf(object.location.totalw));
        int topMargin = (int) (LAYOUT_HIGHT
                * Float.valueOf(object.location.tagy) / Float
                .valueOf(object.location.totalh));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        AudioDetailTagView tag = null;
        // Tags right of the centre open leftwards so they stay on screen. With x 810 > 540,
        // leftMargin becomes 810 - TAG_WIDTH + dot/2, which puts the dot's centre on the point at
        // the tag's right end.
        if (leftMargin > (LAYOUT_WIDTH * 0.5)) {

            layoutParams.leftMargin = leftMargin - TAG_WIDTH
                    + (TAG_DOT_SIZE / 2);
            tag = new AudioDetailTagView(this, AudioDetailTagView.Directions.Right, false);
        } else {
            // Left-half tags open rightwards, so the margin only backs off half a dot to centre
            // the dot on the point.
            layoutParams.leftMargin = leftMargin - (TAG_DOT_SIZE / 2);
            tag = new AudioDetailTagView(this, AudioDetailTagView.Directions.Left, false);
        }

        layoutParams.topMargin = topMargin;
        // Only the top edge is clamped; horizontal margins can still go negative for points near
        // the left edge.
        if (layoutParams.topMargin < 0) {
            layoutParams.topMargin = 0;
        }
        tag.setAudioUploadObject(object);

        rl_tag_correct.addView(tag, layoutParams);

        // Clicking a point tag records it and marks the overall comment as not playing, so the
        // next overall tap starts it instead of stopping it.
        tag.setOnViewClickListener(new AudioDetailTagView.OnTagViewClickListener() {

            @Override
            public void onTagViewClick(AudioDetailTagView mAudioDetailTagView) {
                CorrectionDetailActivity.this.mAudioDetailTagView = mAudioDetailTagView;
                if (correctDetailObject.data.majorcmt != null) {
                    correctDetailObject.data.majorcmt.isplay = false;
                }
            }
        });
        return tag;
    }

    /**
     * The overall-audio icon and the control button share one handler; ll_source switches images.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_overall_audio:
            case R.id.ll_ctrl_btn:

                // Playback needs storage access because the audio is cached as a file before
                // playing.
                Acp.execute(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new AcpListener() {
                    @Override
                    public void onStart(final PermissionRequest permissionRequest) {
                        // A stored -1 means the user refused earlier; in that case only a dialog
                        // pointing to the system settings is shown and the request stops there, so
                        // the system prompt never appears again from this screen.
                        for (final String str : Acp.getPermissions()) {
                            int num = BaseApplication.getInstance().getIntData(str);
                            if (num == -1) {
                                new AlertDialog.Builder(CorrectionDetailActivity.this)
                                        .setMessage("没有本地存储权限将无法存储语音文件，该语音播放功能暂时无法使用，您可以去设置中打开对应权限")
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Acp.startSetting(CorrectionDetailActivity.this);
                                        dialog.dismiss();
                                    }
                                }).show();
                                return;
                            }
                        }


                        // Explains why storage is needed before asking. Refusing here records -1
                        // for every permission, and confirming continues to the system prompt
                        // through onExecute.
                        new AlertDialog.Builder(CorrectionDetailActivity.this)
                                .setMessage("语音播放需要将语音文件存储本地之后才能使用，需要获取本地文件存储权限")
                                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        for (String str : Acp.getPermissions()) {
                                            BaseApplication.getInstance().setData(str, -1);
                                        }
                                        dialog.dismiss();

                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        permissionRequest.onExecute();
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onShowRational(PermissionRequest permissionRequest) {

                        // A rationale request or a denial is remembered the same way, so later
                        // taps go straight to the settings dialog.
                        for (String str : Acp.getPermissions()) {
                            BaseApplication.getInstance().setData(str, -1);
                        }
                    }

                    // Acts as a toggle: it starts the overall comment when isplay is false and
                    // stops it when it is true. Any running audio, such as a point tag, is stopped
                    // first.
                    @Override
                    public void onGranted() {
                        AudioPlayer.mediaOnstop();
                        if (mAudioDetailTagView != null) {
                            mAudioDetailTagView.isShow = false;
                        }
                        // No overall comment in the response means there is nothing to play.
                        if (correctDetailObject.data.majorcmt == null) {
                            return;
                        }
                        if (!correctDetailObject.data.majorcmt.isplay) {

                            // Set before playback begins, so a second tap during a download takes
                            // the stop branch; every failure path below resets it to false.
                            correctDetailObject.data.majorcmt.isplay = true;
                            // The cached file is looked up by talkid with an .amr extension in the
                            // audio directory; a hit plays it without any network access.
                            File file = new File(FileUtils.getAudioPath()
                                    + correctDetailObject.data.majorcmt.talkid + ".amr");
                            if (file.exists()) {
                                try {
                                    AudioPlayer.getMedia().setDataSource(FileUtils.getAudioPath() + correctDetailObject.data.majorcmt.talkid + ".amr");
                                    AudioPlayer.getMedia().prepare();
                                    startaudio();
                                } catch (IllegalArgumentException
                                        | SecurityException
                                        | IllegalStateException | IOException e1) {
                                    e1.printStackTrace();
                                    correctDetailObject.data.majorcmt.isplay = false;
                                }
                            } else {
                                try {
                                    // Not cached: download and play from the saved path. On
                                    // failure, stream the original url if the network is up, else
                                    // show a toast.
                                    AudioDownloadHandler.saveAudio(correctDetailObject.data.majorcmt, new AudioDownloadHandler.OnAudioDownloadListener() {

                                        @Override
                                        public void onSuccess(String path) {

                                            try {
                                                AudioPlayer.getMedia().setDataSource(
                                                        path);
                                                AudioPlayer.getMedia().prepare();
                                                startaudio();
                                            } catch (IllegalArgumentException e) {
                                                e.printStackTrace();
                                                correctDetailObject.data.majorcmt.isplay = false;
                                            } catch (SecurityException e) {
                                                e.printStackTrace();
                                                correctDetailObject.data.majorcmt.isplay = false;
                                            } catch (IllegalStateException e) {
                                                e.printStackTrace();
                                                correctDetailObject.data.majorcmt.isplay = false;
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                correctDetailObject.data.majorcmt.isplay = false;
                                            }

                                        }

                                        @Override
                                        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                                            if (NetworkUtils.isNetworkAvailable(CorrectionDetailActivity.this)) {
                                                try {
                                                    // Streams straight from the remote url; the error
                                                    // callback stops the animation and clears the flag.
                                                    AudioPlayer.prepareAsync(correctDetailObject.data.majorcmt.url, () -> startaudio(), () -> {
                                                        AudioAnimationConfig.getinstance().stopAudioAnim();
                                                        correctDetailObject.data.majorcmt.isplay = false;
                                                    });
                                                } catch (Exception e1) {
                                                    e1.printStackTrace();
                                                    correctDetailObject.data.majorcmt.isplay = false;
                                                }

                                            } else {
                                                LToast.showToast("网络不通畅，请检查网络连接");
                                                correctDetailObject.data.majorcmt.isplay = false;
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    correctDetailObject.data.majorcmt.isplay = false;
                                }

                            }
                        } else {

                            // Second tap while playing: reset the flag, stop the animation and
                            // release playback.
                            correctDetailObject.data.majorcmt.isplay = false;
                            AudioAnimationConfig.getinstance()
                                    .stopAudioAnim();
                            AudioPlayer.mediaOnstop();
                        }

                    }

                    @Override
                    public void onDenied(List<String> list) {
                        // Marks every permission as refused, matching the check in onStart.
                        for (String str : Acp.getPermissions()) {
                            BaseApplication.getInstance().setData(str, -1);
                        }
                    }
                });

                break;
            // Login is required for the switch. Each switch reloads through loggingListener, which
            // rebinds the download to the new bitmap and re-sends the detail request.
            case R.id.ll_source:

                if (AccountManager.getInstance().isLogin()) {
                    // Currently showing the corrected image, so load source_pic's url and hide the
                    // tags.
                    if (isSourcePicShown) {

                        Glide.with(getApplicationContext()).load(correctDetailObject.data.source_pic.img.n
                                .url).asBitmap().listener(loggingListener).into(iv_photo);

                        iv_source.setImageResource(R.drawable.ic_yuantu_n);
                        tv_correct.setText("批改");
                        rl_tag_correct.setVisibility(View.GONE);
                        isSourcePicShown = false;
                    } else {
                        iv_source.setImageResource(R.drawable.ic_yuantu);
                        tv_correct.setText("原图");
                        Glide.with(getApplicationContext()).load(BitmapPersistence.getInstance().mDrawableUrl.get(0))
                                .asBitmap().listener(loggingListener).into(iv_photo);

                        rl_tag_correct.setVisibility(View.VISIBLE);
                        isSourcePicShown = true;
                    }

                } else {
                    AccountManager.getInstance().gotoLogin(this);
                }
                break;
        }
    }

    /**
     * Starts the icon animation and playback. The completion listener resets the animation, the
     * player and the flag so the next tap plays again.
     */
    private void startaudio() {
        AudioAnimationConfig.getinstance().startAudioAnim(
                zongAnim);
        AudioPlayer.getMedia().start();
        AudioPlayer.getMedia().setOnCompletionListener(
                new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        AudioAnimationConfig.getinstance()
                                .stopAudioAnim();
                        AudioPlayer.mediaOnstop();
                        correctDetailObject.data.majorcmt.isplay = false;
                    }
                });
    }

    /**
     * Leaving the screen stops playback and the animation. The null checks cover stopping before
     * any detail arrived or a response with no overall comment.
     */
    @Override
    protected void onStop() {
        super.onStop();
        AudioPlayer.mediaOnstop();
        AudioAnimationConfig.getinstance().stopAudioAnim();
        if (correctDetailObject != null && correctDetailObject.data.majorcmt != null) {
            correctDetailObject.data.majorcmt.isplay = false;
        }
    }

}
