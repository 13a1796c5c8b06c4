package com.app.meiyuan.lesson;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.ui.lesson.BoutiqueLessonActivity;
import com.app.meiyuan.mvp.framework.ui.lesson.ExamLessonActivity;
import com.app.meiyuan.mvp.framework.ui.lesson.FreeLessonActivity;
import com.app.meiyuan.ui.lesson.daka.DakaActivity;
import com.app.meiyuan.ui.lesson.tricks.PublishTricksListDetailActivity;
import com.app.meiyuan.ui.lesson.tricks.TricksActivity;
import com.app.meiyuan.ui.lesson.uncle.HelpUncleActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Each course collection of the menu lists its courses. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CourseCollectionsTest {
    @BeforeClass
    public static void server() {
        Host.server();
    }

    /** Rows the collection's list shows, refresh row and footer included. */
    private static int rows(Class<? extends Activity> type, int listId) throws Exception {
        Activity a = Rows.open(type, new Intent(RuntimeEnvironment.getApplication(), type));
        Host.shot(a, type.getSimpleName());
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void everyCollectionListsItsCourses() throws Exception {
        assertTrue(rows(FreeLessonActivity.class, R.id.grid_view) >= 3);
        assertTrue(rows(ExamLessonActivity.class, R.id.grid_view) >= 3);
        assertTrue(rows(HelpUncleActivity.class, R.id.grid_view) >= 4); // header too
        assertTrue(rows(DakaActivity.class, R.id.grid_view) >= 4);
        assertTrue(rows(TricksActivity.class, R.id.grid_view) >= 4);
        assertTrue(rows(BoutiqueLessonActivity.class, R.id.boutique_content_recycler_view) >= 3);
        // a 一招 subject shows back and share in its title row
        Activity tricks = Rows.open(PublishTricksListDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PublishTricksListDetailActivity.class).putExtra(PublishTricksListDetailActivity.SUBJECT_ID, "961").putExtra(PublishTricksListDetailActivity.SUBJECT_TITLE, "一招画好玻璃"));
        Host.shot(tricks, "tricks-detail");
        assertTrue(tricks.findViewById(R.id.iv_titlebar_back).getGlobalVisibleRect(new Rect()) && tricks.findViewById(R.id.iv_share_right).getGlobalVisibleRect(new Rect()));
    }
}
