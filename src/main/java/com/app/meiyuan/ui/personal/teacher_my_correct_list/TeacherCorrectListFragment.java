/*
 * Shows one list of a teacher's correction works in a two-column pull-to-refresh grid. Type 0,
 * read from the "type" argument, means works still waiting; any other value means finished works.
 * onCreateView registers on EventBus and sends the first request, initview builds the grid and its
 * header, and sendRequest, httpHandler2 and updataWorkView form the request and reply loop. The
 * isOld flag and the lastid cursor carry state from a request to its reply: isOld decides whether
 * to append, and lastid marks where the next page of finished works starts. For type 0, each
 * successful reply posts its item count as a CorrectListNumEvent for the host's tab title.
 */
package com.app.meiyuan.ui.personal.teacher_my_correct_list;

import android.content.Intent;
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
import com.app.meiyuan.account.CorrectListNumEvent;
import com.app.meiyuan.adapter.CorrectionAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.MyCorrectionListObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.framework.event.CorrectResultEvent;
import com.app.meiyuan.util.LToast;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TeacherCorrectListFragment extends BaseFragment {

    private TextView yipigai_num;
    private int type;
    private XRecyclerView correct_list;
    private View empty;

    private CorrectionAdapter mAdapter;
    private View headerView;

    private List<MyCorrectionListObject.CorrectObject> list = new ArrayList<>();

    private String content;
    private String lastid;

    private boolean isOld;

    private int delete_position;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Set by the host through setArguments. Type picks the endpoint, whether paging is on, and
        // whether the header count is shown.
        type = this.getArguments().getInt("type");
        // The first request goes out before the views exist, because initview only runs later in
        // onViewCreated.
        sendRequest(false, "");
        return inflater.inflate(R.layout.teacher_correct_list_fragment, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initview(view);
    }

    private void initview(View view) {
        // Header with the finished-works total, added above the grid's items.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.corrcet_teacher_correct_list_header, null);
        yipigai_num = (TextView) headerView.findViewById(R.id.yipigai_num);
        empty = view.findViewById(R.id.empty);
        correct_list = (XRecyclerView) view.findViewById(R.id.topics_pull_list_view);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        correct_list.setLayoutManager(manager);
        correct_list.setRefreshProgressStyle(ProgressStyle.BallBeat);
        correct_list.setPullRefreshEnabled(true);

        correct_list.addHeaderView(headerView);
        // Waiting works come from one request with no paging, so load more and the count label are
        // off. Finished works page on lastid and show a total.
        if (type == 0) {
            correct_list.setLoadingMoreEnabled(false);
            yipigai_num.setVisibility(View.GONE);
        } else {
            correct_list.setLoadingMoreEnabled(true);
            correct_list.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
            yipigai_num.setVisibility(View.VISIBLE);
        }

        // The adapter is given this fragment's list, and the reply handler fills that same list
        // before notifying it.
        mAdapter = new CorrectionAdapter(getActivity(), list, 0);
        correct_list.setAdapter(mAdapter);
        correct_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                sendRequest(false, "");
            }

            @Override
            public void onLoadMore() {
                // Uses the cursor saved from the last finished-works reply. For type 0, load more
                // is disabled and the cursor stays empty.
                sendRequest(true, lastid);

            }
        });

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), TeacherCorrectDetailActivity.class);
                // The click position is used directly as an index into the fragment's list.
                intent.putExtra("correctid", list.get(position).correctid);
                startActivity(intent);
            }
        });

    }

    @Subscribe
    public void onEvent(CorrectResultEvent event) {
        // Result 1 reloads from the first page, replacing the current items.
        if (event.getResult() == 1) {
            sendRequest(false, "");
        }
    }

    // type 0 loads the corrections still waiting, any other type the finished ones
    private void sendRequest(boolean isLoadMore, String lastid) {
        // Stored for the reply handler, which appends when true and replaces when false.
        isOld = isLoadMore;
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        if (type == 0) {
            httpRequestParam.path = "/v1_2/correct/teacher_wait_correct_list";
        } else {
            httpRequestParam.path = "/v1_2/correct/teacher_has_correct_list";
        }

        // This is the parameter, not the field, so a fresh load called with "" sends no cursor.
        if (!TextUtils.isEmpty(lastid)) {
            httpRequestParam.addGetParameter("lastid", lastid);
        }
        httpRequestParam.addGetParameter("token", AccountManager.getInstance().getSession());
        // rn is sent as 8 on every request.
        httpRequestParam.addGetParameter("rn", "8");
        HttpUtil.get(httpRequestParam, httpHandler2);
    }

    private AsyncHttpResponseHandler httpHandler2 = new BaseTextHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseJson) {
            // An empty body is ignored and the list is left unchanged.
            if (!TextUtils.isEmpty(responseJson)) {
                MyCorrectionListObject listObject = null;
                // A parse error leaves listObject null, which the toast below handles.
                try {
                    listObject = JSONObject.parseObject(responseJson, MyCorrectionListObject.class);
                } catch (JSONException e) {
                }
                if (listObject == null) {
                    LToast.showToast("数据解析失败");
                    return;
                }
                if (listObject.errno == 0) {
                    updataWorkView(listObject);
                    if (type == 0) {
                        // Counts only the items in this reply. For example, 5 items posts "5" with
                        // type 0, which the host shows as 未批改(5).
                        int count = (listObject.data != null && listObject.data.content != null)
                                ? listObject.data.content.size() : 0;
                        EventBus.getDefault().post(new CorrectListNumEvent(count + "", 0));
                    }
                } else {
                    LToast.showToast("获取数据失败 errno=" + listObject.errno);
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseJson, Throwable throwable) {
            // Stops both indicators, whichever one started the request.
            correct_list.loadMoreComplete();
            correct_list.refreshComplete();
        }
    };

    private void updataWorkView(MyCorrectionListObject listObject) {
        if (listObject != null && listObject.data != null) {

            // A refresh or first load replaces the items; load more keeps them and appends.
            if (!isOld) {
                list.clear();
            }
            if (listObject.data != null && listObject.data.content != null && listObject.data.content.size() > 0) {
                list.addAll(listObject.data.content);
                if (type == 0) {
                    // Waiting works are not paged, so no cursor is kept.
                    this.lastid = "";
                } else {
                    yipigai_num.setText("已批改(" + listObject.data.getTotal_count() + ")");
                    // The cursor is the correctid of the last item held. For example, after two
                    // replies of 8 items it is the 16th item's id.
                    this.lastid = list.get(list.size() - 1).correctid;
                }
                mAdapter.notifyDataSetChanged();
            } else {
                // Here lastid is the field, not a parameter. A load more with a stored cursor means
                // earlier pages were shown, so an empty reply means the end. Otherwise the list is
                // empty and the empty view is shown.
                if (isOld && lastid != null && !"".equals(lastid)) {
                    LToast.showToast("没有更多");
                } else {
                    correct_list.setEmptyView(empty);
                    mAdapter.notifyDataSetChanged();
                }
            }

            // Both indicators stop after every reply that reaches this method.
            correct_list.loadMoreComplete();
            correct_list.refreshComplete();
        }

    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreateView, so replies and result events stop arriving
        // after destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
