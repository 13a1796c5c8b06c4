/*
 * Builds a tabbed screen of book categories. On create it checks connectivity, then fetches the
 * category list once. For each category it makes a MoreBookListFragment whose arguments carry the
 * category id, and it binds the titles and fragments to the view pager through the tab layout. The
 * same reply supplies the share data, kept in bobject and read when the share button is tapped.
 * When the device is offline or the request fails, the content is hidden behind a no-network
 * layout, and tapping that layout retries the same setTab then sendListRequest sequence.
 */
package com.app.meiyuan.ui.study;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.BookClassObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NetworkUtils;
import com.app.meiyuan.util.SchemeOpenPager;
import com.app.meiyuan.widgets.HackyViewPager;
import com.flyco.tablayout.SlidingSubTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/***
 * 图书推荐分类页
 */
public class MybMoreBooksActivity extends BaseActivity {
    private HackyViewPager vp_more_book;
    private SlidingSubTabLayout tab_more_book; // 切换bar
    /**
     * Tab titles copied from titleName, so title i matches fragment i in mFragments.
     */
    private String[] mtv_titles;
    /**
     * Refers only to the fragment made last in the loop. Every fragment is also kept in
     * mFragments.
     */
    private MoreBookListFragment matlFragment;
    /**
     * Fragments in the same order as titleName. The pager shows them by index.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private List<String> titleName;
    private TextView tv_title;
    private ImageView btn_back, btn_share;
    private LinearLayout noNetWork;
    private LinearLayout layoutContent;
    /**
     * Last successful category reply, kept so the share click, which runs later, can read its
     * share fields.
     */
    private BookClassObject bobject;
    private View tab_menu_right_more_imv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_books);
        titleName = new ArrayList<String>();

        initView();
        tv_title.setText("图书推荐");
        noNetWork.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A retry reruns the startup sequence only when the network is up. Otherwise it
                // shows a toast and the no-network layout stays.
                if (NetworkUtils.isNetworkAvailable(MybMoreBooksActivity.this)) {
                    setTab();
                    sendListRequest();
                } else {
                    LToast.showToast("没有网络");
                }
            }
        });
        if (NetworkUtils.isNetworkAvailable(MybMoreBooksActivity.this)) {
            setTab();
            sendListRequest();

        } else {
            // With no network at start, no request is sent and the retry layout takes the place of
            // the content.
            noNetWork.setVisibility(View.VISIBLE);
            layoutContent.setVisibility(View.GONE);
        }

    }

    private void initView() {
        noNetWork = findViewById(R.id.net_empty_layout);
        layoutContent = findViewById(R.id.ll_content);
        tab_more_book = findViewById(R.id.tab_layout);
        tab_menu_right_more_imv = findViewById(R.id.tab_menu_right_more_imv);
        tab_menu_right_more_imv.setVisibility(View.VISIBLE);
        vp_more_book = findViewById(R.id.vp_more_book);
        tv_title = findViewById(R.id.tv_titlebar_title);
        btn_share = findViewById(R.id.iv_share_right);
        btn_share.setVisibility(View.VISIBLE);
        btn_back = findViewById(R.id.iv_titlebar_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setTab() {
        tab_more_book.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // Select and reselect both just move the tab strip to the tapped position.
                tab_more_book.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {
                tab_more_book.setCurrentTab(position);
            }
        });
    }

    // 获取图书分类列表
    private void sendListRequest() {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        // The request has no parameters. A single reply carries every category plus the share
        // info.
        param.path = "/v2_3_7/publishing/myb_recommend_book_class";
        HttpUtil.get(param, listHttpHandler);
    }

    private AsyncHttpResponseHandler listHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (TextUtils.isEmpty(responseString))
                return;
            // Any non-empty reply switches back to the content view, before the parse or errno is
            // checked.
            noNetWork.setVisibility(View.GONE);
            layoutContent.setVisibility(View.VISIBLE);
            BookClassObject object = null;
            try {
                object = JSONObject.parseObject(responseString, BookClassObject.class);
            } catch (JSONException e) {

            }
            if (object != null && object.errno == 0) {
                if (object.data != null) {
                    bobject = object;
                    // The share listener is installed only after a successful reply, so tapping
                    // share before that does nothing.
                    btn_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 分享按钮
                            ShareUtils.getInstance().share(MybMoreBooksActivity.this, bobject.data.share.title,
                                    bobject.data.share.desc, "", bobject.data.share.url, bobject.data.share.img, true,
                                    new ShareUtils.ShareCommonResultListener() {
                                        @Override
                                        public void onShareListener(String res) {
                                        }
                                    });
                        }
                    });
                    if (object.data.f_catalog != null) {
                        // One tab per catalog entry, in reply order. titleName and mFragments grow
                        // in step, so tab i shows fragment i.
                        for (int i = 0; i < object.data.f_catalog.size(); i++) {
                            titleName.add(object.data.f_catalog.get(i).f_catalog_name);
                            matlFragment = new MoreBookListFragment();
                            Bundle b = new Bundle();
                            // Parsing and then concatenating turns the id into a plain decimal
                            // string, so "012" becomes "12". This is the "f_catalog_id" argument
                            // the fragment reads.
                            b.putString("f_catalog_id", "" + Integer.parseInt(object.data.f_catalog.get(i).f_catalog_id));
                            matlFragment.setArguments(b);
                            mFragments.add(matlFragment);
                        }
                        mtv_titles = titleName.toArray(new String[titleName.size()]);
                        // Titles and fragments are attached in one call after the loop, so the
                        // pager sees the full set of tabs at once.
                        tab_more_book.setViewPager(vp_more_book, mtv_titles, MybMoreBooksActivity.this, mFragments);

                    }
                }
            } else {
                // A parse failure and a nonzero errno both land here. An errno of 0 with null data
                // does nothing at all.
                LToast.showToast("获取数据失败");
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // On failure the content is hidden and the retry layout is shown, the same as starting
            // offline.
            noNetWork.setVisibility(View.VISIBLE);
            layoutContent.setVisibility(View.GONE);
            LToast.showToast("获取数据失败");
        }
    };
    private boolean isScheme = false;

    @Override
    public void onBackPressed() {
        // Back navigation is handed to SchemeOpenPager with isScheme, which nothing in this class
        // sets to true.
        SchemeOpenPager.checkPager(this, isScheme);
    }
}
