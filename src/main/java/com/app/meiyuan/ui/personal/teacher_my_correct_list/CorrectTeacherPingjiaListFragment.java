/*
 * Lists the evaluations left for the logged-in teacher. Above the list, a header view shows the
 * average score as text and stars, along with the evaluation count. sendRequest makes a GET call
 * with the account's uid and token, plus an optional lastid cursor. The handler passes a
 * successful reply to updataWorkView, which either replaces or appends to list according to isOld.
 * It also advances the cursor to the last item's cid. Pull-to-refresh starts over, and load-more
 * continues from lastid.
 */
package com.app.meiyuan.ui.personal.teacher_my_correct_list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.CorrectTeacherPinglunListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.CorrectTeacherPingjiaObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.widgets.rating.RatingStarView;
import com.app.meiyuan.util.LToast;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

//老师评价列表
public class CorrectTeacherPingjiaListFragment extends BaseFragment {
    private XRecyclerView pingjia_list;
    /**
     * The adapter is built on this same list, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<CorrectTeacherPingjiaObject.DataBean.ContentBean> list = new ArrayList<>();
    private CorrectTeacherPinglunListAdapter mAdapter;
    private View headerView;
    private View empty;
    private TextView pingjia_num, tv_fenshu;
    private RatingStarView star;
    /**
     * Set by each request and read by updataWorkView: true appends the page, false replaces the
     * list.
     */
    private boolean isOld;
    /**
     * Cursor holding the cid of the last evaluation loaded; a refresh resets it to "".
     */
    private String lastid;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The first request goes out before the view exists; the handler relies on the views that
        // initview sets up in onViewCreated.
        sendRequest(false, "");

        return inflater.inflate(R.layout.teacher_pingjia_list_fragment, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initview(view);
    }

    private void initview(View view) {
        // Inflated separately and added as a list header, so it scrolls with the evaluations.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.correct_teacher_pingjia_header, null);
        pingjia_num = (TextView) headerView.findViewById(R.id.pingjia_num);
        star = (RatingStarView) headerView.findViewById(R.id.star);
        tv_fenshu = (TextView) headerView.findViewById(R.id.tv_fenshu);
        empty = view.findViewById(R.id.empty);
        pingjia_list = (XRecyclerView) view.findViewById(R.id.topics_pull_list_view);
        // A single column, so the staggered layout acts as a plain vertical list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        pingjia_list.setLayoutManager(staggeredGridLayoutManager);
        pingjia_list.setRefreshProgressStyle(ProgressStyle.BallBeat);
        pingjia_list.setPullRefreshEnabled(true);
        pingjia_list.setLoadingMoreEnabled(true);
        pingjia_list.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        mAdapter = new CorrectTeacherPinglunListAdapter(getActivity(), list);
        // The header is registered before the adapter is attached.
        pingjia_list.addHeaderView(headerView);
        pingjia_list.setAdapter(mAdapter);
        pingjia_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                sendRequest(false, "");
            }

            @Override
            public void onLoadMore() {
                sendRequest(true, lastid);
            }
        });
    }

    private void sendRequest(boolean isOld, String lastId) {
        this.isOld = isOld;
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/v3_2_5/comment/teacher_comment_list";
        // Without a cursor the server is asked for the first page.
        if (!TextUtils.isEmpty(lastId)) {
            httpRequestParam.addGetParameter("lastid", lastId);
        }
        // The uid always comes from the logged-in account, so only that user's evaluations are
        // fetched.
        httpRequestParam.addGetParameter("uid", AccountManager.getInstance().getUserData().uid);
        httpRequestParam.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(httpRequestParam, httpHandler2);
    }

    private AsyncHttpResponseHandler httpHandler2 = new BaseTextHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                CorrectTeacherPingjiaObject entity = null;
                try {
                    entity = JSONObject.parseObject(responseString, CorrectTeacherPingjiaObject.class);
                } catch (JSONException e) {
                }
                // A reply that fails to parse shows a toast and returns without touching the list.
                if (entity == null) {
                    LToast.showToast("数据解析失败");
                    return;
                }
                if (entity.getErrno() == 0) {
                    updataWorkView(entity);
                } else {
                    // The errno is shown in the toast, for example "获取数据失败 errno=3".
                    LToast.showToast("获取数据失败 errno=" + entity.getErrno());
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            pingjia_list.loadMoreComplete();
            pingjia_list.refreshComplete();
        }
    };

    private void updataWorkView(CorrectTeacherPingjiaObject bean) {
        if (bean == null) return;
        // A reply without data leaves the list as it is and only stops the indicators.
        if (bean.getData() == null) {
            pingjia_list.loadMoreComplete();
            pingjia_list.refreshComplete();
            return;
        }
        // A refresh clears the list and sets the cursor to "", which the empty check below treats
        // like null.
        if (!isOld) {
            list.clear();
            lastid = "";
        }
        // 得到列表数据成功处理
        if (bean.getData() != null) {
            if (bean.getData() != null && bean.getData().getContent() != null && bean.getData().getContent().size() > 0) {
                // The header is updated only when the page has items; the score string must be
                // numeric for Float.parseFloat.
                tv_fenshu.setText(bean.getData().getComment_evaluation_score());
                star.setRating(Float.parseFloat(bean.getData().getComment_evaluation_score()));
                pingjia_num.setText(bean.getData().getTeacher_comment_total() + "次评价");
                list.addAll(bean.getData().getContent());
                // The next load-more sends this cid as lastid.
                lastid = list.get(list.size() - 1).getCid();
                mAdapter.notifyDataSetChanged();
            } else {
                // An empty first page shows the empty view; an empty later page keeps the list and
                // shows "没有更多".
                if (lastid == null || "".equals(lastid)) {//普通刷新
                    pingjia_list.setEmptyView(empty);
                    mAdapter.notifyDataSetChanged();
                } else {
                    LToast.showToast("没有更多");
                }
            }
            // Both indicators are stopped whichever path was taken above.
            pingjia_list.loadMoreComplete();
            pingjia_list.refreshComplete();
        }
    }
}
