/*
 * Shows a two-column, pull-to-refresh grid of courses for one top-level catalog, and lets the user
 * narrow it to a sub-catalog picked from a dropdown. Every fetch goes through sendListRequest,
 * which records in isOld whether the result should be appended. The shared listHttpHandler parses
 * the reply and hands it to updataView, which rebuilds or extends mData. Paging is keyed by the
 * course id of the last row shown, while refresh and category changes start over with no id. The
 * top-level catalog id and the sub-catalog list come from the fragment arguments, which are read
 * unconditionally in onCreateView.
 */
package com.app.meiyuan.ui.lesson.video;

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
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.RecycleViewUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

public class LessonListFragment extends BaseFragment implements View.OnClickListener, LessonPopWindow.OnItemTypeListener {

    private LinearLayout rl_video_change;
    private TextView tv_video_change;
    private ImageView iv_arrow;
    private LinearLayout ly_choose;
    private XRecyclerView grid_view;
    private NewLessonListAdapter mAdapter;
    /**
     * Course id of the last row loaded. A fresh load resets it to empty, which lets updataView
     * tell an empty first page (no toast) from exhausted paging (a no-more toast).
     */
    private String lasttid;
    /**
     * List handed to the adapter; it is only changed in place, and each change is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<PublicLessonListObject.DataBean> mData = new ArrayList<PublicLessonListObject.DataBean>();
    private String mlevelname;
    private String f_catalog_id;
    /**
     * Sub-catalog id last chosen in the popup. "0" selects the latest-courses entry and is also
     * what the first load sends. Refresh and load-more reuse this id so paging stays within the
     * chosen category.
     */
    private String s_catalog_id;
    private String slevelname;
    /**
     * Sub-catalogs from the arguments. The popup shows them after a synthetic first entry, so
     * popup position p maps to index p - 1 here.
     */
    private ArrayList<LessonTypeObject.DataBean.SCatalogBean> tData = new ArrayList<LessonTypeObject.DataBean.SCatalogBean>();
    private ImageView btn_shaixuan;
    private ImageView iv_scroll_top;

    /**
     * Mode of the most recent sendListRequest call: true appends the response and false replaces
     * the list. Only one flag exists, so whichever request was sent last decides how an arriving
     * response is applied.
     */
    private boolean isOld = false;

