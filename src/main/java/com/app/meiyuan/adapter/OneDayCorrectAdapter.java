/*
 * Binds a list of CorrectDataBean rows into RecyclerView cards that show a work image scaled to a
 * half-screen column, point-comment tags laid over it, a score, the teacher's avatar and an
 * optional overall audio comment. Tapping the audio strip runs an Acp storage-permission flow,
 * then plays through the shared AudioPlayer media, either from a local .amr file or by streaming
 * the URL. MARGIN_CLICKED and MARGIN_CLICK_POSITON remember the last played row, so that row's
 * isplay flag is cleared when another row plays. The correct button posts a teacher-info request,
 * and httpTeacherInfoHandler opens a submit screen for the row stored in correct_position.
 * onBindViewHolder writes LAYOUT_WIDTH and LAYOUT_HIGHT before it calls addItem, so the image must
 * be sized before its tags are placed.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.app.meiyuan.bean.GetTeacherInfoObject;
import com.app.meiyuan.bean.OneDayPlanBean;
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
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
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
import java.util.List;

import org.apache.http.Header;

/**
 * Implements View.OnClickListener so that one adapter instance handles whole-item clicks for every
 * holder created in onCreateViewHolder.
 */
public class OneDayCorrectAdapter extends RecyclerView.Adapter<OneDayCorrectAdapter.NewCorrectlistViewHolder> implements View.OnClickListener {
    private Context context;
    private List<OneDayPlanBean.DataBean.CorrectDataBean> worklist;
    private LayoutInflater inflater;
    /**
     * Receives onPrepares when playback starts loading, and onCompletions when it is prepared,
     * finishes, fully buffers, fails or is stopped; it is called without a null check, so a
     * non-null listener is expected.
     */
    public PreparedListener mPreparedListener;
    /**
     * Adapter-wide scratch size of the image being bound, written in onBindViewHolder and read by
     * addItem; it is only meaningful for the row currently being bound.
     */
    private int LAYOUT_WIDTH, LAYOUT_HIGHT;
    /**
     * Pixel sizes from dimens, reloaded before each addItem call and used there to offset tags so
     * their dot sits on the tagged point.
     */
    private int TAG_WIDTH, TAG_MARGIN, TAG_DOT_SIZE;
    /**
     * Lets the host react to loading and finishing of the overall audio comment, such as showing
     * or hiding a progress indicator.
     */
    public interface PreparedListener {
        void onPrepares();
        void onCompletions();
    }

    /**
     * Point-comment bean of the last tag the user tapped, set by the tag click listener in
     * addItem.
     */
    public Pointcmt.Data mAudioUploadObject;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerViewLongClickListener mOnLongClickListener = null;
    /**
     * Column width in pixels: screen width minus 30dp of spacing, halved. Example: 1080px at
     * density 3 gives (1080 − 90) / 2 = 495.
     */
    private int commonwidth = (int) ((Constants.getScreenWidth() - 30 * Constants.getScreenDensity()) / 2);

    /**
     * Keeps the caller's list reference, so the caller's later changes to that list appear after a
     * notify call.
     */
    public OneDayCorrectAdapter(Context context, List<OneDayPlanBean.DataBean.CorrectDataBean> worklist, PreparedListener mPreparedListener) {
        this.mPreparedListener = mPreparedListener;
        this.worklist = worklist;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public NewCorrectlistViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so the layout params resolve.
        View itemView = inflater.inflate(R.layout.correct_re_material_item, parent, false);
        NewCorrectlistViewHolder holder = new NewCorrectlistViewHolder(itemView);
        // Registered once per holder; onClick reads the row bean from the view tag that
        // onBindViewHolder sets at its end.
        itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can exist before data arrives.
        return worklist != null ? worklist.size() : 0;
    }

