package com.app.meiyuan.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.ui.activitys.ActivityWebViewActivity;
import com.app.meiyuan.util.CheckVersionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Push switches, cache, about, feedback, update check, account removal page and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static <T extends Activity> T open(Activity from, int row, Class<T> type) {
        assertTrue(from.findViewById(row).getHeight() >= 24); // a row to tap (px at mdpi), not a 1 dp line
        from.findViewById(row).performClick();
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, i).setup().get();
        Host.settle(1500);
        return a;
    }

    @Test
    public void settings() {
        Host.login("13800000014", "123456");
        SettingActivity set = Robolectric.buildActivity(SettingActivity.class).setup().get();

        NotifySetActivity notify = open(set, R.id.ll_set_noti, NotifySetActivity.class);
        CompoundButton feed = notify.findViewById(R.id.csb_notif_dynamic);
        assertFalse(feed.isChecked());
        feed.setChecked(true);
        Host.settle(1000);
        notify = open(set, R.id.ll_set_noti, NotifySetActivity.class);
        assertTrue(((CompoundButton) notify.findViewById(R.id.csb_notif_dynamic)).isChecked());
        assertTrue(((CompoundButton) notify.findViewById(R.id.csb_notif_comm)).isChecked());

        // a new user: the cache is cleared, and the app asks for the storage permission to clear the files too
        set.findViewById(R.id.ll_set_clear).performClick();
        Host.settle(1500);
        assertEquals("清理完毕", ShadowToast.getTextOfLatestToast());
        assertEquals("清理内存数据包括文件系统中残留的缓存文件，需要获取本地文件存储权限",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        set.findViewById(R.id.ll_set_clear).performClick();
        Host.settle(1500);
        assertEquals("清理完毕", ShadowToast.getTextOfLatestToast());

        AboutUsActivity about = open(set, R.id.ll_set_about, AboutUsActivity.class);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_titlebar_title)).getText().toString());

        FeedBackActivity feedback = open(set, R.id.ll_set_record, FeedBackActivity.class);
        feedback.findViewById(R.id.tv_comment_btn).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.ed_comment)).setText("视频有时加载慢");
        feedback.findViewById(R.id.tv_comment_btn).performClick();
        Host.settle(1500);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        ((TextView) feedback.findViewById(R.id.ed_comment)).setText("有50%的视频加载慢"); // a percent sign in the text is sent too
        feedback.findViewById(R.id.tv_comment_btn).performClick();
        Host.settle(1500);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        feedback = open(set, R.id.ll_set_record, FeedBackActivity.class);
        RecyclerView.Adapter<?> thread = ((RecyclerView) feedback.findViewById(R.id.topics_pull_list_view)).getAdapter();
        assertTrue(thread.getItemCount() >= 1);

        Dialog before = ShadowDialog.getLatestDialog();
        CheckVersionUtil.updateVersion(set);
        Host.settle(1500);
        assertEquals(before, ShadowDialog.getLatestDialog()); // 4.4.3 is the newest version: no update dialog

        set.findViewById(R.id.ll_destory_account).performClick();
        Intent page = shadowOf(set).getNextStartedActivity();
        assertEquals(ActivityWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/user/logout"));

        set.findViewById(R.id.ll_set_exit).performClick();
        assertFalse(AccountManager.getInstance().isLogin());
        assertEquals(BasisFrameworkActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }
}
