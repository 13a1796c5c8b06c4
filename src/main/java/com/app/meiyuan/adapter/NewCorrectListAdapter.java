/*
 * Adapter that fills each row of a list of works with their teacher correction: the image is
 * scaled to a fixed column width, tag views are placed over it, and the row shows the score, the
 * teacher avatar, the rank badge, a playable overall voice comment and a button to submit a work
 * to that teacher. onBindViewHolder computes LAYOUT_WIDTH and LAYOUT_HIGHT and the TAG_* sizes
 * first, and addItem then reads these shared fields to place each tag, so the order of the two
 * calls matters. Voice playback goes through the shared AudioPlayer media object. MARGIN_CLICKED
 * and MARGIN_CLICK_POSITON remember the last row that played, so that row's play flag can be
 * cleared later. The correct button stores the row in correct_position and posts a teacher-info
 * request. httpTeacherInfoHandler reads that row back when the response arrives and opens the paid
 * or the free submit screen.
 */
package com.app.meiyuan.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.app.meiyuan.bean.Pointcmt;
import com.app.meiyuan.bean.WorksListHotObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.GlideRoundTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.ui.personal.TeacherInformationActivity;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.ui.publish.FufeiWorkSubmitActivity;
import com.app.meiyuan.ui.publish.WorkSubmitActivity;
import com.app.meiyuan.util.AnimUtil;
import com.app.meiyuan.util.FileUtils;
import com.app.meiyuan.util.LToast;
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
 * The adapter is also each row's click listener, which it registers in onCreateViewHolder. Its
 * onClick reads the Works object that onBindViewHolder stores as the row view's tag.
 */
