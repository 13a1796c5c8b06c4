package com.app.meiyuan.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.ui.coupon.AwardActivity;
import com.app.meiyuan.ui.gongyong.PublicWebViewActivity;
import com.app.meiyuan.ui.pay.Money;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyCouponTest {

    private static List<View> page(MyCoupionActivity a, int index) {
        ViewPager pager = a.findViewById(R.id.viewpager);
        pager.setCurrentItem(index, false);
        Host.settle(1500);
        View page = ((MyCouponFragment) pager.getAdapter().instantiateItem(pager, index)).getView();
        return Money.rows((RecyclerView) page.findViewById(R.id.listview), R.id.coupon_item_price_tv);
    }

    /** My unused and used coupons by tab; the campaigns list opens a campaign's page to claim from. */
    @Test
    public void myCouponsAndCampaigns() {
        Host.login("13800000001", "123456");
        MyCoupionActivity mine = Robolectric.buildActivity(MyCoupionActivity.class).setup().get();
        List<View> unused = page(mine, 0);
        assertEquals(2, unused.size());
        assertEquals("10", Money.text(unused.get(0), R.id.coupon_item_price_tv));
        assertEquals("适用范围：视频课", Money.text(unused.get(0), R.id.coupon_item_use_tv));
        List<View> used = page(mine, 1);
        assertEquals(1, used.size());
        assertEquals("适用范围：改画", Money.text(used.get(0), R.id.coupon_item_use_tv));

        AwardActivity award = Robolectric.buildActivity(AwardActivity.class).setup().get();
        Host.settle(1000);
        List<View> rows = Money.rows((RecyclerView) award.findViewById(R.id.recycler_view), R.id.item_title_tv);
        assertEquals("新人改画券", Money.text(rows.get(0), R.id.item_title_tv));
        rows.get(0).performClick();
        Intent web = shadowOf(award).getNextStartedActivity();
        assertEquals(PublicWebViewActivity.class.getName(), web.getComponent().getClassName());
    }
}
