package com.app.meiyuan.parte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.ui.live.LiveAddWeixinDialogFragment;
import com.app.meiyuan.mvp.framework.ui.live.LivePlayerActivity;
import com.app.meiyuan.mvp.framework.ui.live.StudentLiveListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job 29: a show-live: comments, likes, goods and the teacher's WeChat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowLiveTest {
    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Test
    public void watchCommentLikeGoodsWeixin() throws Exception {
        Host.login(Ui.STUDENT, "123456");
        StudentLiveListActivity list = Robolectric.buildActivity(StudentLiveListActivity.class).setup().get();
        Host.settle(2000);
        Host.shot(list, "showlive-list");
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        assertEquals(3 + 2, rv.getAdapter().getItemCount());
        Ui.row(rv, 3).performClick(); // the ended one, which has a replay
        LivePlayerActivity live = Ui.next(list, LivePlayerActivity.class);
        Host.shot(live, "showlive-player");
        assertEquals("素描答疑直播", ((TextView) live.findViewById(R.id.live_theme_tv)).getText().toString());
        RecyclerView chat = live.findViewById(R.id.live_comment_list_view);
        int before = chat.getAdapter().getItemCount();
        live.findViewById(R.id.live_comment_input_send_btn).performClick();
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
        Host.settle(100); // ButterKnife takes one click per frame
        ((EditText) live.findViewById(R.id.live_comment_input_edt)).setText("老师讲讲暗部");
        live.findViewById(R.id.live_comment_input_send_btn).performClick();
        Host.settle(1500);
        assertEquals(before + 1, chat.getAdapter().getItemCount());
        TextView praise = live.findViewById(R.id.live_praise_tv);
        live.findViewById(R.id.live_praise_imv).performClick();
        Host.settle(100);
        assertEquals("1", praise.getText().toString());
        // The WeChat button waits for playback to start (isLoadFinish), and TXVodPlayer.startPlay needs the
        // SDK's native library, which does not load here (UnsatisfiedLinkError): the dialog is opened as its click does.
        assertEquals(View.VISIBLE, live.findViewById(R.id.add_teacher_imv).getVisibility());
        LiveAddWeixinDialogFragment wx = new LiveAddWeixinDialogFragment().setWxContentURL(null).setWxNumber("chen_laoshi_art");
        wx.show(live.getSupportFragmentManager(), "popup");
        Host.settle(300);
        assertEquals("微信号：chen_laoshi_art", ((TextView) wx.getView().findViewById(R.id.wx_number_tv)).getText().toString());
        wx.dismiss();
        live.findViewById(R.id.live_goods_imv).performClick();
        Host.settle(500);
        DialogFragment goods = (DialogFragment) live.getSupportFragmentManager().findFragmentByTag("popup");
        RecyclerView goodsList = goods.getView().findViewById(R.id.live_goods_recycler_view);
        Ui.row(goodsList, 0).findViewById(R.id.goods_buy_tv).performClick();
        Host.settle(1000);
        DialogFragment pay = (DialogFragment) live.getSupportFragmentManager().findFragmentByTag("pay");
        assertTrue(pay.isAdded());
        pay.getView().findViewById(R.id.goods_buy_tv).performClick();
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
    }
}
