/*
 * Binds each question-and-answers item into a card for a RecyclerView list: the question header, a
 * delete action for the asker's own unanswered question, and one inflated child view per answer
 * holding either text or a voice clip. Answer views are rebuilt on every bind by clearing and
 * refilling the reply container, so the only per-answer state that survives a rebind is what is
 * written back into the item, such as the praise flag. Voice playback runs through a permission
 * request, a local cache lookup, a download and finally network streaming. All of these share one
 * player and the adapter-wide isPlay and anim fields. Praise and pin taps update the views at once
 * and then fire server requests whose errors are ignored.
 */
package com.app.meiyuan.mvp.framework.adapter.answers;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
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
import com.app.meiyuan.base.AccountManager;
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

public class AnswersMeListAdapter extends BaseRecyclerAdapter<AnswersItemData> {
    /**
     * Shared by every row. It is true from a play tap until the clip completes, fails to start, or
     * is tapped again, so while it is set any voice tap stops playback instead of starting another
     * clip.
     */
    boolean isPlay;
    /**
     * Animation drawable of the most recently tapped voice row; startAudio animates whatever this
     * holds when playback begins.
     */
    AnimationDrawable anim;
    /**
     * When false, voice taps only notify onAudioClickListener and nothing is played.
     */
    boolean isShare;
    /**
     * When true, the last answer of each item shows the pin toggle.
     */
    boolean isTeacher;
    /**
     * Receives the voice tap when isShare is false.
     */
    onAudioClickListener onAudioClickListener;

    /**
     * Read inside the click handler, so a change takes effect on the next tap without rebinding.
     */
    public void setShare(boolean isShare) {
        this.isShare = isShare;
    }

