package com.app.meiyuan.ui.personal.teacher_my_correct_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.app.meiyuan.bean.CommenUsePhotoObject;
import com.app.meiyuan.bean.ImageInfo;
import com.app.meiyuan.bean.ImageItem;
import com.app.meiyuan.ui.personal.student_my_correct_list.StudentCorrectDetailActivity;
import com.app.meiyuan.widgets.ScoreView;
import android.media.MediaRecorder;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import java.util.ArrayList;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.ui.correct.CorrectingMvpActivity;
import com.app.meiyuan.ui.correct.PartC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 18: the teacher's queue → a work → the correcting screen (an empty correction is refused) → the work rejected. */
@RunWith(RobolectricTestRunner.class)
public class TeacherCorrectListActivityTest {
    @Test
    public void queueCorrectingAndReject() {
        Host.login("13900000002", "123456");
        TeacherCorrectListActivity a = Robolectric.buildActivity(TeacherCorrectListActivity.class).setup().get();
        Host.settle(3000);
        RecyclerView queue = a.findViewById(R.id.topics_pull_list_view);
        PartC.row(queue, 2).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals("7006", open.getStringExtra("correctid"));
        TeacherCorrectDetailActivity d = Robolectric.buildActivity(TeacherCorrectDetailActivity.class, open).setup().get();
        Host.settle(3000);

        d.findViewById(R.id.btn_correct).performClick();
        Intent correcting = shadowOf(d).getNextStartedActivity();
        CorrectingMvpActivity c = Robolectric.buildActivity(CorrectingMvpActivity.class, correcting).setup().get();
        Host.settle(3000);
        assertTrue(((TextView) c.findViewById(R.id.correct_history_tv)).getText().toString().endsWith("我0"));
        c.findViewById(R.id.correct_submit_imv).performClick();
        ViewGroup hint = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("请添加局部分评", ((TextView) ((ViewGroup) hint.getChildAt(0)).getChildAt(0)).getText().toString());

        d.findViewById(R.id.btn_reject).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_return).performClick();
        Host.settle(2000);
        Dialog reasons = ShadowDialog.getLatestDialog();
        PartC.row((RecyclerView) reasons.findViewById(R.id.lv_dialog), 0).performClick();
        reasons.findViewById(R.id.dialog_confirm_tv).performClick();
        Host.settle(2000);
        assertEquals("拒批成功", ShadowToast.getTextOfLatestToast());
        Host.settle(2000);
        assertEquals(3, queue.getAdapter().getItemCount()); // only the list's own rows are left
    }

    /**
     * Job 18 in full: voice notes tapped on the record buttons (a part note under 5 s is refused; the overall one is
     * recorded in two takes), red pen, each grade dragged on the level card and the total raised by one, samples →
     * published; the student sees the overall voice and the score.
     */
    @Test
    @Config(shadows = DeviceRecorder.class)
    public void correctAndPublish() throws Exception {
        Host.login("13900000001", "123456");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeacherCorrectDetailActivity.class).putExtra("correctid", "7007");
        TeacherCorrectDetailActivity d = Robolectric.buildActivity(TeacherCorrectDetailActivity.class, open).setup().get();
        Host.settle(3000);
        d.findViewById(R.id.btn_correct).performClick();
        CorrectingMvpActivity c = Robolectric.buildActivity(CorrectingMvpActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        Host.settle(3000);
        TestScheduler clock = new TestScheduler(); // the record buttons' clock ticks on the computation scheduler
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        try {
            View part = c.findViewById(R.id.correct_record_action_part_btn);
            record(clock, part, 2, 2);
            assertEquals("每1条分评不能短于5秒", ShadowToast.getTextOfLatestToast());
            record(clock, part, 6, 6);
            assertEquals(1, ((ViewGroup) c.findViewById(R.id.correct_audio_tag_layout)).getChildCount()); // one note on the picture
            View overall = c.findViewById(R.id.correct_record_action_overall_btn);
            record(clock, overall, 20, 20);
            record(clock, overall, 25, 45); // "继续录音": the takes are joined into one 45 s voice
            assertEquals("00:44", ((TextView) c.findViewById(R.id.correct_record_time_overall)).getText().toString()); // the clock starts 0.5 s into each take
        } finally {
            RxJavaHooks.setOnComputationScheduler(null);
        }

        c.findViewById(R.id.correct_menu_draw_pen_imb).performClick();
        View canvas = c.findViewById(R.id.correct_canvas_sdv);
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 80, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 60, 80, 0));

        c.findViewById(R.id.correct_radio_grade).performClick();
        Host.shot(c, "grade"); // the screen is drawn before it is touched: the level card lays out its bands when drawn
        View levels = c.findViewById(R.id.correct_grade_touch_view);
        for (int y : new int[]{60, 70, 80, 90}) { // a drag sets the grade of the current item, lifting moves to the next
            t = SystemClock.uptimeMillis();
            levels.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 150, 0));
            levels.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, y, 0));
            levels.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 150, y, 0));
            Host.settle(1500);
        }
        ScoreView total = c.findViewById(R.id.correct_grade_overall_sv);
        assertEquals("71", total.getText()); // the server's weighted total of 75, 73, 69, 67
        c.findViewById(R.id.iv_jiafen).performClick();

        ViewGroup examples = c.findViewById(R.id.menu_control_example_view);
        examples.getChildAt(1).findViewById(R.id.item_select_view).performClick();
        ArrayList<CommenUsePhotoObject.Content> picked = new ArrayList<>();
        for (String rid : new String[]{"9901", "9902"}) {
            CommenUsePhotoObject.Content p = new CommenUsePhotoObject.Content();
            p.rid = rid;
            p.img = new ImageItem();
            p.img.l = new ImageInfo();
            p.img.l.url = Host.server().url() + "/img/material" + rid + "_600x800.png";
            picked.add(p);
        }
        shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("ex_pic", picked));

        Host.settle(300);
        c.findViewById(R.id.correct_submit_imv).performClick();
        ViewGroup ask = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("“课程”尚未未添加，确定发布？", ((TextView) ask.getChildAt(0)).getText().toString());
        ((ViewGroup) ask.getChildAt(2)).getChildAt(1).performClick();
        Host.settle(5000);
        assertTrue(c.isFinishing());

        Host.login("13800000031", "123456");
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), StudentCorrectDetailActivity.class).putExtra("correctid", "7007");
        StudentCorrectDetailActivity s = Robolectric.buildActivity(StudentCorrectDetailActivity.class, detail).setup().get();
        Host.settle(3000);
        assertEquals("45″", ((TextView) ((View) s.findViewById(R.id.audio_main).getParent()).findViewById(R.id.audio_time)).getText().toString());
        assertEquals("72", ((TextView) s.findViewById(R.id.scoreView)).getText().toString());
    }

    /** A take: a tap, the clock run on, a tap to stop; the file then plays back as long as the given length. */
    private static void record(TestScheduler clock, View button, int seconds, int playsSeconds) {
        button.performClick();
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(playsSeconds * 1000, 0));
        Host.settle(500); // taps closer than 500 ms are ignored
        button.performClick();
        Host.settle(500);
    }

    /** The device's recorder leaves an AMR file at its output path (Robolectric's writes none). */
    @Implements(MediaRecorder.class)
    public static class DeviceRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            super.start();
            try {
                Files.write(Paths.get(getOutputPath()), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 0, 0});
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