    @Override
    public void onBindViewHolder(final NewCorrectlistViewHolder holder, final int position) {
        // Holders are recycled, so every view state below is set explicitly on each bind rather
        // than assumed from a fresh layout.
        final OneDayPlanBean.DataBean.CorrectDataBean data = worklist.get(position);

        // Reset to visible first; the majorcmt.duration check further down hides the audio strip
        // again for rows with no overall comment.
        holder.audio_main.setVisibility(View.VISIBLE);
        holder.tv_correct_time.setVisibility(View.VISIBLE);

        // Status "0" shows ic_pigai_img, hides rl_bottum and always uses source_pic; any other
        // status shows correct_pic when its img is present, else falls back to source_pic.
        if (TextUtils.equals(data.getStatus(), "0")) {
            holder.ic_pigai_img.setVisibility(View.VISIBLE);
            holder.rl_bottum.setVisibility(View.GONE);

            // Height comes from the image's aspect ratio in float math. Example: h 800, w 600
            // gives 1.333, and 1.333 × 495 gives a 660px view height.
            float mheight = 1.0f * data.source_pic.img.l.h / data.getSource_pic().img.l.w;
            holder.iv_dynamic.setHeight((int) (mheight * commonwidth));
            // The URL is stored as a view tag under R.id.correct_list_id, so a recycled view
            // already showing this URL is not reloaded; an empty URL skips Glide and leaves the
            // previous image.
            if (!TextUtils.isEmpty(data.source_pic.img.l.url) && !data.source_pic.img.l.url.equals(holder.iv_dynamic.getTag(R.id.correct_list_id))) {
                holder.iv_dynamic.setTag(R.id.correct_list_id, data.source_pic.img.l.url);
                Glide.with(context).load(data.source_pic.img.l.url).placeholder(MyPlaceDrawable.getinstens().getDefultRoundDrawableId())
                        .skipMemoryCache(true).transform(new GlideRoundTransform(context, 4)).into(holder.iv_dynamic);
            }
            // Integer version of the same ratio for addItem: 495 × 800 / 600 = 660. The
            // multiplication happens before the division, so truncation loses less than one pixel.
            LAYOUT_HIGHT = (LAYOUT_WIDTH = commonwidth) * data.source_pic.img.l.h / data.source_pic.img.l.w;
            holder.tv_correct_time.setText(TimeUtils.getStandardDate(data.ctime));
        } else {
            holder.tv_correct_time.setText(TimeUtils.getStandardDate(data.ctime));
            holder.ic_pigai_img.setVisibility(View.GONE);
            holder.rl_bottum.setVisibility(View.VISIBLE);
            // Only the img object is checked here; correct_pic itself and its size fields are read
            // as non-null.
            if (data.correct_pic.img != null) {
                float mheight = 1.0f * data.correct_pic.img.l.h / data.correct_pic.img.l.w;
                holder.iv_dynamic.setHeight((int) (mheight * commonwidth));

                if (!TextUtils.isEmpty(data.correct_pic.img.l.url) && !data.correct_pic.img.l.url.equals(holder.iv_dynamic.getTag(R.id.correct_list_id))) {
                    holder.iv_dynamic.setTag(R.id.correct_list_id, data.correct_pic.img.l.url);
                    Glide.with(context).load(data.correct_pic.img.l.url).placeholder(MyPlaceDrawable.getinstens().getDefultRoundDrawableId()).skipMemoryCache(true)
                            .transform(new GlideRoundTransform(context, 4)).into(holder.iv_dynamic);
                }
                LAYOUT_HIGHT = (LAYOUT_WIDTH = commonwidth) * data.correct_pic.img.l.h / data.correct_pic.img.l.w;
            } else {
                // Fallback when no corrected image exists: size and load the source image exactly
                // as in the status "0" branch.
                float mheight = 1.0f * data.source_pic.img.l.h / data.source_pic.img.l.w;
                holder.iv_dynamic.setHeight((int) (mheight * commonwidth));
                LAYOUT_HIGHT = (LAYOUT_WIDTH = commonwidth) * data.source_pic.img.l.h / data.source_pic.img.l.w;

                if (!TextUtils.isEmpty(data.source_pic.img.l.url) && !data.source_pic.img.l.url.equals(holder.iv_dynamic.getTag(R.id.correct_list_id))) {
                    holder.iv_dynamic.setTag(R.id.correct_list_id, data.source_pic.img.l.url);
                    Glide.with(context).load(data.source_pic.img.l.url).placeholder(MyPlaceDrawable.getinstens().getDefultRoundDrawableId()).skipMemoryCache(true)
                            .transform(new GlideRoundTransform(context, 4)).into(holder.iv_dynamic);
                }
            }
        }
        // Removes tag views left from the row this holder showed before, so tags never pile up
        // across recycles.
        holder.rl_fragment_correct.removeAllViews();
        // pointcmt is read without a null check, so every row needs a list, possibly empty; the
        // dimens are loaded inside the loop, so with no tags they stay unchanged.
        for (int j = 0; j < data.pointcmt.size(); j++) {
            Pointcmt.Data bean = data.pointcmt.get(j);
            TAG_WIDTH = context.getResources().getDimensionPixelSize(R.dimen.detail_tag_width);
            TAG_MARGIN = context.getResources().getDimensionPixelSize(R.dimen.correction_tag_margin);
            TAG_DOT_SIZE = context.getResources().getDimensionPixelSize(R.dimen.detil_tag_dot_size);
            addItem(bean, holder.rl_fragment_correct);
        }
        holder.tv_title.setText(data.content);
        // The typeface is created from the asset file on every bind and applied to the score view.
        Typeface BebasNiceFont = Typeface.createFromAsset(context.getAssets(), "fonts/MYB-Number-Hand-Normal.otf");
        holder.scoreView.setTypeface(BebasNiceFont);
        
        // A null, empty or "0" score hides the score view; any other string is shown as given.
        if (data.score != null ) {
            if (data.score.equals("") || data.score.equals("0")) {
                holder.scoreView.setVisibility(View.GONE);
            } else {
                holder.scoreView.setVisibility(View.VISIBLE);
                holder.scoreView.setText(data.score);
            }
        } else {
            holder.scoreView.setVisibility(View.GONE);
        }
        
        holder.teacher_name.setText(data.teacher_info.sname);
        // equals is called on avatar, so a null avatar would throw; the tag is set after the load
        // so the same avatar isn't reloaded on the next bind.
        if (!data.teacher_info.avatar.equals(holder.img_icon.getTag(R.id.correct_teacher_icon_id))) {
            Glide.with(context).load(data.teacher_info.avatar).transform(new GlideCircleTransform(context)).into(holder.img_icon);
            holder.img_icon.setTag(R.id.correct_teacher_icon_id, data.teacher_info.avatar);
        }
        // Guests are sent to login instead of the teacher's profile.
        holder.img_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountManager.getInstance().isLogin()) {
                    NavigateUtil.gotoUserInfo(context, data.teacher_info.uid,false);
                } else {
                    AccountManager.getInstance().gotoLogin(context);
                }
            }
        });

        // btn_correct shows only on the row whose isCorrect flag is set, and only when that
        // teacher's featureflag is "1".
        if (!data.isCorrect) {
            holder.btn_correct.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals(data.teacher_info.featureflag, "1")) {
                holder.btn_correct.setVisibility(View.VISIBLE);
            } else {
                holder.btn_correct.setVisibility(View.GONE);
            }
        }
        // A null duration means no overall audio comment, so the strip and its click handling are
        // skipped.
        if (data.majorcmt.duration == null) {
            holder.audio_main.setVisibility(View.GONE);
        } else {
            holder.audio_main.setVisibility(View.VISIBLE);
            // The drawable is reset on each bind so the AnimationDrawable belongs to this view; it
            // animates only when the row's isplay is true, which keeps the playing row animated
            // after notifyDataSetChanged rebinds it.
            holder.img_voice.setImageResource(R.drawable.audio_zong_anim);
            final AnimationDrawable anim = (AnimationDrawable) holder.img_voice.getDrawable();
            if (!data.majorcmt.isplay) {
                anim.stop();
            } else {
                AudioAnimationConfig.getinstance().startAudioAnim(anim);
            }
            // Shows the duration followed by the ″ mark.
            holder.audio_time.setText(data.majorcmt.duration + "″");
            holder.audio_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMEventActionUtils.uMEventAction(context, "click_remark_item_all_voice");
                    MobclickAgent.onEvent(context, "click_correct_zongping");
                    // Requests a rebind of all rows, so any isplay or isCorrect changes made below
                    // show on every card.
                    OneDayCorrectAdapter.this.notifyDataSetChanged();

                    // The first tap on a row makes it the only row with isCorrect set: the loop
                    // clears the flag on every other row, so the correct button moves to this
                    // card.
                    if (!data.isCorrect) {
                        if (TextUtils.equals(data.teacher_info.featureflag, "1")) {
                            holder.btn_correct.setVisibility(View.VISIBLE);
                        } else {
                            holder.btn_correct.setVisibility(View.GONE);
                        }
                        AnimUtil.toVisibleAnim(holder.btn_correct);
                        data.isCorrect = true;
                        for (int i = 0; i < worklist.size(); i++) {
                            if (i == position) {
                                worklist.get(i).isCorrect = true;
                            } else {
                                worklist.get(i).isCorrect = false;
                            }
                        }
                    }
                    // Both storage permissions are requested together; playback only starts from
                    // onGranted.
                    Acp.execute(new String[]{
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"
                    }, new AcpListener() {

                        @Override
                        public void onStart(final PermissionRequest request) {
                            for (final String permission : Acp.getPermissions()) {
                                if (BaseApplication.getInstance().getIntData(permission) == PackageManager.PERMISSION_DENIED) {
                                    new AlertDialog.Builder(context)
                                            .setMessage("没有本地存储权限将无法存储语音文件，该语音播放功能暂时无法使用，您可以去设置中打开对应权限")
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Acp.startSetting(context);
                                            dialog.dismiss();
                                        }
                                    }).show();

                                    return;
                                }
                            }

                            new AlertDialog.Builder(context)
                                    .setMessage("语音播放需要将语音文件存储本地之后才能使用，需要获取本地文件存储权限")
                                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            for (final String permission : Acp.getPermissions()) {
                                                BaseApplication.getInstance().setData(permission, PackageManager.PERMISSION_DENIED);
                                            }
                                            dialog.dismiss();
                                        }
                                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    request.onExecute();
                                    dialog.dismiss();
                                }
                            }).show();
                        }

                        @Override
                        public void onShowRational(PermissionRequest permissions) {
                            for (final String permission : Acp.getPermissions()) {
                                BaseApplication.getInstance().setData(permission, PackageManager.PERMISSION_DENIED);
                            }
                            //请求的权限曾经被拒绝过
                        }

                        @Override
                        public void onGranted() {
                            // Stops whatever the shared player is doing before any state changes.
                            // The previous row's isplay is cleared only if another row played
                            // before, it differs from this one, and the list still reaches that
                            // index.
                            AudioPlayer.mediaOnstop();
                            if (!TextUtils.isEmpty(MARGIN_CLICKED) && MARGIN_CLICK_POSITON != position) {
                                if (worklist.size() > MARGIN_CLICK_POSITON) {
                                    worklist.get(MARGIN_CLICK_POSITON).majorcmt.isplay = false;
                                }
                            }
                            // Remembers this row; MARGIN_CLICKED only needs to be non-empty, and
                            // its text is never compared.
                            MARGIN_CLICK_POSITON = position;
                            MARGIN_CLICKED = "HAS_CLICK";

                            // Toggle: a row that is not playing starts playback, and a row already
                            // playing is stopped in the else branch.
                            if (!data.majorcmt.isplay) {
                                data.majorcmt.isplay = true;
                                // Cached audio lives at FileUtils.getAudioPath() + talkid +
                                // ".amr"; when that file exists it is prepared synchronously
                                // before startaudio runs.
                                File file = new File(FileUtils.getAudioPath() + data.majorcmt.talkid + ".amr");
                                if (file.exists()) {
                                    try {
                                        AudioPlayer.getMedia().setDataSource(FileUtils.getAudioPath() + data.majorcmt.talkid + ".amr");
                                        AudioPlayer.getMedia().prepare();
                                        startaudio(position, anim);
                                    } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                                        e.printStackTrace();
                                        data.majorcmt.isplay = false;
                                    }
                                } else {
                                    {
                                        // With no local file the URL is prepared asynchronously,
                                        // so playback starts in the OnPreparedListener that
                                        // startaudio registers; saveAudio gets the comment bean,
                                        // and both of its callbacks are empty, so its outcome does
                                        // not affect playback.
                                        try {
                                            AudioPlayer.getMedia().setDataSource(data.majorcmt.url);
                                            AudioPlayer.getMedia().prepareAsync();
                                            startaudio(position, anim);
                                            AudioDownloadHandler.saveAudio(data.majorcmt, new AudioDownloadHandler.OnAudioDownloadListener() {

                                                @Override
                                                public void onSuccess(String filePath) {}

                                                @Override
                                                public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                                                      Throwable error) {}
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                // Stopping a playing row: notify the host, rebind so the animation
                                // stops on the card, stop the shared animation and player, then
                                // clear the flag.
                                mPreparedListener.onCompletions();
                                OneDayCorrectAdapter.this.notifyDataSetChanged();
                                AudioAnimationConfig.getinstance().stopAudioAnim();
                                AudioPlayer.mediaOnstop();
                                data.majorcmt.isplay = false;
                            }
                        }

                        // Signals loading before registering listeners on the shared media object;
                        // each call replaces the listeners from the previous row's playback.
                        private void startaudio(int position, AnimationDrawable anim) {
                            mPreparedListener.onPrepares();
                            AudioAnimationConfig.getinstance().startAudioAnim(anim);
                            // Preparation done: the host is told loading ended and playback
                            // starts.
                            AudioPlayer.getMedia().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    mPreparedListener.onCompletions();
                                    mp.start();
                                }
                            });

                            // End of playback stops the animation and player and flips isplay,
                            // which turns a true flag back to false.
                            AudioPlayer.getMedia().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mPreparedListener.onCompletions();
                                    AudioAnimationConfig.getinstance().stopAudioAnim();
                                    AudioPlayer.mediaOnstop();
                                    data.majorcmt.isplay = data.majorcmt.isplay ? false : true;
                                }
                            });

                            // A full buffer also signals onCompletions, which can reach the host
                            // more than once per playback.
                            AudioPlayer.getMedia().setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                                @Override
                                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                                    if (percent == 100) {
                                        mPreparedListener.onCompletions();
                                    }
                                }
                            });
                            // Returning false makes MediaPlayer call the OnCompletionListener
                            // after an error, so the isplay flip there also runs after this toast
                            // and cleanup.
                            AudioPlayer.getMedia().setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    LToast.showToast("网络不稳定");
                                    AudioAnimationConfig.getinstance().stopAudioAnim();
                                    AudioPlayer.mediaOnstop();
                                
                                    mPreparedListener.onCompletions();
                                    return false;
                                }
                            });
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            for (final String permission : Acp.getPermissions()) {
                                BaseApplication.getInstance().setData(permission, PackageManager.PERMISSION_DENIED);
                            }
                        }
                    });
                }
            });
        }

        // Requires login; then the user data must be present, role_type not 2, ukind 0 and bit 1
        // of featureflag clear, and the teacher's featureflag must be "1" before the teacher-info
        // request is sent.
        holder.btn_correct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "click_correct_show_corbtn");
                
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(context);
                } else {
                    if (AccountManager.getInstance().getUserData() != null && AccountManager.getInstance().getUserData().role_type != 2 && AccountManager.getInstance().getUserData().ukind == 0 && (AccountManager.getInstance().getUserData().featureflag & 1) == 0) {
                        if (TextUtils.equals(data.teacher_info.featureflag, "1")) {
                            sendTeacherInfoRequest(data.teacher_info.uid);
                            // Read by httpTeacherInfoHandler when the reply arrives; a second tap
                            // before then overwrites it, so the reply is applied to the latest
                            // tapped row.
                            correct_position = position;
                        } else {
                            LToast.showToast("老师休息中");
                        }
                    } else {
                        LToast.showToast("当前身份不支持此功能");
                    }
                }
            }
        });
        // Stores the bean for onClick and the long-click listener, which read it back from the
        // item view.
        holder.itemView.setTag(data);
    }

    /**
     * Null until the first granted playback, then "HAS_CLICK"; code only checks whether it is
     * empty.
     */
    private String MARGIN_CLICKED;
    /**
     * Index of the last row that started playback; it is meaningful only once MARGIN_CLICKED is
     * set.
     */
    private int MARGIN_CLICK_POSITON;

    /**
     * Maps a tag from original-image coordinates (totalw, totalh) into the laid-out image size, so
     * it must run after LAYOUT_WIDTH and LAYOUT_HIGHT are set for this row. Example: tagx 300 of
     * totalw 600 in a 495px layout gives x = 247. The fields are parsed with Float.valueOf, so
     * non-numeric text throws NumberFormatException.
     */
    public View addItem(Pointcmt.Data bean, ViewGroup v) {
        int x, y;
        x = (int) (Float.valueOf(bean.location.tagx) * LAYOUT_WIDTH / Float.valueOf(bean.location.totalw));
        y = (int) (Float.valueOf(bean.location.tagy) * LAYOUT_HIGHT / Float.valueOf(bean.location.totalh));

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        AudioDetailTagView audioDetailTagView;
        // Tags in the right half face right and are shifted left by TAG_WIDTH, less half the dot,
        // so the body extends back over the image. Left-half tags shift only by half the dot.
        // Example: x 247 is not over 247.5, so it faces left.
        if (x > LAYOUT_WIDTH * 0.5) {
            rlp.leftMargin = x - TAG_WIDTH + TAG_DOT_SIZE / 2;
            audioDetailTagView = new AudioDetailTagView(context, AudioDetailTagView.Directions.Right, true);
        } else {
            rlp.leftMargin = x - TAG_DOT_SIZE / 2;
            audioDetailTagView = new AudioDetailTagView(context, AudioDetailTagView.Directions.Left, true);
        }
        rlp.topMargin = y;
        // Only the top margin is clamped at 0; horizontal margins can still be negative near the
        // left edge.
        if (rlp.topMargin < 0) {
            rlp.topMargin = 0;
        }
        audioDetailTagView.setAudioUploadObject(bean);
        v.addView(audioDetailTagView, rlp);

        // Tapping a tag records its bean in mAudioUploadObject and resets the overall comment's
        // playing flag as described below.
        audioDetailTagView.setOnViewClickListener(new AudioDetailTagView.OnTagViewClickListener() {
            public void onTagViewClick(AudioDetailTagView view) {
                mAudioUploadObject = bean;
                if (!TextUtils.isEmpty(MARGIN_CLICKED)) {
                    // Tapping a point tag clears the overall comment's playing flag on the last
                    // played row. As in onGranted, the reset is skipped when the list has shrunk
                    // below the stored index.
                    if (worklist.size() > MARGIN_CLICK_POSITON) {
                        worklist.get(MARGIN_CLICK_POSITON).majorcmt.isplay = false;
                    }
                }
            }
        });
        return audioDetailTagView;
    }

    /**
     * Caches this item's child views once per holder, so binding never repeats findViewById.
     */
    public class NewCorrectlistViewHolder extends RecyclerView.ViewHolder {
        public DynamicHeightImageView iv_dynamic;
        public TextView tv_title;
        public TextView ic_pigai_img;
        public TextView scoreView;
        public DynamicHeightRelativeLayout dynamic_layout;
        public TextView teacher_name;
        public TextView btn_correct;
        public TextView tv_correct_time;
        public ImageView img_icon;
        public ImageView red_pen;
        public ImageView ic_v;
        public RelativeLayout rl_bottum;
        public RelativeLayout rl_fragment_correct;
        public LinearLayout audio_main;
        public ImageView img_voice;
        public TextView audio_time;

        public NewCorrectlistViewHolder(View itemView) {
            super(itemView);
            iv_dynamic = (DynamicHeightImageView) itemView.findViewById(R.id.iv_dynamic);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            scoreView = (TextView) itemView.findViewById(R.id.scoreView);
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
            audio_main = (LinearLayout) itemView.findViewById(R.id.audio_main);
            img_voice = (ImageView) itemView.findViewById(R.id.img_voice);
            audio_time = (TextView) itemView.findViewById(R.id.audio_time);

            // Long clicks are consumed (returning true) even with no listener set, so they never
            // fall through to the item's click.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mOnLongClickListener != null) {
                        // getAdapterPosition can return RecyclerView.NO_POSITION (−1) while a
                        // layout update is pending, so listeners should check the index.
                        mOnLongClickListener.onLongClick(view, (OneDayPlanBean.DataBean.CorrectDataBean) view.getTag(), getAdapterPosition());
                    }
                    return true;
                }
            });
        }
    }

    //send http request
    private void sendTeacherInfoRequest(String uid) {
        // POSTs the teacher uid and the current session token; the reply goes to the shared
        // httpTeacherInfoHandler, which uses correct_position to find the row.
        HttpRequestParam mParam = new HttpRequestParam();
        mParam.scheme = URLDefine.SCHEME;
        mParam.host = URLDefine.HOST;
        mParam.path = "/v1_2/correct/get_correct_teacher_info";
        mParam.addPostParameter("uid", uid);
        mParam.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(mParam, httpTeacherInfoHandler);
    }

    private int correct_position;
    /**
     * Parses the reply with fastjson; a parse error leaves obj null and nothing is shown. A
     * nonzero errno goes to ErrorResponseHandler, status "2" or "3" shows a toast, and any other
     * status opens a submit screen.
     */
    private AsyncHttpResponseHandler httpTeacherInfoHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                GetTeacherInfoObject obj = null;
                try {
                    obj = JSONObject.parseObject(responseString, GetTeacherInfoObject.class);
                } catch (JSONException e) {
                }
                if (obj != null) {
                    if (obj.errno != 0) {
                        ErrorResponseHandler.handleError(obj.errno, obj.msg);
                    } else {
                        if (obj.data != null) {
                            if ("2".equals(obj.data.status)) {
                                LToast.showToast("老师休息中");
                            } else if ("3".equals(obj.data.status)) {
                                LToast.showToast("老师繁忙中");
                            } else {
                                // A positive correct_fee opens FufeiWorkSubmitActivity with the
                                // fee added; otherwise WorkSubmitActivity opens without it. Both
                                // get the same teacher fields, the four category flags from the
                                // reply and fromwhere 5.
                                if (worklist.get(correct_position).teacher_info.correct_fee > 0) {
                                    //跳转至付费点评
                                    Intent intent = new Intent(context, FufeiWorkSubmitActivity.class);
                                    Bundle bundle = new Bundle();
                                    intent.putExtra("teacher_id", worklist.get(correct_position).teacher_info.uid);
                                    intent.putExtra("teacher_name", worklist.get(correct_position).teacher_info.sname);
                                    intent.putExtra("teacher_v", worklist.get(correct_position).teacher_info.ukind);
                                    intent.putExtra("teacher_red", worklist.get(correct_position).teacher_info.featureflag);
                                    intent.putExtra("teacher_avater", worklist.get(correct_position).teacher_info.avatar);
                                    intent.putExtra("correct_fee", worklist.get(correct_position).teacher_info.correct_fee);
                                    intent.putExtra("issketch", obj.data.issketch);
                                    intent.putExtra("isdrawing", obj.data.isdrawing);
                                    intent.putExtra("iscolor", obj.data.iscolor);
                                    intent.putExtra("isdesign", obj.data.isdesign);
                                    intent.putExtra("fromwhere", 5);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                } else {
                                    //跳转至普通点评
                                    Intent intent = new Intent(context, WorkSubmitActivity.class);
                                    Bundle bundle = new Bundle();
                                    intent.putExtra("teacher_id", worklist.get(correct_position).teacher_info.uid);
                                    intent.putExtra("teacher_name", worklist.get(correct_position).teacher_info.sname);
                                    intent.putExtra("teacher_v", worklist.get(correct_position).teacher_info.ukind);
                                    intent.putExtra("teacher_red", worklist.get(correct_position).teacher_info.featureflag);
                                    intent.putExtra("teacher_avater", worklist.get(correct_position).teacher_info.avatar);
                                    intent.putExtra("issketch", obj.data.issketch);
                                    intent.putExtra("isdrawing", obj.data.isdrawing);
                                    intent.putExtra("iscolor", obj.data.iscolor);
                                    intent.putExtra("isdesign", obj.data.isdesign);
                                    intent.putExtra("fromwhere", 5);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Network failures are ignored, so the tap gives no feedback.
        @Override
        public void onFailure(int statusCode, Header[] headers, String
                responseString, Throwable throwable) {
        }
    };

    @Override
    public void onClick(View v) {
        // With no listener set, item clicks do nothing; the bean comes from the tag set in
        // onBindViewHolder.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (OneDayPlanBean.DataBean.CorrectDataBean) v.getTag());
        }
    }

    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, OneDayPlanBean.DataBean.CorrectDataBean bean);
    }

    public static interface OnRecyclerViewLongClickListener {
        void onLongClick(View view, OneDayPlanBean.DataBean.CorrectDataBean bean, int position);
    }

    /**
     * Replaces any earlier listener; passing null turns item clicks off.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    /**
     * Replaces any earlier listener; passing null leaves long clicks consumed but unhandled.
     */
    public void setOnLongClickListener(OnRecyclerViewLongClickListener l) {
        this.mOnLongClickListener = l;
    }
}
