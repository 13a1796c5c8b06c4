package com.app.meiyuan.teaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.ui.live.CameraPushActivity;
import com.app.meiyuan.mvp.framework.ui.live.TeacherLiveListActivity;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.util.MD5Util;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/** The teacher broadcasts a live that is on now, reads the students' comments and ends it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeacherPushTest {
    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Test
    public void broadcastReadCommentsAndEnd() throws Exception {
        Host.login("13900000002", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        TeacherLiveListActivity list = Robolectric.buildActivity(TeacherLiveListActivity.class).setup().get();
        Host.settle(2000);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        assertEquals(2 + 2, rv.getAdapter().getItemCount());
        Ui.row(rv, 2).performClick(); // 603, on now
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertTrue(intent.getStringExtra("push_url").matches("rtmp://127\\.0\\.0\\.1:\\d+/live/showlive603"));
        comment("13800000002", "老师好，开始了吗？");
        Robolectric.buildActivity(CameraPushActivity.class, intent).setup().pause().stop().destroy(); // left without broadcasting
        Host.settle(500);
        assertNull(Host.server().pushStatus("603")); // nothing ended: the live is still on
        ActivityController<CameraPushActivity> c = Robolectric.buildActivity(CameraPushActivity.class, intent).setup();
        CameraPushActivity push = c.get();
        Host.settle(1500);
        Host.shot(push, "teacher-push");
        assertEquals("色彩连麦：一周作业讲评", ((TextView) push.findViewById(R.id.live_theme_tv)).getText().toString());
        RecyclerView chat = push.findViewById(R.id.live_comment_list_view);
        assertEquals("王小雨：老师好，开始了吗？", text(chat, 1));

        push.findViewById(R.id.start_push_button).performClick();
        Host.settle(500);
        assertEquals(View.GONE, push.findViewById(R.id.start_push_button).getVisibility());
        assertEquals(View.VISIBLE, push.findViewById(R.id.stop_push_button).getVisibility());
        assertEquals("1", Host.server().pushStatus("603"));
        comment("13800000002", "看到画面了");
        Host.settle(3500); // the screen asks for newer comments every 3 s
        assertEquals("王小雨：看到画面了", text(chat, 1));
        assertEquals(2 + 2, chat.getAdapter().getItemCount());
        chat.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // scrolled to the oldest: there is none older
        Host.settle(500);
        assertEquals(2 + 2, chat.getAdapter().getItemCount());

        push.findViewById(R.id.stop_push_button).performClick();
        Host.settle(500);
        assertEquals(View.VISIBLE, push.findViewById(R.id.start_push_button).getVisibility());
        assertEquals("2", Host.server().pushStatus("603"));
        push.findViewById(R.id.close_push_imv).performClick();
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(ok.size() - 1).performClick(); // the message says 确定 too
        assertTrue(push.isFinishing());
        c.pause().stop().destroy();
        Host.settle(1500); // with the list below, lets the comment poll's last 3 s wait end

        list = Robolectric.buildActivity(TeacherLiveListActivity.class).setup().get();
        Host.settle(1500);
        rv = list.findViewById(R.id.recycler_view);
        Ui.row(rv, 2).performClick();
        assertEquals("直播已结束", ShadowToast.getTextOfLatestToast());
    }

    /** A student writes in the live's chat (as the student's app does) while the teacher is on. */
    private static void comment(String phone, String text) throws Exception {
        String token = HttpManager.getInstance().create(ApiService.class).login(phone, MD5Util.encode("123456")).toBlocking().first().data.token;
        new URL(Host.server().url() + "v4_3/showlive/add_comment?showliveid=603&token=" + token + "&content=" + URLEncoder.encode(text, "UTF-8")).openStream().close();
    }

    private static String text(RecyclerView chat, int pos) {
        return ((TextView) Ui.row(chat, pos).findViewById(R.id.live_comment_tv)).getText().toString();
    }
}
