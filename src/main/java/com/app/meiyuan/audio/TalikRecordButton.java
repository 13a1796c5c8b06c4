/*
 * A press-and-hold button that records a voice clip through an injected RecordImp and shows a
 * dialog with a live volume icon while it records. Every touch goes through an Acp permission
 * request, and the gesture is handled only once storage and microphone permissions are granted. A
 * press starts the recorder and a timer thread, sliding up past a threshold marks the take as
 * cancelled, and release either deletes the file or notifies the RecordListener. The timer thread
 * samples amplitude every 100 ms and posts messages to a Handler that updates the dialog on the
 * view's thread. recordState, recodeTime, voiceValue and isCanceled are shared between the two
 * threads, and setAudioRecord must be called first or a press does nothing.
 */
package com.app.meiyuan.audio;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.util.LToast;
import com.mylhyl.acp3.Acp;
import com.mylhyl.acp3.AcpListener;
import com.mylhyl.acp3.PermissionRequest;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

public class TalikRecordButton extends AppCompatButton {

    private static final int RECORD_OFF = 0; // 不在录音

    private static final int RECORD_ON = 1;// 正在录音

    private Thread mRecordThread;
    /**
     * Set to RECORD_ON only after the recorder has started on a press, and back to RECORD_OFF on
     * release or cancel; the timer loop polls it to know when to stop.
     */
    private int recordState = RECORD_OFF; // 录音的状态

    /**
     * Seconds elapsed in the current take, reset to 0 by the timer thread and raised by 0.1 per
     * 100 ms tick; compared with MIN_RECORD_TIME on release.
     */
    private float recodeTime = 0.0f; // 录音的时间
    /**
     * Latest amplitude read by the timer thread and read on the UI thread by setDialogImage; reset
     * to 0 on release or cancel.
     */
    private double voiceValue = 0.0; // 麦克风获取的音量值
    /**
     * Y of the press inside the button, the reference point for the slide-to-cancel distance.
     */
    private float downY;
    private RecordImp mAudioRecorder;
    private Dialog mRecordDialog;

    /**
     * Static and writable through setMaxTime, so a new limit applies to every instance of this
     * button, not just the one it was set on.
     */
    private static int MAX_RECORD_TIME = 120; // 最长录制时间，单位秒

    private static final int MIN_RECORD_TIME = 1; // 最短录制时间，单位秒

    /**
     * Set while the finger is more than 200 px above the press point; while set, the timer stops
     * sampling volume and release discards the file.
     */
    private boolean isCanceled = false; // 是否取消了录音

    private TextView dialogTextView; // 录音框的状态文字
    private ImageView dialogImg; // 录音框的图标
    private ImageView record_ic; // 录音框的录音标识

    /**
     * Dialog text for normal recording; replaced with the time-limit message when the limit is hit
     * and restored on the next press.
     */
    private String defaultText = "向上滑动可取消录音";
    /**
     * pressString_1 labels the button in cancel mode, pressString_2 during normal recording or
     * after the limit, and upString after release or cancel.
     */
    private CharSequence pressString_1 = "松开 取消", pressString_2 = "松开 结束", upString = "按住 说话";

    private RecordListener listener;
    private Context mContext;
    /**
     * When false, onTouchEvent returns false, so touches go to the parent and no recording or
     * permission prompt happens.
     */
    private boolean touch_able = true;

    public boolean isTouch_able() {
        return touch_able;
    }

    public void setTouch_able(boolean touch_able) {
        this.touch_able = touch_able;
    }

    public interface RecordListener {
        void recordEnd();
    }

    public TalikRecordButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TalikRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public TalikRecordButton(Context context) {
        super(context);
        init(context);
    }

    /**
     * setTextSize(15) is in sp. The first label is a literal, so a value set through setBtnUpText
     * shows only after the first release or cancel.
     */
    public void init(Context context) {
        this.mContext = context;
        this.setTextColor(getResources().getColor(R.color.color_black_aaaaaa));
        this.setTextSize(15);
        this.setText("按住 说话");
    }

