/*
 * Shows the signed-in user's correction list as a two-column staggered grid, with a header row of
 * category tabs that also shows per-category counts. Picking a tab with changeSelected highlights
 * it, resets the paging cursor and calls sendRequest, which fetches one page through HttpUtil and
 * either replaces worksList or appends to it. loadNumberData separately fills the count labels
 * over an Rx call. worksList is shared with the adapter, the detail screen and the EventBus
 * handlers, so every change to it is followed by notifyDataSetChanged. The activity is registered
 * on EventBus from onCreate until onDestroy.
 */
package com.app.meiyuan.ui.personal.student_my_correct_list;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.CorrectListRefreshEvent;
import com.app.meiyuan.account.RefreshEvent;
import com.app.meiyuan.adapter.AbilityCorrectListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.AbilityModelObject;
import com.app.meiyuan.bean.AbilityObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.framework.bean.PlanCorrectNumber;
import com.app.meiyuan.mvp.framework.event.CorrectEvaluateEvent;
import com.app.meiyuan.mvp.framework.ui.coach.CoachActivity;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.util.LToast;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudentCorrectListActivity extends BaseActivity {

    private XRecyclerView lv_correct_work;
    private View empty_view;
    private TextView view_name;
    private AbilityCorrectListAdapter mAdapter;
    private String maintypeid;
    private ArrayList<AbilityModelObject.ModelContent> mlist = new ArrayList<>();
    /**
     * Paging cursor holding the correctid of the last loaded item. Empty means the next request
     * asks for the first page, and its result replaces worksList instead of being appended.
     */
    private String lastId = "";
    /**
     * Incremented once per sendRequest; each callback compares its captured number with this
     * value, so only the newest request may touch the list.
     */
    private int requestSeq = 0;
    /**
     * Read once when the activity is constructed and used to size the empty view.
     */
    private int ScreenWidth = Constants.getScreenWidth();
    private ImageView iv_titlebar_back;
    private TextView tv_titlebar_title;
    private String titleName;
    /**
     * The list handed to the adapter at construction, and also passed to the detail screen on item
     * click. It is mutated in place, never reassigned.
     */
    private ArrayList<AbilityObject.DataBean.CorrectObject> worksList = new ArrayList<>();
    private ArrayList<String> tData = new ArrayList<>();
    private TextView plan_item_correct_all_tv;
    private TextView plan_item_correct_all_number_tv;
    private TextView plan_item_correct_sketch_name_tv;
    private TextView plan_item_correct_sketch_tv;
    private TextView plan_item_correct_color_name_tv;
    private TextView plan_item_correct_color_tv;
    private TextView plan_item_correct_quick_name_tv;
    private TextView plan_item_correct_quick_tv;
    private TextView plan_item_correct_design_name_tv;
    private TextView plan_item_correct_design_tv;

    private View plan_item_correct_all_view;
    private View plan_item_correct_sketch_view;
    private View plan_item_correct_color_view;
    private View plan_item_correct_quick_view;
    private View plan_item_correct_design_view;
    /**
     * Count layouts in the order sketch, color, quick, design. Child 0 of each is the name label
     * and child 1 is the count label, filled by position from the count response.
     */
    private List<LinearLayout> numberViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ability);
        // Registration must happen before any refresh or evaluate event can arrive; it is undone
        // in onDestroy.
        EventBus.getDefault().register(this);
        showProgressDialog();

        // This value does not survive: changeSelected(0) below sets maintypeid to "0" before the
        // first request is sent.
        maintypeid = getIntent().getExtras().getString("maintypeid");
        titleName = getIntent().getExtras().getString("name");
        initView();
        // Highlights the "all" tab and sends the first list request; the views it styles exist
        // only after initView.
        changeSelected(0);
        loadNumberData();
    }
    View top_view_content;

    /**
     * Tab indexes used here are 0 all, 4 sketch, 1 color, 5 quick and 2 design, matching the click
     * listeners set in initView. The index is sent to the server as maintypeid.
     */
    public void changeSelected(int index){

        // Every label returns to gray and regular weight first, so only the chosen tab ends up
        // orange and bold. An index outside the five known values leaves all tabs unhighlighted
        // but is still requested.
        plan_item_correct_all_tv.setTextColor(Color.parseColor("#333333"));
        plan_item_correct_all_tv.getPaint().setFakeBoldText(false);
        plan_item_correct_all_number_tv.setTextColor(Color.parseColor("#333333"));
        plan_item_correct_all_number_tv.getPaint().setFakeBoldText(false);
        plan_item_correct_sketch_name_tv.setTextColor(Color.parseColor("#333333"));
        plan_item_correct_sketch_name_tv.getPaint().setFakeBoldText(false);
        plan_item_correct_sketch_tv.setTextColor(Color.parseColor("#333333"));
        plan_item_correct_sketch_tv.getPaint().setFakeBoldText(false);
        plan_item_correct_color_name_tv.setTextColor(Color.parseColor("#333333"));
        plan_item_correct_color_name_tv.getPaint().setFakeBoldText(false);
        plan_item_correct_color_tv.setTextColor(Color.parseColor("#333333"));
        plan_item_correct_color_tv.getPaint().setFakeBoldText(false);
        plan_item_correct_quick_name_tv.setTextColor(Color.parseColor("#333333"));
        plan_item_correct_quick_name_tv.getPaint().setFakeBoldText(false);
        plan_item_correct_quick_tv.setTextColor(Color.parseColor("#333333"));
        plan_item_correct_quick_tv.getPaint().setFakeBoldText(false);
        plan_item_correct_design_name_tv.setTextColor(Color.parseColor("#333333"));
        plan_item_correct_design_name_tv.getPaint().setFakeBoldText(false);
        plan_item_correct_design_tv.setTextColor(Color.parseColor("#333333"));
        plan_item_correct_design_tv.getPaint().setFakeBoldText(false);

        if(index == 0){
            plan_item_correct_all_tv.setTextColor(Color.parseColor("#FA6400"));
            plan_item_correct_all_tv.getPaint().setFakeBoldText(true);
            plan_item_correct_all_number_tv.setTextColor(Color.parseColor("#FA6400"));
            plan_item_correct_all_number_tv.getPaint().setFakeBoldText(true);
        }else if(index == 4){
            plan_item_correct_sketch_name_tv.setTextColor(Color.parseColor("#FA6400"));
            plan_item_correct_sketch_name_tv.getPaint().setFakeBoldText(true);
            plan_item_correct_sketch_tv.setTextColor(Color.parseColor("#FA6400"));
            plan_item_correct_sketch_tv.getPaint().setFakeBoldText(true);
        }else if(index == 1){
            plan_item_correct_color_name_tv.setTextColor(Color.parseColor("#FA6400"));
            plan_item_correct_color_name_tv.getPaint().setFakeBoldText(true);
            plan_item_correct_color_tv.setTextColor(Color.parseColor("#FA6400"));
            plan_item_correct_color_tv.getPaint().setFakeBoldText(true);
        }else if(index == 5){
            plan_item_correct_quick_name_tv.setTextColor(Color.parseColor("#FA6400"));
            plan_item_correct_quick_name_tv.getPaint().setFakeBoldText(true);
            plan_item_correct_quick_tv.setTextColor(Color.parseColor("#FA6400"));
            plan_item_correct_quick_tv.getPaint().setFakeBoldText(true);
        }else if(index == 2){
            plan_item_correct_design_name_tv.setTextColor(Color.parseColor("#FA6400"));
            plan_item_correct_design_name_tv.getPaint().setFakeBoldText(true);
            plan_item_correct_design_tv.setTextColor(Color.parseColor("#FA6400"));
            plan_item_correct_design_tv.getPaint().setFakeBoldText(true);
        }


        // Clearing lastId makes the coming response replace the list instead of appending to the
        // other category's items.
        maintypeid = index + "";
        lastId = "";
        sendRequest(maintypeid);

    }

    /**
     * Fetches per-category counts once, on the io scheduler, and delivers the result on the main
     * thread so the TextViews can be set directly.
     */
    public void loadNumberData(){
        HttpManager.getInstance()
                .create(ApiService.class)
                .getCorrectNumber()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//在主线程中执行Subscriber的回调
                .subscribe(new Subscriber<PlanCorrectNumber>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted is empty, so a failed count request leaves the labels as
                        // they are in the layout.
                        onCompleted();
                    }

                    @Override
                    public void onNext(PlanCorrectNumber planCorrectNumber) {
                        // Only errno 0 is applied. A non-zero errno or a null result leaves the
                        // counts unchanged.
                        if(planCorrectNumber != null && planCorrectNumber.getErrno() == 0){
                            allNumberTv.setText(planCorrectNumber.getData().getTotal_num() + "");
                            for (int i=0;i<planCorrectNumber.getData().getList().size();i++){
                                // Entries beyond the four count layouts are ignored, so a fifth
                                // list entry is dropped while a shorter list leaves the later
                                // labels untouched.
                                if(numberViews.size() > i){
                                    ((TextView)(numberViews.get(i).getChildAt(0))).setText(planCorrectNumber.getData().getList().get(i).getName());
                                    ((TextView)(numberViews.get(i).getChildAt(1))).setText(planCorrectNumber.getData().getList().get(i).getNum());
                                }
                            }
                        }
                    }
                });
    }

    TextView allNumberTv;
    /**
     * Builds the header from a separately inflated layout, so header widgets are looked up on that
     * view while the title bar and the list come from the activity layout.
     */
    private void initView() {

        // Inflated with no parent; it is attached later through addHeaderView.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_ability_topview,null);
        top_view_content = view.findViewById(R.id.top_view_content);
        // Same view id as plan_item_correct_all_number_tv below, so both fields refer to the one
        // label that receives total_num.
        allNumberTv = view.findViewById(R.id.plan_item_correct_all_number_tv);

        plan_item_correct_all_view = view.findViewById(R.id.plan_item_correct_all_view);
        plan_item_correct_sketch_view = view.findViewById(R.id.plan_item_correct_sketch_view);
        plan_item_correct_color_view = view.findViewById(R.id.plan_item_correct_color_view);
        plan_item_correct_quick_view = view.findViewById(R.id.plan_item_correct_quick_view);
        plan_item_correct_design_view = view.findViewById(R.id.plan_item_correct_design_view);
        // These index values must stay in step with the branches in changeSelected.
        plan_item_correct_all_view.setOnClickListener(v -> changeSelected(0));
        plan_item_correct_sketch_view.setOnClickListener(v -> changeSelected(4));
        plan_item_correct_color_view.setOnClickListener(v -> changeSelected(1));
        plan_item_correct_quick_view.setOnClickListener(v -> changeSelected(5));
        plan_item_correct_design_view.setOnClickListener(v -> changeSelected(2));
        plan_item_correct_all_tv = view.findViewById(R.id.plan_item_correct_all_tv);
        plan_item_correct_all_number_tv = view.findViewById(R.id.plan_item_correct_all_number_tv);
        plan_item_correct_sketch_name_tv = view.findViewById(R.id.plan_item_correct_sketch_name_tv);
        plan_item_correct_sketch_tv = view.findViewById(R.id.plan_item_correct_sketch_tv);
        plan_item_correct_color_name_tv = view.findViewById(R.id.plan_item_correct_color_name_tv);
        plan_item_correct_color_tv = view.findViewById(R.id.plan_item_correct_color_tv);
        plan_item_correct_quick_name_tv = view.findViewById(R.id.plan_item_correct_quick_name_tv);
        plan_item_correct_quick_tv = view.findViewById(R.id.plan_item_correct_quick_tv);
        plan_item_correct_design_name_tv = view.findViewById(R.id.plan_item_correct_design_name_tv);
        plan_item_correct_design_tv = view.findViewById(R.id.plan_item_correct_design_tv);
        LinearLayout viewSketch = view.findViewById(R.id.plan_item_correct_sketch_view);
        LinearLayout viewColor = view.findViewById(R.id.plan_item_correct_color_view);
        LinearLayout viewQuick = view.findViewById(R.id.plan_item_correct_quick_view);
        LinearLayout viewDesign = view.findViewById(R.id.plan_item_correct_design_view);
        // The order here decides which server entry lands in which tab: entry 0 goes to sketch, 1
        // to color, 2 to quick and 3 to design.
        numberViews = Arrays.asList(viewSketch,viewColor,viewQuick,viewDesign);

        view_name = view.findViewById(R.id.view_name);
        // Logged-in users open CoachActivity in correction mode; anyone else is sent to login
        // first.
        view.findViewById(R.id.empty_please_teacher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountManager.getInstance().isLogin()) {
                    Intent intent = new Intent(StudentCorrectListActivity.this, CoachActivity.class);
                    intent.putExtra("type", "TYPE_CORRECT");
                    startActivity(intent);
                } else {
                    AccountManager.getInstance().gotoLogin(StudentCorrectListActivity.this);
                }
            }
        });



        // Title bar views come from the activity layout, not from the header.
        iv_titlebar_back = findViewById(R.id.iv_titlebar_back);
        tv_titlebar_title = findViewById(R.id.tv_titlebar_title);
        tv_titlebar_title.setText("我的批改");
        iv_titlebar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        empty_view = view.findViewById(R.id.empty_view);
        // Height is width times 200 over 320 in integer math; a 1080-pixel screen gives 1080 * 200
        // / 320 = 675 pixels.
        empty_view.setLayoutParams(new LinearLayout.LayoutParams(Constants.getScreenWidth(), ScreenWidth * 200 / 320));

        lv_correct_work = findViewById(R.id.lv_correct_work);

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        lv_correct_work.setLayoutManager(staggeredGridLayoutManager);
        lv_correct_work.setRefreshProgressStyle(ProgressStyle.BallBeat);
        // The header scrolls with the grid as its first row.
        lv_correct_work.addHeaderView(view);

        // The adapter reads worksList, so the list must be changed in place for
        // notifyDataSetChanged to show new data.
        mAdapter = new AbilityCorrectListAdapter(this, worksList);
        lv_correct_work.setPullRefreshEnabled(true);
        lv_correct_work.setLoadingMoreEnabled(true);
        lv_correct_work.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new AbilityCorrectListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, AbilityObject.DataBean.CorrectObject data, int position) {
                // The whole current list goes along with the item's position and correctid.
                StudentCorrectDetailActivity.startActivity(StudentCorrectListActivity.this, data.correctid, position,worksList);
            }
        });
        lv_correct_work.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh drops the cursor so the first page replaces the list.
                lastId = "";
                sendRequest(maintypeid);
            }

            @Override
            public void onLoadMore() {
                // Load-more keeps lastId, so the server returns items after the last one already
                // shown.
                sendRequest(maintypeid);
            }
        });
    }

    /**
     * Reloads the first page of the current category.
     */
    @Subscribe
    public void onEvent(RefreshEvent refreshEvent) {
        lastId = "";
        sendRequest(maintypeid);
    }

    /**
     * Same first-page reload as the RefreshEvent handler, triggered by a different event type.
     */
    @Subscribe
    public void onEvent(CorrectListRefreshEvent refreshEvent) {
        lastId = "";
        sendRequest(maintypeid);
    }

    /**
     * Pages are keyed by maintypeid plus an optional lastid cursor. The session token is sent on
     * every call, and the callbacks update the list, the empty view and the refresh and load-more
     * indicators.
     */
    private void sendRequest(String maintypeid) {
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/v3_0_2/user/correct";
        httpRequestParam.addGetParameter("token", AccountManager.getInstance().getSession());
        httpRequestParam.addGetParameter("maintypeid", maintypeid);
        // With no cursor the lastid parameter is left out entirely, which requests the first page.
        if (!TextUtils.isEmpty(lastId)) {
            httpRequestParam.addGetParameter("lastid", lastId);
        }

        // Captured per call. If a request for tab 0 is still pending when tab 1 is chosen,
        // requestSeq moves from 1 to 2, and the tab 0 response is discarded on arrival.
        final int seq = ++requestSeq;
        HttpUtil.post(httpRequestParam, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Discarded callbacks leave the indicators and the progress dialog to the newer
                // request.
                if (seq != requestSeq) {
                    return;
                }
                lv_correct_work.refreshComplete();
                lv_correct_work.loadMoreComplete();
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (seq != requestSeq) {
                    return;
                }
                // An empty body skips all list handling and only dismisses the progress dialog.
                if (!TextUtils.isEmpty(responseString)) {
                    AbilityObject syncstatus = null;
                    try {
                        syncstatus = JSONObject.parseObject(responseString, AbilityObject.class);
                    } catch (JSONException e) {
                        // a null result is reported below
                    }

                    if (syncstatus == null) {
                        LToast.showToast("数据解析失败");
                        return;
                    }

                    // First-page responses replace the old items; the clear happens before errno
                    // is checked.
                    if (TextUtils.isEmpty(lastId)) {
                        worksList.clear();
                    }
                    if (syncstatus != null && syncstatus.errno == 0) {
                        if (syncstatus.data != null && syncstatus.data.correct_list != null && syncstatus.data.correct_list.size() > 0) {
                            worksList.addAll(syncstatus.data.correct_list);
                            // The last item's correctid becomes the cursor for the next load-more.
                            lastId = worksList.get(worksList.size() - 1).correctid;
                            empty_view.setVisibility(View.GONE);
                        } else {
                            // An empty first page shows the empty view; an empty later page keeps
                            // the items and shows a "no more" toast.
                            if (TextUtils.isEmpty(lastId)) {
                                empty_view.setVisibility(View.VISIBLE);
                            } else {
                                AppUtils.ToastUtil.showToast(StudentCorrectListActivity.this, "没有更多");
                            }
                        }
                        // upateView runs after the branch above and may override the empty view
                        // visibility chosen there.
                        upateView(syncstatus);
                        mAdapter.notifyDataSetChanged();
                        lv_correct_work.refreshComplete();
                        lv_correct_work.loadMoreComplete();
                    } else {
                        LToast.showToast("获取数据失败 errno=" + syncstatus.errno);
                    }
                }
                dismissProgressDialog();
            }
        });
    }

    @Deprecated
    private void setAbilityData(ArrayList<AbilityModelObject.AbilityScore> abilityScores) {

    }

    /**
     * Decides the empty view visibility from the user's account data and the list size. It does
     * nothing while the response has no data object.
     */
    private void upateView(AbilityObject abilityObject) {
        mlist.clear();
        // The first check hides the empty view for users with ukind or ukind_verify equal to 1
        // whose featureflag has bit 0 clear; for example featureflag 6 gives 6 & 1 = 0, so the
        // view is hidden even with no items. The role_type 2 branch below also hides it.
        if (abilityObject != null && abilityObject.data != null) {

            //收到数据加载视图
            if (AccountManager.getInstance().getUserData() != null && (AccountManager.getInstance().getUserData().ukind == 1 || AccountManager.getInstance().getUserData().ukind_verify == 1) && (AccountManager.getInstance().getUserData().featureflag & (int) Math.pow(2, 0)) != 1) {
                empty_view.setVisibility(View.GONE);
                return;
            } else if (AccountManager.getInstance().getUserData() != null && AccountManager.getInstance().getUserData().role_type == 2) {
                empty_view.setVisibility(View.GONE);
                return;
            }
            // For other users the empty view shows exactly when worksList has no items.
            if (worksList != null && worksList.size() > 0) {
                empty_view.setVisibility(View.GONE);
            } else {
                empty_view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void correctEvaluateEvent(CorrectEvaluateEvent event) {
        if (worksList != null && worksList.size() > 0) {
            for (int i = 0; i < worksList.size(); i++) {
                if (TextUtils.equals(event.getCorrectId(), worksList.get(i).correctid)) {
                    // The rating is stored as its string form, for example rating 4 becomes "4".
                    worksList.get(i).grade_status = "" + event.getRating();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

}
