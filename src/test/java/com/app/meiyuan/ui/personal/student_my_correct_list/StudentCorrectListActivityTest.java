package com.app.meiyuan.ui.personal.student_my_correct_list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.ui.correct.CorrectionEvaluateMvpActivity;
import com.app.meiyuan.mvp.widgets.rating.RatingStarView;
import com.app.meiyuan.ui.correct.PartC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 14: "我的批改" lists my corrections; a corrected one shows the teacher's result and takes my rating. */
@RunWith(RobolectricTestRunner.class)
public class StudentCorrectListActivityTest {
    @Test
    public void listDetailAndRating() {
        Host.login("13800000002", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentCorrectListActivity.class)
                .putExtra("maintypeid", "0").putExtra("name", "我的批改");
        StudentCorrectListActivity list = Robolectric.buildActivity(StudentCorrectListActivity.class, intent).setup().get();
        Host.settle(3000);
        PartC.row((RecyclerView) list.findViewById(R.id.lv_correct_work), 2).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(StudentCorrectDetailActivity.class.getName(), next.getComponent().getClassName());

        StudentCorrectDetailActivity detail = Robolectric.buildActivity(StudentCorrectDetailActivity.class, next).setup().get();
        Host.settle(3000);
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
    }
}
