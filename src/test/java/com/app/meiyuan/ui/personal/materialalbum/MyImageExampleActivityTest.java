package com.app.meiyuan.ui.personal.materialalbum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.ui.correct.CorrectionHelpers;
import com.app.meiyuan.ui.publish.ChooseCorrectCatalogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The teacher's sample album: a folder's pictures, a picture from the gallery added to it and deleted again. */
@RunWith(RobolectricTestRunner.class)
public class MyImageExampleActivityTest {
    @Test
    public void addPictureToFolder() {
        Host.login("13900000002", "123456");
        MyImageExampleActivity a = Robolectric.buildActivity(MyImageExampleActivity.class).setup().get();
        Host.settle(3000);
        CorrectionHelpers.row((RecyclerView) a.findViewById(R.id.lvfs_folder), 3).performClick(); // 色彩
        MyImageExampleDetailActivity d = Robolectric.buildActivity(MyImageExampleDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        Host.settle(2000);
        RecyclerView grid = d.findViewById(R.id.grid_view);
        int before = grid.getAdapter().getItemCount();

        ArrayList<String> picked = new ArrayList<>();
        picked.add(CorrectionHelpers.picture("sample_c.jpg"));
        d.onActivityResult(4, Activity.RESULT_OK, new Intent().putExtra("select_result", picked)); // as the selector answers
        ShadowActivity.IntentForResult pick = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(ChooseCorrectCatalogActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(d).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("top_catalog", "色彩").putExtra("second_catalog", "静物"));
        Host.settle(4000);
        assertEquals("范例图已成功上传至色彩分类下", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, grid.getAdapter().getItemCount());

        d.findViewById(R.id.tv_titlebar_right).performClick(); // 管理: the add tile comes first, the new picture after it
        CorrectionHelpers.row(grid, 2).performClick();
        d.findViewById(R.id.rl_exphoto_del).performClick(); // 删除
        Host.settle(4000);
        assertEquals("管理", ((TextView) d.findViewById(R.id.tv_titlebar_right)).getText().toString());
        assertEquals(before, grid.getAdapter().getItemCount());
    }
}
