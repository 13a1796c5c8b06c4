/*
 * Binds each question item into one recycler row: the title (with a leading icon when pinned), the
 * asker's avatar, name and time, and then either a reply button or a vertical stack of inflated
 * reply views. The adapter-wide flags isTeacher, isNotAnswer and isShare are read during every
 * bind, so the setters must run before the rows are bound or refreshed. Reply views are grouped by
 * consecutive author, and only the final answer gets the praise and pin controls, which send
 * fire-and-forget requests on the io scheduler. Voice replies play through the static AudioPlayer
 * after a storage-permission flow, from a cached file, a download or a direct stream. Playback
 * state lives in the fields anim and isPlay, which all rows share.
 */
package com.app.meiyuan.mvp.framework.adapter.answers;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.audio.AudioAnimationConfig;
import com.app.meiyuan.audio.AudioDownloadHandler;
import com.app.meiyuan.audio.AudioPlayer;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.Pointcmt;
import com.app.meiyuan.bean.ReplyBeanObject;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.pojo.AnswersItemData;
import com.app.meiyuan.mvp.pojo.BaseCallPojo;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.util.FileUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.NetworkUtils;
import com.app.meiyuan.util.StringCheckUtil;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.acp3.Acp;
import com.mylhyl.acp3.AcpListener;
import com.mylhyl.acp3.PermissionRequest;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc: 问题详情的adapter
 */

public class AnswersDetailStudentAdapter extends BaseRecyclerAdapter<AnswersItemData> {

    //是否是老师
    boolean isTeacher;
    //需要显示答案,未回答
    boolean isNotAnswer;


    /**
     * Drawable of the voice icon that was tapped most recently. It is overwritten on every tap in
     * any row, and startAudio animates whatever this field holds when it runs.
     */
    AnimationDrawable anim ;
    /**
     * One flag for the whole list. It is set true when a tap starts playback and reset on
     * completion, on failure or on a second tap, and onGranted reads it to decide between stopping
     * and starting.
     */
    boolean isPlay;

    /**
     * Receives the item when the reply button is tapped; that button is only shown when a teacher
     * views an unanswered question.
     */
    OnReplyListener onReplyListener;
    /**
     * Called instead of playing audio when isShare is false; a null listener makes the tap do
     * nothing.
     */
    onAudioClickListener onAudioClickListener;
    /**
     * Gates voice playback: while false, audio taps go only to onAudioClickListener and no
     * permission request or playback happens.
     */
    public void setShare(boolean share) {
        isShare = share;
    }
    boolean isShare;
    public boolean isShare() {
        return isShare;
    }

    /**
     * Read inside convert, so a change only shows on rows bound after it.
     */
    public void setNotAnswer(boolean notAnswer) {
        isNotAnswer = notAnswer;
    }

