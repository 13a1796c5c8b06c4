/*
 * Shows an article search screen with two states: a scroll view of hot-word and history labels,
 * and a results list that replaces it once a search runs. History keywords are read from a cache
 * file and hot words are fetched by HTTP POST when the view is created. Tapping a label posts
 * sticky GetSearchKWEvent and SearchCCEvent events carrying its text, and this fragment subscribes
 * to SearchCCEvent itself. That subscriber clears the results, stores the keyword and sends one
 * search request whose response appends rows through updataView. A SearchHidEvent swaps back to
 * the label view, and the fragment stays registered on the default EventBus from onCreateView
 * until onDestroy.
 */
package com.app.meiyuan.ui.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.GetSearchKWEvent;
import com.app.meiyuan.account.SearchCCEvent;
import com.app.meiyuan.account.SearchHidEvent;
import com.app.meiyuan.adapter.ArticleListAdapter;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.ArticleObject;
import com.app.meiyuan.bean.HotWordsObject;
import com.app.meiyuan.bean.SearchCacheObject;
import com.app.meiyuan.config.Configer;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.ui.lesson.article.ArticleDetailActivity;
import com.app.meiyuan.ui.lesson.article.ArticleSubjectDetailActivity;
import com.app.meiyuan.util.FileUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.RecycleDecoration;
import com.app.meiyuan.widgets.MyScrollView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Keeps the fragment's label and result state; contentList is the same list object handed to
 * mAdapter, so it is changed in place and the adapter is notified afterwards.
 */
public class SearchConciseFragment extends BaseFragment {

    /**
     * Empty default kept when the cache file has no content; getSearchKeyWord replaces it with the
     * parsed file otherwise.
     */
    private SearchCacheObject mSearchCacheObject = new SearchCacheObject();


