package com.app.meiyuan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.lesson.CourseCollectionsTest;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.ui.correct.RemarkActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The friends' feed tab; an empty feed recommends users and syncs the phone's contacts. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @Test
    public void feedAndContacts() {
        Host.login("13800000001", "123456");
        Robolectric.buildActivity(BasisFrameworkActivity.class).setup(); // the main screen asks for the contacts
        Host.settle(2000);
        RemarkActivity feed = openFeed();
        assertTrue(count(feed) > 2);
        // 改画's 素描 box holds its top student's icon; the feed's corrected picture fills the box sized to it
        assertSame(feed.findViewById(R.id.tv_1), feed.findViewById(R.id.user_icon_sm).getParent());
        View pic = feed.findViewById(R.id.lv_dynamic_work).findViewById(R.id.dynamic_pic);
        assertEquals(((View) pic.getParent()).getHeight(), pic.getHeight());

        Host.login("13800000070", "123456");
        RemarkActivity remark = openFeed();
        RecyclerView recommended = remark.findViewById(R.id.tuijian_friends);
        assertTrue(recommended.getAdapter().getItemCount() > 0);
        View sync = remark.findViewById(R.id.btn_look_tongxunlu);
        assertEquals(View.VISIBLE, sync.getVisibility());
        sync.performClick();
        // the system's question, answered yes; the next tap uploads
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        sync.performClick();
        Host.settle(2000);
        assertEquals("同步成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, sync.getVisibility());
    }

    @Test
    public void loadMoreAfterAFailedRefreshShowsNoFeedTwice() {
        Host.login("13800000001", "123456");
        CourseCollectionsTest.failRefreshThenLoadMore((XRecyclerView) openFeed().findViewById(R.id.lv_dynamic_work));
    }

    private static RemarkActivity openFeed() {
        RemarkActivity remark = Robolectric.buildActivity(RemarkActivity.class).setup().get();
        ((CommonTabLayout) remark.findViewById(R.id.tab_correct_work)).getTabTitleView(1).performClick();
        Host.settle(2000);
        return remark;
    }

    private static int count(RemarkActivity remark) {
        return ((RecyclerView) remark.findViewById(R.id.lv_dynamic_work)).getAdapter().getItemCount();
    }
}
