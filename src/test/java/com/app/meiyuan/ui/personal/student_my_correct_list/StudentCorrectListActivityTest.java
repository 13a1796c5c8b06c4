package com.app.meiyuan.ui.personal.student_my_correct_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.audio.AudioPlayer;
import com.app.meiyuan.mvp.framework.ui.correct.CorrectionEvaluateMvpActivity;
import com.app.meiyuan.mvp.widgets.rating.RatingStarView;
import com.app.meiyuan.ui.correct.CorrectionHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** "我的批改" lists my corrections; a corrected one shows the teacher's result and takes my rating; a refused one moves to another teacher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudentCorrectListActivityTest {
    @Test
    public void listDetailAndRating() throws Exception {
        Host.login("13800000002", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentCorrectListActivity.class)
                .putExtra("maintypeid", "0").putExtra("name", "我的批改"); // the Me tab's cell (StartTest)
        StudentCorrectListActivity list = Robolectric.buildActivity(StudentCorrectListActivity.class, intent).setup().get();
        Host.settle(3000);
        // the header cells show the server's count of my corrections per type (7003 速写, 7004 设计)
        StringBuilder header = new StringBuilder();
        for (int id : new int[]{R.id.plan_item_correct_all_tv, R.id.plan_item_correct_all_number_tv, R.id.plan_item_correct_sketch_name_tv, R.id.plan_item_correct_sketch_tv,
                R.id.plan_item_correct_color_name_tv, R.id.plan_item_correct_color_tv, R.id.plan_item_correct_quick_name_tv, R.id.plan_item_correct_quick_tv,
                R.id.plan_item_correct_design_name_tv, R.id.plan_item_correct_design_tv}) header.append(((TextView) list.findViewById(id)).getText()).append(' ');
        assertEquals("全部 2 素描 0 色彩 0 速写 1 设计 1 ", header.toString());
        CorrectionHelpers.row((RecyclerView) list.findViewById(R.id.lv_correct_work), 2).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(StudentCorrectDetailActivity.class.getName(), next.getComponent().getClassName());

        // a correction that is gone shows no detail: 分享 has nothing to share and does nothing
        StudentCorrectDetailActivity gone = Robolectric.buildActivity(StudentCorrectDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StudentCorrectDetailActivity.class).putExtra("correctid", "7999")).setup().get();
        Host.settle(2000);
        gone.findViewById(R.id.iv_share).performClick();
        assertNull(shadowOf(gone).getNextStartedActivity());

        StudentCorrectDetailActivity detail = Robolectric.buildActivity(StudentCorrectDetailActivity.class, next).setup().get();
        Host.settle(3000);
        Host.shot(detail, "my-correction");
        assertTrue(detail.findViewById(R.id.iv_pic).getGlobalVisibleRect(new Rect()) && detail.findViewById(R.id.scoreView).getGlobalVisibleRect(new Rect())); // my picture and its score are on the first screen
        assertTrue(detail.findViewById(R.id.to_evaluate_tv).getWidth() > 0 && detail.findViewById(R.id.to_evaluate_tv).getHeight() > 0);
        // a recommended lesson shows its teacher's avatar at 24dp under the cover (it was a 200 px circle)
        View teacher = detail.findViewById(R.id.teacher_icon);
        teacher.requestRectangleOnScreen(new Rect(0, 0, teacher.getWidth(), 300));
        Host.settle(200);
        Host.shot(detail, "correction-lessons");
        assertTrue(teacher.getHeight() <= 48 * detail.getResources().getDisplayMetrics().density);
        assertFalse(detail.findViewById(R.id.evaluate_change_view).isShown()); // nothing to change before a rating
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        detail.findViewById(R.id.audio_main).performClick();
        Host.settle(1000);
        assertTrue(AudioPlayer.isPlaying()); // the teacher's voice note plays at a tap
        detail.findViewById(R.id.to_evaluate_tv).performClick();
        Intent rate = shadowOf(detail).getNextStartedActivity();
        CorrectionEvaluateMvpActivity e = Robolectric.buildActivity(CorrectionEvaluateMvpActivity.class, rate).setup().get();
        Host.settle(2000);
        e.findViewById(R.id.app_bar_menu_right).performClick();
        assertEquals("请选择星级", ShadowToast.getTextOfLatestToast());
        RatingStarView stars = e.findViewById(R.id.correction_evaluate_rating_view);
        Host.settle(200); // ButterKnife takes one click per looper turn
        stars.setRating(5);
        stars.performClick();
        ((EditText) e.findViewById(R.id.evaluate_input_edt)).setText("讲得很清楚");
        e.findViewById(R.id.app_bar_menu_right).performClick();
        Host.settle(2000);
        assertEquals("讲得很清楚", ((TextView) detail.findViewById(R.id.evaluate_content_tv)).getText().toString());
        assertFalse(detail.findViewById(R.id.to_evaluate_tv).isShown());

        // a recommended example (IntensifyListAdapter) opens the material's page: its picture comes before the comments, not over them
        AbilityMaterialDetailActivity material = Robolectric.buildActivity(AbilityMaterialDetailActivity.class,
                new Intent().putExtra("materialid", "8103")).setup().get();
        Host.settle(3000);
        Host.shot(material, "material-detail");
        int[] pic = new int[2], cmts = new int[2];
        material.findViewById(R.id.iv_pic).getLocationOnScreen(pic);
        material.findViewById(R.id.correct_comment_list).getLocationOnScreen(cmts);
        assertTrue(pic[1] < cmts[1] && pic[1] + material.findViewById(R.id.iv_pic).getHeight() <= cmts[1]);

        // another student's refused 素描 work → 转作品 → waiting again, with the other 素描 teacher
        Host.login("13800000011", "123456");
        list = Robolectric.buildActivity(StudentCorrectListActivity.class, intent).setup().get();
        Host.settle(3000);
        RecyclerView works = list.findViewById(R.id.lv_correct_work);
        CorrectionHelpers.row(works, 2).performClick();
        detail = Robolectric.buildActivity(StudentCorrectDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Host.settle(3000);
        detail.findViewById(R.id.btn_zhuanzuopin).performClick();
        Host.settle(3000);
        assertEquals("转作品成功", ShadowToast.getTextOfLatestToast());
        View row = CorrectionHelpers.row(works, 2);
        assertEquals("赵老师", ((TextView) row.findViewById(R.id.teacher_name)).getText().toString());
        assertEquals(R.drawable.ic_weipigai, shadowOf(row.findViewById(R.id.ic_pigai_img).getBackground()).getCreatedFromResId());

        // 小林同学's corrected 静物 work (7001): 能力强化 with its grade items' pictures, the 跟着画 pair and the big class of its type
        Host.login("13800000001", "123456");
        list = Robolectric.buildActivity(StudentCorrectListActivity.class, intent).setup().get();
        Host.settle(3000);
        CorrectionHelpers.row((RecyclerView) list.findViewById(R.id.lv_correct_work), 4).performClick();
        detail = Robolectric.buildActivity(StudentCorrectDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Host.settle(3000);
        for (int id : new int[]{R.id.rl_ability_intensify, R.id.item_followdraw}) {
            View block = detail.findViewById(id);
            block.requestRectangleOnScreen(new Rect(0, 0, 10, block.getHeight()));
            Host.settle(500);
            Host.shot(detail, id == R.id.item_followdraw ? "correction-followdraw" : "correction-ability");
        }
        ListView items = detail.findViewById(R.id.listView);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < items.getChildCount(); i++) shown.append(((TextView) items.getChildAt(i).findViewById(R.id.tv_tag)).getText()).append(' ');
        shown.append(((TextView) detail.findViewById(R.id.ab_follow_title1)).getText()).append(' ').append(((TextView) detail.findViewById(R.id.ab_follow_title2)).getText())
                .append(' ').append(((TextView) detail.findViewById(R.id.zhibo_name)).getText());
        assertEquals("构图 造型 明暗 质感 跟着画：陶罐静物素描 跟着画：石膏五官素描 素描头像大班课", shown.toString());
    }
}
