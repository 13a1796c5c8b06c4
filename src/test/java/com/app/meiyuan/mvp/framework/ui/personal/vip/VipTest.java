package com.app.meiyuan.mvp.framework.ui.personal.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.ui.pay.Money;
import com.app.meiyuan.ui.pay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VipTest {
    /** My VIP card says not opened; buying the hot 12-month item creates an order and opens payment. */
    @Test
    public void viewAndBuy() {
        Host.login("13800000001", "123456");
        MeVipActivity me = Robolectric.buildActivity(MeVipActivity.class).setup().get();
        Host.settle(1000);
        assertEquals("未开通", ((TextView) me.findViewById(R.id.card_vip_time_tv)).getText().toString());
        me.findViewById(R.id.pay_vip_action_tv).performClick();
        Intent next = shadowOf(me).getNextStartedActivity();
        assertEquals(BuyVipActivity.class.getName(), next.getComponent().getClassName());

        BuyVipActivity buy = Robolectric.buildActivity(BuyVipActivity.class, next).setup().get();
        Host.settle(1000);
        assertEquals(2, ((ViewGroup) buy.findViewById(R.id.select_card_type_view)).getChildCount());
        assertEquals("198元", ((TextView) buy.findViewById(R.id.total_price_tv)).getText().toString());
        assertTrue(buy.findViewById(R.id.buy_confirm_tv).getWidth() > 0);
        buy.findViewById(R.id.buy_confirm_tv).performClick();
        Host.settle(1500);
        Intent pay = shadowOf(buy).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        PayActivity p = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        Host.settle(1500);
        assertEquals("会员12个月", ((TextView) p.findViewById(R.id.order_title)).getText().toString());
        assertEquals("确认支付 ¥198", ((TextView) p.findViewById(R.id.btn_pay)).getText().toString());
        assertEquals("无可用", ((TextView) p.findViewById(R.id.buy_coupon_num)).getText().toString());
    }
}
