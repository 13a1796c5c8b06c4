package com.app.meiyuan.parte;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.ui.coach.BuyHourActivity;
import com.app.meiyuan.ui.pay.PayActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 41: buy a package of one-to-one hours; the order goes to payment and stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BuyHoursTest {
    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Test
    public void pickPackageAndOrder() {
        Host.login(Ui.STUDENT, "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyHourActivity.class).putExtra("teacherId", "2001");
        BuyHourActivity buy = Robolectric.buildActivity(BuyHourActivity.class, intent).setup().get();
        Host.settle(1500);
        assertEquals("陈老师", ((TextView) buy.findViewById(R.id.teacher_name_tv)).getText().toString());
        GridView packages = buy.findViewById(R.id.select_grid_view);
        packages.performItemClick(null, 1, 1);
        assertEquals("899元", ((TextView) buy.findViewById(R.id.total_price_tv)).getText().toString());
        buy.findViewById(R.id.buy_confirm_tv).performClick();
        Host.settle(2000);
        Intent pay = shadowOf(buy).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
    }
}
