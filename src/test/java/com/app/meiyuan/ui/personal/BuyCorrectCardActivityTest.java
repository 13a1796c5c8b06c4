package com.app.meiyuan.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.ui.correct.CorrectionHelpers;
import com.app.meiyuan.ui.pay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Buying correction cards makes an unpaid order; payment fails and the card count stays. */
@RunWith(RobolectricTestRunner.class)
public class BuyCorrectCardActivityTest {
    @Test
    public void cardOrderStaysUnpaid() {
        Host.login("13800000002", "123456");
        BuyCorrectCardActivity b = Robolectric.buildActivity(BuyCorrectCardActivity.class).setup().get();
        Host.settle(2000);
        assertEquals("99元", ((TextView) b.findViewById(R.id.total_price_tv)).getText().toString());
        assertTrue(b.findViewById(R.id.buy_confirm_tv).getWidth() > 0 && b.findViewById(R.id.buy_confirm_tv).getHeight() > 0);
        b.findViewById(R.id.buy_confirm_tv).performClick();
        Host.settle(2000);
        Intent pay = shadowOf(b).getNextStartedActivity();
        PayActivity p = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        Host.settle(1500);
        assertEquals("改画卡5张", ((TextView) p.findViewById(R.id.order_title)).getText().toString());
        p.findViewById(R.id.alipay_layout).performClick();
        p.findViewById(R.id.btn_pay).performClick();
        Host.settle(3000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(b.isFinishing());

        assertEquals("3", HttpManager.getInstance().create(ApiService.class).correctRemainNum().toBlocking().first().getData().getRemain_num());
    }
}
