/*
 * Shows a voice comment as a tag bubble over a parent view and plays its audio when tapped. The
 * three-argument constructor inflates both a left and a right bubble. Each layout pass picks one
 * of them by comparing the tag's centre with the parent's centre, and writes the tag's anchor
 * point back into the attached Pointcmt. onTagClick toggles playback through the shared
 * AudioPlayer: it uses a cached file named by talkid, then a download, then streaming the URL.
 * setAudioUploadObject must be called before the first layout, because onLayout and playback both
 * read that object.
 */
package com.app.meiyuan.widgets.tagview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.audio.AudioAnimationConfig;
import com.app.meiyuan.audio.AudioDownloadHandler;
import com.app.meiyuan.audio.AudioPlayer;
import com.app.meiyuan.bean.Pointcmt;
import com.app.meiyuan.util.FileUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NetworkUtils;

import java.io.File;
import java.io.IOException;

import org.apache.http.Header;

public class AudioTagView extends RelativeLayout {

    private TextView tv_tag_audio_right;
    private TextView tv_tag_audio_left;
    private ImageView iv_audio_tag_right_del;
    private ImageView iv_audio_tag_left_del;
    private RelativeLayout rl_tag_audio_right;
    private RelativeLayout rl_tag_audio_left;
    private ImageView iv_tag_audio_right;
    private ImageView iv_tag_audio_left;
    private AnimationDrawable left_anim;
    private AnimationDrawable right_anim;
    /**
     * The comment whose duration, talkid, url and location this view reads and writes; it stays
     * null until setAudioUploadObject is called.
     */
    private Pointcmt mAudioUploadObject;

    /**
     * Defaults to Left, is overwritten by the constructor argument, and is overwritten again on
     * every onLayout.
     */
    private Directions direction = Directions.Left;

    /**
     * Only the three-argument constructor sets this; the other two leave it null, yet initView,
     * onLayout and the network check all read it.
     */
    private Context context;
    /**
     * True from a tap that starts playback until completion, a failure or a second tap; the next
     * onTagClick reads it to choose between starting and stopping.
     */
    boolean isPlay;
    public int tagx;
    public int tagy;
    private OnTagDeleteListener mOnTagDeleteListener;
    public OnPlayingListener mOnPlayingListener;

    public AudioTagView(Context context) {
        super(context);
    }

    public AudioTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * isEdit is not read here, and the delete icons are controlled by setTagEditStatusChange.
     * setMediaPlayer runs before initView, so a clip already playing stops as soon as a tag is
     * built.
     */
    public AudioTagView(Context context, Directions direction, boolean isEdit) {
        super(context);
        this.context = context;
        this.direction = direction;
        setMediaPlayer();
        initView();
    }

    public Directions getDirection() {
        return direction;
    }

    public static int getViewWidth() {
        return 0;
    }

    public static int getViewHeight() {
        return 0;
    }

