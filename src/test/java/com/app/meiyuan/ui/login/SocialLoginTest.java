package com.app.meiyuan.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Weibo sign-in is refused until bound (809), binding a phone logs in, and the next Weibo sign-in logs in at once. */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {
    @Test
    public void weiboLoginBindsPhone() {
        LoginActivity login = LoginTest.open(false);
        login.findViewById(R.id.ll_login_weibo).performClick();
        Host.settle(2000);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UniteLoginActivity.class.getName(), next.getComponent().getClassName());
        UniteLoginActivity unite = Robolectric.buildActivity(UniteLoginActivity.class, next).setup().get();
        assertEquals("亲爱的微博用户：", ((TextView) unite.findViewById(R.id.tv_platfrom)).getText().toString());
        unite.findViewById(R.id.btn_relevance).performClick();
        next = shadowOf(unite).getNextStartedActivity();
        OtherPhoneLoginActivity bind = Robolectric.buildActivity(OtherPhoneLoginActivity.class, next).setup().get();
        ((TextView) bind.findViewById(R.id.et_input_user)).setText("13800000012");
        bind.findViewById(R.id.btn_send_code).performClick();
        Host.settle(1500);
        ((TextView) bind.findViewById(R.id.et_input_code)).setText(Host.server().smsCode("13800000012"));
        ((CheckBox) bind.findViewById(R.id.check_box)).setChecked(true);
        bind.findViewById(R.id.btn_login).performClick();
        Host.settle(2500);
        assertEquals("1012", AccountManager.getInstance().getUserId());
        assertTrue(bind.isFinishing());

        login = LoginTest.open(false);
        login.findViewById(R.id.ll_login_weibo).performClick();
        Host.settle(4000);
        assertEquals("1012", AccountManager.getInstance().getUserId());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }
}
