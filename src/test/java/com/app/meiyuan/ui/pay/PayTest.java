package com.app.meiyuan.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.bean.OrderObject;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.ui.personal.MyOrderActivity;
import com.app.meiyuan.util.pay.PayUtils;
import com.app.meiyuan.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /** Creates an order for a course and opens payment for it as the course screen does (from_type 1). */
    private static PayActivity payFor(String courseid) {
        OrderObject order = HttpManager.getInstance().create(ApiService.class)
                .createOrder("2", "", "", courseid, "").toBlocking().first();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("orderId", order.getData().getOrderid() + "").putExtra("price", "").putExtra("from_type", 1).putExtra("from_tag", "");
        PayActivity p = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        Host.settle(1500);
        return p;
    }

    /** The order is shown, a coupon is chosen and priced; confirming takes the coupon and pays through Alipay, which ends unpaid here, and the page stays. */
    @Test
    public void payWithCoupon() {
        Host.login("13800000001", "123456");
        PayActivity p = payFor("302");
        assertEquals("色彩静物冷暖关系", Money.text(p, R.id.order_title));
        assertEquals("确认支付 ¥49", Money.text(p, R.id.btn_pay));
        assertEquals("1张可用", Money.text(p, R.id.buy_coupon_num));

        assertTrue(p.findViewById(R.id.rl_coupon_layout).getHeight() > 0);
        p.findViewById(R.id.rl_coupon_layout).performClick();
        Intent pick = shadowOf(p).getNextStartedActivity();
        CouponActivity c = Robolectric.buildActivity(CouponActivity.class, pick).setup().get();
        Host.settle(1000);
        List<View> rows = Money.rows((RecyclerView) c.findViewById(R.id.listview), R.id.coupon_item_price_tv);
        assertEquals(1, rows.size());
        assertEquals("10", Money.text(rows.get(0), R.id.coupon_item_price_tv));
        rows.get(0).performClick();
        assertTrue(c.findViewById(R.id.btn_ok).getWidth() > 0); // 确定 shows
        c.findViewById(R.id.btn_ok).performClick();
        Host.settle(1000);
        assertTrue(c.isFinishing());
        shadowOf(p).receiveResult(pick, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        assertEquals("-¥10", Money.text(p, R.id.buy_coupon_num));
        assertEquals("确认支付 ¥39.0", Money.text(p, R.id.btn_pay));

        p.findViewById(R.id.alipay_layout).performClick();
        p.findViewById(R.id.btn_pay).performClick();
        Host.settle(3000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());
        PayActivity again = Robolectric.buildActivity(PayActivity.class, p.getIntent()).setup().get();
        Host.settle(1500);
        assertEquals("确认支付 ¥39", Money.text(again, R.id.btn_pay)); // the order took the coupon and is still to be paid
    }

    /** The served SDKs end unpaid here: Alipay answers failure, WeChat is not installed; the order is not among my orders. */
    @Test
    public void sdkPaymentsEndUnpaid() {
        Host.login("13800000001", "123456");
        PayActivity p = payFor("305");
        assertTrue(p.findViewById(R.id.alipay_layout).getHeight() > 0 && p.findViewById(R.id.wechat_layout).getHeight() > 0);
        p.findViewById(R.id.alipay_layout).performClick();
        p.findViewById(R.id.btn_pay).performClick();
        Host.settle(3000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());
        p.findViewById(R.id.wechat_layout).performClick();
        p.findViewById(R.id.btn_pay).performClick();
        Host.settle(1000);
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Host.settle(1500);
        for (View r : Money.rows((RecyclerView) orders.findViewById(R.id.order_listview), R.id.order_desc)) {
            assertFalse(Money.text(r, R.id.order_desc).contains("设计基础系统课"));
        }
    }

    /** A live goods order of price 0 (tag "9") is settled without a payment channel and shows among my orders. */
    @Test
    public void freeLiveGoods() {
        Host.login("13800000002", "123456");
        OrderObject order = HttpManager.getInstance().create(ApiService.class).createOrderLiveGoods("9", "6201", "602", "").toBlocking().first();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("orderId", order.getData().getOrderid() + "").putExtra("from_type", 1).putExtra("from_tag", "9");
        PayActivity p = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        Host.settle(1500);
        p.findViewById(R.id.btn_pay).performClick();
        Host.settle(1500);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(p.isFinishing());

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Host.settle(1500);
        View goods = null;
        for (View r : Money.rows((RecyclerView) orders.findViewById(R.id.order_listview), R.id.order_desc)) {
            if (Money.text(r, R.id.order_desc).equals("素描答疑笔记（电子版）")) goods = r;
        }
        assertEquals("实付: ¥0", Money.text(goods, R.id.order_purchase_price));
    }

    /** What the app does on WeChat's answer (delivered by the test): a cancel keeps the page, a success closes it. */
    @Test
    public void weChatAnswers() {
        Host.login("13800000001", "123456");
        // PayUtils registers itself once per process; Host gives each test a fresh EventBus, so join it again.
        if (!EventBus.getDefault().isRegistered(PayUtils.getInstance())) EventBus.getDefault().register(PayUtils.getInstance());
        PayActivity p = payFor("302");
        p.findViewById(R.id.btn_pay).performClick();
        Host.settle(1000);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp cancel = new PayResp();
        cancel.errCode = WXPayEntryActivity.CANCEL;
        entry.onResp(cancel);
        Host.settle(200);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        assertFalse(p.isFinishing());

        PayResp ok = new PayResp();
        ok.errCode = WXPayEntryActivity.SUCCESS;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(ok);
        Host.settle(200);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(p.isFinishing());
    }
}
