package com.app.meiyuan.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.lesson.Rows;
import com.app.meiyuan.ui.lesson.followdraw.DrawDetailActivity;
import com.app.meiyuan.ui.study.CommonViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Menu "跟着画" recommends the follow-draw lessons; a tap opens the lesson's steps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FollowDrawTest {
    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Test
    public void recommendedLessonOpensItsSteps() throws Exception {
        Intent menu = new Intent(RuntimeEnvironment.getApplication(), CommonViewActivity.class)
                .putExtra("tag", "FollowDrawingFragment").putExtra("title", "跟着画");
        Activity list = Rows.open(CommonViewActivity.class, menu);
        Host.shot(list, "follow-draw");
        RecyclerView rows = list.findViewById(R.id.grid_view);
        assertEquals(6, rows.getAdapter().getItemCount()); // 4 lessons + refresh row + footer
        Intent open = Rows.tap(list, rows, 1);
        Activity detail = Rows.open(DrawDetailActivity.class, open);
        Host.shot(detail, "follow-draw-detail");
        assertEquals("跟着画：陶罐静物素描", ((TextView) detail.findViewById(R.id.follow_title_tv)).getText().toString());
        assertTrue(detail.findViewById(R.id.iv_talk).getGlobalVisibleRect(new Rect())); // the steps' comment control is on the screen
    }
}
