package com.app.meiyuan.mvp.framework.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.ui.correct.PartC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 20: the teacher's income totals, and the record of paid orders. */
@RunWith(RobolectricTestRunner.class)
public class IncomeMvpActivityTest {
    @Test
    public void totalsAndRecords() {
        Host.login("13900000001", "123456");
        IncomeMvpActivity a = Robolectric.buildActivity(IncomeMvpActivity.class).setup().get();
        Host.settle(2000);
        assertEquals("938.0", ((TextView) a.findViewById(R.id.income_overall_tv)).getText().toString());
        a.findViewById(R.id.tv_actionbar_right).performClick();
        IncomeListMvpActivity list = Robolectric.buildActivity(IncomeListMvpActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        Host.settle(2000);
        RecyclerView rows = list.findViewById(R.id.income_recycler_view);
        TextView title = PartC.row(rows, 1).findViewById(R.id.item_income_desc_tv);
        assertEquals("联考速写人物动态", title.getText().toString());
    }
}
