package com.app.meiyuan.reading;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.meiyuan.Host;
import com.app.meiyuan.R;
import com.app.meiyuan.lesson.Rows;
import com.app.meiyuan.ui.study.BookDetailActivity;
import com.app.meiyuan.ui.study.MybMoreBooksActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Menu "图书" lists the books of the first catalog; a tap opens the book page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BooksTest {
    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Test
    public void bookListOpensTheBook() throws Exception {
        Activity books = Rows.open(MybMoreBooksActivity.class, new Intent(RuntimeEnvironment.getApplication(), MybMoreBooksActivity.class));
        Host.shot(books, "books");
        RecyclerView list = books.findViewById(R.id.book_listview);
        Intent open = Rows.tap(books, list, 1);
        Activity book = Rows.open(BookDetailActivity.class, open);
        Host.shot(book, "book");
        assertEquals("素描静物基础教程", ((TextView) book.findViewById(R.id.tv_titlebar_title)).getText().toString());
        assertEquals(true, shadowOf((WebView) book.findViewById(R.id.webview)).getLastLoadedUrl().contains("mactivity/book?bookid=971"));
    }
}
