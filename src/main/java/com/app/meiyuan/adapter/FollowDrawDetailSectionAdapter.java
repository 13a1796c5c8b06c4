/*
 * Binds lesson-step rows on a follow-draw detail screen. Each row has a header image half a screen
 * wide and, when its sound has a duration, an audio bar whose width grows with that duration.
 * Tapping the bar asks for storage permission through Acp, then either stops playback or plays the
 * step's audio. It plays from a cached file, or downloads the file first, then falls back to
 * streaming and, for https sources, to a background download. Each item's sound.isplay flag holds
 * the playback state. startaudio sets it on the tapped row only and calls notifyItemChanged with a
 * payload, so convert takes the partial branch that only refreshes the animation and visibility.
 */
package com.app.meiyuan.adapter;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.audio.AudioAnimationConfig;
import com.app.meiyuan.audio.AudioDownloadHandler;
import com.app.meiyuan.audio.AudioPlayer;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.FollowDrawDetailObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.dowload.HttpHelper;
import com.app.meiyuan.image.GlideRoundTransform;
import com.app.meiyuan.util.FileUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.mylhyl.acp3.Acp;
import com.mylhyl.acp3.AcpListener;
import com.mylhyl.acp3.PermissionRequest;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.http.Header;

public class FollowDrawDetailSectionAdapter extends BaseRecyclerAdapter<FollowDrawDetailObject.DataBean.LessonDesc> {

    /**
     * This field is overwritten on every bind, so it holds the drawable of the most recently bound
     * row. The click handlers use their own row's drawable instead.
     */
    AnimationDrawable anim;
    /**
     * Field initializers run right after super(...), so getContext() here depends on the base
     * constructor having stored the context. For example, a 1080px screen with a 74px space_25
     * gives (1080 - 74) / 2 = 503px.
     */
    private int commonWidth = (int) ((float) (Constants.getScreenWidth() - this.getContext().getResources().getDimensionPixelSize(R.dimen.space_25)) / (float) 2.0);
    private int voiceWidth = commonWidth - getContext().getResources().getDimensionPixelSize(R.dimen.space_75);


    private double width = 0.8;

    public FollowDrawDetailSectionAdapter(Context context, @Nullable List<FollowDrawDetailObject.DataBean.LessonDesc> data, int i) {

        super(context, data, R.layout.followdrawdetail_section_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowDrawDetailObject.DataBean.LessonDesc item, int position, List<Object> payloads) {

        ImageView imgIcon = (ImageView) helper.getView(R.id.iv_icon);
        LinearLayout llayout_bottom = (LinearLayout) helper.getView(R.id.ll_bottom_layout);
        final LinearLayout llayout_audio = (LinearLayout) helper.getView(R.id.ll_audio);
        ImageView iv_til = (ImageView) helper.getView(R.id.iv_til);

        final ImageView animimg = (ImageView) helper.getView(R.id.img_voice_anim);
        // Setting the animation drawable again and stopping it gives every bind a stopped
        // animation. The branches below restart it only for a row marked as playing.
        helper.setImageResource(R.id.img_voice_anim, R.drawable.audio_zong_anim);
        anim = (AnimationDrawable) animimg.getDrawable();
        anim.stop();

        // An empty payload list means a full bind. A non-empty one comes from the
        // notifyItemChanged calls with a payload in the click handler, and then only the animation
        // and visibility are refreshed, leaving the header image alone.
        if (payloads.isEmpty()) {

            // The height comes from the last item's image size for every row, so all headers share
            // its aspect ratio. With commonWidth 503 and an 800x600 image, h1 = 503 * 600 / 800 =
            // 377. A zero w throws ArithmeticException, and the current item's img.l must also be
            // non-null.
            if (getList().get(getList().size() - 1).img != null && getList().get(getList().size() - 1).img.l != null) {

                int w = getList().get(getList().size() - 1).img.l.w;
                int h = getList().get(getList().size() - 1).img.l.h;
                int h1 = commonWidth * h / w;
                if (!item.img.l.url.equals(helper.getView(R.id.iv_header).getTag())) {
                    Glide.with(getContext()).load(item.img.l.url)
                            .skipMemoryCache(true)
                            .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(), 4)).override(commonWidth, h1).into((ImageView) helper.getView(R.id.iv_header));
                    // A keyed tag is used because Glide 3 keeps its own request in the view's
                    // plain tag.
                    helper.getView(R.id.iv_header).setTag(R.id.follow_draw_detail_id, item.img.l.url);
                }
            }


            if (item.sound != null && !TextUtils.isEmpty(item.sound.getDuration())) {
                helper.setText(R.id.audio_time, item.sound.getDuration() + "″");
                // The width in pixels is the duration plus 150, so "30" gives 180px. A duration
                // that is not a number throws NumberFormatException.
                int dp2px = Integer.valueOf(item.sound.getDuration()).intValue() + 150;
                llayout_audio.setLayoutParams(new LinearLayout.LayoutParams(dp2px, ViewGroup.LayoutParams.MATCH_PARENT));
                llayout_audio.setVisibility(View.VISIBLE);
                iv_til.setVisibility(View.VISIBLE);
                imgIcon.setVisibility(View.VISIBLE);
                llayout_bottom.setVisibility(View.VISIBLE);
                // A row that scrolls back into view while marked playing restarts its animation
                // here.
                if (!item.sound.isplay && !getList().get(position).sound.isplay){
                    anim.stop();
                }else {
                    AudioAnimationConfig.getinstance().startAudioAnim(anim);
                }

            } else {
                llayout_audio.setVisibility(View.GONE);
                iv_til.setVisibility(View.GONE);
                imgIcon.setVisibility(View.GONE);
                llayout_bottom.setVisibility(View.GONE);
            }
        } else {
            if (item.sound != null && !TextUtils.isEmpty(item.sound.getDuration())) {

                if (!item.sound.isplay) {
                    anim.stop();
                } else {
                    AudioAnimationConfig.getinstance().startAudioAnim(anim);
                }

                llayout_audio.setVisibility(View.VISIBLE);
                iv_til.setVisibility(View.VISIBLE);
                imgIcon.setVisibility(View.VISIBLE);
                llayout_bottom.setVisibility(View.VISIBLE);
            } else {
                llayout_audio.setVisibility(View.GONE);
                iv_til.setVisibility(View.GONE);
                imgIcon.setVisibility(View.GONE);
                llayout_bottom.setVisibility(View.GONE);
            }
        }


