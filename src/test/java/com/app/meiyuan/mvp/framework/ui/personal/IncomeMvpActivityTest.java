package com.app.meiyuan.mvp.framework.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.ui.common.SimpleWebViewActivity;
import com.app.meiyuan.ui.correct.CorrectionHelpers;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The teacher's income totals, its rules page, and the record of paid orders (none for gifts). */
@RunWith(RobolectricTestRunner.class)
public class IncomeMvpActivityTest {
    @Test
    public void totalsAndRecords() {
        Host.login("13900000001", "123456");
        IncomeMvpActivity a = Robolectric.buildActivity(IncomeMvpActivity.class).setup().get();
        Host.settle(2000);
        assertEquals("938.0", ((TextView) a.findViewById(R.id.income_overall_tv)).getText().toString());
        a.findViewById(R.id.income_rules_tv).performClick();
        SimpleWebViewActivity rules = Robolectric.buildActivity(SimpleWebViewActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("课程推荐规则说明", ((TextView) rules.findViewById(R.id.simple_title_tv)).getText().toString());
        a.findViewById(R.id.tv_actionbar_right).performClick();
        IncomeListMvpActivity list = Robolectric.buildActivity(IncomeListMvpActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        Host.settle(2000);
        RecyclerView rows = list.findViewById(R.id.income_recycler_view);
        TextView title = CorrectionHelpers.row(rows, 1).findViewById(R.id.item_income_desc_tv);
        assertEquals("联考速写人物动态", title.getText().toString());
        ((SlidingTabLayout) list.findViewById(R.id.income_tab_layout)).getTabTitleView(1).performClick(); // 礼物: no paid gift order
        Host.settle(2000);
        View gifts = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments())
            if (f.getArguments().getInt("type") == 1) gifts = f.getView();
        assertTrue(gifts.isShown() && gifts.findViewById(R.id.empty).isShown());
        assertEquals(2, ((RecyclerView) gifts.findViewById(R.id.income_recycler_view)).getAdapter().getItemCount()); // no row between refresh header and footer
    }
}
