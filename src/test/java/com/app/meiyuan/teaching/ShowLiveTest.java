package com.app.meiyuan.teaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.ui.live.AddressAddOrEditActivity;
import com.app.meiyuan.mvp.framework.ui.live.LivePlayerActivity;
import com.app.meiyuan.mvp.framework.ui.live.StudentLiveListActivity;
import com.app.meiyuan.ui.pay.Money;
import com.app.meiyuan.ui.pay.PayActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A show-live: comments, likes, goods and the teacher's WeChat; a live on now. */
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
        assertEquals(4 + 2, rv.getAdapter().getItemCount());
        assertFalse(list.findViewById(R.id.tv_foll_empty).isShown()); // no "没有直播" under the lives
        Ui.row(rv, 3).performClick(); // the ended one, which has a replay
        ActivityController<LivePlayerActivity> replay = player(list);
        LivePlayerActivity live = replay.get();
        Host.shot(live, "showlive-player");
        TextView said = live.findViewById(R.id.live_comment_tv);
        assertTrue(Color.red(said.getCurrentTextColor()) > 200); // the chat reads light on the black player
        assertEquals("素描答疑直播", ((TextView) live.findViewById(R.id.live_theme_tv)).getText().toString());
        assertEquals(View.GONE, live.findViewById(R.id.player_or_pause_imv).getVisibility()); // playing
        assertTrue(live.findViewById(R.id.seekBar).isShown()); // the replay's time bar
        assertEquals("¥0", ((TextView) live.findViewById(R.id.item_goods_price_tv)).getText().toString());
        assertTrue(live.findViewById(R.id.item_goods_title_tv).isShown()); // the goods card
        Money.click(live.findViewById(R.id.close_item_goods_imv));
        assertFalse(live.findViewById(R.id.item_goods_title_tv).isShown());
        Money.click(live.findViewById(R.id.chat_input_edt));
        assertTrue(live.findViewById(R.id.live_comment_input_edt).isShown());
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
        live.findViewById(R.id.add_teacher_imv).performClick();
        Host.settle(300);
        DialogFragment wx = (DialogFragment) live.getSupportFragmentManager().findFragmentByTag("popup");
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
        Money.click(pay.getView().findViewById(R.id.goods_address_tv));
        AddressAddOrEditActivity add = Ui.next(live, AddressAddOrEditActivity.class);
        ((EditText) add.findViewById(R.id.address_name_edt)).setText("周同学");
        ((EditText) add.findViewById(R.id.address_phone_edt)).setText("13800000050");
        ((EditText) add.findViewById(R.id.address_detail_edt)).setText("建国路1号");
        Money.click(add, R.id.selected_area_view);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("provincename", "北京")
                .putExtra("provinceid", "11").putExtra("city_id", "1101").putExtra("city_name", "北京市").putExtra("area_id", "110105").putExtra("area_name", "朝阳区"));
        Money.click(add, R.id.address_save_action);
        Host.settle(1500);
        pay.getView().findViewById(R.id.goods_buy_tv).performClick();
        Host.settle(1000);
        PayActivity order = Ui.next(live, PayActivity.class);
        assertEquals("9", order.getIntent().getStringExtra("from_tag"));
        order.findViewById(R.id.btn_pay).performClick(); // the goods costs nothing
        Host.settle(1000);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(order.isFinishing());
        live.findViewById(R.id.liveplayer_rl_root).performClick(); // a tap pauses the replay
        assertEquals(View.VISIBLE, live.findViewById(R.id.player_or_pause_imv).getVisibility());
        replay.pause().stop().destroy();
        Ui.row(rv, 3).performClick(); // reopened, it shows the like the server saved
        replay = player(list);
        assertEquals("1", ((TextView) replay.get().findViewById(R.id.live_praise_tv)).getText().toString());
        replay.pause().stop().destroy();

        Ui.row(rv, 4).performClick(); // on now
        ActivityController<LivePlayerActivity> onNow = player(list);
        live = onNow.get();
        assertEquals("素描直播：石膏头像写生", ((TextView) live.findViewById(R.id.live_theme_tv)).getText().toString());
        assertTrue(live.findViewById(R.id.live_theme_tv).isShown());
        assertFalse(live.findViewById(R.id.seekBar).isShown()); // no time bar on a live
        live.findViewById(R.id.liveplayer_rl_root).performClick(); // a tap hides the info panel
        assertEquals(View.GONE, live.findViewById(R.id.live_pager_info_view).getVisibility());
        assertFalse(live.findViewById(R.id.live_theme_tv).isShown());
        onNow.pause().stop().destroy();
        list = Robolectric.buildActivity(StudentLiveListActivity.class).setup().get();
        Host.settle(1500);
        TextView hits = Ui.row((RecyclerView) list.findViewById(R.id.recycler_view), 4).findViewById(R.id.number_tv);
        assertTrue(Integer.parseInt(hits.getText().toString()) > 35); // the watch was logged
    }

    @Test
    public void goodsPanelAndGoodsRebuiltWithTheScreen() throws Exception {
        Host.login(Ui.STUDENT, "123456");
        StudentLiveListActivity list = Robolectric.buildActivity(StudentLiveListActivity.class).setup().get();
        Host.settle(2000);
        Ui.row((RecyclerView) list.findViewById(R.id.recycler_view), 3).performClick(); // the ended one, which has a goods
        ActivityController<LivePlayerActivity> replay = player(list);
        replay.get().findViewById(R.id.live_goods_imv).performClick();
        Host.settle(500);
        replay.recreate(); // the app is restored after the system ended it
        Host.settle(1500);
        DialogFragment goods = (DialogFragment) replay.get().getSupportFragmentManager().findFragmentByTag("popup");
        assertEquals(1, ((RecyclerView) goods.getView().findViewById(R.id.live_goods_recycler_view)).getAdapter().getItemCount());
        goods.dismiss();
        replay.get().findViewById(R.id.item_show_goods_view).performClick(); // the goods card
        Host.settle(500);
        replay.recreate();
        Host.settle(1500);
        DialogFragment pay = (DialogFragment) replay.get().getSupportFragmentManager().findFragmentByTag("popup");
        assertEquals("¥0", ((TextView) pay.getView().findViewById(R.id.goods_price_tv)).getText().toString());
        replay.pause().stop().destroy();
    }

    private static ActivityController<LivePlayerActivity> player(Activity from) {
        ActivityController<LivePlayerActivity> c = Robolectric.buildActivity(LivePlayerActivity.class, shadowOf(from).getNextStartedActivity());
        c.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // portrait: the goods card shows only there
        c.setup();
        Host.settle(1500);
        return c;
    }
}
