/*
 * Shows the teachers who correct drawings as a paged, pull-to-refresh list that can be filtered by
 * subject and school, and returns the tapped teacher to the caller. onCreate reads the "type"
 * extra, builds the list, requests the first page, loads the filter options and then wires the
 * filter tabs. Every request goes through sendRequest, which stores in isOld whether the reply
 * should append to or replace the list; the shared httpHandler reads that flag when the reply
 * arrives. Filter pop-ups report a choice through EventBus events, whose handlers update the tab
 * label and filter field and reload from the first page.
 */
package com.app.meiyuan.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.app.meiyuan.adapter.CorrectTeacherListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.FilterListBean;
import com.app.meiyuan.bean.RedTeacherObject;
import com.app.meiyuan.config.ErrorResponseHandler;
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
 * @描述:改画老师
 */
public class ChoseCorrectTeacherActivity extends BaseActivity {

    public static final int CHOOSE_TEACHER = 5;
    private XRecyclerView mPullRefreshListView;
    private CorrectTeacherListAdapter mAdapter;
    /**
     * Backing list handed to the adapter; it is emptied on a fresh load and appended to on
     * load-more, and its last uid is the paging cursor.
     */
    private List<RedTeacherObject.TeacherObject> list = new ArrayList<>();
    /**
     * Holds the uid of the last teacher from the most recent non-empty page; it is only read by
     * updataTeacherView to decide on the "no more" toast.
     */
    private String lastid;
    private TextView titleText;
    private TextView btn_right;
    /**
     * Empty until a school event arrives, and sent as schoolid on every request.
     */
    private String schoolId = "";

    /**
     * Starts as the "type" intent extra and is then replaced by the subject id from each subject
     * event.
     */
    private String type;

    /**
     * Set by each sendRequest; true makes the reply append to list and false makes it replace
     * list.
     */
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

    SchoolFilterPop schoolFilterPop;
    /**
     * The pop-ups keep these same list objects, so loadFilterData clears and refills them in place
     * rather than assigning new lists.
     */
    List<FilterListBean.DataBean.SearchSchoolListBean> filterSchoolList = new ArrayList<>();
    TypeFilterPop typeFilterPop;
    List<FilterListBean.DataBean.SearchSubjectListBean> filterTypeList = new ArrayList<>();