    /**
     * Combined with isNotAnswer, this selects between the reply-button mode and the answer-list
     * mode, and decides whether the pin control appears.
     */
    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }

    public void setOnAudioClickListener(AnswersDetailStudentAdapter.onAudioClickListener onAudioClickListener) {
        this.onAudioClickListener = onAudioClickListener;
    }

    public void setOnReplyListener(AnswersDetailStudentAdapter.OnReplyListener onReplyListener) {
        this.onReplyListener = onReplyListener;
    }


    /**
     * Uses the default student row layout; the raw List is passed on unchecked to the typed
     * constructor.
     */
    public AnswersDetailStudentAdapter(Context context, List baseBean) {
        this(context, baseBean, R.layout.item_answer_detail_student_layout);
    }


    public AnswersDetailStudentAdapter(Context context, @Nullable List<AnswersItemData> listData, int layoutResId) {
        super(context, listData, layoutResId);
    }

    /**
     * Rebuilds the row from scratch on every bind, payload ignored. It sets the spacer, title,
     * asker header and avatar click, then either shows the reply button or inflates one child view
     * per answer and wires text, author grouping, praise, pin and voice playback for each.
     */
    @Override
    protected void convert(BaseViewHolder helper, final AnswersItemData dataBean, int position, List<Object> payload) {



        // Only the last row shows the bottom spacer; the else branch matters because recycled
        // holders keep their earlier visibility.
        if (position == dataList.size() - 1) {//最后一个item加一个view
            helper.getView(R.id.last_bottom_view).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.last_bottom_view).setVisibility(View.GONE);
        }
        final TextView titleTv = (TextView) helper.getView(R.id.item_answer_title_tv);
        // For a pinned item, the text is prefixed with two spaces and the span covers only index 0
        // to 1, so the first space becomes the icon and the second separates it from the text; for
        // example "  Hello" renders as icon, space, "Hello".
        if (dataBean.isTop) {
            ImageSpan imageSpan = new ImageSpan(getContext(), R.drawable.answer_item_top_icon);
            final SpannableString spanString = new SpannableString("  " + dataBean.question.content);
            spanString.setSpan(imageSpan, 0, "1".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleTv.setText(spanString);
        } else {

            titleTv.setText(dataBean.question.content);
        }
        RoundedImageView imv_avatar = (RoundedImageView) helper.getView(R.id.iv_avatar);
        Glide.with(getContext()).load(dataBean.question.avatar).transform(new GlideCircleTransform(getContext())).into(imv_avatar);

        imv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateUtil.gotoUserInfo(getContext() ,dataBean.question.uid,true);
            }
        });


        ((TextView) helper.getView(R.id.tv_name)).setText(dataBean.question.sname);
        ((TextView) helper.getView(R.id.answers_header_time_tv)).setText(AppUtils.TimeUtil.timeStampFormat(dataBean.question.ctime, "MM-dd HH:mm"));
        // Recycled holders still hold the reply views of their previous item, so they are cleared
        // first; without this, answers from several items would pile up in one row.
        final LinearLayout mLinContent = (LinearLayout) helper.getView(R.id.item_answer_reply_content_view);
        mLinContent.removeAllViews();

        // Teacher viewing an unanswered question: only the reply button is shown and the answer
        // container is hidden, so no answer views are built.
        if (isTeacher && isNotAnswer) {
            helper.getView(R.id.answer_reply_action_btn).setVisibility(View.VISIBLE);
            helper.getView(R.id.answer_reply_action_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReplyListener != null) onReplyListener.onReply(dataBean);
                }
            });
            mLinContent.setVisibility(View.GONE);
        } else {
            helper.getView(R.id.answer_reply_action_btn).setVisibility(View.GONE);
            mLinContent.setVisibility(View.VISIBLE);
            // Each answer gets its own inflated view; dataBean.answers must be non-null here, and
            // an empty list leaves the container visible but empty.
            for (int j = 0; j < dataBean.answers.size(); j++) {
                final ReplyBeanObject data = dataBean.answers.get(j);
                View view = createView();
                mLinContent.addView(view);
                final TextView replyContentTv = (TextView) view.findViewById(R.id.answer_reply_content_tv);//文本内容
                final View replyUserInfoView = view.findViewById(R.id.answer_reply_user_info_view);
                final View ll_audio_item = view.findViewById(R.id.ll_audio_item);
                final RoundedImageView headImg = (RoundedImageView) view.findViewById(R.id.iv_avatar);
                final TextView replyPraiseTv = (TextView) view.findViewById(R.id.answer_reply_praise_tv);
                final TextView replyTopTv = (TextView) view.findViewById(R.id.answer_reply_top_tv);

                final TextView audio_time = (TextView) view.findViewById(R.id.audio_time);
                final ImageView img_voice = (ImageView) view.findViewById(R.id.img_voice);
                final TextView nameTv = (TextView) view.findViewById(R.id.tv_name);

                // The text layout is used only when there is no voice and the content is
                // non-empty; every other case shows the audio container instead.
                if (data.voice == null && !TextUtils.isEmpty(data.content)) {
                    replyContentTv.setVisibility(View.VISIBLE);
                    ll_audio_item.setVisibility(View.GONE);
                } else {
                    replyContentTv.setVisibility(View.GONE);
                    ll_audio_item.setVisibility(View.VISIBLE);
                }

                // Author info is shown only on the last answer of a run by the same uid. For
                // example, uids A, A, B: index 0 is hidden because the next answer is also A,
                // index 1 is shown because the next is B, and index 2 is shown because it is last.
                // TextUtils.equals treats two null uids as equal.
                if (j == dataBean.answers.size() - 1 || !TextUtils.equals(data.uid, dataBean.answers.get(j + 1).uid)) {
                    replyUserInfoView.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(data.avatar).transform(new GlideCircleTransform(getContext())).into(headImg);
                    nameTv.setText(data.sname);
                    headImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NavigateUtil.gotoTeacherInfo(getContext(), data.uid);
                        }
                    });

                    // Praise and pin controls belong only to the overall last answer, and only
                    // when that answer shows its author block.
                    if (j == dataBean.answers.size() - 1) {//最后一个item
                        replyPraiseTv.setVisibility(View.VISIBLE);
                        replyPraiseTv.setEnabled(!dataBean.isPraise);//是否点赞
                        // A missing or "0" support count shows as empty text, so the click handler
                        // can treat blank and "0" alike as zero.
                        if (TextUtils.isEmpty(dataBean.question.supportcount) || TextUtils.equals(dataBean.question.supportcount, "0")) {
                            replyPraiseTv.setText("");
                        } else {
                            replyPraiseTv.setText(dataBean.question.supportcount);
                        }
                        replyPraiseTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The new count is computed from the text currently shown, not
                                // from supportcount, so the display moves on while the data field
                                // stays unchanged. For example, "5" becomes "6" and blank becomes
                                // "1". Long.parseLong throws on any non-numeric text.
                                long praise = 0L;
                                if (!TextUtils.isEmpty(replyPraiseTv.getText().toString().trim()) && !TextUtils.equals(replyPraiseTv.getText().toString().trim(), "0"))
                                    praise = Long.parseLong(replyPraiseTv.getText().toString().trim());
                                if (praise == 0) {//如果为0  数字变为1
                                    replyPraiseTv.setText("1");
                                } else {
                                    praise = praise + 1;
                                    replyPraiseTv.setText(praise + "");
                                }
                                // The button is disabled right away and isPraise is kept on the
                                // item, so a rebind also shows it disabled. The request result is
                                // never checked.
                                dataBean.isPraise = true;
                                v.setEnabled(!dataBean.isPraise);//是否点赞
                                sendPraise(dataBean.question.cid);
                            }
                        });

                        // 如果是老师 , 并且是已经回答,显示置顶按钮
                        if (isTeacher && !isNotAnswer) {
                            // Shown only to teachers on answered questions; the initial label
                            // comes from dataBean.isTop.
                            replyTopTv.setVisibility(View.VISIBLE);
                            if (dataBean.isTop)
                                replyTopTv.setText("取消置顶");
                            else
                                replyTopTv.setText("置顶");
                            // The action is chosen from the current label text, not from isTop, so
                            // repeated taps alternate between pin ("2") and unpin ("1"). The label
                            // flips before the server replies and is not restored if the request
                            // fails.
                            replyTopTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TextView tv = (TextView) v;
                                    if (TextUtils.equals("置顶", tv.getText().toString().trim())) {
                                        tv.setText("取消置顶");
                                        toTop(dataBean.newsID, dataBean.question.cid, "2");//置顶
                                    } else {
                                        toTop(dataBean.newsID, dataBean.question.cid, "1");//取消置顶
                                        tv.setText("置顶");
                                    }
                                }
                            });
                        } else {//老师未回答或者学生,都不显示
                            replyTopTv.setVisibility(View.GONE);
                        }
                    } else {//不是最后一个item,置顶,点赞隐藏
                        replyTopTv.setVisibility(View.GONE);
                        // INVISIBLE rather than GONE keeps the praise slot's space, so rows
                        // without it keep the same layout.
                        replyPraiseTv.setVisibility(View.INVISIBLE);
                    }

                } else {
                    // Non-final answers in a same-author run hide the whole author block, so
                    // consecutive replies read as one message.
                    replyUserInfoView.setVisibility(View.GONE);
                }


                if (data.voice != null) {

                    // The duration must parse as an int, or binding throws. The bubble width in
                    // pixels grows with it.
                    int duration = Integer.valueOf(data.voice.duration);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_audio_item.getLayoutParams();
                    // Width is duration * 2 + 270 px, capped at the screen width minus 56dp. For
                    // example, 30 gives 330 px; on a 1080 px screen at density 3 the cap is 1080 -
                    // 168 = 912 px, reached once duration reaches 321.
                    int width = duration * 2 + 270;
                    if (width >= AppUtils.ScreenUtil.getScreenWidth(getContext()) - AppUtils.ScreenUtil.dp2px(56)) {
                        width = AppUtils.ScreenUtil.getScreenWidth(getContext()) - AppUtils.ScreenUtil.dp2px(56);
                    }
                    layoutParams.width = width;
                    layoutParams.height = AppUtils.ScreenUtil.dp2px(38);

                    audio_time.setText(data.voice.duration + "″");

                    // Cache key: the URL with every '/' removed, then passed through
                    // replaceSpecStr. The local file is getAudioPath() + filename + ".amr",
                    // checked on each tap.
                    final String talkid = data.voice.url.replace("/", "");

                    final ImageView finalImg_voice1 = img_voice;
                    finalImg_voice1.setImageResource(R.drawable.audio_zong_anim);

                    final String filename = StringCheckUtil.replaceSpecStr(talkid);
                    ll_audio_item.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Captures this row's drawable into the shared field at tap time, so
                            // the animation follows the row that was tapped last.
                            anim = (AnimationDrawable) finalImg_voice1.getDrawable();
                            if (!isShare) {
                                if (onAudioClickListener != null)
                                    onAudioClickListener.needShareAudioClick();
                            }else {
                                // Both storage permissions are requested together, because
                                // playback goes through a locally stored audio file.
                                Acp.execute(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new AcpListener() {
                                    @Override
                                    public void onStart(final PermissionRequest permissionRequest) {
                                        // If any permission was recorded as denied in
                                        // BaseApplication storage, only the go-to-settings dialog
                                        // is shown and the method returns without calling
                                        // onExecute, so no system prompt appears until that record
                                        // changes.
                                        for (String p : Acp.getPermissions()) {
                                            if (BaseApplication.getInstance().getIntData(p) == PackageManager.PERMISSION_DENIED) {
                                            new AlertDialog.Builder(getContext())
                                                    .setMessage("没有本地存储权限将无法存储语音文件，该语音播放功能暂时无法使用，您可以去设置中打开对应权限")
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
                                            return;
                                        }
                                    }

                                    // Explains the need first. "Confirm" calls
                                    // permissionRequest.onExecute to start the real system
                                    // request, while "reject" records every permission as denied
                                    // so later taps go straight to the settings dialog above.
                                    new AlertDialog.Builder(getContext())
                                            .setMessage("语音播放需要将语音文件存储本地之后才能使用，需要获取本地文件存储权限")
                                            .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    for (String p : Acp.getPermissions()) {
                                                        BaseApplication.getInstance().setData(p, PackageManager.PERMISSION_DENIED);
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
                                            }).show();
                                }

                                @Override
                                public void onShowRational(PermissionRequest permissionRequest) {
                                    // A rationale callback is also treated as a denial and
                                    // recorded, which routes future taps to the settings dialog.
                                    for (String p : Acp.getPermissions()) {
                                        BaseApplication.getInstance().setData(p, PackageManager.PERMISSION_DENIED);
                                    }
                                }
                                @Override
                                public void onGranted() {
                                    // Stops any current playback before toggling, so a tap on
                                    // another row first stops the old clip.
                                    AudioPlayer.mediaOnstop();
                                // isPlay is shared, so if anything is playing, this tap only stops
                                // it; a further tap is needed to start.
                                if (!isPlay) {
                                    isPlay = true;
                                    // Cached branch: plays synchronously from disk. Any exception
                                    // clears isPlay so the next tap can retry.
                                    if (new File(FileUtils.getAudioPath() + filename + ".amr").exists()) {//已缓存

                                        try {
                                            AudioPlayer.getMedia().setDataSource(FileUtils.getAudioPath() + filename + ".amr");
                                            AudioPlayer.getMedia().prepare();
                                            startAudio();
                                        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                                            e.printStackTrace();
                                            isPlay = false;
                                        }

                                    } else {//未缓存
                                        try {

                                            // Describes the clip for the downloader; talkid
                                            // carries the same sanitized filename used by the
                                            // cache check above.
                                            Pointcmt.Data cmt = new Pointcmt.Data();
                                            cmt.duration = data.voice.duration + "";//时间
                                            cmt.url = data.voice.url;//语音地址
                                            cmt.talkid = filename;//文件名中的‘/’号替换的空字符串,没后缀
                                            AudioDownloadHandler.saveAudio(cmt, new AudioDownloadHandler.OnAudioDownloadListener() {
                                                @Override
                                                public void onSuccess(String path) {
                                                    try {
                                                        // Plays the downloaded file from the returned path;
                                                        // the four catches all just log and clear isPlay.
                                                        AudioPlayer.getMedia().setDataSource(path);
                                                        AudioPlayer.getMedia().prepare();
                                                        //开始动画
                                                        startAudio();
                                                    } catch (IllegalArgumentException e) {
                                                        e.printStackTrace();
                                                        isPlay = false;
                                                    } catch (SecurityException e) {
                                                        e.printStackTrace();
                                                        isPlay = false;
                                                    } catch (IllegalStateException e) {
                                                        e.printStackTrace();
                                                        isPlay = false;
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                        isPlay = false;
                                                    }

                                                }

                                                @Override
                                                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                                    // Download failed: with a network available, it
                                                    // streams straight from the remote URL, starting the
                                                    // animation when prepared and clearing state in the
                                                    // error callback; offline, it shows a toast and
                                                    // clears isPlay.
                                                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                                                        try {
                                                            AudioPlayer.prepareAsync(data.voice.url, () -> {
                                                                //开始动画
                                                                startAudio();
                                                            }, () -> {
                                                                AudioAnimationConfig.getinstance().stopAudioAnim();
                                                                isPlay = false;
                                                            });
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            isPlay = false;
                                                        }

                                                    } else {
                                                        LToast.showToast("网络不通畅，请检查网络连接");
                                                        isPlay = false;
                                                    }
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                } else {
                                    // Second tap while playing: stops the animation and the player
                                    // and clears the flag, so nothing new starts.
                                    AudioAnimationConfig.getinstance().stopAudioAnim();
                                    AudioPlayer.mediaOnstop();
                                    isPlay = false;
                                }
                                }

                                @Override
                                public void onDenied(List<String> list) {
                                    // Denied permissions are recorded so the next tap shows the
                                    // settings dialog instead of prompting again.
                                    for (String p : Acp.getPermissions()) {
                                        BaseApplication.getInstance().setData(p, PackageManager.PERMISSION_DENIED);
                                    }
                                }
                            });
                        }
                        }
                    });
                } else if (!TextUtils.isEmpty(data.content))
                    replyContentTv.setText(data.content);
            }

        }
    }

    /**
     * Sends the praise for the question cid; every callback is empty, so failures are silent and
     * the optimistic count stays as shown.
     */
    private void sendPraise(String cid) {
        HttpManager.getInstance()
                .create(ApiService.class)
                .sendPraise(cid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseCallPojo>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseCallPojo pojo) {

                    }
                });
    }

    /**
     * Inflated with a null parent, so the root's XML layout params are dropped and addView gives
     * it the container's default params.
     */
    private View createView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_answer_content_layout, null);
    }

    /*
        开始语音动画
    * */
    private void startAudio() {
        // Order matters: the animation starts on the stored anim, then the player starts, and the
        // completion listener then stops the animation, stops the player and clears isPlay so the
        // next tap plays again.
        AudioAnimationConfig.getinstance().startAudioAnim(anim);
        AudioPlayer.getMedia().start();
        AudioPlayer.getMedia().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                AudioAnimationConfig.getinstance().stopAudioAnim();
                AudioPlayer.mediaOnstop();
                isPlay = false;
            }
        });
    }



    /**
     * zdtime "2" pins and "1" unpins, as passed by the pin handler. Only a successful response
     * posts the string event "Answer_flush" on the default EventBus; errors are ignored.
     */
    private void toTop(String newsId, String cid, String zdtime) {
        HttpManager.getInstance()
                .create(ApiService.class)
                .answerToTop(newsId, cid, zdtime)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseCallPojo>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseCallPojo pojo) {
                        EventBus.getDefault().post("Answer_flush");
                    }
                });

    }


    /**
     * Implemented by the host to open its reply flow for the given question item.
     */
    public interface OnReplyListener {
        void onReply(AnswersItemData data);
    }

    /**
     * Implemented by the host to handle audio taps made while isShare is false.
     */
    public interface onAudioClickListener {
        void needShareAudioClick();
    }


}