    /**
     * Must be set before the first press: ACTION_DOWN does nothing while it is null, which leaves
     * recordState off so move and up are ignored too.
     */
    public void setAudioRecord(RecordImp client) {
        this.mAudioRecorder = client;
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * 录音计时线程
     */
    private Runnable recordThread = new Runnable() {

        @Override
        public void run() {
            // Runs on the thread made by callRecordTimeThread. Each pass sleeps 100 ms and adds
            // 0.1 s. Unless the take is cancelled, it also samples the amplitude and posts message
            // 1 so the icon updates on the Handler's thread; for example, 1200 passes reach the
            // default 120 s limit.
            recodeTime = 0.0f;
            while (recordState == RECORD_ON) {
                // At the limit the recorder is stopped here and message 2 shows the limit dialog.
                // recordState stays RECORD_ON, so the release that follows still runs the
                // ACTION_UP branch and decides whether to keep the file.
                if (recodeTime >= MAX_RECORD_TIME) {
                    mAudioRecorder.stop();
                    mRecordThread.interrupt();
                    recordHandler.sendEmptyMessage(2);
                    return;
                }else {
                    try {
                        Thread.sleep(100);
                        recodeTime += 0.1;
                        if (!isCanceled) {
                            voiceValue = mAudioRecorder.getAmplitude();

                            try {
                                recordHandler.sendEmptyMessage(1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Created with the looper of the thread that constructs the view, so the timer thread's
     * messages run there. Message 1 refreshes the volume icon; message 2 clears the cancel flag
     * and switches the dialog to the time-limit message.
     */
    @SuppressLint("HandlerLeak")
    private Handler recordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    setDialogImage();
                    break;
                case 2:
                    isCanceled = false;
                    showVoiceDialog(2);
            }
        }
    };

    /**
     * 显示录音Dialog
     */
    private void showVoiceDialog(int flag) {
        // The dialog and its three views are built once on first use and then reused; the
        // transparent window background replaces the default dialog background.
        if (mRecordDialog == null) {
            mRecordDialog = new Dialog(mContext, R.style.Theme_AppCompat_Dialog);
            mRecordDialog.setContentView(R.layout.dialog_record);
            dialogImg = (ImageView) mRecordDialog.findViewById(R.id.record_dialog_img);
            record_ic = (ImageView) mRecordDialog.findViewById(R.id.record_ic);
            dialogTextView = (TextView) mRecordDialog.findViewById(R.id.record_dialog_txt);
            mRecordDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Flag 1 is cancel mode, flag 2 is the time limit, and any other value (0 here) is normal
        // recording with the mic indicator visible. Flag 2 also rewrites defaultText, for example
        // to "120秒录音结束" with a 120 s limit, and the default case keeps showing that text until the
        // next press resets it.
        switch (flag) {
            case 1:
                record_ic.setVisibility(GONE);
                dialogImg.setImageResource(R.drawable.record_cancel);
                dialogTextView.setText("松开手指,取消发送");
                dialogTextView.setBackgroundResource(R.drawable.yuanjiao_shape_red);
                setText(pressString_1);
                break;
            case 2:
                record_ic.setVisibility(GONE);
                dialogImg.setImageResource(R.drawable.record_cancel);
                defaultText = MAX_RECORD_TIME + "秒录音结束";
                dialogTextView.setText(defaultText);
                dialogTextView.setBackgroundResource(R.color.transparent);
                setText(pressString_2);
                break;
            default:
                record_ic.setVisibility(VISIBLE);
                dialogTextView.setText(defaultText);
                setText(pressString_2);
                dialogTextView.setBackgroundResource(R.color.transparent);
                break;
        }
        dialogTextView.setTextSize(14);
        // Each call shows the dialog, including moves while it is already visible.
        mRecordDialog.show();
    }

    /**
     * 显示Toast
     *
     * @param toast
     */
    private void showWarnToast(String toast) {
        LToast.showToast(toast);
    }

    /**
     * 录音计时
     */
    private void callRecordTimeThread() {
        mRecordThread = new Thread(recordThread);
        mRecordThread.start();
    }

    /**
     * 根据音量值设置录音时的dialog的图标
     */
    private void setDialogImage() {
        // Maps amplitude to seven icon levels; for example, 2500 falls in the 2000 to 3000 band
        // and shows ic_voice_size_4. Values of 8000 or more match no branch and leave the previous
        // icon in place.
        if (voiceValue < 600.0) {
            dialogImg.setImageResource(R.drawable.ic_voice_size_1);
        } else if (voiceValue >= 600.0 && voiceValue < 1000) {
            dialogImg.setImageResource(R.drawable.ic_voice_size_2);
        } else if (voiceValue >= 1000.0 && voiceValue < 2000.0) {
            dialogImg.setImageResource(R.drawable.ic_voice_size_3);
        } else if (voiceValue >= 2000.0 && voiceValue < 3000.0) {
            dialogImg.setImageResource(R.drawable.ic_voice_size_4);
        } else if (voiceValue >= 3000.0 && voiceValue < 4000.0) {
            dialogImg.setImageResource(R.drawable.ic_voice_size_5);
        } else if (voiceValue >= 4000.0 && voiceValue < 5000.0) {
            dialogImg.setImageResource(R.drawable.ic_voice_size_6);
        } else if (voiceValue >= 5000.0 && voiceValue < 8000.0) {
            dialogImg.setImageResource(R.drawable.ic_voice_size_7);
        }
    }

    /**
     * Takes effect at the timer's next pass, since the loop compares against the field each time.
     */
    public void setMaxTime(int time) {
        MAX_RECORD_TIME = time;
    }

    public int getMaxTime() {
        return MAX_RECORD_TIME;
    }


    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Each event, including every move, goes through Acp.execute, and the gesture logic runs
        // only in onGranted with the captured event.
        if (touch_able) {
            Acp.execute(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.RECORD_AUDIO"},
                    new AcpListener() {

                        @Override
                        public void onGranted() {
                            int action = event.getAction();
                            switch (action) {
                                case MotionEvent.ACTION_DOWN:
                                    // Any playing voice clip and its animation are stopped on each
                                    // press, even when a recording is already on.
                                    AudioAnimationConfig.getinstance().stopAudioAnim();
                                    AudioPlayer.mediaOnstop();
                                    // A down while already recording does not restart the recorder
                                    // or the timer.
                                    if (recordState != RECORD_ON) {
                                        isCanceled = false;
                                        Log.e("MotionEvent", "ACTION_DOWN");
                                        defaultText = "向上滑动可取消录音";
                                        downY = event.getY();
                                        if (mAudioRecorder != null) {
                                            // ready and start begin the take before the state
                                            // flips, and the dialog is shown before the timer
                                            // thread starts posting icon updates to it.
                                            mAudioRecorder.ready();
                                            mAudioRecorder.start();
                                            recordState = RECORD_ON;

                                            showVoiceDialog(0);
                                            callRecordTimeThread();
                                        }
                                    }
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    if (recordState == RECORD_ON) {
                                        Log.e("MotionEvent", "ACTION_MOVE");
                                        float moveY = event.getY();
                                        // Distance is measured upward from the press point: with
                                        // downY 500, a move to 250 (250 px) enters cancel mode and
                                        // a move to 490 (10 px) returns to normal. Anything from
                                        // 20 to 200 px keeps the current mode.
                                        if (downY - moveY > 200) {
                                            isCanceled = true;
                                            showVoiceDialog(1);
                                        }
                                        if (downY - moveY < 20) {
                                            isCanceled = false;
                                            showVoiceDialog(0);
                                        }
                                    }
                                    break;
                                case MotionEvent.ACTION_UP:
                                    if (recordState == RECORD_ON) {
                                        // State is cleared before the interrupt so the timer loop
                                        // exits instead of sleeping again.
                                        recordState = RECORD_OFF;
                                        setText(upString);
                                        if (mRecordDialog != null && mRecordDialog.isShowing()) {
                                            mRecordDialog.dismiss();
                                        }
                                        mAudioRecorder.stop();
                                        mRecordThread.interrupt();
                                        voiceValue = 0.0;
                                        // There are three outcomes. A cancelled take is deleted. A
                                        // take under MIN_RECORD_TIME is deleted with a toast, for
                                        // example a release after 7 ticks at about 0.7 s.
                                        // Otherwise the listener is told the recording ended, and
                                        // the file is kept even if no listener is set.
                                        if (isCanceled) {
                                            mAudioRecorder.deleteOldFile();
                                        } else if (recodeTime < MIN_RECORD_TIME) {
                                            showWarnToast("时间太短  录音失败");
                                            mAudioRecorder.deleteOldFile();
                                        } else if (listener != null) {
                                            listener.recordEnd();
                                        }
                                        isCanceled = false;
                                    }
                                    break;
                                case MotionEvent.ACTION_CANCEL:
                                    // A system cancel ends the take like a cancelled release: in
                                    // this branch the file is deleted and the listener is not
                                    // called.
                                    if (recordState == RECORD_ON) {
                                        recordState = RECORD_OFF;
                                        setText(upString);
                                        if (mRecordDialog.isShowing()) {
                                            mRecordDialog.dismiss();
                                        }
                                        mAudioRecorder.stop();
                                        mRecordThread.interrupt();
                                        voiceValue = 0.0;
                                        mAudioRecorder.deleteOldFile();
                                        isCanceled = false;
                                    }
                            }
                        }

                        @Override
                        public void onDenied(List<String> permission) {
                            // Each permission in Acp.getPermissions() is stored as -1 in
                            // BaseApplication; onStart checks this mark to send the user to
                            // settings instead of asking again.
                            for (String p : Acp.getPermissions()) {
                                BaseApplication.getInstance().setData(p, -1);
                            }
                        }

                        @Override
                        public void onStart(final PermissionRequest request) {
                            // If any permission carries the -1 mark, only the go-to-settings
                            // dialog is shown and the request is not executed; nothing in this
                            // class clears the mark.
                            for (String p : Acp.getPermissions()) {
                                if (BaseApplication.getInstance().getIntData(p) == -1) {
                                    new AlertDialog.Builder(TalikRecordButton.this.getContext())
                                            .setMessage("发送语音功能需要录音权限和文件存储权限，如果您拒绝权限申请，此功能将不能正常使用，您可以去设置中打开对应权限")
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int i) {
                                                    dialog.dismiss();
                                                }
                                            }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int i) {
                                            Acp.startSetting(TalikRecordButton.this.getContext());
                                            dialog.dismiss();
                                        }
                                    }).show();
                                    return;
                                }
                            }
                            // First-time path: the explanation dialog runs the real request on
                            // confirm, or marks every permission -1 on refusal.
                            new AlertDialog.Builder(TalikRecordButton.this.getContext())
                                    .setMessage("发送语音功能需要录制语音并将语音文件存储到本地文件系统，所以需要录音权限和文件存储权限")
                                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int i) {
                                            for (String p : Acp.getPermissions()) {
                                                BaseApplication.getInstance().setData(p, -1);
                                            }
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int i) {
                                            request.onExecute();
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }

                        @Override
                        public void onShowRational(PermissionRequest permission) {
                            // A rationale callback is handled like a denial and marks every
                            // permission -1.
                            for (String p : Acp.getPermissions()) {
                                BaseApplication.getInstance().setData(p, -1);
                            }
                        }
                    });
            // Returned at once, before any permission result, so the event is consumed whether or
            // not recording follows.
            return true;
        }
        return false;
    }

    /**
     * 设置按住按钮的实际显示效果
     *
     * @param str
     */
    public void setBtnPressText(CharSequence str) {
        // Both press texts get the same value, so cancel mode and normal recording then show one
        // label.
        this.pressString_1 = str;
        this.pressString_2 = str;
    }

    public void setBtnUpText(CharSequence str) {
        // Shown after release or cancel; init sets its own literal label instead.
        this.upString = str;
    }
    //获取文件大小
    private static long getFileSize(File f) throws Exception {
        // Takes the length from FileInputStream.available(). A missing file returns 0 with a log
        // line, and an open or read failure is thrown to the caller.
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            size = fis.available();
            fis.close();
        } else {
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

}
