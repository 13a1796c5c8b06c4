package com.app.meiyuan.partb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.social.ShareActivity;
import com.app.meiyuan.social.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 60: the share picker (the stand-in's share apps are installed) and a share they answer as done. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Test
    public void sharePicker() {
        Host.server();
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        String link = "http://127.0.0.1/mactivity/topic?advid=9";
        ShareUtils.getInstance().share(detail, "春季活动", "打卡、直播、模拟考", "", link, "", false, (ShareUtils.ShareCommonResultListener) null, "5");
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());

        ShareActivity picker = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.tv_share_weixin).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.tv_share_qq).getVisibility());
        assertTrue(picker.findViewById(R.id.tv_share_weixin).getHeight() >= 24 && picker.findViewById(R.id.tv_share_lianjie).getHeight() >= 24); // px at mdpi: not 1 dp lines
        picker.findViewById(R.id.tv_share_lianjie).performClick();
        ClipboardManager clip = (ClipboardManager) picker.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clip.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // a WeChat share: the stand-in answers it as done, and the picker closes
        picker.findViewById(R.id.tv_share_weixin).performClick();
        Host.settle(300);
        assertTrue(picker.isFinishing());
    }
}
