/*
 * Shows a follow-draw lesson search with two modes. Before a search, it displays saved history
 * keywords as tappable labels. After a keyword arrives through a SearchFDEvent, it hides the
 * history scroll view and pages lesson results from the server into a two-column staggered list.
 * Paging uses a cursor: lasttid holds the lessonid of the last loaded lesson, and an empty lasttid
 * means the first page. Tapping a history label posts sticky events carrying its text, and the
 * SearchFDEvent reaches this fragment's own onEvent, which restarts the list. A SearchHidEvent
 * clears results and shows the history again.
 */
package com.app.meiyuan.ui.search;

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
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.GetSearchKWEvent;
import com.app.meiyuan.account.SearchFDEvent;
import com.app.meiyuan.account.SearchHidEvent;
import com.app.meiyuan.adapter.SearchFollowDrawAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.FollowDrawingObject;
import com.app.meiyuan.bean.SearchCacheObject;
import com.app.meiyuan.bean.SearchFollowDrawObject;
import com.app.meiyuan.config.Configer;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.ui.lesson.followdraw.DrawDetailActivity;
import com.app.meiyuan.util.FileUtils;
import com.app.meiyuan.util.LToast;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchFollowDrawFragment extends BaseFragment {
    private XRecyclerView follow_draw_search_list;
    private FlowLayout historyFlowLayout;
    private SearchFollowDrawAdapter mAdapter;
    private ScrollView scrv_search_photo;
    private RelativeLayout empty;
    private ImageView search_delete ;
    /**
     * Starts as an empty cache object and is replaced only when the cache file has text.
     */
    private SearchCacheObject mSearchCacheObject = new SearchCacheObject();
    /**
     * History keywords in cache order; each becomes one label in historyFlowLayout, and the delete
     * icon clears both together.
     */
    private ArrayList<String> hiskeywords = new ArrayList<String>();
    /**
     * List handed to mAdapter; the fragment appends to it and clears it in place, then calls
     * notifyDataSetChanged.
     */
    private ArrayList<FollowDrawingObject.Lesson> mData = new ArrayList<>();
    private String mKeyWord = "";
    /**
     * Paging cursor holding the lessonid of the last lesson received; null or empty means no page
     * has loaded yet for the current keyword.
     */
    private String lasttid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must find the views before getSearchKeyWord fills the history layout and
        // toggles the delete icon. Registration with EventBus comes last, so no event reaches
        // onEvent before the list and adapter exist.
        view = inflater.inflate(R.layout.fragment_search_follow_draw, null);
        initView(view);
        getSearchKeyWord();
        // Used only later, by updataView, as the list's empty view when the first page has no
        // lessons.
        empty = (RelativeLayout) view.findViewById(R.id.empty);
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView(View rootView) {
        historyFlowLayout = (FlowLayout) rootView.findViewById(R.id.search_history_flow_layout);
        scrv_search_photo = (ScrollView) rootView.findViewById(R.id.scrv_search_photo);
        search_delete = (ImageView) rootView.findViewById(R.id.search_delete);
        follow_draw_search_list = (XRecyclerView) rootView.findViewById(R.id.follow_draw_search_list);
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        follow_draw_search_list.setLayoutManager(staggeredGridLayoutManager);
        // 17 is one of XRecyclerView's loading progress styles
        follow_draw_search_list.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        mAdapter = new SearchFollowDrawAdapter(getActivity(), mData);
        // Only load-more is used; refresh is disabled and onRefresh below does nothing.
        follow_draw_search_list.setPullRefreshEnabled(false);
        follow_draw_search_list.setLoadingMoreEnabled(true);
        follow_draw_search_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SearchFollowDrawAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, FollowDrawingObject.Lesson mLesson) {
                DrawDetailActivity.startActivity(getActivity(), mLesson.lessonid);
            }
        });
        follow_draw_search_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() { }

            @Override
            public void onLoadMore() {
                // Reuses mKeyWord and the current lasttid, so the request continues after the last
                // loaded lesson.
                sendListRequest();
            }
        });
        search_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the cached history file, then removes the labels and empties the
                // in-memory list, so history stays empty the next time the view is created.
                FileUtils.deleteFile(Configer.SEARCH_FOLLOW_DRAW_CACHE_PATH);
                search_delete.setVisibility(View.GONE);
                historyFlowLayout.removeAllViews();
                hiskeywords.clear();
            }
        });
        // Starts in history mode; results stay hidden until a SearchFDEvent arrives.
        follow_draw_search_list.setVisibility(View.GONE);
        scrv_search_photo.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one history label, with padding scaled by dpToPx: 15 dp becomes 30 px at density 2.0.
     * A tap posts GetSearchKWEvent and SearchFDEvent as sticky events with the label's text. The
     * SearchFDEvent reaches this fragment's onEvent, which starts a fresh search.
     */
    private TextView buildLabel(final String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        label.setTextColor(Color.parseColor("#ff4a4a4a"));
        label.setPadding((int) dpToPx(15), (int) dpToPx(5), (int) dpToPx(15), (int) dpToPx(5));
        label.setBackgroundResource(R.drawable.search_bg);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().postSticky(new GetSearchKWEvent(text));
                EventBus.getDefault().postSticky(new SearchFDEvent(text));
            }
        });
        return label;
    }

    /**
     * Converts dp to px with the current display metrics; getResources requires the fragment to be
     * attached.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Reads the JSON cache file and, when it has text, parses it with fastjson into
     * mSearchCacheObject; otherwise the default object stays. Each keyword becomes one label, and
     * the delete icon is shown only when there is at least one.
     */
    private void getSearchKeyWord() {
        String cacheJson = FileUtils.readTxtFile(Configer.SEARCH_FOLLOW_DRAW_CACHE_PATH);
        if (!TextUtils.isEmpty(cacheJson)) {
            mSearchCacheObject = JSONObject.parseObject(cacheJson, SearchCacheObject.class);
        }
        hiskeywords.clear();
        hiskeywords.addAll(mSearchCacheObject.keywords);
        if(hiskeywords != null && hiskeywords.size() > 0){
            search_delete.setVisibility(View.VISIBLE);
            for (int i = 0; i < hiskeywords.size(); i++) {
                TextView textView = buildLabel(hiskeywords.get(i));
                historyFlowLayout.addView(textView);
            }
        }else {
            search_delete.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the lesson search request from the session token, the keyword and 10 as rn. lastid is
     * added only once lasttid is non-empty, so the first page omits it. The progress dialog shown
     * here is dismissed by both handler callbacks, and the cast requires a BaseActivity host.
     */
    private void sendListRequest() {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v1_3/lesson/search";
        params.addGetParameter("token", AccountManager.getInstance().getSession());
        params.addGetParameter("kw", mKeyWord);
        params.addGetParameter("rn", "10");
        if(!TextUtils.isEmpty(lasttid)) {
            params.addGetParameter("lastid", lasttid);
        }
        ((BaseActivity)getActivity()).showProgressDialog();
        HttpUtil.post(params, listHttpHandler);
    }

    /**
     * Single handler shared by every list request, for both the first page and load-more.
     */
    private AsyncHttpResponseHandler listHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Does nothing once the fragment is detached, since the progress dialog lives on the
            // activity.
            if (getActivity() == null) {
                return;
            }
            ((BaseActivity)getActivity()).dismissProgressDialog();
            // Stops the load-more spinner so the user can trigger another load.
            follow_draw_search_list.loadMoreComplete();
            LToast.showToast("获取数据失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (getActivity() == null) {
                return;
            }
            ((BaseActivity)getActivity()).dismissProgressDialog();
            // An empty body returns after the dialog is dismissed, leaving the list unchanged.
            if (TextUtils.isEmpty(responseString)) {
                return;
            }
            // A fastjson parse error is caught and leaves the object null, which is reported below
            // as a parse failure.
            SearchFollowDrawObject mSearchFollowDrawObject = null;
            try {
                mSearchFollowDrawObject = JSONObject.parseObject(responseString, SearchFollowDrawObject.class);
            }
            catch (JSONException e) {
            }
            if (mSearchFollowDrawObject == null) {
                LToast.showToast("数据解析失败");
                return;
            }
            if (mSearchFollowDrawObject == null || mSearchFollowDrawObject.errno != 0) {
                LToast.showToast("获取数据失败 errno=" + mSearchFollowDrawObject.errno);
                return;
            }
            // Only a parsed body with errno 0 reaches updataView.
            updataView(mSearchFollowDrawObject);
        }
    };

    /**
     * Appends a page and advances the cursor. For example, a page whose last lesson has lessonid
     * 42 sets lasttid to 42, and the next load-more sends lastid=42. An empty page with no cursor
     * means the keyword matched nothing, so the empty view is set. An empty page with a cursor
     * means the results have ended.
     */
    private void updataView(SearchFollowDrawObject mSearchFollowDrawObject ) {
        if (mSearchFollowDrawObject.data == null ) {
            return;
        }
        if (mSearchFollowDrawObject.data.lessonlist.size() > 0) {
            mData.addAll(mSearchFollowDrawObject.data.lessonlist);
            lasttid = mSearchFollowDrawObject.data.lessonlist.get(mSearchFollowDrawObject.data.lessonlist.size()-1).lessonid;
            mAdapter.notifyDataSetChanged();
        }else {
            if(lasttid == null || "".equals(lasttid)) {
                follow_draw_search_list.setEmptyView(empty);
            } else {
                LToast.showToast("没有更多");
            }
        }
        // Runs on every path past the null-data check, so the footer spinner stops.
        follow_draw_search_list.loadMoreComplete();
    }

    @Subscribe
    public void onEvent(SearchFDEvent searchFDEvent){
        // Switches to results mode and resets paging. Clearing lasttid and mData before
        // sendListRequest makes it fetch the first page for the new keyword.
        follow_draw_search_list.setVisibility(View.VISIBLE);
        scrv_search_photo.setVisibility(View.GONE);
        mKeyWord = searchFDEvent.keyword;
        lasttid = "";
        mData.clear();
        mAdapter.notifyDataSetChanged();
        sendListRequest();
    }

    @Subscribe
    public void onEvent(SearchHidEvent searchHidEvent){
        // Clears the results and the cursor and returns to the history view; mKeyWord is kept
        // until the next SearchFDEvent replaces it.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        lasttid = "";
        follow_draw_search_list.setVisibility(View.GONE);
        scrv_search_photo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so later events no longer reach this fragment's
        // handlers.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
