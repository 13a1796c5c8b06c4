/*
 * Shows a course search screen with two states: a scroll view of hot-word and history labels, and
 * a paged results list that replaces it once a search runs. History keywords come from a cache
 * file and hot words from an HTTP POST when the view is created; tapping a label posts sticky
 * GetSearchKWEvent and SearchCourseEvent events with its text. The SearchCourseEvent subscriber
 * clears the list, resets pageNum to 0 and requests the first page, and each load-more asks for
 * the next page number with the same keyword. pageNum advances only after a response with errno 0,
 * and SearchHidEvent returns to the label view.
 */
package com.app.meiyuan.ui.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.app.meiyuan.account.SearchCourseEvent;
import com.app.meiyuan.account.SearchHidEvent;
import com.app.meiyuan.adapter.LessonListAdapter;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.HotWordsObject;
import com.app.meiyuan.bean.SearchCacheObject;
import com.app.meiyuan.bean.SearchLessonData;
import com.app.meiyuan.config.Configer;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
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
 * Keeps label and paged result state; contentList is the list handed to mAdapter, changed in place
 * before the adapter is notified.
 */
public class SearchCourseFragment extends BaseFragment {

    /**
     * Empty default used when the course cache file has no content.
     */
    private SearchCacheObject mSearchCacheObject = new SearchCacheObject();


