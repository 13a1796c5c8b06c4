package com.app.meiyuan.ui.personal.student_my_correct_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.ui.correct.CorrectionHelpers;
import com.app.meiyuan.ui.pay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** From my corrected work, a gift for the teacher makes an unpaid order; payment fails and no thanks page opens. */
@RunWith(RobolectricTestRunner.class)
public class DaShangActivityTest {
    @Test
    public void giftOrderStaysUnpaid() {
        Host.login("13800000002", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentCorrectDetailActivity.class).putExtra("correctid", "7003");
        StudentCorrectDetailActivity detail = Robolectric.buildActivity(StudentCorrectDetailActivity.class, intent).setup().get();
        Host.settle(3000);
        assertTrue(detail.findViewById(R.id.btn_zanshang).getWidth() > 0 && detail.findViewById(R.id.btn_zanshang).getHeight() > 0);
        detail.findViewById(R.id.btn_zanshang).performClick();
        Intent gift = shadowOf(detail).getNextStartedActivity();
        DaShangActivity d = Robolectric.buildActivity(DaShangActivity.class, gift).setup().get();
        Host.settle(2000);
        assertEquals("为你改画1次", ((TextView) d.findViewById(R.id.correct_num)).getText().toString());

        assertTrue(d.findViewById(R.id.btn_dashang).getWidth() > 0 && d.findViewById(R.id.btn_dashang).getHeight() > 0);
        d.findViewById(R.id.btn_dashang).performClick();
        Host.settle(2000);
        Intent pay = shadowOf(d).getNextStartedActivity();
        PayActivity p = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        Host.settle(1500);
        assertEquals("打赏：鲜花", ((TextView) p.findViewById(R.id.order_title)).getText().toString());
        p.findViewById(R.id.alipay_layout).performClick();
        p.findViewById(R.id.btn_pay).performClick();
        Host.settle(3000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(d).getNextStartedActivity());
    }
}
