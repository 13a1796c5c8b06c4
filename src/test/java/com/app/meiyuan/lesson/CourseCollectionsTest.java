package com.app.meiyuan.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.mvp.framework.ui.lesson.BoutiqueLessonActivity;
import com.app.meiyuan.mvp.framework.ui.lesson.ExamLessonActivity;
import com.app.meiyuan.mvp.framework.ui.lesson.FreeLessonActivity;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.ui.lesson.daka.DakaActivity;
import com.app.meiyuan.ui.lesson.tricks.HotAndNewTricksListFragment;
import com.app.meiyuan.ui.lesson.tricks.PublishTricksListDetailActivity;
import com.app.meiyuan.ui.lesson.tricks.TricksActivity;
import com.app.meiyuan.ui.lesson.uncle.HelpUncleActivity;
import com.app.meiyuan.ui.lesson.video.LessonPopWindow;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Retrofit;

/** Each course collection of the menu lists its courses. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CourseCollectionsTest {
    @BeforeClass
    public static void server() {
        Host.server();
    }

    /** Rows the collection's list shows, refresh row and footer included. */
    private static int rows(Class<? extends Activity> type, int listId) throws Exception {
        Activity a = Rows.open(type, new Intent(RuntimeEnvironment.getApplication(), type));
        Host.shot(a, type.getSimpleName());
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void everyCollectionListsItsCourses() throws Exception {
        assertTrue(rows(FreeLessonActivity.class, R.id.grid_view) >= 3);
        assertTrue(rows(ExamLessonActivity.class, R.id.grid_view) >= 3);
        assertTrue(rows(HelpUncleActivity.class, R.id.grid_view) >= 4); // header too
        assertTrue(rows(DakaActivity.class, R.id.grid_view) >= 4);
        assertTrue(rows(TricksActivity.class, R.id.grid_view) >= 4);
        assertTrue(rows(BoutiqueLessonActivity.class, R.id.boutique_content_recycler_view) >= 3);
        // a 一招 subject shows back and share in its title row
        Activity tricks = Rows.open(PublishTricksListDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PublishTricksListDetailActivity.class).putExtra(PublishTricksListDetailActivity.SUBJECT_ID, "961").putExtra(PublishTricksListDetailActivity.SUBJECT_TITLE, "一招画好玻璃"));
        Host.shot(tricks, "tricks-detail");
        assertTrue(tricks.findViewById(R.id.iv_titlebar_back).getGlobalVisibleRect(new Rect()) && tricks.findViewById(R.id.iv_share_right).getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void loadMoreAfterAFailedRefreshShowsNoCourseTwice() {
        Activity tricks = Rows.open(TricksActivity.class, new Intent(RuntimeEnvironment.getApplication(), TricksActivity.class));
        failRefreshThenLoadMore((XRecyclerView) tricks.findViewById(R.id.grid_view));
        ((ViewPager) tricks.findViewById(R.id.vp_more_live)).setCurrentItem(2); // the first 一招 subject tab
        Host.settle(1500);
        failRefreshThenLoadMore((XRecyclerView) tricks.findViewById(R.id.tricks_list_rlv));
        failRefreshThenLoadMore((XRecyclerView) Rows.open(DakaActivity.class, new Intent(RuntimeEnvironment.getApplication(), DakaActivity.class)).findViewById(R.id.grid_view));
        failRefreshThenLoadMore((XRecyclerView) Rows.open(HelpUncleActivity.class, new Intent(RuntimeEnvironment.getApplication(), HelpUncleActivity.class)).findViewById(R.id.grid_view));
    }

    @Test
    public void freeCoursesFilterBySubCategory() {
        Activity free = Rows.open(FreeLessonActivity.class, new Intent(RuntimeEnvironment.getApplication(), FreeLessonActivity.class));
        View filter = free.findViewById(R.id.btn_shaixuan);
        filter.performClick();
        LessonPopWindow pop = (LessonPopWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop != null && pop.isShowing()); // the sub-categories (it did nothing)
        pop.listView.performItemClick(null, 1, 1); // the first sub-category
        Host.settle(1000);
        assertEquals(pop.typeData.get(1).getName(), ((TextView) ((View) filter.getParent()).findViewById(R.id.tv_video_change)).getText().toString());
    }

    @Test
    public void leavingTricksBeforeItsBannerArrivesKeepsTheAppRunning() {
        Object store = ReflectionHelpers.getField(Host.server(), "store");
        JSONArray adverts = ReflectionHelpers.callInstanceMethod(store, "list", ReflectionHelpers.ClassParameter.from(String.class, "adverts"));
        JSONObject ad = JSONObject.parseObject("{\"advid\":\"9110\",\"pos_type\":\"1\",\"f_catalog_id\":\"5\",\"s_catalog_id\":\"110\","
                + "\"topimage1\":\"/img/banner1_750x300.png\",\"typeid\":\"1\",\"param1\":\"\",\"param2\":\"\",\"param3\":\"\",\"param4\":\"\",\"param5\":\"\"}");
        synchronized (store) {
            adverts.add(ad); // a banner for the 一招 screen
        }
        try {
            ActivityController<TricksActivity> tricks = Robolectric.buildActivity(TricksActivity.class).setup();
            Host.settle(3000);
            Fragment newest = null;
            for (Fragment f : tricks.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof HotAndNewTricksListFragment && f.getArguments().getInt("position") == 0) newest = f;
            }
            assertEquals(View.VISIBLE, ((View) ReflectionHelpers.getField(newest, "rl_vp_ad")).getVisibility());
            ViewPager pages = tricks.get().findViewById(R.id.vp_more_live);
            pages.setCurrentItem(2, false);
            pages.setCurrentItem(0, false); // the 最新 page is made again and asks for its banner once more
            tricks.pause().stop().destroy(); // the user leaves before it arrives
            Host.settle(1000);
        } finally {
            synchronized (store) {
                adverts.remove(ad);
            }
        }
    }

    @Test
    public void aFailedTypeRequestOnTheHelpUncleScreenOffersTheRetryTap() {
        HttpManager api = HttpManager.getInstance();
        Retrofit retrofit = ReflectionHelpers.getField(api, "retrofit");
        ReflectionHelpers.setField(api, "retrofit", retrofit.newBuilder().baseUrl("http://127.0.0.1:1/").build()); // the server can't be reached
        HelpUncleActivity uncle;
        try {
            uncle = Rows.open(HelpUncleActivity.class, new Intent(RuntimeEnvironment.getApplication(), HelpUncleActivity.class));
        } finally {
            ReflectionHelpers.setField(api, "retrofit", retrofit);
        }
        View retry = uncle.findViewById(R.id.net_empty_layout);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        Host.settle(3000);
        assertEquals(View.VISIBLE, uncle.findViewById(R.id.content_layout).getVisibility());
        assertTrue(((RecyclerView) uncle.findViewById(R.id.grid_view)).getAdapter().getItemCount() >= 4);
    }

    /** A pull-to-refresh that reaches no server, then a load-more: the rows shown stay as they were (all on one page). */
    public static void failRefreshThenLoadMore(XRecyclerView list) {
        int shown = list.getAdapter().getItemCount();
        XRecyclerView.LoadingListener pull = ReflectionHelpers.getField(list, "listener");
        String host = URLDefine.HOST;
        URLDefine.HOST = "127.0.0.1:1";
        try {
            pull.onRefresh();
            Host.settle(500);
        } finally {
            URLDefine.HOST = host;
        }
        pull.onLoadMore();
        Host.settle(500);
        assertEquals(shown, list.getAdapter().getItemCount());
    }
}
