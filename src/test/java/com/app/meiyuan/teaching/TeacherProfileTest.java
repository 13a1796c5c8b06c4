package com.app.meiyuan.teaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.ui.personal.CommentActivity;
import com.app.meiyuan.mvp.framework.ui.personal.GreatCoachActivity;
import com.app.meiyuan.mvp.framework.ui.personal.TeacherInformationActivity;
import com.app.meiyuan.mvp.framework.ui.personal.TeacherLessonActivity;
import com.app.meiyuan.ui.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A teacher's profile, the works they corrected and their courses. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeacherProfileTest {
    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Test
    public void profileWorksAndCourses() throws Exception {
        Host.login(Ui.STUDENT, "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherInformationActivity.class)
                .putExtra("teacherUid", "2001").putExtra("teacherName", "陈老师");
        TeacherInformationActivity profile = Robolectric.buildActivity(TeacherInformationActivity.class, intent).setup().get();
        Host.settle(2000);
        Host.shot(profile, "teacher-profile");
        assertEquals("陈老师", ((TextView) profile.findViewById(R.id.teacher_name_tv)).getText().toString());
        assertTrue(profile.findViewById(R.id.intro_tv).isShown() && profile.findViewById(R.id.intro_tv).getWidth() > 0);
        assertTrue(profile.findViewById(R.id.go_correct_layout).isShown() && !profile.findViewById(R.id.style_only_correct_layout).isShown());
        profile.findViewById(R.id.teach_type_layout).performClick();
        GreatCoachActivity works = Ui.next(profile, GreatCoachActivity.class);
        assertTrue(((RecyclerView) works.findViewById(R.id.lv_correct_work)).getAdapter().getItemCount() > 2);
        Host.settle(100);
        profile.findViewById(R.id.lesson_layout).performClick();
        TeacherLessonActivity lessons = Ui.next(profile, TeacherLessonActivity.class);
        Host.shot(lessons, "teacher-lessons");
        assertTrue(((RecyclerView) lessons.findViewById(R.id.grid_view)).getAdapter().getItemCount() > 2);

        // a teacher whose corrections were rated lists the ratings, each with the student's avatar at avatar size (it came at 200 px)
        TeacherInformationActivity rated = Robolectric.buildActivity(TeacherInformationActivity.class, new Intent().putExtra("teacherUid", "2002")).setup().get();
        Host.settle(2000);
        View reviewer = rated.findViewById(R.id.iv_icon);
        reviewer.requestRectangleOnScreen(new Rect(0, 0, reviewer.getWidth(), 300));
        Host.settle(200);
        Host.shot(rated, "teacher-ratings");
        assertTrue(reviewer.getHeight() <= 48 * rated.getResources().getDisplayMetrics().density);
    }

    @Test
    public void ratingsOpenOnEitherTab() throws Exception {
        Host.login(Ui.STUDENT, "123456");
        TeacherInformationActivity rated = Robolectric.buildActivity(TeacherInformationActivity.class, new Intent().putExtra("teacherUid", "2002")).setup().get();
        Host.settle(2000);
        rated.findViewById(R.id.correct_comment_more).performClick();
        CommentActivity ratings = Ui.next(rated, CommentActivity.class);
        ratings.findViewById(R.id.layout2).performClick(); // 1对1评价 shows its own page, not the correction ratings
        Host.settle(500);
        assertEquals(1, ((ViewPager) ratings.findViewById(R.id.comment_view_pager)).getCurrentItem());
    }

    @Test
    public void guestMessageGoesToLogin() throws Exception {
        Host.server(); // a fresh start: logged out
        // logged out, 私信 opens the login screen (the talk screen threw NullPointerException for a guest)
        TeacherInformationActivity profile = Robolectric.buildActivity(TeacherInformationActivity.class, new Intent().putExtra("teacherUid", "2001")).setup().get();
        Host.settle(2000);
        profile.findViewById(R.id.go_message_tv).performClick();
        Host.shot(Ui.next(profile, LoginActivity.class), "guest-message-login");
    }
}
