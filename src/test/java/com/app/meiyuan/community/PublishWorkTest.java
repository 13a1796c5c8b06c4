package com.app.meiyuan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.ui.personal.MyWorkActivity;
import com.app.meiyuan.ui.publish.PublishWorkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Publish a work from My works, then see it in the list. */
@RunWith(RobolectricTestRunner.class)
public class PublishWorkTest {

    @Test
    public void publishedWorkShowsInMyWorks() throws Exception {
        Host.login("13800000070", "123456");
        Intent open = new Intent().putExtra("uid", "1070");
        MyWorkActivity works = Robolectric.buildActivity(MyWorkActivity.class, open).setup().get();
        Host.settle(2000);
        RecyclerView list = works.findViewById(R.id.topics_pull_list_view);
        int before = list.getAdapter().getItemCount();
        assertFalse(works.findViewById(R.id.tv_foll_empty).isShown()); // no "no works" above the list

        works.findViewById(R.id.app_bar_right_tv).performClick();
        Intent next = shadowOf(works).getNextStartedActivity();
        assertEquals(PublishWorkActivity.class.getName(), next.getComponent().getClassName());
        PublishWorkActivity publish = Robolectric.buildActivity(PublishWorkActivity.class, next).setup().get();
        Host.settle(1000);

        // the rules: a picture, a text and a category are needed
        publish.findViewById(R.id.tv_titlebar_right).performClick();
        assertEquals("必须添加至少一张照片", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        // the add tile opens the picture selector, whose choice goes through the crop screen
        ViewGroup tiles = publish.findViewById(R.id.pub_picture_add);
        assertFalse(tiles.getChildAt(0).findViewById(R.id.btn_delete_pic).isShown()); // the add tile has no delete mark
        tiles.getChildAt(tiles.getChildCount() - 1).findViewById(R.id.item_picture_imv).performClick();
        Intent selector = shadowOf(publish).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture().getAbsolutePath());
        shadowOf(publish).receiveResult(selector, Activity.RESULT_OK, new Intent().putExtra("select_result", paths));
        Intent crop = shadowOf(publish).getNextStartedActivityForResult().intent;
        shadowOf(publish).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("caeraList", paths));
        Host.settle(2000);
        assertEquals(2, tiles.getChildCount());

        publish.findViewById(R.id.tv_titlebar_right).performClick();
        assertEquals("请填写作品简介", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_publish_content)).setText("第一张石膏像");
        publish.findViewById(R.id.tv_titlebar_right).performClick();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());

        publish.findViewById(R.id.ll_pub_category).performClick();
        Intent catalog = shadowOf(publish).getNextStartedActivityForResult().intent;
        shadowOf(publish).receiveResult(catalog, Activity.RESULT_OK,
                new Intent().putExtra("top_catalog", "素描").putExtra("second_catalog", "石膏像"));
        publish.findViewById(R.id.tv_titlebar_right).performClick();
        Host.settle(4000);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(true, publish.isFinishing());

        // the RefreshEvent reloads My works
        assertEquals(before + 1, list.getAdapter().getItemCount());
    }

    private static File picture() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "work.png");
        Bitmap b = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }
}
