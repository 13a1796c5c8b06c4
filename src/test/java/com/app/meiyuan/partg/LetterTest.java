package com.app.meiyuan.partg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.ui.personal.msg.LetterListActivity;
import com.app.meiyuan.ui.personal.msg.LetterTalkActivity;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.widgets.TalkBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 50: a letter sent from the talk screen shows in both users' threads and in the letter list. */
@RunWith(RobolectricTestRunner.class)
public class LetterTest {

    @Test
    public void letterShowsOnBothSides() {
        Host.login("13800000070", "123456");
        LetterListActivity letters = Robolectric.buildActivity(LetterListActivity.class).setup().get();
        Host.settle(2000);
        RecyclerView list = letters.findViewById(R.id.topics_pull_list_view);
        int before = list.getAdapter().getItemCount();

        NavigateUtil.gotoLetterTalkActivity(letters, "2001", "陈老师");
        LetterTalkActivity talk = Robolectric.buildActivity(LetterTalkActivity.class,
                shadowOf(letters).getNextStartedActivity()).setup().get();
        Host.settle(2000);
        RecyclerView thread = talk.findViewById(R.id.topics_pull_list_view);
        int shown = thread.getAdapter().getItemCount();
        ((TalkBarLayout) talk.findViewById(R.id.talk_bar)).setEditText("陈老师好，想请您看看我的风景。");
        talk.findViewById(R.id.tv_mesg_send).performClick();
        Host.settle(2000);
        assertEquals(shown + 1, thread.getAdapter().getItemCount());
        // the thread takes the screen above the input
        assertTrue(thread.getBottom() <= talk.findViewById(R.id.talk_bar).getTop() && thread.getHeight() > thread.getRootView().getHeight() / 2);

        LetterListActivity again = Robolectric.buildActivity(LetterListActivity.class).setup().get();
        Host.settle(2000);
        assertEquals(before + 1, ((RecyclerView) again.findViewById(R.id.topics_pull_list_view)).getAdapter().getItemCount());

        // the teacher sees it in the thread with the student
        Host.login("13900000001", "123456");
        LetterTalkActivity other = Robolectric.buildActivity(LetterTalkActivity.class,
                new Intent().putExtra("his_uid", "1070").putExtra("sname", "周小舟")).setup().get();
        Host.settle(2000);
        assertEquals(3, ((RecyclerView) other.findViewById(R.id.topics_pull_list_view)).getAdapter().getItemCount());
    }
}
