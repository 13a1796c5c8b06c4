package com.app.meiyuan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.push.PushManager;
import com.app.meiyuan.ui.personal.msg.LetterListActivity;
import com.app.meiyuan.ui.personal.msg.QaMsgListActivity;
import com.app.meiyuan.ui.personal.msg.SystemMsgListActivity;
import com.app.meiyuan.ui.userhome.NewUserHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The unread red dot, the system and Q&A notices, opening a notice's jump, and back from a push. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoticeTest {

    @Test
    public void noticesAndTheirJump() throws Exception {
        Host.login("13800000070", "123456");
        // what the Me tab does when a push arrives
        PushManager.getInstance().sendRedRequest();
        Host.settle(1000);
        LetterListActivity letters = Robolectric.buildActivity(LetterListActivity.class).setup().get();
        Host.settle(2000);
        TextView red = letters.findViewById(R.id.iv_sys_item_header_red);
        assertEquals(View.VISIBLE, red.getVisibility());
        assertEquals("1", red.getText().toString());
        assertEquals("王小雨关注了你", ((TextView) letters.findViewById(R.id.tv_sys_item_text)).getText().toString());
        assertTrue(((TextView) letters.findViewById(R.id.tv_sys_item_create_at)).getText().toString().matches("\\d+月\\d+日 \\d\\d:\\d\\d"));

        letters.findViewById(R.id.layout_sys_msg).performClick();
        assertEquals(View.GONE, red.getVisibility());
        Intent next = shadowOf(letters).getNextStartedActivity();
        SystemMsgListActivity system = Robolectric.buildActivity(SystemMsgListActivity.class, next).setup().get();
        Host.settle(2000);
        RecyclerView list = system.findViewById(R.id.topics_pull_list_view);
        Host.shot(system, "notices-system");
        // a notice shows its sender's avatar at avatar size above the notice (it was a 200 px circle)
        assertTrue(system.findViewById(R.id.iv_sys_msg_item_header).getHeight() <= 48 * system.getResources().getDisplayMetrics().density);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        row.itemView.performClick();
        Intent jump = shadowOf(system).getNextStartedActivity();
        assertEquals(NewUserHomeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(jump, 0).activityInfo.name);

        QaMsgListActivity qa = Robolectric.buildActivity(QaMsgListActivity.class).setup().get();
        Host.settle(2000);
        Host.shot(qa, "notices-qa");
        assertEquals(3, ((RecyclerView) qa.findViewById(R.id.topics_pull_list_view)).getAdapter().getItemCount());

        // a notice opened from a push while the main screen runs: back goes back to it, not to the splash
        Robolectric.buildActivity(BasisFrameworkActivity.class).setup();
        Host.settle(1000);
        SystemMsgListActivity pushed = Robolectric.buildActivity(SystemMsgListActivity.class,
                new Intent().putExtra("isFromPush", "push")).setup().get();
        Host.settle(1000);
        pushed.findViewById(R.id.iv_titlebar_back).performClick();
        assertNull(shadowOf(pushed).getNextStartedActivity());
    }
}
