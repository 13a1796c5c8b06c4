package com.app.meiyuan.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.player.StepwiseGSYVideoPlayer;
import com.app.meiyuan.social.ShareActivity;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.ui.lesson.video.LessonDownloadActivity;
import com.app.meiyuan.ui.pay.PayActivity;
import com.app.meiyuan.ui.userhome.UserMoreLiveListActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A paid lesson shows its detail, joins my plan, gives its share gift once, and goes to paying (which stays unpaid). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchLessonTest {
    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Test
    public void paidLessonJoinsPlanAndAsksToBeBought() throws Exception {
        Host.login("13800000002", "123456");
        Activity lesson = Rows.open(LessonDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LessonDetailsActivity.class).putExtra("LESSON_ID", "302"));
        Host.shot(lesson, "lesson-detail");
        // the video starts, and the pages under it and the bar at the foot can be seen
        StepwiseGSYVideoPlayer player = lesson.findViewById(R.id.lesson_video_flt);
        player.onClick(player.getStartButton());
        Host.settle(1000);
        Host.shot(lesson, "lesson-detail-play");
        assertTrue(lesson.findViewById(R.id.lesson_content_view_pager).getHeight() > 0);
        assertTrue(lesson.findViewById(R.id.lesson_about_title).getGlobalVisibleRect(new Rect())); // 详情 shows the lesson's title above its web text
        assertTrue(lesson.findViewById(R.id.join_study_tv).isShown());
        assertEquals("31", ((TextView) lesson.findViewById(R.id.con_det_comnum)).getText().toString());
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.lesson_desc_gift_btn).getVisibility());
        lesson.findViewById(R.id.join_study_tv).performClick();
        Host.settle(1500);
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.btn_comment).getVisibility());
        lesson.findViewById(R.id.lesson_desc_gift_btn).performClick();
        Intent shareIntent = shadowOf(lesson).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), shareIntent.getComponent().getClassName());
        Activity share = Rows.open(ShareActivity.class, shareIntent);
        share.findViewById(R.id.tv_share_weixin).performClick();
        Host.settle(2000);
        // The share went out: the gift is drawn once, and the gift button goes.
        assertEquals(View.GONE, lesson.findViewById(R.id.lesson_desc_gift_btn).getVisibility());

        assertTrue(lesson.findViewById(R.id.lesson_button_pay).isShown());
        lesson.findViewById(R.id.lesson_button_pay).performClick();
        Intent choose = shadowOf(lesson).getNextStartedActivity();
        assertEquals(LessonDownloadActivity.class.getName(), choose.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity buy = Rows.open(LessonDownloadActivity.class, choose);
        buy.findViewById(R.id.tv_left_check).performClick();
        buy.findViewById(R.id.tv_right_delet).performClick();
        Host.settle(2000);
        Intent pay = shadowOf(buy).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("确认支付 ¥147", ((TextView) Rows.open(PayActivity.class, pay).findViewById(R.id.btn_pay)).getText().toString()); // the three videos chosen

        // 相关课程 recommends the teacher's big class
        ViewPager pages = lesson.findViewById(R.id.lesson_content_view_pager);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        Host.settle(1000);
        Host.shot(lesson, "lesson-related");
        TextView live = lesson.findViewById(R.id.zhibo_name);
        assertTrue(live.isShown() && live.getText().toString().equals("色彩风景写生"));
        lesson.findViewById(R.id.btn_more_zhibo).performClick(); // more: the teacher's big classes
        Activity more = Rows.open(UserMoreLiveListActivity.class, shadowOf(lesson).getNextStartedActivity());
        assertEquals(2 + 2, ((RecyclerView) more.findViewById(R.id.zhibo_list_listview)).getAdapter().getItemCount());

        // on Wi-Fi a free lesson's video plays at a tap on start, and the player knows its length
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity free = Rows.open(LessonDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LessonDetailsActivity.class).putExtra("LESSON_ID", "301"));
        StepwiseGSYVideoPlayer freePlayer = free.findViewById(R.id.lesson_video_flt);
        freePlayer.onClick(freePlayer.getStartButton());
        Host.settle(1000);
        Host.shot(free, "lesson-free-play");
        assertTrue(freePlayer.getCurrentState() == 2 && freePlayer.getDuration() > 0);
    }

    @Test
    public void nextSectionPlaysAndRestudyReplaysIt() throws Exception {
        Host.login("13800000002", "123456");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity lesson = Rows.open(LessonDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LessonDetailsActivity.class).putExtra("LESSON_ID", "301"));
        StepwiseGSYVideoPlayer player = lesson.findViewById(R.id.lesson_video_flt);
        player.onClick(player.getStartButton());
        Host.settle(1000);
        GSYVideoManager.instance().getMediaPlayer().seekTo(59000); // the first section's video plays to its end
        Host.settle(2000);
        TextView next = lesson.findViewById(R.id.lesson_button_next);
        assertEquals("学习下章节", next.getText().toString());
        next.performClick();
        Host.settle(1000);
        Host.shot(lesson, "lesson-next-section");
        assertEquals(2, player.getCurrentState()); // the second section plays (it waited for another tap)
        GSYVideoManager.instance().getMediaPlayer().seekTo(59000); // the last section ends too
        Host.settle(2000);
        assertEquals("结束学习", next.getText().toString());
        lesson.findViewById(R.id.lesson_button_restudy).performClick();
        Host.settle(1000);
        assertEquals("三大面五调子", player.getTitleTextView().getText().toString()); // 重学 replays it (it played the section before)
    }
}
