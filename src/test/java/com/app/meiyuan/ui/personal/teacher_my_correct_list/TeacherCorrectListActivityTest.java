package com.app.meiyuan.ui.personal.teacher_my_correct_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.ui.correct.CorrectingMvpActivity;
import com.app.meiyuan.ui.correct.PartC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 18: the teacher's queue → a work → the correcting screen (an empty correction is refused) → the work rejected. */
@RunWith(RobolectricTestRunner.class)
public class TeacherCorrectListActivityTest {
    @Test
    public void queueCorrectingAndReject() {
        Host.login("13900000002", "123456");
        TeacherCorrectListActivity a = Robolectric.buildActivity(TeacherCorrectListActivity.class).setup().get();
        Host.settle(3000);
        RecyclerView queue = a.findViewById(R.id.topics_pull_list_view);
        PartC.row(queue, 2).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals("7006", open.getStringExtra("correctid"));
        TeacherCorrectDetailActivity d = Robolectric.buildActivity(TeacherCorrectDetailActivity.class, open).setup().get();
        Host.settle(3000);

        d.findViewById(R.id.btn_correct).performClick();
        Intent correcting = shadowOf(d).getNextStartedActivity();
        CorrectingMvpActivity c = Robolectric.buildActivity(CorrectingMvpActivity.class, correcting).setup().get();
        Host.settle(3000);
        assertTrue(((TextView) c.findViewById(R.id.correct_history_tv)).getText().toString().endsWith("我0"));
        c.findViewById(R.id.correct_submit_imv).performClick();
        ViewGroup hint = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("请添加局部分评", ((TextView) ((ViewGroup) hint.getChildAt(0)).getChildAt(0)).getText().toString());

        d.findViewById(R.id.btn_reject).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_return).performClick();
        Host.settle(2000);
        Dialog reasons = ShadowDialog.getLatestDialog();
        PartC.row((RecyclerView) reasons.findViewById(R.id.lv_dialog), 0).performClick();
        reasons.findViewById(R.id.dialog_confirm_tv).performClick();
        Host.settle(2000);
        assertEquals("拒批成功", ShadowToast.getTextOfLatestToast());
        Host.settle(2000);
        assertEquals(3, queue.getAdapter().getItemCount()); // only the list's own rows are left
    }
}
