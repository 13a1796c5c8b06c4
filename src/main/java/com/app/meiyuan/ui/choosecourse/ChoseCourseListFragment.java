/*
 * A fragment that lists recommended courses in a two-column paged grid, filtered by a first-level
 * and second-level catalog pair and a pay type taken from its arguments. Requests go through
 * sendListRequest. The isOld flag it stores tells updataView whether to replace the loaded rows or
 * append to them, and the last loaded course id serves as the paging cursor. Tapping the filter
 * bar opens ChooseCoursePopWindow, and its onItem callback resets the filter and reloads from the
 * first page. Course selection is capped by should_choose_num against the host activity's sample
 * list. Each selection toggle is posted as a sticky ChooseCourseEvent, and an incoming
 * ChooseCourseEvent2 clears a course's selected flag here.
 */
package com.app.meiyuan.ui.choosecourse;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.ChooseCourseEvent;
import com.app.meiyuan.account.ChooseCourseEvent2;
import com.app.meiyuan.adapter.ChooseCourseListAdapter;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.LessonTypeObject;
import com.app.meiyuan.bean.PublicLessonListObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.RecycleViewUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择观看  -->选择推荐课程
 */
public class ChoseCourseListFragment extends BaseFragment implements View.OnClickListener, ChooseCoursePopWindow.OnItemTypeListener {
    private TextView tv_video_change;
    private LinearLayout rl_video_change;
    private ImageView iv_arrow;
    private XRecyclerView grid_view;
    private RelativeLayout empty;
    private ImageView iv_scroll_top;
    private String lasttid;
    private ArrayList<LessonTypeObject.DataBean> tData = new ArrayList<>();
    private ArrayList<PublicLessonListObject.DataBean> mData = new ArrayList<>();
    private ChooseCourseListAdapter mAdapter;
    private boolean isOld = false;
    private ChooseCourseActivity chooseCourseActivity;
    private int should_choose_num;
    private String f_catalog_id, s_catalog_id, mlevelname, slevelname;
    private int type;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ChooseCourseActivity, or this cast throws ClassCastException. The
        // adapter and the selection limit both read its sample list.
        chooseCourseActivity = (ChooseCourseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_choose_course, null);
        // The registration check stops a second view creation from registering the same subscriber
        // twice. onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        type = getArguments().getInt("type");
        should_choose_num = getArguments().getInt("should_choose_num");
        f_catalog_id = getArguments().getString("f_catalog_id");
        mlevelname = getArguments().getString("mlevelname");
        s_catalog_id = getArguments().getString("s_catalog_id");
        slevelname = getArguments().getString("slevelname");
        initView(view);
        // The filter label is set only when both level names arrived in the arguments; otherwise
        // the layout's own text stays.
        if (!TextUtils.isEmpty(mlevelname) && !TextUtils.isEmpty(slevelname)) {
            tv_video_change.setText(mlevelname + " " + slevelname);
        }
        tData = (ArrayList) getArguments().getSerializable("typelist");
        showProgressDialog();
        // The first request sends no cursor, so updataView replaces the list.
        sendListRequest(false, "", f_catalog_id, s_catalog_id);
        return view;
    }

    @Subscribe
    public void onEvent(ChooseCourseEvent2 event) {
        // Only the first course with a matching course id is unselected; the loop stops there.
        for (PublicLessonListObject.DataBean dataBean : mData) {
            if (event.getSampleCourse().getCourseid().equals(dataBean.getCourseid())) {
                dataBean.is_select = false;
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public void initView(final View view) {
        tv_video_change = (TextView) view.findViewById(R.id.tv_video_change);
        rl_video_change = (LinearLayout) view.findViewById(R.id.rl_video_change);
        rl_video_change.setOnClickListener(this);
        iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
        iv_scroll_top = (ImageView) view.findViewById(R.id.iv_scroll_top);
        iv_scroll_top.setOnClickListener(this);
        empty = (RelativeLayout) view.findViewById(R.id.empty);
        grid_view = (XRecyclerView) view.findViewById(R.id.grid_view);
        GridLayoutManager mgr = new GridLayoutManager(getActivity(), 2);
        grid_view.setLayoutManager(mgr);
        grid_view.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        // The adapter shares mData with this fragment, so appending to or clearing mData changes
        // what it shows once notified.
        mAdapter = new ChooseCourseListAdapter(getActivity(), mData, chooseCourseActivity.getSampleList());
        grid_view.setPullRefreshEnabled(false);
        grid_view.setLoadingMoreEnabled(true);
        grid_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ChooseCourseListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, PublicLessonListObject.DataBean item, int position) {
                Intent intent = new Intent(getActivity(), LessonDetailsActivity.class);
                intent.putExtra("LESSON_ID", item.getCourseid());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemClickListener2(new ChooseCourseListAdapter.OnRecyclerViewItemClickListener2() {
            @Override
            public void onItemClick2(View v, PublicLessonListObject.DataBean item, int position) {

                // Unselecting is always allowed. Selecting succeeds only while the activity's
                // sample list holds fewer than should_choose_num entries. For example, with a
                // limit of 3 and 3 samples, the item stays unselected and a toast is shown.
                if (item.is_select) {
                    item.is_select = false;
                } else {
                    if (chooseCourseActivity.getSampleList().size() < should_choose_num) {
                        item.is_select = true;
                    } else {
                        LToast.showToast("最多选择" + should_choose_num + "个推荐课程");
                    }
                }
                // The changed row is one past the item index, matching XRecyclerView's leading
                // header row.
                mAdapter.notifyItemChanged(position + 1);
                new PublicLessonListObject.DataBean();
                // The sticky event is posted on every tap, including when the limit blocked the
                // selection and the item is unchanged.
                EventBus.getDefault().postSticky(new ChooseCourseEvent(item));
            }
        });
        grid_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Paging uses the course id of the last loaded row as the cursor, together with
                // the current catalog filter.
                sendListRequest(true, mData.get(mData.size() - 1).getCourseid(), f_catalog_id, s_catalog_id);
            }
        });
        RecycleViewUtil.GotoTop(iv_scroll_top, grid_view);
    }

    /**
     * 获取推荐课程列表
     *
     * @param isOld
     * @param lastid
     */
    private void sendListRequest(boolean isOld, String lastid, String f_catalog_id, String s_catalog_id) {
        // isOld is kept in a field because the response handler reads it later, in updataView, to
        // choose between replacing and appending.
        this.isOld = isOld;
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v3_1_1/course/recommend_course";
        // An empty lastid means first page, so the parameter is left out.
        if (!"".equals(lastid)) {
            params.addPostParameter("lastid", lastid);
        }
        // The pay type is sent as its decimal string; for example, type 1 becomes "1".
        params.addPostParameter("is_pay", type + "");
        params.addPostParameter("f_catalog_id", f_catalog_id);
        params.addPostParameter("s_catalog_id", s_catalog_id);
        HttpUtil.post(params, listHttpHandler);
    }

    private AsyncHttpResponseHandler listHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            dismissProgressDialog();
            grid_view.refreshComplete();
            grid_view.loadMoreComplete();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                PublicLessonListObject l = null;
                try {
                    // A parse error leaves l null and falls through to the failure toast below.
                    l = JSONObject.parseObject(responseString, PublicLessonListObject.class);
                } catch (JSONException e) {
                }
                if (null != l && l.getErrno() == 0) {
                    updataView(l);
                } else {
                    LToast.showToast("获取数据失败");
                    grid_view.loadMoreComplete();
                }
            }
            // The progress dialog is dismissed whatever the response, even an empty string.
            dismissProgressDialog();
        }
    };

    /**
     * 刷新数据列表
     *
     * @param v
     */
    private void updataView(PublicLessonListObject v) {
        // 刷新，将数据全部清空
        if (!isOld) {
            // A first-page response clears the list and the cursor, so an empty result below
            // counts as "no data", not "no more".
            mData.clear();
            lasttid = "";
        }

        // 如果是不是刷新并且加载数据返回需要判断是都是最后下标的数据，如果是则提示客户没有更多
        if (v.getData() != null && v.getData().size() > 0) {

            // Example: a first page of 10 courses sets lasttid to the tenth course id. If the next
            // page comes back empty, lasttid is not empty, so only the "没有更多" toast is shown.
            mData.addAll(v.getData());
            lasttid = v.getData().get(v.getData().size() - 1).getCourseid();
            mlevelname = v.getData().get(v.getData().size() - 1).getF_catalog_id();
            slevelname = v.getData().get(v.getData().size() - 1).getS_catalog_id();
            mAdapter.notifyDataSetChanged();
        } else {
            // 刷新
            if ((null == lasttid) || ("".equals(lasttid))) {
                mAdapter.notifyDataSetChanged();
                // An empty first page shows the empty view in place of the grid.
                grid_view.setEmptyView(empty);
            } else {
                LToast.showToast("没有更多");
            }
        }
        grid_view.refreshComplete();
        grid_view.loadMoreComplete();
    }

    @Override
    public void onItem(String f_catalog_id, String f_catalog_name, String s_catalog_id, String s_catalog_name) {
        // A new catalog choice replaces the stored filter and names, relabels the bar and reloads
        // from the first page with no cursor.
        this.f_catalog_id = f_catalog_id;
        this.s_catalog_id = s_catalog_id;
        mlevelname = f_catalog_name;
        slevelname = s_catalog_name;
        tv_video_change.setText(f_catalog_name + " " + slevelname);
        sendListRequest(false, "", this.f_catalog_id, this.s_catalog_id);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rl_video_change:
                // The popup opens only when a catalog list arrived in the arguments and is
                // non-empty.
                if (tData != null && tData.size() > 0) {
                    ChooseCoursePopWindow classifyPopWindow = new ChooseCoursePopWindow(getActivity(), tData, f_catalog_id, s_catalog_id);
                    // Below API 24 the popup drops down from the bar. From API 24 up it is placed
                    // with showAtLocation at the screen y of the bar's bottom edge, which is its
                    // top on screen plus its height.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        classifyPopWindow.showAsDropDown(rl_video_change);
                    } else {
                        //获取需要在其之上展示的view的 左上角 的坐标
                        int[] location = new int[2];
                        rl_video_change.getLocationOnScreen(location);
                        classifyPopWindow.showAtLocation(rl_video_change, Gravity.NO_GRAVITY, 0, location[1] + rl_video_change.getHeight());
                    }
                    classifyPopWindow.setOnItemTypeListener(this);
                    // The arrow points up while the popup is open; the dismiss listener turns it
                    // back down.
                    iv_arrow.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_up_icon));
                    classifyPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            iv_arrow.setImageDrawable(getResources().getDrawable(R.drawable.tab_menu_down_icon));
                        }
                    });
                }
                break;
            case R.id.iv_scroll_top:
                // Scrolls the grid back to position 0 and hides the scroll-to-top button.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                RecycleViewUtil.MoveToPosition(layoutManager, grid_view, 0);
                iv_scroll_top.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    CommonProgressDialog progressDialog = null;

    public CommonProgressDialog showProgressDialog() {
        // Any earlier dialog is cancelled before a new one is created, so the field refers to only
        // one dialog.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = CommonProgressDialog.createDialog(getActivity());
        progressDialog.show();

        return progressDialog;
    }

    // 取消dialog
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the subscriber registered in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
