/*
 * Shows a two-column, pull-to-refresh list of live lessons for one top-level catalog taken from
 * the fragment arguments, paging by the liveid of the last loaded item. sendListRequest builds a
 * GET for /v4/live/list and forwards the reply to the shared listHttpHandler. That handler parses
 * the body and passes a good result to updataView, where the isOld flag decides whether the page
 * replaces mData or is appended to it. Picking a sub-catalog in LessonPopWindow calls back into
 * onItem, which stores s_catalog_id and reloads from the first page. The progress dialog shown on
 * creation is dismissed by the handler on both the failure and the success path.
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
import com.app.meiyuan.adapter.BigClassAdapter;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.LessonTypeObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.framework.bean.BigClassBean;
import com.app.meiyuan.ui.lesson.video.LessonPopWindow;
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.RecycleViewUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

public class BigClassListFragment extends BaseFragment implements View.OnClickListener, LessonPopWindow.OnItemTypeListener {
    private ImageView iv_scroll_top,iv_arrow,btn_shaixuan;
    private TextView  tv_video_change;
    private LinearLayout ly_choose, rl_video_change;
    private XRecyclerView grid_view;
    private BigClassAdapter mAdapter;
    /**
     * Backing list of the adapter: the same instance is passed to BigClassAdapter, so it must be
     * cleared and filled in place and then notified, never reassigned.
     */
    private ArrayList<BigClassBean.DataBean> mData = new ArrayList<>();
    /**
     * Sub-catalogs from the arguments; the popup puts a "latest" entry at position 0, so entry i
     * of this list sits at popup position i + 1.
     */
    private ArrayList<LessonTypeObject.DataBean.SCatalogBean> tData = new ArrayList<>();

    /**
     * lasttid is cleared on every fresh load and set to the last liveid of each non-empty page, so
     * it is non-empty only once at least one page has arrived since the last reset.
     */
    private String lasttid, f_catalog_id, s_catalog_id, slevelname, mlevelname;

    // 上拉加载更多的执行标识，如果是true表示按参数执行分页，如果为false表示刷新
    private boolean isOld = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 初始化fragment

        view = inflater.inflate(R.layout.fragment_big_class_list, null);
        initView(view);
        // Expects arguments holding "mlevel" and a serialized "s_catalog" list; f_catalog_id is
        // sent with every request from here on.
        f_catalog_id = getArguments().getString("mlevel");
        tData = (ArrayList<LessonTypeObject.DataBean.SCatalogBean>) getArguments().getSerializable("s_catalog");

        showProgressDialog();
        // First load: no lastid and sub-catalog "0", the same value onItem sends for its "latest"
        // entry.
        sendListRequest(false, "", "0");  //获取所有的视频课程列表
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
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        grid_view.setLayoutManager(gridLayoutManager);
        grid_view.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        grid_view.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mAdapter = new BigClassAdapter(getActivity(), mData, R.layout.item_big_class);
        grid_view.setPullRefreshEnabled(true);
        grid_view.setLoadingMoreEnabled(true);
        grid_view.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View itemView, int position) {
                Intent intent = new Intent(getContext(), BigClassDetailActivity.class);
                // The adapter position indexes mData directly, since the adapter renders that very
                // list.
                intent.putExtra("liveId",mData.get(position).liveid);
                intent.putExtra("teacherUid",mData.get(position).teacheruid);
                startActivity(intent);
            }
        });

        // 下拉刷新和上拉加载更多的执行方法
        grid_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps the currently chosen sub-catalog but drops lastid, so the server
                // returns the first page again.
                sendListRequest(false, "", s_catalog_id);
            }

            @Override
            public void onLoadMore() {
                // Paging key is the liveid of the last item shown, e.g. if the last card has
                // liveid 37 the request carries lastid=37; with nothing loaded there is nothing to
                // page from, so the spinner is stopped and a toast shown.
                if (mData != null && mData.size() > 0) {
                    sendListRequest(true, mData.get(mData.size() - 1).liveid, s_catalog_id);
                } else {
                    grid_view.loadMoreComplete();
                    LToast.showToast("没有更多");
                }
            }
        });

        RecycleViewUtil.GotoTop(iv_scroll_top, grid_view);
    }

    /**
     * Empty strings mean "leave the parameter out": sendListRequest(false, "", "0") sends only
     * f_catalog_id and s_catalog_id=0, while sendListRequest(true, "37", "5") also adds lastid=37.
     */
    private void sendListRequest(boolean isOld, String lastid, String s_catalog_id) {
        // The flag lives on the field because the shared handler reads it when the response
        // arrives. Each request restores its own value just before its response is handled.
        this.isOld = isOld;
        // Captured copy so the callback can put back the flag of this particular request, even if
        // another request has changed the field in the meantime.
        final boolean requestIsOld = isOld;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v4/live/list";


        if (!"".equals(lastid)) {
            param.addGetParameter("lastid", lastid);
        }

        param.addGetParameter("f_catalog_id", f_catalog_id);

        if (!"".equals(s_catalog_id)) {
            param.addGetParameter("s_catalog_id", s_catalog_id);
        }
        // The per-request wrapper only restores isOld on success; parsing, view updates and dialog
        // handling all stay in listHttpHandler.
        HttpUtil.get(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                ((BaseTextHttpResponseHandler) listHttpHandler).onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String responseString) {
                BigClassListFragment.this.isOld = requestIsOld;
                ((BaseTextHttpResponseHandler) listHttpHandler).onSuccess(statusCode, headers, responseString);
            }
        });
    }

    /**
     * Failure path shows no message; it only closes the dialog and stops both the refresh and the
     * load-more spinners so the list can be pulled again.
     */
    private AsyncHttpResponseHandler listHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              String responseString, Throwable throwable) {
            dismissProgressDialog();
            grid_view.refreshComplete();
            grid_view.loadMoreComplete();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              String responseString) {
            // An empty body skips parsing and the spinners, but the dialog is still dismissed
            // below.
            if (!TextUtils.isEmpty(responseString)) {
                BigClassBean bigObject = null;
                // A parse error is swallowed and leaves bigObject null, which then falls into the
                // "获取数据失败" branch.
                try {
                    bigObject = JSONObject.parseObject(responseString,
                            BigClassBean.class);
                } catch (JSONException e) {
                }
                if (bigObject != null && bigObject.getErrno() == 0) {
                    updataView(bigObject);
                } else {
                    LToast.showToast("获取数据失败");
                    grid_view.refreshComplete();
                    grid_view.loadMoreComplete();
                }
            }
            dismissProgressDialog();
        }
    };

    /**
     * Merges one page into mData according to isOld, records the last item's ids and finishes both
     * spinners on every call.
     */
    private void updataView(BigClassBean object) {

        // Fresh load (refresh, first load or sub-catalog change) empties the list so the page
        // replaces old results instead of appending to them.
        if (!isOld) {
            mData.clear();
            lasttid = "";
        }
        if (object.data != null && object.data.size() > 0) {

            mData.addAll(object.data);  //copy list

            // Remembers the last item of this page; mlevelname and slevelname are overwritten here
            // with that item's catalog ids.
            lasttid = object.data.get(object.data.size() - 1).liveid;
            mlevelname = object.data.get(object.data.size() - 1).f_catalog_id;
            slevelname = object.data.get(object.data.size() - 1).s_catalog_id;
        } else {
            // An empty page shows "没有更多" only when an earlier page had items; on a fresh load
            // lasttid was just cleared, so an empty result stays silent.
            if (lasttid != null && !"".equals(lasttid)) {
                LToast.showToast("没有更多");
            }
        }
        mAdapter.notifyDataSetChanged();
        grid_view.refreshComplete();
        grid_view.loadMoreComplete();
    }

    /**
     * Maps the popup position to a sub-catalog: position 0 gives "0" and the title "最新课程",
     * position 3 gives tData.get(2) with its id and name.
     */
    @Override
    public void onItem(AdapterView<?> parent, View view, int position, long id) {

        if (position != 0) {
            s_catalog_id = tData.get(position-1).getId();
            slevelname = tData.get(position - 1).getName();
            tv_video_change.setText(slevelname);
        }else {
            s_catalog_id = "0";
            slevelname = "最新课程";
            tv_video_change.setText(slevelname);
        }
        // Reloads from the first page for the new sub-catalog; unlike the first load, no progress
        // dialog is shown, only the list spinners.
        sendListRequest(false, "", s_catalog_id);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_video_change:

                LessonPopWindow popWindow = new LessonPopWindow(getActivity(), tData);
                // Below API 24 the popup is anchored with showAsDropDown; from API 24 on it is
                // placed at an absolute y just under ly_choose, e.g. top at 200 px with height 48
                // px gives y = 248.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    popWindow.showAsDropDown(ly_choose);
                } else {
                    //获取控件的位置信息
                    int[] location = new int[2];
                    ly_choose.getLocationOnScreen(location);
                    //在控件下方显示
                    popWindow.showAtLocation(ly_choose, Gravity.NO_GRAVITY, 0, location[1] + ly_choose.getHeight());

                }
                // The listener is set after showing, so only selections made after this line reach
                // onItem.
                popWindow.setOnItemTypeListener(this);
                // Arrow points up while the popup is open and is switched back to down by the
                // dismiss listener.
                iv_arrow.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_up_icon));
                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        iv_arrow.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_down_icon));
                    }
                });
                break;
            case R.id.iv_scroll_top:
                // A fresh layout manager is handed to RecycleViewUtil together with the list; the
                // button is hidden after scrolling to position 0.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                RecycleViewUtil.MoveToPosition(layoutManager, grid_view, 0);
                iv_scroll_top.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * Holds the dialog currently shown, so dismissProgressDialog can close it from the response
     * handler.
     */
    CommonProgressDialog progressDialog = null;

    public CommonProgressDialog showProgressDialog() {
        // Cancels any earlier dialog before creating a new one, so only one is ever referenced and
        // none is left open without a reference.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = CommonProgressDialog.createDialog(getActivity());
        progressDialog.show();
        return progressDialog;
    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog exists or it is already closed, so repeated calls from
        // several response paths are harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
