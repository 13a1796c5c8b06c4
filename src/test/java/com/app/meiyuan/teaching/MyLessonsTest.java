package com.app.meiyuan.teaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.ui.plan.PlanFaceToFaceDetailActivity;
import com.app.meiyuan.mvp.framework.ui.plan.PlanMoreLessonActivity;
import com.app.meiyuan.mvp.framework.ui.tutoring.QuestionMvpActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My one-to-one lessons (我的1v1), a lesson and its question. */
@RunWith(RobolectricTestRunner.class)
public class MyLessonsTest {
    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Test
    public void timetableAndQuestion() {
        Host.login("13800000001", "123456");
        PlanMoreLessonActivity mine = Robolectric.buildActivity(PlanMoreLessonActivity.class).setup().get();
        Host.settle(2000);
        RecyclerView rv = mine.findViewById(R.id.curriculum_content_rlv);
        assertTrue(rv.getAdapter().getItemCount() > 2);
        assertFalse(Ui.row(rv, 1).findViewById(R.id.teacher_describe_btn).isShown()); // a student's lesson: no teacher's buttons
        Ui.row(rv, 1).performClick();
        PlanFaceToFaceDetailActivity detail = Ui.next(mine, PlanFaceToFaceDetailActivity.class);
        detail.findViewById(R.id.question_desc_layout).performClick();
        QuestionMvpActivity question = Ui.next(detail, QuestionMvpActivity.class);
        assertTrue(((TextView) question.findViewById(R.id.curriculum_question_content_tv)).getText().length() > 0);
    }
}
