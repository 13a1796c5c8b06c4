/*
 * Binds a ranked list of work items into cards. Each card shows a rank badge, the source or
 * corrected picture sized to a shared column width, and point-comment tags laid over the picture.
 * It also shows a score, the teacher's avatar and name, an optional summary-audio player and a
 * button that opens a submit screen for that teacher. The bind method computes LAYOUT_WIDTH and
 * LAYOUT_HIGHT for each row before addItem reads them to place tags. Audio taps share
 * MARGIN_CLICK_POSITON and MARGIN_CLICKED across rows, and each row's
 * CorrectObject.majorcmt.isplay drives its animation on rebind. The correct button sends a
 * teacher-info request whose response handler reads worklist at correct_position to choose which
 * submit activity to start.
 */
package com.app.meiyuan.adapter;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.CorrectObject;
import com.app.meiyuan.bean.GetTeacherInfoObject;
import com.app.meiyuan.bean.Pointcmt;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.GlideRoundTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.ui.publish.FufeiWorkSubmitActivity;
import com.app.meiyuan.ui.publish.WorkSubmitActivity;
import com.app.meiyuan.util.AnimUtil;
import com.app.meiyuan.util.FileUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.TimeUtils;
import com.app.meiyuan.widgets.tagview.AudioDetailTagView;
import com.bumptech.glide.Glide;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.etsy.android.grid.util.DynamicHeightRelativeLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mylhyl.acp3.Acp;
import com.mylhyl.acp3.AcpListener;
import com.mylhyl.acp3.PermissionRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * The adapter is also the click listener for every item view, so one onClick serves all rows and
 * reads the row's data from the view tag.
 */
