package com.app.meiyuan.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.app.meiyuan.mvp.framework.ui.lesson.FreeLessonActivity;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.basis.FrameworkLessonFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The Lesson tab shows its banner, category grid, recommended and top courses. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LessonTabTest {
    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Test
    public void lessonTabFillsItsSections() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        FrameworkLessonFragment tab = new FrameworkLessonFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Host.settle(3000);
        Host.shot(activity, "lesson-tab");
        assertTrue(((ViewPager) activity.findViewById(R.id.vp_adv)).getAdapter().getCount() > 0);
        RecyclerView top = activity.findViewById(R.id.great_lesson_recycle);
        assertEquals(9, top.getAdapter().getItemCount()); // refresh row, header, the 6 courses, footer
        GridView grid = activity.findViewById(R.id.classify_gridview);
        assertEquals(10, grid.getAdapter().getCount());
        int[] g = new int[2], live = new int[2]; // the live cards start below the grid, not over the banner
        grid.getLocationInWindow(g); activity.findViewById(R.id.vp_zhiboing).getLocationInWindow(live);
        assertTrue(live[1] >= g[1] + grid.getHeight());
        grid.getAdapter().getView(4, null, grid).performClick(); // "免费课程"
        assertEquals(FreeLessonActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(grid.getAdapter())); // the closed tab's grid hears the bus no more
    }
}
