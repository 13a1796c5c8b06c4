package com.app.meiyuan.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.ui.lesson.video.LessonDownloadActivity;
import com.app.meiyuan.ui.lesson.video.LessonDownloadsActivity;
import com.app.meiyuan.ui.personal.MyLessonActivity;
import com.app.meiyuan.player.PlayerActivity;
import com.app.meiyuan.ui.personal.download.MyDownloadActivity;
import com.app.meiyuan.ui.personal.download.MyDownloadFragment;
import com.app.meiyuan.ui.personal.download.MyDownloadMoreActivity;
import com.mylhyl.acp3.AcpActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A free lesson's sections download from the server into my downloads; my recently watched list shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadLessonTest {
    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Test
    public void sectionsDownloadAndWatchedListShows() throws Exception {
        Host.login("13800000001", "123456");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity pick = Rows.open(LessonDownloadActivity.class, new Intent(RuntimeEnvironment.getApplication(), LessonDownloadActivity.class)
                .putExtra("from_type", LessonDownloadActivity.DOWNLOAD_PAGER).putExtra("lessonid", "301"));
        Host.shot(pick, "download-pick");
        pick.findViewById(R.id.tv_left_check).performClick();
        pick.findViewById(R.id.tv_right_delet).performClick();
        Host.settle(500);
        Intent started = shadowOf(pick).getNextStartedActivity();
        assertEquals(MyDownloadActivity.class.getName(), started.getComponent().getClassName());
        Activity mine = Rows.open(MyDownloadActivity.class, started);
        Host.settle(4000);
        ((ViewPager) mine.findViewById(R.id.viewpager)).setCurrentItem(0);
        Host.settle(1000);
        Host.shot(mine, "downloads");
        Fragment doneTab = null;
        for (Fragment f : ((FragmentActivity) mine).getSupportFragmentManager().getFragments()) if (f instanceof MyDownloadFragment) doneTab = f;
        RecyclerView done = doneTab.getView().findViewById(R.id.courses_listview);
        assertEquals(3, done.getAdapter().getItemCount()); // the course + refresh row + footer
        Activity more = Rows.open(MyDownloadMoreActivity.class, Rows.tap(mine, done, 1));
        Host.shot(more, "download-more");
        RecyclerView sections = more.findViewById(R.id.listview);
        assertTrue(sections.getHeight() > 0); // the downloaded sections show under the course
        assertEquals(2, sections.getAdapter().getItemCount());
        Intent play = Rows.tap(more, sections, 0);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(65536, new File(play.getStringExtra("file")).length()); // the server's file, on disk
        Activity player = Rows.open(PlayerActivity.class, play);
        Host.shot(player, "offline-player");
        assertEquals(2, ((StandardGSYVideoPlayer) player.findViewById(R.id.player_video)).getCurrentState()); // the downloaded file plays

        Activity watched = Rows.open(MyLessonActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyLessonActivity.class));
        Host.shot(watched, "watched");
        RecyclerView list = watched.findViewById(R.id.courses_listview);
        assertTrue(list.getAdapter().getItemCount() >= 4); // 301 and 304 + refresh row + footer
    }

    @Test
    public void lessonsDownloadScreenOpensItsCourse() {
        Host.login("13800000001", "123456");
        Activity pick = Rows.open(LessonDownloadsActivity.class, new Intent(RuntimeEnvironment.getApplication(), LessonDownloadsActivity.class)
                .putExtra("from_type", LessonDownloadActivity.DOWNLOAD_PAGER).putExtra("lessonid", "301"));
        assertTrue(((ExpandableListView) pick.findViewById(R.id.courses_listviews)).getExpandableListAdapter().getGroupCount() > 0); // the course's sections
        assertTrue(pick.findViewById(R.id.tv_right_delet).isShown()); // with the download bar
    }

    @Test
    public void refusingStorageLeavesDownloadTappable() {
        Activity pick = downloadAllOnWifi(LessonDownloadActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 拒绝 storage
        Host.settle(200);
        assertTrue(pick.findViewById(R.id.tv_right_delet).isClickable()); // download can be tried again (it stayed dead)
    }

    @Test
    public void denyingStorageOnTheLessonsScreenLeavesDownloadTappable() {
        Activity pick = downloadAllOnWifi(LessonDownloadsActivity.class);
        View download = pick.findViewById(R.id.tv_right_delet);
        denyStorage(false);
        assertTrue(download.isClickable()); // the user denied storage: download can be tried again (it stayed dead)
        download.performClick();
        Host.settle(500);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 取消 the way to the settings
        assertTrue(download.isClickable());
    }

    @Test
    public void denyingStorageOnTheCatalogLeavesDownloadTappable() {
        Activity pick = downloadAllOnWifi(LessonDownloadActivity.class);
        denyStorage(true);
        assertTrue(pick.findViewById(R.id.tv_right_delet).isClickable()); // denied, the system would explain why: download can be tried again (it stayed dead)
    }

    /** Signed in and on Wi-Fi, picks all of course 301's videos on the given download screen and taps download. */
    private static Activity downloadAllOnWifi(Class<? extends Activity> screen) {
        Host.login("13800000001", "123456");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity pick = Rows.open(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("from_type", LessonDownloadActivity.DOWNLOAD_PAGER).putExtra("lessonid", "301"));
        pick.findViewById(R.id.tv_left_check).performClick();
        pick.findViewById(R.id.tv_right_delet).performClick();
        Host.settle(500);
        return pick;
    }

    /** Accepts the app's storage explanation, and the system's prompt that follows is answered with a denial. */
    private static void denyStorage(boolean rationale) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 确定: the system asks
        Activity ask = Robolectric.buildActivity(AcpActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        for (String permission : request.requestedPermissions) shadowOf(ask.getPackageManager()).setShouldShowRequestPermissionRationale(permission, rationale);
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Host.settle(200);
    }

    @Test
    public void continuingWithoutNetworkLeavesDownloadTappable() {
        Host.login("13800000001", "123456");
        Activity pick = Rows.open(LessonDownloadsActivity.class, new Intent(RuntimeEnvironment.getApplication(), LessonDownloadsActivity.class)
                .putExtra("from_type", LessonDownloadsActivity.DOWNLOAD_PAGER).putExtra("lessonid", "301"));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        pick.findViewById(R.id.tv_left_check).performClick();
        pick.findViewById(R.id.tv_right_delet).performClick();
        ArrayList<View> go = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(go, "继续下载", View.FIND_VIEWS_WITH_TEXT);
        go.get(0).performClick(); // only a toast: no network
        assertTrue(pick.findViewById(R.id.tv_right_delet).isClickable()); // download can be tried once the network is back (it stayed dead)
    }

    @Test
    public void aFailedOrderLeavesBuyTappable() {
        Host.login("13800000001", "123456");
        Activity buy = Rows.open(LessonDownloadsActivity.class, new Intent(RuntimeEnvironment.getApplication(), LessonDownloadsActivity.class)
                .putExtra("from_type", LessonDownloadsActivity.BUY_PAGER).putExtra("lessonid", "302"));
        buy.findViewById(R.id.tv_left_check).performClick();
        String host = URLDefine.HOST;
        URLDefine.HOST = "127.0.0.1:1"; // the order request reaches no server
        try {
            buy.findViewById(R.id.tv_right_delet).performClick();
            Host.settle(500);
        } finally {
            URLDefine.HOST = host;
        }
        assertTrue(buy.findViewById(R.id.tv_right_delet).isClickable()); // the order can be tried again (it stayed dead)
    }

    @Test
    public void deleteButtonWorksAfterTheScreenTurns() {
        Host.login("13800000001", "123456");
        for (Class<? extends Activity> type : new Class[]{MyDownloadActivity.class, MyLessonActivity.class}) {
            Activity turned = Robolectric.buildActivity(type).setup().recreate().get();
            Host.settle(1500);
            turned.findViewById(R.id.tv_titlebar_right).performClick();
            assertEquals("取消", ((TextView) turned.findViewById(R.id.tv_titlebar_right)).getText().toString());
        }
    }
}
