/*
 * Shows one question with its answers, lets the signed-in user post a text or voice answer, delete
 * their own answers, pin or unpin the answer, and play voice answers. The question arrives as a
 * Serializable AnswersItemData in the launching intent, and that object is the only model: every
 * successful post, delete or pin call changes itemData and then redraws the list and pin label
 * from it. getIntentData must run before initData, because the views and all requests read
 * itemData, newsID and cID. The rows share one playback flag and one animation field, so only one
 * voice answer plays at a time.
 */
package com.app.meiyuan.mvp.framework.ui.answers;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.audio.AudioAnimationConfig;
import com.app.meiyuan.audio.AudioDownloadHandler;
import com.app.meiyuan.audio.AudioPlayer;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.CommentResourceObject;
import com.app.meiyuan.bean.Pointcmt;
import com.app.meiyuan.bean.ReplyBeanObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.pojo.AnswerReplyResult;
import com.app.meiyuan.mvp.pojo.AnswersItemData;
import com.app.meiyuan.mvp.pojo.BaseCallPojo;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.util.FileUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.NetworkUtils;
import com.app.meiyuan.util.StringCheckUtil;
import com.app.meiyuan.widgets.TalkBarLayout;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;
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
 * 回答问题
 */
public class AnswerReplyActionActivity extends BaseActivity implements TalkBarLayout.OnSendMessageListener {
    @BindView(R.id.app_bar_menu_title)
    TextView titleTv;
    @BindView(R.id.app_bar_menu_right)
    TextView rightTv;
    @BindView(R.id.reply_content_llt)
    LinearLayout replyContentView;
    @BindView(R.id.tv_name)
    TextView answerNameTv;
    @BindView(R.id.answer_reply_time_tv)
    TextView answerTimeTv;
    @BindView(R.id.answers_header_title_tv)
    TextView answerTitleTv;
    @BindView(R.id.iv_avatar)
    RoundedImageView iconImv;
    @BindView(R.id.reply_top_tv)
    TextView replyTopTv;
    @BindView(R.id.talk_bar)
    TalkBarLayout talk_bar;

    /**
     * Sent as the subjecttype parameter on every new answer posted from this screen.
     */
    private static final String SUBJECT_TYPE = "8";
    private AnswersItemData itemData;
    /**
     * Copied from itemData in getIntentData and sent as the subject id for new answers and for pin
     * requests.
     */
    private String newsID;
    private String cID;
    /**
     * Guards the pin button while a pin request is in flight. It is set before the request and
     * cleared in both onError and onNext, so taps made in between are ignored.
     */
    private boolean isSendTop = false;
    /**
     * 是否正在播放录音
     */
    boolean isPlay;

    /**
     * The animation of the voice row last tapped. startAudio starts it and the completion and stop
     * paths stop it through AudioAnimationConfig.
     */
    AnimationDrawable anim;

    /**
     * The reply being posted. Its request's handler keeps it, so it is appended to the list only
     * when the server answers that request, and it gets the server's cid then.
     */
    private ReplyBeanObject replyObj;

    @Override
    protected void startAction(Bundle savedInstanceState) {
        // This must come first, since initData and every request below read itemData, newsID and
        // cID.
        getIntentData();
        titleTv.setText("回答问题");
        rightTv.setVisibility(View.GONE);
        talk_bar = (TalkBarLayout) findViewById(R.id.talk_bar);
        talk_bar.setEditHint("输入回答");
        talk_bar.setDuration(2000);
        talk_bar.setOnSendMessageListener(this);
        // Only text and voice answers can be sent from here.
        talk_bar.setCanSendPic(false);
        initData();
    }

