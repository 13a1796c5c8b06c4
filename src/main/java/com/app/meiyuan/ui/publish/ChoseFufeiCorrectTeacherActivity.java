/*
 * Shows a list of correcting teachers that refreshes on pull and pages on scroll, filtered by
 * subject and school, and hands the tapped teacher back to the calling screen as an activity
 * result. onCreate binds the views, wires up the list, fetches the filter options once and sends
 * the first page request. sendRequest then carries every later fetch into the one shared
 * httpHandler, whether it comes from pull-to-refresh, load-more or a filter event. Paging state
 * lives on the activity: list backs the adapter, isOld tells the handler whether to append or
 * replace, and type and schoolId hold the current filters for later requests. The EventBus
 * registration made in onCreate is undone in onDestroy.
 */
package com.app.meiyuan.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.CommendTeacherListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.CommendTeacherInfo;
import com.app.meiyuan.bean.FilterListBean;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.LatestReplyHandler;
import com.app.meiyuan.mvp.framework.event.RefreshSelectSchoolEvent;
import com.app.meiyuan.mvp.framework.event.RefreshSelectSubjectEvent;
import com.app.meiyuan.mvp.framework.model.OneOnOneListModel;
import com.app.meiyuan.mvp.framework.widgets.SchoolFilterPop;
import com.app.meiyuan.mvp.framework.widgets.TypeFilterPop;
import com.app.meiyuan.util.LToast;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

/**
 *
 * 选择批改老师的页面
 *
 */
public class ChoseFufeiCorrectTeacherActivity extends BaseActivity {
    private TextView titleText;
    private TextView btn_right;
    private XRecyclerView mPullRefreshListView;
    private CommendTeacherListAdapter mAdapter;
    /**
     * Backing list handed to the adapter; it is cleared or appended to in place, and each change
     * is followed by notifyDataSetChanged.
     */
    private List<CommendTeacherInfo.DataBean.DefaultCorrectBean> list = new ArrayList<>();
    private String otherId;
    /**
     * Current subject filter; it starts from the launching intent's "type" extra and is replaced
     * by RefreshSelectSubjectEvent.
     */
    private String type;
    /**
     * uid of the last teacher in list after a non-empty page; it is only read to tell an empty
     * first load apart from a later page with no more rows.
     */
    private String lastid;
    private boolean isOld = false;

