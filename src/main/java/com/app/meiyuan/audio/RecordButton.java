/*
 * A tap-toggled voice-recording button that drives a RecordImp recorder, a 100 ms clock and a set
 * of views handed in from outside. With type 1 each take stands alone: its clock restarts from
 * zero and it is discarded if shorter than 5000 ms. With any other type every take's path is kept
 * in files, the clock keeps running across takes, and stopping with more than one take merges them
 * through FileUtils.mergeAllAmrFiles and removes the replaced takes from audioStatus. Clock ticks
 * reach the views through recordHandler, and reaching MAX_RECORD_TIME ends the take from inside
 * the clock. Before the first tap, setAudioRecord, setType, the view setter matching the type and
 * setAudioStatus must have been called, since these members are dereferenced without null checks.
 */
package com.app.meiyuan.audio;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.AudioUploadResult;
import com.app.meiyuan.bean.CorrectElementStatus;
import com.app.meiyuan.bean.Pointcmt;
import com.app.meiyuan.util.FileUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.TimeUtils;
import com.app.meiyuan.widgets.VoiceLineView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Deprecated
public class RecordButton extends AppCompatButton implements View.OnClickListener {

    private static final int RECORD_OFF = 0;//录音处于播停止状态
    public static final int RECORD_ON = 1;//录音处于录音状态

    /**
     * MIN_RECORD_TIME is not read by the methods here; the type 1 minimum is the 5000 ms checked
     * in stop.
     */
    private static final int MIN_RECORD_TIME = 1; // 最短录音时间，单位秒
    /**
     * Static and non-final, so setMaxTime on any instance changes the limit for every
     * RecordButton, including one that is in the middle of a take.
     */
    private static int MAX_RECORD_TIME = 120;   // 最长录音时间，单位秒
    /**
     * Paths of the takes for non-type-1 recording, in recording order, which is also the order in
     * which they are merged.
     */
    private List<String> files = new ArrayList<>();

    private int type = -1;

    private boolean isDown = false;
    private float downY;
    private Context mContext;
    private RecordImp mAudioRecorder;
    private Dialog mRecordDialog;
    private Dialog mRecordTimeDialog;
    private ImageView record_ic;
    private ImageView dialogImg;
    private TextView dialogTextView;
    private TextView recordDialogTime;
    /**
     * Only RECORD_OFF and RECORD_ON are ever assigned. onClick, stop and the clock ticks all
     * branch on this value.
     */
    private int recordState = RECORD_OFF;
    /**
     * Each new take resets both values to -1. Stop then sets statusJB to 0 or statusZP to 1, so a
     * second stop call for the same take returns early.
     */
    private int statusJB = -1;
    private int statusZP = -1;
    private TextView record_time;
    private TextView record_action;
    private TextView recordTimeJubu;
    private TextView recordActionJubu;
    private ImageView menuAudioLeftAnim, menuAudioRightAnim;
    private ImageView menuCorrectAudioLeftAnim, menuCorrectAudioRightAnim;
    private VoiceLineView voicLineRecordLeft;
    private VoiceLineView voicLineRecordRight;
    private VoiceLineView voicLineLeft;
    private VoiceLineView voicLineRight;
    /**
     * Milliseconds counted by the clock, always in steps of 100, so it trails real time by the 500
     * ms start delay.
     */
    private long recodeTime = 0;
    private double voiceValue = 0;
    private String defaultText = "向上滑动可取消录音";
    private CharSequence pressString_1 = "松开 取消";
    private CharSequence pressString_2 = "松开 结束";
    private CharSequence upString = "按住 说话";
    private RecordListener listener;
    private boolean touch_able = true;


    public boolean isTouch_able() {
        return touch_able;
    }

    public void setTouch_able(boolean touch_able) {
        this.touch_able = touch_able;
    }