    private FlowLayout hotFlowLayout;
    private FlowLayout historyFlowLayout;
    private MyScrollView scrv_search_concise;
    private XRecyclerView ptrlv_search_concise;
    private LessonListAdapter mAdapter;
    /**
     * Course rows shown by mAdapter; appended page by page and cleared on each new keyword or
     * SearchHidEvent.
     */
    private ArrayList<SearchLessonData.DataBean.CourselistBean> contentList = new ArrayList<>();
    /**
     * Every successful hot-word response appends here, and labels are built for all entries it
     * then holds.
     */
    private ArrayList<HotWordsObject.Word> words = new ArrayList<>();
    private ArrayList<String> hiskeywords = new ArrayList<>();
    private ImageView search_delete;
    private RelativeLayout empty;
    /**
     * Sent as the wd parameter; replaced by each SearchCourseEvent.
     */
    private String mKeyWord = "";
    /**
     * Sent as pn: 0 for the first request and raised by one after each errno 0 response, so after
     * two such responses it is 2 and the next load sends pn=2.
     */
    private int pageNum = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_lesson, null);
        // initView runs first because getSearchKeyWord uses historyFlowLayout and search_delete,
        // which it looks up.
        initView(view);
        getSearchKeyWord();
        // Registration lets label taps reach onEvent(SearchCourseEvent) here; onDestroy
        // unregisters.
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

        // Vertical, non-reversed linear list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        ptrlv_search_concise.setLayoutManager(layoutManager);
        ptrlv_search_concise.addItemDecoration(new RecycleDecoration(getActivity(), 1));
        ptrlv_search_concise.setLoadingMoreProgressStyle(Gravity.CENTER);
        ptrlv_search_concise.setRefreshProgressStyle(Gravity.CENTER);

        mAdapter = new LessonListAdapter(getActivity(), contentList);

        // Only load-more is enabled; there is no pull-to-refresh.
        ptrlv_search_concise.setPullRefreshEnabled(false);
        ptrlv_search_concise.setLoadingMoreEnabled(true);

        ptrlv_search_concise.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new LessonListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, SearchLessonData.DataBean.CourselistBean data) {
                // Opens the course detail screen for the tapped row's course id.
                gotoDetailPage(data.getCourseid());
            }
        });
        ptrlv_search_concise.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Requests page pageNum for the current keyword; updataView or onFailure resets
                // the footer afterwards.
                sendListRequest();
            }
        });

        search_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing history deletes the course cache file, hides this button and empties
                // the history labels and hiskeywords.
                FileUtils.deleteFile(Configer.SEARCH_COURSE_CACHE_PATH);
                search_delete.setVisibility(View.GONE);
                historyFlowLayout.removeAllViews();
                hiskeywords.clear();
            }
        });

        // Starts in the label state with the result list hidden.
        ptrlv_search_concise.setVisibility(View.GONE);
        scrv_search_concise.setVisibility(View.VISIBLE);
    }

    // 取出本地记录
    private void getSearchKeyWord() {
        // An empty read keeps the default cache object and its keyword list.
        String contentString = FileUtils.readTxtFile(Configer.SEARCH_COURSE_CACHE_PATH);
        if (!TextUtils.isEmpty(contentString)) {
            mSearchCacheObject = JSONObject.parseObject(contentString,
                    SearchCacheObject.class);
        }

        hiskeywords.clear();
        hiskeywords.addAll(mSearchCacheObject.keywords);

        if (hiskeywords != null && hiskeywords.size() > 0) {
            search_delete.setVisibility(View.VISIBLE);
            // One label per stored keyword, in cache order; the delete button appears only if
            // there is at least one.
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
        requestParam.path = "/v3_3_1/course/hotword";

        HttpUtil.post(requestParam, new BaseTextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Skips adding labels if the view was torn down before the response arrived.
                if (view == null) {
                    return;
                }
                HotWordsObject hotWordsObject = null;
                // Unparsable JSON leaves hotWordsObject null, so no labels are added; onFailure
                // does nothing either.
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
     * Builds a 13sp label with 15dp horizontal and 5dp vertical padding; a tap posts sticky
     * GetSearchKWEvent then SearchCourseEvent with its text, and this fragment's subscriber then
     * starts the search.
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
                EventBus.getDefault().postSticky(new SearchCourseEvent(text));
            }
        });
        return t;
    }

    /**
     * Converts dp to pixels with the current density, e.g. 5dp at density 3.0 gives 15.0 before
     * the callers' int cast.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * 获得列表
     */
    private void sendListRequest() {
        // GET with wd from mKeyWord, rn fixed at 10 and pn from pageNum; pageNum itself changes
        // only in the success handler.
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/v3_3_1/course/search";
        requestParam.addGetParameter("wd", mKeyWord);
        requestParam.addGetParameter("rn", "10");
        requestParam.addGetParameter("pn", pageNum + "");
        HttpUtil.get(requestParam, listHttpHandler);
        ((BaseActivity) getActivity()).showProgressDialog();
    }

    //课程数据
    private void updataView(SearchLessonData data) {
        // Appends a non-empty course list; otherwise the empty view is set.
        if (data != null && data.getData() != null && data.getData().getCourselist() != null && data.getData().getCourselist().size() > 0) {

            contentList.addAll(data.getData().getCourselist());
            mAdapter.notifyDataSetChanged();
        } else {
            ptrlv_search_concise.setEmptyView(empty);
        }

        // Resets the load-more footer after every errno 0 response that reaches here.
        ptrlv_search_concise.loadMoreComplete();
    }

    //打开课程详情页
    private void gotoDetailPage(String courseid) {
        Intent intent = new Intent(getActivity(), LessonDetailsActivity.class);
        intent.putExtra("LESSON_ID", courseid);
        getActivity().startActivity(intent);
    }

    /**
     * Shared by first-page and load-more requests; both callbacks return early when the view or
     * activity is gone, since they touch the list and cast getActivity().
     */
    private AsyncHttpResponseHandler listHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String error,
                              Throwable throwable) {
            if (view == null || getActivity() == null) return;
            ((BaseActivity) getActivity()).dismissProgressDialog();
            // Resets the footer after a failed request; pageNum is unchanged, so the next load
            // asks for the same page.
            ptrlv_search_concise.loadMoreComplete();
            LToast.showToast("获取数据失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (view == null || getActivity() == null) return;
            ((BaseActivity) getActivity()).dismissProgressDialog();
            // An empty body only dismisses the dialog.
            if (!TextUtils.isEmpty(responseString)) {
                SearchLessonData list = null;
                try {
                    list = JSONObject.parseObject(responseString,
                            SearchLessonData.class);
                } catch (JSONException e) {
                }
                if (list == null) {
                    LToast.showToast("数据解析失败");
                    return;
                }
                // pageNum is raised before updataView, so the next onLoadMore asks for the
                // following page even when this one held no rows.
                if (list.getErrno() == 0 && list != null) {
                    pageNum++;
                    updataView(list);
                } else {
                    // A nonzero errno leaves pageNum as it is and shows the code in a toast.
                    LToast.showToast("获取数据失败 errno=" + list.getErrno());
                }
            }
        }
    };

    @Subscribe
    public void onEvent(SearchCourseEvent e) {
        // Switches to results; clearing and notifying first keeps rows of the previous keyword off
        // screen.
        ptrlv_search_concise.setVisibility(View.VISIBLE);
        scrv_search_concise.setVisibility(View.GONE);
        contentList.clear();
        mAdapter.notifyDataSetChanged();
        // Page and keyword are reset before sendListRequest, which reads both.
        pageNum = 0;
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
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