    public void setOnPlayingListener(OnPlayingListener listener) {
        this.mOnPlayingListener = listener;
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // One layout holds both the left and the right bubble, and directionChange later hides one
        // of them.
        inflater.inflate(R.layout.item_audio_tag_left, this, true);

        tv_tag_audio_right = findViewById(R.id.tv_tag_audio_right);
        tv_tag_audio_left = findViewById(R.id.tv_tag_audio_left);

        iv_audio_tag_right_del = findViewById(R.id.iv_audio_tag_right_del);
        iv_audio_tag_left_del = findViewById(R.id.iv_audio_tag_left_del);

        rl_tag_audio_right = findViewById(R.id.rl_tag_audio_right);
        rl_tag_audio_left = findViewById(R.id.rl_tag_audio_left);

        iv_tag_audio_right = findViewById(R.id.iv_tag_audio_right);
        iv_tag_audio_left = findViewById(R.id.iv_tag_audio_left);
        iv_tag_audio_right.setImageResource(R.drawable.yuyin_voice_anim);
        iv_tag_audio_left.setImageResource(R.drawable.yuyin_voice_anim);

        // The casts require yuyin_voice_anim to be an animation list.
        left_anim = (AnimationDrawable) iv_tag_audio_left.getDrawable();
        right_anim = (AnimationDrawable) iv_tag_audio_right.getDrawable();

        // Stopped so both icons rest still until a tap starts one.
        right_anim.stop();
        left_anim.stop();

        // Both delete icons report the same view, so the listener cannot tell which side was
        // tapped.
        iv_audio_tag_left_del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTagDeleteListener != null) {
                    mOnTagDeleteListener.OnTagDelete(AudioTagView.this);
                }
            }
        });

        iv_audio_tag_right_del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTagDeleteListener != null) {
                    mOnTagDeleteListener.OnTagDelete(AudioTagView.this);
                }
            }
        });

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Picks the side by comparing the tag's horizontal centre (left plus half of
        // correction_tag_width) with half the parent's width, both truncated to int. With a 100 px
        // tag in a 1000 px parent, left 440 gives 490 ≤ 500 and the Left bubble, while left 460
        // gives 510 and Right. The parent must be a ViewGroup.
        int canvasWidth = ((ViewGroup) getParent()).getWidth();
        if ((int) (left + context.getResources().getDimensionPixelSize(R.dimen.correction_tag_width) * 0.5) <= ((int) (canvasWidth * 0.5))) {
            direction = Directions.Left;
            // Left tags anchor at the top-left corner, pushed in by a third of
            // correction_delete_img_sise. With a 30 px icon, left 440 and top 200 store "450" and
            // "210" as strings.
            mAudioUploadObject.data.location.tagx = left + context.getResources().getDimensionPixelSize(R.dimen.correction_delete_img_sise) / 3 + "";
            mAudioUploadObject.data.location.tagy = top + context.getResources().getDimensionPixelSize(R.dimen.correction_delete_img_sise) / 3 + "";
        } else {
            direction = Directions.Right;
            // Right tags anchor from the right edge instead, also pulled in by half of
            // detil_tag_dot_size and pushed down by the same half. With a 30 px icon and a 20 px
            // dot, right 900 and top 200 give "880" and "220".
            mAudioUploadObject.data.location.tagx = (right - context.getResources().getDimensionPixelSize(R.dimen.correction_delete_img_sise) / 3 - context.getResources().getDimensionPixelSize(R.dimen.detil_tag_dot_size) / 2) + "";
            mAudioUploadObject.data.location.tagy = top + context.getResources().getDimensionPixelSize(R.dimen.correction_delete_img_sise) / 3 + context.getResources().getDimensionPixelSize(R.dimen.detil_tag_dot_size) / 2 + "";
        }
        // Runs on every layout, so a tag moved across the middle switches sides at its next
        // layout.
        directionChange();
    }

    private void directionChange() {
        switch (this.direction) {
            case Left:
                rl_tag_audio_right.setVisibility(GONE);
                rl_tag_audio_left.setVisibility(VISIBLE);
                break;

            case Right:
                rl_tag_audio_right.setVisibility(VISIBLE);
                rl_tag_audio_left.setVisibility(GONE);
                break;
        }
    }

    /**
     * 根据状态更新本View状态
     *
     * @param isEdit 如果为true则 显示删除图标，否则为不显示
     */
    public void setTagEditStatusChange(boolean isEdit) {
        if (isEdit) {
            iv_audio_tag_left_del.setVisibility(VISIBLE);
            iv_audio_tag_right_del.setVisibility(VISIBLE);
        } else {
            iv_audio_tag_left_del.setVisibility(GONE);
            iv_audio_tag_right_del.setVisibility(GONE);
        }
    }

    /**
     * setDuration dereferences the object, so a null object fails there. setTag stores the object
     * as the view tag, so code holding only the view can read it back with getTag.
     */
    public void setAudioUploadObject(Pointcmt object) {
        this.mAudioUploadObject = object;
        setDuration();
        setTag(mAudioUploadObject);
    }

    public void setDuration() {
        // Both labels get the same text, so either side is ready when directionChange swaps them;
        // a duration of 5 shows 5″.
        tv_tag_audio_right.setText(mAudioUploadObject.data.duration + "″");
        tv_tag_audio_left.setText(mAudioUploadObject.data.duration + "″");
    }

    private void setMediaPlayer() {
        // Stops any current playback and then fetches the shared player. onTagClick calls this
        // again right before setDataSource, after its own stop and pause.
        AudioPlayer.mediaOnstop();
        AudioPlayer.getMedia();
    }

    public double computedbAmp(byte[] buf) {
        double v = 0;
        // An odd trailing byte is ignored. An empty buffer gives 0 / 0, so the result is NaN;
        // all-zero samples give log10(0), negative infinity.
        for (int i = 0; i < buf.length / 2; i++) {
            // 16-bit little-endian sample, summed as power
            double sample = (buf[i * 2] & 0xff) | buf[i * 2 + 1] << 8;
            v += sample * sample;
        }
        double dbAmp = 0.0D;
        // Mean power is taken relative to a full-scale 16-bit sample. For the bytes 0x00, 0x40 the
        // sample is 16384, and 16384² / 32768² = 0.25, so the result is about −6.02 dB.
        double volume = 10.0D * Math.log10(v / (buf.length / 2) / (32768.0D * 32768.0D));
        dbAmp = volume;
        return dbAmp;
    }

    /**
     * stop player
     */
    public void onStop() {
        // Only the shared player is stopped; isPlay and the bubble animation are not touched here.
        AudioPlayer.mediaOnstop();
    }

    public enum Directions {
        Left,
        Right
    }

    public interface OnTagDeleteListener {
        void OnTagDelete(AudioTagView view);
    }

    public void setOnTagDeleteListener(OnTagDeleteListener mOnTagDeleteListener) {
        this.mOnTagDeleteListener = mOnTagDeleteListener;
    }

    public void onTagClick() {
        // The first tap starts playback; a tap while isPlay is true takes the else branch and
        // stops it.
        if (!isPlay) {
            // The flag is set and the animation started before any audio is ready; each failure
            // path below stops the animation and clears the flag again.
            isPlay = true;
            AudioPlayer.mediaOnstop();
            /**动画*/
            switch (direction) {
                case Left:
                    AudioAnimationConfig.getinstance().startAudioAnim(left_anim);
                    break;
                case Right:
                    AudioAnimationConfig.getinstance().startAudioAnim(right_anim);
                    break;
            }

            if ((AudioPlayer.getMedia()) != null && AudioPlayer.getMedia().isPlaying()) {
                AudioPlayer.getMedia().pause();
            }
            setMediaPlayer();
            // Audio already cached under FileUtils.getAudioPath() plus talkid plays straight from
            // disk; otherwise it is downloaded first.
            if (new File(FileUtils.getAudioPath() + mAudioUploadObject.data.talkid).exists()) {
                try {
                    AudioPlayer.getMedia().setDataSource(FileUtils.getAudioPath() + mAudioUploadObject.data.talkid);
                    AudioPlayer.getMedia().prepare();
                    startAudio();
                } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                    e.printStackTrace();
                    AudioAnimationConfig.getinstance().stopAudioAnim();
                    isPlay = false;
                }
            } else {
                try {
                    // Playback for an uncached clip starts from this listener, once saveAudio
                    // reports either a file path or a failure.
                    AudioDownloadHandler.saveAudio(mAudioUploadObject.data, new AudioDownloadHandler.OnAudioDownloadListener() {
                        @Override
                        public void onSuccess(String filePath) {
                            try {
                                AudioPlayer.getMedia().setDataSource(filePath);//获取音频本地资源
                                AudioPlayer.getMedia().prepare();
                                startAudio();
                            } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                                e.printStackTrace();
                                AudioAnimationConfig.getinstance().stopAudioAnim();
                                isPlay = false;
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            // A failed download falls back to streaming the remote URL, but only
                            // when a network is reported. Otherwise a toast is shown.
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                try {
                                    // prepareAsync takes a success callback and an error callback;
                                    // only the success one starts playback, and the error one
                                    // undoes the animation and the flag.
                                    AudioPlayer.prepareAsync(mAudioUploadObject.data.url, () -> startAudio(), () -> {
                                        AudioAnimationConfig.getinstance().stopAudioAnim();
                                        isPlay = false;
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    AudioAnimationConfig.getinstance().stopAudioAnim();
                                    isPlay = false;
                                }
                            } else {
                                LToast.showToast("网络不通畅，请检查网络连接");
                                AudioAnimationConfig.getinstance().stopAudioAnim();
                                isPlay = false;
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // On the second tap, the animation and the shared player are stopped and the flag is
            // cleared, so the next tap starts over.
            AudioAnimationConfig.getinstance().stopAudioAnim();
            AudioPlayer.mediaOnstop();
            isPlay = false;
        }
    }

    private void startAudio() {

        // The completion listener is attached after start and replaced on every playback. On
        // completion it stops the player and the animation, clears isPlay, and then notifies
        // mOnPlayingListener.
        AudioPlayer.getMedia().start();//开始播放
        AudioPlayer.getMedia().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                try {
                    AudioPlayer.mediaOnstop();
                    AudioAnimationConfig.getinstance().stopAudioAnim();
                    isPlay = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // onPlayerStop fires only on natural completion, not on a second tap or a failure.
                if (mOnPlayingListener != null) {
                    mOnPlayingListener.onPlayerStop();
                }
            }
        });
    }

    public interface OnPlayingListener {
        public void onPlayerStop();

        public void onPlaying(double maxAmplitude);
    }
}
