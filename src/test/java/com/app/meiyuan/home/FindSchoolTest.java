package com.app.meiyuan.home;

import org.robolectric.RuntimeEnvironment;
import com.app.meiyuan.base.AccountManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.mvp.framework.ui.coach.FindSchoolContentByAboutFragment;
import com.app.meiyuan.mvp.framework.ui.coach.FindSchoolContentByExamFragment;
import com.app.meiyuan.mvp.framework.ui.coach.FindSchoolContentBySchoolFragment;
import com.app.meiyuan.mvp.framework.ui.coach.FindSchoolFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Coach page 3: exam provinces, all universities, following one, and the followed list. */
@RunWith(RobolectricTestRunner.class)
public class FindSchoolTest {
    @After
    public void out() {
        AccountManager.getInstance().logout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void findAndFollowSchool() {
        Host.login("13800000002", "123456");
        BasisFrameworkActivity main = Robolectric.buildActivity(BasisFrameworkActivity.class).setup().get();
        Host.settle(1500);
        main.findViewById(R.id.viewpager_tv_one).performClick();
        Host.settle(2000);
        View page = CoachTabTest.fragment(main, FindSchoolFragment.class).getView();
        RecyclerView provinces = CoachTabTest.fragment(main, FindSchoolContentByExamFragment.class).getView().findViewById(R.id.studio_list);
        assertTrue(provinces.getAdapter().getItemCount() > 0);

        RecyclerView tags = page.findViewById(R.id.studio_tag_list);
        withText(tags, "全部院校").performClick();
        Host.settle(2000);
        RecyclerView schools = CoachTabTest.fragment(main, FindSchoolContentBySchoolFragment.class).getView().findViewById(R.id.studio_list);
        assertTrue(schools.getAdapter().getItemCount() > 0);
        lay(schools);
        assertEquals("2020简章", ((TextView) withText(schools, "中央美术学院").findViewById(R.id.item_desc1_tv)).getText().toString());
        View first = StudioTest.firstRow(schools, R.id.item_title_tv);
        String name = ((TextView) first.findViewById(R.id.item_title_tv)).getText().toString();
        first.findViewById(R.id.item_about_tv).performClick();
        Host.settle(1500);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        // the school's page, and the followed list
        first.performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").contains("/exam/school/index?exam_school_id="));
        withText(tags, "我的关注").performClick();
        Host.settle(2000);
        RecyclerView followed = CoachTabTest.fragment(main, FindSchoolContentByAboutFragment.class).getView().findViewById(R.id.studio_list);
        lay(followed);
        assertTrue(withText(followed, name) != null);
    }

    /** Lays a list out on a phone-sized area (the pager page it sits in is not laid out here). */
    static void lay(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
    }

    /** The row of a list that shows the text (rows are laid out on screen). */
    static View withText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (hasText(row, text)) return row;
        }
        throw new AssertionError("no row " + text);
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
