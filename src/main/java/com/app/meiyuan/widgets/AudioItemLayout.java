/*
 * Shows one voice message as a bubble whose width grows with its duration and plays the audio when
 * tapped. setAudioData supplies the cache key and remote URL. setSeconds supplies the duration,
 * sets the label and resizes the bubble. A click first asks for storage permission through Acp.
 * Once permission is granted, the click either stops playback or plays the cached .amr file; if
 * there is no cached file it downloads one first, and if the download fails it streams the URL.
 * The player and animation are reached through static AudioPlayer and AudioAnimationConfig calls,
 * and isplay records whether this item believes it is playing.
 */
package com.app.meiyuan.widgets;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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

public class AudioItemLayout extends RelativeLayout implements View.OnClickListener {
    /**
     * Bubble background drawable; initView applies it when the view is built.
     */
    private int drwableid = R.drawable.sq_qipao;
    /**
     * Pixel widths are read from dimension resources in setSize; the second-valued fields are the
     * durations those widths correspond to.
     */
    private int MAX_LENTH;//最大长度像素
    private int MAX_SECOND = 120;//最大时间秒数
    private int MIDDLE_LENTH;//分界点像素
    private int MIDDLE_SECOND = 60;//分界点秒
    private int MIX_LENTH;//最小长度像素
    private int MIX_SECOND = 1;//最小秒
    private int ITEM_HIGHT;//播放条高度（像素）
    private OnAudioItemClickListener mOnAudioItemClickListener;
    private Context context;
    private String filename;
    private ImageView iv_audio_item;
    private String uri;
    /**
     * Only the two-argument constructor inflates the layout and registers the click handler. Views
     * built with the other constructors have no tv_time or animation, so setSeconds and clicks
     * need that constructor.
     */
    public AudioItemLayout(Context context) {
        super(context);
    }