    /**
     * Read during bind, so rows already on screen keep their current pin controls until they are
     * rebound.
     */
    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }

    public void setOnAudioClickListener(AnswersMeListAdapter.onAudioClickListener onAudioClickListener) {
        this.onAudioClickListener = onAudioClickListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * Uses the default item layout; the raw List is passed unchecked to the typed constructor.
     */
    public AnswersMeListAdapter(Context mContext, List list) {
        this(mContext, list, R.layout.item_me_answer_layout);
    }


    public AnswersMeListAdapter(Context mContext, @Nullable List<AnswersItemData> mListData, int
            resId) {
        super(mContext, mListData, resId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AnswersItemData dataBean, final int position, List<Object> payloads) {
        // Only the final card of dataList shows the bottom spacer. Both branches set visibility,
        // so a recycled view never keeps a stale spacer.
        if (position == dataList.size() - 1) {
            helper.getView(R.id.last_bottom_view).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.last_bottom_view).setVisibility(View.GONE);
        }
        TextView titleTv = (TextView) helper.getView(R.id.item_answer_title_tv);
        // For a pinned item the text gets two leading spaces and an ImageSpan over the first one.
        // The icon replaces that space and the second space keeps a gap before the question.
        if (dataBean.isTop) {
            ImageSpan imgSpan = new ImageSpan(getContext(), R.drawable.answer_item_top_icon);
            String simpleString = "  " + dataBean.question.content;
            SpannableString spannabledString = new SpannableString(simpleString);
            spannabledString.setSpan(imgSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleTv.setText(spannabledString);
        } else {
            titleTv.setText(dataBean.question.content);
        }
        RoundedImageView avatarIv = (RoundedImageView) helper.getView(R.id.iv_avatar);
        // The asker's avatar is drawn circular and opens that user's profile when tapped.
        Glide.with(getContext()).load(dataBean.question.avatar).transform(new GlideCircleTransform(getContext())).into(avatarIv);
        avatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateUtil.gotoUserInfo(getContext(), dataBean.question.uid,
                        true);
            }
        });
        ((TextView) helper.getView(R.id.tv_name)).setText(dataBean.question.sname);
        ((TextView) helper.getView(R.id.answers_header_time_tv)).setText(AppUtils.TimeUtil.timeStampFormat(dataBean.question.ctime, "MM-dd HH:mm"));
        LinearLayout replyContentView = (LinearLayout) helper.getView(R.id.item_answer_reply_content_view);
        // Answer views are inflated fresh on each bind, so the old ones must be dropped first or a
        // recycled card would pile up answers from earlier items.
        replyContentView.removeAllViews();
        //删除僵尸问题
        if (AccountManager.getInstance().getUserId().equals(dataBean.question.uid) && dataBean.answers.size() == 0) {
            helper.getView(R.id.answer_me_delete_tv).setVisibility(View.VISIBLE);
            helper.getView(R.id.answer_me_delete_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteListener != null) {
                        onDeleteListener.onDelete(dataBean);
                    }
                }
            });
        } else {
            helper.getView(R.id.answer_me_delete_tv).setVisibility(View.GONE);
        }
        if (dataBean.answers.size() == 0) {
            helper.getView(R.id.item_answer_no_reply_tv).setVisibility(View.VISIBLE);
            replyContentView.setVisibility(View.GONE);
        } else {
            helper.getView(R.id.item_answer_no_reply_tv).setVisibility(View.GONE);
            replyContentView.setVisibility(View.VISIBLE);
            // Each answer gets its own inflated child, and the loop index decides where the user
            // header, praise and pin controls go.
            for (int i = 0; i < dataBean.answers.size(); i++) {
                final ReplyBeanObject data = dataBean.answers.get(i);
                View replyView = createView();
                replyContentView.addView(replyView);
                final TextView replyContentTv = (TextView) replyView.findViewById(R.id.answer_reply_content_tv);
                final View userInfoView = replyView.findViewById(R.id.answer_reply_user_info_view);
                final View audioItemView = replyView.findViewById(R.id.ll_audio_item);
                RoundedImageView replyAvatarIv = (RoundedImageView) replyView.findViewById(R.id.iv_avatar);
                final TextView replyPraiseTv = (TextView) replyView.findViewById(R.id.answer_reply_praise_tv);
                final TextView replyTopTv = (TextView) replyView.findViewById(R.id.answer_reply_top_tv);
                final TextView audioTimeTv = (TextView) replyView.findViewById(R.id.audio_time);
                final ImageView voiceIv = (ImageView) replyView.findViewById(R.id.img_voice);
                TextView replyNameTv = (TextView) replyView.findViewById(R.id.tv_name);
                // Text is shown only for an answer with no voice and non-empty content, and every
                // other case shows the audio area. The text itself is filled in at the end of the
                // loop body.
                if (data.voice == null && !TextUtils.isEmpty(data.content)) {
                    replyContentTv.setVisibility(View.VISIBLE);
                    audioItemView.setVisibility(View.GONE);
                } else {
                    replyContentTv.setVisibility(View.GONE);
                    audioItemView.setVisibility(View.VISIBLE);
                }
                // The user header is shown on the last answer of each run of consecutive answers
                // from the same uid. The size check short-circuits first, so get(i + 1) is never
                // read past the end. Example: uids A, A, B put headers on indexes 1 and 2 only.
                if (i == dataBean.answers.size() - 1 || (!TextUtils.equals(data.uid, dataBean.answers.get(i + 1).uid))) {
                    userInfoView.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(data.avatar).transform(new GlideCircleTransform(getContext())).into(replyAvatarIv);
                    replyNameTv.setText(data.sname);
                    replyAvatarIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigateUtil.gotoUserInfo(getContext(), data.uid, true);
                        }
                    });
                    // Praise and pin controls belong to the item as a whole, so they appear only
                    // on the final answer. Earlier headers keep the praise view INVISIBLE so it
                    // still reserves its space.
                    if (i == dataBean.answers.size() - 1) {
                        replyPraiseTv.setVisibility(View.VISIBLE);
                        // A question already praised shows a disabled button, which blocks a
                        // second praise from this view.
                        replyPraiseTv.setEnabled(!dataBean.isPraise);
                        // A missing or "0" count shows as blank rather than as a zero.
                        if (TextUtils.isEmpty(dataBean.question.supportcount) || TextUtils.equals(dataBean.question.supportcount, "0")) {
                            replyPraiseTv.setText("");
                        } else {
                            replyPraiseTv.setText(dataBean.question.supportcount);
                        }
                        replyPraiseTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The count is bumped locally before the server answers: blank
                                // becomes "1" and "7" becomes "8". The praise flag is written into
                                // the item so that a rebind keeps the button disabled.
                                if (TextUtils.isEmpty(replyPraiseTv.getText().toString().trim()) || TextUtils.equals(replyPraiseTv.getText().toString().trim(), "0")) {
                                    replyPraiseTv.setText("1");
                                } else {
                                    long praise = Long.parseLong(replyPraiseTv.getText().toString().trim());
                                    praise++;
                                    replyPraiseTv.setText(praise + "");
                                }
                                dataBean.isPraise = true;
                                v.setEnabled(!dataBean.isPraise);
                                // The praise is sent for the question's cid, not for the
                                // individual answer.
                                sendPraise(dataBean.question.cid);
                            }
                        });
                        // Only teachers get the toggle, and its starting label comes from the
                        // item's isTop flag.
                        if (isTeacher && dataBean.answers.size() != 0) {
                            replyTopTv.setVisibility(View.VISIBLE);
                            if (dataBean.isTop) {
                                replyTopTv.setText("取消置顶");
                            } else {
                                replyTopTv.setText("置顶");
                            }
                            replyTopTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TextView topTv = (TextView) v;
                                    // The next state is read from the label, not from
                                    // dataBean.isTop, so repeated taps keep alternating. The pin
                                    // label sends type "2" and flips to the unpin label; otherwise
                                    // type "1" is sent and the pin label returns.
                                    if (TextUtils.equals("置顶", topTv.getText().toString().trim())) {
                                        topTv.setText("取消置顶");
                                        toTop(dataBean.newsID, dataBean.question.cid, "2");
                                    } else {
                                        toTop(dataBean.newsID, dataBean.question.cid, "1");
                                        topTv.setText("置顶");
                                    }
                                }
                            });
                        } else {
                            replyTopTv.setVisibility(View.GONE);
                        }
                    } else {
                        replyTopTv.setVisibility(View.GONE);
                        replyPraiseTv.setVisibility(View.INVISIBLE);
                    }
                } else {
                    userInfoView.setVisibility(View.GONE);
                }
                // Voice answers get a bar whose width grows with the clip's duration.
                if (data.voice != null) {
                    int audioContempLength = Integer.valueOf(data.voice.duration);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) audioItemView.getLayoutParams();
                    // Width in pixels is 270 plus two per unit of duration, capped at the screen
                    // width less 56dp. Example: a duration of 30 gives 330 px; on a 1080 px screen
                    // at density 3 the cap is 1080 - 168 = 912 px, so 330 is used.
                    int length = 270 + (audioContempLength * 2);
                    if (length >= AppUtils.ScreenUtil.getScreenWidth(getContext()) - AppUtils.ScreenUtil.dp2px(56)) {
                        params.width = AppUtils.ScreenUtil.getScreenWidth(getContext()) - AppUtils.ScreenUtil.dp2px(56);
                    } else {
                        params.width = length;
                    }
                    // Height is fixed at 38dp. The params object is edited in place before the
                    // newly added view is first laid out.
                    params.height = AppUtils.ScreenUtil.dp2px(38);
                    audioTimeTv.setText("" + data.voice.duration + "″");
                    final String audioUrl = data.voice.url;
                    // The cache name is the URL with every slash removed, then passed through
                    // replaceSpecStr, so the same URL always maps to the same cached file.
                    final String Name = audioUrl.replace("/", "");
                    final ImageView replyVoiceImv = voiceIv;
                    replyVoiceImv.setImageResource(R.drawable.audio_zong_anim);
                    final String filename = StringCheckUtil.replaceSpecStr(Name);
                    audioItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tapped row's drawable is stored in the shared field before any
                            // other check, so it is what the next startAudio will animate.
                            anim = (AnimationDrawable) replyVoiceImv.getDrawable();
                            if (!isShare) {
                                if (onAudioClickListener != null) {
                                    onAudioClickListener.needShareAudioClick();
                                }
                            } else {
                                // A user who is not signed in is sent to login and nothing is
                                // played.
                                if (!AccountManager.getInstance().isLogin()) {
                                    AccountManager.getInstance().gotoLogin(getContext());
                                } else {
                                    // Playback is attempted only inside onGranted, after both
                                    // storage permissions are held, because clips are cached as
                                    // files.
                                    Acp.execute(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                                            , Manifest.permission.READ_EXTERNAL_STORAGE}, new AcpListener() {
                                        @Override
                                        public void onGranted() {
                                            // Whatever the shared player is doing is stopped
                                            // first, in both the start and the stop branch.
                                            AudioPlayer.mediaOnstop();
                                            // isPlay is set before the asynchronous paths begin,
                                            // so a second tap during a download or a stream falls
                                            // into the stop branch below.
                                            if (!isPlay) {//播放
                                                isPlay = true;
                                                // A cached copy is played directly without touching
                                                // the network.
                                                File file = new File(FileUtils.getAudioPath() + filename + ".amr");
                                                if (file.exists()) {//本地查找文件
                                                    try {
                                                        AudioPlayer.getMedia().setDataSource(FileUtils.getAudioPath() + filename + ".amr");
                                                        AudioPlayer.getMedia().prepare();
                                                        startAudio();
                                                    } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                                                        // On any failure to set up or prepare the player,
                                                        // isPlay is cleared so the next tap starts over.
                                                        e.printStackTrace();
                                                        isPlay = false;
                                                    }
                                                } else {
                                                    //下载音频
                                                    try {
                                                        // The download is described by a bean whose talkid
                                                        // is the cache name, matching the file path checked
                                                        // above.
                                                        final Pointcmt.Data audioData = new Pointcmt.Data();
                                                        audioData.duration = data.voice.duration + "";
                                                        audioData.url = data.voice.url;
                                                        audioData.talkid = filename;
                                                        AudioDownloadHandler.saveAudio(audioData,
                                                                new AudioDownloadHandler.OnAudioDownloadListener() {
                                                                    @Override
                                                                    public void onSuccess(String result) {
                                                                        // result is used as the local file path to play.
                                                                        try {
                                                                            AudioPlayer.getMedia().setDataSource(result);
                                                                            AudioPlayer.getMedia().prepare();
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
                                                                        // When the download fails, the clip is streamed from
                                                                        // its URL if a network is available; otherwise a
                                                                        // toast is shown and isPlay is cleared.
                                                                        if (NetworkUtils.isNetworkAvailable(getContext())) {
                                                                            // prepareAsync calls startAudio once the stream is
                                                                            // ready, and its second callback stops the animation
                                                                            // and clears isPlay.
                                                                            try {
                                                                                //本地查找不到，访问网络
                                                                                AudioPlayer.prepareAsync(data.voice.url, () -> startAudio(), () -> {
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
                                                        // Exceptions thrown while starting the download are
                                                        // only logged here. isPlay stays set, so the next
                                                        // tap takes the stop branch.
                                                        e.printStackTrace();
                                                    }

                                                }
                                            } else {//停止播放
                                                // Stop branch: tapping any voice row while isPlay is
                                                // set stops the current clip and does not start the
                                                // tapped one.
                                                AudioAnimationConfig.getinstance().stopAudioAnim();
                                                AudioPlayer.mediaOnstop();
                                                isPlay = false;
                                            }

                                        }

                                        @Override
                                        public void onStart(PermissionRequest rejectedPermissionList) {
                                            // Runs before the system request. A permission stored
                                            // as -1 was refused earlier through one of the paths
                                            // below, so instead of asking again the user is
                                            // offered the settings screen.
                                            List<String> requestPermissions = Acp.getPermissions();
                                            int isPermission = -1;
                                            for (String permission : requestPermissions) {
                                                //查找到权限不足，提示用户打开
                                                if (BaseApplication.getInstance().getIntData(permission) == isPermission) {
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
                                                    // Returning without calling onExecute means no
                                                    // permission request is made for this tap.
                                                    return;
                                                }
                                            }
                                            //请求前说明权限用途
                                            new AlertDialog.Builder(getContext())
                                                    .setMessage("语音播放需要将语音文件存储本地之后才能使用，需要获取本地文件存储权限")
                                                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            //拒绝当前权限
                                                            for (String permission : Acp.getPermissions()) {
                                                                // Refusing here marks every requested permission
                                                                // with -1, so later taps go straight to the settings
                                                                // dialog.
                                                                BaseApplication.getInstance().setData(permission, -1);
                                                            }
                                                            dialog.dismiss();
                                                        }
                                                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Only the confirm button continues with the actual
                                                    // permission request.
                                                    rejectedPermissionList.onExecute();
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                        }

                                        @Override
                                        public void onShowRational(PermissionRequest rationalPermissionList) {
                                            //拒绝当前权限
                                            for (String permission : Acp.getPermissions()) {
                                                // A rationale callback is treated as a refusal and
                                                // recorded the same way, with no dialog shown.
                                                BaseApplication.getInstance().setData(permission, -1);
                                            }

                                        }

                                        @Override
                                        public void onDenied(List<String> deniedPermissionList) {
                                            for (String permission : Acp.getPermissions()) {
                                                // A denial is recorded the same way, so later taps
                                                // show the settings dialog instead of requesting
                                                // again.
                                                BaseApplication.getInstance().setData(permission, -1);
                                            }

                                        }
                                    });
                                }
                            }
                        }
                    });
                } else if (!TextUtils.isEmpty(data.content)) {
                    // Plain text answers get their content here; their visibility was chosen
                    // earlier in the loop.
                    replyContentTv.setText(data.content);
                }
            }
        }
    }

    /**
     * Fire-and-forget: the request runs on an IO thread and every result, including errors, is
     * ignored. The count already bumped in the view is not rolled back on failure.
     */
    private void sendPraise(String cid) {
        HttpManager.getInstance().create(ApiService.class).sendPraise(cid)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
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
                    public void onNext(BaseCallPojo responseBody) {

                    }
                });
    }

    /**
     * Inflating with a null root drops the layout's root layout_ attributes. The view takes the
     * container's default params when it is added in convert.
     */
    private View createView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_answer_content_layout, null);
        return view;
    }

    /**
     * The animation starts before the media. Besides the stop branch and a failed start, only the
     * completion listener clears isPlay, so a row stays "playing" until the clip ends or is tapped
     * again.
     */
    private void startAudio() {
        // Each call replaces the completion listener on the shared player, so only the latest
        // clip's completion resets the animation and isPlay.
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
     * Implemented by the host to react to a voice tap while isShare is false.
     */
    public interface onAudioClickListener {
        void needShareAudioClick();
    }

    /**
     * Sends the pin change with the item's newsID, the question cid as aid, and the type chosen by
     * the toggle. Only a successful response posts the "Answer_flush" string on the default
     * EventBus. Errors are ignored, and the label already switched by the tap stays as it is.
     */
    private void toTop(String newId, String aid, String type) {
        HttpManager.getInstance().create(ApiService.class).answerToTop(newId, aid, type)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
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
                    public void onNext(BaseCallPojo responseBody) {
                        EventBus.getDefault().post("Answer_flush");
                    }
                });
    }

    /**
     * Stays null until setOnDeleteListener is called; convert checks for null before each use.
     */
    OnDeleteListener onDeleteListener;

    /**
     * Callback for the delete action on the user's own unanswered question.
     */
    public interface OnDeleteListener {
        void onDelete(AnswersItemData data);
    }
}
