/*
 * Shows a book's detail page in a WebView. The book id comes from the "bookid" query parameter of
 * a launch URI, or from an intent extra when there is no URI. SendRequest fetches the book info,
 * and zanHttpHandler loads the returned URL, sets the title and attaches the share action.
 * isScheme records a URI launch so that both back paths go through SchemeOpenPager.
 */
package com.app.meiyuan.ui.study;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseWebViewActivity;
import com.app.meiyuan.bean.BookDetailObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.SchemeOpenPager;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class BookDetailActivity extends BaseWebViewActivity {

    private TextView tv_titlebar_title;
    private WebView webview;
    private String bookid;
    private ImageView iv_share_right;
    private BookDetailObject bookDetailObject;
    private boolean isScheme=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        // Non-null data means the screen was opened from a URI; a URI without the bookid parameter
        // leaves bookid null.
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            bookid = uri.getQueryParameter("bookid");
            Log.e("Host", uri.getHost());
            Log.e("path", uri.getPath());
            isScheme=true;
        } else {
            bookid = getIntent().getStringExtra("bookid");
        }
        initview();
        SendRequest(bookid);
    }

    private void initview() {
        tv_titlebar_title = (TextView) findViewById(R.id.tv_titlebar_title);
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isScheme){
                    SchemeOpenPager.checkPager(BookDetailActivity.this,isScheme);
                }else{
                    goback();
                }
            }
        });
        iv_share_right = (ImageView) findViewById(R.id.iv_share_right);
        // The share icon is visible at once, but its listener is attached only after a successful
        // response, so earlier taps do nothing.
        iv_share_right.setVisibility(View.VISIBLE);
        webview = (WebView) findViewById(R.id.webview);
        // The configured WebView returned by setWebViewparams replaces the reference found above.
        webview = setWebViewparams(webview, "");
    }

    private AsyncHttpResponseHandler zanHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // An empty body is ignored without any message.
            if (!TextUtils.isEmpty(responseString)) {
                BookDetailObject result = null;
                try {
                    // A parse exception is swallowed, so result stays null and the parse-failure
                    // toast below is shown.
                    result = JSONObject.parseObject(responseString, BookDetailObject.class);
                } catch (JSONException e) {
                }
                if (result == null) {
                    LToast.showToast("数据解析失败");
                    return;
                }
                // errno 0 means success; any other value is shown in the toast.
                if (result.errno == 0) {
                    bookDetailObject = result;
                    webview.loadUrl(bookDetailObject.data.url);
                    tv_titlebar_title.setText(bookDetailObject.data.title);
                    iv_share_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Shares the title, description, link and image from the response's
                            // share block, together with the book id.
                            ShareUtils.getInstance().share(BookDetailActivity.this, bookDetailObject.data.share.title, bookDetailObject.data.share.desc, "", bookDetailObject.data.share.url, bookDetailObject.data.share.img, true,bookDetailObject.data.bookid);

                        }
                    });
                } else {
                    LToast.showToast("获取数据失败 errno=" + result.errno);
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("获取数据失败");
        }
    };

    /**
     * Builds a GET to URLDefine's scheme and host with the book id as its only query parameter.
     */
    private void SendRequest(String bookid) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_7/publishing/book_info";
        param.addGetParameter("bookid", bookid);
        HttpUtil.get(param, zanHttpHandler);

    }

    @Override
    public void onBackPressed() {
        // The system back key always goes through SchemeOpenPager, whereas the title-bar back
        // calls goback when the screen was not opened from a URI.
        SchemeOpenPager.checkPager(this,isScheme);
    }
}
