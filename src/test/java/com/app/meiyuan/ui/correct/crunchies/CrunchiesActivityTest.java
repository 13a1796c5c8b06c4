package com.app.meiyuan.ui.correct.crunchies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.mvp.framework.ui.coach.CorrectFragment;
import com.app.meiyuan.ui.correct.PartC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** Job 17: the correction leaderboard (the Coach tab's "排行榜") fills its day list from the server with the works of the day picked. */
@RunWith(RobolectricTestRunner.class)
public class CrunchiesActivityTest {
    @Test
    public void dayBoardIsFilled() {
        Host.server();
        BasisFrameworkActivity main = Robolectric.buildActivity(BasisFrameworkActivity.class).setup().get();
        Host.settle(4000);
        for (Fragment c : main.getSupportFragmentManager().getFragments()) // the Coach tab's pages
            if (c instanceof CorrectFragment) c.getView().findViewById(R.id.home_to_rank_tv).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CrunchiesActivity.class.getName(), intent.getComponent().getClassName());
        CrunchiesActivity a = Robolectric.buildActivity(CrunchiesActivity.class, intent).setup().get();
        Host.settle(3000);
        CrunchiesListFragment day = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof CrunchiesListFragment && "1".equals(f.getArguments().getString("ranktype"))) day = (CrunchiesListFragment) f;
        RecyclerView list = day.getView().findViewById(R.id.crunchies_lise);
        long now = System.currentTimeMillis();
        day.onTimeSelect("1", 1, new Date(now - 17280000L)); // as the date picker confirms: the day of 7001, corrected 0.2 days ago
        Host.settle(3000);
        assertTrue(titles(list).startsWith("请老师看看明暗关系|"));
        assertFalse(titles(list).contains("石膏像的比例准吗")); // 7009, corrected 6 days ago
        assertEquals(View.GONE, PartC.row(list, 1).findViewById(R.id.crunchies_header_layout).getVisibility()); // no rank for a guest
        day.onTimeSelect("1", 1, new Date(now - 6 * 86400000L));
        Host.settle(3000);
        assertEquals("石膏像的比例准吗|", titles(list));
    }

    private static String titles(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        for (int p = 2; p < list.getAdapter().getItemCount() - 1; p++)
            b.append(((TextView) PartC.row(list, p).findViewById(R.id.tv_title)).getText()).append('|');
        return b.toString();
    }
}
