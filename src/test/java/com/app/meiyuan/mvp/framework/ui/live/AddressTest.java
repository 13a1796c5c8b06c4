package com.app.meiyuan.mvp.framework.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.ui.pay.Money;
import com.app.meiyuan.ui.study.LocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private static List<View> rows(Activity manager) {
        return Money.rows((RecyclerView) manager.findViewById(R.id.recycler_view), R.id.address_name_tv);
    }

    private static View row(Activity manager, String name) {
        for (View r : rows(manager)) if (Money.text(r, R.id.address_name_tv).startsWith(name)) return r;
        return null;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A new address is added (region from the picker) and shows in the list; then edited and shown changed. */
    @Test
    public void addAndEdit() {
        Host.login("13800000002", "123456");
        StudentAddressManagerActivity manager = Robolectric.buildActivity(StudentAddressManagerActivity.class).setup().get();
        Host.settle(1000);
        assertTrue(manager.findViewById(R.id.address_new_action).getHeight() >= 24); // a control to tap (px at mdpi), not a 1 dp line
        Money.click(manager, R.id.address_new_action);
        AddressAddOrEditActivity add = Robolectric.buildActivity(AddressAddOrEditActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();
        type(add, R.id.address_name_edt, "周收货");
        type(add, R.id.address_phone_edt, "13812345678");
        type(add, R.id.address_detail_edt, "建国路1号");
        Money.click(add, R.id.selected_area_view);
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("provincename", "北京").putExtra("provinceid", "11")
                .putExtra("city_id", "1101").putExtra("city_name", "北京市").putExtra("area_id", "110105").putExtra("area_name", "朝阳区"));
        assertEquals("北京/北京市/朝阳区", Money.text(add, R.id.address_area_tv));
        Money.click(add, R.id.address_save_action);
        Host.settle(1500);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        View added = row(manager, "周收货");
        assertEquals("北京北京市朝阳区建国路1号", Money.text(added, R.id.address_path_tv));

        assertTrue(added.findViewById(R.id.address_edit_tv).getHeight() >= 24);
        Money.click(added.findViewById(R.id.address_edit_tv));
        AddressAddOrEditActivity edit = Robolectric.buildActivity(AddressAddOrEditActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();
        Host.settle(1000);
        assertEquals("13812345678", Money.text(edit, R.id.address_phone_edt));
        type(edit, R.id.address_detail_edt, "建国路2号");
        Money.click(edit, R.id.address_save_action);
        Host.settle(1500);
        assertEquals("北京北京市朝阳区建国路2号", Money.text(row(manager, "周收货"), R.id.address_path_tv));
    }

    /** The form's rules: name, phone, region and detail are each required, in that order. */
    @Test
    public void emptyFieldsAreRefused() {
        Host.login("13800000002", "123456");
        AddressAddOrEditActivity add = Robolectric.buildActivity(AddressAddOrEditActivity.class).setup().get();
        Money.click(add, R.id.address_save_action);
        assertEquals("请填写收获人姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.address_name_edt, "周收货");
        Money.click(add, R.id.address_save_action);
        assertEquals("请填写收货人电话", ShadowToast.getTextOfLatestToast());
        type(add, R.id.address_phone_edt, "13812345678");
        Money.click(add, R.id.address_save_action);
        assertEquals("请选择完整地区", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }
}
