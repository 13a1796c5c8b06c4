package com.app.meiyuan.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in with phone + password or SMS code; a new phone registers (picture code first) and completes its profile. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    static LoginActivity open(boolean passwordMode) {
        Host.server();
        AccountManager.getInstance().timeOut(RuntimeEnvironment.getApplication());
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        if (passwordMode) {
            a.findViewById(R.id.change_login_type).performClick();
        }
        ((CheckBox) a.findViewById(R.id.check_box)).setChecked(true);
        return a;
    }

    static void type(LoginActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void passwordLogin() {
        LoginActivity a = open(true);
        assertEquals("密码登录", ((TextView) a.findViewById(R.id.tv_titlebar_title)).getText().toString());
        type(a, R.id.et_input_user, "13800000001");
        type(a, R.id.et_input_pass, "123456");
        a.findViewById(R.id.btn_login).performClick();
        Host.settle(2000);
        assertTrue(a.isFinishing());
        assertEquals("1001", AccountManager.getInstance().getUserId());
        assertEquals("小林同学", AccountManager.getInstance().getUserData().sname);
    }

    @Test
    public void smsCodeRegistersNewPhoneAndCompletesProfile() {
        StubServer server = Host.server();
        String phone = "13800000019";
        LoginActivity a = open(false);
        type(a, R.id.et_input_user, phone);
        a.findViewById(R.id.btn_send_code).performClick();
        Host.settle(2000);
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ImageCodeDialog");
        String picture = server.imageCode(phone);
        ((TextView) dialog.getView().findViewById(R.id.tv_content)).setText(picture);
        dialog.getView().findViewById(R.id.tv_created_action).performClick();
        Host.settle(1500);
        assertEquals("验证码已发送，请查收", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_input_code, server.smsCode(phone));
        a.findViewById(R.id.btn_login).performClick();
        Host.settle(2000);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonInformationActivity.class.getName(), next.getComponent().getClassName());
        PersonInformationActivity info = Robolectric.buildActivity(PersonInformationActivity.class, next).setup().get();
        assertEquals("138****0019", ((TextView) info.findViewById(R.id.et_input_nick_name)).getText().toString());
        ((TextView) info.findViewById(R.id.et_input_nick_name)).setText("新来的画画人");
        EditText intro = info.findViewById(R.id.et_input_intro);
        intro.setText("爱画静物");
        info.findViewById(R.id.goto_home).performClick();
        Host.settle(2000);
        assertEquals("完善用户资料成功", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
        assertEquals("新来的画画人", AccountManager.getInstance().getUserData().sname);
        assertEquals("爱画静物", AccountManager.getInstance().getUserData().intro);
    }

    @Test
    public void pictureCodeAskedAgainAfterTheScreenIsRecreated() {
        StubServer server = Host.server();
        String phone = "13800000029";
        AccountManager.getInstance().timeOut(RuntimeEnvironment.getApplication());
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        type(c.get(), R.id.et_input_user, phone);
        c.get().findViewById(R.id.btn_send_code).performClick();
        Host.settle(2000);
        assertTrue(c.get().getSupportFragmentManager().findFragmentByTag("ImageCodeDialog") != null);
        c.recreate(); // the phone is turned while the picture code is shown
        Host.settle(1500);
        LoginActivity a = c.get();
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("ImageCodeDialog") == null);
        type(a, R.id.et_input_user, phone);
        a.findViewById(R.id.btn_send_code).performClick();
        Host.settle(2000);
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ImageCodeDialog");
        ((TextView) dialog.getView().findViewById(R.id.tv_content)).setText(server.imageCode(phone));
        dialog.getView().findViewById(R.id.tv_created_action).performClick();
        Host.settle(1500);
        assertEquals("验证码已发送，请查收", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusals() {
        LoginActivity a = open(true);
        type(a, R.id.et_input_user, "13800000001");
        type(a, R.id.et_input_pass, "654321");
        a.findViewById(R.id.btn_login).performClick();
        Host.settle(1500);
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the progress dialog no longer covers the form
        assertTrue(!AccountManager.getInstance().isLogin());

        a.findViewById(R.id.change_login_type).performClick();
        type(a, R.id.et_input_user, "");
        a.findViewById(R.id.btn_send_code).performClick();
        assertEquals("电话号码不符合格式要求", ShadowToast.getTextOfLatestToast());

        type(a, R.id.et_input_user, "13800000002");
        a.findViewById(R.id.btn_send_code).performClick();
        Host.settle(1500);
        type(a, R.id.et_input_code, "000000".equals(Host.server().smsCode("13800000002")) ? "111111" : "000000");
        a.findViewById(R.id.btn_login).performClick();
        Host.settle(1500);
        assertEquals("验证码错误，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(!AccountManager.getInstance().isLogin() && !a.isFinishing());
    }
}
