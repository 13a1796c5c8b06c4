/*
 * Shows materials in a two-column staggered grid, filtered by level ids and names and a set of
 * tags that all come in through the intent. Tags appear as chips. Removing a chip, while at least
 * two remain, rebuilds the chips and reloads the list from the first page. Pull-to-refresh posts
 * to getnew and replaces the list, and load-more posts to getold with the last loaded tid and
 * appends. Each request gets a handler that captures its mode. On success the handler writes that
 * mode back to isOld before updataView, which uses it to decide between clearing and appending and
 * to end the matching loading indicator.
 */
package com.app.meiyuan.ui.lesson.material;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.NewMaterialListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseAppCompatActivity;
import com.app.meiyuan.bean.FindMaterialListObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.widgets.AutoLinefeedLayout;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.Header;

public class MaterialSearchActivity extends BaseAppCompatActivity {

    /**
     * Starts as the raw space-separated intent value. getNetworkData then overwrites it with the
     * comma-joined tag string that is sent as "tag".
     */
    private String selectTag;
    private AutoLinefeedLayout tagContentAFL;
    /**
     * tid of the last item loaded so far, sent as lasttid by load-more requests; empty until a
     * page with items arrives.
     */
    private String lastId = "";
    /**
     * Kept as a resizable ArrayList so chip clicks can remove entries from it.
     */
    private List<String> selectTags;
    private NewMaterialListAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so it is only cleared and appended in
     * place, never replaced.
     */
    private ArrayList<FindMaterialListObject.DataEntity.ContentEntity> mData = new ArrayList<>();
    private XRecyclerView grid_view;

    private String sLevelID;
    private String sLevelName;
    private String mLevelID;
    private String mLevelName;
    private View backView;

    /**
     * Set to true when a reply carries no items and to false when it carries some.
     */
    private boolean hasLoadedAllData;
    /**
     * Mode of the request being built, or of the reply being applied: true means load-more/getold,
     * false means refresh/getnew.
     */
    private boolean isOld;

    /**
     * Each refresh or load-more request gets its own handler, which keeps the mode of that
     * request. Only non-old requests open the progress dialog, so only they close it.
     */
    private AsyncHttpResponseHandler listHttpHandler;

