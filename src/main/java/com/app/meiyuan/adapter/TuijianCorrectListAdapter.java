/*
 * Binds a list of corrected works to RecyclerView cards, each showing the work image scaled to
 * half the screen width, its title, an optional score, the teacher's avatar and name, an optional
 * voice comment and a correction button. Tapping a voice comment makes that row the only one with
 * a visible correction button. It then asks for storage permission through Acp and plays or stops
 * the comment on the shared AudioPlayer. MARGIN_CLICK_POSITON remembers the last toggled row so
 * its isplay flag can be cleared when another row starts. Tapping the correction button posts a
 * teacher-status request and stores correct_position, which httpTeacherInfoHandler reads when the
 * response arrives to open WorkSubmitActivity.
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

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.TuijianCorrectViewHolder;
import com.app.meiyuan.audio.AudioAnimationConfig;
import com.app.meiyuan.audio.AudioPlayer;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.CorrectObject;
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
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mylhyl.acp3.Acp;
import com.mylhyl.acp3.AcpListener;
import com.mylhyl.acp3.PermissionRequest;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.http.Header;

public class TuijianCorrectListAdapter extends
        RecyclerView.Adapter<TuijianCorrectViewHolder> implements View.OnClickListener {

    /**
     * Receives whole-row clicks with the row's CorrectObject, taken from the itemView tag set at
     * the end of onBindViewHolder; while null, row clicks do nothing.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * Held by reference, and the adapter writes isCorrect and majorcmt.isplay on its elements, so
     * the caller sees those flag changes.
     */
    private List<CorrectObject> list;

    private LayoutInflater inflater;

    private Context context;

    /**
     * Card image width in pixels: the screen width minus 8 density units, halved; for example 1080
     * px at density 3 gives (1080 - 24) / 2 = 528.
     */
    private int commonwidth = (int) ((Constants.getScreenWidth() - 8 * (Constants
            .getScreenDensity())) / 2);

    /**
     * Null until the first granted playback, then "HAS_CLICK"; it only marks that
     * MARGIN_CLICK_POSITON holds a real row.
     */
    private String MARGIN_CLICKED;

    /**
     * Row whose correction button was last tapped; httpTeacherInfoHandler reads it when the
     * response arrives to take that row's teacher fields.
     */
    private int correct_position;

    /**
     * Row whose voice comment was last toggled, used to clear its isplay flag when a different row
     * starts.
     */
    private int MARGIN_CLICK_POSITON;

    /**
     * One handler serves every teacher-status request; failures are ignored, so a failed request
     * just leaves the user on the list.
     */
    private AsyncHttpResponseHandler httpTeacherInfoHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              String responseString, Throwable throwable) {
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // An empty body, or JSON that fastjson cannot parse (data stays null), ends the
            // callback with no feedback.
            if (!TextUtils.isEmpty(responseString)) {
                GetTeacherInfoObject data = null;
                try {
                    data = JSONObject.parseObject(responseString,
                            GetTeacherInfoObject.class);
                } catch (JSONException e1) {
                }
                if (data != null) {
                    // A non-zero errno goes to ErrorResponseHandler together with the server
                    // message.
                    if (data.errno != 0) {
                        ErrorResponseHandler.handleError(data.errno, data.msg);
                    } else {
                        if (data.data != null) {
                            // Status "2" shows the resting toast instead of opening the submission
                            // screen.
                            if ("2".equals(data.data.status)) {
                                LToast.showToast("老师休息中");
                            } else {
                                Intent intent = new Intent(context, WorkSubmitActivity.class);
                                Bundle bundle = new Bundle();
                                // Teacher identity extras come from the list row at
                                // correct_position, while the four category flags below come from
                                // this response.
                                intent.putExtra("teacher_id", list.get(correct_position).teacher_info.uid);
                                intent.putExtra("teacher_name", list.get(correct_position).teacher_info.sname);
                                intent.putExtra("teacher_v", list.get(correct_position).teacher_info.ukind);
                                intent.putExtra("teacher_red",
                                        list.get(correct_position).teacher_info.featureflag);
                                intent.putExtra("teacher_avater",
                                        list.get(correct_position).teacher_info.avatar);
                                intent.putExtra("issketch", data.data.issketch);
                                intent.putExtra("isdrawing", data.data.isdrawing);
                                intent.putExtra("iscolor", data.data.iscolor);
                                intent.putExtra("isdesign", data.data.isdesign);
                                intent.putExtras(bundle);
                                context.startActivity(intent);

                            }
                        }
                    }
                }
            }
        }

    };

    /**
     * Keeps the caller's list and caches an inflater from the given context.
     */
    public TuijianCorrectListAdapter(Context context, List<CorrectObject> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public TuijianCorrectViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View includeView = inflater.inflate(R.layout.correct_re_material_item,
                parent, false);
        TuijianCorrectViewHolder holder = new TuijianCorrectViewHolder(includeView);
        // The adapter is every row's click listener; onClick relies on the CorrectObject tag that
        // onBindViewHolder sets on itemView.
        includeView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(final TuijianCorrectViewHolder holder,
                                 final int position) {
        // Every branch below dereferences source_pic.img.l, teacher_info and majorcmt, so a row
        // without them fails here.
        final CorrectObject data = list.get(position);

        // Holders are recycled, so visibility is reset before the audio rule below may hide it
        // again.
        holder.audio_main.setVisibility(View.VISIBLE);
        holder.rl_bottum.setVisibility(View.VISIBLE);


        // Status 0 shows the ic_pigai_img badge; otherwise the two branches load the image the
        // same way.
        if (data.status == 0) {

            holder.ic_pigai_img.setVisibility(View.VISIBLE);
            // Height keeps the image's aspect ratio at commonwidth; for example h = 1200 and w =
            // 800 give 1.5 × 528 = 792 px.
            float h = (float) data.source_pic.img.l.h / data.source_pic.img.l.w;
            holder.iv_dynamic.setHeight((int) (h * commonwidth));
            // The URL tag skips reloading when the view already shows this image. An empty URL
            // clears the recycled image and tag.
            if (!TextUtils.isEmpty(data.source_pic.img.l.url)
                    && !data.source_pic.img.l.url
                    .equals(holder.iv_dynamic.getTag(R.id.correct_list_id))) {
                holder.iv_dynamic.setTag(R.id.correct_list_id,
                        data.source_pic.img.l.url);
                // The load uses the application context, skips the memory cache and rounds corners
                // with radius 4.
                Glide.with(BaseApplication.getInstance().getApplicationContext())
                        .load(data.source_pic.img.l.url)
                        .placeholder(
                                MyPlaceDrawable.getinstens()
                                        .getDefultRoundDrawableId())
                        .skipMemoryCache(true)
                        .transform(new GlideRoundTransform(context, 4))
                        .into(holder.iv_dynamic);
            } else if (TextUtils.isEmpty(data.source_pic.img.l.url)) {
                holder.iv_dynamic.setTag(R.id.correct_list_id, null);
                Glide.clear(holder.iv_dynamic);
                holder.iv_dynamic.setImageDrawable(null);
            }
        } else {

            // Same sizing and tag-guarded loading as above, without the badge.
            holder.ic_pigai_img.setVisibility(View.GONE);
            float h = (float) data.source_pic.img.l.h / data.source_pic.img.l.w;
            holder.iv_dynamic.setHeight((int) (h * commonwidth));

            if (!TextUtils.isEmpty(data.source_pic.img.l.url)
                    && !data.source_pic.img.l.url
                    .equals(holder.iv_dynamic.getTag(R.id.correct_list_id))) {
                holder.iv_dynamic.setTag(R.id.correct_list_id,
                        data.source_pic.img.l.url);
                Glide.with(BaseApplication.getInstance().getApplicationContext())
                        .load(data.source_pic.img.l.url)
                        .placeholder(
                                MyPlaceDrawable.getinstens()
                                        .getDefultRoundDrawableId())
                        .skipMemoryCache(true)
                        .transform(new GlideRoundTransform(context, 4))
                        .into(holder.iv_dynamic);
            } else if (TextUtils.isEmpty(data.source_pic.img.l.url)) {
                holder.iv_dynamic.setTag(R.id.correct_list_id, null);
                Glide.clear(holder.iv_dynamic);
                holder.iv_dynamic.setImageDrawable(null);
            }
        }


        // Hidden on every bind, so a recycled holder never shows this section.
        holder.rl_fragment_correct.setVisibility(View.GONE);

        holder.tv_title.setText(data.content);
        //设置字体
        String fontPath = "fonts/MYB-Number-Hand-Normal.otf";
        // The typeface is created from the asset on each bind.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
        holder.scoreView.setTypeface(typeface);

        // A null score, "" and "0" hide scoreView.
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
        // avatar must be non-null, since equals is called on it; the tag stops a recycled icon
        // from reloading the same URL.
        if (!data.teacher_info.avatar.equals(holder.img_icon.getTag(R.id.correct_teacher_icon_id))) {
            Glide.with(BaseApplication.getInstance().getApplicationContext()).load(data.teacher_info.avatar)
                    .transform(new GlideCircleTransform(context))
                    .into(holder.img_icon);
            holder.img_icon.setTag(R.id.correct_teacher_icon_id, data.teacher_info.avatar);
        }

        // Opens the teacher's profile when logged in, otherwise the login flow.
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
        // After an audio tap, only one row has isCorrect true, so at most one correction button
        // shows.
        if (!data.isCorrect) {
            holder.btn_correct.setVisibility(View.GONE);
        } else {
            holder.btn_correct.setVisibility(View.VISIBLE);
        }
        // A null duration means the row has no voice comment, and the whole audio block is hidden.
        if (data.majorcmt.duration == null) {
            holder.audio_main.setVisibility(View.GONE);
        } else {

            holder.audio_main.setVisibility(View.VISIBLE);
            // A fresh animation-list drawable is set each bind, and the cast below depends on
            // audio_zong_anim being an AnimationDrawable.
            holder.img_voice.setImageResource(R.drawable.audio_zong_anim);
            final AnimationDrawable anim = (AnimationDrawable) holder.img_voice.getDrawable();
            // The item's isplay flag, not the recycled view, decides whether the wave animation
            // runs, so rebinding shows the right state.
            if (!data.majorcmt.isplay) {
                anim.stop();
            } else {
                AudioAnimationConfig.getinstance().startAudioAnim(anim);
            }

            // Duration is shown with a seconds mark; for example "12" shows as 12″.
            holder.audio_time.setText(data.majorcmt.duration + "″");

            holder.audio_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Requests a rebind of every row, which runs after this handler returns, so
                    // flags changed below show up in that pass.
                    notifyDataSetChanged();
                    if (!(data.isCorrect)) {
                        holder.btn_correct.setVisibility(View.VISIBLE);
                        AnimUtil.toVisibleAnim(holder.btn_correct);
                        data.isCorrect = true;
                        // Only the tapped row keeps isCorrect; for example tapping row 2 of 4
                        // leaves [false, false, true, false].
                        for (int i = 0; i < list.size(); i++) {
                            if (i == position) {
                                list.get(i).isCorrect = true;
                            } else {
                                list.get(i).isCorrect = false;
                            }
                        }
                    }

                    // Playback needs the storage read and write permissions; the callbacks below
                    // handle the explanation, denial and grant.
                    Acp.execute(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE},
                            new AcpListener() {
                                @Override
                                public void onStart(final PermissionRequest permissionRequest) {
                                    // A permission saved as denied shows a dialog pointing to
                                    // system settings, and the return leaves onExecute uncalled,
                                    // so the request stops here.
                                    for (String permission : Acp.getPermissions()) {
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
                                    // Otherwise the user sees why storage is needed: "确定"
                                    // continues the request through onExecute, while "拒绝" saves
                                    // every permission as denied so the settings dialog appears
                                    // next time.
                                    new AlertDialog.Builder(context)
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
                                public void onShowRational(PermissionRequest permissionRequest) {
                                    // A rationale case is saved as denied too, which sends the
                                    // next tap to the settings dialog.
                                    for (String permission : Acp.getPermissions()) {
                                        BaseApplication.getInstance().setData(permission, PackageManager.PERMISSION_DENIED);
                                    }
                                }

                                @Override
                                public void onGranted() {
                                    // Whatever the shared player is playing is stopped before this
                                    // row is started or stopped.
                                    AudioPlayer.mediaOnstop();
                                    // If a different row was toggled before, its flag is cleared;
                                    // the size check covers a list that has shrunk since then.
                                    if (!TextUtils.isEmpty(MARGIN_CLICKED) && MARGIN_CLICK_POSITON != position) {
                                        if (list.size() > MARGIN_CLICK_POSITON) {
                                            list.get(MARGIN_CLICK_POSITON).majorcmt.isplay = false;
                                        }
                                    }
                                    MARGIN_CLICK_POSITON = position;
                                    MARGIN_CLICKED = "HAS_CLICK";
                                    // A row not playing starts playback; a playing row goes to the
                                    // else branch, which stops it.
                                    if (!data.majorcmt.isplay) {
                                        data.majorcmt.isplay = true;
                                        // A comment cached as <audio dir><talkid>.amr plays from
                                        // disk; otherwise it is prepared from majorcmt.url.
                                        File file = new File(FileUtils.getAudioPath() + data.majorcmt.talkid + ".amr");
                                        if (file.exists()) {
                                            try {
                                                // Any setup failure resets isplay so the next tap
                                                // tries again.
                                                AudioPlayer.getMedia().setDataSource(FileUtils.getAudioPath() + data.majorcmt.talkid + ".amr");
                                                AudioPlayer.getMedia().prepare();
                                                startaudio(position, anim);
                                            } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                                                e.printStackTrace();
                                                data.majorcmt.isplay = false;
                                            }
                                        } else {
                                            try {
                                                // The second lambda runs when preparing fails,
                                                // stopping the animation, clearing the flag and
                                                // rebinding so the row shows idle.
                                                AudioPlayer.prepareAsync(data.majorcmt.url, () -> startaudio(position, anim), () -> {
                                                    AudioAnimationConfig.getinstance().stopAudioAnim();
                                                    data.majorcmt.isplay = false;
                                                    notifyDataSetChanged();
                                                });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                data.majorcmt.isplay = false;
                                                AudioPlayer.mediaOnstop();
                                            }
                                        }
                                    } else {
                                        // Stop branch: rebind, stop the wave and the player, and
                                        // clear the flag.
                                        notifyDataSetChanged();
                                        AudioAnimationConfig.getinstance().stopAudioAnim();
                                        AudioPlayer.mediaOnstop();
                                        data.majorcmt.isplay = false;
                                    }

                                }

                                // Starts the wave and the shared player; on completion it stops
                                // both and toggles the flag of audioPosition, which after a play
                                // turns it back to false.
                                private void startaudio(final int audioPosition, final AnimationDrawable anim) {
                                    AudioAnimationConfig.getinstance().startAudioAnim(anim);

                                    AudioPlayer.getMedia().start();
                                    AudioPlayer.getMedia().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            AudioAnimationConfig.getinstance().stopAudioAnim();
                                            AudioPlayer.mediaOnstop();
                                            list.get(audioPosition).majorcmt.isplay = !list.get(audioPosition).majorcmt.isplay;
                                        }
                                    });
                                }

                                @Override
                                public void onDenied(List<String> list) {
                                    for (String permission : Acp.getPermissions()) {
                                        BaseApplication.getInstance().setData(permission, PackageManager.PERMISSION_DENIED);
                                    }
                                }
                            });


                }
            });

        }

        // The button needs a login; after that, the teacher must be taking work before the status
        // request is sent.
        holder.btn_correct.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!AccountManager.getInstance().isLogin()) {// no login
                    AccountManager.getInstance().gotoLogin(context);

                } else {// login

                    // Only the lowest bit of featureflag is tested; for example 3 sends the
                    // request and 2 shows the resting toast.
                    if ((data.teacher_info.featureflag & 1) == 1) {
                        sendTeacherInfoRequest(data.teacher_info.uid);
                        // Set right after posting, so the shared handler uses this row when the
                        // response comes back.
                        correct_position = position;
                    } else {
                        LToast.showToast("老师休息中");
                    }
                }
            }
        });

        // The tag is what onClick passes to the item listener.
        holder.itemView.setTag(data);
    }

    /**
     * 获取老师状态
     *
     * @param teacherId
     */
    private void sendTeacherInfoRequest(String teacherId) {
        // Posts the teacher uid and the session token to the teacher-info path; the reply is
        // handled by httpTeacherInfoHandler.
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v1_2/correct/get_correct_teacher_info";
        param.addPostParameter("uid", teacherId);
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, httpTeacherInfoHandler);
    }

    @Override
    public void onClick(View v) {
        // Row clicks go nowhere until setOnItemClickListener has been called.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (CorrectObject) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView binds nothing.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Implemented by the screen to react to a row tap with that row's data.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, CorrectObject data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
