/*
 * Shows a paged list of search results in a staggered grid and opens a work's detail page on tap.
 * onCreate takes the search word either from push extras (flag "tuisong") or from two type names,
 * then sends the first request. The response handler appends each page to mData, which the adapter
 * displays. Scrolling to the end asks for the next page, guarded by isLoading and
 * hasLoadedAllData, and a tag-chooser result restarts paging from page 0 with the chosen tags.
 * When opened from a push with no home activity alive, leaving goes through SplashActivity.
 */
package com.app.meiyuan.ui.gongyong;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.WaterFallListAdapter;
import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.WorksListHotObject;
import com.app.meiyuan.bean.WorksListItemObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.ui.welcome.SplashActivity;
import com.app.meiyuan.util.DataTransModel;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.etsy.android.StaggeredGridView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 瀑布流类别更多页面
 */
public class WaterFallActivity extends BaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    private StaggeredGridView mStaggeredGridView;
    private WaterFallListAdapter mAdapter;
    private View mFootView;
    private LayoutInflater mInflater;

    public static final int ACTION_CHOOSE_TAG = 102;
    private ArrayList<String> mTags = new ArrayList<String>();
    private ArrayList<WorksListHotObject.Works> mData = new ArrayList<WorksListHotObject.Works>();
    private String mWorkTypeFirst, mWorkTypeSecond;
    private String type;
    private String wd;
    private String tags;
    private String fromWhere;
    private static final int PAGE_COUNT = 10;
    private boolean isLoading;
    private int pageNum = 0;
    private boolean isNewSearch = false;
    /**
     * Shared by every page request; both callbacks clear isLoading so the scroll listener may ask
     * again.
     */
    private AsyncHttpResponseHandler listHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            isLoading = false;
            if (!TextUtils.isEmpty(responseString)) {
                WorksListItemObject resultItem = null;
                try {
                    // A parse failure leaves resultItem null, which falls to the failure toast
                    // below; an empty body shows nothing at all.
                    resultItem = JSONObject.parseObject(responseString, WorksListItemObject.class);
                } catch (JSONException e) {
                }

                if (null != resultItem && resultItem.errno == 0) {
                    // pageNum advances only on a successful page, so after a failure or a non-zero
                    // errno the next scroll asks for the same pn again.
                    pageNum++;
                    updataView(resultItem);
                } else {
                    LToast.showToast("获取数据失败");
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            isLoading = false;
        }

    };
    private boolean isFirstLoad = true;
    private boolean hasLoadedAllData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waterfall);
        mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        Intent intent = getIntent();
        if ("tuisong".equals(intent.getStringExtra("flag"))) {
            wd = intent.getStringExtra("wd");
            type = intent.getStringExtra("type");
            tags = intent.getStringExtra("tags");
            fromWhere = intent.getStringExtra("isFromPush");
        } else {
            mWorkTypeFirst = intent.getStringExtra("works_type_first");
            mWorkTypeSecond = intent.getStringExtra("works_type_second");
            // Both type names joined by one space, e.g. "A" and "B" give wd "A B".
            wd = mWorkTypeFirst + " " + mWorkTypeSecond;
        }
        sendListRequest();
        initView();
    }

    protected void initView() {

        mFootView = mInflater.inflate(R.layout.footview_load_more, null);

        TextView tv_titlebar_title = (TextView) findViewById(R.id.tv_titlebar_title);
        tv_titlebar_title.setText(mWorkTypeSecond);

        TextView tv_titlebar_right = (TextView) findViewById(R.id.tv_titlebar_right);
        tv_titlebar_right.setVisibility(View.GONE);
        tv_titlebar_right.setText("筛选");

        tv_titlebar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From a push with no home activity running, the splash screen opens before
                // finishing so the app does not simply close; the back key does the same in
                // onKeyDown.
                if ("push".equals(fromWhere) && AppManager.getInstance().getHomeActivity() == null) {
                    openActivity(SplashActivity.class);
                }
                finish();
            }
        });

        mStaggeredGridView = (StaggeredGridView) findViewById(R.id.grid_view);
        mStaggeredGridView.setOnScrollListener(this);
        mStaggeredGridView.addFooterView(mFootView);
        mAdapter = new WaterFallListAdapter(mWorkTypeFirst + "   " + mWorkTypeSecond, this, mData);
        mStaggeredGridView.setAdapter(mAdapter);
        mStaggeredGridView.setOnItemClickListener(this);
        mStaggeredGridView.setOnScrollListener(this);
    }

    private void sendListRequest() {
        // Set before the request goes out so onScroll does not send a second one for the same
        // page.
        isLoading = true;
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/material/search";
        params.addGetParameter("wd", wd);
        // pn starts at 0 and counts successful pages; rn is the page size of 10.
        params.addGetParameter("pn", pageNum + "");
        params.addGetParameter("rn", PAGE_COUNT + "");
        params.addGetParameter("type", 1 + "");
        if (null != mTags && mTags.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mTags.size(); i++) {
                // Each tag keeps only its part after ">>": ["a>>x", "b>>y"] gives "x,y"; entries
                // that do not split into exactly two parts are left out.
                String[] temp = mTags.get(i).split(">>");
                if (temp.length == 2) {
                    sb.append(temp[1]);
                    if (i != mTags.size() - 1) {
                        sb.append(",");
                    }
                    tags = sb.toString();
                }
            }
            params.addGetParameter("tags", tags);
        }
        HttpUtil.get(params, listHttpHandler);
    }


    private void updataView(WorksListItemObject resultItem) {
        if (null != resultItem) {

            // End of data: a first page with fewer than 10 items, or any later page with no items,
            // removes the footer and stops paging; e.g. a first page of 7 stops at once, while a
            // later page of 4 still allows one more request, which must come back empty.
            if (isFirstLoad && null != resultItem.data.content && resultItem.data.content.size() < PAGE_COUNT) {
                hasLoadedAllData = true;
                mStaggeredGridView.removeFooterView(mFootView);
            } else if (null == resultItem.data.content || resultItem.data.content.size() == 0) {
                hasLoadedAllData = true;
                mStaggeredGridView.removeFooterView(mFootView);
            } else {
                hasLoadedAllData = false;
            }
            isFirstLoad = false;

            // Old results are cleared only here, when the first page of a new search arrives, so
            // they stay on screen until then.
            if (isNewSearch) {
                mData.clear();
            }
            if (null != resultItem.data.content && resultItem.data.content.size() > 0) {
                mData.addAll(resultItem.data.content);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header views are added, so position indexes mData directly. The footer sits past the end.
        if (position < mData.size()) {
            NavigateUtil.gotoWorkDetailActivity(this, "",mData.get(position).tid,"1");
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last visible position reaches the total item count, i.e. the user has
        // scrolled to the end.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            if (!isLoading) {
                if (!hasLoadedAllData) {
                    // Marks the request as a next page, so its results are appended to mData
                    // rather than replacing it.
                    isNewSearch = false;
                    sendListRequest();
                } else {
                    mStaggeredGridView.removeFooterView(mFootView);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resets paging for the newly chosen tags: mTags feeds the tags parameter in
        // sendListRequest, and isFirstLoad reapplies the short-first-page rule.
        if (requestCode == ACTION_CHOOSE_TAG && resultCode == RESULT_OK) {
            if (null != mStaggeredGridView) {
                mStaggeredGridView.setSelection(0);
            }
            mTags.clear();
            mTags.addAll(data.getStringArrayListExtra("tags"));
            pageNum = 0;
            isNewSearch = true;
            isFirstLoad = true;
            sendListRequest();
        }
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume so items changed on the detail page are refreshed; the
        // adapter is notified only when DataTransModel reports a change.
        updateBackFromDetail();
        super.onResume();
    }

    /**
     * 从详情页返回时刷新列表数据
     */
    private void updateBackFromDetail() {
        if (null != mData && null != mAdapter) {
            if (DataTransModel.updateBackFromDetail(mData)) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true in the push case so the default back handling does not run after this
        // explicit finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && "push".equals(fromWhere) && AppManager.getInstance().getHomeActivity() == null) {
            openActivity(SplashActivity.class);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
