package com.app.meiyuan.ui.correct.crunchies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.mvp.framework.ui.coach.CorrectFragment;
import com.app.meiyuan.ui.correct.CorrectionHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;

/** The correction leaderboard (the Coach tab's "排行榜") fills its day list from the server with the works of the day picked; the time button opens the picker on each tab, and a week picked on 周榜 reloads that week. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CrunchiesActivityTest {
    @Test
    public void dayBoardIsFilled() throws Exception {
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
        assertEquals(View.GONE, CorrectionHelpers.row(list, 1).findViewById(R.id.crunchies_header_layout).getVisibility()); // no rank for a guest
        day.onTimeSelect("1", 1, new Date(now - 6 * 86400000L));
        Host.settle(3000);
        assertEquals("石膏像的比例准吗|", titles(list));

        CrunchiesListFragment week = null; // the time button opens the picker on each tab
        PopupWindow picker = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof CrunchiesListFragment) {
                f.getView().findViewById(R.id.ly_choose_time).performClick();
                PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                if ("2".equals(f.getArguments().getString("ranktype"))) {
                    week = (CrunchiesListFragment) f;
                    picker = p;
                } else p.dismiss();
            }
        Host.settle(500);
        Calendar c = Calendar.getInstance(); // the week of 7010, corrected 9 days ago, counted as the app counts weeks
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(7);
        c.setTimeInMillis(now - 9 * 86400000L);
        ViewGroup wheels = picker.getContentView().findViewById(R.id.optionspicker);
        turn((NumberPicker) wheels.getChildAt(0), c.getWeekYear() + " 年");
        turn((NumberPicker) wheels.getChildAt(1), "第" + c.get(Calendar.WEEK_OF_YEAR) + "周 ");
        shot(picker.getContentView(), "17-CrunchiesActivity-week-picker");
        picker.getContentView().findViewById(R.id.btnSubmit).performClick();
        Host.settle(3000);
        String weekTitles = titles((RecyclerView) week.getView().findViewById(R.id.crunchies_lise));
        assertTrue(weekTitles.contains("陶罐的质感怎么画|"));
        assertFalse(weekTitles.contains("请老师看看明暗关系")); // 7001, of this week
    }

    /** Turns a wheel to the entry that starts with text, as a swipe ends (the wheel tells its listener). */
    private static void turn(NumberPicker wheel, String text) {
        int i = 0;
        while (!wheel.getDisplayedValues()[i].startsWith(text)) i++;
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal", ClassParameter.from(int.class, i), ClassParameter.from(boolean.class, true));
    }

    private static void shot(View v, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        canvas.drawColor(Color.WHITE);
        v.draw(canvas);
        new File("target/screens").mkdirs();
        try (FileOutputStream o = new FileOutputStream("target/screens/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    private static String titles(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        for (int p = 2; p < list.getAdapter().getItemCount() - 1; p++)
            b.append(((TextView) CorrectionHelpers.row(list, p).findViewById(R.id.tv_title)).getText()).append('|');
        return b.toString();
    }
}
