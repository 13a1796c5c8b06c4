/*
 * Shows a paged, two-column staggered grid of lessons for the main type passed in as the mlevel
 * argument, with an optional sub-type filter. onCreateView shows a progress dialog and requests
 * the first page; when a main type id is present it also requests that type's sub-types into
 * tData. listHttpHandler feeds updataView, which replaces mData on a fresh load or appends to it
 * on load-more, according to isOld. Refresh, load-more and sub-type picks all go through
 * sendListRequest. Scroll direction is posted on EventBus as a Boolean.
 */
package com.app.meiyuan.ui.lesson.followdraw;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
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
import com.app.meiyuan.adapter.NewMoreDrawingAdapter;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.FollowDrawRecommendObject;
import com.app.meiyuan.bean.FollowDrawStypeObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.RecycleViewUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName: FollowDrawListFragment
 * @Description: 作画视频列表
 */
public class FollowDrawListFragment extends BaseFragment implements View.OnClickListener, FollowDrawPopWindow.OnItemTypeListener {
    private XRecyclerView grid_view;
    private NewMoreDrawingAdapter mAdapter;
    private TextView tv_video_change;
    private LinearLayout rl_video_change,ly_choose;
    private ImageView iv_arrow,iv_scroll_top;
    private String lasttid;
    /**
     * The adapter's backing list; it is cleared and refilled in place, so the adapter keeps the
     * same reference.
     */
    private ArrayList<FollowDrawRecommendObject.DataBean> mData = new ArrayList<>();
    private ArrayList<FollowDrawStypeObject.DataBean> tData = new ArrayList<>();
    private String f_catalog_id, s_catalog_id, mlevelname, slevelname;
    /**
     * True when the latest request sent was a load-more. sendListRequest sets it and updataView
     * reads it when a response arrives, so it reflects the most recent request.
     */
    private boolean isOld = false;
    /**
     * Fills tData with the main type's sub-types. A parse failure leaves value null and ends in
     * the failure toast, and an empty body does nothing. When tData stays empty, the sub-type
     * popup does not open.
     */
    private AsyncHttpResponseHandler listHttpHandler2 = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                FollowDrawStypeObject value = null;
                try {
                    value = JSONObject.parseObject(responseString, FollowDrawStypeObject.class);

                } catch (JSONException e) {
                }

