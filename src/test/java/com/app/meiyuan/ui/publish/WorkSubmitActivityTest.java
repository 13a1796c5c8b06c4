package com.app.meiyuan.ui.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.bean.WorksListHotObject;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.ui.correct.CorrectionHelpers;
import com.app.meiyuan.ui.personal.student_my_correct_list.StudentCorrectListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** A drawing sent to a teacher who charges nothing, on the free quota; it then shows in "我的批改". Empty fields are refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkSubmitActivityTest {
    @Test
    public void submitWithFreeQuota() throws Exception {
        Host.login("13800000030", "123456");
        // home tab: long-press a correction → 求改画, then 选择老师 → the free 赵老师
        BasisFrameworkActivity main = Robolectric.buildActivity(BasisFrameworkActivity.class).setup().get();
        Host.settle(4000);
        RecyclerView works = main.findViewById(R.id.lv_correct_work);
        View work = null;
        for (int i = 0; i < works.getChildCount(); i++) if (works.getChildAt(i).getTag() instanceof WorksListHotObject.Works) work = works.getChildAt(i);
        work.performLongClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        Host.settle(2000);
        WorkSubmitActivity w = Robolectric.buildActivity(WorkSubmitActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Host.settle(2000);
        assertFalse(w.findViewById(R.id.correct_remind_to_buy).isShown()); // today's free correction is left: no offer to buy cards
        w.findViewById(R.id.ly_chose_teacher).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(w).getNextStartedActivityForResult();
        ChoseCorrectTeacherActivity t = Robolectric.buildActivity(ChoseCorrectTeacherActivity.class, choose.intent).setup().get();
        Host.settle(2000);
        RecyclerView teachers = t.findViewById(R.id.teacher_pull_list_view);
        Host.shot(t, "choose-teacher");
        assertTrue(t.findViewById(R.id.iv_avatar).getLayoutParams().height > 0); // a teacher's avatar has its own size: a 200 px picture can't push the price off
        for (int i = 0; i < teachers.getAdapter().getItemCount(); i++) {
            View row = CorrectionHelpers.row(teachers, i);
            TextView nick = row.findViewById(R.id.tv_nick);
            if (nick != null && "赵老师".contentEquals(nick.getText())) row.performClick();
        }
        shadowOf(w).receiveResult(choose.intent, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        assertEquals("赵老师", ((TextView) w.findViewById(R.id.teacher_name)).getText().toString());
        TextView submit = w.findViewById(R.id.tv_titlebar_right);
        assertEquals(true, submit.isEnabled());
        submit.performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        ArrayList<String> picked = new ArrayList<>();
        picked.add(CorrectionHelpers.picture("work_c.jpg"));
        w.onActivityResult(WorkSubmitActivity.TEACHER_STATUS_DETAIL, Activity.RESULT_OK, new Intent().putExtra("select_result", picked));
        ShadowActivity.IntentForResult crop = shadowOf(w).getNextStartedActivityForResult();
        PictureCorpActivity c = Robolectric.buildActivity(PictureCorpActivity.class, crop.intent).setup().get();
        c.findViewById(R.id.tv_right).performClick();
        Host.settle(2000);
        shadowOf(w).receiveResult(crop.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        Host.settle(2000);
        submit.performClick();
        assertEquals("作品描述不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) w.findViewById(R.id.pic_intro)).setText("第一张素描静物");
        w.onActivityResult(111, Activity.RESULT_OK, new Intent().putExtra("top_catalog", "素描").putExtra("second_catalog", "静物"));
        submit.performClick();
        Host.settle(4000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        Intent mine = new Intent(RuntimeEnvironment.getApplication(), StudentCorrectListActivity.class)
                .putExtra("maintypeid", "0").putExtra("name", "我的批改");
        StudentCorrectListActivity list = Robolectric.buildActivity(StudentCorrectListActivity.class, mine).setup().get();
        Host.settle(2000);
        TextView title = CorrectionHelpers.row((RecyclerView) list.findViewById(R.id.lv_correct_work), 2).findViewById(R.id.tv_title);
        assertEquals("第一张素描静物", title.getText().toString());
    }

    /** With today's free correction used and no card left, submitting is off and the screen offers to buy cards. */
    @Test
    public void noQuotaLeftAsksToBuyCards() {
        Host.login("13800000031", "123456");
        WorkSubmitActivity w = Robolectric.buildActivity(WorkSubmitActivity.class).setup().get();
        Host.settle(2000);
        assertEquals(false, w.findViewById(R.id.tv_titlebar_right).isEnabled());
        assertEquals("今天的免费次数已用完，改画卡剩余0次", ((TextView) w.findViewById(R.id.correct_remind_bottom_tv)).getText().toString());
        w.findViewById(R.id.correct_remind_to_buy).performClick();
        assertEquals(com.app.meiyuan.ui.personal.BuyCorrectCardActivity.class.getName(),
                shadowOf(w).getNextStartedActivity().getComponent().getClassName());
    }

    /** A teacher for every kind is swapped for one who corrects only 速写: a 素描 work then asks for another teacher. */
    @Test
    public void swappedTeacherWithoutTheKindIsRefused() {
        Host.login("13800000030", "123456");
        ActivityController<WorkSubmitActivity> open = Robolectric.buildActivity(WorkSubmitActivity.class).setup();
        WorkSubmitActivity w = open.get();
        Host.settle(2000);
        w.onActivityResult(5, 234, teacher("2001", "钱老师", "1"));
        w.onActivityResult(5, 234, teacher("2002", "孙老师", "0"));
        w.onActivityResult(111, Activity.RESULT_OK, new Intent().putExtra("top_catalog", "素描").putExtra("second_catalog", "静物"));
        open.pause().resume();
        TextView shown = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_dialog);
        assertEquals("所选类型与老师不匹配，请重新选择老师", shown.getText().toString());
    }

    private static Intent teacher(String uid, String name, String others) {
        return new Intent().putExtra("teacherid", uid).putExtra("teachername", name).putExtra("issketch", "1")
                .putExtra("isdrawing", others).putExtra("iscolor", others).putExtra("isdesign", others);
    }
}
