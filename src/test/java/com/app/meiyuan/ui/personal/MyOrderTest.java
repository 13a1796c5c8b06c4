package com.app.meiyuan.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.ui.pay.Money;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyOrderTest {
    /** My paid orders are listed (a course, one-to-one hours); a course order opens its course. */
    @Test
    public void paidOrdersListed() throws Exception {
        Host.login("13800000001", "123456");
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Host.settle(1500);
        Host.shot(a, "orders");
        // order thumbnails are row-sized, so two orders show whole on the first screen (one thumbnail took the screen)
        RecyclerView list = a.findViewById(R.id.order_listview);
        assertTrue(list.getChildAt(2).getBottom() <= list.getHeight()); // 0 is the refresh row
        View course = null, hours = null;
        for (View r : Money.rows((RecyclerView) a.findViewById(R.id.order_listview), R.id.order_desc)) {
            if (Money.text(r, R.id.order_desc).equals("[视频课程] 联考速写人物动态")) course = r;
            if (Money.text(r, R.id.order_desc).equals("[一对一] 一对一课时5节")) hours = r;
        }
        assertEquals("实付: ¥39", Money.text(course, R.id.order_purchase_price));
        assertEquals("实付: ¥899", Money.text(hours, R.id.order_purchase_price));
        course.performClick();
        assertEquals(LessonDetailsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