    /**
     * Binds the refresh/load-more choice to one request. On failure the handler only stops
     * loading. On success with errno 0 it applies the page, and with any other reply it shows a
     * toast and stops the matching indicator.
     */
    private AsyncHttpResponseHandler createListHttpHandler(final boolean old) {
        return new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            if (!old) {
                dismissProgressDialog();
            }
            stopListLoading(old);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!old) {
                dismissProgressDialog();
            }
            // An empty body is ignored here, so neither the list nor its loading indicator is
            // touched.
            if (!TextUtils.isEmpty(responseString)) {
                FindMaterialListObject hwo = null;
                try {
                    // A parse failure leaves hwo null, which takes the error-toast branch below.
                    hwo = JSONObject.parseObject(responseString, FindMaterialListObject.class);
                } catch (JSONException e) {
                }
                if (hwo != null && hwo.getErrno() == 0) {
                    // Other requests may have rewritten the shared field since this one was sent,
                    // so it is set back to this reply's mode before updataView reads it.
                    isOld = old;
                    updataView(hwo);
                } else {
                    LToast.showToast("获取数据失败");
                    stopListLoading(old);
                }
            }
        }
    };
    }

    /**
     * Ends whichever indicator the given mode started: the footer for load-more, the header for
     * refresh.
     */
    private void stopListLoading(boolean old) {
        if (old) {
            grid_view.loadMoreComplete();
        } else {
            grid_view.refreshComplete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_search);
        // Order matters: selectTags must exist before setTagUI, and setTagUI ends by sending a
        // request that needs grid_view and the adapter from initView.
        getIntentData();
        initView();
        setTagUI();
    }

    private void initView() {
        backView = findViewById(R.id.iv_titlebar_back);
        tagContentAFL = (AutoLinefeedLayout) findViewById(R.id.tag_content_llt);
        grid_view = (XRecyclerView) findViewById(R.id.grid_view);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        grid_view.setLayoutManager(layoutManager);

        grid_view.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        grid_view.setRefreshProgressStyle(ProgressStyle.BallBeat);

        mAdapter = new NewMaterialListAdapter(this, mData);
        mAdapter.setOnItemClickListener(new NewMaterialListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, FindMaterialListObject.DataEntity.ContentEntity data) {
                // Opens the detail screen for the tapped item with its uid and tid and the fixed
                // argument "1".
                NavigateUtil.gotoWorkDetailActivity(MaterialSearchActivity.this, data.uid, data.tid, "1");
            }
        });
        grid_view.setPullRefreshEnabled(true);
        grid_view.setLoadingMoreEnabled(true);

        grid_view.setAdapter(mAdapter);
        grid_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                sendListRequest(false);
            }

            @Override
            public void onLoadMore() {
                sendListRequest(true);
            }
        });

    }

    /**
     * Rebuilds every chip from selectTags and then always reloads from the first page, so the
     * first call in onCreate also performs the initial load.
     */
    private void setTagUI() {
        tagContentAFL.removeAllViews();
        for (int i = 0; i < selectTags.size(); i++) {
            String tag = selectTags.get(i);
            TextView itemTagTV = createdText();
            itemTagTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal is refused while only one tag is left, so the filter never becomes
                    // empty through chips.
                    if (selectTags.size() < 2)
                        return;
                    String tName = ((TextView) v).getText().toString();
                    // Removes by the chip's text, which matches the untrimmed list entry; with
                    // duplicate tags only the first equal entry goes per click.
                    selectTags.remove(tName);
                    setTagUI();
                }
            });
            itemTagTV.setText(tag);

            tagContentAFL.addView(itemTagTV);
        }
        getNetworkData();
    }

    /**
     * Builds one chip: small grey text on the tag background, margins on every side and a close
     * icon on the right.
     */
    private TextView createdText() {
        TextView itemTagTV = new TextView(this);
        itemTagTV.setBackgroundResource(R.drawable.material_search_tag_shape);
        itemTagTV.setTextColor(Color.parseColor("#666666"));
        itemTagTV.setTextSize(12);
        itemTagTV.setPadding(getResources().getDimensionPixelSize(R.dimen.space_6),
                getResources().getDimensionPixelSize(R.dimen.space_4), getResources().getDimensionPixelSize(R.dimen.space_6),
                getResources().getDimensionPixelSize(R.dimen.space_4));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(getResources().getDimensionPixelSize(R.dimen.space_4), getResources().getDimensionPixelSize(R.dimen.space_6),
                getResources().getDimensionPixelSize(R.dimen.space_4), getResources().getDimensionPixelSize(R.dimen.space_6));
        itemTagTV.setLayoutParams(params);
        Drawable dw = getResources().getDrawable(R.drawable.material_tag_close);
        // setCompoundDrawables draws with the bounds as given, so this renders the icon 4 px
        // narrower and 4 px shorter than its minimum size.
        dw.setBounds(0, 0, dw.getMinimumWidth() - 4, dw.getMinimumHeight() - 4);
        itemTagTV.setCompoundDrawables(null, null, dw, null);
        itemTagTV.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.space_6));
        return itemTagTV;
    }

    /**
     * 获取前一个activity传过来的数据
     */
    private void getIntentData() {
        sLevelID = getIntent().getStringExtra("sLevelID");
        sLevelName = getIntent().getStringExtra("sLevelName");
        mLevelID = getIntent().getStringExtra("mLevelID");
        mLevelName = getIntent().getStringExtra("mLevelName");
        selectTag = getIntent().getStringExtra("selectTags");
        // Splits on single spaces, so "a b" gives ["a","b"] while two spaces in a row give an
        // empty entry. The copy is needed because Arrays.asList is fixed-size and remove would
        // throw.
        selectTags = new ArrayList<>(Arrays.asList(selectTag.split(" ")));
    }

    /**
     * 获取最新作品
     */
    private void getNetworkData() {
        // Joins the trimmed tags with a trailing comma, for example ["a"," b"] becomes "a,b,".
        selectTag = "";
        for (int i = 0; i < selectTags.size(); i++) {
            selectTag += selectTags.get(i).trim() + ",";
        }
        // The first load and every tag change reload the list from the first page with getnew.
        sendListRequest(false);
    }

    /**
     * Builds the POST for either page mode from the level fields, the joined tags and the session
     * token, then sends it with a fresh mode-bound handler.
     */
    private void sendListRequest(boolean isOld) {
        // Stored for building this request; each reply passes its own mode on to updataView.
        this.isOld = isOld;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        if (this.isOld) {
            param.path = "/v1_3/material/getold";
            // Only getold pages from a cursor; getnew always starts from the newest items.
            param.addPostParameter("lasttid", lastId);

        } else {
            param.path = "/v1_3/material/getnew";
        }
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("mlevel", mLevelID);
        param.addPostParameter("mlevelname", mLevelName);
        param.addPostParameter("slevel", sLevelID);
        param.addPostParameter("slevelname", sLevelName);
        param.addPostParameter("tag", selectTag);
        // Only refresh shows the dialog, which matches the handler dismissing it only when old is
        // false.
        if (!this.isOld) {
            showProgressDialog();
        }
        listHttpHandler = createListHttpHandler(this.isOld);
        HttpUtil.post(param, listHttpHandler);
    }

    /**
     * 加载列表数据
     *
     * @param hwo
     */
    private void updataView(FindMaterialListObject hwo) {
        // A null reply is treated as the end of the data and leaves the list unchanged.
        if (hwo == null) {
            hasLoadedAllData = true;
            return;
        }
        // A refresh replaces the list, and a load-more keeps it and appends.
        if (!isOld) {
            mData.clear();
        }

        if (hwo.getData().getContent() != null && hwo.getData().getContent().size() > 0) {
            hasLoadedAllData = false;
            mData.addAll(hwo.getData().getContent());
            // The cursor moves to the last item of this page, so a page with tids 30, 29, 28 makes
            // the next getold send "28".
            lastId = hwo.getData().getContent().get(hwo.getData().getContent().size() - 1).tid;
        } else {
            // An empty page shows a "no more" toast, but a refresh still leaves the list cleared.
            hasLoadedAllData = true;
            LToast.showToast("没有更多");
        }
        mAdapter.notifyDataSetChanged();
        if (isOld) {
            grid_view.loadMoreComplete();
        } else {
            grid_view.refreshComplete();
        }
    }
}
