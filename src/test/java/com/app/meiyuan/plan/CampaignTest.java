package com.app.meiyuan.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseWebViewActivity;
import com.app.meiyuan.ui.activitys.ActivityWebViewActivity;
import com.app.meiyuan.ui.activitys.AnswersDetailActivity;
import com.app.meiyuan.ui.activitys.DKSubmitActivity;
import com.app.meiyuan.ui.study.ActivityDetialActivity;
import com.app.meiyuan.ui.study.ActivityListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Campaigns and the check-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CampaignTest {
    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Test
    public void checkInFromTheCampaign() throws Exception {
        Host.login("13800000006", "123456");
        ActivityListActivity list = Robolectric.buildActivity(ActivityListActivity.class).setup().get();
        Host.settle(2000);
        RecyclerView rv = list.findViewById(R.id.activity_list_listview);
        Host.shot(list, "campaign-list");
        assertTrue(2 * QaTest.row(rv, R.id.activity_list_textview).getHeight() < rv.getHeight()); // two campaigns fit on the screen
        assertTrue(list.findViewById(R.id.iv_titlebar_back).getBottom() <= rv.getTop()); // back and the title stand above the list
        assertEquals("21天素描打卡", QaTest.text(rv, R.id.activity_list_textview));
        QaTest.row(rv, R.id.activity_list_textview).performClick();
        ActivityDetialActivity detail = Robolectric.buildActivity(ActivityDetialActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Host.settle(2000);
        TextView apply = detail.findViewById(R.id.act_btn_apply);
        assertTrue(detail.findViewById(R.id.webview_layout).getHeight() > 0); // the campaign's page has the screen
        assertEquals("去打卡", apply.getText().toString());
        detail.findViewById(R.id.ly_share).performClick();
        assertEquals("com.app.meiyuan.social.ShareActivity", shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        apply.performClick();
        ActivityWebViewActivity page = Robolectric.buildActivity(ActivityWebViewActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        Host.settle(1000);
        // the page's "去打卡" link, as the web view hands it to the app's router
        WebView web = findWeb((ViewGroup) page.getWindow().getDecorView());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "meiyuanbang://dkcorrect/submit?activityid=73&teacheruid=2001");
        Intent submit = shadowOf(page).getNextStartedActivity();
        assertEquals("android.intent.action.worksubmit", submit.getAction());
        DKSubmitActivity dk = Robolectric.buildActivity(DKSubmitActivity.class, submit).setup().get();
        Host.settle(1000);

        TextView send = dk.findViewById(R.id.tv_titlebar_right);
        send.performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        pick(dk, R.id.pub_picture_add);
        ((EditText) dk.findViewById(R.id.pic_intro)).setText("第一天：石膏几何体");
        dk.findViewById(R.id.ly_chose_fenlei).performClick();
        Intent catalog = shadowOf(dk).getNextStartedActivityForResult().intent;
        shadowOf(dk).receiveResult(catalog, Activity.RESULT_OK, new Intent().putExtra("top_catalog", "素描").putExtra("second_catalog", "静物"));
        shadowOf(dk).clearNextStartedActivities();
        send.performClick();
        Host.settle(3000);
        Intent done = shadowOf(dk).getNextStartedActivity();
        assertEquals(ActivityWebViewActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(dk.isFinishing());
        // the campaign's page (what the detail screen shows) now lists the check-in
        String url = detail.getIntent().getStringExtra("weburl");
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("第一天：石膏几何体"));
        }
    }

    @Test
    public void questionLinkShowsOnlyTheAppsOwnPage() {
        String own = Host.server().url() + "activity/qa?newsid=71";
        AnswersDetailActivity qa = Robolectric.buildActivity(AnswersDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("meiyuanbang://activity/qa?newsid=71&url=" + Uri.encode(own)))).setup().get();
        AnswersDetailActivity other = Robolectric.buildActivity(AnswersDetailActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("meiyuanbang://activity/qa?newsid=71&url=" + Uri.encode("https://www.example.com/")))).setup().get();
        Host.settle(1000);
        WebView web = ((BaseWebViewActivity) qa).webView;
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
        assertEquals("", shadowOf(((BaseWebViewActivity) other).webView).getLastLoadedUrl());
        // a page of another site, reached from the question's page, starts no screen with the app's links
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "meiyuanbang://user/login");
        assertNull(shadowOf(qa).getNextStartedActivity());
    }

    @Test
    public void offlineListLoadsOnTheRetryTap() {
        Host.login("13800000006", "123456");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityListActivity list = Robolectric.buildActivity(ActivityListActivity.class).setup().get();
        Host.settle(1500);
        assertTrue(list.findViewById(R.id.net_empty_layout).isShown());
        assertNull(ReflectionHelpers.getField(list, "presenter")); // no request was tried and failed behind it
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        list.findViewById(R.id.net_empty_layout).performClick();
        Host.settle(1500);
        QaTest.row((RecyclerView) list.findViewById(R.id.activity_list_listview), R.id.activity_list_textview).performClick();
        assertEquals(ActivityDetialActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picks a drawing with the add tile of that picture row, as the selector and the crop screen answer it. */
    static void pick(Activity a, int row) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "drawing" + System.nanoTime() + ".png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(900, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getPath());
        findImage((ViewGroup) a.findViewById(row)).performClick();
        Intent selector = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putStringArrayListExtra("caeraList", paths));
        Host.settle(1500);
    }

    static android.view.View findImage(ViewGroup g) {
        return g.getChildAt(g.getChildCount() - 1).findViewById(R.id.item_picture_imv);
    }

    static WebView findWeb(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof WebView) return (WebView) g.getChildAt(i);
            if (g.getChildAt(i) instanceof ViewGroup) {
                WebView w = findWeb((ViewGroup) g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
