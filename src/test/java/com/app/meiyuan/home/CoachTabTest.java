package com.app.meiyuan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.mvp.framework.event.NewUserWelfareEvent;
import com.app.meiyuan.mvp.framework.ui.coach.CorrectFragment;
import com.app.meiyuan.ui.activitys.ActivityWebViewActivity;
import com.app.meiyuan.ui.correct.CorrectWorkDetailActivity;
import com.app.meiyuan.ui.correct.CorrectionHelpers;
import com.app.meiyuan.ui.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The home (Coach) tab of the main screen, logged out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoachTabTest {
    @Test
    public void browseHomeTab() throws Exception {
        Host.server();
        BasisFrameworkActivity main = Robolectric.buildActivity(BasisFrameworkActivity.class).setup().get();
        Host.settle(4000);
        ViewPager pages = main.findViewById(R.id.coach_vp);
        assertEquals(5, pages.getAdapter().getCount());
        assertEquals(2, pages.getCurrentItem());
        View correct = fragment(main, CorrectFragment.class).getView();

        // banners (coach catalog adverts), feature grid, hot teachers, popular corrections
        ViewPager banners = correct.findViewById(R.id.vp_adv);
        assertEquals(3, banners.getAdapter().getCount());
        GridView grid = correct.findViewById(R.id.classify_gridview);
        assertTrue(grid.getAdapter().getCount() > 0);
        RecyclerView works = correct.findViewById(R.id.lv_correct_work);
        assertTrue(works.getAdapter().getItemCount() > 0);

        // the page shows the server's content: banner pictures, the menu's words, the corrections and their teachers
        View banner = (View) banners.getAdapter().instantiateItem(banners, 2);
        assertTrue(banners.isShown() && banners.getHeight() > 0);
        assertShown(grid, "图库");
        assertShown(grid, "直播");
        assertShown(correct, "获取改画券享受免费改画");
        Host.settle(2000);
        Host.shot(main, "b-coach-tab"); // Glide's cross-fade from the placeholder starts at the first draw
        Host.settle(500);
        Host.shot(main, "b-coach-tab");
        for (int i = 0; i < banners.getChildCount(); i++) {
            assertFalse(((ImageView) banners.getChildAt(i)).getDrawable() instanceof GradientDrawable); // not the placeholder
        }
        // hot teachers, the best rated first
        View teachers = correct.findViewById(R.id.teacher_layout);
        ((NestedScrollView) correct.findViewById(R.id.nested_scrollview)).scrollTo(0, teachers.getTop());
        Host.settle(500);
        Host.shot(main, "b-coach-hot-teachers");
        assertShown(teachers, "陈老师");
        assertShown(teachers, "李老师");
        ((NestedScrollView) correct.findViewById(R.id.nested_scrollview)).scrollTo(0, works.getTop());
        Host.settle(2000);
        Host.shot(main, "b-coach-corrections");
        Host.settle(500);
        Host.shot(main, "b-coach-corrections");
        assertShown(works, "明暗交界线再肯定一些，暗部注意反光。");
        assertShown(works, "陈老师");
        CorrectionHelpers.row(works, 1).performClick(); // a popular correction opens its detail by its id
        Intent work = shadowOf(main).getNextStartedActivity();
        assertEquals(CorrectWorkDetailActivity.class.getName(), work.getComponent().getClassName());
        assertNotNull(work.getStringExtra("correctid"));

        // a banner opens its campaign page
        banner.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").endsWith("/mactivity/topic?advid=9"));
        assertEquals("春季活动", next.getStringExtra("title"));

        // the new-user coupon dialog after a login or registration
        EventBus.getDefault().post(new NewUserWelfareEvent());
        Host.settle(2000);
        Dialog coupon = ShadowDialog.getLatestDialog();
        assertEquals("新人福利", ((TextView) coupon.findViewById(R.id.title)).getText().toString());
        assertTrue(((android.view.ViewGroup) coupon.findViewById(R.id.dialog_part2_view)).getChildCount() > 1);

        // 色彩 at the default 80-100分 matches no work: the list empties, and the next layout throws nothing
        coupon.dismiss();
        correct.findViewById(R.id.selected_type_tv).performClick();
        ViewGroup types = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) types.getChildAt(1)).performItemClick(null, 3, 3);
        Host.settle(2000);
        ((NestedScrollView) correct.findViewById(R.id.nested_scrollview)).scrollTo(0, works.getTop());
        works.scrollBy(0, 50); // a scroll lays the list out: no rows are left to recycle
        Host.settle(500);
        Host.shot(main, "b-coach-no-match");
        for (int i = 0; i < works.getChildCount(); i++) assertEquals(null, works.getChildAt(i).findViewById(R.id.iv_dynamic));
    }

    /** Some TextView under root shows the text, laid out on the screen with room for it. */
    static void assertShown(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()
                && root.getGlobalVisibleRect(new Rect()) && ((TextView) root).getLayout() != null
                && ((TextView) root).getLayout().getLineCount() > 0 && ((TextView) root).getCurrentTextColor() != Color.TRANSPARENT) {
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                try {
                    assertShown(((ViewGroup) root).getChildAt(i), text);
                    return;
                } catch (AssertionError notHere) {
                }
            }
        }
        throw new AssertionError("not on screen: " + text);
    }

    static Fragment fragment(android.support.v4.app.FragmentActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
            if (f.isAdded()) for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return c;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
