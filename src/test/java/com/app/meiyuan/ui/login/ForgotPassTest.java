package com.app.meiyuan.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A forgotten password is reset by SMS code, and the login screen logs in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPassTest {
    @Test
    public void resetPasswordThenLoggedIn() {
        LoginActivity login = LoginTest.open(true);
        login.findViewById(R.id.tv_forgot_pass).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        ForgotPassActivity a = Robolectric.buildActivity(ForgotPassActivity.class, next).setup().get();
        ((TextView) a.findViewById(R.id.et_input_phone)).setText("13800000012");
        a.findViewById(R.id.btn_send_code).performClick();
        Host.settle(1500);
        ((TextView) a.findViewById(R.id.et_input_code)).setText(Host.server().smsCode("13800000012"));
        ((TextView) a.findViewById(R.id.et_input_pass)).setText("abc123");
        a.findViewById(R.id.btn_next).performClick();
        assertEquals("密码长度最小不能少于8个字符", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_input_pass)).setText("abcdefgh");
        a.findViewById(R.id.btn_next).performClick();
        assertEquals("密码需包含字母、数字、特殊字符", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_input_pass)).setText("Huahua2024");
        a.findViewById(R.id.btn_next).performClick();
        Host.settle(2500);
        assertTrue(a.isFinishing() && login.isFinishing());
        assertEquals("1012", AccountManager.getInstance().getUserId());
    }
}
