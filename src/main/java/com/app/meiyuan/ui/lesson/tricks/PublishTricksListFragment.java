/*
 * Shows a vertical, paged list of subjects for the "subject_type" given in the fragment's
 * arguments; tapping a row opens PublishTricksListDetailActivity with that subject's id and title.
 * Like the lesson grid, it pages by cursor: lastId is the subject id of the last item in list,
 * each request asks for 10 items after it, and a refresh sends an empty cursor and replaces the
 * list once it succeeds. The list instance is shared with the adapter and changed in place. No
 * progress dialog is shown, so pull-to-refresh and load-more indicators are the only loading
 * feedback.
 */
package com.app.meiyuan.ui.lesson.tricks;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.TricksListAdapter;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.TricksListObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.ParsedHttpResponseHandler;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.util.LToast;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PublishTricksListFragment extends BaseFragment {

    private XRecyclerView tricksRlv;
    private List<TricksListObject.DataBean> list;
    private TricksListAdapter adapter;
    private String subject_type;
    private String lastId = "";
    private int pager_index;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_tricks_list, null);
        // subject_type is read once here and passed to every request; if "position" is missing,
        // the event suffix becomes -1.
        subject_type = getArguments().getString("subject_type");
        pager_index = getArguments().getInt("position", -1);
        lastId = "";
        // The list is created before initView because the adapter is built with this instance.
        list = new ArrayList<>();
        initView(view);
        getNetworkData(true, subject_type);
        return view;
    }

    private void initView(View view) {
        tricksRlv = (XRecyclerView) view.findViewById(R.id.tricks_list_rlv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        tricksRlv.setLayoutManager(linearLayoutManager);
        adapter = new TricksListAdapter(getActivity(), list, new TricksListAdapter.OnItemClicks() {
            @Override
            public void onClicks(View v, int postion) {
                UMEventActionUtils.uMEventAction(getContext(),"click_one_tricks_tab_content_"+pager_index);
                Intent intent = new Intent(getActivity(), PublishTricksListDetailActivity.class);
                // postion indexes into the current list, so it refers to the same items the
                // adapter is showing after each notifyDataSetChanged.
                intent.putExtra(PublishTricksListDetailActivity.SUBJECT_ID, list.get(postion).getSubjectid());
                intent.putExtra(PublishTricksListDetailActivity.SUBJECT_TITLE, list.get(postion).getSubject_title());
                getActivity().startActivity(intent);
            }
        });
        tricksRlv.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        tricksRlv.setRefreshProgressStyle(ProgressStyle.BallBeat);
        tricksRlv.setPullRefreshEnabled(true);
        tricksRlv.setLoadingMoreEnabled(true);
        tricksRlv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh asks for the first page. The cursor is cleared only when the refresh
                // succeeds, so a failed refresh leaves load-more continuing after the items shown.
                getNetworkData(true, subject_type);
            }

            @Override
            public void onLoadMore() {
                getNetworkData(false, subject_type);
            }
        });
        tricksRlv.setAdapter(adapter);
    }

    public void getNetworkData(final boolean isRefresh, String subjectType) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3_2_1/videosubject/list";
        // Every page, including load-more pages, is filtered by the same subject type.
        param.addPostParameter("subject_type", subjectType);
        // A refresh ignores lastId and requests the first page.
        param.addPostParameter("lastid", isRefresh ? "" : lastId);   // 上次请求中最后一条ID
        param.addPostParameter("rn", "10");// 数据条数
        HttpUtil.post(param, new ParsedHttpResponseHandler<TricksListObject>() {
            @Override
            public void success(TricksListObject tricksListObject) {
                // A reply with a non-zero errno leaves the list and the cursor unchanged.
                if (tricksListObject != null && tricksListObject.errno == 0) {
                    if (isRefresh) {
                        list.clear();
                        lastId = "";
                        tricksRlv.refreshComplete();
                    } else {
                        tricksRlv.loadMoreComplete();
                    }
                    // With null data a refresh has cleared the list, so the adapter is notified
                    // before returning.
                    if (tricksListObject.getData() == null) {
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    // New items are appended after the existing ones, so load-more grows the list.
                    list.addAll(tricksListObject.getData());
                    if (list != null && list.size() > 0) {
                        // The cursor moves to the newest last item: if ten subjects arrive and the
                        // last has id S, the next load-more sends lastid S. An empty page keeps
                        // the previous cursor.
                        lastId = list.get(list.size() - 1).getSubjectid();
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(TricksListObject bean, String msg, String response) {
                super.failed(bean, msg, response);
                LToast.showToast("获取数据失败");
                tricksRlv.refreshComplete();//失败时也刷新结束动画
                // Both indicators are ended whatever the mode, because the failure path does not
                // check isRefresh.
                tricksRlv.loadMoreComplete();
            }
        });
    }
}