                if (value != null && value.errno == 0) {
                    tData.clear();
                    tData.addAll(value.getData());
                } else {
                    LToast.showToast("获取数据失败");
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        }
    };

    /**
     * Handles every list response: a parsed body with errno 0 goes to updataView, and anything
     * else shows a toast. Both paths close the dialog and end the refresh and load-more
     * indicators, so the grid does not stay in a loading state.
     */
    private AsyncHttpResponseHandler listHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                FollowDrawRecommendObject value = null;
                try {
                    value = JSONObject.parseObject(responseString, FollowDrawRecommendObject.class);

                } catch (JSONException e) {
                }

                if (value != null && value.errno == 0) {
                    updataView(value);
                } else {
                    LToast.showToast("获取数据失败");
                }
            }
            dismissProgressDialog();
            grid_view.refreshComplete();
            grid_view.loadMoreComplete();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            dismissProgressDialog();
            grid_view.refreshComplete();
            grid_view.loadMoreComplete();
        }

    };
    CommonProgressDialog progressDialog = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_followdraw_list, null);
        initView(view);
        // Requires the arguments bundle that FollowDrawFragment sets. The first request sends no
        // last id and sub-type "0", the same sub-type the "all" choice in onItem sends.
        f_catalog_id = getArguments().getString("mlevel");
            showProgressDialog();
            sendListRequest(false, "", "0");

        if (!TextUtils.isEmpty(f_catalog_id)) {
            sendSTypeRequest(f_catalog_id);
        }
        return view;
    }

    public void initView(View view) {
        tv_video_change = (TextView) view.findViewById(R.id.tv_material_change);
        ly_choose = (LinearLayout)view.findViewById(R.id.ly_choose);
        rl_video_change = (LinearLayout) view.findViewById(R.id.rl_material_change);
        rl_video_change.setOnClickListener(this);
        iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
        iv_scroll_top = (ImageView) view.findViewById(R.id.iv_scroll_top);
        iv_scroll_top.setOnClickListener(this);
        grid_view = (XRecyclerView) view.findViewById(R.id.grid_view);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        grid_view.setLayoutManager(staggeredGridLayoutManager);
        grid_view.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        grid_view.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mAdapter = new NewMoreDrawingAdapter(getActivity(), mData);
        grid_view.setPullRefreshEnabled(true);
        grid_view.setLoadingMoreEnabled(true);
        grid_view.setAdapter(mAdapter);
        grid_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down posts false; scrolling up or a zero delta posts true. This
                // happens on every scroll callback, to any subscriber for Boolean events on the
                // default bus.
                if (dy > 0 ) {
                    //秒收起
                    Log.e("--scrollY","+++++dy===="+dy);
                    EventBus.getDefault().post(false);
                }else {
                    //秒显示
                    Log.e("--scrollY","---dy===="+dy);
                    EventBus.getDefault().post(true);
                }
            }
        });

        mAdapter.setOnItemClickListener(new NewMoreDrawingAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, FollowDrawRecommendObject.DataBean bean) {
                UMEventActionUtils.uMEventAction(getContext(), "click_follow_all_item_content");
                DrawDetailActivity.startActivity(getActivity(), bean.getLessonid());
            }
        });
        grid_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads from the first page and keeps the currently chosen sub-type.
                sendListRequest(false, "", s_catalog_id);
            }

            @Override
            public void onLoadMore() {
                // Load-more sends the last loaded item's lesson id as the paging cursor. It reads
                // mData's last element, so at least one item must be loaded.
                sendListRequest(true, mData.get(mData.size() - 1).getLessonid(), s_catalog_id);
            }
        });
        RecycleViewUtil.GotoTop(iv_scroll_top,grid_view);
    }


    /**
     * 获取子分类
     */
    private void sendSTypeRequest(String ftype) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3_0_4/lesson/get_sub_type";
        param.addPostParameter("maintypeid", ftype);
        HttpUtil.post(param, listHttpHandler2);
    }

    /**
     * 请求作画列表
     *
     * @param noNew
     * @param tid
     * @param s_id
     */
    private void sendListRequest(boolean noNew, String tid, String s_id) {
        // Stored before posting so that the shared handler knows, when the response arrives,
        // whether to append or replace.
        this.isOld = noNew;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3_2_7/lesson/list";

        // An empty tid means the first page, so lastid is omitted; an empty s_id omits subtypeid.
        // For example, a load-more with tid "120" and s_id "0" posts lastid=120, maintypeid and
        // subtypeid=0.
        if (!"".equals(tid)) {
            param.addPostParameter("lastid", tid);
        }
        param.addPostParameter("maintypeid", f_catalog_id);
        if (!"".equals(s_id)) {
            param.addPostParameter("subtypeid", s_id);
        }
        HttpUtil.post(param, listHttpHandler);
    }

    /**
     * 更新数据
     *
     * @param value
     */
    private void updataView(FollowDrawRecommendObject value) {
        // A fresh load drops the old items and the cursor; a load-more keeps them and appends the
        // new items.
        if (!isOld) {
            mData.clear();
            lasttid = "";
        }
        if (value.getData() != null && value.getData().size() > 0) {
            mData.addAll(value.getData());
            lasttid = mData.get(mData.size() - 1).getLessonid();
            mlevelname = mData.get(mData.size() - 1).getMaintype();
            slevelname = mData.get(mData.size() - 1).getSubtype();
        } else {
            // An empty page shows "no more" only when earlier items exist. After a fresh load
            // lasttid was just reset to "", so an empty first page stays silent.
            if (!(lasttid == null || "".equals(lasttid))) {
                LToast.showToast("没有更多");
            }
        }
        mAdapter.notifyDataSetChanged();
        grid_view.refreshComplete();
        grid_view.loadMoreComplete();

    }

    @Override
    public void onItem(AdapterView<?> parent, View view, int position, long id) {
        // Popup position 0 is the "all" entry, so position p maps to tData index p - 1; position
        // 2, for example, selects tData.get(1). Any pick reloads from the first page with the new
        // sub-type.
        if (position != 0) {
            s_catalog_id = tData.get(position - 1).getSubtypeid() + "";
            slevelname = tData.get(position - 1).getSubtypename();
            tv_video_change.setText(slevelname);
        } else {
            //全部
            s_catalog_id = "0";
            slevelname = "选择详细分类";
            tv_video_change.setText(slevelname);
        }
        sendListRequest(false, "", s_catalog_id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_material_change:
                // The popup opens only after sub-types have arrived. The arrow points up while the
                // popup shows and goes back down when it is dismissed.
                if (tData != null && tData.size() > 0) {
                    FollowDrawPopWindow followDrawPopWindow = new FollowDrawPopWindow(getActivity(), tData);
                    followDrawPopWindow.showAsDropDown(ly_choose);
                    followDrawPopWindow.setOnItemTypeListener(this);
                    iv_arrow.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_up_icon));
                    followDrawPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            iv_arrow.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_down_icon));
                        }
                    });
                }
                break;
            case R.id.iv_scroll_top:
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                // Moving to position 0 returns the list to the top, after which the button hides.
                RecycleViewUtil.MoveToPosition(linearLayoutManager,grid_view,0);//移动到0就是顶部
                iv_scroll_top.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Any dialog already open is cancelled before a new one is created, so only one dialog is
     * tracked at a time.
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
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
