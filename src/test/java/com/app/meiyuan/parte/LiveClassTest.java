package com.app.meiyuan.parte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.ui.lesson.live.LiveListActivity;
import com.app.meiyuan.ui.lesson.live.LiveWithPlaybackActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job 28: the older live classes, a replay and its chat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveClassTest {
    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Test
    public void listThenReplayWithChat() throws Exception {
        Host.login(Ui.STUDENT, "123456");
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        Host.settle(2000);
        Host.shot(list, "live-list");
        RecyclerView rv = list.findViewById(R.id.live_list_rv);
        assertEquals(2 + 2, rv.getAdapter().getItemCount());
        Ui.row(rv, 1).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveWithPlaybackActivity.class.getName(), started.getComponent().getClassName());
        // the section, as BigClassDetailActivity's play button sends it
        started.putExtra("live_section_id", "40101");
        LiveWithPlaybackActivity live = Robolectric.buildActivity(LiveWithPlaybackActivity.class, started).setup().get();
        Host.settle(2000);
        Host.shot(live, "live-replay");
        assertEquals("素描头像大班课", ((TextView) live.findViewById(R.id.tv_actionbar_title)).getText().toString());
        RecyclerView chat = live.findViewById(R.id.live_comment_list_view);
        int before = chat.getAdapter().getItemCount();
        assertTrue(before > 2);
        live.findViewById(R.id.live_comment_input_send_btn).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) live.findViewById(R.id.live_comment_input_edt)).setText("第一排听课");
        live.findViewById(R.id.live_comment_input_send_btn).performClick();
        Host.settle(2000);
        assertEquals(before + 1, chat.getAdapter().getItemCount());
        assertTrue(((TextView) Ui.row(chat, 1).findViewById(R.id.item_comment_list_default_tv)).getText().toString().endsWith("第一排听课"));
    }
}
