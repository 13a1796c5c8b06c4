package com.app.meiyuan.mvp.framework.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.ui.pay.Money;
import com.app.meiyuan.ui.study.CommonViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeCoinTest {
    /** The balance and the coin tasks, today's login paid; a task row leads to its screen. */
    @Test
    public void balanceAndTasks() {
        Host.login("13800000001", "123456");
        MeCoinActivity a = Robolectric.buildActivity(MeCoinActivity.class).setup().get();
        Host.settle(1500);
        assertTrue(Integer.parseInt(Money.text(a, R.id.coin_gold_tv)) > 0);
        assertTrue(((RecyclerView) a.findViewById(R.id.coin_recycler_view)).getChildCount() >= 2); // more than one task shows on the screen
        List<View> rows = Money.rows((RecyclerView) a.findViewById(R.id.coin_recycler_view), R.id.coin_title_tv);
        assertEquals(7, rows.size());
        assertEquals("每日登录", Money.text(rows.get(0), R.id.coin_title_tv));
        assertTrue(!"+0".equals(Money.text(rows.get(0), R.id.coin_every_tv)));
        rows.get(2).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ArticleFragment", next.getStringExtra("tag"));
    }
}
