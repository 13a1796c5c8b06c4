package com.app.meiyuan.reading;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.lesson.Rows;
import com.app.meiyuan.ui.lesson.article.ArticleDetailActivity;
import com.app.meiyuan.ui.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Liking an article: a guest is sent to log in; a user likes it once, a second like is refused. */
@RunWith(RobolectricTestRunner.class)
public class ReadingRulesTest {
    @BeforeClass
    public static void server() {
        Host.server();
    }

    private static Activity article() {
        return Rows.open(ArticleDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("newsid", "702"));
    }

    @Test
    public void articleIsLikedOnceAndOnlyByAUser() {
        AccountManager.getInstance().logout(RuntimeEnvironment.getApplication());
        Activity guest = article();
        guest.findViewById(R.id.con_det_love).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        Host.login("13800000002", "123456");
        article().findViewById(R.id.con_det_love).performClick();
        Host.settle(1500);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        article().findViewById(R.id.con_det_love).performClick();
        Host.settle(1500);
        assertEquals("已经赞过了", ShadowToast.getTextOfLatestToast()); // the server's refusal, shown for errno 1
    }
}
