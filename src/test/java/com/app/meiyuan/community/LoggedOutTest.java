package com.app.meiyuan.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.ui.gongyong.WithVoiceCommentActivity;
import com.app.meiyuan.ui.login.LoginActivity;
import com.app.meiyuan.ui.personal.MyWorkActivity;
import com.app.meiyuan.widgets.TalkBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Liking and commenting ask for a login first. */
@RunWith(RobolectricTestRunner.class)
public class LoggedOutTest {

    @Test
    public void likeAndCommentNeedLogin() {
        Host.server();
        AccountManager.getInstance().logout(RuntimeEnvironment.getApplication());
        MyWorkActivity works = Robolectric.buildActivity(MyWorkActivity.class, new Intent().putExtra("uid", "1070")).setup().get();
        Host.settle(2000);
        RecyclerView rows = works.findViewById(R.id.topics_pull_list_view);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_zan).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        WithVoiceCommentActivity comments = Robolectric.buildActivity(WithVoiceCommentActivity.class,
                new Intent().putExtra("tid", "6070").putExtra("teacheruid", "1070")).setup().get();
        Host.settle(2000);
        ((TalkBarLayout) comments.findViewById(R.id.talk_bar)).setEditText("好看");
        comments.findViewById(R.id.tv_mesg_send).performClick();
        assertEquals("请登录您的账号", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
