/*
 * Shows one audio comment as a tag pointing left or right, with a duration label, an animated dot
 * and a speech animation, and plays the clip when tapped. A tap first goes through an Acp storage
 * permission request. Once granted, the tag calls AudioPlayer.mediaOnstop, clears the isplay flag
 * of sibling tags in the same parent and toggles its own state in setTagStatus. Playback uses the
 * cached .amr file under FileUtils.getAudioPath() when it exists, otherwise downloads it through
 * AudioDownloadHandler, and streams the url if the download fails. The isplay flag on the bound
 * Pointcmt.Data decides which branch a toggle takes, so setAudioUploadObject must be called before
 * any tap.
 */
package com.app.meiyuan.widgets.tagview;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.audio.AudioAnimationConfig;
import com.app.meiyuan.audio.AudioDownloadHandler;
import com.app.meiyuan.audio.AudioPlayer;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.Pointcmt;
import com.app.meiyuan.util.FileUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NetworkUtils;
import com.mylhyl.acp3.Acp;
import com.mylhyl.acp3.AcpListener;
import com.mylhyl.acp3.PermissionRequest;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.http.Header;

public class AudioDetailTagView extends RelativeLayout implements View.OnClickListener {

    public enum Directions {
        Left, Right
    }


    /**
     * Bound comment data. Its isplay flag records whether this tag counts as playing, and sibling
     * tags clear it when they are tapped, so the flag is shared state rather than private to this
     * view.
     */
    private   Pointcmt.Data mAudioUploadObject;
    private RelativeLayout rl_text_tag_left, rl_text_tag_right;
    private LinearLayout ll_tag_right, ll_tag_left;
    private Directions direction = Directions.Left;
    private AnimationDrawable leftanimationDrawable;
    private AnimationDrawable rightanimationDrawable;
    /**
     * Speech animation of whichever half changeDirection made visible; it is handed to
     * AudioAnimationConfig on every start.
     */
    private AnimationDrawable anim_yuyin;

    public int tagy;
    public int tagx;
    public OnTagViewClickListener mOnViewClickListener;
    public boolean isShow = true;
    public boolean isListen = false;
    int TAG_WIDTH;
    int TAG_MARGIN;
    int TAG_DOT_SIZE;

    private Context context;

    public AudioDetailTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AudioDetailTagView(Context context) {
        super(context);
    }

    /**
     * Only this constructor sets context and inflates the layout, so with the other two
     * constructors the view fields stay null. initView must run before changeDirection and the dot
     * lookups, which read the inflated ImageViews. Both dot frame animations are started here,
     * even though only one half is visible.
     */
    public AudioDetailTagView(Context context, Directions mdirection, boolean isListen) {
        super(context);
        this.context = context;
        this.direction = mdirection;
        this.isListen = isListen;
        setOnClickListener();
        initView();
        initSize();
        changeDirection();

        leftanimationDrawable = (AnimationDrawable) iv_left_dot.getDrawable();
        leftanimationDrawable.start();
        rightanimationDrawable = (AnimationDrawable) iv_right_dot.getDrawable();
        rightanimationDrawable.start();
    }

    /**
     * Shows one of the two mirrored halves of the layout and picks that half's speech drawable,
     * which later start calls use.
     */
    private void changeDirection() {
        switch (direction) {
            case Left:
                ll_tag_left.setVisibility(View.VISIBLE);
                ll_tag_right.setVisibility(View.GONE);
                anim_yuyin = (AnimationDrawable) iv_yuyin_left.getDrawable();
                break;
            case Right:
                ll_tag_left.setVisibility(View.GONE);
                ll_tag_right.setVisibility(View.VISIBLE);
                anim_yuyin = (AnimationDrawable) iv_yuyin_right.getDrawable();
                break;
        }
    }

    /**
     * Tags built with isListen true get no click listener, so tapping them never reaches the
     * permission request or playback.
     */
    public void setOnClickListener() {

        if (!isListen)
            setOnClickListener(this);
    }

