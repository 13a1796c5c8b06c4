package com.app.meiyuan.teaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.bean.AppointmentTimeObject;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.mvp.framework.ui.coach.OrderTeacherSuccessActivity;
import com.app.meiyuan.mvp.framework.ui.personal.TeacherInformationActivity;
import com.app.meiyuan.mvp.framework.ui.plan.PlanMoreLessonActivity;
import com.app.meiyuan.mvp.framework.ui.tutoring.TutoringTeacherDetailActivity;
import com.app.meiyuan.mvp.framework.ui.tutoring.TutoringTeacherListActivity;
import com.app.meiyuan.ui.publish.AppointmentWorkActivity;
import com.app.meiyuan.ui.publish.WebViewFragment;
import com.app.meiyuan.ui.study.AppointmentTimeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Find a tutor on the private-class page, pick a time, send the work and book with a paid hour; the tutor list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorBookingTest {
    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Test
    public void findPickTimeSendWorkBook() throws Exception {
        Host.login(Ui.STUDENT, "123456");
        // Coach tab page 1, the private-class page: its link to the tutor 周老师 (who has paid hours left for this student)
        BasisFrameworkActivity main = Robolectric.buildActivity(BasisFrameworkActivity.class).setup().get();
        Host.settle(1500);
        WebView web = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            WebView w = f instanceof WebViewFragment ? (WebView) f.getView().findViewById(R.id.web_view) : null;
            if (w != null && shadowOf(w).getLastLoadedUrl().endsWith("/mactivity/privateclass")) web = w;
        }
        String page;
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        Matcher link = Pattern.compile("href=\"(meiyuanbang://[^\"]+)\">周老师<").matcher(page);
        assertTrue(link.find());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
        TeacherInformationActivity profile = Ui.next(main, TeacherInformationActivity.class);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.style_only_coach_layout).getVisibility());
        profile.findViewById(R.id.only_go_coach_layout).performClick();
        AppointmentTimeActivity time = Ui.next(profile, AppointmentTimeActivity.class);
        Host.shot(time, "tutor-time");
        assertTrue(time.findViewById(R.id.teacher_icon_iv).getLayoutParams().height > 0); // the tutor's avatar has its own size: a 200 px picture can't squeeze the time slots
        time.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择辅导时间", ShadowToast.getTextOfLatestToast());
        GridView slots = Ui.row(time.findViewById(R.id.xrecyclerview), 1).findViewById(R.id.gridview);
        slots.performItemClick(null, 0, 0);
        time.findViewById(R.id.btn_submit).performClick();
        AppointmentWorkActivity work = Ui.next(time, AppointmentWorkActivity.class);
        work.findViewById(R.id.tv_titlebar_right).performClick();
        assertEquals("必须添加至少一张照片", ShadowToast.getTextOfLatestToast());
        // the picture comes back from the crop page (requestCode 5), as after the gallery
        cropOnePicture(work);
        ((EditText) work.findViewById(R.id.et_publish_content)).setText("头像比例画不准，想请老师看看。");
        Host.shot(work, "tutor-work");
        assertTrue(work.findViewById(R.id.iv_titlebar_user).getHeight() <= 48); // the tutor's avatar is small above the time and the text
        work.findViewById(R.id.tv_titlebar_right).performClick();
        Host.settle(3000);
        OrderTeacherSuccessActivity done = Ui.next(work, OrderTeacherSuccessActivity.class);
        assertTrue(done.getIntent().getStringExtra("orderTime").length() > 0);
        // the same time sent again is refused: it is taken now
        work.findViewById(R.id.tv_titlebar_right).performClick();
        Host.settle(3000);
        assertEquals("该时间已被预约，请重新选择", ShadowToast.getTextOfLatestToast());
        // booked with one of the paid hours: the lesson is in 我的1v1, waiting for class
        PlanMoreLessonActivity mine = Robolectric.buildActivity(PlanMoreLessonActivity.class).setup().get();
        Host.settle(1500);
        View lesson = Ui.row(mine.findViewById(R.id.curriculum_content_rlv), 1);
        assertEquals("周老师", ((TextView) lesson.findViewById(R.id.student_nickname_tv)).getText().toString());
        assertEquals("待上课", ((TextView) lesson.findViewById(R.id.student_describe_tv)).getText().toString());

        // the tutor list (偷师) lays out each tutor's tags in a row
        TutoringTeacherListActivity tutors = Robolectric.buildActivity(TutoringTeacherListActivity.class).setup().get();
        Host.settle(1500);
        Host.shot(tutors, "tutors");
        ViewGroup tags = Ui.row(tutors.findViewById(R.id.tutoring_teacher_list), 2).findViewById(R.id.ll_pingjia); // under the advert
        assertEquals("素描头像", ((TextView) tags.getChildAt(0).findViewById(R.id.tv_tag)).getText().toString());
        assertTrue(tags.getChildAt(1).getLeft() >= tags.getChildAt(0).getRight());
        // the tutor's page keeps 立即预约 on the screen
        Ui.row(tutors.findViewById(R.id.tutoring_teacher_list), 2).performClick();
        assertTrue(Ui.next(tutors, TutoringTeacherDetailActivity.class).findViewById(R.id.btn_yuyue).getHeight() > 0);
    }

    /** Photos picked again, then the crop screen left without confirming: the grid drops the old photo and its delete mark. */
    @Test
    public void cropLeftWithoutConfirmClearsGrid() throws Exception {
        Host.login(Ui.STUDENT, "123456");
        AppointmentTimeObject.DataBean day = new AppointmentTimeObject.DataBean();
        day.day = "2026-12-18";
        AppointmentTimeObject.DataBean.TimesBean slot = new AppointmentTimeObject.DataBean.TimesBean();
        slot.isCheck = true;
        slot.stime = "1766037600";
        slot.etime = "1766041200";
        day.times = new ArrayList<>();
        day.times.add(slot);
        AppointmentWorkActivity work = Robolectric.buildActivity(AppointmentWorkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppointmentWorkActivity.class).putExtra("TimesBean", day)).setup().get();
        ArrayList<String> paths = cropOnePicture(work);
        ViewGroup grid = work.findViewById(R.id.pub_picture_add);
        assertEquals(2, grid.getChildCount());
        // picked again from the gallery; the crop screen is then left with back, so no crop result comes
        onActivityResult().invoke(work, 4, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        for (int i = 0; i < grid.getChildCount(); i++) {
            View delete = grid.getChildAt(i).findViewById(R.id.btn_delete_pic);
            if (delete.getVisibility() == View.VISIBLE) delete.performClick();
        }
        assertEquals(1, grid.getChildCount()); // only the add tile
    }

    /** One 60×80 picture handed back as the crop page does (requestCode 5); returns its path list. */
    static ArrayList<String> cropOnePicture(AppointmentWorkActivity work) throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "work.png");
        try (FileOutputStream o = new FileOutputStream(png)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(png.getAbsolutePath());
        onActivityResult().invoke(work, 5, Activity.RESULT_OK, new Intent().putStringArrayListExtra("caeraList", paths));
        Host.settle(1500);
        return paths;
    }

    static Method onActivityResult() throws NoSuchMethodException {
        Method result = AppointmentWorkActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        return result;
    }
}
