/*
 * Binds a list of correction records into RecyclerView cards, each showing an image sized to a
 * column width, a status badge or rating, a score, the teacher's avatar and name, a weekly rank
 * badge and an optional voice comment. Tapping a voice comment makes that row the only one showing
 * the correct button, asks for storage permissions through Acp, then plays a cached .amr file or
 * streams the comment URL through AudioPlayer. Playback state lives in each item's majorcmt.isplay
 * flag plus MARGIN_CLICKED and MARGIN_CLICK_POSITON, and rebinding via notifyDataSetChanged
 * redraws the voice animations from those flags. Tapping the correct button stores
 * correct_position and posts a teacher-info request, and the shared httpTeacherInfoHandler reads
 * that position back when the response arrives to open WorkSubmitActivity.
 */
package com.app.meiyuan.adapter;

import android.Manifest;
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

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.TuijianCorrectViewHolder;
import com.app.meiyuan.audio.AudioAnimationConfig;
import com.app.meiyuan.audio.AudioPlayer;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.AbilityObject;
import com.app.meiyuan.bean.GetTeacherInfoObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.GlideRoundTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.ui.publish.WorkSubmitActivity;
import com.app.meiyuan.util.AnimUtil;
import com.app.meiyuan.util.FileUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mylhyl.acp3.Acp;
import com.mylhyl.acp3.AcpListener;
import com.mylhyl.acp3.PermissionRequest;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import org.apache.http.Header;

public class AbilityCorrectListAdapter extends RecyclerView.Adapter<TuijianCorrectViewHolder> {

    private Context context;
    private List<AbilityObject.DataBean.CorrectObject> list;
    /**
     * Column width in pixels: screen width minus 8 density-scaled units, halved and truncated.
     * Example: a 1080 px wide screen at density 3 gives (1080 - 24) / 2 = 528.
     */
    private int commonwidth = (int) ((Constants.getScreenWidth() - Constants.getScreenDensity() * 8) / 2);
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private LayoutInflater inflater;
    /**
     * Stays null until the first permission grant on a voice tap, then holds "HAS_CLICK", marking
     * that MARGIN_CLICK_POSITON holds a real row index.
     */
    private String MARGIN_CLICKED;
    /**
     * Row whose voice comment was last started; its isplay flag is cleared when a different row
     * starts playing.
     */
    private int MARGIN_CLICK_POSITON;
    /**
     * Row whose correct button was tapped last; httpTeacherInfoHandler reads teacher fields from
     * this index, so every pending response uses whichever row was tapped most recently.
     */
    private int correct_position;

    public AbilityCorrectListAdapter(Context context, List<AbilityObject.DataBean.CorrectObject> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public TuijianCorrectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself; the parent
        // is passed only so the layout params resolve.
        return new TuijianCorrectViewHolder(inflater.inflate(R.layout.correct_re_material_item, parent, false));
    }

    /**
     * Overwritten on every bind with the fee of the row being bound.
     */
    private BigDecimal correctMoney;