public class CrunchiesListAdapter extends RecyclerView.Adapter<CrunchiesListAdapter.NewCorrectlistViewHolder>
        implements View.OnClickListener {

    /**
     * TAG_WIDTH, TAG_MARGIN and TAG_DOT_SIZE are loaded from dimension resources during binding,
     * before addItem uses them to offset each tag view.
     */
    private int TAG_WIDTH;
    private int TAG_MARGIN;
    private int TAG_DOT_SIZE;
    /**
     * LAYOUT_WIDTH and LAYOUT_HIGHT hold the picture size of the row being bound right now.
     * addItem reads them, so they must be set before the tag loop in onBindViewHolder.
     */
    private int LAYOUT_WIDTH;
    private int LAYOUT_HIGHT;

    private Context context;
    private LayoutInflater inflater;
    /**
     * This is the caller's list, kept by reference. Rows read it, and audio taps write isplay and
     * isCorrect flags into its items.
     */
    private ArrayList<CorrectObject> worklist;
    /**
     * Receives onPrepares when summary audio starts loading and onCompletions when it becomes
     * ready, finishes buffering, ends, fails or is stopped by a second tap.
     */
    public PreparedListener mPreparedListener;
    /**
     * Holds the point comment whose tag was tapped last, set from the tag click listener in
     * addItem.
     */
    public Pointcmt.Data mAudioUploadObject;
    /**
     * Width in pixels of one of two columns after 30dp of total spacing is removed, used to size
     * every picture.
     */
    private int commonwidth;

    public CrunchiesListAdapter(Context context, ArrayList<CorrectObject> worklist, PreparedListener mPreparedListener) {
        this.mPreparedListener = mPreparedListener;
        this.worklist = worklist;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // With a 1080px-wide screen at density 3, this gives (1080 - 90) / 2 = 495px.
        this.commonwidth = (int) ((Constants.getScreenWidth() - Constants.getScreenDensity() * 30) / 2.0f);
    }

    @Override
    public NewCorrectlistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.crunchies_item, parent, false);
        NewCorrectlistViewHolder myCorrectViewHolder = new NewCorrectlistViewHolder(view);
        // Every item view gets the adapter as its click listener. onClick later casts the view tag
        // to CorrectObject, and onBindViewHolder sets that tag at the end of each bind.
        view.setOnClickListener(this);
        return myCorrectViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are shown.
        return worklist != null ? worklist.size() : 0;
    }

    @Override
    public void onBindViewHolder(NewCorrectlistViewHolder holder, final int position) {
        // Values shown here are rebound on every call because views are recycled, so each branch
        // below sets visibility explicitly rather than relying on defaults.
        final CorrectObject data = worklist.get(position);
        holder.audio_main.setVisibility(View.VISIBLE);
        holder.tv_correct_time.setVisibility(View.VISIBLE);
        // The first three positions get the coloured badge tv_paiming and a medal icon, each with
        // its own colour and drawable. Every later position uses the grey tv_paiming2 instead. The
        // text reads "rank n", with n equal to position + 1.
        if (position == 0) {
            holder.tv_paiming.setVisibility(View.VISIBLE);
            holder.tv_paiming2.setVisibility(View.GONE);
            holder.tv_paiming.setBackgroundColor(Color.parseColor("#e95d00"));
            holder.tv_paiming.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_paiming.setText("第 " + (position + 1) + " 名");

            holder.iv_paiming_icon.setVisibility(View.VISIBLE);
            holder.iv_paiming_icon.setBackgroundResource(R.drawable.bangdan1);
        } else if (position == 1) {
            holder.tv_paiming.setVisibility(View.VISIBLE);
            holder.tv_paiming2.setVisibility(View.GONE);
            holder.tv_paiming.setBackgroundColor(Color.parseColor("#6683a2"));
            holder.tv_paiming.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_paiming.setText("第 " + (position + 1) + " 名");

            holder.iv_paiming_icon.setVisibility(View.VISIBLE);
            holder.iv_paiming_icon.setBackgroundResource(R.drawable.bangdan2);
        } else if (position == 2) {
            holder.tv_paiming.setVisibility(View.VISIBLE);
            holder.tv_paiming2.setVisibility(View.GONE);
            holder.tv_paiming.setBackgroundColor(Color.parseColor("#a95d3b"));
            holder.tv_paiming.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_paiming.setText("第 " + (position + 1) + " 名");

            holder.iv_paiming_icon.setVisibility(View.VISIBLE);
            holder.iv_paiming_icon.setBackgroundResource(R.drawable.bangdan3);
        } else {
            holder.tv_paiming.setVisibility(View.GONE);
            holder.tv_paiming2.setVisibility(View.VISIBLE);
            holder.tv_paiming2.setTextColor(Color.parseColor("#333333"));
            holder.tv_paiming2.setBackgroundColor(Color.parseColor("#eeeeee"));
            holder.tv_paiming2.setText("第 " + (position + 1) + " 名");
            // INVISIBLE rather than GONE keeps the icon's space, so rows below rank three keep the
            // same layout as the top three.
            holder.iv_paiming_icon.setVisibility(View.INVISIBLE);
        }

        if (data.status == 0) {//0:初传图的列表,1：改批后图的列表

            holder.ic_pigai_img.setVisibility(View.VISIBLE);
            holder.rl_bottum.setVisibility(View.GONE);
            // The ratio is computed in float so that height/width keeps its fraction. For an
            // 800x1200 picture, heigh is 1.5, and with commonwidth 495 the view becomes 742px
            // tall. A zero width in the picture data would make this ratio non-finite.
            float heigh = (float) data.source_pic.img.l.h / data.source_pic.img.l.w;
            holder.iv_dynamic.setHeight((int) (heigh * commonwidth));
            // The URL is stored in a view tag so that rebinding a recycled view that already shows
            // this URL does not restart the Glide load. An empty URL leaves whatever the view
            // showed before.
            if (!TextUtils.isEmpty(data.source_pic.img.l.url)
                    && !data.source_pic.img.l.url.equals(holder.iv_dynamic.getTag(R.id.correct_list_id))) {
                holder.iv_dynamic.setTag(R.id.correct_list_id, data.source_pic.img.l.url);
                Glide.with(context)
                        .load(data.source_pic.img.l.url)
                        .placeholder(MyPlaceDrawable.getinstens().getDefultRoundDrawableId())
                        .skipMemoryCache(true)
                        .transform(new GlideRoundTransform(context, 4))
                        .into(holder.iv_dynamic);
            }

            LAYOUT_WIDTH = commonwidth;
            // This uses integer arithmetic and multiplies before it divides. For 495 * 1200 / 800
            // the result is 742, with any remainder truncated.
            LAYOUT_HIGHT = LAYOUT_WIDTH * data.source_pic.img.l.h / data.source_pic.img.l.w;
            holder.tv_correct_time.setText(TimeUtils.getStandardDate(data.correct_time));

        } else {
            // Any non-zero status takes this branch. It shows the bottom area and prefers the
            // corrected picture, falling back to the source picture when correct_pic.img is null.
            holder.tv_correct_time.setText(TimeUtils.getStandardDate(data.correct_time));
            holder.ic_pigai_img.setVisibility(View.GONE);
            holder.rl_bottum.setVisibility(View.VISIBLE);

            if (data.correct_pic.img != null) {
                float heigh = (float) data.correct_pic.img.l.h / data.correct_pic.img.l.w;
                holder.iv_dynamic.setHeight((int) (heigh * commonwidth));
                if (!TextUtils.isEmpty(data.correct_pic.img.l.url)
                        && !data.correct_pic.img.l.url.equals(holder.iv_dynamic.getTag(R.id.correct_list_id))) {
                    holder.iv_dynamic.setTag(R.id.correct_list_id, data.correct_pic.img.l.url);
                    Glide.with(context)
                            .load(data.correct_pic.img.l.url)
                            .placeholder(MyPlaceDrawable.getinstens().getDefultRoundDrawableId())
                            .skipMemoryCache(true)
                            .transform(new GlideRoundTransform(context, 4))
                            .into(holder.iv_dynamic);
                }

                LAYOUT_WIDTH = commonwidth;
                LAYOUT_HIGHT = LAYOUT_WIDTH * data.correct_pic.img.l.h / data.correct_pic.img.l.w;
            } else {
                float heigh = (float) data.source_pic.img.l.h / data.source_pic.img.l.w;
                holder.iv_dynamic.setHeight((int) (heigh * commonwidth));
                if (!TextUtils.isEmpty(data.source_pic.img.l.url)
                        && !data.source_pic.img.l.url.equals(holder.iv_dynamic.getTag(R.id.correct_list_id))) {
                    holder.iv_dynamic.setTag(R.id.correct_list_id, data.source_pic.img.l.url);
                    Glide.with(context)
                            .load(data.source_pic.img.l.url)
                            .placeholder(MyPlaceDrawable.getinstens().getDefultRoundDrawableId())
                            .skipMemoryCache(true)
                            .transform(new GlideRoundTransform(context, 4))
                            .into(holder.iv_dynamic);
                }

                LAYOUT_WIDTH = commonwidth;
                LAYOUT_HIGHT = LAYOUT_WIDTH * data.source_pic.img.l.h / data.source_pic.img.l.w;
            }
        }

        // Tags from the previous binding of this recycled view are removed before the tags for
        // this row are added, so they do not pile up.
        holder.rl_fragment_correct.removeAllViews();
        for (int i = 0; i < data.pointcmt.size(); i++) {
            final Pointcmt.Data pointData = data.pointcmt.get(i);

            // The three dimensions are read again for every point. addItem relies on them being
            // set before it is called.
            TAG_WIDTH = context.getResources().getDimensionPixelSize(R.dimen.detail_tag_width);
            TAG_MARGIN = context.getResources().getDimensionPixelSize(R.dimen.correction_tag_margin);
            TAG_DOT_SIZE = context.getResources().getDimensionPixelSize(R.dimen.detil_tag_dot_size);
            // Each point becomes an AudioDetailTagView placed at a position scaled from the
            // LAYOUT_WIDTH and LAYOUT_HIGHT set just above.
            addItem(pointData, holder.rl_fragment_correct);
        }

        holder.tv_title.setText(data.content);
        // The number font is loaded from assets on every bind and applied only to the score view.
        Typeface mFace = Typeface.createFromAsset(context.getAssets(), "fonts/MYB-Number-Hand-Normal.otf");
        holder.scoreView.setTypeface(mFace);
        // The score is shown only when it is non-null, non-empty and not the string "0". Any other
        // value hides the view.
        if (data.score != null) {
            if (!data.score.equals("") && !data.score.equals("0")) {
                holder.scoreView.setVisibility(View.VISIBLE);
                holder.scoreView.setText(data.score);
            } else {
                holder.scoreView.setVisibility(View.GONE);
            }
        } else {
            holder.scoreView.setVisibility(View.GONE);
        }


        holder.teacher_name.setText(data.teacher_info.sname);
        // The avatar URL is kept in a separate tag id from the picture URL, so each check is
        // independent. The tag is written after the load is started, so an equal URL on a later
        // bind skips reloading.
        if (!data.teacher_info.avatar.equals(holder.img_icon.getTag(R.id.correct_teacher_icon_id))) {
            Glide.with(context)
                    .load(data.teacher_info.avatar)
                    .transform(new GlideCircleTransform(context))
                    .into(holder.img_icon);
            holder.img_icon.setTag(R.id.correct_teacher_icon_id, data.teacher_info.avatar);
        }
        // Opening the teacher's profile needs a logged-in account. Otherwise the login flow starts
        // instead.
        holder.img_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountManager.getInstance().isLogin()) {
                    NavigateUtil.gotoUserInfo(context, data.teacher_info.uid, false);
                } else {
                    AccountManager.getInstance().gotoLogin(context);
                }
            }
        });

        // The correct button shows only when the row is flagged isCorrect and bit 0 of the
        // teacher's featureflag is set. In every other combination it is hidden.
        if (data.isCorrect == false) {
            holder.btn_correct.setVisibility(View.GONE);
        } else {
            if ((data.teacher_info.featureflag & 1) == 1) {
                holder.btn_correct.setVisibility(View.VISIBLE);
            } else {
                holder.btn_correct.setVisibility(View.GONE);
            }
        }

        //语音批改
        if (data.majorcmt.duration == null) {
            holder.audio_main.setVisibility(View.GONE);
        } else {
            // The summary-audio block shows only when a duration is present. The drawable is reset
            // on every bind so the AnimationDrawable below belongs to this view.
            holder.audio_main.setVisibility(View.VISIBLE);
            holder.img_voice.setImageResource(R.drawable.audio_zong_anim);
            final AnimationDrawable anim = (AnimationDrawable) holder.img_voice.getDrawable();
            // isplay on the data item decides whether the animation runs after a rebind. Because
            // of this, the playing row keeps animating when the list refreshes.
            if (!data.majorcmt.isplay) {
                anim.stop();
            } else {
                AudioAnimationConfig.getinstance().startAudioAnim(anim);
            }

            // The duration value is shown followed by a double-prime mark.
            holder.audio_time.setText(data.majorcmt.duration + "″");
            holder.audio_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "click_correct_zongping");//批改页点击总评事件
                    // notifyDataSetChanged is called before the flags below change. The rebind it
                    // schedules runs later on the main thread, so it still sees the flags set in
                    // this handler.
                    notifyDataSetChanged();
                    // On the first tap of a row's audio, this row is made the only item with
                    // isCorrect true, and every other item is set false. After the rebind, only
                    // this row can show the correct button.
                    if (!data.isCorrect) {
                        if ((data.teacher_info.featureflag & 1) == 1) {
                            holder.btn_correct.setVisibility(View.VISIBLE);
                        } else {
                            holder.btn_correct.setVisibility(View.GONE);
                        }
                        AnimUtil.toVisibleAnim(holder.btn_correct);
                        data.isCorrect = true;
                        for (int index = 0; index < worklist.size(); index++) {
                            if (index == position) {
                                worklist.get(index).isCorrect = true;
                            } else {
                                worklist.get(index).isCorrect = false;
                            }
                        }

                    }
                    // Both storage permissions are requested through Acp. Playback and caching run
                    // only in onGranted, and the other callbacks record refusals or show an
                    // explanation dialog.
                    Acp.execute(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new AcpListener() {
                        @Override
                        public void onGranted() {
                            // Any current playback is stopped first, so two rows never play at
                            // once. The previously tapped row's isplay is then cleared so its
                            // animation stops on the next rebind.
                            AudioPlayer.mediaOnstop();
                            // MARGIN_CLICKED is null until the first grant, so the first tap skips
                            // the reset. The size check stops a stale position from indexing past
                            // a list that has shrunk.
                            if (!TextUtils.isEmpty(MARGIN_CLICKED) && MARGIN_CLICK_POSITON != position && worklist.size() > MARGIN_CLICK_POSITON) {
                                worklist.get(MARGIN_CLICK_POSITON).majorcmt.isplay = false;
                            }
                            MARGIN_CLICK_POSITON = position;
                            MARGIN_CLICKED = "HAS_CLICK";
                            // The tap toggles playback. If this row was not playing, it starts; if
                            // it was, the else branch stops it and calls onCompletions.
                            if (!data.majorcmt.isplay) {
                                data.majorcmt.isplay = true;
                                // A cached copy is looked up by talkid under
                                // FileUtils.getAudioPath() with an .amr extension. When it exists,
                                // it is prepared synchronously from disk.
                                File file = new File(FileUtils.getAudioPath() + data.majorcmt.talkid + ".amr");
                                if (file.exists()) {
                                    try {
                                        AudioPlayer.getMedia().setDataSource(FileUtils.getAudioPath() + data.majorcmt.talkid + ".amr");
                                        AudioPlayer.getMedia().prepare();
                                    } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                                        e.printStackTrace();
                                        data.majorcmt.isplay = false;
                                        AudioPlayer.mediaOnstop();
                                        return;
                                    }
                                } else {
                                    // Without a cached file, the URL is streamed with
                                    // prepareAsync. At the same time, saveAudio is asked to store
                                    // a copy so the next tap can use the local file. Both download
                                    // callbacks are empty.
                                    try {
                                        AudioPlayer.getMedia().setDataSource(data.majorcmt.url);
                                        AudioPlayer.getMedia().prepareAsync();
                                        AudioDownloadHandler.saveAudio(data.majorcmt, new AudioDownloadHandler.OnAudioDownloadListener() {
                                            @Override
                                            public void onSuccess(String filePath) {
                                            }

                                            @Override
                                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        data.majorcmt.isplay = false;
                                        AudioPlayer.mediaOnstop();
                                        return;
                                    }
                                }
                                // Listeners are attached after the prepare call, and startaudio
                                // starts the animation and signals onPrepares.
                                startaudio(position, anim);
                            } else {
                                // This stop path reports onCompletions, schedules a rebind, stops
                                // the shared animation and the player, and clears isplay.
                                mPreparedListener.onCompletions();
                                notifyDataSetChanged();
                                AudioAnimationConfig.getinstance().stopAudioAnim();
                                AudioPlayer.mediaOnstop();
                                data.majorcmt.isplay = false;
                            }
                        }

                        @Override
                        public void onDenied(List<String> list) {
                            // A denial marks every permission in Acp.getPermissions() as
                            // PERMISSION_DENIED in BaseApplication. onStart reads these stored
                            // values later.
                            for (String permission : Acp.getPermissions()) {
                                BaseApplication.getInstance().setData(permission, PackageManager.PERMISSION_DENIED);
                            }
                        }

                        @Override
                        public void onShowRational(PermissionRequest permissionRequest) {
                            // The rationale callback records the same denied state as onDenied, so
                            // the next request goes to the settings dialog.
                            for (String permission : Acp.getPermissions()) {
                                BaseApplication.getInstance().setData(permission, PackageManager.PERMISSION_DENIED);
                            }
                        }

                        @Override
                        public void onStart(PermissionRequest permissionRequest) {
                            // a permission refused before leads to the settings dialog
                            boolean refused = false;
                            // The loop stops at the first stored permission equal to
                            // PERMISSION_DENIED.
                            for (String permission : Acp.getPermissions()) {
                                if (BaseApplication.getInstance().getIntData(permission) == PackageManager.PERMISSION_DENIED) {
                                    refused = true;
                                    break;
                                }
                            }
                            if (refused) {
                                // The first dialog, used after a stored refusal, explains that
                                // voice playback needs storage permission. Its positive button
                                // opens the app settings through Acp.startSetting.
                                new AlertDialog.Builder(context)
                                        .setMessage("没有本地存储权限将无法存储语音文件，该语音播放功能暂时无法使用，您可以去设置中打开对应权限")
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Acp.startSetting(context);
                                        dialogInterface.dismiss();
                                    }
                                }).show();
                            } else {
                                // The second dialog, used when no refusal is stored, explains why
                                // storage is needed. "Refuse" records every permission as denied;
                                // "OK" continues the Acp request through onExecute.
                                new AlertDialog.Builder(context)
                                        .setMessage("语音播放需要将语音文件存储本地之后才能使用，需要获取本地文件存储权限")
                                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                for (String permission : Acp.getPermissions()) {
                                                    BaseApplication.getInstance().setData(permission, PackageManager.PERMISSION_DENIED);
                                                }
                                                dialogInterface.dismiss();
                                            }
                                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        permissionRequest.onExecute();
                                        dialogInterface.dismiss();
                                    }
                                }).show();
                            }
                        }

                        // The listeners are set on the shared AudioPlayer media instance, so they
                        // replace any listeners registered earlier by another row.
                        private void startaudio(final int position, final AnimationDrawable anim) {
                            mPreparedListener.onPrepares();
                            AudioAnimationConfig.getinstance().startAudioAnim(anim);
                            // Playback begins only once preparation finishes, and onCompletions is
                            // reported at the same moment.
                            AudioPlayer.getMedia().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    mPreparedListener.onCompletions();
                                    mp.start();//准备就绪后立即播放
                                }
                            });
                            AudioPlayer.getMedia().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    mPreparedListener.onCompletions();
                                    AudioAnimationConfig.getinstance().stopAudioAnim();
                                    AudioPlayer.mediaOnstop();
                                    // isplay is flipped rather than set false. After a normal run
                                    // it goes from true back to false.
                                    data.majorcmt.isplay = !data.majorcmt.isplay;
                                }
                            });
                            AudioPlayer.getMedia().setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                                @Override
                                public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
                                    // onCompletions fires again once buffering reaches 100
                                    // percent.
                                    if (percent == 100) {
                                        mPreparedListener.onCompletions();
                                    }
                                }
                            });
                            AudioPlayer.getMedia().setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    LToast.showToast("网络不稳定");
                                    AudioAnimationConfig.getinstance().stopAudioAnim();
                                    AudioPlayer.mediaOnstop();
                                    mPreparedListener.onCompletions();
                                    // Returning false from onError leads MediaPlayer to call the
                                    // completion listener as well. That stops the animation again
                                    // and flips isplay.
                                    return false;
                                }
                            });
                        }
                    });
                }

            });

        }


        // The button handler re-checks login and the user's role before any request. Bit 0 of the
        // teacher's featureflag decides between the teacher-info request and the "teacher resting"
        // toast.
        holder.btn_correct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "click_correct_show_corbtn");
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(context);
                    return;
                }
                // The toast says the current identity does not support this feature. It is shown
                // when there is no user data, when role_type is 2, when ukind is non-zero, or when
                // bit 0 of the user's own featureflag is set.
                if (AccountManager.getInstance().getUserData() == null
                        || AccountManager.getInstance().getUserData().role_type == 2
                        || AccountManager.getInstance().getUserData().ukind != 0
                        || (AccountManager.getInstance().getUserData().featureflag & 1) != 0) {
                    LToast.showToast("当前身份不支持此功能");
                    return;
                }
                if ((data.teacher_info.featureflag & 1) == 1) {//老师已开启
                    sendTeacherInfoRequest(data.teacher_info.uid);
                    // correct_position is stored after the asynchronous post is sent. The response
                    // handler reads worklist at this index, so it uses whichever position was
                    // stored last.
                    correct_position = position;
                } else {
                    LToast.showToast("老师休息中");
                }

            }
        });
        // The view tag carries this row's CorrectObject to the adapter's onClick and to the
        // long-click listener in the holder.
        holder.itemView.setTag(data);//correctObject
    }

    /**
     * Builds one tag view, adds it to root and returns it. It reads LAYOUT_WIDTH, LAYOUT_HIGHT and
     * the TAG_* sizes as the caller last set them.
     */
    public View addItem(final Pointcmt.Data pointData, final ViewGroup root) {//点评的动态视图类型
        // Tag coordinates are stored against the original picture size totalw by totalh and are
        // scaled to the displayed size. With tagx 300, totalw 600 and LAYOUT_WIDTH 495, margin =
        // 300 * 495 / 600 = 247. Any location string that is not a number makes Float.valueOf
        // throw.
        int margin = (int) ((Float.valueOf(pointData.location.tagx) * LAYOUT_WIDTH) / Float.valueOf(pointData.location.totalw));
        int hight = (int) ((Float.valueOf(pointData.location.tagy) * LAYOUT_HIGHT) / Float.valueOf(pointData.location.totalh));
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        AudioDetailTagView tagView;
        // A tag right of the centre line points right and is shifted left by its width, less half
        // the dot, so the dot sits on the point. Otherwise it points left and is offset only by
        // half the dot. With a margin of 247 and a width of 495, 247 is not above 247.5, so the
        // tag points left.
        if (margin > LAYOUT_WIDTH * 0.5) {
            rl.leftMargin = (int) (margin - TAG_WIDTH + TAG_DOT_SIZE / 2);
            tagView = new AudioDetailTagView(context, AudioDetailTagView.Directions.Right, true);
        } else {
            rl.leftMargin = (int) (margin - TAG_DOT_SIZE / 2);
            tagView = new AudioDetailTagView(context, AudioDetailTagView.Directions.Left, true);
        }
        rl.topMargin = hight;
        // A negative top margin is raised to zero so the tag does not start above the container.
        if (rl.topMargin < 0)
            rl.topMargin = 0;
        tagView.setAudioUploadObject(pointData);
        root.addView(tagView, rl);
        // Tapping a tag records its point comment in mAudioUploadObject. It also clears isplay on
        // the last summary-audio row without a rebind, so that row's animation changes only on the
        // next refresh.
        tagView.setOnViewClickListener(new AudioDetailTagView.OnTagViewClickListener() {
            @Override
            public void onTagViewClick(AudioDetailTagView tagview) {
                mAudioUploadObject = pointData;
                if (!TextUtils.isEmpty(MARGIN_CLICKED) && worklist.size() > MARGIN_CLICK_POSITON) {
                    worklist.get(MARGIN_CLICK_POSITON).majorcmt.isplay = false;
                }
            }
        });
        return tagView;
    }

    /**
     * Looks up every child view once per inflated item and installs the long-click listener that
     * forwards the row's data.
     */
    public class NewCorrectlistViewHolder extends RecyclerView.ViewHolder {

        public DynamicHeightImageView iv_dynamic;
        public TextView tv_title;
        public TextView scoreView;
        public TextView tv_paiming;
        public TextView tv_paiming2;
        public ImageView iv_paiming_icon;
        public TextView ic_pigai_img;
        public DynamicHeightRelativeLayout dynamic_layout;
        public TextView teacher_name;
        public TextView btn_correct;
        public TextView tv_correct_time;
        public ImageView img_icon;
        public ImageView red_pen;
        public ImageView ic_v;
        public RelativeLayout rl_fragment_correct;
        public RelativeLayout rl_bottum;
        public RelativeLayout rl_layout;
        public LinearLayout audio_main;
        public ImageView img_voice;
        public TextView audio_time;


        public NewCorrectlistViewHolder(View itemView) {
            super(itemView);
            iv_dynamic = (DynamicHeightImageView) itemView.findViewById(R.id.iv_dynamic);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            scoreView = (TextView) itemView.findViewById(R.id.scoreView);
            tv_paiming = (TextView) itemView.findViewById(R.id.tv_paiming);
            tv_paiming2 = (TextView) itemView.findViewById(R.id.tv_paiming2);
            iv_paiming_icon = (ImageView) itemView.findViewById(R.id.iv_paiming_icon);
            ic_pigai_img = (TextView) itemView.findViewById(R.id.ic_pigai_img);
            dynamic_layout = (DynamicHeightRelativeLayout) itemView.findViewById(R.id.dynamic_layout);
            teacher_name = (TextView) itemView.findViewById(R.id.teacher_name);
            btn_correct = (TextView) itemView.findViewById(R.id.btn_correct);
            tv_correct_time = (TextView) itemView.findViewById(R.id.tv_correct_time);
            img_icon = (ImageView) itemView.findViewById(R.id.img_icon);
            red_pen = (ImageView) itemView.findViewById(R.id.red_pen);
            ic_v = (ImageView) itemView.findViewById(R.id.ic_v);
            rl_fragment_correct = (RelativeLayout) itemView.findViewById(R.id.rl_item_correct_fragment_correct);
            rl_bottum = (RelativeLayout) itemView.findViewById(R.id.rl_bottum);
            rl_layout = (RelativeLayout) itemView.findViewById(R.id.rl_layout);
            audio_main = (LinearLayout) itemView.findViewById(R.id.audio_main);
            img_voice = (ImageView) itemView.findViewById(R.id.img_voice);
            audio_time = (TextView) itemView.findViewById(R.id.audio_time);

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long click is consumed even without a listener, so no normal click
                    // follows it. The data comes from the view tag, and the position is the
                    // holder's current adapter position.
                    if (mOnLongClickListener != null)
                        mOnLongClickListener.onLongClick(v, (CorrectObject) v.getTag(), getAdapterPosition());
                    return true;
                }
            });

        }

    }


    //添加item的 点击事件
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, CorrectObject data);
    }

    /**
     * Null until setOnItemClickListener is called. While null, item clicks do nothing.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * Handles clicks on item views only, because onCreateViewHolder is the only place this adapter
     * is set as a listener.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (CorrectObject) v.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    //------------------------------------------添加item的长按事件

    public interface OnRecyclerViewLongClickListener {
        /**
         * The position passed here comes from getAdapterPosition at the moment of the long click.
         */
        void onLongClick(View view, CorrectObject data, int position);
    }

    private OnRecyclerViewLongClickListener mOnLongClickListener = null;

    public void setOnLongClickListener(OnRecyclerViewLongClickListener listener) {
        this.mOnLongClickListener = listener;
    }

    /**
     * onPrepares marks the start of loading summary audio. onCompletions is called on readiness,
     * full buffering, completion, error and manual stop, so it can arrive more than once per
     * playback.
     */
    public interface PreparedListener {
        void onPrepares();

        void onCompletions();
    }

    /**
     * Together these two fields remember the last row whose summary audio was granted a tap.
     * MARGIN_CLICKED stays null until the first such tap, which tells the code there is no earlier
     * row to reset.
     */
    private int MARGIN_CLICK_POSITON;
    private String MARGIN_CLICKED;
    /**
     * Index into worklist of the row whose correct button sent the pending teacher-info request.
     */
    private int correct_position;

    /**
     * Parses the teacher-info reply and starts a submit screen for the teacher at
     * correct_position. A parse error, a null body, missing data or a failure callback all end
     * without visible feedback.
     */
    private AsyncHttpResponseHandler httpTeacherInfoHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                GetTeacherInfoObject sObject = null;
                try {
                    // A JSONException is swallowed, leaving sObject null, so the checks below skip
                    // everything.
                    sObject = JSONObject.parseObject(responseString, GetTeacherInfoObject.class);
                } catch (JSONException e) {
                }
                if (sObject != null) {
                    // A non-zero errno is handed to ErrorResponseHandler together with the server
                    // message, and no screen is opened.
                    if (sObject.errno != 0) {
                        ErrorResponseHandler.handleError(sObject.errno, sObject.msg);
                    } else {
                        if (sObject.data != null) {
                            // Status "2" and status "3" each show their own toast and stop before
                            // any screen opens. Any other status continues.
                            if ("2".equals(sObject.data.status)) {
                                LToast.showToast("老师休息中");
                                return;
                            }
                            if ("3".equals(sObject.data.status)) {
                                LToast.showToast("老师繁忙中");
                                return;
                            }
                            // A correct_fee above zero opens the paid submit activity, which also
                            // receives correct_fee. Otherwise the free activity below opens with
                            // the same teacher fields, minus the fee.
                            if (worklist.get(correct_position).teacher_info.correct_fee > 0) {//付费的

                                Intent correctIntent = new Intent(context, FufeiWorkSubmitActivity.class);
                                Bundle mBundle = new Bundle();
                                correctIntent.putExtra("teacher_id", worklist.get(correct_position).teacher_info.uid);
                                correctIntent.putExtra("teacher_name", worklist.get(correct_position).teacher_info.sname);
                                correctIntent.putExtra("teacher_v", worklist.get(correct_position).teacher_info.ukind);
                                correctIntent.putExtra("teacher_red", worklist.get(correct_position).teacher_info.featureflag);
                                correctIntent.putExtra("teacher_avater", worklist.get(correct_position).teacher_info.avatar);
                                correctIntent.putExtra("correct_fee", worklist.get(correct_position).teacher_info.correct_fee);
                                // The four flags are copied from the server reply, not from the
                                // list item.
                                correctIntent.putExtra("issketch", sObject.data.issketch);//是否支持速写标签
                                correctIntent.putExtra("isdrawing", sObject.data.isdrawing);//是否支持素描标签
                                correctIntent.putExtra("iscolor", sObject.data.iscolor);//是否支持色彩标签
                                correctIntent.putExtra("isdesign", sObject.data.isdesign);//是否支持设计标签
                                // Both branches pass fromwhere 5 and an empty Bundle added through
                                // putExtras, which adds no extra keys.
                                correctIntent.putExtra("fromwhere", 5);
                                correctIntent.putExtras(mBundle);
                                context.startActivity(correctIntent);
                                return;
                            }
                            Intent correctIntent = new Intent(context, WorkSubmitActivity.class);
                            Bundle mBundle = new Bundle();
                            correctIntent.putExtra("teacher_id", worklist.get(correct_position).teacher_info.uid);
                            correctIntent.putExtra("teacher_name", worklist.get(correct_position).teacher_info.sname);
                            correctIntent.putExtra("teacher_v", worklist.get(correct_position).teacher_info.ukind);
                            correctIntent.putExtra("teacher_red", worklist.get(correct_position).teacher_info.featureflag);
                            correctIntent.putExtra("teacher_avater", worklist.get(correct_position).teacher_info.avatar);
                            correctIntent.putExtra("issketch", sObject.data.issketch);//是否支持速写标签
                            correctIntent.putExtra("isdrawing", sObject.data.isdrawing);//是否支持素描标签
                            correctIntent.putExtra("iscolor", sObject.data.iscolor);//是否支持色彩标签
                            correctIntent.putExtra("isdesign", sObject.data.isdesign);//是否支持设计标签
                            correctIntent.putExtra("fromwhere", 5);
                            correctIntent.putExtras(mBundle);
                            context.startActivity(correctIntent);
                        }
                    }
                }
            }
        }

        // Network failures are ignored, so a failed request leaves the button tap with no result.
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

        }
    };

    /**
     * Posts the teacher uid and the current session token to the correct-teacher-info path on the
     * configured scheme and host. The reply is handled by httpTeacherInfoHandler.
     */
    private void sendTeacherInfoRequest(String uid) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v1_2/correct/get_correct_teacher_info";
        param.addPostParameter("uid", uid);
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, httpTeacherInfoHandler);
    }
}
