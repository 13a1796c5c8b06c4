package com.app.meiyuan.teaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.ui.lesson.BigClassActivity;
import com.app.meiyuan.mvp.framework.ui.lesson.BigClassDetailActivity;
import com.app.meiyuan.mvp.framework.ui.lesson.BigClassSectionDetailActivity;
import com.app.meiyuan.ui.pay.PayActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Big classes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BigClassTest {
    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Test
    public void browseViewBuyAddToPlanOpenSection() throws Exception {
        Host.login(Ui.STUDENT, "123456");
        BigClassActivity list = Robolectric.buildActivity(BigClassActivity.class).setup().get();
        Host.settle(2000);
        RecyclerView grid = list.findViewById(R.id.grid_view);
        Host.shot(list, "bigclass-list");
        assertTrue(list.findViewById(R.id.video_title).getGlobalVisibleRect(new Rect())); // the first class's title shows (a 200 px avatar pushed it off)
        Ui.row(grid, 1).performClick();
        BigClassDetailActivity detail = Ui.next(list, BigClassDetailActivity.class);
        Host.shot(detail, "bigclass-detail");
        assertEquals("素描头像大班课", ((TextView) detail.findViewById(R.id.lesson_title_tv)).getText().toString());
        TextView join = detail.findViewById(R.id.join_study_tv);
        join.performClick();
        Host.settle(1500);
        assertEquals("已加入", join.getText().toString());
        BigClassDetailActivity again = Robolectric.buildActivity(BigClassDetailActivity.class, detail.getIntent()).setup().get();
        Host.settle(1500);
        assertEquals("已加入", ((TextView) again.findViewById(R.id.join_study_tv)).getText().toString()); // the server's live_own_status
        detail.findViewById(R.id.lesson_button_pay).performClick();
        Host.settle(1500);
        assertEquals(PayActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        RecyclerView catalog = detail.findViewById(R.id.catalog_recycler_view);
        assertTrue(catalog.getHeight() > 0); // the catalog shows under the class's header
        assertEquals("课件数：2", ((TextView) Ui.row(catalog, 1).findViewById(R.id.course_num_tv)).getText().toString());
        RecyclerView faq = detail.findViewById(R.id.question_recycler_view);
        assertTrue(((TextView) Ui.row(faq, 1).findViewById(R.id.ques_tv)).getText().toString().contains("错过直播怎么办"));
        Ui.row(catalog, 1).performClick();
        BigClassSectionDetailActivity section = Ui.next(detail, BigClassSectionDetailActivity.class);
        Host.shot(section, "bigclass-section");
        assertEquals("结构与比例", ((TextView) section.findViewById(R.id.lesson_name_tv)).getText().toString());
        assertEquals(2, ((GridView) section.findViewById(R.id.grid_view)).getAdapter().getCount()); // a lesson and a picture
    }

    @Test
    public void closedDetailIsNotFilledInLater() {
        Host.login(Ui.STUDENT, "123456");
        ActivityController<BigClassDetailActivity> c = Robolectric.buildActivity(BigClassDetailActivity.class,
                new Intent().putExtra("liveId", "401")).create();
        TextView title = c.get().findViewById(R.id.lesson_title_tv);
        c.destroy();
        Host.settle(1500);
        assertEquals("", title.getText().toString());
    }
}