        // A new listener is made on every bind and captures this bind's item, position and helper.
        llayout_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                Acp.execute(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Any current playback is stopped before the flag is checked, so a tap on
                        // another row ends the old audio before the new one starts.
                        AudioPlayer.mediaOnstop();

                        // Chosen from the source URL. If the URL has neither extension the value
                        // stays null, and string concatenation then adds "null" to the cache file
                        // name.
                        String extension = null;
                        if (item.sound.getSourceurl().contains(".amr")) {
                            extension = ".amr";
                        } else if (item.sound.getSourceurl().contains(".mp3")) {
                            extension = ".mp3";
                        }

                        // The flag is set before playback starts, so a second tap during a slow
                        // download takes the stop branch.
                        if (!item.sound.isplay) {
                            item.sound.isplay = true;
                            File file = new File(FileUtils.getAudioPath() + item.sound.getSoundid() + extension);
                            if (file.exists()) {
                                try {
                                    // MediaPlayer needs setDataSource and then prepare before
                                    // start, which startaudio calls.
                                    AudioPlayer.getMedia().setDataSource(FileUtils.getAudioPath() + item.sound.getSoundid() + extension);
                                    AudioPlayer.getMedia().prepare();
                                    startaudio(position, (AnimationDrawable) animimg.getDrawable());
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                    item.sound.isplay = false;
                                } catch (SecurityException e) {
                                    e.printStackTrace();
                                    item.sound.isplay = false;
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    item.sound.isplay = false;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    item.sound.isplay = false;
                                }
                            } else {
                                try {
                                    final String finalExtension = extension;
                                    // Used when no cached file exists. onSuccess receives the
                                    // local path of the saved audio.
                                    AudioDownloadHandler.saveAudio(item, new AudioDownloadHandler.OnAudioDownloadListener() {
                                        @Override
                                        public void onSuccess(String fileUrl) {

                                            try {
                                                AudioPlayer.getMedia().setDataSource(fileUrl);
                                                AudioPlayer.getMedia().prepare();
                                                startaudio(position, (AnimationDrawable) animimg.getDrawable());
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                                item.sound.isplay = false;
                                            }

                                        }

                                        @Override
                                        public void onFailure(int responseCode, Header[] headers, byte[] responseByte, Throwable error) {
                                            // When the download fails but the network is up, the
                                            // audio is streamed from its source URL.
                                            if (NetworkUtils.isNetworkAvailable(getContext())) {
                                                try {
                                                    // The first callback starts playback once the stream
                                                    // is ready. The second stops the shared animation
                                                    // and runs playFailed.
                                                    AudioPlayer.prepareAsync(item.sound.getSourceurl(), () -> startaudio(position, (AnimationDrawable) animimg.getDrawable()), () -> {
                                                        AudioAnimationConfig.getinstance().stopAudioAnim();
                                                        playFailed();
                                                    });

                                                } catch (Exception ex) {
                                                    playFailed();
                                                    ex.printStackTrace();
                                                }
                                            } else {
                                                // With no network the flag is cleared, so the row
                                                // returns to its idle state on the next tap.
                                                LToast.showToast("网络不通畅，请检查网络连接");
                                                item.sound.isplay = false;
                                            }
                                        }

                                        /**
                                         * Runs when streaming fails. The player is released first, so the
                                         * https retry starts on a fresh one.
                                         */
                                        private void playFailed() {
                                            AudioPlayer.mediaOnstop();
                                            // Only https sources get the download fallback. Any
                                            // other URL reports failure at once.
                                            if (!item.sound.getSourceurl().startsWith("https://")) {
                                                LToast.showToast("播放失败");
                                                item.sound.isplay = false;
                                            } else {
                                                // 在线播放失败时，将https音频下载到本地后再播放
                                                final Handler handler = new Handler(Looper.getMainLooper());
                                                // The download runs on a worker thread, and the
                                                // result is posted to the main looper, where the
                                                // player and views are touched.
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The fallback copy is written under the extension
                                                        // chosen at tap time.
                                                        HttpHelper.downloadTo(item.sound.getSourceurl(), FileUtils.getAudioPath() + item.sound.getSoundid() + finalExtension);
                                                        handler.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // downloadTo's result is not checked, so whether the
                                                                // file exists decides success.
                                                                if (new File(FileUtils.getAudioPath() + item.sound.getSoundid() + finalExtension).exists()) {
                                                                    try {
                                                                        AudioPlayer.getMedia().setDataSource(FileUtils.getAudioPath() + item.sound.getSoundid() + finalExtension);
                                                                        AudioPlayer.getMedia().prepare();
                                                                        startaudio(position, (AnimationDrawable) animimg.getDrawable());

                                                                    } catch (IOException e) {
                                                                        e.printStackTrace();
                                                                        LToast.showToast("播放失败");
                                                                        item.sound.isplay = false;
                                                                    }
                                                                } else {
                                                                    LToast.showToast("播放失败");
                                                                    item.sound.isplay = false;
                                                                }
                                                            }
                                                        });
                                                    }
                                                }).start();

                                            }
                                        }

                                    });
                                } catch (Exception e) {
                                    // Covers saveAudio throwing before any callback runs.
                                    e.printStackTrace();
                                    item.sound.isplay = false;
                                }

                            }
                        } else {
                            // Stop path. notifyItemChanged only schedules the rebind, so clearing
                            // the flag a few lines later still comes before the partial bind, and
                            // that bind stops this row's animation.
                            notifyItemChanged(helper.getAdapterPosition(), position);
                            AudioAnimationConfig.getinstance().stopAudioAnim();
                            AudioPlayer.mediaOnstop();
                            item.sound.isplay = false;
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // Marks every permission that Acp tracks as denied in app data. onStart
                        // reads this mark on the next tap.
                        for (String permission : Acp.getPermissions()) {
                            BaseApplication.getInstance().setData(permission, PackageManager.PERMISSION_DENIED);
                        }

                    }

                    @Override
                    public void onStart(PermissionRequest permissionRequest) {
                        // If any permission was denied before, a dialog pointing to the settings
                        // page is shown instead of the request.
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

                                // Returning here skips the rationale dialog, so permissionRequest.onExecute()
                                // is never called.
                                return;
                            }
                        }

                        // The rationale dialog. Confirming calls onExecute to run the real
                        // permission request, and refusing records the permissions as denied.
                        new AlertDialog.Builder(getContext())
                                .setMessage("语音播放需要将语音文件存储本地之后才能使用，需要获取本地文件存储权限")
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

                    @Override
                    public void onShowRational(PermissionRequest rationalInfo) {
                        // A rationale from the system is also recorded as a denial, so later taps
                        // go to the settings dialog.
                        for (String permission : Acp.getPermissions()) {
                            BaseApplication.getInstance().setData(permission, PackageManager.PERMISSION_DENIED);
                        }
                    }
                });

            }

            // Makes the playing flag exclusive. With three items and position 1 the flags become
            // false, true, false. Items without a sound are skipped.
            private void startaudio(int position, AnimationDrawable anim) {
                for (int k = 0; k < getList().size(); k++) {
                    if (position == k) {
                        if (getList().get(k).sound != null) {
                            getList().get(k).sound.isplay = true;
                        }
                    } else {
                        if (getList().get(k).sound != null) {
                            getList().get(k).sound.isplay = false;
                        }
                    }
                }
                // The Integer payload asks for a partial rebind of the tapped row. Other rows
                // whose flags were just cleared are not notified here.
                notifyItemChanged(helper.getAdapterPosition(), position);
                AudioAnimationConfig.getinstance().startAudioAnim(anim);
                // Playback starts only after the animation has started.
                AudioPlayer.getMedia().start();
                // The completion listener is set after start. It stops the shared animation and
                // player, and then flips the flag, which startaudio set to true, back to false.
                AudioPlayer.getMedia().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        AudioAnimationConfig.getinstance().stopAudioAnim();
                        AudioPlayer.mediaOnstop();
                        item.sound.isplay = !item.sound.isplay;
                    }
                });
            }

        });
    }
}
