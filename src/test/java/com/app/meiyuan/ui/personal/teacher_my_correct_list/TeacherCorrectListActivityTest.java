package com.app.meiyuan.ui.personal.teacher_my_correct_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.app.meiyuan.bean.CommenUsePhotoObject;
import com.app.meiyuan.bean.ImageInfo;
import com.app.meiyuan.bean.ImageItem;
import com.app.meiyuan.mvp.widgets.graffiti.DrawStateListener;
import com.app.meiyuan.mvp.widgets.graffiti.SuperDrawView;
import com.app.meiyuan.ui.personal.student_my_correct_list.StudentCorrectDetailActivity;
import com.app.meiyuan.widgets.ScoreView;
import android.media.MediaRecorder;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.ui.correct.CorrectingMvpActivity;
import com.app.meiyuan.ui.choosecourse.ChooseCourseActivity;
import com.app.meiyuan.ui.correct.CorrectionHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The teacher's queue → a work → the correcting screen (an empty correction is refused) → the work rejected. */
@RunWith(RobolectricTestRunner.class)
public class TeacherCorrectListActivityTest {
    /**
     * Also: the students' ratings tab; the next work's correcting screen → the student's history; that work transferred;
     * a corrected work's "已批改了N次" → the corrections of its picture.
     */
    @Test
    public void queueRatingsRejectAndTransfer() {
        Host.login("13900000002", "123456");
        TeacherCorrectListActivity a = Robolectric.buildActivity(TeacherCorrectListActivity.class).setup().get();
        Host.settle(3000);
        RecyclerView ratings = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof CorrectTeacherPingjiaListFragment) ratings = f.getView().findViewById(R.id.topics_pull_list_view);
        assertEquals("1次评价", ((TextView) CorrectionHelpers.row(ratings, 1).findViewById(R.id.pingjia_num)).getText().toString());
        assertEquals("讲得很透彻，谢谢老师", ((TextView) CorrectionHelpers.row(ratings, 2).findViewById(R.id.tv_pingjia_content)).getText().toString());

        RecyclerView queue = a.findViewById(R.id.topics_pull_list_view);
        CorrectionHelpers.row(queue, 2).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals("7006", open.getStringExtra("correctid"));
        TeacherCorrectDetailActivity d = Robolectric.buildActivity(TeacherCorrectDetailActivity.class, open).setup().get();
        Host.settle(3000);
        int[] pic = new int[2], button = new int[2];
        d.findViewById(R.id.iv_pic).getLocationInWindow(pic);
        d.findViewById(R.id.btn_correct).getLocationInWindow(button);
        assertTrue(pic[1] >= button[1] + d.findViewById(R.id.btn_correct).getHeight()); // the work's picture does not cover 批改图片
        CorrectingMvpActivity c = correcting(d);
        assertTrue(c.findViewById(R.id.correct_submit_imv).getGlobalVisibleRect(new Rect())); // 提交 is on the screen
        assertTrue(((TextView) c.findViewById(R.id.correct_history_tv)).getText().toString().endsWith("我0"));
        c.findViewById(R.id.correct_submit_imv).performClick();
        ViewGroup hint = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("请添加局部分评", ((TextView) ((ViewGroup) hint.getChildAt(0)).getChildAt(0)).getText().toString());
        refuse(d, R.id.ll_return);
        assertEquals("拒批成功", ShadowToast.getTextOfLatestToast());
        Host.settle(2000);

