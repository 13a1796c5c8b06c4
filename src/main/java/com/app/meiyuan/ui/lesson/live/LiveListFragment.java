package com.app.meiyuan.ui.lesson.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.PublishLiveListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.LiveListObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.util.LToast;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * One catalog tab of LiveListActivity: the lives of the "f_catalog_id" argument, paged by lastid.
 */
public class LiveListFragment extends BaseFragment {

    protected XRecyclerView listView;
    protected List<LiveListObject.DataBean> contentList = new ArrayList<>();
    private RecyclerView.Adapter mAdapter;
    private boolean isOld;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_list, container, false);
        listView = (XRecyclerView) view.findViewById(R.id.live_list_rv);
        listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        listView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        listView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        listView.setPullRefreshEnabled(true);
        listView.setLoadingMoreEnabled(true);
        mAdapter = createAdapter();
        listView.setAdapter(mAdapter);
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData(false, "");
            }

            @Override
            public void onLoadMore() {
                if (contentList.isEmpty()) {
                    listView.loadMoreComplete();
                    return;
                }
                loadData(true, contentList.get(contentList.size() - 1).getLiveid());
            }
        });
        showProgressDialog();
        loadData(false, "");
        return view;
    }

    protected RecyclerView.Adapter createAdapter() {
        PublishLiveListAdapter adapter = new PublishLiveListAdapter(getContext(), contentList);
        adapter.setOnItemClickListener((v, data) -> openLive(data));
        return adapter;
    }

    protected String listPath() {
        return URLDefine.GET_LIVING_LIST;
    }

    /** Status 1 (not started) opens the live page, any other the playback of its section (as BigClassDetailActivity). */
    protected void openLive(LiveListObject.DataBean data) {
        if (data == null) {
            return;
        }
        if (data.getLive_status() == 1) {
            Intent intent = new Intent(getContext(), LiveDetailActivity.class);
            intent.putExtra("liveid", data.getLiveid());
            intent.putExtra("url", data.getLive_url());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), LiveWithPlaybackActivity.class);
            intent.putExtra("live_id", data.getLiveid());
            intent.putExtra("live_section_id", data.getLive_sectionid());
            startActivity(intent);
        }
    }

    private void loadData(boolean loadNext, String lastid) {
        isOld = loadNext;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = listPath();
        if (getArguments() != null) {
            param.addGetParameter("f_catalog_id", getArguments().getString("f_catalog_id"));
        }
        if (!"".equals(lastid)) {
            param.addGetParameter("lastid", lastid);
        }
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String content) {
                dismissProgressDialog();
                if (listView == null || TextUtils.isEmpty(content)) {
                    return;
                }
                LiveListObject object = null;
                try {
                    object = JSONObject.parseObject(content, LiveListObject.class);
                } catch (JSONException e) {
                }
                if (object != null && object.getErrno() == 0) {
                    updataView(object);
                } else {
                    LToast.showToast("获取数据失败");
                }
                listView.refreshComplete();
                listView.loadMoreComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable t) {
                dismissProgressDialog();
                if (listView != null) {
                    listView.refreshComplete();
                    listView.loadMoreComplete();
                }
            }
        });
    }

    private void updataView(LiveListObject object) {
        if (!isOld) {
            contentList.clear();
            listView.setNoMore(false);
        }
        if (object.getData() != null && object.getData().size() > 0) {
            contentList.addAll(object.getData());
        } else {
            listView.setNoMore(true);
            if (isOld) {
                LToast.showToast("没有更多");
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listView = null;
    }
}
