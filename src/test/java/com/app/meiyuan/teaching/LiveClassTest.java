package com.app.meiyuan.teaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.ui.lesson.BigClassActivity;
import com.app.meiyuan.mvp.framework.ui.lesson.BigClassDetailActivity;
import com.app.meiyuan.ui.lesson.live.LiveDetailActivity;
import com.app.meiyuan.ui.lesson.live.LiveListActivity;
import com.app.meiyuan.ui.lesson.live.LiveWithPlaybackActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older live classes, a replay and its chat. */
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
        assertEquals(3 + 2, rv.getAdapter().getItemCount());
        Ui.row(rv, 1).performClick();
        LiveWithPlaybackActivity fromList = Ui.next(list, LiveWithPlaybackActivity.class);
        assertEquals("素描头像大班课", ((TextView) fromList.findViewById(R.id.tv_actionbar_title)).getText().toString());
        // the same class from its big class page, unlocked there by its password
        BigClassActivity classes = Robolectric.buildActivity(BigClassActivity.class).setup().get();
        Host.settle(2000);
        Ui.row((RecyclerView) classes.findViewById(R.id.grid_view), 1).performClick();
        BigClassDetailActivity detail = Ui.next(classes, BigClassDetailActivity.class);
        RecyclerView catalog = detail.findViewById(R.id.catalog_recycler_view);
        Ui.row(catalog, 1).findViewById(R.id.goto_class_tv).performClick();
        assertEquals("请先购买该课程", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.vip_tip_layout).performClick();
        Dialog pass = ShadowDialog.getLatestDialog();
        pass.findViewById(R.id.confirm_tv).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) pass.findViewById(R.id.psw_et)).setText("1234");
        pass.findViewById(R.id.confirm_tv).performClick();
        Host.settle(1500);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) pass.findViewById(R.id.psw_et)).setText("8888");
        pass.findViewById(R.id.confirm_tv).performClick();
        Host.settle(1500);
        assertEquals("密码验证成功,可免费观看", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.buy_layout).getVisibility());
        assertFalse(detail.findViewById(R.id.lesson_button_pay).isShown()); // the buy button goes with its bar
        Ui.row(catalog, 1).findViewById(R.id.goto_class_tv).performClick();
        LiveWithPlaybackActivity live = Ui.next(detail, LiveWithPlaybackActivity.class);
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.pay_dialog_login_view)); // unlocked: no pay dialog
        Host.shot(live, "live-replay");
        assertEquals("素描头像大班课", ((TextView) live.findViewById(R.id.tv_actionbar_title)).getText().toString());
        RecyclerView chat = live.findViewById(R.id.live_comment_list_view);
        assertTrue(chat.getHeight() > 0); // the chat shows under the video
        int before = chat.getAdapter().getItemCount();
        assertTrue(before > 2);
        live.findViewById(R.id.live_comment_input_send_btn).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) live.findViewById(R.id.live_comment_input_edt)).setText("第一排听课");
        live.findViewById(R.id.live_comment_input_send_btn).performClick();
        Host.settle(2000);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, chat.getAdapter().getItemCount());
        assertTrue(((TextView) Ui.row(chat, 1).findViewById(R.id.item_comment_list_default_tv)).getText().toString().endsWith("第一排听课"));

        // the class's live page (web studio/live): the code's white title lies on its black title bar
        LiveDetailActivity page = Robolectric.buildActivity(LiveDetailActivity.class, new Intent().putExtra("liveid", "401")
                .putExtra("url", Host.server().url() + "mactivity/live?liveid=401")).setup().get();
        Host.settle(1500);
        Host.shot(page, "live-detail");
        Rect bar = new Rect(), title = new Rect();
        assertTrue(page.findViewById(R.id.rl_title).getGlobalVisibleRect(bar) && page.findViewById(R.id.tv_titlebar_title).getGlobalVisibleRect(title) && bar.contains(title));
    }

    @Test
    public void firstCommentOfAQuietReplayShows() throws Exception {
        Host.login(Ui.STUDENT, "123456");
        LiveWithPlaybackActivity live = Robolectric.buildActivity(LiveWithPlaybackActivity.class, new Intent()
                .putExtra("live_id", "402").putExtra("live_section_id", "40201")).setup().get();
        Host.settle(2000);
        RecyclerView chat = live.findViewById(R.id.live_comment_list_view);
        assertEquals(2, chat.getAdapter().getItemCount()); // no comments yet: the refresh row and the footer
        ((EditText) live.findViewById(R.id.live_comment_input_edt)).setText("沙发");
        live.findViewById(R.id.live_comment_input_send_btn).performClick();
        Host.settle(2000);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, chat.getAdapter().getItemCount()); // the first comment shows (it never did in an empty chat)
    }
}
