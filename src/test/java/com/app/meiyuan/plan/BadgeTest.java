package com.app.meiyuan.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.ui.badge.BadgeListActivity;
import com.app.meiyuan.mvp.framework.ui.badge.CommonBadgeDetailActivity;
import com.app.meiyuan.mvp.framework.ui.badge.CorrectBadgeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The badge wall and a badge's page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BadgeTest {
    @Test
    public void wallAndDetail() throws Exception {
        Host.login("13800000001", "123456");
        BadgeListActivity wall = Robolectric.buildActivity(BadgeListActivity.class, new Intent().putExtra("badge_index", 1)).setup().get();
        Host.settle(2000);
        Host.shot(wall, "badge-wall");
        assertTrue(((TextView) wall.findViewById(R.id.get_badge_number_tv)).getText().toString().startsWith("共获得了"));
        ViewPager vp = wall.findViewById(R.id.plan_content_vp);
        assertEquals(1, vp.getCurrentItem());
        GridView lessons = null;
        for (int i = 0; i < vp.getChildCount() && lessons == null; i++)
            if (vp.getChildAt(i).findViewById(R.id.badge_content_gv) != null && ((GridView) vp.getChildAt(i).findViewById(R.id.badge_content_gv)).getAdapter() instanceof com.app.meiyuan.mvp.framework.adapter.BadgeLessonListAdapter)
                lessons = vp.getChildAt(i).findViewById(R.id.badge_content_gv);
        assertTrue(lessons.getAdapter().getCount() > 0);
        GridView correct = null;
        for (int i = 0; i < vp.getChildCount(); i++) { // the correction page shows every subject's badges
            android.view.ViewGroup sections = vp.getChildAt(i).findViewById(R.id.badge_content_view);
            for (int j = 0; sections != null && j < sections.getChildCount(); j++) {
                GridView subject = sections.getChildAt(j).findViewById(R.id.badge_content_gv);
                assertEquals(subject.getAdapter().getCount(), subject.getChildCount());
                correct = subject;
            }
        }
        android.view.View cell = lessons.getAdapter().getView(0, null, lessons);
        String name = ((TextView) cell.findViewById(R.id.badge_title_tv)).getText().toString();
        cell.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonBadgeDetailActivity.class.getName(), open.getComponent().getClassName());
        CommonBadgeDetailActivity detail = Robolectric.buildActivity(CommonBadgeDetailActivity.class, open).setup().get();
        Host.settle(2000);
        Host.shot(detail, "badge-detail");
        assertEquals(name, ((TextView) detail.findViewById(R.id.badge_name_tv)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.badge_all_number_tv)).getText().toString().endsWith("人已获得该勋章"));
        correct.getAdapter().getView(0, null, correct).performClick(); // a subject's correction badge levels
        CorrectBadgeDetailActivity levels = Robolectric.buildActivity(CorrectBadgeDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Host.settle(2000);
        Host.shot(levels, "badge-correct");
        assertTrue(levels.findViewById(R.id.app_bar_back_imv).getGlobalVisibleRect(new Rect())); // back and the badges are on the screen
    }

    @Test
    public void correctBadgeShowsStepsToNextLevel() throws Exception {
        Host.login("13800000001", "123456"); // one 静物 correction: level 1 earned, level 2 needs 10
        CorrectBadgeDetailActivity levels = Robolectric.buildActivity(CorrectBadgeDetailActivity.class,
                new Intent().putExtra("f_catalog_id", "4").putExtra("s_catalog_id", "41")).setup().get();
        Host.settle(2000);
        TextView hint = levels.findViewById(R.id.badge_if_1_tv);
        assertTrue(hint.isShown());
        assertTrue(hint.getText().toString().startsWith("再改画"));
        assertTrue(levels.findViewById(R.id.badge_if_2_tv).isShown());
    }
}
