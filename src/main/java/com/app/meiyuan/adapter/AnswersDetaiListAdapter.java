/*
 * Shows a question-and-answer thread, where a row whose reply_cid and reply_uid are both 0 is the
 * question and every other row is a text or voice answer. When isShare is "2", tapping a voice
 * answer first asks for storage permission, then plays the clip through the shared AudioPlayer.
 * Otherwise the tap goes to the registered audio listener. Playback state (isPlay, anim, url)
 * lives in adapter-wide fields shared by all rows, so a tap on any voice row while a clip plays
 * stops it. A cached file plays directly; failing that the clip is downloaded, and if the download
 * fails while online it is streamed from its URL.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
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

import com.app.meiyuan.R;
import com.app.meiyuan.audio.AudioAnimationConfig;
import com.app.meiyuan.audio.AudioDownloadHandler;
import com.app.meiyuan.audio.AudioPlayer;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.Pointcmt;
import com.app.meiyuan.bean.ReplyBeanObject;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.util.FileUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.NetworkUtils;
import com.app.meiyuan.util.StringCheckUtil;
import com.app.meiyuan.widgets.AudioItemLayout;
import com.bumptech.glide.Glide;
import com.mylhyl.acp3.Acp;
import com.mylhyl.acp3.AcpListener;
import com.mylhyl.acp3.PermissionRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * The adapter itself is the click listener that onCreateViewHolder sets on every row view, and it
 * forwards the row's bean from the view tag.
 */
