/*
 * Shows a two-column grid of courses for one top-level category, with pull to refresh and load
 * more; the category id and its subcategories come from the fragment arguments. Every load goes
 * through sendListRequest, which posts to /v3/course/list. The shared listHttpHandler parses the
 * reply and hands it to updataView. The isOld flag set by each request decides whether updataView
 * replaces mData or appends to it, and paging sends the course id of the last loaded item. Picking
 * a subcategory in the popup sets s_catalog_id and reloads from the first page.
 */
package com.app.meiyuan.mvp.framework.ui.lesson;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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

public class ExamLessonListFragment extends BaseFragment implements View.OnClickListener, LessonPopWindow.OnItemTypeListener {

    private TextView tv_video_change;
    private LinearLayout ly_choose;
    private LinearLayout rl_video_change;
    private ImageView iv_arrow;
    private ImageView btn_shaixuan;
    private XRecyclerView grid_view;
    private ArrayList<PublicLessonListObject.DataBean> mData = new ArrayList<>();
    private ArrayList<LessonTypeObject.DataBean.SCatalogBean> tData = new ArrayList<>();
    private NewLessonListAdapter mAdapter;
    /**
     * Course id of the last item after the latest load; reset to "" on a fresh load and used to
     * decide whether an empty page means there is nothing more.
     */
    private String lasttid;//上一页缓存的id
    /**
     * True while the pending request is a load-more; the handler carries no per-request data, so
     * this reflects the most recent call.
     */
    private boolean isOld = false;
    private String mlevelname, slevelname;
    private String f_catalog_id;
    /**
     * Null until a subcategory is picked in onItem; refresh and load-more pass it unchanged, while
     * the first load passes "0".
     */
    private String s_catalog_id;
    private ImageView iv_scroll_top;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_video_list2, null);
        initView(view);
        f_catalog_id = getArguments().getString("mlevel");
        // Subcategories for the popup; popup row i maps to tData index i-1 because row 0 is the
        // fixed latest-courses entry.
        tData = (ArrayList<LessonTypeObject.DataBean.SCatalogBean>) getArguments().getSerializable("s_catalog");
        showProgressDialog();
        // First load: no append, no paging id, and subcategory "0", the same value onItem sends
        // for row 0.
        sendListRequest(false, "", "0");
        return view;
    }

    public void initView(View view) {
        tv_video_change = (TextView) view.findViewById(R.id.tv_video_change);
        ly_choose = (LinearLayout) view.findViewById(R.id.ly_choose);
        rl_video_change = (LinearLayout) view.findViewById(R.id.rl_video_change);
        rl_video_change.setOnClickListener(this);
        iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
        btn_shaixuan = (ImageView) view.findViewById(R.id.btn_shaixuan);
        btn_shaixuan.setOnClickListener(this);

        iv_scroll_top = (ImageView) view.findViewById(R.id.iv_scroll_top);
        iv_scroll_top.setOnClickListener(this);

        grid_view = (XRecyclerView) view.findViewById(R.id.grid_view);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        grid_view.setLayoutManager(layoutManager);
        grid_view.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        grid_view.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mAdapter = new NewLessonListAdapter(getActivity(), mData);
        grid_view.setPullRefreshEnabled(true);
        grid_view.setLoadingMoreEnabled(true);
        grid_view.setAdapter(mAdapter);
        //监听视频点击事件
        mAdapter.setOnItemClickListener(new NewLessonListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, PublicLessonListObject.DataBean dataBean) {
                Intent intent = new Intent(getActivity(), LessonDetailsActivity.class);
                intent.putExtra("LESSON_ID", dataBean.getCourseid());
                getActivity().startActivity(intent);
            }
        });

        grid_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from the first page and keeps the current subcategory.
                sendListRequest(false, "", s_catalog_id);

            }

            @Override
            public void onLoadMore() {
                if (mData != null && mData.size() > 0) {
                    // Example: with 20 items loaded, the 20th item's course id is sent as lastid
                    // and the reply is appended.
                    sendListRequest(true, mData.get(mData.size() - 1).getCourseid(), s_catalog_id);
                } else {
                    // With nothing loaded there is no id to page from, so the footer is closed and
                    // no request is made.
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
            dismissProgressDialog();
            grid_view.refreshComplete();
            grid_view.loadMoreComplete();
        }

        @Override
        public void onSuccess(int statusCode, Header[] header, String responseString) {
            // An empty body skips parsing, but the indicators below are still stopped.
            if (!TextUtils.isEmpty(responseString)) {
                PublicLessonListObject publicLessonListObject = null;
                try {
                    // A parse failure leaves the object null and ends in the same toast as a
                    // nonzero errno.
                    publicLessonListObject = JSONObject.parseObject(responseString, PublicLessonListObject.class);
                } catch (JSONException e) {
                }
                if (publicLessonListObject != null && publicLessonListObject.getErrno() == 0) {
                    updataView(publicLessonListObject);
                } else {
                    LToast.showToast("获取数据失败");
                }
            }
            grid_view.refreshComplete();
            grid_view.loadMoreComplete();
            dismissProgressDialog();
        }
    };

    private void sendListRequest(boolean isOld, String lastid, String s_catalog_id) {
        // Stored before posting so updataView, running from the shared handler, knows whether to
        // append.
        this.isOld = isOld;
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/v3/course/list";
        // An empty string means there is no paging anchor, so lastid is left out for fresh loads.
        if (!"".equals(lastid)) {
            httpRequestParam.addPostParameter("lastid", lastid);
        }
        httpRequestParam.addPostParameter("f_catalog_id", f_catalog_id);
        // An empty subcategory is left out of the request, but "0" is sent.
        if (!"".equals(s_catalog_id)) {
            httpRequestParam.addPostParameter("s_catalog_id", s_catalog_id);
        }
        HttpUtil.post(httpRequestParam, listHttpHandler);
    }

    private void updataView(PublicLessonListObject publicLessonListObject) {
        // A fresh load clears the list and lasttid before adding the new items.
        if (!isOld) {
            mData.clear();
            lasttid = "";
        }
        if (publicLessonListObject.getData() != null && publicLessonListObject.getData().size() > 0) {
            mData.addAll(publicLessonListObject.getData());
            // lasttid, mlevelname and slevelname are all taken from the last item of this page.
            lasttid = publicLessonListObject.getData().get(publicLessonListObject.getData().size() - 1).getCourseid();
            mlevelname = publicLessonListObject.getData().get(publicLessonListObject.getData().size() - 1).getF_catalog_id();
            slevelname = publicLessonListObject.getData().get(publicLessonListObject.getData().size() - 1).getS_catalog_id();
        } else {
            // An empty load-more keeps the earlier lasttid and shows the toast; an empty fresh
            // load stays silent because lasttid was just reset.
            if (lasttid != null && !"".equals(lasttid)) {
                LToast.showToast("没有更多");
            }
        }

        mAdapter.notifyDataSetChanged();

        grid_view.refreshComplete();
        grid_view.loadMoreComplete();
    }

    @Override
    public void onItem(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the fixed "最新课程" entry, so real rows are shifted by one: position 3 reads
        // tData.get(2), and position 0 sends "0".
        if (position != 0) {
            s_catalog_id = tData.get(position - 1).getId();
            slevelname = tData.get(position - 1).getName();
            tv_video_change.setText(slevelname);
        } else {
            s_catalog_id = "0";
            slevelname = "最新课程";
            tv_video_change.setText(slevelname);
        }
        // Any choice restarts from the first page.
        sendListRequest(false, "", s_catalog_id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_video_change:
                //选择小类
                LessonPopWindow typePopWindow = new LessonPopWindow(getActivity(), tData);
                // Before N the popup drops down from ly_choose. From N on it is placed by hand
                // just below it: a top at y=300 and a height of 120 put it at y=420.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    typePopWindow.showAsDropDown(ly_choose);
                } else {
                    int[] location = new int[2];
                    ly_choose.getLocationOnScreen(location);
                    typePopWindow.showAtLocation(ly_choose, Gravity.NO_GRAVITY, 0, location[1] + ly_choose.getHeight());
                }
                typePopWindow.setOnItemTypeListener(this);
                // The arrow points up while the popup is open, and the dismiss listener turns it
                // back down.
                iv_arrow.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_up_icon));
                typePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        iv_arrow.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_down_icon));
                    }
                });
                break;
            case R.id.iv_scroll_top:
                RecycleViewUtil.MoveToPosition(new LinearLayoutManager(getActivity()), grid_view, 0);
                // The scroll-to-top button is hidden after the jump to position 0.
                iv_scroll_top.setVisibility(View.INVISIBLE);
                break;

        }
    }

    CommonProgressDialog progressDialog = null;

    /**
     * Any earlier dialog is cancelled before a new one is created, so only one is referenced at a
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

    public void dismissProgressDialog() {
        // Dismisses only a showing dialog, so every handler path can call this even after the
        // dialog has closed.
        if ((progressDialog != null) && (progressDialog.isShowing()))
            progressDialog.dismiss();
    }
}
