package com.app.meiyuan.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.social.ShareActivity;
import com.app.meiyuan.ui.activitys.PracticeTestActivity;
import com.app.meiyuan.ui.activitys.UploadWorkActivity;
import com.app.meiyuan.ui.activitys.UploadWorkInfoActivity;
import com.app.meiyuan.ui.study.ActivityDetialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The practice test from campaign 75's page: join (after sharing), three drawings, submit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PracticeTest {
    @Test
    public void sitThePaper() throws Exception {
        Host.login("13800000006", "123456");
        String page = Host.server().url() + "activity/article?newsid=75";
        ActivityDetialActivity detail = Robolectric.buildActivity(ActivityDetialActivity.class,
                new Intent().putExtra("weburl", page).putExtra("newsid", "75")).setup().get();
        Host.settle(1000);
        String html;
        try (Scanner in = new Scanner(new java.net.URL(page).openStream(), "UTF-8")) {
            html = in.useDelimiter("\\A").next();
        }
        Matcher m = Pattern.compile("href=\"(meiyuanbang://lk/pager[^\"]*)\"").matcher(html);
        assertTrue(m.find());
        PracticeTestActivity paper = open(PracticeTestActivity.class, detail, m.group(1).replace("&amp;", "&"));
        assertEquals(View.VISIBLE, paper.findViewById(R.id.btn_join).getVisibility());

        // joining shares the paper first; the share answered, the upload screen opens
        paper.findViewById(R.id.btn_join).performClick();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(paper).getNextStartedActivity()).setup().get();
        share.findViewById(R.id.tv_share_weixin).performClick();
        Host.settle(1000);
        UploadWorkActivity up = Robolectric.buildActivity(UploadWorkActivity.class, shadowOf(paper).getNextStartedActivity()).setup().get();
        CampaignTest.pick(up, R.id.pub_picture_add);
        CampaignTest.pick(up, R.id.pub_picture_add2);
        up.findViewById(R.id.tv_submit).performClick();
        assertEquals("请添加速写作品", ShadowToast.getTextOfLatestToast());
        CampaignTest.pick(up, R.id.pub_picture_add3);
        up.findViewById(R.id.ll_chose_info).performClick();
        UploadWorkInfoActivity info = Robolectric.buildActivity(UploadWorkInfoActivity.class,
                shadowOf(up).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) info.findViewById(R.id.ed_name)).setText("陈小禾");
        ((EditText) info.findViewById(R.id.ed_school)).setText("南洋画室");
        info.findViewById(R.id.tv_ok).performClick();
        assertEquals("年级不能为空", ShadowToast.getTextOfLatestToast());
        info.findViewById(R.id.rtn_gaoer).performClick();
        info.findViewById(R.id.tv_ok).performClick();
        shadowOf(up).receiveResult(info.getIntent(), Activity.RESULT_OK, shadowOf(info).getResultIntent());
        assertEquals("陈小禾", ((TextView) up.findViewById(R.id.tv_user_info)).getText().toString());
        Host.shot(up, "practice-upload");
        TextView label = ((ViewGroup) up.findViewById(R.id.pub_picture_add)).getChildAt(0).findViewById(R.id.item_picture_num);
        assertTrue(label.getHeight() >= label.getLineHeight()); // 素描 shows whole under the picked drawing
        up.findViewById(R.id.tv_submit).performClick();
        Host.settle(6000); // the pictures are compressed before the upload starts
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(up.isFinishing());

        // the server now has this student's paper: opened again, the paper shows 已报名
        paper = open(PracticeTestActivity.class, detail, m.group(1).replace("&amp;", "&"));
        assertEquals("已报名", ((TextView) paper.findViewById(R.id.btn_join_text)).getText().toString());
        Host.settle(200);
        Host.shot(paper, "practice-paper");
    }

    /** Hands the page's link to the web view's router, opens the screen it starts and lets its page load. */
    private static <T extends Activity> T open(Class<T> type, Activity web, String link) {
        WebView w = CampaignTest.findWeb((ViewGroup) web.getWindow().getDecorView());
        shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, link);
        T a = Robolectric.buildActivity(type, shadowOf(web).getNextStartedActivity()).setup().get();
        Host.settle(3000); // a loopj request on a connection closed since the last test is sent again after 1.5 s
        WebView page = a.findViewById(R.id.webshell_webview);
        shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());
        return a;
    }
}