public class AnswersDetaiListAdapter extends RecyclerView.Adapter<AnswersDetaiListAdapter.ViewHolder> implements
        View.OnClickListener {
    private Context context;
    private String url;
    /**
     * Set to true when a play tap starts and cleared on completion, on an error, or on a second
     * tap. The download callbacks check it, so stopping before a download finishes keeps the clip
     * from starting.
     */
    private boolean isPlay;
    /**
     * Holds the drawable of the voice row tapped last; startaudio animates whichever drawable was
     * assigned most recently.
     */
    private AnimationDrawable anim;
    private AudioItemLayout oldAudioItemLayout;
    private ArrayList<ReplyBeanObject> data;
    private LayoutInflater inflater;
    /**
     * Only "2" enables in-adapter playback with a permission request. Any other value, including
     * the default "1", hands voice taps to mOnAudioClickListener.
     */
    private String isShare = "1";//是不是来自于分享进入

    /**
     * The value is read inside the click handler at tap time, so a change applies to the next tap
     * without rebinding rows.
     */
    public void setShare(String share) {
        isShare = share;
    }

    public AnswersDetaiListAdapter(ArrayList<ReplyBeanObject> mData, Context mContext) {
        this.data = mData;
        context = mContext;
        inflater = LayoutInflater.from(mContext);
    }


    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private OnRecyclerViewLongClickListener mOnLongClickListener = null;
    public onAudioClickListener mOnAudioClickListener;

    public void setOnAudioClickListener(onAudioClickListener lickListener) {
        mOnAudioClickListener = lickListener;
    }

    /**
     * Relies on onBindViewHolder having stored the row's ReplyBeanObject as the view tag; a view
     * clicked before any bind would yield a null bean.
     */
    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (ReplyBeanObject) view.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnLongClickListener(OnRecyclerViewLongClickListener listener) {
        mOnLongClickListener = listener;
    }

    /**
     * viewType is ignored here, so both view types inflate the same layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //引入布局，实例化ViewHolder对象
        View view = inflater.inflate(R.layout.item_answers_detail, parent, false);
        ViewHolder holder = new ViewHolder(view);
        //绑定监听事件
        view.setOnClickListener(this);
        return holder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder finalViewHolder, final int position) {
        ReplyBeanObject bean = data.get(position);
        // A row with no reply target is the question: its text goes in the content view prefixed
        // with the question label, and the audio views are hidden.
        if (data.get(position).reply_cid == 0 && data.get(position).reply_uid == 0) {
            finalViewHolder.tv_name.setText(data.get(position).sname);
            finalViewHolder.tv_answers_content.setVisibility(View.VISIBLE);
            finalViewHolder.ll_audio_item.setVisibility(View.GONE);
            finalViewHolder.tv_name.setText(data.get(position).sname);
            finalViewHolder.tv_answers.setVisibility(View.GONE);
            finalViewHolder.tv_answers_content.setText("问: " + data.get(position).content);
            // Only the question at position 0 hides both divider lines; question rows further down
            // show them.
            if (position == 0) {
                ////线条的处理
                finalViewHolder.line_bottom2.setVisibility(View.GONE);
                finalViewHolder.line_bottom1.setVisibility(View.GONE);
            } else {
                ////线条的处理
                finalViewHolder.line_bottom2.setVisibility(View.VISIBLE);
                finalViewHolder.line_bottom1.setVisibility(View.VISIBLE);
            }
            // has_answer of 0 marks a question still waiting, which shows the waiting label.
            if (data.get(position).has_answer == 0) {
                ///等待回复的显示
                finalViewHolder.tv_answers_wait.setVisibility(View.VISIBLE);
            } else {
                ///等待回复的隐藏
                finalViewHolder.tv_answers_wait.setVisibility(View.GONE);
            }
        } else {
            finalViewHolder.tv_name.setText(data.get(position).sname);
            ///等待回复的隐藏
            finalViewHolder.tv_answers_wait.setVisibility(View.GONE);
            ////1.语音的话的时候
            if (data.get(position).voice != null || TextUtils.isEmpty(data.get(position).content)) {
                finalViewHolder.ll_audio_item.setVisibility(View.VISIBLE);
                finalViewHolder.tv_answers_content.setVisibility(View.GONE);
                finalViewHolder.tv_answers.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(data.get(position).content)) {///2.文本消息的时候
                finalViewHolder.tv_answers_content.setVisibility(View.VISIBLE);
                finalViewHolder.ll_audio_item.setVisibility(View.GONE);
                finalViewHolder.tv_answers.setVisibility(View.GONE);
            }
            ////线条的处理
            finalViewHolder.line_bottom2.setVisibility(View.GONE);
            finalViewHolder.line_bottom1.setVisibility(View.VISIBLE);
            if (data.get(position).voice != null) {
                // The bubble width in pixels is the duration plus 180, so a duration of 15 gives a
                // 195 px wide audio item.
                int time = Integer.valueOf(data.get(position).voice.duration);
                RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(time + 180, ViewGroup.LayoutParams.WRAP_CONTENT);
                finalViewHolder.ll_audio_item.setLayoutParams(imgParams);
                finalViewHolder.tv_answers.setText("答：");
                finalViewHolder.tv_answers.setVisibility(View.VISIBLE);
                finalViewHolder.audio_time.setText(data.get(position).voice.duration + "″");
                // The shared url field is overwritten by every voice bind. The cache file name is
                // copied into the final local filename, so each row's listener keeps its own name.
                url = data.get(position).voice.url.replace("/", "");
                // Resetting the image restores the animation drawable on recycled views; the click
                // handler casts getDrawable() to AnimationDrawable and depends on this resource.
                finalViewHolder.img_voice.setImageResource(R.drawable.audio_zong_anim);
                final String filename = StringCheckUtil.replaceSpecStr(url);
                // The listener is replaced on each bind so that it captures this row's position
                // and cache file name.
                finalViewHolder.ll_audio_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        anim = (AnimationDrawable) finalViewHolder.img_voice.getDrawable();
                        // Only in share mode does the adapter play audio itself; the permission
                        // request wraps the whole play path.
                        if (isShare.equals("2")) {
                            // 分享进入时点击音频播放需要动态申请存储权限
                            Acp.execute(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                    "android.permission.READ_EXTERNAL_STORAGE"}, new AcpListener() {
                                @Override
                                public void onGranted() {
                                    //播放音频
                                    AudioPlayer.mediaOnstop();
                                    // isPlay acts as a toggle: false starts playback of this row,
                                    // true stops whatever is playing.
                                    if (!isPlay) {
                                        isPlay = true;
                                        // Cached clips live at the audio directory plus the
                                        // sanitized file name plus ".amr".
                                        File file = new File(FileUtils.getAudioPath() + filename + ".amr");
                                        if (file.exists()) {//文件是否存在
                                            try {
                                                // The data source is set and the player is prepared
                                                // synchronously before startaudio. Any listed
                                                // exception clears isPlay so the next tap can retry.
                                                AudioPlayer.getMedia().setDataSource(FileUtils.getAudioPath() + filename + ".amr");
                                                AudioPlayer.getMedia().prepare();
                                                startaudio();
                                            } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                                                e.printStackTrace();
                                                isPlay = false;
                                            }
                                        } else {
                                            try {

                                                // The download request carries the unmodified URL,
                                                // the duration as text, and the same sanitized name
                                                // used for the cache lookup as talkid.
                                                Pointcmt.Data mData = new Pointcmt.Data();
                                                mData.duration = data.get(position).voice.duration + "";
                                                mData.url = data.get(position).voice.url;
                                                mData.talkid = filename;
                                                AudioDownloadHandler.saveAudio(mData, new AudioDownloadHandler.OnAudioDownloadListener() {

                                                    @Override
                                                    public void onSuccess(String path) {
                                                        // If playback was stopped while downloading, the
                                                        // downloaded file is not played.
                                                        if (!isPlay) {
                                                            return;
                                                        }
                                                        try {
                                                            AudioPlayer.getMedia().setDataSource(path);
                                                            AudioPlayer.getMedia().prepare();
                                                            startaudio();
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
                                                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                                                        if (!isPlay) {
                                                            return;
                                                        }
                                                        // When offline, the user gets a toast and playback
                                                        // resets. When online, the clip streams straight
                                                        // from the URL, starting on prepare and stopping the
                                                        // animation on failure.
                                                        if (!NetworkUtils.isNetworkAvailable(context)) {
                                                            LToast.showToast("网络不通畅，请检查网络连接");
                                                            isPlay = false;
                                                        } else {
                                                            try {
                                                                AudioPlayer.prepareAsync(data.get(position).voice.url, () -> startaudio(), () -> {
                                                                    AudioAnimationConfig.getinstance().stopAudioAnim();
                                                                    isPlay = false;
                                                                });
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                isPlay = false;
                                                            }
                                                        }
                                                    }
                                                });

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        // Second tap while playing: stops the animation and the
                                        // player and clears the flag so the next tap plays again.
                                        AudioAnimationConfig.getinstance().stopAudioAnim();
                                        AudioPlayer.mediaOnstop();
                                        isPlay = false;
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    // Denials are stored in application data per permission;
                                    // onStart reads these values on later taps.
                                    for (String permission : Acp.getPermissions()) {
                                        BaseApplication.getInstance().setData(permission, PackageManager.PERMISSION_DENIED);
                                    }
                                }

                                @Override
                                public void onStart(final PermissionRequest mPermissionRequest) {
                                    // If any permission was recorded as denied, only the
                                    // go-to-settings dialog appears and the method returns without
                                    // calling onExecute, so nothing plays on this tap.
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
                                    // First-time path: an explanation dialog where confirming
                                    // calls onExecute to continue the request. Refusing records
                                    // every permission as denied, so later taps show the settings
                                    // dialog instead.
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
                                            mPermissionRequest.onExecute();
                                            dialog.dismiss();
                                        }
                                    }).show();
                                }

                                @Override
                                public void onShowRational(PermissionRequest mPermissionRequest) {
                                    // A rationale callback is treated like a denial and recorded
                                    // the same way.
                                    for (String permission : Acp.getPermissions()) {
                                        BaseApplication.getInstance().setData(permission, PackageManager.PERMISSION_DENIED);
                                    }
                                }
                            });
                        } else {
                            // Outside share mode the adapter plays nothing itself; playback is
                            // left to the listener, if one is set.
                            if (mOnAudioClickListener != null) {
                                mOnAudioClickListener.AudioClick();
                            }
                        }
                    }
                });
            } else {
                // A text answer gets the answer prefix inside the content view, so the separate
                // answer label is hidden.
                if (!TextUtils.isEmpty(data.get(position).content)) {
                    finalViewHolder.tv_answers_content.setText("答：" + data.get(position).content);
                    finalViewHolder.tv_answers.setVisibility(View.GONE);
                }
            }
        }
        // Every row loads its avatar with a circular crop, whatever its type.
        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(data.get(position).avatar)
                .transform(new GlideCircleTransform(context))
                .into(finalViewHolder.iv_avatar);
        // Tapping an avatar sends a logged-out user to login; a logged-in user goes to the profile
        // of the row's uid.
        finalViewHolder.iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(context);
                } else {
                    //跳转到个人界面
                    NavigateUtil.gotoUserInfo(context, data.get(position).uid, true);
                }
            }
        });
        // The tag is set last and read by both onClick and the long-click listener to find the
        // bound bean.
        finalViewHolder.itemView.setTag(bean);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    /**
     * Uses the anim field assigned in the click handler before playback began. The completion
     * listener stops the animation and the player and clears isPlay, so the next tap starts fresh.
     */
    private void startaudio() {
        AudioAnimationConfig.getinstance().startAudioAnim(anim);
        AudioPlayer.getMedia().start();

        AudioPlayer.getMedia().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                AudioAnimationConfig.getinstance().stopAudioAnim();
                AudioPlayer.mediaOnstop();
                isPlay = false;
            }
        });
    }

    /**
     * Position 0 gets type 1 and every other row type 2. Because both inflate the same layout,
     * this only keeps the first row's holders in their own recycling pool.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Holds the row's views, looked up once per inflated layout; onBindViewHolder toggles their
     * visibility per row kind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_avatar;//头像
        TextView tv_name;//名字
        TextView tv_answers;//答:
        TextView tv_answers_content;//回复内容
        TextView tv_answers_wait; //等待回复
        LinearLayout ll_audio_item;
        TextView line_bottom2;
        TextView line_bottom1;
        ImageView img_voice;
        TextView audio_time;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);//头像
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);//名字
            tv_answers = (TextView) itemView.findViewById(R.id.tv_answers);//答:
            tv_answers_content = (TextView) itemView.findViewById(R.id.tv_answers_content);//回复内容
            tv_answers_wait = (TextView) itemView.findViewById(R.id.tv_answers_wait);//等待回复
            ll_audio_item = (LinearLayout) itemView.findViewById(R.id.ll_audio_item);
            line_bottom2 = (TextView) itemView.findViewById(R.id.line_bottom2);//灰色线条
            line_bottom1 = (TextView) itemView.findViewById(R.id.line_bottom1);// 白色线条
            img_voice = (ImageView) itemView.findViewById(R.id.img_voice);
            audio_time = (TextView) itemView.findViewById(R.id.audio_time);
            // The long click is always consumed (returns true), even with no listener set. It
            // passes the tagged bean and the holder's current adapter position.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnLongClickListener != null) {
                        mOnLongClickListener.onLongClick(v, (ReplyBeanObject) v.getTag(), getAdapterPosition());
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Receives the row view and the bean bound to it when a row is tapped.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, ReplyBeanObject data);
    }

    /**
     * Receives the row view, its bean and its adapter position on a long press.
     */
    public interface OnRecyclerViewLongClickListener {
        void onLongClick(View view, ReplyBeanObject data, int position);
    }

    /**
     * Called for a voice tap when the adapter is not in share mode.
     */
    public interface onAudioClickListener {
        void AudioClick();
    }

}
