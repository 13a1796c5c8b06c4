package com.app.meiyuan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.ui.activitys.ActivityWebViewActivity;
import com.app.meiyuan.ui.publish.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Campaign pages from the web host, and the screens their meiyuanbang:// links open through the router. */
@RunWith(RobolectricTestRunner.class)
public class WebRouterTest {
    @Test
    public void campaignPageLinksOpenScreens() throws Exception {
        Host.server();
        // the campaign banner's page (CoachTabTest checks that the banner opens it), logged out
        String url = URLDefine.BASE_URL_ALL + "/mactivity/topic?advid=9";
        Activity page = Robolectric.buildActivity(ActivityWebViewActivity.class, new Intent().putExtra("url", url)).setup().get();
        WebView web = page.findViewById(R.id.webshell_webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        Map<String, String> opens = new LinkedHashMap<>();
        opens.put("dkcorrect/submit", "ui.login.LoginActivity");
        opens.put("dkcorrect/share", "ui.login.LoginActivity");
        opens.put("common/share", "social.ShareActivity");
        opens.put("team/detail", "ui.login.LoginActivity");
        opens.put("correct/detail", "ui.correct.CorrectWorkDetailActivity");
        opens.put("activity/article", "ui.activitys.ActivityArticleDetailActivity");
        opens.put("activity/qa", "mvp.framework.ui.answers.AnswersDetailMvpActivity");
        opens.put("open/link", "ui.activitys.ExamOpenActivity");
        opens.put("order/pay", "ui.pay.PayActivity");
        opens.put("lk/pager", "ui.activitys.PracticeTestActivity");
        opens.put("live/link", "mvp.framework.ui.lesson.BigClassDetailActivity");
        opens.put("studio/live", "ui.lesson.live.LiveDetailActivity");
        opens.put("show_live/detail", "ui.login.LoginActivity");
        opens.put("lecture/fav_folder", "mvp.framework.ui.personal.CollectionPersonListMvpActivity");
        opens.put("correct/buy_card", "ui.personal.BuyCorrectCardActivity");
        opens.put("course/bangshu", "ui.lesson.uncle.HelpUncleActivity");
        opens.put("open/imgs", "ui.gongyong.FindImagePagerActivity");
        List<String> links = links(url);
        assertEquals(opens.size() + 1, links.size());
        for (String link : links) {
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
            if (link.contains("page/close")) {
                assertTrue(page.isFinishing());
                continue;
            }
            String route = link.replaceAll("meiyuanbang://([^?]*).*", "$1");
            assertEquals(route, "com.app.meiyuan." + opens.get(route), target(page));
        }
        // a page of another site, opened in the same web view, starts no screen with the app's links
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "meiyuanbang://user/login");
        assertNull(shadowOf(page).getNextStartedActivity());

        // Coach page 0, the study plan: its course and teacher links
        BasisFrameworkActivity main = Robolectric.buildActivity(BasisFrameworkActivity.class).setup().get();
        Host.settle(1500);
        String planUrl = URLDefine.BASE_URL_ALL + "/mactivity/studyplan";
        WebView planWeb = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            WebView w = f instanceof WebViewFragment ? (WebView) f.getView().findViewById(R.id.web_view) : null;
            if (w != null && planUrl.equals(shadowOf(w).getLastLoadedUrl())) planWeb = w;
        }
        WebViewClient client = shadowOf(planWeb).getWebViewClient();
        for (String link : links(planUrl)) {
            client.shouldOverrideUrlLoading(planWeb, link);
            String expected = link.contains("studio/course") ? "ui.lesson.video.LessonDetailsActivity" : "mvp.framework.ui.coach.CoachActivity";
            assertEquals("com.app.meiyuan." + expected, target(main));
        }
    }

    static String target(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        if (next.getComponent() != null) return next.getComponent().getClassName();
        return a.getPackageManager().resolveActivity(next, 0).activityInfo.name;
    }

    /** The meiyuanbang:// links of a web-host page, in page order. */
    static List<String> links(String url) throws Exception {
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        List<String> out = new ArrayList<>();
        Matcher m = Pattern.compile("href=\"(meiyuanbang://[^\"]+)\"").matcher(html);
        while (m.find()) out.add(m.group(1).replace("&amp;", "&"));
        return out;
    }
}
