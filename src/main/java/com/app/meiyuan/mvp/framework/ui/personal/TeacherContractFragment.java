/*
 * Shows a user's works in a two-column staggered grid, fetched from the server page by page.
 * onAfterSetView reads the uid argument, sets up the list and sends the first request with an
 * empty cursor; each later page is requested by the list's load-more callback. Requests and
 * responses share the lastid cursor and the worksData list. httpWorksHandler appends each page,
 * records the last tid as the next cursor, and chooses between showing the empty layout and
 * marking the list as having no more.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.UserWorkListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.PublicLessonListObject;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.bean.WorksListHotObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.ui.userhome.controller.UserStateController;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

public class TeacherContractFragment extends BaseFragment {


    @BindView(R.id.worklist)
    XRecyclerView worklist;
    @BindView(R.id.empty)
    RelativeLayout emptyLayout;
    /**
     * uid stays null when the fragment has no arguments. lastid stays empty until a page arrives,
     * and an empty lastid marks a request as the first page.
     */
    private String uid,lastid="";
    private UserWorkListAdapter userWorkListAdapter;
    /**
     * Backing list handed to the adapter in initView; pages are only appended to it, never cleared
     * here.
     */
    private ArrayList<WorksListHotObject.Works> worksData = new ArrayList<WorksListHotObject.Works>();
    private ArrayList<PublicLessonListObject.DataBean> lessonData = new ArrayList<PublicLessonListObject.DataBean>();
    public UserStateController userStateController;
    private UserInfoObject userInfoObject;

    @Override
    protected void onAfterSetView(View view) {
        super.onAfterSetView(view);
        Bundle mBundle = getArguments();
        if(mBundle!=null) uid = mBundle.getString("uid");
        initView();
        sendUserWorksRequest(uid,lastid);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.layout_worklist;
    }


    public void initView() {
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        worklist.setLayoutManager(gridLayoutManager);
        userWorkListAdapter = new UserWorkListAdapter(getActivity(), worksData);
        userWorkListAdapter.setOnItemClickListener(new UserWorkListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, WorksListHotObject.Works item) {
                // Types 3 and 4 open the correction detail by correctid; any other type opens the
                // ordinary work detail with the item's uid and tid.
                if (item.type == 3 || item.type == 4) {
                    NavigateUtil.gotoCorrectWorkDetailActivity(getActivity(),item.correctid);
                } else {
                    NavigateUtil.gotoWorkDetailActivity(getActivity(), item.uid, item.tid, "1");
                }
            }
        });
        worklist.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        // Pull-to-refresh is off, so only load-more drives paging.
        worklist.setPullRefreshEnabled(false);
        worklist.setLoadingMoreEnabled(true);
        worklist.setAdapter(userWorkListAdapter);
        worklist.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }
            @Override
            public void onLoadMore() {
                // Passes the current cursor, so a load-more after a page ending in tid "t5" sends
                // last_tid "t5".
                sendUserWorksRequest(uid,lastid);
            }
        });
    }

    private void sendUserWorksRequest(String uid, String tid) {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "v1_2/thread/usertweet";
        params.addPostParameter("token", AccountManager.getInstance().getSession());
        params.addPostParameter("uid",uid);
        // The first request sends no last_tid at all.
        if (!TextUtils.isEmpty(tid)) {
            params.addPostParameter("last_tid","".equals(tid) ? "" : tid);
        }
        params.addPostParameter("rn",5+"");
        params.addPostParameter("type",0+"");
        HttpUtil.post(params, httpWorksHandler);
    }

    /**
     * One handler instance serves every request, so all callbacks update the same list and cursor.
     */
    private AsyncHttpResponseHandler httpWorksHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("获取用户作品数据失败");
            // The list is touched only while the fragment still has a root view; the progress
            // dialog is dismissed either way.
            if (getRootView() != null) worklist.loadMoreComplete();
            TeacherContractFragment.this.dismissProgressDialog();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // If the view is gone the response is dropped, and neither loadMoreComplete nor
            // dismissProgressDialog runs.
            if (getRootView() == null) {
                Log.i("test", "null");
                return;
            }
            if (!TextUtils.isEmpty(responseString)) {
                WorksListHotObject userWorksObject = null;
                // A parse error is swallowed, leaving userWorksObject null, so it is handled as
                // the parse-failure case below.
                try {
                    userWorksObject = JSONObject.parseObject(responseString, WorksListHotObject.class);
                } catch (JSONException e) {

                }
                if (userWorksObject == null) {
                    LToast.showToast("数据解析失败");
                    worklist.loadMoreComplete();
                    TeacherContractFragment.this.dismissProgressDialog();
                    return;
                }
                // A non-zero errno, like an empty response string, changes no data and falls
                // through to end the loading state.
                if (userWorksObject.errno == 0) {
                    if (userWorksObject.data != null && userWorksObject.data.content != null && userWorksObject.data.content.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        worksData.addAll(userWorksObject.data.content);
                        // After pages of 5 and 3 works, the cursor is the tid of the eighth item
                        // held.
                        lastid = worksData.get(worksData.size() - 1).tid;
                        userWorkListAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page after earlier data stops load-more; an empty first page
                        // shows the empty layout instead.
                        if(lastid!=null&&!"".equals(lastid)) {
                            worklist.setNoMore(true);
                            LToast.showToast("没有更多");
                        }else{
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            worklist.loadMoreComplete();
            TeacherContractFragment.this.dismissProgressDialog();
        }
    };

}
