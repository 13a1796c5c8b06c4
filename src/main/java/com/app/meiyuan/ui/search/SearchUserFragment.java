/*
 * Shows user search for a host screen. Hot-word labels from the server and history labels from a
 * local cache file appear in a scroll panel, and a paged user result list replaces that panel once
 * a search starts. Searches arrive as EventBus events: a SearchUserEvent clears the list, stores
 * the keyword and requests the first page. Later pages come from the list's load-more callback,
 * which uses the uid of the last loaded user as the cursor. A SearchHidEvent returns to the label
 * panel. Tapping a label posts the same sticky events that start a search.
 */
package com.app.meiyuan.ui.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.app.meiyuan.account.SearchHidEvent;
import com.app.meiyuan.account.SearchUserEvent;
import com.app.meiyuan.adapter.NewUserListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.HotWordsObject;
import com.app.meiyuan.bean.SearchCacheObject;
import com.app.meiyuan.bean.SearchUserObject;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.config.Configer;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.framework.ui.personal.TeacherInformationActivity;
import com.app.meiyuan.util.FileUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.widgets.MyScrollView;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchUserFragment extends BaseFragment {
    private FlowLayout hotFlowLayout;   //热门搜索
    private FlowLayout historyFlowLayout;
    private MyScrollView scrv_search_user;    //热点tab页面
    private ImageView search_delete;
    private XRecyclerView ptrlv_search_user;
    private RelativeLayout empty;

    private SearchCacheObject mSearchCacheObject = new SearchCacheObject();
    private ArrayList<String> hiskeywords = new ArrayList<>();  //历史搜索
    private ArrayList<HotWordsObject.Word> words = new ArrayList<>();
    private ArrayList<UserInfoObject.UserInfoContent> contentList = new ArrayList<>();
    private NewUserListAdapter adapter;
    /**
     * Set from each SearchUserEvent and sent as "sname" on every page request, including load-more
     * pages, so all pages belong to the same keyword.
     */
    private String mKeyWord = "";
    /**
     * Paging cursor: the uid of the last user in contentList. An empty string marks the first
     * page, and updataView uses that to choose between the "no more" toast and the empty view.
     */
    private String lasttid;
    /**
     * Page size, sent as the "rn" parameter with every list request.
     */
    private int PAGE_COUNT = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_user, null);
        initView(view);
        // Runs after initView because it adds labels to historyFlowLayout and toggles
        // search_delete, which initView assigns.
        getSearchKeyWord();
        // Paired with unregister in onDestroy; until then both onEvent methods receive search
        // events.
        EventBus.getDefault().register(this);
        sedHotWordsRequest();
        return view;
    }

    private void initView(View view) {
        hotFlowLayout = (FlowLayout) view.findViewById(R.id.search_hot_flow_layout);
        historyFlowLayout = (FlowLayout) view.findViewById(R.id.search_history_flow_layout);
        scrv_search_user = (MyScrollView) view.findViewById(R.id.scrv_search_user);
        search_delete = (ImageView) view.findViewById(R.id.search_delete);
        empty = (RelativeLayout) view.findViewById(R.id.empty);
        ptrlv_search_user = (XRecyclerView) view.findViewById(R.id.ptrlv_search_user);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        ptrlv_search_user.setLayoutManager(manager);
        ptrlv_search_user.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        // Only load-more paging is used, so the onRefresh callback below stays empty.
        ptrlv_search_user.setPullRefreshEnabled(false);
        ptrlv_search_user.setLoadingMoreEnabled(true);

        adapter = new NewUserListAdapter(getActivity(), contentList);
        ptrlv_search_user.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewUserListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, UserInfoObject.UserInfoContent uid) {
                if (AccountManager.getInstance().isLogin()) {
                    // Viewing a profile requires login. identity_flag "1" opens the user info
                    // page, and any other value opens TeacherInformationActivity with the uid and
                    // display name.
                    if (TextUtils.equals(uid.identity_flag,"1")){
                        NavigateUtil.gotoUserInfo(getActivity(),uid.uid,true);
                    }else {
                        Intent intent = new Intent(getContext(), TeacherInformationActivity.class);
                        intent.putExtra("teacherUid",uid.uid);
                        intent.putExtra("teacherName",uid.sname);
                        startActivity(intent);
                    }
                }else {
                    AccountManager.getInstance().gotoLogin(getContext());
                }
            }
        });
        ptrlv_search_user.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Takes the cursor from the last loaded item. With an empty list, lasttid keeps
                // its previous value, which is "" right after a new search.
                if (contentList.size()>0) {
                    lasttid = contentList.get(contentList.size() - 1).uid;
                }
                sendListRequest(lasttid);
            }
        });

        search_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the cache file, the labels and the in-memory list together, so the
                // history shown matches what a later getSearchKeyWord would load.
                FileUtils.deleteFile(Configer.SEARCH_USER_CACHE_PATH);
                search_delete.setVisibility(View.GONE);
                historyFlowLayout.removeAllViews();
                hiskeywords.clear();
            }
        });

        // Starts on the label panel; the result list appears only when a SearchUserEvent arrives.
        ptrlv_search_user.setVisibility(View.GONE);
        scrv_search_user.setVisibility(View.VISIBLE);
    }

    private void getSearchKeyWord() {
        String keyWordsJson = FileUtils.readTxtFile(Configer.SEARCH_USER_CACHE_PATH);
        if (!TextUtils.isEmpty(keyWordsJson)) {
            // Without cached text, the field keeps the SearchCacheObject created at declaration.
            mSearchCacheObject = JSONObject.parseObject(keyWordsJson, SearchCacheObject.class);
        }
        hiskeywords.clear();
        hiskeywords.addAll(mSearchCacheObject.keywords);
        if (hiskeywords != null && hiskeywords.size() > 0) {
            search_delete.setVisibility(View.VISIBLE);
            for (int i = 0; i < hiskeywords.size(); i++) {
                TextView tv = buildLabel(hiskeywords.get(i));
                // buildLabel returns null when the fragment has no context; the rest of the
                // history labels are then skipped.
                if (tv == null) {
                    return;
                }
                historyFlowLayout.addView(tv);
            }
        } else {
            search_delete.setVisibility(View.GONE);
        }
    }

    private void sedHotWordsRequest() {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v1_3/user/hotword";
        HttpUtil.post(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                HotWordsObject hotWordsObject = null;
                try {
                    // A parse error is swallowed and leaves hotWordsObject null, so no hot labels
                    // appear and nothing is shown to the user.
                    hotWordsObject = JSONObject.parseObject(responseString, HotWordsObject.class);

                } catch (JSONException e) {

                }
                if (hotWordsObject != null && hotWordsObject.errno == 0) {
                    if (hotWordsObject.data != null) {
                        // Words are appended to the field, and the loop builds a label for every
                        // entry in the list.
                        words.addAll(hotWordsObject.data.words);
                        for (int i = 0; i < words.size(); i++) {
                            TextView tv = buildLabel(words.get(i).word);
                            if (tv == null) {
                                return;
                            }
                            hotFlowLayout.addView(tv);
                        }
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    private void sendListRequest(String lastuid) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v1_3/user/friendsearch";
        param.addGetParameter("sname", mKeyWord);
        // A null or empty cursor omits "lastuid", so a first page sends only sname and rn=20; a
        // load-more after a page ending in uid "57" also sends lastuid=57.
        if (!TextUtils.isEmpty(lastuid))
            param.addGetParameter("lastuid", lastuid);
        param.addGetParameter("rn", PAGE_COUNT + "");
        ((BaseActivity) getActivity()).showProgressDialog();
        HttpUtil.get(param, listHttpHandler);
    }

    /**
     * One handler instance serves every page request; each success appends to the same contentList
     * through updataView.
     */
    private AsyncHttpResponseHandler listHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // The response can arrive after the fragment's view or activity is gone; returning
            // here avoids touching detached views.
            if (view == null || getActivity() == null) {
                return;
            }
            ((BaseActivity)getActivity()).dismissProgressDialog();
            // Resets the list's load-more footer so another load-more can fire.
            ptrlv_search_user.loadMoreComplete();
            LToast.showToast("获取数据失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (view == null || getActivity() == null) {
                return;
            }
            ((BaseActivity)getActivity()).dismissProgressDialog();
            if (!TextUtils.isEmpty(responseString)) {
                SearchUserObject object = null;
                try {
                    object = JSONObject.parseObject(responseString, SearchUserObject.class);
                } catch (JSONException e) {

                }
                if (object == null) {
                    LToast.showToast("数据解析失败");
                    return;
                }
                // A parsed reply with a nonzero errno shows that code in the toast and leaves the
                // list unchanged.
                if (object != null && object.errno == 0) {
                    updataView(object);
                } else {
                    LToast.showToast("获取数据失败 errno=" + object.errno);
                }
            }
        }
    };

    private float dpToPx(float dp) {
        // Converts using the screen density. For example, 15dp becomes 30px at density 2.0;
        // callers cast the result to int.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private TextView buildLabel(final String text) {
        if (getContext() == null)
            return null;
        // Labels are created in code, so their text size, padding and background are set here
        // rather than in a layout.
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(Color.parseColor("#ff4a4a4a"));
        tv.setPadding(
                (int) dpToPx(15),
                (int) dpToPx(5),
                (int) dpToPx(15),
                (int) dpToPx(5)
        );
        tv.setBackgroundResource(R.drawable.search_bg);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap posts both events as sticky. This fragment's own SearchUserEvent handler
                // then starts the search, and subscribers that register later still receive the
                // latest events.
                EventBus.getDefault().postSticky(new GetSearchKWEvent(text));
                EventBus.getDefault().postSticky(new SearchUserEvent(text));
            }
        });
        return tv;
    }

    private void updataView(SearchUserObject object) {
        // A non-empty page is appended and the cursor moves to its last uid.
        if (object.data!=null && object.data.size()>0){
            contentList.addAll(object.data);
            lasttid = contentList.get(contentList.size()-1).uid;
        }else {
            // An empty page with a non-empty cursor is past the end and shows "no more". An empty
            // first page, where the cursor is "", shows the empty view instead.
            if (lasttid!=null && !("").equals(lasttid)){
                LToast.showToast("没有更多");
            }else {
                ptrlv_search_user.setEmptyView(empty);
            }
        }
        // Runs for empty pages too, so the footer always stops loading.
        adapter.notifyDataSetChanged();
        ptrlv_search_user.loadMoreComplete();
    }

    @Subscribe
    public void onEvent(SearchUserEvent event) {
        // Starts a fresh search: swaps panels, drops old results from the adapter, stores the
        // keyword and resets the cursor before requesting page one.
        ptrlv_search_user.setVisibility(View.VISIBLE);
        scrv_search_user.setVisibility(View.GONE);
        contentList.clear();
        adapter.notifyDataSetChanged();
        mKeyWord = event.keyword;
        lasttid = "";
        sendListRequest(lasttid);

    }

    @Subscribe
    public void onEvent(SearchHidEvent event) {
        // Resets results and the cursor but keeps mKeyWord; the next SearchUserEvent overwrites
        // it.
        contentList.clear();
        adapter.notifyDataSetChanged();
        lasttid = "";
        ptrlv_search_user.setVisibility(View.GONE);
        scrv_search_user.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
