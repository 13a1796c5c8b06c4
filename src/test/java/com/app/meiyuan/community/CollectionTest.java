package com.app.meiyuan.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.ui.personal.CollectionDetailMvpActivity;
import com.app.meiyuan.mvp.framework.ui.personal.CollectionPersonListMvpActivity;
import com.app.meiyuan.mvp.framework.ui.personal.MeCollectionMvpActivity;
import com.app.meiyuan.mvp.utils.collection.CollectionDialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Make a folder in My collection, save a correction into it, open the folder. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @Test
    public void folderHoldsWhatWasSaved() {
        Host.login("13800000070", "123456");
        MeCollectionMvpActivity me = Robolectric.buildActivity(MeCollectionMvpActivity.class,
                new Intent().putExtra("user_id", "1070")).setup().get();
        Host.settle(2000);
        RecyclerView folders = me.findViewById(R.id.collection_recycler_view);
        int before = folders.getAdapter().getItemCount();

        me.findViewById(R.id.appbar_right_add_imv).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        create.findViewById(R.id.collection_created_action).performClick();
        assertEquals("请输入画夹名", ((TextView) create.findViewById(R.id.collection_result_hint)).getText().toString());
        ((EditText) create.findViewById(R.id.collection_input_content)).setText("风景参考");
        create.findViewById(R.id.collection_created_action).performClick();
        Host.settle(2000);
        assertEquals(before + 1, folders.getAdapter().getItemCount());

        // a correction's collect button opens the add dialog (CorrectFragment); pick the new folder
        new CollectionDialogUtils(me, null).showAddDialog("5001", "0");
        Host.settle(2000);
        Dialog add = ShadowDialog.getLatestDialog();
        RecyclerView choices = add.findViewById(R.id.collection_add_recycler);
        choices.measure(0, 0);
        choices.layout(0, 0, 320, 400);
        choices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collection_list_title).performClick();
        Host.settle(2000);
        assertEquals(false, add.isShowing());

        folders.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(me).getNextStartedActivity();
        CollectionDetailMvpActivity folder = Robolectric.buildActivity(CollectionDetailMvpActivity.class, detail).setup().get();
        Host.settle(2000);
        assertEquals("风景参考", ((TextView) folder.findViewById(R.id.bar_title_tv)).getText().toString());
        assertEquals("1个内容", ((TextView) folder.findViewById(R.id.collection_detail_content_num)).getText().toString());
        RecyclerView items = folder.findViewById(R.id.collection_detail_list_view);
        assertEquals(before + 1, items.getAdapter().getItemCount());
        // the saved item's picture fills the block sized to it, not a blank block with the picture below
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 4000);
        assertEquals(items.findViewById(R.id.collection_detail_content_view), items.findViewById(R.id.collection_detail_content_imv).getParent());

        // the correction's collectors row opens who saved it: their folders are listed
        CollectionPersonListMvpActivity savers = Robolectric.buildActivity(CollectionPersonListMvpActivity.class,
                new Intent().putExtra("type", "0").putExtra("tid", "5001")).setup().get();
        Host.settle(2000);
        assertTrue(((RecyclerView) savers.findViewById(R.id.collection_list_view)).getChildCount() > 1);
    }

    @Test
    public void deletingTheLastFolderEmptiesTheList() {
        Host.login("13800000031", "123456");
        MeCollectionMvpActivity me = Robolectric.buildActivity(MeCollectionMvpActivity.class,
                new Intent().putExtra("user_id", "1031")).setup().get();
        Host.settle(2000);
        RecyclerView folders = me.findViewById(R.id.collection_recycler_view);
        int empty = folders.getAdapter().getItemCount();
        me.findViewById(R.id.appbar_right_add_imv).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.collection_input_content)).setText("临时");
        create.findViewById(R.id.collection_created_action).performClick();
        Host.settle(2000);
        folders.findViewHolderForAdapterPosition(1).itemView.performClick();
        String folderId = shadowOf(me).getNextStartedActivity().getStringExtra("folder_id");

        // the folder's delete (CollectionDetailMvpActivity) tells My collection to reload
        new CollectionDialogUtils(me, folderId).showDeleteDialog().findViewById(R.id.collection_delete_action).performClick();
        Host.settle(2000);
        EventBus.getDefault().post("MeCollection");
        Host.settle(2000);
        assertEquals(empty, folders.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, me.findViewById(R.id.empty).getVisibility());
    }
}