public class NewCorrectListAdapter extends RecyclerView.Adapter<NewCorrectListAdapter.NewCorrectlistViewHolder> implements View.OnClickListener {
    /**
     * Backing list, held by reference and not copied. The playback code changes the isCorrect and
     * isplay flags of its items in place to mark the active row and the playing row.
     */
    private ArrayList<WorksListHotObject.Works> worklist;
    private Context context;
    /**
     * Pixel width of one column. Every image height and every tag position on a row is scaled from
     * it.
     */
    private int commonwidth;
    private LayoutInflater inflater;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Empty until a voice comment is first tapped, then "HAS_CLICK". While it is empty,
     * MARGIN_CLICK_POSITON holds no meaningful row.
     */
    private String MARGIN_CLICKED;
    /**
     * Row whose overall voice comment played last. Its isplay flag is cleared when another row or
     * a tag view is tapped.
     */
    private int MARGIN_CLICK_POSITON;
    private int correct_position;//只是用来判断跳到付费或者免费点评页面用
    /**
     * TAG_WIDTH, TAG_MARGIN and TAG_DOT_SIZE are loaded from dimension resources in
     * onBindViewHolder before any tag is added, because addItem reads them.
     */
    private int TAG_WIDTH;
    private int TAG_MARGIN;
    private int TAG_DOT_SIZE;
    /**
     * LAYOUT_WIDTH and LAYOUT_HIGHT hold the pixel size of the image bound most recently. addItem
     * maps tag coordinates into this box, so they must be set before tags are added for the same
     * row.
     */
    private int LAYOUT_WIDTH;
    private int LAYOUT_HIGHT;
    /**
     * Last tag payload the user tapped, set by the tag click listener in addItem.
     */
    public Pointcmt.Data mAudioUploadObject;
    /**
     * Told when audio starts loading (onPrepares) and when loading or playback ends
     * (onCompletions). It is never null-checked, so callers must pass a non-null listener.
     */
    public PreparedListener mPreparedListener;
    /**
     * Handles the teacher-info response that the correct button triggers. On success it opens a
     * submit screen for the row at correct_position. Failures are ignored with no message to the
     * user.
     */
    private AsyncHttpResponseHandler httpTeacherInfoHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              String responseString, Throwable throwable) {

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            // An empty body, a parse failure (the caught JSONException leaves result null) and a
            // null data object all end without feedback.
            if (!TextUtils.isEmpty(response)) {
                GetTeacherInfoObject result = null;
                try {
                    result = JSONObject.parseObject(response, GetTeacherInfoObject.class);
                } catch (JSONException e) {

                }
                if (result != null) {
                    if (result.errno == 0) {
                        if (result.data != null) {
                            // Status "2" and "3" stop with a toast. Any other status, including
                            // null, goes on to open a submit screen.
                            if ("2".equals(result.data.status)) {
                                LToast.showToast("老师休息中");
                            } else if ("3".equals(result.data.status)) {
                                LToast.showToast("老师繁忙中");
                            } else {
                                // A teacher with a correction fee above zero opens the paid submit
                                // screen, which also gets the fee. A fee of zero or less opens the
                                // free screen. Both screens get the same teacher fields, the four
                                // category flags from the response, and fromwhere 5.
                                if (worklist.get(correct_position).correct.teacher_info.correct_fee > 0) {
                                    Intent intent = new Intent(context, FufeiWorkSubmitActivity.class);
                                    Bundle bundle = new Bundle();
                                    intent.putExtra("teacher_id", worklist.get(correct_position).correct.teacher_info.uid);
                                    intent.putExtra("teacher_name", worklist.get(correct_position).correct.teacher_info.sname);
                                    intent.putExtra("teacher_v", worklist.get(correct_position).correct.teacher_info.ukind);
                                    intent.putExtra("teacher_red", worklist.get(correct_position).correct.teacher_info.featureflag);
                                    intent.putExtra("teacher_avater", worklist.get(correct_position).correct.teacher_info.avatar);
                                    intent.putExtra("correct_fee", worklist.get(correct_position).correct.teacher_info.correct_fee);
                                    intent.putExtra("issketch", result.data.issketch);
                                    intent.putExtra("isdrawing", result.data.isdrawing);
                                    intent.putExtra("iscolor", result.data.iscolor);
                                    intent.putExtra("isdesign", result.data.isdesign);
                                    intent.putExtra("fromwhere", 5);
                                    // The Bundle is empty, so adding it contributes no extras. All
                                    // values are put on the intent directly.
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(context, WorkSubmitActivity.class);
                                    Bundle bundle = new Bundle();
                                    intent.putExtra("teacher_id", worklist.get(correct_position).correct.teacher_info.uid);
                                    intent.putExtra("teacher_name", worklist.get(correct_position).correct.teacher_info.sname);
                                    intent.putExtra("teacher_v", worklist.get(correct_position).correct.teacher_info.ukind);
                                    intent.putExtra("teacher_red", worklist.get(correct_position).correct.teacher_info.featureflag);
                                    intent.putExtra("teacher_avater", worklist.get(correct_position).correct.teacher_info.avatar);
                                    intent.putExtra("issketch", result.data.issketch);
                                    intent.putExtra("isdrawing", result.data.isdrawing);
                                    intent.putExtra("iscolor", result.data.iscolor);
                                    intent.putExtra("isdesign", result.data.isdesign);
                                    intent.putExtra("fromwhere", 5);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                }

                            }
                        }

                    } else {
                        // A non-zero errno is passed, with its message, to the shared error
                        // handler.
                        ErrorResponseHandler.handleError(result.errno, result.msg);
                    }
                }
            }
        }
    };
    private OnRecyclerViewLongClickListener mOnLongClickListener = null;
    public NewCorrectListAdapter(Context context, ArrayList<WorksListHotObject.Works> worklist, PreparedListener preparedListener) {
        super();
        this.mPreparedListener = preparedListener;
        this.worklist = worklist;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Half of the screen width left after 30 dp of total spacing. Example: a 1080 px screen at
        // density 3 gives (1080 - 90) / 2 = 495 px.
        commonwidth = (int) ((Constants.getScreenWidth() - 30 * Constants.getScreenDensity()) / 2f);
    }


    @Override
    public NewCorrectlistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i("CorrectRecyclerView", "onCreateViewHolder执行");
        // Inflated without attaching, so RecyclerView can add the view itself using the parent's
        // layout params.
        View view = inflater.inflate(R.layout.correct_re_material_item, parent, false);
        NewCorrectlistViewHolder correctListHolder = new NewCorrectlistViewHolder(view);
        // Every row view shares this adapter as its click listener. The row data comes from the
        // tag set at the end of onBindViewHolder.
        view.setOnClickListener(this);
        return correctListHolder;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return worklist != null ? worklist.size() : 0;
    }

    @Override
    public void onBindViewHolder(final NewCorrectlistViewHolder holder, final int position) {
        Log.i("CorrectRecyclerView", "onBindViewHolder执行：" + position);
        final WorksListHotObject.Works data = worklist.get(position);
        // Holders are recycled, so the voice area and the time label are made visible again before
        // this row's data decides their final state.
        holder.audio_main.setVisibility(View.VISIBLE);
        holder.tv_correct_time.setVisibility(View.VISIBLE);
        // Status 0 means the work is not corrected yet. The row shows the pending mark, hides the
        // bottom area and uses the source picture. Any other status shows the bottom area and
        // prefers the corrected picture.
        if (data.correct.status == 0) {
            holder.ic_pigai_img.setVisibility(View.VISIBLE);
            holder.rl_bottum.setVisibility(View.GONE);
            //校正图片尺寸
            int width_correct_0 = data.correct.source_pic.img.l.w;
            int height_correct_0 = data.correct.source_pic.img.l.h;
            // Height follows the image's aspect ratio at column width. Example: 800x1200 gives
            // 1.5, so 1.5 * 495 = 742 px.
            float scale_correct_0 = ((float) height_correct_0) / width_correct_0;
            int realHeight_correct_0 = (int) (scale_correct_0 * commonwidth);
            holder.iv_dynamic.setHeight(realHeight_correct_0);
            // The loaded URL is kept in the view tag, so rebinding the same row does not reload
            // the image. A different URL replaces the tag and starts a new Glide load.
            if (!TextUtils.isEmpty(data.correct.source_pic.img.l.url)
                    && !data.correct.source_pic.img.l.url.equals(holder.iv_dynamic.getTag(R.id.correct_list_id))) {
                holder.iv_dynamic.setTag(R.id.correct_list_id, data.correct.source_pic.img.l.url);
                Glide.with(context).load(data.correct.source_pic.img.l.url)
                        .placeholder(MyPlaceDrawable.getinstens().getDefultRoundDrawableId())
                        .skipMemoryCache(true)
                        .transform(new GlideRoundTransform(context, 4)).into(holder.iv_dynamic);
            }
            LAYOUT_WIDTH = commonwidth;
            // Integer form of the same height, kept for tag placement. A zero image width throws
            // ArithmeticException here, because this division is on ints.
            LAYOUT_HIGHT = commonwidth * data.correct.source_pic.img.l.h / data.correct.source_pic.img.l.w;


            /*发布时间*/
            holder.tv_correct_time.setText(TimeUtils.getStandardDate(data.utime));
        } else {
            /*设置发布时间*/
            holder.tv_correct_time.setText(TimeUtils.getStandardDate(data.utime));

            holder.ic_pigai_img.setVisibility(View.GONE);
            holder.rl_bottum.setVisibility(View.VISIBLE);


            // Without a corrected picture, the row falls back to the source picture. That load is
            // the only one that allows Glide's memory cache.
            if (data.correct.correct_pic.img != null) {
                //作品尺寸
                int width = data.correct.correct_pic.img.l.w;
                int height = data.correct.correct_pic.img.l.h;
                float scale = ((float) height) / width;
                int realHeight = (int) (scale * commonwidth);
                holder.iv_dynamic.setHeight(realHeight);
                if (!TextUtils.isEmpty(data.correct.correct_pic.img.l.url)
                        && !data.correct.correct_pic.img.l.url.equals(holder.iv_dynamic.getTag(R.id.correct_list_id))) {
                    holder.iv_dynamic.setTag(R.id.correct_list_id, data.correct.correct_pic.img.l.url);
                    Glide.with(context).load(data.correct.correct_pic.img.l.url)
                            .placeholder(MyPlaceDrawable.getinstens().getDefultRoundDrawableId())
                            .skipMemoryCache(true)
                            .transform(new GlideRoundTransform(context, 4)).into(holder.iv_dynamic);
                }

                LAYOUT_WIDTH = commonwidth;
                LAYOUT_HIGHT = commonwidth * data.correct.correct_pic.img.l.h / data.correct.correct_pic.img.l.w;


            } else {
                //作品尺寸
                int width = data.correct.source_pic.img.l.w;
                int height = data.correct.source_pic.img.l.h;
                float scale = ((float) height) / width;
                int realHeight = (int) (scale * commonwidth);
                holder.iv_dynamic.setHeight(realHeight);
                if (!TextUtils.isEmpty(data.correct.source_pic.img.l.url)
                        && !data.correct.source_pic.img.l.url.equals(holder.iv_dynamic.getTag(R.id.correct_list_id))) {
                    holder.iv_dynamic.setTag(R.id.correct_list_id, data.correct.source_pic.img.l.url);
                    Glide.with(context).load(data.correct.source_pic.img.l.url)
                            .placeholder(MyPlaceDrawable.getinstens().getDefultRoundDrawableId())
                            .skipMemoryCache(false)
                            .transform(new GlideRoundTransform(context, 4)).into(holder.iv_dynamic);
                }

                LAYOUT_WIDTH = commonwidth;
                LAYOUT_HIGHT = commonwidth * data.correct.source_pic.img.l.h / data.correct.source_pic.img.l.w;
            }
        }
        // 默认情况下让所有的view全部消失掉
        holder.rl_fragment_correct.removeAllViews();
        // 循环添加标签
        for (int item = 0; item < data.correct.pointcmt.size(); item++) {
            // These three sizes are read again on each pass but stay the same. They must be set
            // before addItem, which uses them to position each tag.
            TAG_WIDTH = context.getResources().getDimensionPixelSize(R.dimen.detail_tag_width);
            TAG_MARGIN = context.getResources().getDimensionPixelSize(R.dimen.correction_tag_margin);
            TAG_DOT_SIZE = context.getResources().getDimensionPixelSize(R.dimen.detil_tag_dot_size);
            // Each point comment becomes a tag view in rl_fragment_correct, placed from the
            // LAYOUT_* values set just above.
            addItem(data.correct.pointcmt.get(item), holder.rl_fragment_correct);
        }

        holder.tv_title.setText(data.correct.content);
        // The typeface is loaded from assets on every bind, not cached.
        Typeface fontType = Typeface.createFromAsset(context.getAssets(), "fonts/MYB-Number-Hand-Normal.otf");
        holder.scoreView.setTypeface(fontType);
        // A null, empty or "0" score hides the score view. Any other text is shown as is.
        if (data.correct.score != null) {
            if (data.correct.score.equals("") || data.correct.score.equals("0")) {
                holder.scoreView.setVisibility(View.GONE);
            } else {
                holder.scoreView.setVisibility(View.VISIBLE);
                holder.scoreView.setText(data.correct.score);
            }
        } else {
            holder.scoreView.setVisibility(View.GONE);
        }

        holder.teacher_name.setText(data.correct.teacher_info.sname);
        // The avatar URL is cached in its own tag id, separate from the work image tag, so the
        // avatar reloads only when the teacher changes.
        if (!data.correct.teacher_info.avatar.equals(holder.img_icon.getTag(R.id.correct_teacher_icon_id))) {
            Glide.with(context).load(data.correct.teacher_info.avatar).transform(new GlideCircleTransform(context)).into(holder.img_icon);
            holder.img_icon.setTag(R.id.correct_teacher_icon_id, data.correct.teacher_info.avatar);
        }
        holder.img_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 跳转到老师资料页面
                if (AccountManager.getInstance().isLogin()) {
                    Intent tea = new Intent(context, TeacherInformationActivity.class);
                    tea.putExtra("teacherUid", data.correct.teacher_info.uid);
                    tea.putExtra("teacherName", data.correct.teacher_info.sname);
                    context.startActivity(tea);
                } else {
                    AccountManager.getInstance().gotoLogin(context);
                }
            }
        });
        // The correct button shows only on the row marked isCorrect, and only if bit 0 of the
        // teacher's featureflag is set. For example, featureflag 3 shows it and featureflag 2
        // hides it.
        if (!data.correct.isCorrect) {
            holder.btn_correct.setVisibility(View.GONE);
        } else {
            if ((data.correct.teacher_info.featureflag & 1) == 1) {
                holder.btn_correct.setVisibility(View.VISIBLE);
            } else {
                holder.btn_correct.setVisibility(View.GONE);
            }
        }


        // A null duration means there is no overall voice comment, so the voice area is hidden.
        if (data.correct.majorcmt.duration == null) {
            holder.audio_main.setVisibility(View.GONE);
        } else {
            holder.audio_main.setVisibility(View.VISIBLE);
            // The drawable is set again and cast to AnimationDrawable, so the drawable resource
            // must be an animation list. Rows flagged isplay restart the animation after a rebind.
            holder.img_voice.setImageResource(R.drawable.audio_zong_anim);
            final AnimationDrawable anim = (AnimationDrawable) holder.img_voice.getDrawable();
            if (!data.correct.majorcmt.isplay) {
                anim.stop();
            } else {
                AudioAnimationConfig.getinstance().startAudioAnim(anim);
            }
            holder.audio_time.setText(data.correct.majorcmt.duration + "″");
            holder.audio_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMEventActionUtils.uMEventAction(context, "click_remark_item_all_voice");
                    MobclickAgent.onEvent(context, "click_correct_zongping");
                    // Triggers a full rebind, so every row redraws its play state and button
                    // visibility from the flags changed below.
                    notifyDataSetChanged();
                    // The first tap on a row's voice makes it the only isCorrect row: all other
                    // rows are cleared in the loop, and this row's button fades in when its
                    // teacher flag allows it.
                    if (!data.correct.isCorrect) {
                        if ((data.correct.teacher_info.featureflag & 1) == 1) {
                            holder.btn_correct.setVisibility(View.VISIBLE);
                        } else {
                            holder.btn_correct.setVisibility(View.GONE);
                        }
                        AnimUtil.toVisibleAnim(holder.btn_correct);
                        data.correct.isCorrect = true;
                        for (int i = 0; i < worklist.size(); i++) {
                            worklist.get(i).correct.isCorrect = (i == position);
                        }
                    }

                    // Playback runs only after storage permission, because remote audio is also
                    // saved to local storage. The callbacks below handle grant, denial and the
                    // dialog shown before the system prompt.
                    Acp.execute(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"}, new AcpListener() {
                        @Override
                        public void onGranted() {
                            // Any current playback is stopped first, so only one voice comment
                            // plays at a time.
                            AudioPlayer.mediaOnstop();//释放媒体播放器
                            // If another row played before, its isplay flag is cleared, so its
                            // animation stops on the next rebind. The size check skips a position
                            // beyond the end of a list that has since shrunk.
                            if (!TextUtils.isEmpty(MARGIN_CLICKED)) {
                                if (MARGIN_CLICK_POSITON != position){
                                    if(worklist.size()>MARGIN_CLICK_POSITON){
                                        worklist.get(MARGIN_CLICK_POSITON).correct.majorcmt.isplay = false;
                                    }
                                }
                            }
                            MARGIN_CLICK_POSITON = position;
                            MARGIN_CLICKED = "HAS_CLICK";
                            // A tap on a row that is not playing starts playback. A tap on the
                            // playing row goes to the else branch and stops it.
                            if (!data.correct.majorcmt.isplay) {
                                data.correct.majorcmt.isplay = true;

                                //判断本地是否存在语音文件，取出播放，没有则下载
                                File path = new File(FileUtils.getAudioPath() + data.correct.majorcmt.talkid + ".amr");
                                // A cached file named after talkid with the .amr extension is
                                // prepared synchronously. Any failure calls failaudio and returns
                                // before startaudio.
                                if (path.exists()) {
                                    try {
                                        AudioPlayer.getMedia().setDataSource(FileUtils.getAudioPath() + data.correct.majorcmt.talkid + ".amr");
                                        AudioPlayer.getMedia().prepare();//设置准备完成后,马上跳转监听 开始播放
                                    } catch (IllegalArgumentException e) {
                                        e.printStackTrace();
                                        failaudio();
                                        return;
                                    } catch (SecurityException e) {
                                        e.printStackTrace();
                                        failaudio();
                                        return;
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                        failaudio();
                                        return;
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        failaudio();
                                        return;
                                    }
                                } else {
                                    try {
                                        // With no cached file, the remote URL is streamed with
                                        // prepareAsync while AudioDownloadHandler saves a copy.
                                        // The download callbacks do nothing, so a failed save only
                                        // means the next play streams again.
                                        AudioPlayer.getMedia().setDataSource(data.correct.majorcmt.url);
                                        AudioPlayer.getMedia().prepareAsync();
                                        startaudio(position, anim);
                                        AudioDownloadHandler.saveAudio(data.correct.majorcmt, new AudioDownloadHandler.OnAudioDownloadListener() {
                                            @Override
                                            public void onFailure(int statusCode, Header[] headers,
                                                                  byte[] responseBody, Throwable error) {
                                            }

                                            @Override
                                            public void onSuccess(String path) {
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        failaudio();
                                        return;
                                    }
                                }
                                startaudio(position, anim);
                            } else {
                                // Stopping the playing row: ends the loading state, rebinds the
                                // rows, stops the animation and player, and clears the flag, so
                                // the next tap plays again.
                                mPreparedListener.onCompletions();
                                notifyDataSetChanged();
                                AudioAnimationConfig.getinstance().stopAudioAnim();
                                AudioPlayer.mediaOnstop();
                                data.correct.majorcmt.isplay = false;
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            // Denial and the rationale case both record every requested permission
                            // as denied in the application store. onStart reads these records.
                            for (String permission : Acp.getPermissions()) {
                                BaseApplication.getInstance().setData(permission, PackageManager.PERMISSION_DENIED);
                            }
                        }

                        @Override
                        public void onShowRational(final PermissionRequest request) {
                            for (String permission : Acp.getPermissions()) {
                                BaseApplication.getInstance().setData(permission, PackageManager.PERMISSION_DENIED);
                            }
                        }

                        @Override
                        public void onStart(final PermissionRequest request) {
                            // If any permission was recorded as denied, a dialog offers the
                            // settings screen and returns without asking the system again.
                            // Otherwise an explanation dialog asks first.
                            for (String permission : Acp.getPermissions()) {
                                if (BaseApplication.getInstance().getIntData(permission) == PackageManager.PERMISSION_DENIED) {
                                    new AlertDialog.Builder(context)
                                            .setMessage("没有本地存储权限将无法存储语音文件，该语音播放功能暂时无法使用，您可以去设置中打开对应权限")
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                }
                                            })
                                            .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    Acp.startSetting(context);
                                                    dialogInterface.dismiss();
                                                }
                                            }).show();
                                    return;
                                }
                            }
                            new android.support.v7.app.AlertDialog.Builder(context)
                                    .setMessage("语音播放需要将语音文件存储本地之后才能使用，需要获取本地文件存储权限")
                                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Refusing records the permissions as denied, so later
                                            // taps go straight to the settings dialog.
                                            for (String permission : Acp.getPermissions()) {
                                                BaseApplication.getInstance().setData(permission, PackageManager.PERMISSION_DENIED);
                                            }
                                            dialogInterface.dismiss();
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Only this choice continues to the system permission
                                            // request.
                                            request.onExecute();
                                            dialogInterface.dismiss();
                                        }
                                    }).show();
                        }

                        // Ends the loading state, stops the animation and player, and clears isplay.
                        private void failaudio() {
                            mPreparedListener.onCompletions();
                            AudioAnimationConfig.getinstance().stopAudioAnim();
                            AudioPlayer.mediaOnstop();
                            data.correct.majorcmt.isplay = false;
                        }

                        // Registers the player callbacks that drive the loading indicator and the
                        // animation. The position parameter is not read.
                        private void startaudio(final int position, final AnimationDrawable anim) {
                            // Signals that loading has started, and starts the voice animation
                            // before any audio is heard.
                            mPreparedListener.onPrepares();
                            AudioAnimationConfig.getinstance().startAudioAnim(anim);
                            AudioPlayer.getMedia().setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    // Loading ends and playback starts as soon as the player
                                    // reports that it is prepared.
                                    mPreparedListener.onCompletions();
                                    mp.start();//准备完成,开始播放语音
                                }
                            });
                            AudioPlayer.getMedia().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mPreparedListener.onCompletions();
                                    AudioAnimationConfig.getinstance().stopAudioAnim();//停止语音动画
                                    AudioPlayer.mediaOnstop();//释放媒体播放器
                                    // Playback ended, so isplay is set to false.
                                    data.correct.majorcmt.isplay = false;
                                }
                            });//监听播放,如果播放完毕,停止动画

                            AudioPlayer.getMedia().setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

                                @Override
                                public void onBufferingUpdate(MediaPlayer mp, int percent) {

                                    // Streamed audio that is fully buffered also ends the loading
                                    // state.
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
                                    // Returning false makes MediaPlayer call the
                                    // OnCompletionListener as well, which clears this row's isplay
                                    // flag.
                                    return false;
                                }
                            });
                        }
                    });

                }


            });
        }

        //本周排行榜排名
        if (!TextUtils.isEmpty(data.week_rank_num)) {
            // The weekly rank text is put in front of the time text set earlier in this bind.
            holder.tv_correct_time.setText(data.week_rank_num + " " + holder.tv_correct_time.getText().toString().trim());
        }
        // The badge shows when is_show_rank_logo is non-empty and not "0". Rank 1 and rank 2 have
        // their own backgrounds, and every other rank shares one.
        if (!TextUtils.isEmpty(data.is_show_rank_logo) && !TextUtils.equals(data.is_show_rank_logo, "0")) {
            holder.ic_paihangbang_tv.setText(data.week_rank + "");
            if (data.week_rank == 1) {
                holder.ic_paihangbang_tv.setBackground(context.getResources().getDrawable(R.mipmap.paihangbang_no1_background_icon));
            } else if (data.week_rank == 2) {
                holder.ic_paihangbang_tv.setBackground(context.getResources().getDrawable(R.mipmap.paihangbang_no2_background_icon));
            } else {
                holder.ic_paihangbang_tv.setBackground(context.getResources().getDrawable(R.mipmap.paihangbang_other_background_icon));
            }
            holder.ic_paihangbang_tv.setVisibility(View.VISIBLE);
        } else {
            holder.ic_paihangbang_tv.setVisibility(View.GONE);
        }
        holder.btn_correct.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "click_correct_show_corbtn");
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(context);
                } else {
                    if (AccountManager.getInstance().getUserData() != null) {
                        // Only users with role_type other than 2, ukind 0 and bit 0 of featureflag
                        // clear may submit. A missing user record gets the same refusal toast.
                        if (AccountManager.getInstance().getUserData().role_type != 2 && AccountManager.getInstance().getUserData().ukind == 0 && (AccountManager.getInstance().getUserData().featureflag & 1) == 0) {
                            if ((data.correct.teacher_info.featureflag & 1) == 1) {
                                // The request is sent, and the row is stored for
                                // httpTeacherInfoHandler, which reads correct_position when the
                                // response arrives.
                                sendTeacherInfoRequest(data.correct.teacher_info.uid);
                                correct_position = position;
                            } else {
                                LToast.showToast("老师休息中");
                            }
                        } else {
                            LToast.showToast("当前身份不支持此功能");
                        }
                    } else {
                        LToast.showToast("当前身份不支持此功能");
                    }
                }
            }
        });
        // The row data is stored as the view tag, because both the click and long-click handlers
        // read it back from the view.
        holder.itemView.setTag(data);
    }

    public View addItem(final Pointcmt.Data audioUploadObject, ViewGroup mViewGroup) {
        // Tag coordinates are scaled from the size the tags were recorded against to the displayed
        // image. Example: tagx 300 of totalw 600 with LAYOUT_WIDTH 495 gives x = 247. Non-numeric
        // strings throw NumberFormatException.
        int x = (int) (Float.valueOf(audioUploadObject.location.tagx) * LAYOUT_WIDTH / Float.valueOf(audioUploadObject.location.totalw));
        int y = (int) (Float.valueOf(audioUploadObject.location.tagy) * LAYOUT_HIGHT / Float.valueOf(audioUploadObject.location.totalh));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        AudioDetailTagView audioDetailTagView = null;
        // Tags in the right half point right, and are shifted left by their width so that their
        // dot sits at x. Example: x 247 is not above 247.5, so it points left with leftMargin 247
        // - TAG_DOT_SIZE / 2.
        if (x > LAYOUT_WIDTH * 0.5) {
            params.leftMargin = x - TAG_WIDTH + TAG_DOT_SIZE / 2;
            audioDetailTagView = new AudioDetailTagView(context, AudioDetailTagView.Directions.Right, true);
        } else {
            params.leftMargin = x - TAG_DOT_SIZE / 2;
            audioDetailTagView = new AudioDetailTagView(context, AudioDetailTagView.Directions.Left, true);
        }
        params.topMargin = y;
        // Negative top margins are raised to 0. No such limit applies to the left margin or to the
        // right and bottom edges.
        if (params.topMargin < 0) params.topMargin = 0;
        audioDetailTagView.setAudioUploadObject(audioUploadObject);
        mViewGroup.addView(audioDetailTagView, params);
        audioDetailTagView.setOnViewClickListener(new AudioDetailTagView.OnTagViewClickListener() {

            @Override
            public void onTagViewClick(AudioDetailTagView mAudioDetailTagView) {
                // A tag tap records its payload and clears the play flag of the row whose overall
                // voice played last, if there is one.
                mAudioUploadObject = audioUploadObject;
                if (!TextUtils.isEmpty(MARGIN_CLICKED) && worklist.size() > MARGIN_CLICK_POSITON)
                    worklist.get(MARGIN_CLICK_POSITON).correct.majorcmt.isplay = false;
            }
        });
        return audioDetailTagView;
    }

    /**
     * Looks up every child view of the row layout once, so binds do not search the view tree
     * again.
     */
    public class NewCorrectlistViewHolder extends RecyclerView.ViewHolder {
        public DynamicHeightImageView iv_dynamic;
        public TextView tv_title;
        public TextView scoreView;
        public TextView ic_pigai_img;
        public DynamicHeightRelativeLayout dynamic_layout;
        public TextView teacher_name;
        public TextView btn_correct;
        public TextView tv_correct_time;
        public ImageView img_icon;
        public TextView ic_paihangbang_tv;
        public ImageView red_pen;
        public ImageView ic_v;
        public RelativeLayout rl_fragment_correct;
        public RelativeLayout rl_bottum;
        public LinearLayout audio_main;
        public ImageView img_voice;
        public TextView audio_time;


        public NewCorrectlistViewHolder(View view) {
            super(view);

            iv_dynamic = (DynamicHeightImageView) view.findViewById(R.id.iv_dynamic);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            scoreView = (TextView) view.findViewById(R.id.scoreView);
            ic_pigai_img = (TextView) view.findViewById(R.id.ic_pigai_img);
            dynamic_layout = (DynamicHeightRelativeLayout) view.findViewById(R.id.dynamic_layout);
            teacher_name = (TextView) view.findViewById(R.id.teacher_name);
            btn_correct = (TextView) view.findViewById(R.id.btn_correct);
            tv_correct_time = (TextView) view.findViewById(R.id.tv_correct_time);
            img_icon = (ImageView) view.findViewById(R.id.img_icon);
            ic_paihangbang_tv = (TextView) view.findViewById(R.id.ic_paihangbang_tv);
            red_pen = (ImageView) view.findViewById(R.id.red_pen);
            ic_v = (ImageView) view.findViewById(R.id.ic_v);
            // Tag views are added to and removed from this container on every bind.
            rl_fragment_correct = (RelativeLayout) view.findViewById(R.id.rl_item_correct_fragment_correct);
            rl_bottum = (RelativeLayout) view.findViewById(R.id.rl_bottum);
            audio_main = (LinearLayout) view.findViewById(R.id.audio_main);
            img_voice = (ImageView) view.findViewById(R.id.img_voice);
            audio_time = (TextView) view.findViewById(R.id.audio_time);

            view.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {

                    // The long click is consumed even when no listener is set, because the method
                    // returns true. getAdapterPosition may be NO_POSITION during layout changes.
                    if (mOnLongClickListener != null) {
                        mOnLongClickListener.onLongClick(v, (WorksListHotObject.Works) v.getTag(), getAdapterPosition());
                    }
                    return true;
                }
            });

        }
    }

    /**
     * Posts the teacher uid with the current session token. The response goes to
     * httpTeacherInfoHandler.
     */
    private void sendTeacherInfoRequest(String uid) {
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/v1_2/correct/get_correct_teacher_info";
        requestParam.addPostParameter("uid", uid);
        requestParam.addPostParameter("token", AccountManager.getInstance().getSession());

        HttpUtil.post(requestParam, httpTeacherInfoHandler);
    }

    @Override
    public void onClick(View v) {
        // Rows clicked before any listener is set are ignored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (WorksListHotObject.Works) v.getTag());
        }
    }

    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, WorksListHotObject.Works data);
    }

    public static interface OnRecyclerViewLongClickListener {
        void onLongClick(View view, WorksListHotObject.Works data, int position);
    }

    /**
     * Loading callbacks from voice playback. onCompletions can fire more than once per play, from
     * prepared, buffering at 100, completion, errors and stops.
     */
    public static interface PreparedListener {
        void onPrepares();

        void onCompletions();
    }

    /**
     * The listener can be replaced or cleared at any time, and onClick reads it on each click.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * The holder's long-click handler reads this field at click time, so holders created earlier
     * also use the new listener.
     */
    public void setOnLongClickListener(OnRecyclerViewLongClickListener listener) {
        this.mOnLongClickListener = listener;
    }
}
