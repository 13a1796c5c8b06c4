package com.app.meiyuan.teaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.bean.BuyListObject;
import com.app.meiyuan.mvp.framework.ui.coach.BuyHourActivity;
import com.app.meiyuan.mvp.framework.ui.hour.OrderClassHourActivity;
import com.app.meiyuan.mvp.framework.ui.personal.TeacherInformationActivity;
import com.app.meiyuan.ui.pay.PayActivity;
import com.app.meiyuan.ui.personal.MyOrderActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Buy a package of one-to-one hours from a tutor's profile; the order goes to payment and stays unpaid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuyHoursTest {
    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Test
    public void pickPackageAndOrder() throws Exception {
        Host.login("13800000001", "123456");
        // no paid hours left with 周老师: the profile's button goes to buying hours
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherInformationActivity.class).putExtra("teacherUid", "2003");
        TeacherInformationActivity profile = Robolectric.buildActivity(TeacherInformationActivity.class, intent).setup().get();
        Host.settle(2000);
        profile.findViewById(R.id.only_go_coach_layout).performClick();
        BuyHourActivity buy = Ui.next(profile, BuyHourActivity.class);
        assertEquals("周老师", ((TextView) buy.findViewById(R.id.teacher_name_tv)).getText().toString());
        GridView packages = buy.findViewById(R.id.select_grid_view);
        packages.performItemClick(null, 1, 1);
        assertEquals("358元", ((TextView) buy.findViewById(R.id.total_price_tv)).getText().toString());
        Host.shot(buy, "buy-hours");
        // the total and 确认购买 show under the packages (a 200 px teacher avatar pushed them off the screen)
        assertTrue(buy.findViewById(R.id.buy_confirm_tv).getGlobalVisibleRect(new Rect()));
        buy.findViewById(R.id.buy_confirm_tv).performClick();
        Host.settle(2000);
        Intent pay = shadowOf(buy).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());

        // the paid package bought earlier (陈老师, 3 of 5 left): its order in 我的订单 opens my hours
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Host.settle(1500);
        View row = null;
        for (int i = 1; row == null; i++) {
            View r = Ui.row((RecyclerView) orders.findViewById(R.id.order_listview), i);
            if ("6".equals(((BuyListObject.DataBean) r.getTag()).getSubjecttype())) row = r;
        }
        row.performClick();
        OrderClassHourActivity hours = Ui.next(orders, OrderClassHourActivity.class);
        View pkg = Ui.row((RecyclerView) hours.findViewById(R.id.data_list), 1);
        assertEquals("剩余课时:3", ((TextView) pkg.findViewById(R.id.left_hour_tv)).getText().toString());
    }
}
