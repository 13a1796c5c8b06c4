package com.app.meiyuan.parte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.ui.coach.OrderTeacherSuccessActivity;
import com.app.meiyuan.mvp.framework.ui.tutoring.TutoringTeacherDetailActivity;
import com.app.meiyuan.mvp.framework.ui.tutoring.TutoringTeacherListActivity;
import com.app.meiyuan.ui.publish.AppointmentWorkActivity;
import com.app.meiyuan.ui.study.AppointmentTimeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

/** Job 40: find a tutor, pick a time, send the work and book. */
@RunWith(RobolectricTestRunner.class)
public class TutorBookingTest {
    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Test
    public void findPickTimeSendWorkBook() throws Exception {
        Host.login(Ui.STUDENT, "123456");
        TutoringTeacherListActivity list = Robolectric.buildActivity(TutoringTeacherListActivity.class).setup().get();
        Host.settle(2000);
        RecyclerView tutors = list.findViewById(R.id.tutoring_teacher_list);
        Ui.row(tutors, 2).performClick();
        TutoringTeacherDetailActivity detail = Ui.next(list, TutoringTeacherDetailActivity.class);
        detail.findViewById(R.id.btn_yuyue).performClick();
        AppointmentTimeActivity time = Ui.next(detail, AppointmentTimeActivity.class);
        time.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择辅导时间", ShadowToast.getTextOfLatestToast());
        GridView slots = Ui.row(time.findViewById(R.id.xrecyclerview), 1).findViewById(R.id.gridview);
        slots.performItemClick(null, 0, 0);
        time.findViewById(R.id.btn_submit).performClick();
        AppointmentWorkActivity work = Ui.next(time, AppointmentWorkActivity.class);
        work.findViewById(R.id.tv_titlebar_right).performClick();
        assertEquals("必须添加至少一张照片", ShadowToast.getTextOfLatestToast());
        // the picture comes back from the crop page (requestCode 5), as after the gallery
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "work.png");
        try (FileOutputStream o = new FileOutputStream(png)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(png.getAbsolutePath());
        Method result = AppointmentWorkActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(work, 5, Activity.RESULT_OK, new Intent().putStringArrayListExtra("caeraList", paths));
        Host.settle(1500);
        ((EditText) work.findViewById(R.id.et_publish_content)).setText("头像比例画不准，想请老师看看。");
        work.findViewById(R.id.tv_titlebar_right).performClick();
        Host.settle(3000);
        OrderTeacherSuccessActivity done = Ui.next(work, OrderTeacherSuccessActivity.class);
        assertTrue(done.getIntent().getStringExtra("orderTime").length() > 0);
    }
}