    @Override
    public void onBindViewHolder(TuijianCorrectViewHolder holder, final int position) {
        // 绑定数据
        final AbilityObject.DataBean.CorrectObject data = list.get(position);
        // Holders are recycled, so every toggled view is reset to a default state before the
        // status branches change it.
        holder.audio_main.setVisibility(View.VISIBLE);
        holder.rl_bottum.setVisibility(View.VISIBLE);
        holder.evaluateView.setVisibility(View.GONE);
        holder.ic_pigai_img.setVisibility(View.GONE);
        // A non-empty correct_fee must be a valid decimal string or the BigDecimal constructor
        // throws NumberFormatException; an empty or null fee becomes zero.
        if (!TextUtils.isEmpty(data.correct_fee))
            correctMoney = new BigDecimal(data.correct_fee);
        else
            correctMoney = new BigDecimal("0");
        //待批改
        if (data.status == 0) {
            holder.ic_pigai_img.setVisibility(View.VISIBLE);
            holder.ic_pigai_img.setBackgroundResource(R.drawable.ic_weipigai);
            // The cast to float avoids integer division. Example: h = 1200, w = 800 gives 1.5,
            // times a 528 px column width is 792 px.
            float hight = (float) data.source_pic.img.l.h / data.source_pic.img.l.w;
            holder.iv_dynamic.setHeight((int) (hight * commonwidth));
            // The URL saved as a tag on the image view skips reloading when a recycled view
            // already shows this picture; skipMemoryCache means every real load bypasses Glide's
            // memory cache.
            if (!TextUtils.isEmpty(data.source_pic.img.l.url) && !data.source_pic.img.l.url.equals(holder.iv_dynamic.getTag(R.id.correct_list_id))) {
                holder.iv_dynamic.setTag(R.id.correct_list_id, data.source_pic.img.l.url);
                Glide.with(BaseApplication.getInstance().getApplicationContext()).load(data.source_pic.img.l.url).placeholder(MyPlaceDrawable.getinstens().getDefultRoundDrawableId()).skipMemoryCache(true).transform(new GlideRoundTransform(context, 4)).into(holder.iv_dynamic);
            }
            holder.tv_correct_time.setVisibility(View.VISIBLE);
            holder.tv_correct_time.setText(TimeUtils.getStandardDate(data.ctime));
        } else
            if (data.status == 1) {
                // 显示或者隐藏 评价的等级 view
                holder.evaluateView.setVisibility(View.VISIBLE);
                // grade_status must be numeric or parseInt throws; the number drives both the star
                // count and the label text from getRatingText.
                if (!TextUtils.isEmpty(data.grade_status)) {
                    int grideNum = Integer.parseInt(data.grade_status);
                    holder.evaluateRatingView.setVisibility(View.VISIBLE);
                    holder.evaluateRatingTv.setText(getRatingText(grideNum));
                    holder.evaluateRatingView.setRating(grideNum);
                } else {
                    holder.evaluateRatingView.setVisibility(View.GONE);
                    holder.evaluateRatingTv.setText("暂无评价");
                }
            } else
                //退单
                if (data.status == 3) {
                    holder.ic_pigai_img.setVisibility(View.VISIBLE);
                    holder.ic_pigai_img.setBackgroundResource(R.drawable.return_image);
                }


        // Whatever the status, the displayed image is replaced here: the corrected picture when
        // present, otherwise the source picture. The height always comes from the source picture's
        // dimensions.
        if (data.correct_pic.img != null) {
            float hight = (float) data.source_pic.img.l.h / data.source_pic.img.l.w;
            holder.iv_dynamic.setHeight((int) (hight * commonwidth));
            if (!TextUtils.isEmpty(data.correct_pic.img.l.url) && !data.correct_pic.img.l.url.equals(holder.iv_dynamic.getTag(R.id.correct_list_id))) {
                holder.iv_dynamic.setTag(R.id.correct_list_id, data.correct_pic.img.l.url);
                Glide.with(BaseApplication.getInstance().getApplicationContext()).load(data.correct_pic.img.l.url).placeholder(MyPlaceDrawable.getinstens().getDefultRoundDrawableId()).skipMemoryCache(true).transform(new GlideRoundTransform(context, 4)).into(holder.iv_dynamic);
            }
        } else {
            float hight = (float) data.source_pic.img.l.h / data.source_pic.img.l.w;
            holder.iv_dynamic.setHeight((int) (hight * commonwidth));
            if (!TextUtils.isEmpty(data.source_pic.img.l.url) && !data.source_pic.img.l.url.equals(holder.iv_dynamic.getTag(R.id.correct_list_id))) {
                holder.iv_dynamic.setTag(R.id.correct_list_id, data.source_pic.img.l.url);
                Glide.with(BaseApplication.getInstance().getApplicationContext()).load(data.source_pic.img.l.url).placeholder(MyPlaceDrawable.getinstens().getDefultRoundDrawableId()).skipMemoryCache(true).transform(new GlideRoundTransform(context, 4)).into(holder.iv_dynamic);
            }
        }
        // The time is set again for every status, so the later rank prefix always has text to
        // prepend to.
        holder.tv_correct_time.setVisibility(View.VISIBLE);
        holder.tv_correct_time.setText(TimeUtils.getStandardDate(data.ctime));
        holder.rl_fragment_correct.setVisibility(View.GONE);
        holder.tv_title.setText(data.content);
        // The hand-drawn number font is loaded from assets on every bind.
        Typeface type = Typeface.createFromAsset(context.getAssets(), "fonts/MYB-Number-Hand-Normal.otf");
        holder.scoreView.setTypeface(type);
        if (data.score != null) {
            // A score of "" or "0" counts as no score and hides the view, the same as a null
            // score.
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
        // The weekly rank text is prefixed to the time, giving "<week_rank_num> <time>".
        if (!TextUtils.isEmpty(data.week_rank_num)) {
            holder.tv_correct_time.setText(data.week_rank_num + " " + holder.tv_correct_time.getText().toString().trim());
        }

        // The badge hides only when is_show_rank_logo is exactly "0"; TextUtils.equals accepts
        // null, so a null flag shows the badge.
        if (TextUtils.equals(data.is_show_rank_logo, "0")) {
            holder.ic_paihangbang_tv.setVisibility(View.GONE);
        } else {
            holder.ic_paihangbang_tv.setText("" + data.week_rank);
            // Ranks 1 and 2 get their own backgrounds; every other value, including 0, uses the
            // general background.
            if (data.week_rank == 1) {
                holder.ic_paihangbang_tv.setBackground(context.getResources().getDrawable(R.mipmap.paihangbang_no1_background_icon));
            } else if (data.week_rank == 2) {
                holder.ic_paihangbang_tv.setBackground(context.getResources().getDrawable(R.mipmap.paihangbang_no2_background_icon));
            } else {
                holder.ic_paihangbang_tv.setBackground(context.getResources().getDrawable(R.mipmap.paihangbang_other_background_icon));
            }
            holder.ic_paihangbang_tv.setVisibility(View.VISIBLE);
        }

        // The avatar tag check avoids reloading the same picture; equals is called on the avatar,
        // so it must not be null.
        if (!data.teacher_info.avatar.equals(holder.img_icon.getTag(R.id.correct_teacher_icon_id))) {
            Glide.with(BaseApplication.getInstance().getApplicationContext()).load(data.teacher_info.avatar).transform(new GlideCircleTransform(context)).into(holder.img_icon);
            holder.img_icon.setTag(R.id.correct_teacher_icon_id, data.teacher_info.avatar);
        }
        // Opening the teacher's profile needs a login; otherwise the login screen is shown.
        holder.img_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccountManager.getInstance().isLogin()) {
                    NavigateUtil.gotoUserInfo(context, data.teacher_info.uid, false);
                } else {
                    AccountManager.getInstance().gotoLogin(context);
                }

            }
        });
        // isCorrect decides whether the correct button shows; the voice click below sets it true
        // on one row and false on every other row.
        if (!data.isCorrect)
            holder.btn_correct.setVisibility(View.GONE);
        else
            holder.btn_correct.setVisibility(View.VISIBLE);
        // A null duration means the row has no voice comment, so the whole voice area is hidden
        // and no click handler is set.
        if (data.majorcmt.duration == null) {
            holder.audio_main.setVisibility(View.GONE);
        } else {
            holder.audio_main.setVisibility(View.VISIBLE);
            // Setting the drawable again on each bind gives this row its own AnimationDrawable,
            // which runs only when the item's isplay flag is true, so the animation follows the
            // data after each rebind.
            holder.img_voice.setImageResource(R.drawable.audio_zong_anim);
            final AnimationDrawable anim = (AnimationDrawable) holder.img_voice.getDrawable();
            if (!data.majorcmt.isplay) {
                anim.stop();
            } else {
                AudioAnimationConfig.getinstance().startAudioAnim(anim);
            }
            holder.audio_time.setText(data.majorcmt.duration + "″");
            holder.audio_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows are rebound first, then this row's button is revealed with an animation
                    // and isCorrect is set true only at this position, so later rebinds show a
                    // single correct button.
                    notifyDataSetChanged();
                    if (!data.isCorrect) {
                        holder.btn_correct.setVisibility(View.VISIBLE);
                        AnimUtil.toVisibleAnim(holder.btn_correct);
                        data.isCorrect = true;
                        for (int i = 0; i < list.size(); i++) {
                            if (i == position)
                                list.get(i).isCorrect = true;
                            else
                                list.get(i).isCorrect = false;
                        }
                    }

                    // Both storage permissions are requested together; onStart decides which
                    // dialog to show, and playback runs only in onGranted.
                    Acp.execute(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new AcpListener() {
                        @Override
                        public void onGranted() {
                            // Any current playback is stopped before deciding whether this tap
                            // starts or stops audio.
                            AudioPlayer.mediaOnstop();
                            // When a different row was playing and its index is still in the list,
                            // its flag is cleared so its animation stops on the next rebind.
                            if (!TextUtils.isEmpty(MARGIN_CLICKED)) {
                                if (MARGIN_CLICK_POSITON != position && list.size() > MARGIN_CLICK_POSITON)
                                    list.get(MARGIN_CLICK_POSITON).majorcmt.isplay = false;
                            }
                            MARGIN_CLICK_POSITON = position;
                            MARGIN_CLICKED = "HAS_CLICK";
                            // isplay false means this tap starts playback; true means the row is
                            // already playing and this tap stops it.
                            if (!data.majorcmt.isplay) {
                                data.majorcmt.isplay = true;
                                // Comments already downloaded are cached as <talkid>.amr under the
                                // audio path and are prepared synchronously.
                                File file = new File(FileUtils.getAudioPath() + data.majorcmt.talkid + ".amr");
                                if (file.exists()) {
                                    try {
                                        AudioPlayer.getMedia().setDataSource(FileUtils.getAudioPath() + data.majorcmt.talkid + ".amr");
                                        AudioPlayer.getMedia().prepare();
                                        startaudio(position, anim);
                                    } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                                        // Any setup failure resets the flag and rebinds so the row
                                        // stops showing as playing.
                                        e.printStackTrace();
                                        data.majorcmt.isplay = false;
                                        notifyDataSetChanged();
                                    }
                                } else {
                                    try {
                                        // Without a cached file the URL is prepared
                                        // asynchronously: the first callback starts playback, the
                                        // second stops the animation and resets the flag.
                                        AudioPlayer.prepareAsync(data.majorcmt.url, () -> startaudio(position, anim), () -> {
                                            AudioAnimationConfig.getinstance().stopAudioAnim();
                                            data.majorcmt.isplay = false;
                                            notifyDataSetChanged();
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        data.majorcmt.isplay = false;
                                        notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // Second tap on the playing row: rebind, stop the animation and
                                // player, then clear the flag.
                                notifyDataSetChanged();
                                AudioAnimationConfig.getinstance().stopAudioAnim();
                                AudioPlayer.mediaOnstop();
                                data.majorcmt.isplay = false;
                            }
                        }

                        // Starts the animation and the player, then sets a completion listener
                        // that stops both. The listener flips the row's isplay, which was set true
                        // before playback, back to false without rebinding.
                        private void startaudio(final int itemPosition, AnimationDrawable anim) {
                            AudioAnimationConfig.getinstance().startAudioAnim(anim);
                            AudioPlayer.getMedia().start();
                            AudioPlayer.getMedia().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    AudioAnimationConfig.getinstance().stopAudioAnim();
                                    AudioPlayer.mediaOnstop();
                                    list.get(itemPosition).majorcmt.isplay = !list.get(itemPosition).majorcmt.isplay;
                                }
                            });
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            // Each permission Acp reports is stored as denied in the
                            // application-wide data, so the next onStart shows the settings
                            // dialog.
                            for (String per : Acp.getPermissions()) {
                                BaseApplication.getInstance().setData(per, PackageManager.PERMISSION_DENIED);
                            }
                        }


                        @Override
                        public void onShowRational(final PermissionRequest request) {
                            // Showing a rationale is treated the same as a denial and recorded the
                            // same way.
                            for (String per : Acp.getPermissions()) {
                                BaseApplication.getInstance().setData(per, PackageManager.PERMISSION_DENIED);
                            }
                        }

                        @Override
                        public void onStart(final PermissionRequest request) {
                            // If any permission was stored as denied earlier, only a dialog
                            // leading to system settings is shown and the method returns without
                            // request.onExecute, so no system prompt appears.
                            for (String per : Acp.getPermissions()) {
                                if (BaseApplication.getInstance().getIntData(per) == PackageManager.PERMISSION_DENIED) {
                                    new AlertDialog.Builder(context).
                                            setMessage("没有本地存储权限将无法存储语音文件，该语音播放功能暂时无法使用，您可以去设置中打开对应权限")
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Acp.startSetting(context);
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                    return;
                                }
                            }
                            // First-time path: an explanation dialog whose confirm button calls
                            // request.onExecute to show the system prompt, and whose reject button
                            // stores the permissions as denied.
                            new AlertDialog.Builder(context).
                                    setMessage("语音播放需要将语音文件存储本地之后才能使用，需要获取本地文件存储权限")
                                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            for (String per : Acp.getPermissions()) {
                                                BaseApplication.getInstance().setData(per, PackageManager.PERMISSION_DENIED);
                                            }
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            request.onExecute();
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    });
                }
            });
        }
        // Correcting needs a login. Bit 0 of featureflag marks a teacher who takes work: 5 (binary
        // 101) & 1 = 1 sends the request, 4 & 1 = 0 shows the resting toast.
        holder.btn_correct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(context);
                } else {
                    if ((data.teacher_info.featureflag & 1) == 1) {
                        sendTeacherInfoRequest(data.teacher_info.uid);
                        correct_position = position;
                    } else {
                        LToast.showToast("老师休息中");
                    }
                }
            }
        });
        //把原数据存在view里，方便调用
        holder.itemView.setTag(data);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener set through setOnItemClickListener must be non-null before any row
                // is tapped.
                mOnItemClickListener.onItemClick(view, data, position);
            }
        });
    }

    /**
     * Handles the teacher-info response. A parse error leaves obj null and the response is
     * dropped; a non-zero errno goes to ErrorResponseHandler. Data status "2" shows the resting
     * toast; any other status opens WorkSubmitActivity with the teacher fields of the row at
     * correct_position and the four subject flags from the response.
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
                            } else {
                                Intent intent = new Intent(context, WorkSubmitActivity.class);
                                Bundle bundle = new Bundle();
                                intent.putExtra("teacher_id", list.get(correct_position).teacher_info.uid);
                                intent.putExtra("teacher_name", list.get(correct_position).teacher_info.sname);
                                intent.putExtra("teacher_v", list.get(correct_position).teacher_info.ukind);
                                intent.putExtra("teacher_red", list.get(correct_position).teacher_info.featureflag);
                                intent.putExtra("teacher_avater", list.get(correct_position).teacher_info.avatar);
                                intent.putExtra("issketch", obj.data.issketch);
                                intent.putExtra("isdrawing", obj.data.isdrawing);
                                intent.putExtra("iscolor", obj.data.iscolor);
                                intent.putExtra("isdesign", obj.data.isdesign);
                                // The bundle is empty, so this adds no extras beyond the ones set
                                // above.
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        }
                    }

                }
            }
        }

        // Network failures are ignored, so the tap gives no feedback.
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
        }
    };

    /**
     * 获取老师信息
     */
    private void sendTeacherInfoRequest(String uid) {
        // Posts the teacher uid together with the current session token as form parameters.
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v1_2/correct/get_correct_teacher_info";
        param.addPostParameter("uid", uid);
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, httpTeacherInfoHandler);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list != null ? list.size() : 0;
    }

    //define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, AbilityObject.DataBean.CorrectObject data, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 根据后台返回的值,设置对应的 文字
     * 1:很不满意
     * 2:不满意
     * 3:一般
     * 4:满意
     * 5:非常满意
     */
    private String getRatingText(int rating) {
        String result;
        // Any value outside 1 to 5, such as 0 or 6, falls through to the unknown-level text.
        switch (rating) {
            case 1:
                result = "很不满意";
                break;
            case 2:
                result = "不满意";
                break;
            case 3:
                result = "一般";
                break;
            case 4:
                result = "满意";
                break;
            case 5:
                result = "非常满意";
                break;
            default:
                result = "未知等级";
                break;
        }
        return result;
    }

}
