package com.app.meiyuan.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.ui.study.CityActivity;
import com.app.meiyuan.ui.study.IdentityActivity;
import com.app.meiyuan.ui.study.LocationActivity;
import com.app.meiyuan.ui.study.RegionActivity;
import com.app.meiyuan.ui.study.SchoolActivity;
import com.baidu.location.LocationClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Splash (protocol, ad), guide, then identity, province, city, area and school for a new account. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {
    private static <T extends Activity> T next(Class<T> type) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, i).setup().get();
        Host.settle(1500);
        return a;
    }

    private static void pick(Activity a, int position) {
        AdapterView<?> list = a.findViewById(a instanceof IdentityActivity ? R.id.gridview : R.id.listview);
        android.view.View row = list.getAdapter().getView(position, null, list);
        android.view.View name = row.findViewById(R.id.tv_item_city_name);
        if (name != null && name.hasOnClickListeners()) name.performClick();
        else list.performItemClick(row, position, position);
        Host.settle(1500);
    }

    @Test
    public void splashGuideToMain() {
        Host.server();
        AccountManager.getInstance().timeOut(RuntimeEnvironment.getApplication());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.settle(1500);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_submit).performClick();
        GuideActivity guide = next(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.main_container);
        pager.setCurrentItem(3, false);
        Host.settle(300);
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.view.View v = pager.getChildAt(i).findViewById(R.id.iv_guide_last);
            if (v != null && v.hasOnClickListeners()) {
                assertEquals(pager.getHeight(), v.getHeight()); // the picture to tap fills the page
                v.performClick();
            }
        }
        next(BasisFrameworkActivity.class);
    }

    @Test
    public void newAccountPicksIdentityRegionSchool() {
        Host.server();
        Host.login("13800000011", "123456");
        IdentityActivity identity = Robolectric.buildActivity(IdentityActivity.class,
                new Intent().putExtra("from_pager", "SplashActivity")).setup().get();
        pick(identity, 2);
        pick(next(LocationActivity.class), 1);
        pick(next(CityActivity.class), 0);
        pick(next(RegionActivity.class), 0);
        pick(next(SchoolActivity.class), 0);
        Host.settle(1500);
        next(BasisFrameworkActivity.class);
    }

    @Test
    public void typedSchoolClosesItsDialog() {
        Host.server();
        Host.login("13800000011", "123456");
        SchoolActivity school = Robolectric.buildActivity(SchoolActivity.class,
                new Intent().putExtra("from_pager", "SplashActivity")).setup().get();
        Host.settle(1500);
        school.findViewById(R.id.add_school_layout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText("自填中学");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle(1500);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void provinceListTicksOnlyTheTappedProvince() {
        Host.server();
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class).setup().get();
        Host.settle(1500);
        pick(location, 1);
        AdapterView<?> list = location.findViewById(R.id.listview);
        assertEquals(android.view.View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.iv_location_select).getVisibility());
        assertEquals(android.view.View.GONE, list.getAdapter().getView(2, null, list).findViewById(R.id.iv_location_select).getVisibility());
    }

    @Test
    public void closedRegionScreenLeavesTheLocationServiceAlone() {
        Host.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<LocationActivity> c = Robolectric.buildActivity(LocationActivity.class).setup();
        Host.settle(1500);
        LocationClient client = ReflectionHelpers.getField(BaseApplication.getInstance().getLocationService(), "client");
        assertTrue(client.isStarted()); // no usable fix came, so it still looks
        c.pause().stop().destroy();
        assertFalse(client.isStarted());
        assertTrue(((List<?>) ReflectionHelpers.getField(client, "listeners")).isEmpty()); // nothing holds the closed screen
    }
}
