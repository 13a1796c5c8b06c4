package com.app.meiyuan.mvp.framework.basis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.ui.login.LoginActivity;
import com.app.meiyuan.ui.personal.student_my_correct_list.StudentCorrectListActivity;
import com.app.meiyuan.ui.welcome.GuideActivity;
import com.app.meiyuan.ui.welcome.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** First launch: splash, the protocol popup, the guide, then the main screen on its coach tab. */
    @Test
    public void firstLaunchReachesTheMainScreen() {
        Host.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.settle(1000);
        PopupWindow protocol = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(protocol.isShowing());
        protocol.getContentView().findViewById(R.id.tv_submit).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        BasisFrameworkActivity main = Robolectric.buildActivity(BasisFrameworkActivity.class).setup().get();
        Host.settle(3000);
        assertTrue(((ViewGroup) main.findViewById(R.id.menu_coach_view)).getChildAt(1).isSelected());
        Fragment coach = main.getSupportFragmentManager().findFragmentByTag(FrameworkCoachFragment.class.getName());
        assertNotNull(coach);
        assertTrue(coach.isVisible());
    }

    /** The Me tab: logged out it opens the login screen; logged in it shows the user. */
    @Test
    public void meTabNeedsALogin() {
        Host.server();
        BasisFrameworkActivity main = Robolectric.buildActivity(BasisFrameworkActivity.class).setup().get();
        Host.settle(1000);
        main.findViewById(R.id.menu_me_view).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        String name = Host.login("13800000001", "123456").sname;
        main.findViewById(R.id.menu_me_view).performClick();
        Host.settle(2000);
        assertTrue(((ViewGroup) main.findViewById(R.id.menu_me_view)).getChildAt(1).isSelected());
        assertEquals(name, ((TextView) main.findViewById(R.id.tv_mine_name)).getText().toString());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) // the menu is filled once the user's info came
            if (f instanceof FrameworkOldPersonalFragment) ((GridView) f.getView().findViewById(R.id.classify_gridview)).performItemClick(null, 3, 3);
        assertEquals(StudentCorrectListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName()); // 我的批改
        for (int entry : new int[]{R.id.tv_mine_gold, R.id.tv_mine_friends, R.id.tv_mine_record, R.id.tv_mine_setting}) // jobs 56, 57, 7
            assertTrue(main.findViewById(entry).getWidth() > 0);
        AccountManager.getInstance().logout(main);
    }
}
