package com.app.meiyuan.home;

import org.robolectric.RuntimeEnvironment;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.Host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.app.meiyuan.R;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.social.ActivityShareActivity;
import com.app.meiyuan.social.ShareActivity;
import com.app.meiyuan.ui.personal.InvitationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The invite page (as the Me tab opens it), its share link and the share button. */
@RunWith(RobolectricTestRunner.class)
public class InvitationTest {
    @After
    public void out() {
        AccountManager.getInstance().logout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void inviteFriends() throws Exception {
        String uid = Host.login("13800000002", "123456").uid;
        String url = URLDefine.BASE_URL_ALL + "/mactivity/invite/index";
        InvitationActivity invite = Robolectric.buildActivity(InvitationActivity.class, new Intent().putExtra("url", url)).setup().get();
        WebView web = invite.findViewById(R.id.webshell_webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // the page's share link (with its SMS text) opens the share picker with SMS
        String link = WebRouterTest.links(url).get(0);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        Intent picker = shadowOf(invite).getNextStartedActivity();
        assertEquals(ActivityShareActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(picker.getStringExtra("sms_info").length() > 0);

        // the share button shares this user's invitation link on the web host
        invite.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(invite).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("https://" + URLDefine.HOST_M + "/mactivity/invite/entry?uid=" + uid, share.getStringExtra("url"));
    }
}