    /**
     * Hands on only the reply to the latest sendRequest.
     */
    private final LatestReplyHandler latestReply = new LatestReplyHandler();
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.select_layout)
    LinearLayout popAnchor;
    TypeFilterPop typeFilterPop;
    SchoolFilterPop schoolFilterPop;
    /**
     * Filter options filled by loadFilterData; the popups are built from these lists at click
     * time, so they are empty if the filter fetch has not yet succeeded.
     */
    List<FilterListBean.DataBean.SearchSchoolListBean> filterSchoolList = new ArrayList<>();
    List<FilterListBean.DataBean.SearchSubjectListBean> filterTypeList = new ArrayList<>();
    @BindView(R.id.empty)
    LinearLayout empty;

    /**
     * Current school filter, empty until RefreshSelectSchoolEvent sets it; it is sent as the
     * schoolid parameter.
     */
    private String schoolId = "";
    public static final int CHOOSE_TEACHER = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redteacher_chose);

        // Registered before any request so that filter choices posted by the popups reach the
        // onEvent handlers.
        EventBus.getDefault().register(this);

        // Must follow setContentView and precede setListener and any response reaching
        // updataTeacherView, because those use the bound tv, iv and empty views.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        initView();
        loadFilterData();
        // First page: an empty lastID leaves out the lastid parameter, and isHead false makes the
        // handler replace the list.
        sendRequest(false, "", type, schoolId);
        setListener();
    }

    private void initView() {
        titleText = (TextView) findViewById(R.id.tv_titlebar_title);
        titleText.setText("批改老师");
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_right = (TextView) findViewById(R.id.tv_titlebar_right);
        btn_right.setVisibility(View.GONE);

        mPullRefreshListView = (XRecyclerView) findViewById(R.id.teacher_pull_list_view);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mPullRefreshListView.setLayoutManager(llm);
        // XRecyclerView 进度动画样式编号
        mPullRefreshListView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        mPullRefreshListView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mPullRefreshListView.setPullRefreshEnabled(true);
        mPullRefreshListView.setLoadingMoreEnabled(true);

        mAdapter = new CommendTeacherListAdapter(this, list);
        mAdapter.setOnItemClickListener(new CommendTeacherListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, CommendTeacherInfo.DataBean.DefaultCorrectBean item) {
                // Teachers with status "2" or "3" cannot be picked, so the tap is ignored and the
                // screen stays open.
                if (TextUtils.equals(item.status, "2") || TextUtils.equals(item.status, "3")) {
                    return;
                }
                // The teacher's details go back to the caller in the result intent under result
                // code 234, then the screen closes.
                Intent intent = new Intent(ChoseFufeiCorrectTeacherActivity.this, WorkSubmitActivity.class);
                intent.putExtra("teacherid", item.uid);
                intent.putExtra("teachername", item.sname);
                intent.putExtra("teacher_v", item.ukind);
                intent.putExtra("teacher_red", item.featureflag);
                intent.putExtra("teacher_avater", item.avatar);
                intent.putExtra("issketch", item.issketch);
                intent.putExtra("isdrawing", item.isdrawing);
                intent.putExtra("iscolor", item.iscolor);
                intent.putExtra("isdesign", item.isdesign);
                intent.putExtra("correct_fee",item.correct_fee);
                setResult(234,intent);
                finish();
            }
        });
        mPullRefreshListView.setAdapter(mAdapter);

        mPullRefreshListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                sendRequest(false, "", type, schoolId);
            }

            @Override
            public void onLoadMore() {
                // Load-more pages on from the uid of the current last row, e.g. with 20 rows it
                // sends list.get(19).uid as lastid. With no rows there is nothing to page from, so
                // only the footer is stopped.
                if (list.size() > 0) {
                    sendRequest(true, list.get(list.size() - 1).uid, type, schoolId);//当前最后一项id
                } else {
                    mPullRefreshListView.loadMoreComplete();
                }
            }
        });
    }

    /**
     * 加载筛选项数据
     */
    private void loadFilterData() {
        OneOnOneListModel searchModel = new OneOnOneListModel();
        // Fetched once; on success both filter lists are replaced in place, while an error or a
        // non-zero errno leaves them as they were.
        searchModel.getFilterList().subscribe(new Subscriber<FilterListBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                onCompleted();
            }

            @Override
            public void onNext(FilterListBean filterListBean) {
                if (filterListBean.getErrno() == 0 && filterListBean.getData() != null) {
                    filterSchoolList.clear();
                    filterSchoolList.addAll(filterListBean.getData().getSearch_school_list());
                    filterTypeList.clear();
                    filterTypeList.addAll(filterListBean.getData().getSearch_subject_list());
                }
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * 事件触发
     */
    public void setListener() {
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built on each tap from the current filterTypeList, and its choice
                // comes back as RefreshSelectSubjectEvent. The tapped tab is highlighted and the
                // other tabs are cleared.
                typeFilterPop = new TypeFilterPop(ChoseFufeiCorrectTeacherActivity.this, filterTypeList, 2);
                typeFilterPop.showAsDropDown(popAnchor);
                tv2.setSelected(true);
                iv2.setSelected(true);

                tv1.setSelected(false);
                iv1.setSelected(false);
                tv3.setSelected(false);
                iv3.setSelected(false);
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern for schools; the choice comes back as RefreshSelectSchoolEvent.
                schoolFilterPop = new SchoolFilterPop(ChoseFufeiCorrectTeacherActivity.this, filterSchoolList , 2);
                schoolFilterPop.showAsDropDown(popAnchor);
                tv3.setSelected(true);
                iv3.setSelected(true);
                tv1.setSelected(false);
                iv1.setSelected(false);
                tv2.setSelected(false);
                iv2.setSelected(false);
            }
        });
    }

    /**
     * @param isHead 是不是加载更多
     * @param lastID 最后一项ID
     */
    private void sendRequest(boolean isHead, String lastID, String redType, String schoolID) {
        // The flag is kept on the activity and read when the response arrives. All requests share
        // one handler, so it reflects the most recent request sent, the only one whose response
        // is handled.
        this.isOld = isHead;
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/v4/user/get_correct_teacher_list";
        requestParam.addGetParameter("token", AccountManager.getInstance().getSession());
        requestParam.addGetParameter("type", redType);
        requestParam.addGetParameter("has_correct", "1");
        requestParam.addGetParameter("listtype", "0");
        requestParam.addGetParameter("system_recommend", "1");
        // Only later pages carry lastid; a first-page request sends none.
        if (!TextUtils.isEmpty(lastID)) {
            requestParam.addGetParameter("lastid", lastID);
        }
        requestParam.addGetParameter("rn", "");
        requestParam.addGetParameter("schoolid", schoolID);
        // The same httpHandler instance serves every request; the cast matches the type that next
        // accepts.
        HttpUtil.get(requestParam, latestReply.next((BaseTextHttpResponseHandler) httpHandler));
    }

    /**
     * Single response handler for all teacher-list requests; it reads isOld, list and lastid from
     * the activity, so its result depends on the most recent sendRequest.
     */
    private AsyncHttpResponseHandler httpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
            Toast.makeText(getApplicationContext(), "获取数据失败。", Toast.LENGTH_SHORT).show();
            // Both indicators are stopped because the failure may follow either a refresh or a
            // load-more.
            mPullRefreshListView.refreshComplete();
            mPullRefreshListView.loadMoreComplete();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                CommendTeacherInfo info = null;
                // A malformed body is swallowed here and leaves info null, which falls through to
                // the error toast below.
                try {
                    info = JSONObject.parseObject(responseString, CommendTeacherInfo.class);
                } catch (JSONException e) {
                }
                if (info != null && info.errno == 0) {
                    updataTeacherView(info);
                } else {
                    LToast.showToast("数据请求失败");
                }
            }
        }

        // Merges one page into list: a refresh (isOld false) clears the list first, while a
        // load-more appends. When the page has rows, the empty view is hidden and lastid moves to
        // the new last uid. When it has none, a refresh clears the list and shows the empty view,
        // while a load-more after earlier pages only shows a toast and keeps the rows.
        public void updataTeacherView(CommendTeacherInfo teacherInfo) {
            if (!isOld) {
                list.clear();
            }
            if (teacherInfo.data != null && teacherInfo.data.default_correct != null && teacherInfo.data.default_correct.size() > 0) {
                empty.setVisibility(View.GONE);
                list.addAll(teacherInfo.data.default_correct);
                lastid = list.get(list.size() - 1).uid;
            } else {
                if (lastid != null && !"".equals(lastid)) {
                    if (!isOld) {
                        list.clear();
                        empty.setVisibility(View.VISIBLE);
                    } else {
                        LToast.showToast("没有更多");
                    }
                } else {
                    // An unset lastid means no page has ever had rows, so the list is cleared and
                    // the empty view shown whatever kind of request this was.
                    list.clear();
                    empty.setVisibility(View.VISIBLE);
                }
            }

            // Runs on every parsed outcome so that the adapter redraws and both spinners stop.
            mAdapter.notifyDataSetChanged();
            mPullRefreshListView.refreshComplete();
            mPullRefreshListView.loadMoreComplete();
        }

    };

    @Subscribe
    public void onEvent(RefreshSelectSchoolEvent event) {
        // An empty name means no school filter and shows the "全部" label.
        if (TextUtils.isEmpty(event.schoolName)) {
            tv3.setText("全部");
        } else {
            tv3.setText(event.schoolName);
        }
        tv3.setSelected(false);
        iv3.setSelected(false);
        // The new school is kept for later refresh and load-more requests, and the list restarts
        // from the first page.
        schoolId = event.schoolId;
        sendRequest(false, "", type, schoolId);
    }

    @Subscribe
    public void onEvent(RefreshSelectSubjectEvent event) {
        if (TextUtils.isEmpty(event.subjectName)) {
            tv2.setText("全部");
        } else {
            tv2.setText(event.subjectName);
        }
        tv2.setSelected(false);
        iv2.setSelected(false);
        // subjectId replaces type, which is sent as the request's type parameter for this and
        // every later request.
        type = event.subjectId;
        sendRequest(false, "", type, schoolId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
