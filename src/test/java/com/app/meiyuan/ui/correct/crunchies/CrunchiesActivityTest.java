package com.app.meiyuan.ui.correct.crunchies;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.ui.correct.PartC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 17: the correction leaderboard (menu "排行榜") fills its day list from the server. */
@RunWith(RobolectricTestRunner.class)
public class CrunchiesActivityTest {
    @Test
    public void dayBoardIsFilled() {
        Host.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrunchiesActivity.class)
                .putExtra("correcttype", "4").putExtra("tabPosition", 0);
        CrunchiesActivity a = Robolectric.buildActivity(CrunchiesActivity.class, intent).setup().get();
        Host.settle(3000);
        RecyclerView list = a.findViewById(R.id.crunchies_lise);
        TextView title = PartC.row(list, 2).findViewById(R.id.tv_title);
        assertEquals("请老师看看明暗关系", title.getText().toString());
    }
}