    /**
     * Every path ends the progress dialog and the refresh and load-more spinners.
     */
    private AsyncHttpResponseHandler listHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            dismissProgressDialog();
            grid_view.refreshComplete();
            grid_view.loadMoreComplete();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String result) {
            if (!TextUtils.isEmpty(result)) {
                PublicLessonListObject object = null;
                // A JSONException is swallowed and leaves object null, so malformed text gets the
                // same toast as a non-zero errno. An empty body skips parsing and shows nothing,
                // but the spinners are still stopped below.
                try {
                    object = JSONObject.parseObject(result, PublicLessonListObject.class);
                } catch (JSONException e) {
                }
                if (object != null && object.getErrno() == 0) { // 请求成功
                    updataView(object);
                } else {
                    LToast.showToast("获取数据失败");
                }
            }
            dismissProgressDialog();
            grid_view.refreshComplete();
            grid_view.loadMoreComplete();
        }
    };

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_video_list2, null);
        initView(view);
        // The argument key "mlevel" carries the top-level catalog id that every request sends.
        f_catalog_id = getArguments().getString("mlevel");
        tData = (ArrayList<LessonTypeObject.DataBean.SCatalogBean>) getArguments().getSerializable("s_catalog");
        showProgressDialog();
        // First page: no append, no last id and sub-catalog "0", which matches the latest-courses
        // entry at popup position 0.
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
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        grid_view.setLayoutManager(manager);
        grid_view.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        grid_view.setRefreshProgressStyle(ProgressStyle.BallBeat);
        
        mAdapter = new NewLessonListAdapter(getActivity(), mData);
        grid_view.setPullRefreshEnabled(true);
        grid_view.setLoadingMoreEnabled(true);
        grid_view.setAdapter(mAdapter);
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
                // Refresh restarts from the first page of the current sub-catalog; the empty last
                // id keeps lastid out of the request.
                sendListRequest(false, "", s_catalog_id);
            }

            @Override
            public void onLoadMore() {
                // Load-more pages from the course id of the last row shown. With nothing loaded
                // there is no id to page from, so the spinner is stopped and the no-more toast is
                // shown without sending a request.
                if (mData != null && mData.size() > 0) {
                    sendListRequest(true, mData.get(mData.size() - 1).getCourseid(), s_catalog_id);
                } else {
                    grid_view.loadMoreComplete();
                    LToast.showToast("没有更多");
                }
            }
        });


        RecycleViewUtil.GotoTop(iv_scroll_top,grid_view);
    }


    /**
     * Builds a POST to /v3/course/list. lastid is sent only when paging, and s_catalog_id only
     * when it is non-empty, so "0" is still sent. The mode is stored on the field before posting
     * because listHttpHandler handles the reply later and has no other way to know which mode it
     * belongs to.
     */
    private void sendListRequest(boolean isOld, String lasttid, String type_id) {
        this.isOld = isOld;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3/course/list";

        if (!"".equals(lasttid)) {
            param.addPostParameter("lastid", lasttid);
        }

        param.addPostParameter("f_catalog_id", f_catalog_id);
        if (!"".equals(type_id)) {
            param.addPostParameter("s_catalog_id", type_id);
        }

        HttpUtil.post(param, listHttpHandler);
    }


    private void updataView(PublicLessonListObject obj) {
        // A fresh load replaces the list and clears lasttid, so an empty first page stays silent.
        // Example: page one ends with course id "c10", so lasttid becomes "c10"; a later load-more
        // that returns no rows finds lasttid non-empty and shows the no-more toast.
        if (!isOld) {
            mData.clear();
            lasttid = "";
        }
        if (obj.getData() != null && obj.getData().size() > 0) {
            mData.addAll(obj.getData());
            lasttid = obj.getData().get(obj.getData().size() - 1).getCourseid();
            // The last row's catalog ids are also kept in mlevelname and slevelname. onItem
            // overwrites slevelname again when the user picks from the popup.
            mlevelname = obj.getData().get(obj.getData().size() - 1).getF_catalog_id();
            slevelname = obj.getData().get(obj.getData().size() - 1).getS_catalog_id();
        } else {
            if (lasttid != null && !"".equals(lasttid)) {
                LToast.showToast("没有更多");
            }
        }

        mAdapter.notifyDataSetChanged();
        grid_view.refreshComplete();
        grid_view.loadMoreComplete();
    }


    @Override
    public void onItem(AdapterView<?> adapterView, View view, int position, long l) {
        // Position 0 is the latest-courses entry that LessonPopWindow inserts ahead of tData, and
        // it maps to id "0". Any other position p reads tData at p - 1, so position 3 selects
        // tData.get(2).
        if (position != 0) {
            s_catalog_id = tData.get(position - 1).getId();
            slevelname = tData.get(position - 1).getName();
            tv_video_change.setText(slevelname);
        } else {
            s_catalog_id = "0";
            slevelname = "最新课程";
            tv_video_change.setText(slevelname);
        }
        // A new category always reloads from the first page, and the list is replaced when the
        // response arrives.
        sendListRequest(false, "", s_catalog_id);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scroll_top:
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                RecycleViewUtil.MoveToPosition(linearLayoutManager,grid_view, 0);
                iv_scroll_top.setVisibility(View.INVISIBLE);
                break;

            case R.id.rl_video_change:

                LessonPopWindow popWindow = new LessonPopWindow(getActivity(), tData);
                // Below API 24 the window is anchored with showAsDropDown. From API 24 on it is
                // placed by screen coordinates: x is 0 and y is the top of ly_choose plus its
                // height, so a top of 300 px and a height of 48 px put it at y 348.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    popWindow.showAsDropDown(ly_choose);
                } else {
                    //获取控件的位置信息
                    int[] location = new int[2];
                    ly_choose.getLocationOnScreen(location);
                    //在控件下方显示
                    popWindow.showAtLocation(ly_choose, Gravity.NO_GRAVITY, 0, location[1] + ly_choose.getHeight());
                }
                popWindow.setOnItemTypeListener(this);
                // The arrow points up while the popup is open; the dismiss listener below flips it
                // back down however the window closes.
                iv_arrow.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_up_icon));
                
                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        iv_arrow.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_down_icon));
                    }
                });
                break;
        }
    }

    CommonProgressDialog progressDialog = null;

    /**
     * 显示进度对话框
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
     * 隐藏进度对话框
     */
    public void dismissProgressDialog() {
        // Does nothing when no dialog exists or it is already closed. The handler relies on this
        // because it dismisses after every response, including refresh and load-more responses
        // that never showed a dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


}
