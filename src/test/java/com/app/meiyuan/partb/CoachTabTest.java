package com.app.meiyuan.partb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.mvp.framework.event.NewUserWelfareEvent;
import com.app.meiyuan.mvp.framework.ui.coach.CorrectFragment;
import com.app.meiyuan.ui.activitys.ActivityWebViewActivity;
import com.app.meiyuan.ui.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: the home (Coach) tab of the main screen, logged out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoachTabTest {
    @Test
    public void browseHomeTab() throws Exception {
        Host.server();
        BasisFrameworkActivity main = Robolectric.buildActivity(BasisFrameworkActivity.class).setup().get();
        Host.settle(4000);
        Host.shot(main, "b-coach-tab");
        ViewPager pages = main.findViewById(R.id.coach_vp);
        assertEquals(5, pages.getAdapter().getCount());
        assertEquals(2, pages.getCurrentItem());
        View correct = fragment(main, CorrectFragment.class).getView();

        // banners (coach catalog adverts), feature grid, hot teachers, popular corrections
        ViewPager banners = correct.findViewById(R.id.vp_adv);
        assertEquals(3, banners.getAdapter().getCount());
        GridView grid = correct.findViewById(R.id.classify_gridview);
        assertTrue(grid.getAdapter().getCount() > 0);
        RecyclerView teachers = correct.findViewById(R.id.teacher_list_view);
        assertTrue(teachers.getAdapter().getItemCount() > 0);
        RecyclerView works = correct.findViewById(R.id.lv_correct_work);
        assertTrue(works.getAdapter().getItemCount() > 0);

        // a banner opens its campaign page
        View banner = (View) banners.getAdapter().instantiateItem(banners, 2);
        banner.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").endsWith("/mactivity/topic?advid=9"));

        // the new-user coupon dialog after a login or registration
        EventBus.getDefault().post(new NewUserWelfareEvent());
        Host.settle(2000);
        Dialog coupon = ShadowDialog.getLatestDialog();
        assertEquals("新人福利", ((TextView) coupon.findViewById(R.id.title)).getText().toString());
        assertTrue(((android.view.ViewGroup) coupon.findViewById(R.id.dialog_part2_view)).getChildCount() > 1);
    }

    static Fragment fragment(android.support.v4.app.FragmentActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
            if (f.isAdded()) for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return c;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
