package com.app.meiyuan.teaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.bean.HomeWorkDetailBean;
import com.app.meiyuan.mvp.framework.ui.correct.CorrectionEvaluateMvpActivity;
import com.app.meiyuan.mvp.framework.ui.plan.FaceToFaceWorkActivity;
import com.app.meiyuan.mvp.framework.ui.plan.PlanFaceToFaceDetailActivity;
import com.app.meiyuan.mvp.framework.ui.tutoring.CurriculumBackPlayActivity;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.widgets.rating.RatingStarView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/** A finished one-to-one lesson's homework handed in, the lesson reviewed and its replay watched. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LessonHomeworkTest {
    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Test
    public void homeworkAndReview() throws Exception {
        Host.login(Ui.STUDENT, "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanFaceToFaceDetailActivity.class).putExtra("coachId", "5503");
        PlanFaceToFaceDetailActivity detail = Robolectric.buildActivity(PlanFaceToFaceDetailActivity.class, intent).setup().get();
        Host.settle(1500);
        assertEquals("未提交", ((TextView) detail.findViewById(R.id.work_status_tv)).getText().toString());
        detail.findViewById(R.id.check_work_layout).performClick();
        FaceToFaceWorkActivity work = Ui.next(detail, FaceToFaceWorkActivity.class);
        assertEquals("画一张色彩静物，注意冷暖。", ((TextView) work.findViewById(R.id.homework_desc)).getText().toString());

        // The chooser's category and the picked picture, as their results arrive (request codes 111 and 5).
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "homework.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(pic.getAbsolutePath());
        // Refused in turn until a picture, a description and a category are there.
        View submit = work.findViewById(R.id.tv_titlebar_right);
        submit.performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        shadowOf(work).callOnActivityResult(5, Activity.RESULT_OK, new Intent().putStringArrayListExtra("caeraList", paths));
        Host.settle(1500);
        submit.performClick();
        assertEquals("作品描述不能为空", ShadowToast.getTextOfLatestToast());
        Host.settle(0); // the clicks are debounced until the looper runs
        ((EditText) work.findViewById(R.id.pic_intro)).setText("冷暖画好了");
        submit.performClick();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        Host.settle(0);
        work.findViewById(R.id.ly_chose_fenlei).performClick();
        shadowOf(work).receiveResult(shadowOf(work).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("top_catalog", "色彩").putExtra("second_catalog", "静物"));
        Host.settle(0);
        submit.performClick();
        Host.settle(3000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(work.isFinishing());
        HomeWorkDetailBean hw = HttpManager.getInstance().create(ApiService.class).getHomeWorkDetail("5603").toBlocking().first();
        assertEquals(2, hw.getData().getHomework_status());

        detail = Robolectric.buildActivity(PlanFaceToFaceDetailActivity.class, intent).setup().get();
        Host.settle(1500);
        assertEquals("已提交", ((TextView) detail.findViewById(R.id.work_status_tv)).getText().toString());
        detail.findViewById(R.id.goto_comment_tv).performClick();
        CorrectionEvaluateMvpActivity review = Ui.next(detail, CorrectionEvaluateMvpActivity.class);
        review.findViewById(R.id.app_bar_menu_right).performClick();
        assertEquals("请选择星级", ShadowToast.getTextOfLatestToast());
        Host.settle(0);
        RatingStarView stars = review.findViewById(R.id.correction_evaluate_rating_view);
        stars.setRating(4);
        stars.performClick();
        ((ViewGroup) review.findViewById(R.id.tag_content_llt)).getChildAt(0).performClick();
        ((EditText) review.findViewById(R.id.evaluate_input_edt)).setText("讲得很清楚");
        review.findViewById(R.id.app_bar_menu_right).performClick();
        Host.settle(1500);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        detail = Robolectric.buildActivity(PlanFaceToFaceDetailActivity.class, intent).setup().get();
        Host.settle(1500);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.look_evaluate_btn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.goto_comment_tv).getVisibility());

        // The finished lesson's replay: the teacher's stream first, the switch turns to the whiteboard.
        TextView replayBtn = detail.findViewById(R.id.goto_video_play_tv);
        assertEquals("观看回放", replayBtn.getText().toString());
        replayBtn.performClick();
        CurriculumBackPlayActivity replay = Ui.next(detail, CurriculumBackPlayActivity.class);
        assertTrue(replay.getIntent().getStringExtra("curriculum_main_url").endsWith("/video/file?id=coach5503_main.m3u8"));
        assertTrue(replay.getIntent().getStringExtra("curriculum_aux_url").endsWith("/video/file?id=coach5503_aux.m3u8"));
        assertEquals("课程回放", ((TextView) replay.findViewById(R.id.tv_titlebar_title)).getText().toString());
        StandardGSYVideoPlayer player = replay.findViewById(R.id.curriculum_video_player);
        assertEquals("老师画面", player.getTitleTextView().getText().toString());
        TextView switchTv = replay.findViewById(R.id.curriculum_switch_tv);
        switchTv.performClick();
        assertEquals("白板", player.getTitleTextView().getText().toString());
        assertEquals("切换到老师画面", switchTv.getText().toString());
    }
}
