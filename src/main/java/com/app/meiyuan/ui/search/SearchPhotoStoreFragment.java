/*
 * Searches photo-store materials with two modes. Before a search, it shows hot words fetched from
 * the server and saved history keywords as tappable labels. After a SearchPKEvent, it hides that
 * scroll view and pages results into a two-column staggered list. Paging uses a page number:
 * pageNum starts at 0 for each new keyword, load-more increments it before requesting, and a
 * failure steps it back so the same page is requested again. Tapping any label posts sticky events
 * with the word, which restart the search here. A SearchHidEvent clears results and returns to the
 * labels.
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
import com.app.meiyuan.account.SearchHidEvent;
import com.app.meiyuan.account.SearchPKEvent;
import com.app.meiyuan.adapter.NewMaterialListAdapter;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.FindMaterialListObject;
import com.app.meiyuan.bean.HotWordsObject;
import com.app.meiyuan.bean.SearchCacheObject;
import com.app.meiyuan.config.Configer;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.util.FileUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchPhotoStoreFragment extends BaseFragment {
    /**
     * Host activity cached in initView; the list handler checks and uses it for the progress
     * dialog instead of calling getActivity().
     */
    BaseActivity activity;
    private XRecyclerView materialr_search_list;
    private FlowLayout hotFlowLayout;
    private FlowLayout historyFlowLayout;
    private ScrollView scrv_search_photo;
    private RelativeLayout empty;
    private ImageView search_delete ;
    private SearchCacheObject mSearchCacheObject = new SearchCacheObject();
    private ArrayList<String> hiskeywords = new ArrayList<String>();
    /**
     * Hot words from the server; addAll appends each successful response to what is already held.
     */
    private ArrayList<HotWordsObject.Word> hotarray = new ArrayList<HotWordsObject.Word>();
    /**
     * Value sent as the type parameter; set to 1 at view creation and again for every new search.
     */
    private int choose_type;
    private ArrayList<FindMaterialListObject.DataEntity.ContentEntity> mData1 = new ArrayList<>();
    private NewMaterialListAdapter mAdapter;
    private String mKeyWord = "";
    /**
     * Zero-based index of the page last requested for mKeyWord; 0 is the first page.
     */
    private int pageNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before getSearchKeyWord and the hot-word request, since both add
        // labels to layouts found there. choose_type is set before any search can be sent.
        view = inflater.inflate(R.layout.fragment_search_photo, null);
        initView(view);
        getSearchKeyWord();
        EventBus.getDefault().register(this);
        choose_type = 1;
        sedHotWordsRequest();
        return view;
    }

    private void initView(View rootView) {
        // Captured once, at view creation.
        activity = (BaseActivity)getActivity();
        hotFlowLayout = (FlowLayout) rootView.findViewById(R.id.search_hot_flow_layout);
        historyFlowLayout = (FlowLayout) rootView.findViewById(R.id.search_history_flow_layout);
        scrv_search_photo = (ScrollView) rootView.findViewById(R.id.scrv_search_photo);
        search_delete = (ImageView) rootView.findViewById(R.id.search_delete);
        // Used by updataView as the list's empty view when page 0 returns no items.
        empty = (RelativeLayout) rootView.findViewById(R.id.empty);
        materialr_search_list = (XRecyclerView) rootView.findViewById(R.id.materialr_search_list);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        materialr_search_list.setLayoutManager(staggeredGridLayoutManager);
        // 17 is one of XRecyclerView's loading progress styles
        materialr_search_list.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        mAdapter = new NewMaterialListAdapter(getActivity(), mData1);
        materialr_search_list.setPullRefreshEnabled(false);
        materialr_search_list.setLoadingMoreEnabled(true);
        materialr_search_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new NewMaterialListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, FindMaterialListObject.DataEntity.ContentEntity mMaterial) {
                NavigateUtil.gotoWorkDetailActivity(getActivity(), mMaterial.uid, mMaterial.tid, "1");
            }
        });
        materialr_search_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() { }

            @Override
            public void onLoadMore() {
                // Incremented before the request so sendListRequest asks for the next page;
                // restorePageAfterFailure undoes the increment if the request fails.
                pageNum ++;
                sendListRequest();
            }
        });
        search_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the cached history file, then removes the history labels and empties the
                // list; hot-word labels are left in place.
                FileUtils.deleteFile(Configer.SEARCH_PHOTO_STORE_CACHE_PATH);
                search_delete.setVisibility(View.GONE);
                historyFlowLayout.removeAllViews();
                hiskeywords.clear();
            }
        });
        // Starts in label mode; results stay hidden until a SearchPKEvent arrives.
        materialr_search_list.setVisibility(View.GONE);
        scrv_search_photo.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the JSON cache file and, when it has text, parses it into mSearchCacheObject;
     * otherwise the default object stays. Each keyword becomes one history label, and the delete
     * icon is shown only when there is at least one.
     */
    private void getSearchKeyWord() {
        String cacheJson = FileUtils.readTxtFile(Configer.SEARCH_PHOTO_STORE_CACHE_PATH);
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
     * Fetches hot words when the view is created. The result is skipped when the fragment's view
     * reference is null, and parse errors leave the object null so nothing is added. Failures are
     * ignored, so the hot section simply stays empty.
     */
    private void sedHotWordsRequest(){
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/material/hotword";
        HttpUtil.post(params, new BaseTextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                if(SearchPhotoStoreFragment.this.view == null) {
                    return;
                }
                HotWordsObject mHotWordsObject = null;
                try {
                    mHotWordsObject = JSONObject.parseObject(s, HotWordsObject.class);
                } catch (JSONException e) {
                }
                if (mHotWordsObject != null && mHotWordsObject.errno == 0 && mHotWordsObject.data != null) {
                    // Each word gets one label in hotFlowLayout, and tapping it searches the same
                    // way as a history label.
                    hotarray.addAll(mHotWordsObject.data.words);
                    for (int j = 0; j < hotarray.size(); j++) {
                        TextView textView = buildLabel(hotarray.get(j).word);
                        hotFlowLayout.addView(textView);
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) { }
        });
    }

    /**
     * Builds one label for a hot or history word, with 15/5 dp padding scaled by dpToPx. A tap
     * posts GetSearchKWEvent and SearchPKEvent as sticky events with the text. The SearchPKEvent
     * reaches this fragment's onEvent, which starts a fresh search from page 0.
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
                EventBus.getDefault().postSticky(new SearchPKEvent(text));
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
     * Sends a GET for one page: the keyword as wd, pageNum as pn, 10 as rn and choose_type as
     * type. The progress dialog shown here is dismissed by either handler callback.
     */
    private void sendListRequest() {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/material/search";
        params.addGetParameter("wd", mKeyWord);
        params.addGetParameter("pn", pageNum + "");
        params.addGetParameter("rn", 10 + "");
        params.addGetParameter("type", choose_type + "");
        ((BaseActivity)getActivity()).showProgressDialog();
        HttpUtil.get(params, listHttpHandler);
    }

    private AsyncHttpResponseHandler listHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Checks the cached activity before dismissing the dialog on it.
            if(activity == null) {
                return;
            }
            activity.dismissProgressDialog();
            LToast.showToast("获取数据失败");
            // Steps pageNum back and stops the spinner, so the next load-more retries the same
            // page. For example, pageNum 2 becomes 3 on load-more, and a failure returns it to 2.
            restorePageAfterFailure();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if(activity == null) {
                return;
            }
            activity.dismissProgressDialog();
            // An empty body is not parsed, and the list stays as it was.
            if (TextUtils.isEmpty(responseString)) {
                return;
            }
            FindMaterialListObject mFindMaterialObject = null;
            try {
                mFindMaterialObject = JSONObject.parseObject(responseString, FindMaterialListObject.class);
            }
            catch (JSONException e) {
            }
            if (mFindMaterialObject == null) {
                LToast.showToast("数据解析失败");
                return;
            }
            // Missing data or a non-zero errno counts as a failure, so the page number is rolled
            // back just as in onFailure.
            if (mFindMaterialObject.data == null || mFindMaterialObject.errno != 0) {
                LToast.showToast("获取数据失败 errno=" + mFindMaterialObject.errno);
                restorePageAfterFailure();
                return;
            }
            updataView(mFindMaterialObject);
        }
    };

    /**
     * Appends the page's items when there are any. An empty page 0 means no match, so the empty
     * view is set. An empty later page means the results have ended, and pageNum stays at that
     * page.
     */
    private void updataView(FindMaterialListObject mFindMaterialObject) {
        if (mFindMaterialObject.data.content != null && mFindMaterialObject.data.content.size() > 0) {
            mData1.addAll(mFindMaterialObject.data.content);
        }else {
            if(pageNum > 0) {
                LToast.showToast("没有更多");
            } else {
                materialr_search_list.setEmptyView(empty);
            }
        }
        // On both branches, the adapter is notified and the spinner is stopped.
        mAdapter.notifyDataSetChanged();
        materialr_search_list.loadMoreComplete();
    }

    /**
     * Keeps pageNum from dropping below 0, so a failure on page 0 leaves the next request at page
     * 0.
     */
    private void restorePageAfterFailure() {
        if (pageNum > 0) {
            pageNum--;
        }
        materialr_search_list.loadMoreComplete();
    }

    @Subscribe
    public void onEvent(SearchPKEvent searchPKEvent){
        // Switches to results and restarts at page 0 for the new keyword. Data is cleared and the
        // adapter notified before the request, so old results are gone while it loads.
        materialr_search_list.setVisibility(View.VISIBLE);
        scrv_search_photo.setVisibility(View.GONE);
        choose_type = 1;
        mKeyWord = searchPKEvent.keyword;
        mData1.clear();
        mAdapter.notifyDataSetChanged();
        pageNum = 0;
        sendListRequest();
    }

    @Subscribe
    public void onEvent(SearchHidEvent searchHidEvent){
        // Clears results, resets pageNum to 0 and returns to the labels view; mKeyWord is kept
        // until the next SearchPKEvent.
        mData1.clear();
        if(mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new NewMaterialListAdapter(getActivity(), mData1);
            mAdapter.notifyDataSetChanged();
        }
        pageNum = 0;
        materialr_search_list.setVisibility(View.GONE);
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