        CorrectionHelpers.row(queue, 2).performClick(); // 7008, by a student with two corrected works, one of them mine
        d = Robolectric.buildActivity(TeacherCorrectDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        Host.settle(3000);
        c = correcting(d);
        c.findViewById(R.id.correct_history_tv).performClick();
        CorrectHistoryActivity2 h = Robolectric.buildActivity(CorrectHistoryActivity2.class, shadowOf(c).getNextStartedActivity()).setup().get();
        Host.settle(3000);
        PagerAdapter history = ((ViewPager) h.findViewById(R.id.correct_viewpager)).getAdapter();
        assertEquals("全部  (2)", history.getPageTitle(0).toString());
        assertEquals("我批改的  (1)", history.getPageTitle(1).toString());
        refuse(d, R.id.ll_move);
        assertEquals("转作品成功", ShadowToast.getTextOfLatestToast());
        Host.settle(2000);
        assertEquals(3, queue.getAdapter().getItemCount()); // only the list's own rows are left

        // a work that is gone shows no detail: 分享 has nothing to share and does nothing
        d = Robolectric.buildActivity(TeacherCorrectDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), TeacherCorrectDetailActivity.class).putExtra("correctid", "7999")).setup().get();
        Host.settle(2000);
        d.findViewById(R.id.iv_share).performClick();
        assertNull(shadowOf(d).getNextStartedActivity());

        Intent done = new Intent(RuntimeEnvironment.getApplication(), TeacherCorrectDetailActivity.class).putExtra("correctid", "7002");
        d = Robolectric.buildActivity(TeacherCorrectDetailActivity.class, done).setup().get();
        Host.settle(3000);
        TextView times = d.findViewById(R.id.corrected_num);
        assertEquals("已批改了1次", times.getText().toString());
        times.performClick();
        CorrectHistoryActivity same = Robolectric.buildActivity(CorrectHistoryActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        Host.settle(3000);
        assertEquals(3, ((RecyclerView) same.findViewById(R.id.lv_correct_work)).getAdapter().getItemCount()); // the one correction of this picture
    }

    /** A pen colour picked on the correcting screen's drawing view is the colour its next stroke is drawn and saved in. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void penColourDrawsStroke() {
        SuperDrawView v = new SuperDrawView(RuntimeEnvironment.getApplication());
        v.layout(0, 0, 100, 100);
        v.setBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        final Bitmap[] saved = new Bitmap[1];
        v.setDrawStateListener(new DrawStateListener() {
            public void onReady() {
            }

            public void onSaved(Bitmap bitmap) {
                saved[0] = bitmap;
            }

            public void onError(int errorCode, String msg) {
            }

            public void undo(int count) {
            }

            public void forward(int count) {
            }
        });
        v.start();
        v.closeTouch(false); // as the pen button opens it for drawing
        v.setColor(Color.BLUE);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 80, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 60, 80, 0));
        v.save();
        assertEquals(Color.BLUE, saved[0].getPixel(20, 20));
    }

    private static CorrectingMvpActivity correcting(TeacherCorrectDetailActivity d) {
        d.findViewById(R.id.btn_correct).performClick();
        CorrectingMvpActivity c = Robolectric.buildActivity(CorrectingMvpActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        Host.settle(3000);
        return c;
    }

    /** The detail's "拒批" menu → reject or transfer → the first reason, confirmed. */
    private static void refuse(TeacherCorrectDetailActivity d, int choice) {
        d.findViewById(R.id.btn_reject).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        Host.settle(2000);
        Dialog reasons = ShadowDialog.getLatestDialog();
        CorrectionHelpers.row((RecyclerView) reasons.findViewById(R.id.lv_dialog), 0).performClick();
        reasons.findViewById(R.id.dialog_confirm_tv).performClick();
        Host.settle(2000);
    }

    /**
     * A correction in full: voice notes tapped on the record buttons (a part note under 5 s is refused; the overall one is
     * recorded in two takes), red pen, each grade dragged on the level card and the total raised by one, samples →
     * two recommended lessons picked in the course chooser → published; the student sees the overall voice, the score,
     * the samples and the lessons.
     */
    @Test
    @Config(shadows = DeviceRecorder.class)
    public void correctAndPublish() throws Exception {
        Host.login("13900000001", "123456");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeacherCorrectDetailActivity.class).putExtra("correctid", "7007");
        TeacherCorrectDetailActivity d = Robolectric.buildActivity(TeacherCorrectDetailActivity.class, open).setup().get();
        Host.settle(3000);
        CorrectingMvpActivity c = correcting(d);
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
        Host.settle(300); // the grade panel, shown by the tab, is laid out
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

        c.findViewById(R.id.correct_radio_lesson).performClick();
        c.findViewById(R.id.correct_course_select_button).performClick();
        Intent pick = shadowOf(c).getNextStartedActivity();
        ChooseCourseActivity cc = Robolectric.buildActivity(ChooseCourseActivity.class, pick).setup().get();
        Host.settle(2000);
        List<Fragment> tabs = cc.getSupportFragmentManager().getFragments();
        View free = tabs.get(tabs.size() - 1).getView(); // the free tab; 素描·静物 has no lessons: 色彩·静物 is chosen
        free.findViewById(R.id.rl_video_change).performClick();
        View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView main = types.findViewById(R.id.lv_parent), sub = types.findViewById(R.id.lv_child);
        main.getAdapter().getView(2, null, main).findViewById(R.id.v_group).performClick();
        sub.getAdapter().getView(0, null, sub).findViewById(R.id.v_group).performClick();
        Host.settle(2000);
        for (int i = 1; i <= 2; i++) CorrectionHelpers.row((RecyclerView) free.findViewById(R.id.grid_view), i).findViewById(R.id.check_course).performClick();
        cc.findViewById(R.id.tv_exphoto_ok).performClick();
        shadowOf(c).receiveResult(pick, shadowOf(cc).getResultCode(), shadowOf(cc).getResultIntent());
        assertEquals("大咖说：艺考路上的取舍", ((TextView) c.findViewById(R.id.video_title_right)).getText().toString());

        Host.settle(300);
        c.findViewById(R.id.correct_submit_imv).performClick();
        ViewGroup ask = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("确认发布？", ((TextView) ask.getChildAt(0)).getText().toString());
        ((ViewGroup) ask.getChildAt(2)).getChildAt(1).performClick();
        Host.settle(5000);
        assertTrue(c.isFinishing());

        Host.login("13800000031", "123456");
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), StudentCorrectDetailActivity.class).putExtra("correctid", "7007");
        StudentCorrectDetailActivity s = Robolectric.buildActivity(StudentCorrectDetailActivity.class, detail).setup().get();
        Host.settle(3000);
        assertEquals("45″", ((TextView) ((View) s.findViewById(R.id.audio_main).getParent()).findViewById(R.id.audio_time)).getText().toString());
        assertEquals("72", ((TextView) s.findViewById(R.id.scoreView)).getText().toString());
        assertEquals(2, ((GridView) s.findViewById(R.id.fanlitu_gride)).getAdapter().getCount()); // the two library pictures
        GridView lessons = s.findViewById(R.id.video_gridview); // the two recommended lessons
        assertEquals(2, lessons.getAdapter().getCount());
        assertEquals("一招画好玻璃质感", ((TextView) lessons.getAdapter().getView(0, null, lessons).findViewById(R.id.video_title)).getText().toString());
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