    /**
     * Returns true when less than time milliseconds have passed since the last accepted call.
     * Rejected calls do not move lastClickTime, so rapid taps cannot keep pushing the window
     * forward.
     */
    public static boolean isFastClick(long time) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < time) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public interface RecordListener {
        void recordEnd();
    }

    public interface RecordMergeListener {
        void recordMergeEnd(File newFile);
    }

    /**
     * Static, so a tap on one RecordButton within 500 ms of an accepted tap on any other instance
     * is ignored too.
     */
    private static long lastClickTime;

    /** A tap starts a take, the next tap ends it. Overall takes are kept in files, which stop merges. */
    @Override
    public void onClick(View view) {
        if (!touch_able || isFastClick(500)) {
            return;
        }
        if (recordState == RECORD_ON) {
            // Stop's argument chooses which view set to hide: 0 for the type 1 views, 1 for the
            // others.
            stop(type == 1 ? 0 : 1);
            return;
        }
        mAudioRecorder.ready();
        mAudioRecorder.start();
        // Only non-type-1 takes are collected for merging. Type 1 keeps just the recorder's
        // current file.
        if (type != 1) {
            files.add(mAudioRecorder.getCurrentAudio().getPath());
        }
        recordState = RECORD_ON;
        statusJB = -1;
        statusZP = -1;
        // showDialog only builds the countdown dialog. recordHandler shows it near the limit and
        // dereferences it without a null check, so it must exist before the clock starts.
        showDialog();
        if (type == 1) {
            recordActionJubu.setText("点击结束");
            recordTimeJubu.setVisibility(VISIBLE);
            voicLineRecordLeft.setVisibility(VISIBLE);
            voicLineRecordRight.setVisibility(VISIBLE);
        } else {
            record_action.setText("点击结束");
            record_time.setVisibility(VISIBLE);
            voicLineLeft.setVisibility(VISIBLE);
            voicLineRight.setVisibility(VISIBLE);
        }
        callRecordTimeThread();
    }

    public RecordButton(Context context) {
        super(context);
        init(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor routes here, so the button always handles its own clicks. An external
     * setOnClickListener would replace the recording behaviour.
     */
    public void init(Context context) {
        mContext = context;
        setOnClickListener(this);
    }

    /**
     * The dialog and its views are built on the first call and reused afterwards. which 1 shows
     * the cancel prompt, which 2 shows the time-limit message, and any other value restores the
     * hint.
     */
    private void showVoiceDialog(int which) {
        if (mRecordDialog == null) {
            mRecordDialog = new Dialog(mContext, R.style.Theme_AppCompat_Dialog);
            mRecordDialog.setContentView(R.layout.dialog_record);
            dialogImg = (ImageView) mRecordDialog.findViewById(R.id.record_dialog_img);
            record_ic = (ImageView) mRecordDialog.findViewById(R.id.record_ic);

            dialogTextView = (TextView) mRecordDialog.findViewById(R.id.record_dialog_txt);
        }

        switch (which) {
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
                // Overwriting defaultText means later default-case calls show the limit message
                // instead of the original hint.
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
    }

    private void showWarnToast(String toastText) {

        LToast.showToast(toastText);
    }

    private void callRecordTimeThread() {

        recordVoice();
    }

    public void setMaxTime(int maxTime) {

        MAX_RECORD_TIME = maxTime;
    }

    public int getMaxTime() {

        return MAX_RECORD_TIME;
    }

    /**
     * The dialog is created once and reused for every take. Building it does not show it.
     */
    private void showDialog() {
        if (mRecordTimeDialog == null) {
            mRecordTimeDialog = new Dialog(mContext, R.style.Theme_AppCompat_Dialog);
            mRecordTimeDialog.setContentView(R.layout.dialog_record_time);
            recordDialogTime = (TextView) mRecordTimeDialog.findViewById(R.id.record_dialog_time);
            mRecordTimeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The time dialog does not take focus from the window behind it.
            mRecordTimeDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // A touch outside dismisses it, but the next tick near the limit shows it again while
            // recording is still on.
            mRecordTimeDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * subscriptionRecord keeps its reference after unsubscribing, so calling this again only
     * repeats the unsubscribe.
     */
    private void closeRecord() {
        if (subscriptionRecord != null) {
            subscriptionRecord.unsubscribe();
        }
    }

    /**
     * subscriptionRecord runs the recording clock, and subscriptionPlay runs the listening
     * countdown.
     */
    Subscription subscriptionRecord,subscriptionPlay;

    public int getRecordState() {
        return recordState;
    }

    private void recordVoice() {
        // Other types keep the running total, so both the limit and the displayed time cover all
        // takes combined until resetRecodeTime is called.
        if (type == 1) {
            recodeTime = 0;
        }
        // The first tick comes after 500 ms, then one every 100 ms, and each tick adds 100 to
        // recodeTime. The clock therefore trails real time by the initial delay. Ticks are
        // delivered on the main thread, buffered so that none is lost while it is busy, and view
        // updates go through recordHandler.
        subscriptionRecord = Observable.interval(500, 100, TimeUnit.MILLISECONDS).onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // onCompleted is empty, so an error ends the clock with no further action.
                onCompleted();
            }

            @Override
            public void onNext(Long tick) {
                if (recordState == RECORD_ON) {
                    // Compared in milliseconds. With the limit at 120, recodeTime must reach
                    // 120000, which takes 1200 ticks, about 120.5 s after the tap.
                    if (recodeTime >= MAX_RECORD_TIME*1000) {
                        mAudioRecorder.stop();
                        recordHandler.sendEmptyMessage(2);
                        if (mRecordTimeDialog != null && mRecordTimeDialog.isShowing()) {
                            mRecordTimeDialog.dismiss();
                        }
                        if (type != 1) {
                            // Takes are merged only when more than one exists. A single take is
                            // reported as-is.
                            if (files.size() > 1) {
                                FileUtils.mergeAllAmrFiles(files, new RecordMergeListener() {
                                    @Override
                                    public void recordMergeEnd(File newFile) {
                                        // Repointing the recorder, purging status entries,
                                        // deleting the old files and then adding the merged path
                                        // must happen in this order, so the merged file is never
                                        // among those purged or deleted.
                                        mAudioRecorder.setCurrentAudioPath(newFile.getPath());
                                        upDateAudioStatus(files);
                                        FileUtils.deleteListRecord(files);
                                        files.add(newFile.getPath());
                                        if (listener != null)
                                            listener.recordEnd();
                                    }
                                });
                            } else {
                                if (listener != null)
                                    listener.recordEnd();
                            }
                        }else {
                            if (listener != null)
                                listener.recordEnd();
                        }
                        // Unlike stop, this path leaves statusJB and statusZP unchanged and does
                        // not apply the 5000 ms minimum for type 1.
                        recordState = RECORD_OFF;
                        isDown = false;
                        closeRecord();


                    } else {
                        recodeTime += 100;
                        recordHandler.sendEmptyMessage(1);
                    }
                } else {
                    // Ticks that arrive after recording has ended only hide the countdown dialog.
                    if (mRecordTimeDialog != null && mRecordTimeDialog.isShowing()) {
                        mRecordTimeDialog.dismiss();
                    }
                }
            }
        });
    }

    public void setAudioRecord(RecordImp audioRecorder) {
        mAudioRecorder = audioRecorder;
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * The parameter shadows the type field. It selects which views to hide, while this.type, read
     * further down, chooses the minimum-length rule or the merge rule.
     */
    public void stop(int type) {
        if (type == 0) {
            if (recordState == RECORD_OFF)
                return;
            if (statusJB == 0) {
                return;
            }
            statusJB = 0;
            voicLineRecordLeft.setVisibility(GONE);
            voicLineRecordRight.setVisibility(GONE);
        }
        if (type == 1) {
            // The time text is refreshed before the state check, so even a stop call while already
            // off updates record_time. This requires setRecordView to have been called.
            recoverRecodeTime();
            if (recordState == RECORD_OFF)
                return;
            if (statusZP == 1) {
                return;
            }
            statusZP = 1;
            menuCorrectAudioLeftAnim.setVisibility(GONE);
            menuCorrectAudioRightAnim.setVisibility(GONE);
            voicLineLeft.setVisibility(GONE);
            voicLineRight.setVisibility(GONE);
        }
        // This is reached only on the first effective stop of a take, or directly when the
        // argument is neither 0 nor 1.
        isDown = false;
        if (mAudioRecorder != null) {
            mAudioRecorder.stop();
        }
        voiceValue = 0.0;
        recordState = RECORD_OFF;
        closeRecord();

        if (this.type == 1) {
            // Measured with the clock, which trails real time. A tap about 5.4 s after starting
            // gives 50 ticks, or 5000 ms, and is kept. About 5.3 s gives 4900 ms, and the file is
            // deleted.
            if (recodeTime < 5000) {
                showWarnToast("每1条分评不能短于5秒");
                mAudioRecorder.deleteOldFile();
                recordActionJubu.setText("点击录音");
                recordTimeJubu.setVisibility(INVISIBLE);
                setBackground(R.drawable.record_default_icon);
            } else {
                if (listener != null)
                    listener.recordEnd();
            }
        } else {
            if (mRecordTimeDialog != null && mRecordTimeDialog.isShowing()) {
                mRecordTimeDialog.dismiss();
            }
            // This is the same merge sequence as the limit path in recordVoice. The dialog is
            // dismissed first because no further ticks will arrive to hide it.
            if (files.size() > 1) {
                FileUtils.mergeAllAmrFiles(files, new RecordMergeListener() {
                    @Override
                    public void recordMergeEnd(File newFile) {
                        mAudioRecorder.setCurrentAudioPath(newFile.getPath());
                        upDateAudioStatus(files);
                        FileUtils.deleteListRecord(files);
                        files.add(newFile.getPath());
                        if (listener != null)
                            listener.recordEnd();
                    }
                });
            } else {
                if (listener != null)
                    listener.recordEnd();
            }
        }
    }

    /**
     * Maps an amplitude to one of seven volume levels. For example 1500 gives 35, and 5000 or more
     * gives 95.
     */
    private int setVoiceDB(double db) {
        int volume = 95;
        if (db < 600.0) {
            volume = 10;
        } else if (db > 600.0 && db < 1000.0) {
            volume = 20;
        } else if (db > 1000.0 && db < 2000.0) {
            volume = 35;
        } else if (db > 2000.0 && db < 3000.0) {
            volume = 55;
        } else if (db > 3000.0 && db < 4000.0) {
            volume = 75;
        } else if (db > 4000.0 && db < 5000.0) {
            volume = 85;
        }
        return volume;
    }

    @SuppressLint("HandlerLeak")
    private Handler recordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (type == 1) {
                        recordTimeJubu.setText(TimeUtils.getTime((int) recodeTime/1000));
                        // Converts amplitude to decibels relative to 100. For example 1000 gives
                        // 20, and any amplitude below 100 gives a negative value.
                        double db = 20 * Math.log10(mAudioRecorder.getAmplitude() / 100.0);
                        if (recordState == RECORD_ON) {
                            voicLineRecordLeft.setVolume((int) db);
                            voicLineRecordRight.setVolume((int) db);
                        }
                    } else {
                        record_time.setText(TimeUtils.getTime((int) recodeTime/1000));
                        // From ten seconds before MAX_RECORD_TIME on, a countdown to the limit is
                        // shown. For example, with the limit at 120, 115 s displays 5.
                        if (recodeTime/1000>=MAX_RECORD_TIME-10){
                            if (recordState == RECORD_ON) {
                                if (!mRecordTimeDialog.isShowing()) {
                                    mRecordTimeDialog.show();
                                }
                            }else {
                                if (mRecordTimeDialog.isShowing()) {
                                    mRecordTimeDialog.dismiss();
                                }
                            }

                            // Uses integer seconds. With recodeTime at 117900 and a limit of 120,
                            // 117 seconds have passed and 3 is shown.
                            int time = (int) (MAX_RECORD_TIME-recodeTime/1000);
                            recordDialogTime.setText(time+"");
                        }
                        double db = 20 * Math.log10(mAudioRecorder.getAmplitude() / 100.0);
                        if (recordState == RECORD_ON) {
                            voicLineRight.setVolume((int) db);
                            voicLineLeft.setVolume((int) db);
                        }
                    }
                    break;
                // Sent only when the clock hits the limit. It switches the action label to the
                // listening prompt and hides the animations.
                case 2:
                    if (type == 1) {
                        recordActionJubu.setText("点击试听");
                        voicLineRecordLeft.setVisibility(GONE);
                        voicLineRecordRight.setVisibility(GONE);
                    } else {
                        record_action.setText("点击试听");
                        menuCorrectAudioLeftAnim.setVisibility(GONE);
                        menuCorrectAudioRightAnim.setVisibility(GONE);
                    }
                    break;
            }

        }
    };

    /**
     * These are the views for non-type-1 recording. They must be set before tapping, stopping or
     * listeningTestCountDown, which use them unchecked.
     */
    public void setRecordView(TextView textView, TextView txt, ImageView leftImg, ImageView rightImg, VoiceLineView leftLine, VoiceLineView rightLine) {
        record_time = textView;
        record_action = txt;
        menuCorrectAudioLeftAnim = leftImg;
        menuCorrectAudioRightAnim = rightImg;
        voicLineLeft = leftLine;
        voicLineRight = rightLine;
    }

    /**
     * These are the type 1 counterparts. menuAudioLeftAnim and menuAudioRightAnim are stored but
     * never shown or hidden by this class.
     */
    public void setRecordJubuView(TextView textView, TextView txt, ImageView leftImg, ImageView rightImg, VoiceLineView leftLine, VoiceLineView rightLine) {
        recordTimeJubu = textView;
        recordActionJubu = txt;
        menuAudioLeftAnim = leftImg;
        menuAudioRightAnim = rightImg;
        voicLineRecordLeft = leftLine;
        voicLineRecordRight = rightLine;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Clears the accumulated total used by non-type-1 recording. It does not clear files or the
     * displayed time.
     */
    public void resetRecodeTime() {
        recodeTime = 0;
    }

    public void recoverRecodeTime() {
        record_time.setText(TimeUtils.getTime((int) recodeTime/1000));
    }

    private CorrectElementStatus.AudioStatus audioStatus;

    public void setAudioStatus(CorrectElementStatus.AudioStatus audioStatus) {
        this.audioStatus = audioStatus;
    }

    /**
     * Drops every collected take from audioStatus and deletes their files. recodeTime is left
     * unchanged.
     */
    public void resetRecodeAudio() {
        upDateAudioStatus(files);
        FileUtils.deleteListRecord(files);
        voicLineLeft.setVisibility(GONE);
        voicLineRight.setVisibility(GONE);
    }


    private long countDownTime;
    public boolean isAudioListeningTest = false;

    /**
     * The countdown starts from the recorded length. With recodeTime at 12300 it shows 12 down to
     * 0 over 13 ticks, then stops once the value drops below zero.
     */
    public void listeningTestCountDown(boolean isStart) {
        countDownTime = recodeTime;
        voicLineLeft.setVisibility(GONE);
        voicLineRight.setVisibility(GONE);
        if (isStart) {
            isAudioListeningTest = true;
            playVoice();
        } else {
            isAudioListeningTest = false;
            closePlay();
        }

    }


    /**
     * Any earlier countdown is cancelled first, so only one ticker updates record_time at a time.
     * The first tick fires immediately.
     */
    private void playVoice() {
        closePlay();
        subscriptionPlay = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                onCompleted();
            }

            @Override
            public void onNext(Long tick) {
                // Dividing by 1000 with integer arithmetic drops the leftover milliseconds, so 300
                // still shows as 0 before the countdown ends.
                if (countDownTime>=0) {
                    record_time.setText(TimeUtils.getTime((int) countDownTime / 1000));
                    countDownTime -= 1000;
                }else {
                    isAudioListeningTest = false;
                    closePlay();
                }
            }
        });
    }

    private void closePlay() {
        if (subscriptionPlay!= null) {
            subscriptionPlay.unsubscribe();
        }
    }

    /**
     * For every given path, removes each matching entry from both audioStatus.audios and
     * audioStatus.audioResults. audioStatus must have been set. The cost grows with the number of
     * paths times the number of entries.
     */
    public void upDateAudioStatus(List<String> files) {
        for (int i = 0; i < files.size(); i++) {
            // fresh iterators per path, so every file in the list is matched
            Iterator<Pointcmt> iter = this.audioStatus.audios.iterator();
            Iterator<Map.Entry<Pointcmt, AudioUploadResult>> iterator = this.audioStatus.audioResults.entrySet().iterator();
            while (iter.hasNext()) {
                Pointcmt item = iter.next();
                if (item.data.audioFile.getPath().equals(files.get(i))) {
                    iter.remove();
                }
            }
            while (iterator.hasNext()) {
                Map.Entry<Pointcmt, AudioUploadResult> item = iterator.next();
                if (item.getKey().data.audioFile.getPath().equals(files.get(i))) {
                    iterator.remove();
                }
            }
        }
    }

     /**
      * A private overload taking a drawable resource id. It is used to restore the default look
      * after a type 1 take that is too short.
      */
     private void setBackground(int drawableId) {
            setBackgroundResource(drawableId);

    }
}
