package com.app.meiyuan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.ui.personal.MyFansActivity;
import com.app.meiyuan.ui.personal.MyFollowActivity;
import com.app.meiyuan.ui.userhome.NewUserHomeActivity;
import com.app.meiyuan.util.NavigateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A user's home page; follow and unfollow change both users' lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserHomeFollowTest {

    @Test
    public void followFromHomePage() throws Exception {
        Host.login("13800000070", "123456");
        NavigateUtil.gotoUserInfo(RuntimeEnvironment.getApplication(), "1002", true);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewUserHomeActivity home = Robolectric.buildActivity(NewUserHomeActivity.class, open).setup().get();
        Host.settle(2000);
        assertEquals("王小雨", ((TextView) home.findViewById(R.id.tv_username)).getText().toString());
        assertTrue(home.findViewById(R.id.content_view_pager).getHeight() > 0); // the works and collections show under the header
        int fans = list(MyFansActivity.class, "1002");
        assertEquals("粉丝 1", ((TextView) home.findViewById(R.id.tv_mine_fans_num)).getText().toString()); // 1001 follows 1002
        int follows = list(MyFollowActivity.class, "1070");

        TextView follow = home.findViewById(R.id.new_about_tv);
        follow.performClick();
        Host.settle(2000);
        assertEquals(fans + 1, list(MyFansActivity.class, "1002"));
        assertEquals(follows + 1, list(MyFollowActivity.class, "1070"));

        follow.performClick();
        Host.settle(2000);
        assertEquals(follows, list(MyFollowActivity.class, "1070"));

        // the fans count opens the fans list of that user
        home.findViewById(R.id.tv_mine_fans_num).performClick();
        assertEquals(MyFansActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void publisherHomeShowsItsBooks() throws Exception {
        Host.login("13800000070", "123456");
        NavigateUtil.gotoUserInfo(RuntimeEnvironment.getApplication(), "3101", true);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewUserHomeActivity home = Robolectric.buildActivity(NewUserHomeActivity.class, open).setup().get();
        Host.settle(2000);
        Host.shot(home, "publisher-home");
        // the press has two books: two slots show them and the third stays hidden (it showed as an empty book)
        assertEquals(View.VISIBLE, home.findViewById(R.id.book_ly_2).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.book_ly_3).getVisibility());
    }

    private static int list(Class<? extends android.app.Activity> type, String uid) throws Exception {
        android.app.Activity a = Robolectric.buildActivity(type, new Intent().putExtra("uid", uid)).setup().get();
        Host.settle(2000);
        RecyclerView r = a.findViewById(R.id.follow_pull_list_view);
        Host.shot(a, type.getSimpleName());
        // each fan or followed user shows an avatar-sized picture (one came as a 200 px circle)
        for (int i = 0; i < r.getChildCount(); i++) {
            View avatar = r.getChildAt(i).findViewById(R.id.iv_friend_msg_item_header);
            assertTrue(avatar == null || avatar.getHeight() <= 48 * a.getResources().getDisplayMetrics().density);
        }
        return r.getAdapter().getItemCount();
    }
}
