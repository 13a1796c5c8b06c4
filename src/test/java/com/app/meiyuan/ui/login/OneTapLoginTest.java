package com.app.meiyuan.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** One-tap carrier login is not available here, so the screens fall back to the SMS-code form. */
@RunWith(RobolectricTestRunner.class)
public class OneTapLoginTest {
    @Test
    public void oneTapFallsBackToSmsCode() {
        UniteLoginActivity unite = Robolectric.buildActivity(UniteLoginActivity.class).setup().get();
        unite.findViewById(R.id.btn_register).performClick();
        assertEquals("该方式暂时无法使用", ShadowToast.getTextOfLatestToast());

        LoginActivity a = LoginTest.open(false);
        a.findViewById(R.id.tv_register).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.send_code_view).getVisibility());
        ((TextView) a.findViewById(R.id.et_input_user)).setText("13800000002");
        a.findViewById(R.id.btn_send_code).performClick();
        Host.settle(1500);
        ((TextView) a.findViewById(R.id.et_input_code)).setText(Host.server().smsCode("13800000002"));
        a.findViewById(R.id.btn_login).performClick();
        Host.settle(2000);
        assertEquals("1002", AccountManager.getInstance().getUserId());
        assertTrue(a.isFinishing());
    }
}
