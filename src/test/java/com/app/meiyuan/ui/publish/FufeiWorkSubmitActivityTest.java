package com.app.meiyuan.ui.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.mvp.framework.ui.coach.CoachActivity;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.ui.correct.CorrectionHelpers;
import com.app.meiyuan.ui.pay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** "+" → a paid teacher from the list → a drawing submitted → an unpaid order; payment fails. Today's free correction is not spent on it. */
@RunWith(RobolectricTestRunner.class)
public class FufeiWorkSubmitActivityTest {
    @Test
    public void paidTeacherOrderStaysUnpaid() {
        Host.login("13800000014", "123456"); // still has today's free correction
        BasisFrameworkActivity main = Robolectric.buildActivity(BasisFrameworkActivity.class).setup().get();
        Host.settle(1000);
        main.findViewById(R.id.menu_add_view).performClick();
        CoachActivity coach = Robolectric.buildActivity(CoachActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Host.settle(3000);
        RecyclerView teachers = coach.findViewById(R.id.coach_list);
        View row = CorrectionHelpers.row(teachers, 2);
        assertEquals(row.findViewById(R.id.coupon_content_view), row.findViewById(R.id.coupon_item_content_view).getParent()); // hiding the coupon box hides the chips
        TextView go = row.findViewById(R.id.go_correct_tv);
        assertEquals("立即改画", go.getText().toString());
        go.performClick();
        Intent next = shadowOf(coach).getNextStartedActivity();
        FufeiWorkSubmitActivity w = Robolectric.buildActivity(FufeiWorkSubmitActivity.class, next).setup().get();
        Host.settle(2000);

        ArrayList<String> picked = new ArrayList<>();
        picked.add(CorrectionHelpers.picture("paid_c.jpg"));
        w.onActivityResult(FufeiWorkSubmitActivity.TEACHER_STATUS_DETAIL, Activity.RESULT_OK, new Intent().putExtra("select_result", picked));
        ShadowActivity.IntentForResult crop = shadowOf(w).getNextStartedActivityForResult();
        PictureCorpActivity c = Robolectric.buildActivity(PictureCorpActivity.class, crop.intent).setup().get();
        assertTrue(c.findViewById(R.id.tv_right).getGlobalVisibleRect(new Rect())); // 完成 is on the screen, under the picture
        c.findViewById(R.id.tv_right).performClick();
        Host.settle(2000);
        shadowOf(w).receiveResult(crop.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        Host.settle(2000);
        ((EditText) w.findViewById(R.id.pic_intro)).setText("请老师看看构图");
        w.onActivityResult(111, Activity.RESULT_OK, new Intent().putExtra("top_catalog", "素描").putExtra("second_catalog", "静物"));
        TextView submit = w.findViewById(R.id.tv_titlebar_right);
        assertEquals("¥30提交", submit.getText().toString());
        submit.performClick();
        Host.settle(4000);

        PayActivity p = Robolectric.buildActivity(PayActivity.class, shadowOf(w).getNextStartedActivity()).setup().get();
        Host.settle(1500);
        assertEquals("批改：静物素描", ((TextView) p.findViewById(R.id.order_title)).getText().toString());
        p.findViewById(R.id.alipay_layout).performClick();
        p.findViewById(R.id.btn_pay).performClick();
        Host.settle(3000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());
        assertEquals(1, HttpManager.getInstance().create(ApiService.class).correctRemainNum().toBlocking().first().getData().getDay_free_remain_num());
    }
}
