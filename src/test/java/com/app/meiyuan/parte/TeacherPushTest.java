package com.app.meiyuan.parte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.ui.live.CameraPushActivity;
import com.app.meiyuan.mvp.framework.ui.live.TeacherLiveListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 30: the teacher opens a live that is on now to broadcast it. */
@RunWith(RobolectricTestRunner.class)
public class TeacherPushTest {
    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Test
    public void openTheLiveToPush() {
        Host.login("13900000002", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        TeacherLiveListActivity list = Robolectric.buildActivity(TeacherLiveListActivity.class).setup().get();
        Host.settle(2000);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        assertEquals(2 + 2, rv.getAdapter().getItemCount());
        Ui.row(rv, 2).performClick(); // 603, on now
        Intent push = shadowOf(list).getNextStartedActivity();
        assertEquals(CameraPushActivity.class.getName(), push.getComponent().getClassName());
        assertEquals("603", push.getStringExtra("live_id"));
        assertTrue(push.getStringExtra("push_url").matches("rtmp://127\\.0\\.0\\.1:\\d+/live/showlive603"));
        // CameraPushActivity makes the LiteAV pusher first; its native library does not load here.
        try {
            Robolectric.buildActivity(CameraPushActivity.class, push).setup();
        } catch (UnsatisfiedLinkError expected) {
            return;
        }
    }
}
