package com.app.meiyuan.ui.correct;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.ui.correct.crunchies.CrunchiesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 16: a corrected work on the leaderboard opens its correction detail (NavigateUtil), score and teacher shown. */
@RunWith(RobolectricTestRunner.class)
public class CorrectWorkDetailActivityTest {
    @Test
    public void leaderboardItemOpensDetail() {
        Host.server();
        Intent board = new Intent(RuntimeEnvironment.getApplication(), CrunchiesActivity.class).putExtra("correcttype", "4");
        CrunchiesActivity a = Robolectric.buildActivity(CrunchiesActivity.class, board).setup().get();
        Host.settle(3000);
        RecyclerView list = a.findViewById(R.id.crunchies_lise);
        PartC.row(list, 2).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CorrectWorkDetailActivity.class.getName(), next.getComponent().getClassName());

        CorrectWorkDetailActivity d = Robolectric.buildActivity(CorrectWorkDetailActivity.class, next).setup().get();
        Host.settle(3000);
        View header = PartC.row((RecyclerView) d.findViewById(R.id.tuijian_list), 1);
        assertEquals("86", ((TextView) header.findViewById(R.id.scoreView)).getText().toString());
        // web "correct/detail" opens it through its action
        assertEquals(CorrectWorkDetailActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(new Intent("android.intent.action.correctiondetail"), 0).activityInfo.name);
    }
}
