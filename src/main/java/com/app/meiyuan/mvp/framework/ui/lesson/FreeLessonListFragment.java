/*
 * Shows a two-column grid of free lessons for one parent category, with pull-to-refresh,
 * load-more, and a drop-down filter for the category's sub-categories. Every load goes through
 * sendListRequest, which posts to the free course list path. The shared listHttpHandler parses the
 * reply and passes it to updataView, which either replaces the list (first load, refresh, filter
 * change) or appends to it (load more, paged by the last course id). The isOld field carries that
 * choice from the request to the response. The handler ends both the refresh and load-more
 * indicators and dismisses the progress dialog.
 */
package com.app.meiyuan.mvp.framework.ui.lesson;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.NewLessonListAdapter;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.LessonTypeObject;
import com.app.meiyuan.bean.PublicLessonListObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.ui.lesson.video.LessonPopWindow;
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.RecycleViewUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

public class FreeLessonListFragment extends BaseFragment implements View.OnClickListener, LessonPopWindow.OnItemTypeListener {

    private XRecyclerView grid_view;
    /**
     * This is the same list object that the adapter holds, so it is changed in place and then
     * notified rather than reassigned.
     */
    private ArrayList<PublicLessonListObject.DataBean> mData = new ArrayList<>();
    private NewLessonListAdapter mAdapter;
    /**
     * Last course id received; reset to "" on a replace, so an empty reply shows "没有更多" only when
     * an earlier page exists.
     */
    private String lasttid;
    private String f_catalog_id; //父级课程分类id
    /**
     * Filled from the "s_catalog" argument; the filter popup shows these entries after an extra
     * first row for the latest courses.
     */
    private ArrayList<LessonTypeObject.DataBean.SCatalogBean> tData = new ArrayList<>();    //小分类数据
    private boolean isOld = false;
    /**
     * Stays null until a filter is chosen; null is not equal to "", so refresh and load-more pass
     * null to addPostParameter as it stands.
     */
    private String s_catalog_id;    //子级课程分类id
    private ImageView btn_shaixuan;
    private TextView tv_video_change;
    private ImageView iv_arrow;
    private ImageView iv_scroll_top;
    private String mlevelname;
    /**
     * Set from the last loaded course and overwritten with the filter label when a sub-category is
     * picked.
     */
    private String slevelname;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_free_lesson_list, null);

        initView(view);

        // The arguments must exist with these keys, as set by FreeLessonFragment's pager adapter.
        f_catalog_id = getArguments().getString("mlevel");
        tData = (ArrayList<LessonTypeObject.DataBean.SCatalogBean>) getArguments().getSerializable("s_catalog");

        // The dialog opened here is closed by whichever listHttpHandler callback runs for this
        // first request.
        showProgressDialog();

        // The first load sends sub-category "0", the same value onItem uses for the "latest"
        // entry.
        sendListRequest(false, "", "0");

        return view;
    }

    public void initView(View view) {
        tv_video_change = (TextView) view.findViewById(R.id.tv_video_change);
        iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
        btn_shaixuan = (ImageView) view.findViewById(R.id.btn_shaixuan);//筛选
        btn_shaixuan.setOnClickListener(this);

        iv_scroll_top = (ImageView) view.findViewById(R.id.iv_scroll_top);  //返回顶部
        iv_scroll_top.setOnClickListener(this);

        //课程列表
        grid_view = (XRecyclerView) view.findViewById(R.id.grid_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        grid_view.setLayoutManager(gridLayoutManager);

        grid_view.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        grid_view.setRefreshProgressStyle(ProgressStyle.BallBeat);

        mAdapter = new NewLessonListAdapter(getActivity(), mData);
        grid_view.setPullRefreshEnabled(true);  //下拉刷新开关
        grid_view.setLoadingMoreEnabled(true);  //加载更多
        grid_view.setAdapter(mAdapter);
        // Opens the lesson detail screen with the tapped course's id under "LESSON_ID".
        mAdapter.setOnItemClickListener(new NewLessonListAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, PublicLessonListObject.DataBean data) {
                Intent intent = new Intent(getActivity(), LessonDetailsActivity.class);
                intent.putExtra("LESSON_ID", data.getCourseid());
                getActivity().startActivity(intent);
            }
        });
        grid_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                sendListRequest(false, "", s_catalog_id);
            }

            @Override
            public void onLoadMore() {
                //上拉加载更多
                if (mData != null && mData.size() > 0) {
                    // The last loaded course id is the paging cursor: with 20 courses shown, the
                    // id of course 20 is sent as lastid and the reply is appended.
                    sendListRequest(true, mData.get(mData.size() - 1).getCourseid(), s_catalog_id);
                } else {
                    // With nothing loaded there is no cursor, so the spinner is stopped without
                    // sending a request.
                    grid_view.loadMoreComplete();
                    LToast.showToast("没有更多");
                }
            }
        });

        RecycleViewUtil.GotoTop(iv_scroll_top, grid_view);

    }

    private AsyncHttpResponseHandler listHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // On failure the current list stays as it is; only the indicators and the dialog are
            // cleared.
            dismissProgressDialog();
            grid_view.refreshComplete();
            grid_view.loadMoreComplete();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // An empty body skips parsing and shows no message, but the indicators and dialog are
            // still cleared below.
            if (!TextUtils.isEmpty(responseString)) {
                PublicLessonListObject object = null;
                // A parse error leaves object null, which falls through to the failure toast.
                try {
                    object = JSONObject.parseObject(responseString, PublicLessonListObject.class);
                } catch (JSONException e) {

                }
                // Only errno 0 counts as success; any other code shows "获取数据失败" and keeps the old
                // list.
                if (object != null && object.getErrno() == 0) {
                    updataView(object);
                } else {
                    LToast.showToast("获取数据失败");
                }
            }
            grid_view.refreshComplete();
            grid_view.loadMoreComplete();
            dismissProgressDialog();
        }
    };

    /**
     * isOld is stored in a field for updataView, so with overlapping requests the last call
     * decides whether results replace or append. Empty lastid and s_catalog_id are left out of the post
     * entirely.
     */
    private void sendListRequest(boolean isOld, String lastid, String s_catalog_id) {
        // isOld is read back by updataView when the reply arrives.
        this.isOld = isOld;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3_3_1/course/list_free";
        if (!"".equals(lastid)) {
            param.addPostParameter("lastid", lastid);
        }
        param.addPostParameter("f_catalog_id", f_catalog_id);   //父级id
        if (!"".equals(s_catalog_id)) {
            param.addPostParameter("s_catalog_id", s_catalog_id);   //子级id
        }
        HttpUtil.post(param, listHttpHandler);
    }

    private void updataView(PublicLessonListObject object) {
        // A replace clears both the list and the cursor before adding the new page; an append
        // keeps both.
        if (!isOld) {
            mData.clear();
            lasttid = "";
        }
        if (object.getData() != null && object.getData().size() > 0) {
            mData.addAll(object.getData());
            lasttid = object.getData().get(object.getData().size() - 1).getCourseid();
            mlevelname = object.getData().get(object.getData().size() - 1).getF_catalog_id();
            slevelname = object.getData().get(object.getData().size() - 1).getS_catalog_id();
        } else {
            // An empty page after a replace shows nothing because lasttid was just reset; after a
            // load-more it shows "没有更多".
            if (lasttid != null && !"".equals(lasttid)) {
                LToast.showToast("没有更多");
            }
        }
        mAdapter.notifyDataSetChanged();
        grid_view.refreshComplete();
        grid_view.loadMoreComplete();
    }

    /**
     * Popup row 0 means latest courses (id "0"); any other row maps to the tData entry one lower,
     * so row 2 selects tData entry 1. Every choice reloads the list from the start.
     */
    @Override
    public void onItem(AdapterView<?> parent, View view, int position, long id) {
        if (position != 0){
            s_catalog_id = tData.get(position-1).getId();
            slevelname = tData.get(position-1).getName();
            tv_video_change.setText(slevelname);
        } else {
            s_catalog_id = "0";
            slevelname = "最新课程";
            tv_video_change.setText(slevelname);
        }
        sendListRequest(false, "", s_catalog_id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_shaixuan:
                // A new popup is built on each tap from the current sub-category list; its
                // selection comes back through onItem.
                LessonPopWindow popWindow = new LessonPopWindow(getActivity(), tData);
                popWindow.showAsDropDown(btn_shaixuan);
                popWindow.setOnItemTypeListener(this);
                break;
            case R.id.iv_scroll_top:
                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                RecycleViewUtil.MoveToPosition(llm, grid_view, 0);
                iv_scroll_top.setVisibility(View.INVISIBLE);
                break;
        }
    }

    CommonProgressDialog progressDialog = null;

    /**
     * Any previous dialog is cancelled first, so at most one dialog created here is open at a
     * time.
     */
    public CommonProgressDialog showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = CommonProgressDialog.createDialog(getActivity());
        progressDialog.show();
        return progressDialog;
    }

    /**
     * The handler calls this after every reply, including refreshes that opened no dialog, so it
     * acts only while a dialog is showing.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