    private String otherId;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_redteacher_chose);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        type = getIntent().getStringExtra("type");
        initView();
        // Loads the first page: it is not an append and sends no lastid.
        sendRequest(false, "", type, schoolId);
        // 请求过滤数据
        loadFilterData();
        // Runs after ButterKnife.bind and initView because it uses the bound tabs and the pop-ups
        // created in initView.
        setListener();
    }

    private void initView() {
        titleText = (TextView) findViewById(R.id.tv_titlebar_title);
        titleText.setText("改画老师");
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_right = (TextView) findViewById(R.id.tv_titlebar_right);
        btn_right.setVisibility(View.GONE);

        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(R.layout.layout_parent, null);
        mPullRefreshListView = (XRecyclerView) findViewById(R.id.teacher_pull_list_view);
        LinearLayoutManager manager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mPullRefreshListView.setLayoutManager(manager);
        mPullRefreshListView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        mPullRefreshListView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mPullRefreshListView.setPullRefreshEnabled(true);
        mPullRefreshListView.setLoadingMoreEnabled(true);

        mAdapter = new CorrectTeacherListAdapter(this, list);
        mAdapter.setOnItemClickListener(new CorrectTeacherListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, RedTeacherObject.TeacherObject item) {
                // 状态为 "2" 或 "3" 的老师不可选
                if ("2".equals(item.status) || "3".equals(item.status)) {
                    return;
                }
                Intent intent = new Intent(ChoseCorrectTeacherActivity.this,
                        WorkSubmitActivity.class);
                intent.putExtra("teacherid", item.uid);
                intent.putExtra("teachername", item.sname);
                intent.putExtra("teacher_v", item.ukind);
                intent.putExtra("teacher_red", item.featureflag);
                intent.putExtra("teacher_avater", item.avatar);
                intent.putExtra("issketch", item.issketch);
                intent.putExtra("isdrawing", item.isdrawing);
                intent.putExtra("iscolor", item.iscolor);
                intent.putExtra("isdesign", item.isdesign);
                // The chosen teacher's id, name, avatar and drawing-kind flags travel back to the
                // caller in this Intent under result code 234.
                setResult(234, intent);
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
                // The uid of the last shown teacher is the cursor, so 20 loaded items send
                // list.get(19).uid; an empty list has no cursor, so only the spinner is stopped.
                if (list.size() > 0) {
                    sendRequest(true, list.get(list.size() - 1).uid, type, schoolId);
                } else {
                    mPullRefreshListView.loadMoreComplete();
                }
            }
        });

        // Both pop-ups get lists that are still empty here; loadFilterData fills them later.
        schoolFilterPop = new SchoolFilterPop(this, filterSchoolList, 2);
        typeFilterPop = new TypeFilterPop(this, filterTypeList, 2);
    }

    /**
     * Builds the GET for one page of teachers; the first page omits lastid because the lastid
     * parameter is added only when it is non-empty.
     */
    private void sendRequest(boolean isOld, String lastId, String type, String schoolId) {
        this.isOld = isOld;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v4/user/get_correct_teacher_list";
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        param.addGetParameter("type", type);
        param.addGetParameter("schoolid", schoolId);
        param.addGetParameter("has_correct", "1");
        param.addGetParameter("listtype", "0");
        param.addGetParameter("system_recommend", "1");

        if (!TextUtils.isEmpty(lastId)) {
            param.addGetParameter("lastid", lastId);
        }
        param.addGetParameter("rn", "");
        // The cast is needed because the field is declared as the wider AsyncHttpResponseHandler.
        HttpUtil.get(param, latestReply.next((BaseTextHttpResponseHandler) httpHandler));
    }

    /**
     * 获取改画老师列表
     */
    private AsyncHttpResponseHandler httpHandler = new BaseTextHttpResponseHandler() {

        // Leaves list unchanged and stops both spinners so the user can pull again.
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            Toast.makeText(getApplicationContext(), "获取数据失败。", Toast.LENGTH_SHORT)
                    .show();
            mPullRefreshListView.refreshComplete();
            mPullRefreshListView.loadMoreComplete();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (TextUtils.isEmpty(responseString))
                return;
            RedTeacherObject jsonObject = null;

            try {
                // A parse error is swallowed, which leaves jsonObject null and leads to the toast
                // below.
                jsonObject = JSONObject.parseObject(responseString, RedTeacherObject.class);
            } catch (JSONException e) {
            }

            if (jsonObject == null) {
                LToast.showToast("获取数据失败");
                return;
            }

            // data wins over errno: the error code is only handled when data is null, and a null
            // data with errno 0 changes nothing.
            if (jsonObject.data != null) {
                updataTeacherView(jsonObject);
            } else if (jsonObject.errno != 0) {
                ErrorResponseHandler.handleError(jsonObject.errno, jsonObject.msg);
            }

        }

        // Example: a fresh load of 15 teachers clears list, adds all 15 and sets lastid to the
        // 15th uid; a later load-more that returns no teachers keeps those 15 and shows "没有更多"
        // through the last branch.
        public void updataTeacherView(RedTeacherObject jsonObject) {

            if (!isOld) {
                list.clear();
            }
            if (jsonObject.data.default_correct != null && jsonObject.data.default_correct.size() > 0) {
                list.addAll(jsonObject.data.default_correct);
                lastid = list.get(list.size() - 1).uid;
            } else if (!TextUtils.isEmpty(lastid) && list.size() == 0) {
                LToast.showToast("没有更多");
            } else if (lastid != null && !"".equals(list.get(list.size() - 1).uid)) {
                LToast.showToast("没有更多");
            }

            // Notifies once after all changes and stops both spinners, whichever one started this
            // request.
            mAdapter.notifyDataSetChanged();
            mPullRefreshListView.refreshComplete();
            mPullRefreshListView.loadMoreComplete();
        }
    };

    /**
     * Fetches the school and subject choices once; both lists are replaced only when errno is 0
     * and data is present.
     */
    private void loadFilterData() {
        Subscriber<FilterListBean> subscriber = new Subscriber<FilterListBean>() {


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // onCompleted is empty, so a failed fetch leaves the filter lists as they were,
                // which is empty on the first load.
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

        };
        new OneOnOneListModel().getCoachFilterList().subscribe(subscriber);

    }

    public void setListener() {
        // Each tab shows its pop-up under select_layout, marks itself and its icon selected and
        // clears the other two tabs; tab 1 gets no listener here.
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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
     * An empty school name shows "全部"; the school id is taken as sent and the list reloads from
     * the first page with the current type.
     */
    @Subscribe
    public void onEvent(RefreshSelectSchoolEvent event) {
        if (TextUtils.isEmpty(event.schoolName)) {
            tv3.setText("全部");
        } else {
            tv3.setText(event.schoolName);
        }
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
        type = event.subjectId;
        sendRequest(false, "", type, schoolId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register in onCreate, so events stop reaching this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