    public AudioItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        this.context = context;
        setOnClickListener(this);
    }

    public AudioItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnAudioItemClickListener(OnAudioItemClickListener mOnAudioItemClickListener) {
        this.mOnAudioItemClickListener = mOnAudioItemClickListener;
    }

    /**
     * audioKey names the cached file (audio path + key + ".amr") and is also used as the download
     * id; audiourl is the remote source.
     */
    public void setAudioData(String audioKey, String audiourl) {
        this.filename = audioKey;
        this.uri = audiourl;
    }

    /**
     * tvSecondvisibility is a View visibility constant for the duration label, which shows the
     * seconds followed by ″.
     */
    public void setSeconds(int seconds, int tvSecondvisibility) {
        this.seconds = seconds;
        tv_time.setVisibility(tvSecondvisibility);
        tv_time.setText(seconds + "″");
        setSize();
    }

    /**
     * Same as above, but the duration label is always hidden.
     */
    public void setSeconds(int seconds) {
        this.seconds = seconds;
        tv_time.setVisibility(View.GONE);
        setSize();
    }

    /**
     * 根据音频时长设置播放条尺寸
     */
    private void setSize() {

        MIX_LENTH = getResources().getDimensionPixelSize(R.dimen.audio_item_mix_lenth);
        MIDDLE_LENTH = getResources().getDimensionPixelSize(R.dimen.audio_item_middle_lenth);
        MAX_LENTH = getResources().getDimensionPixelSize(R.dimen.audio_item_max_lenth2);
        ITEM_HIGHT = getResources().getDimensionPixelSize(R.dimen.audio_item_hight);
        int lenth = 0;
        int hight = ITEM_HIGHT;
        // Exactly 1 s gives the minimum width. In the 2 to 60 s branch the pixel step is
        // integer-divided before multiplying: with 200 and 400 px, 30 s gives 200 + 200 / 60 * 30
        // = 200 + 3 * 30 = 290 px.
        if (seconds == MIX_SECOND) {
            lenth = MIX_LENTH;
        } else if (seconds > MIX_SECOND
                && seconds <= MIDDLE_SECOND) {
            lenth = MIX_LENTH + (MIDDLE_LENTH - MIX_LENTH) / MIDDLE_SECOND * seconds;

        } else if (seconds > MIDDLE_SECOND) {
            // Here the seconds past 60 are multiplied. With 400 and 600 px, 61 s gives
            // 400 + 200 / 60 * 1 = 403 px, and 120 s gives 400 + 3 * 60 = 580 px.
            // Seconds below 1 leave the width at 0.
            lenth = MIDDLE_LENTH + (MAX_LENTH - MIDDLE_LENTH) / MIDDLE_SECOND * (seconds - MIDDLE_SECOND);
        }

        // Only LinearLayout and RelativeLayout parents get new size params. With no parent yet, or
        // another parent type, the size is left unchanged, so setSeconds must run after the view
        // is attached to set its width.
        if (getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.width = lenth;
            lp.height = hight;
            setLayoutParams(lp);
        }
        if (getParent() instanceof RelativeLayout) {
            setLayoutParams(new RelativeLayout.LayoutParams(lenth, hight));
        }

    }

    public void initView(Context context) {
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // the background below is set on this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_audio_item_left, this);
        iv_audio_item = (ImageView) view.findViewById(R.id.iv_audio_item);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        iv_audio_item.setImageResource(R.drawable.audio_zong_anim);
        // The image must be an AnimationDrawable for this cast; it is stopped so a new item starts
        // idle.
        anim_audio = (AnimationDrawable) iv_audio_item.getDrawable();
        anim_audio.stop();
        view.setBackgroundResource(drwableid);
    }

    public OnPlayingListener mOnPlayingListener;
    private TextView tv_time;
    private int seconds;
    private AnimationDrawable anim_audio;
    /**
     * True from the click that starts playback until completion, a stop click or a failed stream;
     * a click while it is true stops playback.
     */
    public boolean isplay;

    public void setOnPlayingListener(OnPlayingListener mOnPlayingListener) {
        this.mOnPlayingListener = mOnPlayingListener;
    }

    /**
     * Applies the drawable now and also keeps the id in drwableid.
     */
    public void setBackgroundResourceid(int drwableid) {
        this.drwableid = drwableid;
        setBackgroundResource(drwableid);
    }

    @Override
    public void onClick(final View v) {

        // Both storage permissions are requested because audio is played from a local file; the
        // callbacks below run once Acp resolves the request.
        Acp.execute(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new AcpListener() {
            @Override
            public void onGranted() {
                // Stops the player before either branch, so a start click ends any playback
                // already running through AudioPlayer.
                AudioPlayer.mediaOnstop();
                // isplay becomes true before the source is ready. If the download fails with no
                // network, it is reset to false.
                if (!isplay) {
                    // The click listener is told before playback starts, with this item as the
                    // argument.
                    if (mOnAudioItemClickListener != null) {
                        mOnAudioItemClickListener.onAudioItemClick((AudioItemLayout) v);
                    }
                    isplay = true;
                    // A file named after filename with .amr at the audio path is reused without
                    // downloading.
                    if (new File(FileUtils.getAudioPath() + filename + ".amr").exists()) {
                        try {

                            AudioPlayer.getMedia().setDataSource(FileUtils.getAudioPath() + filename + ".amr");
                            AudioPlayer.getMedia().prepare();
                            startPlayer();

                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // startPlayer runs only when setting the source and prepare succeeded.

                    } else {
                        // This object only describes the download: duration from seconds, URL from
                        // uri, and talkid from filename.
                        Pointcmt.Data audio = new Pointcmt.Data();
                        audio.duration = seconds + "";
                        audio.url = uri;
                        audio.talkid = filename;
                        try {
                            AudioDownloadHandler.saveAudio(audio, new AudioDownloadHandler.OnAudioDownloadListener() {
                                @Override
                                public void onSuccess(String path) {
                                    try {
                                        // The downloaded path is prepared synchronously, just as a
                                        // cached file is.
                                        AudioPlayer.getMedia().setDataSource(path);
                                        AudioPlayer.getMedia().prepare();
                                        startPlayer();
                                    } catch (IllegalArgumentException e) {
                                        e.printStackTrace();
                                    } catch (SecurityException e) {
                                        e.printStackTrace();
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                    // On download failure the URL is streamed if a network is
                                    // available; prepareAsync starts playback when ready, and its
                                    // error callback stops the animation and clears isplay.
                                    if (NetworkUtils.isNetworkAvailable(context)) {
                                        try {
                                            AudioPlayer.prepareAsync(uri, () -> startPlayer(), () -> {
                                                AudioAnimationConfig.getinstance().stopAudioAnim();
                                                isplay = false;
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            isplay = false;
                                        }
                                    } else {
                                        isplay = false;
                                        LToast.showToast("网络不通畅，请检查网络连接");
                                    }
                                }
                            });


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A click on an item already marked as playing stops the animation and the
                    // player and clears the flag.
                    AudioAnimationConfig.getinstance().stopAudioAnim();
                    AudioPlayer.mediaOnstop();
                    isplay = false;
                }

            }

            @Override
            public void onStart(final PermissionRequest permissionRequest) {
                // isExist marks that some permission was already recorded as denied in
                // BaseApplication data; then only the settings dialog is shown, and the request is
                // not continued here.
                boolean isExist = false;
                for (String permission : Acp.getPermissions()) {
                    if (BaseApplication.getInstance().getIntData(permission) == PackageManager.PERMISSION_DENIED) {
                        new AlertDialog.Builder(getContext()).setMessage("没有本地存储权限将无法存储语音文件，该语音播放功能暂时无法使用，您可以去设置中打开对应权限")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Acp.startSetting(getContext());
                                dialog.dismiss();
                            }
                        }).show();
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    // With no denial on record, an explanation is shown. "确定" continues the system
                    // request through onExecute, while "拒绝" records every permission as denied so
                    // the next click goes to the settings dialog.
                    new AlertDialog.Builder(getContext()).setMessage("语音播放需要将语音文件存储本地之后才能使用，需要获取本地文件存储权限")
                            .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    for (String permission : Acp.getPermissions()) {
                                        BaseApplication.getInstance().setData(permission, PackageManager.PERMISSION_DENIED);
                                    }
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permissionRequest.onExecute();
                            dialog.dismiss();
                        }
                    }).show();
                }
            }

            @Override
            public void onShowRational(PermissionRequest permissionRequest) {
                // Both this callback and onDenied record every permission as denied, which onStart
                // reads on the next click to show the settings dialog.
                for (String permission : Acp.getPermissions()) {
                    BaseApplication.getInstance().setData(permission, PackageManager.PERMISSION_DENIED);
                }

            }

            @Override
            public void onDenied(List<String> list) {
                for (String permission : Acp.getPermissions()) {
                    BaseApplication.getInstance().setData(permission, PackageManager.PERMISSION_DENIED);
                }

            }
        });

    }

    /**
     * Starts the animation and the player together and notifies onPlaying. The completion listener
     * is set again on each start, so only the item that started last receives the completion.
     */
    private void startPlayer() {
        AudioAnimationConfig.getinstance().startAudioAnim(anim_audio);
        AudioPlayer.getMedia().start();
        if (mOnPlayingListener != null) {
            mOnPlayingListener.onPlaying();
        }

        AudioPlayer.getMedia().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.e("mediaPlayer", "setOnCompletionListener");
                try {
                    // The flag is cleared first so the next click plays again even if stopping
                    // throws.
                    isplay = false;
                    AudioPlayer.mediaOnstop();
                    AudioAnimationConfig.getinstance().stopAudioAnim();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (mOnPlayingListener != null) {
                    mOnPlayingListener.onPlayerStop();
                }
            }
        });
    }

    public interface OnAudioItemClickListener {
        AudioItemLayout onAudioItemClick(AudioItemLayout audioItemLayout);
    }

    /**
     * onPlaying fires when startPlayer starts the player; onPlayerStop fires only on natural
     * completion, not on a stop click.
     */
    public interface OnPlayingListener {
        void onPlaying();

        void onPlayerStop();
    }
}
