package com.app.meiyuan.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.ui.login.ExChange2Activity;
import com.app.meiyuan.ui.login.ExChangeActivity;
import com.app.meiyuan.ui.study.CityActivity;
import com.app.meiyuan.ui.study.LocationActivity;
import com.app.meiyuan.ui.study.RegionActivity;
import com.app.meiyuan.ui.study.SchoolActivity;

import org.apache.http.HttpRequestInterceptor;
import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/** Edit name, intro, region, school and phone number; saved, and shown again on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class ModifyUserInfoTest {
    /** Opens what the parent started for a result, lets the user act in it, and hands its result back. */
    private static <T extends Activity> T child(Activity parent, Class<T> type) {
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, started.intent).setup().get();
        Host.settle(1500);
        return a;
    }

    private static void back(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static void pick(Activity a, int position) {
        AdapterView<?> list = a.findViewById(R.id.listview);
        View row = list.getAdapter().getView(position, null, list);
        View name = row.findViewById(R.id.tv_item_city_name);
        if (name != null && name.hasOnClickListeners()) name.performClick();
        else list.performItemClick(row, position, position);
        Host.settle(1000);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void editProfile() {
        Host.login("13800000013", "123456");
        ModifyUserInfoActivity m = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup().get();
        assertEquals("广东/广州市/天河区", text(m, R.id.et_input_city));
        assertEquals("高一", text(m, R.id.et_input_ide));
        assertTrue(m.findViewById(R.id.user_gender_women).getHeight() > 0); // the gender choice is in reach, not pushed off the screen
        ((TextView) m.findViewById(R.id.et_input_nick_name)).setText("钱多多");

        m.findViewById(R.id.rl_input_intro).performClick();
        IntroActivity intro = child(m, IntroActivity.class);
        ((TextView) intro.findViewById(R.id.et_intro)).setText("每天画一张速写。");
        intro.findViewById(R.id.tv_titlebar_right).performClick();
        back(m, intro);

        pickPudong(m);
        assertEquals("上海/上海市/浦东新区", text(m, R.id.et_input_city));

        m.findViewById(R.id.rl_input_school).performClick();
        SchoolActivity school = child(m, SchoolActivity.class);
        pick(school, 0);
        back(m, school);
        assertEquals("上海市建平中学", text(m, R.id.tv_input_school));

        List<String> sent = Collections.synchronizedList(new ArrayList<>());
        HttpRequestInterceptor record = (request, context) -> sent.add(request.getRequestLine().getUri());
        ((DefaultHttpClient) HttpUtil.getClient().getHttpClient()).addRequestInterceptor(record);
        m.findViewById(R.id.rl_phone).performClick();
        ExChangeActivity check = Robolectric.buildActivity(ExChangeActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        ((TextView) check.findViewById(R.id.et_input_pass)).setText("123456");
        check.findViewById(R.id.btn_login).performClick();
        Host.settle(1500);
        ExChange2Activity change = Robolectric.buildActivity(ExChange2Activity.class, shadowOf(check).getNextStartedActivity()).setup().get();
        ((TextView) change.findViewById(R.id.et_input_phone)).setText("13800000113");
        change.findViewById(R.id.btn_send_code).performClick();
        Host.settle(1500);
        ((TextView) change.findViewById(R.id.et_input_code)).setText(Host.server().smsCode("13800000113"));
        change.findViewById(R.id.btn_login).performClick();
        Host.settle(1500);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000113", text(m, R.id.et_input_phone));
        ((DefaultHttpClient) HttpUtil.getClient().getHttpClient()).removeRequestInterceptorByClass(record.getClass());
        for (String uri : sent) // the password's hash and the session go in the body, not in an address that logs keep
            if (uri.contains("change_mobile")) assertFalse(uri, uri.contains("password=") || uri.contains("token="));

        m.findViewById(R.id.tv_actionbar_right).performClick();
        Host.settle(2500);
        assertTrue(m.isFinishing());

        ModifyUserInfoActivity again = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup().get();
        assertEquals("钱多多", ((TextView) again.findViewById(R.id.et_input_nick_name)).getHint().toString());
        assertEquals("每天画一张速写。", text(again, R.id.et_input_intro));
        assertEquals("上海/上海市/浦东新区", text(again, R.id.et_input_city));
        assertEquals("上海市建平中学", text(again, R.id.tv_input_school));
        assertEquals("13800000113", text(again, R.id.et_input_phone));
    }

    @Test
    public void regionPickedWithoutAccountData() {
        Host.server(); // logged out: the screen shows only the phone number it was given
        ModifyUserInfoActivity m = Robolectric.buildActivity(ModifyUserInfoActivity.class,
                new Intent().putExtra("phone", "13800000013")).setup().get();
        assertEquals("13800000013", text(m, R.id.et_input_phone));
        pickPudong(m);
        assertEquals("上海/上海市/浦东新区", text(m, R.id.et_input_city));
        assertEquals("*必填", text(m, R.id.tv_input_school));
        m.findViewById(R.id.tv_actionbar_right).performClick();
        assertEquals("请选择学校", ShadowToast.getTextOfLatestToast());
        assertFalse(m.isFinishing());
    }

    @Test
    public void secondAvatarPickIsTheOneSaved() throws Exception {
        ActivityController<ModifyUserInfoActivity> c = openWithPictureAccess();
        pickAvatar(c, 30);
        pickAvatar(c, 60); // the user changes their mind before saving
        c.get().findViewById(R.id.tv_actionbar_right).performClick();
        Host.settle(2500);
        assertTrue(AccountManager.getInstance().getUserData().avatar.endsWith("_60x60.png"));
    }

    @Test
    public void avatarPickedAfterTheScreenIsRecreated() throws Exception {
        ActivityController<ModifyUserInfoActivity> c = openWithPictureAccess();
        c.recreate(); // the phone is turned
        Host.settle(1000);
        pickAvatar(c, 40);
        c.get().findViewById(R.id.tv_actionbar_right).performClick();
        Host.settle(2500);
        assertTrue(AccountManager.getInstance().getUserData().avatar.endsWith("_40x40.png"));
    }

    /** Taps the region row and picks 上海, 上海市, 浦东新区. */
    private static void pickPudong(ModifyUserInfoActivity m) {
        m.findViewById(R.id.rl_input_city).performClick();
        LocationActivity location = child(m, LocationActivity.class);
        pick(location, 2);
        CityActivity city = child(location, CityActivity.class);
        pick(city, 0);
        RegionActivity region = child(city, RegionActivity.class);
        pick(region, 1);
        back(city, region);
        back(location, city);
        back(m, location);
    }

    /** Signed in, with storage and the camera granted, the profile screen opened and loaded. */
    private static ActivityController<ModifyUserInfoActivity> openWithPictureAccess() {
        Host.login("13800000014", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivityController<ModifyUserInfoActivity> c = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup();
        Host.settle(1000);
        return c;
    }

    /** Taps the avatar row, picks a square picture of the given size, keeps the crop, and comes back to the screen. */
    private static void pickAvatar(ActivityController<ModifyUserInfoActivity> c, int size) throws Exception {
        File picture = File.createTempFile("avatar", ".png");
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", picture);
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(picture.getPath()));
        c.get().findViewById(R.id.ly_icon).performClick();
        c.pause();
        shadowOf(c.get()).receiveResult(shadowOf(c.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        shadowOf(c.get()).receiveResult(shadowOf(c.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("caeraList", picked));
        c.resume();
        Host.settle(1500);
    }
}