    private ImageView iv_right_dot, iv_left_dot;
    private ImageView iv_yuyin_left, iv_yuyin_right;
    private TextView tv_time_left, tv_time_right;

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.audio_detail_tag, this, true);
        tv_time_right = (TextView) findViewById(R.id.tv_time_right);
        tv_time_left = (TextView) findViewById(R.id.tv_time_left);
        ll_tag_left = (LinearLayout) findViewById(R.id.ll_tag_left);
        ll_tag_right = (LinearLayout) findViewById(R.id.ll_tag_right);
        rl_text_tag_right = (RelativeLayout) findViewById(R.id.rl_text_tag_right);
        rl_text_tag_left = (RelativeLayout) findViewById(R.id.rl_text_tag_left);

        iv_left_dot = (ImageView) findViewById(R.id.iv_left_dot);
        iv_right_dot = (ImageView) findViewById(R.id.iv_right_dot);
        iv_yuyin_right = (ImageView) findViewById(R.id.iv_yuyin_right);
        iv_yuyin_left = (ImageView) findViewById(R.id.iv_yuyin_left);
    }

    /**
     * Binds the data, fills both duration labels and stores the data as the view tag. When the
     * data is already marked playing, the speech animation is restarted on the visible half so the
     * UI matches the flag.
     */
    public void setAudioUploadObject(Pointcmt.Data mAudioUploadObject) {
        this.mAudioUploadObject = mAudioUploadObject;
        setDuration();
        setTag(this.mAudioUploadObject);
        if (this.mAudioUploadObject.isplay) {
            switch (direction) {
                case Left:
                    AudioAnimationConfig.getinstance().startAudioAnim(anim_yuyin, rl_text_tag_left, iv_left_dot);
                    break;
                case Right:
                    AudioAnimationConfig.getinstance().startAudioAnim(anim_yuyin, rl_text_tag_right, iv_right_dot);
                    break;
            }
        }
    }


    /**
     * Both labels get the same text, so the label is already correct whichever half is visible;
     * the duration is shown with a fixed suffix.
     */
    public void setDuration() {
        tv_time_right.setText(mAudioUploadObject.duration + "\u2033");
        tv_time_left.setText(mAudioUploadObject.duration + "\u2033");
    }

    private void setMediaPlayer() {
        AudioPlayer.mediaOnstop();
        AudioPlayer.getMedia();
    }

    /**
     * Computes the level in dB of 16-bit PCM data.
     *
     * @param data
     * @return
     */
    public double computedbAmp(byte[] data) {
        // Takes the mean square of little-endian signed samples relative to full scale 32768, in
        // decibels. Example: bytes {0x00, 0x40} form sample 16384, giving mean square 16384²,
        // ratio 0.25 and about -6.02. All-zero samples give negative infinity, fewer than two
        // bytes give zero over zero and so NaN, and an odd trailing byte is ignored.
        double sum = 0;
        for (int i = 0; i < data.length / 2; i++) {
            // The high byte keeps its sign and the low byte is masked to 0..255, so the bytes
            // 0xFF, 0xFF read as -1 rather than 65535.
            double y1 = data[i * 2 + 1] << 8 | (data[i * 2] & 0xff);
            sum += y1 * y1;
        }
        return Math.log10(sum / (data.length / 2) / (32768.0 * 32768.0)) * 10.0;
    }


    private void initSize() {
        TAG_WIDTH = getResources().getDimensionPixelSize(
                R.dimen.detail_tag_width);
        TAG_MARGIN = getResources().getDimensionPixelSize(
                R.dimen.correction_tag_margin);
        TAG_DOT_SIZE = getResources().getDimensionPixelSize(
                R.dimen.detil_tag_dot_size);
    }

    public interface OnTagViewClickListener {
        void onTagViewClick(AudioDetailTagView view);
    }

    @Override
    public void onClick(final View v) {

        // Each tap asks for both storage permissions through Acp. Playback only begins in
        // onGranted, because the clip is played from a local file.
        Acp.execute(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, new AcpListener() {
            @Override
            public void onStart(final PermissionRequest request) {
                // A -1 stored in BaseApplication for any requested permission marks an earlier
                // refusal. In that case the settings dialog replaces the request and the method
                // returns without calling request.onExecute.
                for (String permissionName:Acp.getPermissions()){
                    if(BaseApplication.getInstance().getIntData(permissionName)==-1){
                        new AlertDialog.Builder(context)
                                .setMessage("\u6ca1\u6709\u672c\u5730\u5b58\u50a8\u6743\u9650\u5c06\u65e0\u6cd5\u5b58\u50a8\u8bed\u97f3\u6587\u4ef6\uff0c\u8be5\u8bed\u97f3\u64ad\u653e\u529f\u80fd\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528\uff0c\u60a8\u53ef\u4ee5\u53bb\u8bbe\u7f6e\u4e2d\u6253\u5f00\u5bf9\u5e94\u6743\u9650")
                                .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                }).setPositiveButton("\u53bb\u8bbe\u7f6e", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens the app settings through Acp so the permission can be
                                // granted there.
                                Acp.startSetting(context);
                                dialog.dismiss();

                            }
                        }).show();
                        return;
                    }
                }
                // Explanation dialog shown before the request goes on. The negative button stores
                // -1 for every permission, which sends later taps to the settings dialog above;
                // only the positive button continues with request.onExecute.
                new AlertDialog.Builder(context)
                        .setMessage("\u8bed\u97f3\u64ad\u653e\u9700\u8981\u5c06\u8bed\u97f3\u6587\u4ef6\u5b58\u50a8\u672c\u5730\u4e4b\u540e\u624d\u80fd\u4f7f\u7528\uff0c\u9700\u8981\u83b7\u53d6\u672c\u5730\u6587\u4ef6\u5b58\u50a8\u6743\u9650")
                        .setNegativeButton("\u62d2\u7edd", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                for (String permissionName:Acp.getPermissions()){
                                    BaseApplication.getInstance().setData(permissionName,-1);
                                }
                                dialog.dismiss();
                            }
                        }).setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.onExecute();
                        dialog.dismiss();
                    }
                }).show();
            }

            @Override
            public void onShowRational(PermissionRequest permission) {
                // Rationale and denial both store -1 for each permission, with the same effect as
                // the negative button.
                for (String permissionName:Acp.getPermissions()){
                    BaseApplication.getInstance().setData(permissionName,-1);
                }
            }

            @Override
            public void onGranted() {
                // The player is stopped before the toggle, so a tap on a tag whose isplay is true
                // takes the stop branch of setTagStatus after mediaOnstop has already been called.
                AudioPlayer.mediaOnstop();
                // Requires the view to be attached to a ViewGroup parent. Only the clicked child
                // notifies the listener and toggles; every other AudioDetailTagView sibling just
                // has isplay cleared, so its next tap takes the start branch.
                int count = ((ViewGroup) AudioDetailTagView.this.getParent()).getChildCount();
                for (int i = 0; i < count; i++)
                    if (v == ((ViewGroup) AudioDetailTagView.this.getParent()).getChildAt(i)) {
                        if (mOnViewClickListener != null) {
                            mOnViewClickListener.onTagViewClick((AudioDetailTagView) v);
                        }
                        setTagStatus();
                    } else {
                        if (((ViewGroup) AudioDetailTagView.this.getParent()).getChildAt(i) instanceof AudioDetailTagView) {
                            ((AudioDetailTagView) ((ViewGroup) AudioDetailTagView.this.getParent())
                                    .getChildAt(i)).mAudioUploadObject.isplay = false;
                        }
                    }
            }

            @Override
            public void onDenied(List<String> permissions) {
                for (String permissionName:Acp.getPermissions()){
                    BaseApplication.getInstance().setData(permissionName,-1);
                }
            }
        });
    }

    /**
     * Toggles playback, using isplay as the current state.
     */
    public void setTagStatus() {
        // Stop branch: the dot resource is set again and its AnimationDrawable is fetched anew
        // before start, because setImageResource replaces the drawable object.
        if (mAudioUploadObject.isplay) {
            mAudioUploadObject.isplay = false;
            switch (direction) {
                case Left:
                    AudioAnimationConfig.getinstance().stopAudioAnim();
                    iv_left_dot.setImageResource(R.drawable.audio_dot_anim);
                    leftanimationDrawable = (AnimationDrawable) iv_left_dot.getDrawable();
                    leftanimationDrawable.start();
                    break;
                case Right:
                    AudioAnimationConfig.getinstance().stopAudioAnim();
                    iv_right_dot.setImageResource(R.drawable.audio_dot_anim);
                    rightanimationDrawable = (AnimationDrawable) iv_right_dot.getDrawable();
                    rightanimationDrawable.start();
                    break;
            }
        } else {
            // isplay is set before any loading, so a failure that calls setTagStatus again lands
            // in the stop branch and restores the idle UI.
            mAudioUploadObject.isplay = true;

            switch (direction) {
                case Left:
                    AudioAnimationConfig.getinstance().startAudioAnim(anim_yuyin, rl_text_tag_left, iv_left_dot);
                    break;
                case Right:
                    AudioAnimationConfig.getinstance().startAudioAnim(anim_yuyin, rl_text_tag_right, iv_right_dot);
                    break;
            }


            // The cache file name is talkid plus .amr under the audio directory; the download
            // success path builds the same path again.
            if (new File(FileUtils.getAudioPath() + mAudioUploadObject.talkid + ".amr").exists()) {
                try {
                    AudioPlayer.getMedia().setDataSource(FileUtils.getAudioPath() + mAudioUploadObject.talkid + ".amr");
                    AudioPlayer.getMedia().prepare();
                    startaudio();
                } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                    e.printStackTrace();
                    // The recursion goes only one level deep: isplay is already true, so this call
                    // stops rather than retries.
                    setTagStatus();
                }
            } else {
                try {
                    AudioDownloadHandler.saveAudio(mAudioUploadObject, new AudioDownloadHandler.OnAudioDownloadListener() {
                        @Override
                        public void onSuccess(String filePath) {
                            try {
                                AudioPlayer.getMedia().setDataSource(FileUtils.getAudioPath() + mAudioUploadObject.talkid + ".amr");
                                AudioPlayer.getMedia().prepare();
                                startaudio();
                            } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                                e.printStackTrace();
                                setTagStatus();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
                            // With a network, the url is streamed: the first callback starts
                            // playback, and the second stops the animation and clears isplay
                            // directly instead of calling setTagStatus, so the dot drawable is not
                            // reloaded. Without a network, a toast is shown and setTagStatus
                            // restores the idle UI.
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                try {
                                    AudioPlayer.prepareAsync(mAudioUploadObject.url, () -> startaudio(), () -> {
                                        AudioAnimationConfig.getinstance().stopAudioAnim();
                                        mAudioUploadObject.isplay = false;
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    AudioAnimationConfig.getinstance().stopAudioAnim();
                                    mAudioUploadObject.isplay = false;
                                }
                            } else {
                                LToast.showToast("\u7f51\u7edc\u4e0d\u901a\u7545\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
                                setTagStatus();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Starts the shared player, then registers a completion handler. The handler restores the idle
     * dot for this tag's direction, clears isplay and stops the player, so a clip that ends by
     * itself leaves the same UI as a tap that stops it.
     */
    private void startaudio() {
        AudioPlayer.getMedia().start();
        AudioPlayer.getMedia().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.e("mediaPlayer", "setOnCompletionListener");
                AudioAnimationConfig.getinstance().stopAudioAnim();
                onStop();
                switch (AudioDetailTagView.this.direction) {
                    case Left:
                        AudioAnimationConfig.getinstance().stopAudioAnim();
                        iv_left_dot.setImageResource(R.drawable.audio_dot_anim);
                        leftanimationDrawable = (AnimationDrawable) iv_left_dot.getDrawable();
                        leftanimationDrawable.start();
                        break;
                    case Right:
                        AudioAnimationConfig.getinstance().stopAudioAnim();
                        iv_right_dot.setImageResource(R.drawable.audio_dot_anim);
                        rightanimationDrawable = (AnimationDrawable) iv_right_dot.getDrawable();
                        rightanimationDrawable.start();
                        break;
                }
                AudioDetailTagView.this.mAudioUploadObject.isplay = false;
                try {
                    AudioPlayer.mediaOnstop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setOnViewClickListener(OnTagViewClickListener listener) {
        this.mOnViewClickListener = listener;
    }

    /**
     * Stops the shared player only; the animations and isplay are left unchanged.
     */
    public void onStop() {
        AudioPlayer.mediaOnstop();

    }


    public interface OnPlayingListener {
        void onPlaying(double ratio_);

        void onPlayerStop();

    }
}
