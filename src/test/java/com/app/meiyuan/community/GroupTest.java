package com.app.meiyuan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.bean.ContactsObject;
import com.app.meiyuan.bean.GroupInfoObject;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.ui.personal.group.GroupContactsActivity;
import com.app.meiyuan.ui.personal.group.GroupDetailActivity;
import com.app.meiyuan.ui.personal.group.GroupMemberDataActivity;
import com.app.meiyuan.ui.personal.group.GroupNoticeActivity;
import com.app.meiyuan.ui.personal.group.GroupTalkActivity;
import com.app.meiyuan.ui.personal.group.MyGroupActivity;
import com.app.meiyuan.util.MD5Util;
import com.app.meiyuan.widgets.TalkBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/** Open a teacher's group from the web's team/detail action, join it, write and speak in it, see it in My groups. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupTest {

    @Test
    public void joinAndTalk() throws Exception {
        Host.login("13800000070", "123456");
        // what BaseWebViewActivity sends for team/detail?teacheruid=2001
        GroupInfoObject.Data teacher = new GroupInfoObject.Data();
        teacher.uid = "2001";
        Intent action = new Intent("android.intent.action.grouplist").putExtra("fromwhere", 0).putExtra("infoObject", teacher);
        String screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(action, 0).activityInfo.name;
        assertEquals(GroupTalkActivity.class.getName(), screen);
        ActivityController<GroupTalkActivity> talking = Robolectric.buildActivity(GroupTalkActivity.class, action).setup();
        GroupTalkActivity talk = talking.get();
        Host.settle(2000);
        assertEquals("陈老师素描小组", ((TextView) talk.findViewById(R.id.join_whos)).getText().toString());

        talk.findViewById(R.id.bt_join).performClick();
        Host.settle(2000);
        assertEquals(View.VISIBLE, talk.findViewById(R.id.talk_bar).getVisibility());
        RecyclerView messages = talk.findViewById(R.id.lvfs_group);
        int before = messages.getAdapter().getItemCount();
        ((TalkBarLayout) talk.findViewById(R.id.talk_bar)).setEditText("老师好，我是新来的。");
        talk.findViewById(R.id.tv_mesg_send).performClick();
        Host.settle(2000);
        assertEquals(before + 1, messages.getAdapter().getItemCount());
        // the sent message shows once, on the sender's side of its row
        View sent = null;
        for (int i = 0; i < messages.getChildCount(); i++) {
            TextView text = messages.getChildAt(i).findViewById(R.id.tv_talk_item_text_right);
            if (text != null && text.isShown() && text.getText().toString().equals("老师好，我是新来的。")) sent = messages.getChildAt(i);
        }
        assertFalse(sent.findViewById(R.id.tv_talk_item_text_left).isShown());
        // the thread takes the screen above the input
        assertTrue(messages.getBottom() <= talk.findViewById(R.id.talk_bar).getTop() && messages.getHeight() > messages.getRootView().getHeight() / 2);

        // a voice message (what the talk bar hands over when a recording ends) shows once, on the sender's side
        File voice = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice.amr");
        try (FileOutputStream o = new FileOutputStream(voice)) {
            o.write(new byte[64]);
        }
        talk.sendAudio(voice.getAbsolutePath(), "3");
        Host.settle(2000);
        View spoken = null;
        for (int i = 0; i < messages.getChildCount(); i++) {
            View audio = messages.getChildAt(i).findViewById(R.id.right_audio);
            if (audio != null && audio.isShown()) spoken = messages.getChildAt(i);
        }
        assertFalse(spoken.findViewById(R.id.left_audio).isShown());

        // what the teacher writes meanwhile shows by itself within 5 s, below what is already there
        int shown = messages.getAdapter().getItemCount();
        String token = HttpManager.getInstance().create(ApiService.class).login("13900000001", MD5Util.encode("123456")).toBlocking().first().data.token;
        new URL(Host.server().url() + "v1_3/cmt/newcmt?subjecttype=2&subjectid=7101&ctype=0&content=" + URLEncoder.encode("欢迎新同学", "UTF-8") + "&token=" + token).openStream().close();
        Host.settle(6000);
        assertEquals(shown + 1, messages.getAdapter().getItemCount());

        // 设置: the group's detail shows its members' avatars
        talk.findViewById(R.id.tv_titlebar_right).performClick();
        Intent detail = shadowOf(talk).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), detail.getComponent().getClassName());
        talking.pause().stop().destroy(); // closing the chat ends its polling
        GroupDetailActivity group = Robolectric.buildActivity(GroupDetailActivity.class, detail).setup().get();
        assertTrue(((ViewGroup) group.findViewById(R.id.contacts_menber)).getChildCount() > 0);
        group.findViewById(R.id.rl_my_contacts).performClick();
        GroupContactsActivity members = Robolectric.buildActivity(GroupContactsActivity.class, shadowOf(group).getNextStartedActivity()).setup().get();
        Host.settle(2000);
        Host.shot(members, "group-members");
        // members show small avatars, so all three rows fit the first screen (each avatar took 200 px)
        RecyclerView memberList = members.findViewById(R.id.prlv_group_contacts);
        assertTrue(memberList.getChildAt(3).getBottom() <= memberList.getHeight()); // 0 is the refresh row

        MyGroupActivity mine = Robolectric.buildActivity(MyGroupActivity.class).setup().get();
        Host.settle(2000);
        Host.shot(mine, "my-groups");
        // a group's picture is avatar-sized above its name and member count
        assertTrue(mine.findViewById(R.id.avader).getHeight() <= 48 * mine.getResources().getDisplayMetrics().density);
        assertEquals(3, ((RecyclerView) mine.findViewById(R.id.ptr_lv_group)).getAdapter().getItemCount());

        // the owner opens a member's page (as the contacts list does): a small avatar, the set-admin switch with its word
        ContactsObject.Data member = new ContactsObject.Data();
        member.uid = "1001";
        member.sname = "小林同学";
        member.avatar = Host.server().url() + "img/avatar_1001.png";
        GroupMemberDataActivity page = Robolectric.buildActivity(GroupMemberDataActivity.class, new Intent().putExtra("teamid", "7101").putExtra("userinfo", member)).setup().get();
        Host.settle(1000);
        Host.shot(page, "group-member");
        assertTrue(page.findViewById(R.id.iv_member_data_header).getWidth() <= 48 * page.getResources().getDisplayMetrics().density);
        TextView word = page.findViewById(R.id.tv_set_m);
        int[] w = new int[2], box = new int[2];
        word.getLocationInWindow(w);
        page.findViewById(R.id.csb_notif_comm).getLocationInWindow(box);
        assertTrue(word.length() > 0 && Math.abs(w[1] - box[1]) < page.findViewById(R.id.csb_notif_comm).getHeight()); // 设为管理员 on the switch's row
    }

    @Test
    public void ownerTapsDoneOnNoticeUnchanged() throws Exception {
        Host.login("13900000001", "123456");
        GroupInfoObject.Data team = new GroupInfoObject.Data();
        team.uid = "2001";
        team.teamid = "7101";
        team.teamname = "陈老师素描小组";
        team.notice = "每周五交作业，老师统一点评。";
        team.isadmin = 2;
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, new Intent().putExtra("infoObject", team)).setup().get();
        detail.findViewById(R.id.rl_team_notice).performClick();
        GroupNoticeActivity notice = Robolectric.buildActivity(GroupNoticeActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        notice.findViewById(R.id.tv_titlebar_right).performClick(); // 完成 without retyping
        Host.settle(2000);
        // the group keeps its notice
        try (Scanner in = new Scanner(new URL(Host.server().url() + "v1_2/team/get_team_info?teamid=7101").openStream(), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("每周五交作业，老师统一点评。"));
        }
    }
}
