/*
 * Lists the books tied to one uid in a pull-to-refresh list with paging and a share button. The
 * uid comes from the intent extra "uid". Each refresh or load-more calls sendRequest, which POSTs
 * uid, rn and an optional last_id. One shared handler parses the reply and passes it to
 * updataPalaceView, which clears mData on a refresh or appends on a load-more, with isOld carrying
 * that choice from request to response. On each successful reply the share listener is
 * reinstalled, and it reads the share data from the latest reply held in bookListObject.
 */
package com.app.meiyuan.ui.study;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.MoreBookAdapter;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.AbilityModelObject;
import com.app.meiyuan.bean.BookListObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.util.LToast;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

public class PressMoreBooksActivity extends BaseActivity {

    private TextView tv_title;
    private ImageView iv_share_right;
    private XRecyclerView book_listview;
    /**
     * Read from the intent extra "uid" in onCreate and posted with every request.
     */
    private String uid;
    /**
     * Most recent reply with errno 0, read later by the share click.
     */
    private BookListObject bookListObject;
    private MoreBookAdapter mAdapter;
    private boolean isOld = false;
    /**
     * Backing list handed to the adapter by reference. Changes become visible after
     * notifyDataSetChanged.
     */
    private ArrayList<AbilityModelObject.BookAd> mData = new ArrayList<AbilityModelObject.BookAd>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_press_more_books);
        uid = getIntent().getStringExtra("uid");

        initView();
        // The first load passes an empty cursor and isOld false, so it is handled exactly like a
        // pull-to-refresh.
        sendRequest(false, "");
    }

    private void initView() {
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_title = findViewById(R.id.tv_titlebar_title);
        tv_title.setText("推荐图书");
        iv_share_right = findViewById(R.id.iv_share_right);
        iv_share_right.setVisibility(View.VISIBLE);
        book_listview = findViewById(R.id.book_listview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        book_listview.setLayoutManager(layoutManager);
        book_listview.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        book_listview.setRefreshProgressStyle(ProgressStyle.BallBeat);
        book_listview.setPullRefreshEnabled(true);
        book_listview.setLoadingMoreEnabled(true);
        book_listview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                sendRequest(false, "");
            }

            @Override
            public void onLoadMore() {
                // The paging cursor is the bookid of the last row. For example, if the last row
                // has bookid "58", last_id=58 is posted.
                sendRequest(true, mData.get(mData.size() - 1).bookid);
            }
        });
        mAdapter = new MoreBookAdapter(this, mData, 0);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                Intent intent = new Intent(PressMoreBooksActivity.this, BookDetailActivity.class);
                if (mData.size() > 0) {
                    intent.putExtra("bookid", mData.get(position).bookid);
                }
                startActivity(intent);
            }
        });
        book_listview.setAdapter(mAdapter);
    }

    private void sendRequest(boolean isOld, String last_id) {
        // Stored before the request so updataPalaceView knows whether to clear mData when the
        // reply arrives.
        this.isOld = isOld;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        // Parameters go in the POST form body here, not in the query string as the category
        // fragment does.
        param.addPostParameter("uid", uid);
        param.path = "/v2_3_7/publishing/publishing_books";
        // Left out on refresh so the server starts from the first page.
        if (!TextUtils.isEmpty(last_id)) {
            param.addPostParameter("last_id", last_id);
        }
        // rn sets the page size to 10 items.
        param.addPostParameter("rn", "10");
        HttpUtil.post(param, listnewHttpHandler);
    }

    private AsyncHttpResponseHandler listnewHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (TextUtils.isEmpty(responseString)) {
                return;
            }
            BookListObject object = null;
            try {
                // Parse errors are swallowed, which leaves object null so the parse-failure toast
                // shows.
                object = JSONObject.parseObject(responseString, BookListObject.class);
            } catch (JSONException e) {

            }
            if (object == null) {
                LToast.showToast("数据解析失败");
            } else {
                if (object != null && object.errno == 0) {
                    bookListObject = object;
                    // The listener is replaced on each success. Until the first success, tapping
                    // share does nothing.
                    iv_share_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 分享按钮
                            ShareUtils.getInstance().share(PressMoreBooksActivity.this, bookListObject.data.share.title,
                                    bookListObject.data.share.desc, "", bookListObject.data.share.url, bookListObject.data.share.img,
                                    true, new ShareUtils.ShareCommonResultListener() {
                                        @Override
                                        public void onShareListener(String res) {
                                        }
                                    });
                        }
                    });
                    updataPalaceView(object);
                } else {
                    LToast.showToast("获取数据失败");
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("获取数据失败");
            // Both completion calls run because the handler cannot tell which spinner started the
            // request.
            book_listview.refreshComplete();
            book_listview.loadMoreComplete();
        }
    };

    private void updataPalaceView(BookListObject object) {
        if (object == null || object.data == null) {
            return;
        }
        // A refresh replaces the list. A load-more keeps the current rows and appends the new
        // page.
        if (!isOld) {
            mData.clear();
        }
        // The empty-page check does not look at isOld, so an empty first page also shows "no more"
        // and turns load-more off through setNoMore(true).
        if (object.data.content.size() == 0) {
            LToast.showToast("没有更多");
            book_listview.setNoMore(true);
        }
        // addAll with an empty page adds nothing, so in that case only the no-more state changes.
        mData.addAll(object.data.content);
        mAdapter.notifyDataSetChanged();
        // The spinners are stopped after the adapter is notified, so the new rows are already
        // drawn.
        book_listview.refreshComplete();
        book_listview.loadMoreComplete();
    }

}
