package com.app.meiyuan.lesson;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.ui.lesson.LessonActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The menu cell "全部课程" opens the video courses by category. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AllLessonsTest {
    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Test
    public void coursesOfTheFirstCategoryAreListed() throws Exception {
        Intent menu = new Intent(RuntimeEnvironment.getApplication(), LessonActivity.class).putExtra("title", "全部课程");
        Activity activity = Robolectric.buildActivity(LessonActivity.class, menu).setup().get();
        Host.settle(3000);
        Host.shot(activity, "all-lessons");
        RecyclerView list = activity.findViewById(R.id.grid_view);
        assertTrue(list.getAdapter().getItemCount() > 1);
    }
}
