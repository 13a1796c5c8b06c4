/*
 * Shows a two-column grid of recommended lessons taken from the hosting DrawDetailActivity, and
 * opens the detail screen for a tapped lesson. onCreateView runs initView, initData and initEvent
 * in that order: the grid must exist before the adapter is set on it, and the adapter must exist
 * before its click listener is attached.
 */
package com.app.meiyuan.ui.lesson.followdraw;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.FollowDrawDetailRecommendAdapter;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.FollowDrawRecommendObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * @Description: 自动跟画-推荐
 */

public class FollowDrawDetailRemmendFragment extends BaseFragment {
    private XRecyclerView listview_foot;
    private FollowDrawDetailRecommendAdapter mRecommendAdapter;
    private List<FollowDrawRecommendObject.DataBean> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_draw_detail_remmend, null);
        initView(view);
        initData();
        initEvent();
        return view;
    }

    private void initView(View view) {
        listview_foot = (XRecyclerView) view.findViewById(R.id.listview);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        listview_foot.setLayoutManager(manager);
        listview_foot.setPullRefreshEnabled(false);
        listview_foot.setLoadingMoreEnabled(false);
    }

    private void initData() {
        // The list is read once from the host activity, and the cast throws ClassCastException
        // under any other activity. The adapter and the click handler share this same list
        // reference.
        list = ((DrawDetailActivity) getActivity()).getRemmendList();
        mRecommendAdapter = new FollowDrawDetailRecommendAdapter(getActivity(), list, 0);
        listview_foot.setAdapter(mRecommendAdapter);
    }

    private void initEvent() {
        mRecommendAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int p) {
                // Tapping an item opens a new detail screen for that item's lesson id, looked up
                // by position in the shared list.
                DrawDetailActivity.startActivity(getActivity(), list.get(p).getLessonid());
            }
        });

    }

}