    private FlowLayout hotFlowLayout;
    private FlowLayout historyFlowLayout;
    private MyScrollView scrv_search_concise;
    private XRecyclerView ptrlv_search_concise;
    private ArticleListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; added or removed rows only show after
     * notifyDataSetChanged.
     */
    private ArrayList<ArticleObject.DataBean.ListBean> contentList = new ArrayList<>();
    /**
     * Each successful hot-word response appends here, and labels are then built for every entry
     * the list holds.
     */
    private ArrayList<HotWordsObject.Word> words = new ArrayList<>();
    private ArrayList<String> hiskeywords = new ArrayList<>();
    private ImageView search_delete;
    private RelativeLayout empty;
    /**
     * Sent as the keyword parameter; replaced by each SearchCCEvent before the request goes out.
     */
    private String mKeyWord = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_concise, null);
        // initView must run first because getSearchKeyWord writes to search_delete and
        // historyFlowLayout, which initView looks up.
        initView(view);
        getSearchKeyWord();
        // Registering lets taps on this fragment's own labels reach its SearchCCEvent handler;
        // onDestroy removes the registration.
        EventBus.getDefault().register(this);
        sedHotWordsRequest();
        return view;
    }

    private void initView(View view) {
        hotFlowLayout = (FlowLayout) view.findViewById(R.id.search_hot_flow_layout);
        historyFlowLayout = (FlowLayout) view.findViewById(R.id.search_history_flow_layout);
        scrv_search_concise = (MyScrollView) view.findViewById(R.id.scrv_search_concise);
        search_delete = (ImageView) view.findViewById(R.id.search_delete);
        empty = (RelativeLayout) view.findViewById(R.id.empty);
        ptrlv_search_concise = (XRecyclerView) view.findViewById(R.id.ptrlv_search_concise);

        ptrlv_search_concise.setVisibility(View.GONE);

        // A one-column vertical staggered grid, which lays rows out as a plain list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        ptrlv_search_concise.setLayoutManager(layoutManager);
        ptrlv_search_concise.addItemDecoration(new RecycleDecoration(getActivity(), 1));

        mAdapter = new ArticleListAdapter(getActivity(), contentList);

        // Pull-to-refresh is off; only the load-more footer is active.
        ptrlv_search_concise.setPullRefreshEnabled(false);
        ptrlv_search_concise.setLoadingMoreEnabled(true);

        ptrlv_search_concise.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ArticleListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, ArticleObject.DataBean.ListBean data) {
                // newstype is parsed with Integer.valueOf, so a non-numeric value throws
                // NumberFormatException; 2 opens the subject page, any other number the article
                // page.
                gotoDetailPage(Integer.valueOf(data.getNewstype()), data.getNewsid());
            }
        });
        ptrlv_search_concise.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Ends the load-more footer at once without another request, so a search shows
                // only the rows of its one response.
                ptrlv_search_concise.loadMoreComplete();

            }
        });

        search_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing history deletes the cache file, hides this button and empties both the
                // history labels and hiskeywords.
                FileUtils.deleteFile(Configer.SEARCH_CONCISE_CACHE_PATH);
                search_delete.setVisibility(View.GONE);
                historyFlowLayout.removeAllViews();
                hiskeywords.clear();
            }
        });

        // Starts in the label state: results hidden, hot and history labels shown.
        ptrlv_search_concise.setVisibility(View.GONE);
        scrv_search_concise.setVisibility(View.VISIBLE);
    }

    // 取出本地记录
    private void getSearchKeyWord() {
        // A null or empty read keeps the default mSearchCacheObject, whose keywords list is then
        // used.
        String contentString = FileUtils.readTxtFile(Configer.SEARCH_CONCISE_CACHE_PATH);
        if (!TextUtils.isEmpty(contentString)) {
            mSearchCacheObject = JSONObject.parseObject(contentString,
                    SearchCacheObject.class);
        }

        hiskeywords.clear();
        hiskeywords.addAll(mSearchCacheObject.keywords);

        if (hiskeywords != null && hiskeywords.size() > 0) {
            search_delete.setVisibility(View.VISIBLE);
            // One label per stored keyword, in the order the cache holds them; the delete button
            // shows only when there is at least one.
            for (int i = 0; i < hiskeywords.size(); i++) {
                TextView t = buildLabel(hiskeywords.get(i));
                historyFlowLayout.addView(t);
            }
        } else {
            search_delete.setVisibility(View.GONE);
        }
    }

    // 获取热词
    private void sedHotWordsRequest() {
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/lecture/hotword";

        HttpUtil.post(requestParam, new BaseTextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The response can arrive after the view is gone; in that case no labels are
                // added.
                if (view == null) {
                    return;
                }
                HotWordsObject hotWordsObject = null;
                // Malformed JSON leaves hotWordsObject null and the hot-word area stays empty;
                // request failures are ignored as well.
                try {
                    hotWordsObject = JSONObject.parseObject(responseString,
                            HotWordsObject.class);
                } catch (JSONException e) {

                }
                // Labels are added only for errno 0 with data present.
                if (hotWordsObject != null && hotWordsObject.errno == 0 && hotWordsObject.data != null) {
                    words.addAll(hotWordsObject.data.words);
                    for (int i = 0; i < words.size(); i++) {
                        TextView t = buildLabel(words.get(i).word);
                        hotFlowLayout.addView(t);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String error, Throwable throwable) {

            }
        });
    }

    /**
     * Builds a tappable 13sp label with 15dp side and 5dp top and bottom padding; a tap posts
     * GetSearchKWEvent then SearchCCEvent, both sticky, carrying the label text.
     */
    private TextView buildLabel(final String text) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        t.setTextColor(Color.parseColor("#ff4a4a4a"));
        t.setPadding((int) dpToPx(15), (int) dpToPx(5),
                (int) dpToPx(15), (int) dpToPx(5));
        t.setBackgroundResource(R.drawable.search_bg);
        t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().postSticky(new GetSearchKWEvent(text));
                EventBus.getDefault().postSticky(new SearchCCEvent(text));
            }
        });
        return t;
    }

    /**
     * Converts dp to pixels with the display density; 15dp on a density of 2.0 gives 30.0, which
     * callers truncate to int.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * 获得列表
     */
    private void sendListRequest() {
        // Sends one GET with the keyword parameter and shows the progress dialog; both callbacks
        // of listHttpHandler dismiss it while an activity is attached.
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/v3_0_2/lecture/search";
        requestParam.addGetParameter("keyword", mKeyWord);
        HttpUtil.get(requestParam, listHttpHandler);
        ((BaseActivity) getActivity()).showProgressDialog();
    }

    //文章数据
    private void updataView(ArticleObject data) {
        // Appends only a non-empty list; a missing or empty list sets the empty view instead.
        if (data != null && data.getData() != null && data.getData().getList() != null && data.getData().getList().size() > 0) {

            contentList.addAll(data.getData().getList());
            mAdapter.notifyDataSetChanged();
        } else {
            ptrlv_search_concise.setEmptyView(empty);
        }

        // Runs on both branches so the load-more footer is reset after every parsed errno 0
        // response.
        ptrlv_search_concise.loadMoreComplete();
    }

    //根据newstype开详情页
    private void gotoDetailPage(int newstype, String newsid) {
        if (newstype == 2) {
            Intent intent = new Intent(getActivity(), ArticleSubjectDetailActivity.class);
            intent.putExtra("newsid", newsid);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
            intent.putExtra("newsid", newsid);
            startActivity(intent);
        }
    }

    /**
     * Shared by every search request; each callback returns early when the fragment has no
     * activity, since it casts getActivity() to BaseActivity.
     */
    private AsyncHttpResponseHandler listHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String error,
                              Throwable throwable) {
            if (getActivity() == null) {
                return;
            }
            ((BaseActivity) getActivity()).dismissProgressDialog();
            LToast.showToast("获取数据失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (getActivity() == null) {
                return;
            }
            ((BaseActivity) getActivity()).dismissProgressDialog();
            // An empty body only dismisses the dialog; nothing is parsed or shown.
            if (!TextUtils.isEmpty(responseString)) {
                ArticleObject list = null;
                try {
                    list = JSONObject.parseObject(responseString,
                            ArticleObject.class);
                } catch (JSONException e) {
                }
                if (list == null) {
                    LToast.showToast("数据解析失败");
                    return;
                }
                // errno 0 means success; any other value is appended to the failure toast.
                if (list.errno == 0 && list != null) {
                    updataView(list);
                } else {
                    LToast.showToast("获取数据失败 errno=" + list.errno);
                }
            }
        }
    };

    /**
     * Handles a new keyword: switch to results, drop old rows, then request. The adapter is
     * notified as soon as the old rows are dropped.
     */
    @Subscribe
    public void onEvent(SearchCCEvent e) {
        ptrlv_search_concise.setVisibility(View.VISIBLE);
        scrv_search_concise.setVisibility(View.GONE);
        contentList.clear();
        mAdapter.notifyDataSetChanged();
        // mKeyWord is set before sendListRequest because that method reads it for the keyword
        // parameter.
        mKeyWord = e.keyword;
        sendListRequest();
    }

    @Subscribe
    public void onEvent(SearchHidEvent e) {
        contentList.clear();
        mAdapter.notifyDataSetChanged();
        ptrlv_search_concise.setVisibility(View.GONE);
        scrv_search_concise.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreateView so events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
