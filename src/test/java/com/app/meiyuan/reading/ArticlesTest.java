package com.app.meiyuan.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.lesson.Rows;
import com.app.meiyuan.ui.lesson.article.ArticleDetailActivity;
import com.app.meiyuan.ui.study.CommonViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Menu "精讲" lists the articles of the first catalog; a tap opens the article. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticlesTest {
    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Test
    public void articleListOpensTheArticle() throws Exception {
        Intent menu = new Intent(RuntimeEnvironment.getApplication(), CommonViewActivity.class)
                .putExtra("tag", "ArticleFragment").putExtra("title", "精讲");
        Activity list = Rows.open(CommonViewActivity.class, menu);
        Host.shot(list, "articles");
        RecyclerView rows = list.findViewById(R.id.home_concise_listview);
        assertEquals(5, rows.getAdapter().getItemCount()); // the 3 articles + refresh row + footer
        Intent open = Rows.tap(list, rows, 1);
        assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = Rows.open(ArticleDetailActivity.class, open);
        Host.shot(detail, "article-detail");
        assertEquals("0", ((TextView) detail.findViewById(R.id.con_det_comnum)).getText().toString());
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl().contains("mactivity/lecture?newsid="));
    }
}
