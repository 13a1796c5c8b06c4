package com.app.meiyuan.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.bean.OneDayPlanBean;
import com.app.meiyuan.bean.WorksDetailObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.mvp.framework.basis.FrameworkPlanFragment;
import com.app.meiyuan.mvp.framework.ui.plan.OneDayPlanActivity;
import com.app.meiyuan.mvp.framework.ui.plan.PlanItemBigClassFragment;
import com.app.meiyuan.mvp.framework.ui.plan.PlanItemCorrectFragment;
import com.app.meiyuan.mvp.framework.ui.plan.PlanItemFaceFragment;
import com.app.meiyuan.mvp.framework.ui.plan.PlanItemLessonFragment;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.ui.pay.Money;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.List;

/** The Plan tab and its calendar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlanTest {
    @Test
    @SuppressWarnings("unchecked")
    public void lessonAddedShowsOnItsDay() throws Exception {
        Host.login("13800000006", "123456");
        // what LessonDetailsActivity's "add to plan" sends
        HttpManager.getInstance().apiService.addLessonToPlan("303").toBlocking().first();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameworkPlanFragment plan = new FrameworkPlanFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, plan).commitNow();
        Host.settle(2000);
        Host.shot(host, "plan-tab");
        assertTrue(plan.getView().findViewById(R.id.plan_login_view).getVisibility() == View.VISIBLE);
        View arrow = plan.getView().findViewById(R.id.plan_top_right_arrow_imv);
        assertTrue(arrow.isShown() && arrow.getWidth() > 0);
        arrow.performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        OneDayPlanActivity day = Robolectric.buildActivity(OneDayPlanActivity.class, open).setup().get();
        Host.settle(2000);
        Host.shot(day, "plan-calendar");
        RecyclerView lessons = day.findViewById(R.id.learn_video_recycle);
        assertTrue(lessons.getAdapter().getItemCount() > 0);
        CalendarView cal = day.findViewById(R.id.calendarView);
        Class<?> page = cal.getChildAt(0).getClass();
        while (!page.getSimpleName().equals("CalendarPage")) page = page.getSuperclass();
        Field f = page.getDeclaredField("days");
        f.setAccessible(true);
        boolean todayMarked = false;
        for (Calendar c : (List<Calendar>) f.get(cal.getChildAt(0)))
            todayMarked |= c.getDay() == cal.getCurDay() && c.getMonth() == cal.getCurMonth() && c.getScheme() != null;
        assertTrue(todayMarked);

        // a day's corrections: this student sent drawings today
        Host.login("13800000001", "123456");
        day = Robolectric.buildActivity(OneDayPlanActivity.class, open).setup().get();
        Host.settle(2000);
        Host.shot(day, "plan-day-corrections");
        boolean shown = false;
        for (View row : Money.rows((RecyclerView) day.findViewById(R.id.commit_correct_recycle), R.id.tv_title))
            shown |= Money.text(row, R.id.tv_title).equals("明暗交界线再肯定一些，暗部注意反光。");
        assertTrue(shown);
        // today's big class; three days on, a one-to-one lesson, its day marked
        assertTrue(day.findViewById(R.id.learned_big_class_layout).isShown());
        View grid = ((CalendarView) day.findViewById(R.id.calendarView)).getChildAt(0);
        List<Calendar> days = (List<Calendar>) f.get(grid);
        int i = 3;
        while (!days.get(i - 3).isCurrentDay()) i++;
        boolean marked = days.get(i).getScheme() != null;
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (i % 7 + 0.5f) * grid.getWidth() / 7, (i / 7 + 0.5f) * grid.getHeight() / 6, 0));
        Host.settle(2000);
        Host.shot(day, "plan-day-coach");
        assertTrue(marked && day.findViewById(R.id.learned_one_on_one_layout).isShown());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bigClassDayWithoutLessonsShowsNone() throws Exception {
        Host.login("13800000001", "123456");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlanItemBigClassFragment page = new PlanItemBigClassFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Host.settle(2000);
        RecyclerView sections = page.getView().findViewById(R.id.section_list);
        Host.shot(host, "plan-bigclass-today");
        assertEquals(1, sections.getAdapter().getItemCount()); // today's big class
        View grid = ((CalendarView) page.getView().findViewById(R.id.calendarView)).getChildAt(0);
        Class<?> type = grid.getClass();
        while (!type.getSimpleName().equals("CalendarPage")) type = type.getSuperclass();
        Field f = type.getDeclaredField("days");
        f.setAccessible(true);
        List<Calendar> days = (List<Calendar>) f.get(grid);
        int i = 1;
        while (!days.get(i - 1).isCurrentDay()) i++;
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (i % 7 + 0.5f) * grid.getWidth() / 7, (i / 7 + 0.5f) * grid.getHeight() / (days.size() / 7), 0));
        Host.settle(2000);
        Host.shot(host, "plan-bigclass-empty-day");
        assertEquals(0, sections.getAdapter().getItemCount()); // tomorrow has none
    }

    @Test
    public void aFavouriteWhoseCancelFailsStaysAFavourite() {
        Host.login("13800000001", "123456"); // this student sent drawings today
        OneDayPlanActivity day = Robolectric.buildActivity(OneDayPlanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OneDayPlanActivity.class)).setup().get();
        Host.settle(2000);
        List<OneDayPlanBean.DataBean.CorrectDataBean> corrections = ReflectionHelpers.getField(day, "correctList");
        OneDayPlanBean.DataBean.CorrectDataBean work = corrections.get(0);
        work.praise = new WorksDetailObject.Praise(); // the stand-in's day list carries no praise
        day.sendFavRequest(work.tid, 0, 0, true);
        Host.settle(1000);
        assertTrue(work.praise.flag);
        String host = URLDefine.HOST;
        URLDefine.HOST = "127.0.0.1:1"; // no network
        try {
            day.sendFavRequest(work.tid, 0, 0, false);
            Host.settle(1000);
        } finally {
            URLDefine.HOST = host;
        }
        assertTrue(work.praise.flag);
        day.sendFavRequest(work.tid, 0, 0, false);
        Host.settle(1000);
        assertFalse(work.praise.flag);
    }

    @Test
    public void correctionPageShowsItsTypeListAgainWhenItsViewIsMadeAgain() {
        Host.login("13800000001", "123456");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlanItemCorrectFragment page = new PlanItemCorrectFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Host.settle(1000);
        assertEquals(1, ((ViewGroup) page.getView().findViewById(R.id.correct_type_content_layout)).getChildCount());
        // as a pager does with a page out of reach: its view goes, then is made again
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        Host.settle(1000);
        assertEquals(1, ((ViewGroup) page.getView().findViewById(R.id.correct_type_content_layout)).getChildCount());
    }

    @Test
    public void leavingPlanPagesBeforeTheyLoadKeepsTheAppRunning() {
        Host.login("13800000001", "123456");
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler was = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (Fragment page : new Fragment[] {new PlanItemLessonFragment(), new PlanItemFaceFragment(), new PlanItemBigClassFragment(), new PlanItemCorrectFragment()}) {
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        }
        Host.settle(2000);
        Thread.currentThread().setUncaughtExceptionHandler(was);
        assertNull(crash[0]);
    }
}
