package com.app.meiyuan.ui.correct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.account.CorrectDetailRefreshEvent;
import com.app.meiyuan.audio.AudioPlayer;
import com.app.meiyuan.ui.correct.crunchies.CrunchiesActivity;
import com.app.meiyuan.ui.correct.crunchies.CrunchiesListFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/** A corrected work on the leaderboard opens its correction detail (NavigateUtil), score and teacher shown, other works of its type below; its picture opens the correction. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CorrectWorkDetailActivityTest {
    @Test
    public void leaderboardItemOpensDetail() throws Exception {
        Host.server();
        Intent board = new Intent(RuntimeEnvironment.getApplication(), CrunchiesActivity.class).putExtra("correcttype", "4");
        CrunchiesActivity a = Robolectric.buildActivity(CrunchiesActivity.class, board).setup().get();
        Host.settle(3000);
        CrunchiesListFragment day = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof CrunchiesListFragment && "1".equals(f.getArguments().getString("ranktype"))) day = (CrunchiesListFragment) f;
        day.onTimeSelect("1", 1, new Date(System.currentTimeMillis() - 17280000L)); // the day of 7001 (corrected 0.2 days ago) on the date picker
        Host.settle(3000);
        RecyclerView list = day.getView().findViewById(R.id.crunchies_lise);
        CorrectionHelpers.row(list, 2).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CorrectWorkDetailActivity.class.getName(), next.getComponent().getClassName());

        CorrectWorkDetailActivity d = Robolectric.buildActivity(CorrectWorkDetailActivity.class, next).setup().get();
        Host.settle(3000);
        Host.shot(d, "correct-work-detail");
        assertTrue(d.findViewById(R.id.scoreView).getGlobalVisibleRect(new Rect())); // the corrected picture and its score are on the first screen
        RecyclerView more = d.findViewById(R.id.tuijian_list);
        assertTrue(more.getHeight() > 0); // the grade rows sit in the list's header and leave the list the screen
        View header = CorrectionHelpers.row(more, 1);
        assertEquals("86", ((TextView) header.findViewById(R.id.scoreView)).getText().toString());
        header.findViewById(R.id.iv_pic).performClick(); // the corrected picture opens the correction itself
        Intent pic = shadowOf(d).getNextStartedActivity();
        assertEquals(CorrectionDetailActivity.class.getName(), pic.getComponent().getClassName());
        CorrectionDetailActivity c = Robolectric.buildActivity(CorrectionDetailActivity.class, pic).setup().get();
        Host.settle(3000);
        assertEquals("86", ((TextView) c.findViewById(R.id.correction_score)).getText().toString());
        assertTrue(c.findViewById(R.id.ll_ctrl_btn).getGlobalVisibleRect(new Rect())); // 听总评 is on the screen, over the picture
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        c.findViewById(R.id.iv_overall_audio).performClick(); // the overall comment's icon plays it too
        Host.settle(1000);
        assertTrue(AudioPlayer.isPlaying());
        assertEquals(2 + 3, more.getAdapter().getItemCount()); // the other corrected sketches, 7009 then 7010
        assertEquals("石膏像的比例准吗", ((TextView) CorrectionHelpers.row(more, 2).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("陶罐的质感怎么画", ((TextView) CorrectionHelpers.row(more, 3).findViewById(R.id.tv_title)).getText().toString());
        more.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        more.layout(0, 0, 320, 8000); // laid out tall (the header holds the grade rows), its end is in view
        more.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // load more after 7010: nothing, and not the opened work
        Host.settle(3000);
        assertEquals("没有更多", ShadowToast.getTextOfLatestToast());
        assertEquals(2 + 3, more.getAdapter().getItemCount());
        // web "correct/detail" opens it through its action
        assertEquals(CorrectWorkDetailActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(new Intent("android.intent.action.correctiondetail"), 0).activityInfo.name);
    }

    @Test
    public void refreshAfterLoadMoreKeepsOpenedWork() {
        Host.server();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CorrectWorkDetailActivity.class).putExtra("correctid", "7001");
        CorrectWorkDetailActivity d = Robolectric.buildActivity(CorrectWorkDetailActivity.class, open).setup().get();
        Host.settle(3000);
        RecyclerView more = d.findViewById(R.id.tuijian_list);
        more.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        more.layout(0, 0, 320, 8000);
        more.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // load more after the last shown work, 7010
        Host.settle(3000);
        EventBus.getDefault().post(new CorrectDetailRefreshEvent()); // e.g. after a comment: the detail reloads
        Host.settle(3000);
        assertEquals("86", ((TextView) d.findViewById(R.id.scoreView)).getText().toString()); // still 7001, not 7010 (52)
    }
}
