package com.app.meiyuan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.social.ShareActivity;
import com.app.meiyuan.social.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

/** The share picker (the stand-in's share apps are installed) and a share they answer as done. */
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

    /** A correction's share is counted only when the picker opened for it shares: not when it is cancelled. */
    @Test
    public void correctionShareCountedOnlyWhenShared() throws Exception {
        Host.server();
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject work = firstCorrection();
        int shares = work.getJSONObject("share").getIntValue("num");
        for (int button : new int[]{R.id.btn_cancle, R.id.tv_share_weixin}) {
            ShareUtils.getInstance().share(detail, "批改", "", "", work.getJSONObject("share").getString("url"), "", true, work.getString("correctid"), ShareUtils.SHARE_TYPE_CORRECT);
            ShareActivity picker = Robolectric.buildActivity(ShareActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
            picker.findViewById(button).performClick();
            Host.settle(300);
            assertEquals(button == R.id.btn_cancle ? shares : shares + 1, firstCorrection().getJSONObject("share").getIntValue("num"));
        }
    }

    private static JSONObject firstCorrection() throws Exception {
        try (Scanner in = new Scanner(new URL(Host.server().url() + "v2_0_1/thread/correctgetnew?rn=1").openStream(), "UTF-8")) {
            return JSONObject.parseObject(in.useDelimiter("\\A").next()).getJSONObject("data").getJSONArray("content").getJSONObject(0);
        }
    }
}
