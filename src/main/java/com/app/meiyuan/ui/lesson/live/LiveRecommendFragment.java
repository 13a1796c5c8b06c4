package com.app.meiyuan.ui.lesson.live;

import android.support.v7.widget.RecyclerView;

import com.app.meiyuan.adapter.TuijianLiveListAdapter;
import com.app.meiyuan.config.URLDefine;

/**
 * The first (推荐) tab of LiveListActivity: the recommended lives, in the larger TuijianLiveListAdapter rows.
 */
public class LiveRecommendFragment extends LiveListFragment {

    @Override
    protected RecyclerView.Adapter createAdapter() {
        TuijianLiveListAdapter adapter = new TuijianLiveListAdapter(getContext(), contentList);
        adapter.setOnItemClickListener((v, data) -> openLive(data));
        return adapter;
    }

    @Override
    protected String listPath() {
        // inferred: the general live list, which no other class requests
        return URLDefine.GET_ZHIBO_LIST;
    }
}