    private void initData() {
        // The header shows the question itself, not an answer.
        answerTitleTv.setText(itemData.question.content);
        Glide.with(this).load(itemData.question.avatar)
                .transform(new GlideCircleTransform(this)).into(iconImv);
        answerTimeTv.setText(AppUtils.TimeUtil.timeStampFormat(itemData.question.ctime, "MM-dd HH:mm"));
        answerNameTv.setText(itemData.question.sname);
        // The current label chooses the request type: "取消置顶" sends "1" and any other label sends
        // "2", matching the codes in the toTop javadoc.
        replyTopTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSendTop) {
                    return;
                }
                isSendTop = true;
                if (TextUtils.equals("取消置顶", replyTopTv.getText().toString().trim())) {
                    toTop("1");
                } else {
                    toTop("2");
                }
            }
        });
        updateTopView();
        addReplyContent();
    }

    /**
     * 更新回答置顶View
     */
    private void updateTopView() {
        // The pin button appears only when there is at least one answer. An empty or null answer
        // list hides it.
        if (itemData.answers != null && itemData.answers.size() > 0) {
            replyTopTv.setVisibility(View.VISIBLE);
            if (itemData.isTop) {
                replyTopTv.setText("取消置顶");
            } else {
                replyTopTv.setText("置顶");
            }
        } else {
            replyTopTv.setVisibility(View.GONE);
        }
    }

    private void addReplyContent() {
        // Every call clears and rebuilds all rows, so callers can run this after any change to
        // itemData.answers and no row is duplicated.
        replyContentView.removeAllViews();
        if (itemData.answers == null) {
            return;
        }
        for (int i = 0; i < itemData.answers.size(); i++) {
            // data is final because the click listeners below use it after the loop has moved on.
            final ReplyBeanObject data = itemData.answers.get(i);
            View view = createView();
            replyContentView.addView(view);
            TextView contentTv = (TextView) view.findViewById(R.id.answer_reply_content_tv);
            View userInfoView = view.findViewById(R.id.answer_reply_user_info_view);
            View audioItemView = view.findViewById(R.id.ll_audio_item);
            RoundedImageView avatarIv = (RoundedImageView) view.findViewById(R.id.iv_avatar);
            TextView praiseTv = (TextView) view.findViewById(R.id.answer_reply_praise_tv);
            TextView topTv = (TextView) view.findViewById(R.id.answer_reply_top_tv);
            TextView audioTimeTv = (TextView) view.findViewById(R.id.audio_time);
            final ImageView replyVoiceImv = (ImageView) view.findViewById(R.id.img_voice);
            TextView nameTv = (TextView) view.findViewById(R.id.tv_name);
            praiseTv.setVisibility(View.GONE);
            topTv.setVisibility(View.GONE);
            // The delete button is visible only on answers whose uid matches the signed-in user.
            // Other rows still get the listener, but their button is hidden.
            if (TextUtils.equals(data.uid, AccountManager.getInstance().getUserId())) {
                view.findViewById(R.id.reply_deleted_tv).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.reply_deleted_tv).setVisibility(View.GONE);
            }
            view.findViewById(R.id.reply_deleted_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeletedDialogs(data.cid);
                }
            });
            // A row shows text only when it has no voice and non-empty content. In every other
            // case the audio view is shown, including an answer with no voice and empty content.
            if (data.voice == null && !TextUtils.isEmpty(data.content)) {
                contentTv.setVisibility(View.VISIBLE);
                audioItemView.setVisibility(View.GONE);
            } else {
                contentTv.setVisibility(View.GONE);
                audioItemView.setVisibility(View.VISIBLE);
            }
            // Consecutive answers by one user share a single avatar and name, shown on the last of
            // the run. For uids A, A, B, row 0 hides its user info because row 1 is also A, row 1
            // shows it because row 2 is B, and row 2 is last, so it shows.
            if (i != itemData.answers.size() - 1
                    && TextUtils.equals(data.uid, itemData.answers.get(i + 1).uid)) {
                userInfoView.setVisibility(View.GONE);
            } else {
                userInfoView.setVisibility(View.VISIBLE);
                Glide.with(this).load(data.avatar)
                        .transform(new GlideCircleTransform(this)).into(avatarIv);
                nameTv.setText(data.sname);
                avatarIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigateUtil.gotoUserInfo(AnswerReplyActionActivity.this, data.uid, false);
                    }
                });
            }

            if (data.voice != null) {//录音
                // The voice length in seconds sets the bubble width below.
                int seconds = Integer.valueOf(data.voice.duration);
                LinearLayout.LayoutParams rl = (LinearLayout.LayoutParams) audioItemView.getLayoutParams();
                // The width grows by 2 px per second from a 270 px base and is capped at the
                // screen width minus dp2px(56). A 10 s clip gives 10*2+270 = 290. On a 1080 px
                // screen where dp2px(56) returns 168, the cap is 912, so a 400 s clip (1070) is
                // drawn at 912.
                int width = seconds * 2 + 270;
                if (width >= AppUtils.ScreenUtil.getScreenWidth(this) - AppUtils.ScreenUtil.dp2px(56)) {
                    width = AppUtils.ScreenUtil.getScreenWidth(this) - AppUtils.ScreenUtil.dp2px(56);
                }
                rl.width = width;
                rl.height = AppUtils.ScreenUtil.dp2px(38);
                audioTimeTv.setText(data.voice.duration + "″");
                // Removing every "/" from the URL and then passing it through replaceSpecStr gives
                // the name used to find and store the cached ".amr" file.
                String talkId = data.voice.url.replace("/", "");
                replyVoiceImv.setImageResource(R.drawable.audio_zong_anim);
                final String filename = StringCheckUtil.replaceSpecStr(talkId);
                audioItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The drawable is read at tap time, so the animation that plays belongs to
                        // the row that was tapped.
                        anim = (AnimationDrawable) replyVoiceImv.getDrawable();
                        Acp.execute(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                        "android.permission.READ_EXTERNAL_STORAGE"},
                                new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        //2.播放录音
                                        AudioPlayer.mediaOnstop();
                                        // isPlay is one flag for the whole screen. While any clip
                                        // is playing, a tap on any row goes to the stop branch
                                        // below instead of starting that row.
                                        if (!isPlay) {
                                            isPlay = true;
                                            // Answers posted in this session have isLoacl set in
                                            // sendAudio, and their voice.url is the path of the
                                            // recording on the device, so it is played directly.
                                            if (data.isLoacl) {//刚录制后的声音，
                                                try {
                                                    AudioPlayer.getMedia().setDataSource(data.voice.url);
                                                    AudioPlayer.getMedia().prepare();
                                                    startAudio();
                                                } catch (IllegalArgumentException |
                                                        SecurityException | IllegalStateException |
                                                        IOException e) {
                                                    e.printStackTrace();
                                                    // Clearing the flag after a failed prepare lets the
                                                    // next tap try again instead of being taken as a
                                                    // stop.
                                                    isPlay = false;
                                                }
                                            } else {
                                                //判断本地是否有该音频文件，有的话直接播放
                                                File f = new File(FileUtils.getAudioPath() + filename + ".amr");
                                                // A previously downloaded clip is played from the
                                                // audio cache, with no network.
                                                if (f.exists()) {//直接播放,并改变状态
                                                    try {
                                                        AudioPlayer.getMedia().setDataSource(FileUtils.getAudioPath() + filename + ".amr");
                                                        AudioPlayer.getMedia().prepare();
                                                        startAudio();
                                                    } catch (IllegalArgumentException |
                                                            SecurityException | IllegalStateException |
                                                            IOException e) {
                                                        e.printStackTrace();
                                                        isPlay = false;
                                                    }
                                                } else {//先下载，再播放
                                                    try {
                                                        // The download request carries the same duration and
                                                        // URL, and uses the cache filename as talkid.
                                                        Pointcmt.Data data1 = new Pointcmt.Data();
                                                        data1.duration = data.voice.duration + "";
                                                        data1.url = data.voice.url;
                                                        data1.talkid = filename;
                                                        //先下载该音频文件
                                                        AudioDownloadHandler.saveAudio(data1, new AudioDownloadHandler.OnAudioDownloadListener() {
                                                            @Override
                                                            public void onSuccess(String path) {
                                                                try {
                                                                    // The download handler passes back the saved file's
                                                                    // path, and that file is prepared and played.
                                                                    AudioPlayer.getMedia().setDataSource(path);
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
                                                                //文件获取失败时通过网络播放
                                                                boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(AnswerReplyActionActivity.this);
                                                                // If the download fails but a network is available,
                                                                // the clip is streamed from its URL. The error
                                                                // callback stops the animation and clears isPlay, so
                                                                // a failed stream doesn't leave the screen stuck in
                                                                // the playing state.
                                                                if (isNetworkAvailable) {//音频文件下载失败时通过网络方式播放音频
                                                                    try {
                                                                        AudioPlayer.prepareAsync(data.voice.url, () -> startAudio(), () -> {
                                                                            AudioAnimationConfig.getinstance().stopAudioAnim();
                                                                            isPlay = false;
                                                                        });
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                        isPlay = false;
                                                                    }
                                                                } else {
                                                                    // Nothing plays on this path, so isPlay is cleared.
                                                                    isPlay = false;
                                                                    LToast.showToast("网络不通畅，请检查网络连接");
                                                                }

                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        isPlay = false;
                                                    }
                                                }
                                            }
                                        } else {
                                            //3.第二次点击进行停止，并改变状态
                                            AudioAnimationConfig.getinstance().stopAudioAnim();
                                            AudioPlayer.mediaOnstop();
                                            isPlay = false;
                                        }
                                    }

                                    @Override
                                    public void onStart(PermissionRequest request) {
                                        // 若为第一次申请或者用户开启了'不再询问'，则会进入该方法
                                        List<String> permissions = Acp.getPermissions();
                                        // hasPermission becomes true as soon as any requested
                                        // permission was stored as -1, the mark this listener
                                        // writes when the user refuses.
                                        boolean hasPermission = false;
                                        for (String p : permissions) {
                                            if (BaseApplication.getInstance().getIntData(p) == -1) {//已经被拒绝过开启
                                                hasPermission = true;
                                                break;
                                            }
                                        }
                                        // After an earlier refusal, the dialog only offers the
                                        // system settings screen. Otherwise it explains the
                                        // request and lets the user go on or refuse.
                                        if (hasPermission) {
                                            new AlertDialog.Builder(AnswerReplyActionActivity.this)
                                                    .setMessage("没有本地存储权限将无法存储语音文件，该语音播放功能暂时无法使用，您可以去设置中打开对应权限")
                                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            Acp.startSetting(AnswerReplyActionActivity.this);//打开系统权限管理界面
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .show();
                                        } else {
                                            //没有被拒绝过的权限，则走默认弹框提示形式
                                            new AlertDialog.Builder(AnswerReplyActionActivity.this)
                                                    .setMessage("语音播放需要将语音文件存储本地之后才能使用，需要获取本地文件存储权限")
                                                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            for (String p : Acp.getPermissions()) {
                                                                // Refusing here stores -1 for each permission, so
                                                                // the next tap shows the settings dialog instead of
                                                                // this one.
                                                                BaseApplication.getInstance().setData(p, -1);
                                                            }
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // Continues the pending permission request after the
                                                            // user agrees.
                                                            request.onExecute();
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .show();
                                        }
                                    }

                                    @Override
                                    public void onShowRational(PermissionRequest rationalRequest) {
                                        List<String> permissions = Acp.getPermissions();
                                        // Storing -1 makes later taps take the settings-dialog
                                        // path in onStart.
                                        for (String p : permissions) {//标记为已拒绝开启
                                            BaseApplication.getInstance().setData(p, -1);
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        // 用户真正的拒绝了权限申请
                                        List<String> permissions1 = Acp.getPermissions();
                                        // A real denial is stored the same way, so onStart then
                                        // points the user to the settings screen.
                                        for (String p : permissions1) {//标记为已拒绝开启
                                            BaseApplication.getInstance().setData(p, -1);
                                        }
                                    }
                                });

                    }
                });
            } else {//文字
                if (!TextUtils.isEmpty(data.content)) {
                    contentTv.setText(data.content);
                }
            }
        }
    }

    private void getIntentData() {
        if (getIntent() != null) {
            // initData reads itemData.question without a null check, so the launching intent must
            // carry this extra.
            itemData = (AnswersItemData) getIntent().getSerializableExtra("item_data");
            newsID = itemData.newsID;
            cID = itemData.question.cid;
        }
    }

    /**
     * Both back views route through onKeyBack, so the refresh event is posted however the user
     * leaves.
     */
    @OnClick({R.id.app_bar_menu_back_rl, R.id.app_bar_menu_back})
    void onClicks(View v) {
        switch (v.getId()) {
            case R.id.app_bar_menu_back_rl:
            case R.id.app_bar_menu_back:
                onKeyBack();
                break;
        }
    }

    /**
     * 播放录音
     */
    private void startAudio() {

        // Callers run this only after the player was prepared, either synchronously or through the
        // prepareAsync success callback. The completion listener stops the animation and the
        // player and clears isPlay, so the next tap starts playback again.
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

    private View createView() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Each answer row is inflated fresh. addReplyContent adds it to the list container itself.
        return layoutInflater.inflate(R.layout.item_answer_content_layout, null);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_answer_reply_action;
    }

    @Override
    public void sendText(String text) {
        // The reply object must be assigned before sendCommentRequest, because the handler built
        // there copies this field when it is created.
        replyObj = new ReplyBeanObject();
        // The question's uid and cid must be decimal integer strings, or parseInt throws before
        // any request is sent.
        replyObj.reply_uid = Integer.parseInt(itemData.question.uid);
        replyObj.reply_cid = Integer.parseInt(itemData.question.cid);
        replyObj.avatar = AccountManager.getInstance().getUserData().avatar;
        replyObj.sname = AccountManager.getInstance().getUserData().sname;
        replyObj.uid = AccountManager.getInstance().getUserData().uid;
        replyObj.content = text;
        replyObj.voice = null;
        // ctype "0" marks a text answer. No file or duration is sent with it.
        sendCommentRequest(text, null, null, "0");
    }

    @Override
    public void sendAudio(String url, String duration) {
        // Built the same way as in sendText, but the reply carries a voice resource instead of
        // text.
        replyObj = new ReplyBeanObject();
        replyObj.reply_uid = Integer.parseInt(itemData.question.uid);
        replyObj.reply_cid = Integer.parseInt(itemData.question.cid);
        replyObj.avatar = AccountManager.getInstance().getUserData().avatar;
        replyObj.sname = AccountManager.getInstance().getUserData().sname;
        replyObj.uid = AccountManager.getInstance().getUserData().uid;
        replyObj.content = "";
        CommentResourceObject voice = new CommentResourceObject();
        // The recorder's duration string must parse as an integer. It is stored as a number on the
        // reply and sent as the original string with the request.
        voice.duration = Integer.parseInt(duration);
        voice.url = url;
        replyObj.voice = voice;
        // isLoacl makes playback of this row use voice.url as a device path once it has been added
        // to the list.
        replyObj.isLoacl = true;
        // ctype "2" marks a voice answer, and the recording at url is uploaded as the file.
        sendCommentRequest(null, new File(url), duration, "2");
    }

    private class SendCommentHttpHandler extends BaseTextHttpResponseHandler {
        // The reply of this request, so that a later send does not replace it before this answer.
        private final ReplyBeanObject replyObj = AnswerReplyActionActivity.this.replyObj;

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("回答失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // An empty body leaves pojo null and is treated as a failed post.
            AnswerReplyResult pojo = null;
            if (!TextUtils.isEmpty(responseString)) {
                pojo = JSONObject.parseObject(responseString, AnswerReplyResult.class);
            }
            // The reply is kept only when erron is 0 and data is present, because the server's cid
            // in data is needed later to match the reply for deletion.
            if (pojo == null || pojo.erron != 0 || pojo.data == null) {
                LToast.showToast("回答失败");
                return;
            }
            LToast.showToast("回答成功");
            // The server's cid is needed so a later delete response can match this row.
            replyObj.cid = pojo.data.cid;
            // Appended at the end, so it appears as the last row after the rebuild.
            itemData.answers.add(replyObj);
            addReplyContent();
            // Run after the append, so the pin button appears once the first answer exists.
            updateTopView();
        }
    }

    /**
     * 发送回答请求
     *
     * @param text     评论文字
     * @param avatar   文件
     * @param duration 语音时长：time/'
     * @param ctype    评论类型
     */
    private void sendCommentRequest(String text, File avatar, String duration, String ctype) {
        // Posts a new answer to the question under this subject. The uploaded file and the
        // duration are added only for voice answers.
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "v1_3/cmt/newcmt";
        httpRequestParam.addPostParameter("subjecttype", SUBJECT_TYPE);
        httpRequestParam.addPostParameter("subjectid", newsID);
        httpRequestParam.addPostParameter("ctype", ctype);
        // For voice answers text is null, so content is passed as null.
        httpRequestParam.addPostParameter("content", text);
        httpRequestParam.addPostParameter("reply_cid", itemData.question.cid);
        httpRequestParam.addPostParameter("reply_uid", itemData.question.uid);
        httpRequestParam.addPostParameter("token", AccountManager.getInstance().getSession());
        // Only voice answers pass a file, so text answers send neither file nor duration.
        if (avatar != null) {
            httpRequestParam.addPostParameter("file", avatar);
            httpRequestParam.addPostParameter("duration", duration);
        }
        // A new handler per request keeps each reply tied to its own response, even when two posts
        // overlap.
        HttpUtil.post(httpRequestParam, new SendCommentHttpHandler());
    }

    /**
     * 回答置顶操作
     *
     * @param type 1 取消置顶    2 置顶
     */
    private void toTop(String type) {
        // The request runs on the io scheduler and its results arrive on the main thread, so the
        // callbacks can update replyTopTv directly.
        HttpManager.getInstance().create(ApiService.class).answerToTop(newsID, cID, type)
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
                        // Clearing the guard on error lets the user retry. The label and
                        // itemData.isTop stay as they were.
                        isSendTop = false;
                        AppUtils.ToastUtil.showToast(AnswerReplyActionActivity.this, "置顶或取消置顶操作失败");
                    }

                    @Override
                    public void onNext(BaseCallPojo callPojo) {
                        // The label and itemData.isTop are flipped from the current label, not
                        // from the contents of callPojo, so any onNext counts as success.
                        isSendTop = false;
                        if (TextUtils.equals("取消置顶", replyTopTv.getText().toString().trim())) {
                            replyTopTv.setText("置顶");
                            itemData.isTop = false;
                        } else {
                            replyTopTv.setText("取消置顶");
                            itemData.isTop = true;
                        }
                    }
                });

    }

    @Override
    protected void onKeyBack() {
        super.onKeyBack();
        // Posted after the base back handling, so subscribers elsewhere can reload the answers
        // list.
        EventBus.getDefault().post("Answer_flush");
    }


    /**
     * 删除对话框显示
     */
    private void showDeletedDialogs(final String cid) {
        // This uses the framework AlertDialog builder with an AppCompat dialog theme, unlike the
        // support-library builder used for the permission dialogs.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        //    设置Title内容
        builder.setMessage("确认删除吗?");

        //    Title内容显示
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The dialog closes first, then the delete request for the cid of the tapped row
                // is sent.
                delQa(cid);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 删除评论
     */
    private void delQa(String cid) {
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/comment/delcmt";
        // Only the answer's cid and the session token are sent. The handler removes the row using
        // the cid the server returns.
        httpRequestParam.addPostParameter("cid", cid);
        httpRequestParam.addPostParameter("token", AccountManager.getInstance().getSession());
        // One handler instance serves every delete request, so it keeps no per-request state and
        // relies on the cid in each response.
        HttpUtil.post(httpRequestParam, delQaHttpHandler);
    }

    private AsyncHttpResponseHandler delQaHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("删除失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // The body is parsed without an empty check, and a null pojo or non-zero erron leaves
            // the list unchanged with no toast.
            AnswerReplyResult pojo = JSONObject.parseObject(responseString, AnswerReplyResult.class);
            if (pojo != null && pojo.erron == 0) {
                //找到被删除的回答，移除后刷新界面
                for (int i = 0; i < itemData.answers.size(); i++) {
                    // The matching uses the cid in the response, not the cid the request was sent
                    // with.
                    if (TextUtils.equals(itemData.answers.get(i).cid, pojo.data.cid)) {
                        itemData.answers.remove(itemData.answers.get(i));
                        AppUtils.ToastUtil.showToast(AnswerReplyActionActivity.this, "删除成功");
                        updateTopView();
                        addReplyContent();
                        // Returning right after the first match ends the scan, so the indexes
                        // shifted by remove are never used again.
                        return;
                    }
                }
            }
        }
    };
}
