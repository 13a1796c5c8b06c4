package com.app.meiyuan.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.ui.lesson.video.LessonDownloadActivity;
import com.app.meiyuan.ui.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The rules the lesson jobs rest on: a guest is sent to log in; nothing chosen is neither downloaded nor bought. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LessonRulesTest {
    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Test
    public void guestJoiningAPlanIsSentToLogin() {
        Host.server();
        AccountManager.getInstance().logout(RuntimeEnvironment.getApplication());
        Activity lesson = Rows.open(LessonDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LessonDetailsActivity.class).putExtra("LESSON_ID", "301"));
        // the guest sees the length line and 试看 clear of 登录后观看
        Rect box = new Rect(), note = new Rect();
        ((View) lesson.findViewById(R.id.lesson_hint_tv).getParent()).getGlobalVisibleRect(box);
        assertTrue(((ViewGroup) lesson.findViewById(R.id.lesson_video_is_login)).getChildAt(0).getGlobalVisibleRect(note)
                && lesson.findViewById(R.id.lesson_button_try).isShown() && !Rect.intersects(box, note));
        lesson.findViewById(R.id.join_study_tv).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(lesson).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nothingChosenIsNotDownloadedOrBought() {
        Host.login("13800000001", "123456");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity download = Rows.open(LessonDownloadActivity.class, new Intent(RuntimeEnvironment.getApplication(), LessonDownloadActivity.class)
                .putExtra("from_type", LessonDownloadActivity.DOWNLOAD_PAGER).putExtra("lessonid", "301"));
        download.findViewById(R.id.tv_right_delet).performClick();
        assertEquals("请选择下载的章节", ShadowToast.getTextOfLatestToast());
        Activity buy = Rows.open(LessonDownloadActivity.class, new Intent(RuntimeEnvironment.getApplication(), LessonDownloadActivity.class)
                .putExtra("from_type", LessonDownloadActivity.BUY_PAGER).putExtra("lessonid", "302"));
        buy.findViewById(R.id.tv_right_delet).performClick();
        assertEquals("请选择要购买的章节", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(buy).getNextStartedActivity());
    }
}
