/*
 * Builds a study-plan screen that shows the corrections received on a day picked on a calendar,
 * along with the user's teachers, per-category correction counts and up to four ability radar
 * charts. onAfterSetView wires the views and adapters, then starts four ApiService requests. Each
 * request is subscribed on the io scheduler and observed on the main thread, so its callbacks may
 * touch views. Results land in the shared lists correctList and teacherList, which the two
 * adapters display, and most callbacks switch a content view against its empty placeholder.
 * Tapping a day on the calendar recomputes dateTime and reloads only that day's corrections.
 */
package com.app.meiyuan.mvp.framework.ui.plan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.AbilityCorrectListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.AbilityModelObject;
import com.app.meiyuan.bean.AbilityObject;
import com.app.meiyuan.bean.OneDayPlanBean;
import com.app.meiyuan.mvp.framework.adapter.PlanCorrectMeTeacherAdapter;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.bean.PlanCorrectNumber;
import com.app.meiyuan.mvp.framework.bean.RecommendTeacherBean;
import com.app.meiyuan.mvp.framework.bean.RecommendTeacherItem;
import com.app.meiyuan.mvp.framework.event.AbilityModeEvent;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.personal.student_my_correct_list.StudentCorrectDetailActivity;
import com.app.meiyuan.ui.personal.student_my_correct_list.StudentCorrectListActivity;
import com.app.meiyuan.ui.publish.FufeiWorkSubmitActivity;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.widgets.spiderwebscoreview.SpiderWebScoreView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//我的批改
public class PlanItemCorrectNewFragment extends BaseFragment {
    /**
     * Placeholder shown instead of the correction grid when the chosen day has no corrections or
     * the request fails; the code always gives it and recycler_correct_two_view opposite
     * visibilities.
     */
    @BindView(R.id.empty_for_correct_today_view)
    View empty_for_correct_today_view;//当日无批改
    @BindView(R.id.recycler_correct_two_view)
    RecyclerView recycler_correct_two_view;//RecyclerView
    @BindView(R.id.correct_current_day_number_tv)
    TextView correct_current_day_number_tv;//当日共N次批改
    /**
     * Shown in place of meTeacherRv when the teacher request fails or returns no teachers.
     */
    @BindView(R.id.empty_for_correct_teacher_view)
    View empty_for_correct_teacher_view;//无/加载 指导老师
    @BindView(R.id.plan_item_correct_me_teacher_rv)
    RecyclerView meTeacherRv;
    /**
     * Alternates with spider_content_view, and is shown on a failed, nonzero-errno or empty
     * ability response.
     */
    @BindView(R.id.empty_for_ability_view)
    View empty_for_ability_view;//能力视图 无/加载
    @BindView(R.id.spider_content_view)
    View spider_content_view;//能力视图

    /**
     * One chart per category: setAbilityData(String, String, ArrayList) sends 素描, 速写, 色彩 and 设计 to
     * spiderWeb1 through spiderWeb4, in that order.
     */
    @BindView(R.id.spiderWeb1)
    SpiderWebScoreView spiderWeb1;
    @BindView(R.id.spiderWeb2)
    SpiderWebScoreView spiderWeb2;
    @BindView(R.id.spiderWeb3)
    SpiderWebScoreView spiderWeb3;
    @BindView(R.id.spiderWeb4)
    SpiderWebScoreView spiderWeb4;
    /**
     * Filled by setAbilityNumber with the category name followed by its count, in the same
     * category order as the charts.
     */
    @BindView(R.id.type_name1_tv)
    TextView type_name1_tv;
    @BindView(R.id.type_name2_tv)
    TextView type_name2_tv;
    @BindView(R.id.type_name3_tv)
    TextView type_name3_tv;
    @BindView(R.id.type_name4_tv)
    TextView type_name4_tv;
    /**
     * Shows 改画总数 plus the total from getCorrectNumber, or 改画总数0 when errno is nonzero; a failed
     * request leaves its text as it was.
     */
    @BindView(R.id.all_number_tv)
    TextView all_number_tv;

    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollview;


    /**
     * Backing list of the correction grid, also handed whole to StudentCorrectDetailActivity on a
     * click; setCorrectData refills this same object instead of assigning a new one, so the
     * adapter built on it sees the new rows.
     */
    ArrayList<AbilityObject.DataBean.CorrectObject> correctList = new ArrayList<>();
    AbilityCorrectListAdapter correctAdapter;
    /**
     * Backing list of meTeacherAdapter; item clicks index into it by adapter position.
     */
    private List<RecommendTeacherItem> teacherList = new ArrayList<>();
    PlanCorrectMeTeacherAdapter meTeacherAdapter;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_plan_item_correct_new_layout;
    }

    /**
     * Selected day as a string derived from the calendar date; set by initCalendarView before any
     * request and reassigned on each tapped day.
     */
    String dateTime;

    @Override
    protected void onAfterSetView(View contentView) {
        // Order matters: initCalendarView runs first because it fills dateTime for loadData, and
        // both adapters exist before any load starts, so no callback calls notifyDataSetChanged on
        // a null adapter.
        initCalendarView();
        initTeacherRecyclerView();
        initCorrectRecyclerView();
        loadTeacherData();
        getAbilityData();
        loadData(dateTime);
    }

    //RecyclerView ability-correct-data
    private void initCorrectRecyclerView() {
        correctAdapter = new AbilityCorrectListAdapter(getContext(), correctList);
        // Two-column grid; tapping a cell opens the detail screen with that correction's id, its
        // position and the whole day's list.
        recycler_correct_two_view.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler_correct_two_view.setAdapter(correctAdapter);
        correctAdapter.setOnItemClickListener(new AbilityCorrectListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, AbilityObject.DataBean.CorrectObject data, int position) {
                StudentCorrectDetailActivity.startActivity(getContext(), data.correctid, position, correctList);
            }
        });
    }


    @OnClick({R.id.empty_to_correct_tv, R.id.to_me_correct_tv})
    void onClicks(View view) {
        // The view binding wires both views to this method.
        switch (view.getId()) {
            case R.id.to_me_correct_tv://我的批改
                // Opens the complete correction list rather than only the chosen day's.
                Intent intent1 = new Intent(getContext(), StudentCorrectListActivity.class);
                intent1.putExtra("maintypeid", "0");
                intent1.putExtra("name", "我的批改");
                startActivity(intent1);
                break;
            case R.id.empty_to_correct_tv://去找老师批改今日作业
                // fromwhere is put as an int extra; the Bundle added after it holds nothing, so it
                // adds no extras.
                Intent intent = new Intent(getContext(), FufeiWorkSubmitActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("fromwhere", 6);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    //当日批改
    private void loadTodayCorrect(String dateTime) {
        // Requests the learning track for the given day with type "3"; a nonzero errno or null
        // data ends with the count at 0 and the placeholder shown, while onError shows the
        // placeholder but leaves correct_current_day_number_tv with its previous text.
        HttpManager.getInstance().create(ApiService.class).getLearnTrackData(dateTime, "3")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OneDayPlanBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        //没有批改
                        recycler_correct_two_view.setVisibility(View.GONE);
                        empty_for_correct_today_view.setVisibility(View.VISIBLE);
                        // Rx calls no onCompleted after onError, so it is called by hand; this one
                        // is empty.
                        onCompleted();
                    }

                    @Override
                    public void onNext(OneDayPlanBean oneDayPlanBean) {
                        if (oneDayPlanBean != null && oneDayPlanBean.getErrno() == 0) {
                            if (oneDayPlanBean.getData() != null) {
                                recycler_correct_two_view.setVisibility(View.VISIBLE);
                                empty_for_correct_today_view.setVisibility(View.GONE);

                                //设置Adapter中的数据 oneDayPlanBean.getData()
                                setCorrectData(oneDayPlanBean.getData().getCorrect_data());
                                //当日共N次批改
                                correct_current_day_number_tv.setText("当日共" + correctList.size() + "次批改");
                            } else {
                                correct_current_day_number_tv.setText("当日共0次批改");
                                recycler_correct_two_view.setVisibility(View.GONE);
                                empty_for_correct_today_view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            correct_current_day_number_tv.setText("当日共0次批改");
                            recycler_correct_two_view.setVisibility(View.GONE);
                            empty_for_correct_today_view.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void setCorrectData(List<AbilityObject.DataBean.CorrectObject> data) {
        // Clearing first makes a day without corrections drop the previous day's cells;
        // notifyDataSetChanged runs on both branches, so the grid redraws even when emptied.
        correctList.clear();
        if (data != null && data.size() > 0) {
            empty_for_correct_today_view.setVisibility(View.GONE);
            recycler_correct_two_view.setVisibility(View.VISIBLE);
            correctList.addAll(data);
        } else {
            empty_for_correct_today_view.setVisibility(View.VISIBLE);
            recycler_correct_two_view.setVisibility(View.GONE);
        }
        correctAdapter.notifyDataSetChanged();
    }


    /*******************************我的老师**********************************/
    private void loadTeacherData() {
        // Loaded once on setup; choosing another day does not reload teachers.
        HttpManager.getInstance().create(ApiService.class).getMeTeacherAtPlanCorrect()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RecommendTeacherBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        empty_for_correct_teacher_view.setVisibility(View.VISIBLE);
                        meTeacherRv.setVisibility(View.GONE);
                        onCompleted();
                    }

                    @Override
                    public void onNext(RecommendTeacherBean teacherBean) {
                        // Only errno 0 with a non-empty list replaces teacherList; otherwise the
                        // list keeps its old rows and the RecyclerView is just hidden.
                        if (teacherBean != null && teacherBean.errno == 0 && teacherBean.getData() != null && teacherBean.getData().size() > 0) {
                            meTeacherRv.setVisibility(View.VISIBLE);
                            empty_for_correct_teacher_view.setVisibility(View.GONE);
                            teacherList.clear();
                            teacherList.addAll(teacherBean.getData());
                            meTeacherAdapter.notifyDataSetChanged();
                        } else {
                            meTeacherRv.setVisibility(View.GONE);
                            empty_for_correct_teacher_view.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void initTeacherRecyclerView() {
        LinearLayoutManager meTeacherManager = new LinearLayoutManager(getContext());
        meTeacherManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        meTeacherRv.setLayoutManager(meTeacherManager);
        // Posts a Boolean on the default EventBus on every scroll change: false while scrollY
        // grows, true otherwise, including when it did not change.
        nestedScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("--scrollY", "" + scrollY + "====" + oldScrollY);
                if (scrollY > oldScrollY) {
                    EventBus.getDefault().post(false);
                } else {
                    EventBus.getDefault().post(true);
                }

            }
        });
        meTeacherAdapter = new PlanCorrectMeTeacherAdapter(getContext(), teacherList);
        meTeacherAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Opening a teacher's profile requires login; otherwise only the login flow is
                // started.
                if (AccountManager.getInstance().isLogin()) {
                    NavigateUtil.gotoUserInfo(getContext(),teacherList.get(position).getUid(),false);
                } else {
                    AccountManager.getInstance().gotoLogin(getContext());
                }
            }
        });
        meTeacherRv.setAdapter(meTeacherAdapter);
    }


    private void initCalendarView() {
        // Builds a 年月日 string from the calendar's current day, then parses it with pattern
        // yyyy年MM月dd日; the value dateToTime returns is divided by 1000 and kept as a decimal
        // string.
        dateTime = calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日";
        dateTime = AppUtils.TimeUtil.dateToTime(dateTime, "yyyy年MM月dd日") / 1000 + "";
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Selections reported with isClick false leave dateTime and the grid unchanged.
                if (isClick) {
                    dateTime = calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日";
                    dateTime = AppUtils.TimeUtil.dateToTime(dateTime, "yyyy年MM月dd日") / 1000 + "";
                    loadData(dateTime);
                }
            }
        });
    }

    /**
     * Only the day's corrections depend on dateTime, so this is the single reload path for a new
     * day.
     */
    private void loadData(String dateTime) {
        loadTodayCorrect(dateTime);
    }

    //获取能力得分信息以及批改数量
    private void getAbilityData() {
        //获取批改总数
        HttpManager.getInstance().create(ApiService.class).getCorrectNumber()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlanCorrectNumber>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Empty here; only the ability request below dismisses the progress
                        // dialog.
                        onCompleted();
                    }

                    // Counts arrive as a list of name and num pairs, each matched by exact name in
                    // setAbilityNumber, so unknown names change no label and categories missing
                    // from the response keep their layout text.
                    @Override
                    public void onNext(PlanCorrectNumber planCorrectNumber) {
                        if (planCorrectNumber != null && planCorrectNumber.getErrno() == 0) {
                            all_number_tv.setText("改画总数" + planCorrectNumber.getData().getTotal_num());
                            for (int i = 0; i < planCorrectNumber.getData().getList().size(); i++) {
                                String typeName = planCorrectNumber.getData().getList().get(i).getName();
                                String number = planCorrectNumber.getData().getList().get(i).getNum();
                                setAbilityNumber(typeName, number);
                            }
                        } else {
                            all_number_tv.setText("改画总数0");
                        }
                    }
                });


        //获取批改能力信息
        HttpManager.getInstance().create(ApiService.class).getMeCorrectData("0")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AbilityObject>() {

                    @Override
                    public void onCompleted() {
                        // Only this request dismisses the dialog; the two requests run
                        // independently and may finish in either order.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //没有能力信息
                        spider_content_view.setVisibility(View.GONE);
                        empty_for_ability_view.setVisibility(View.VISIBLE);
                        // Called by hand because Rx skips onCompleted after onError, so the
                        // progress dialog is dismissed on failure too.
                        onCompleted();
                    }

                    @Override
                    public void onNext(AbilityObject abilityObject) {
                        // Charts appear only for errno 0 with at least one capacity model; each
                        // model's capacity becomes a score list through AbilityModeEvent and is
                        // routed by catalogname.
                        if (abilityObject != null && abilityObject.errno == 0) {
                            //有能力信息
                            if (abilityObject.data.capacitymodels != null && abilityObject.data.capacitymodels.size() > 0) {
                                empty_for_ability_view.setVisibility(View.GONE);
                                spider_content_view.setVisibility(View.VISIBLE);
                                initAbilityEmpty();
                                for (int i = 0; i < abilityObject.data.capacitymodels.size(); i++) {
                                    String catalogId = abilityObject.data.capacitymodels.get(i).catalogid;
                                    String catalogName = abilityObject.data.capacitymodels.get(i).catalogname;
                                    setAbilityData(catalogId, catalogName, new AbilityModeEvent(true, abilityObject.data.capacitymodels.get(i).capacity).getScoreArrayList());
                                }

                            } else {//无能力信息
                                spider_content_view.setVisibility(View.GONE);
                                empty_for_ability_view.setVisibility(View.VISIBLE);
                            }
                        } else {//无能力信息
                            spider_content_view.setVisibility(View.GONE);
                            empty_for_ability_view.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void setAbilityNumber(String typeName, String number) {
        // Exact-match routing; a name outside these four is dropped without any change.
        if (TextUtils.equals("素描", typeName)) {
            type_name1_tv.setText("素描" + number);
        } else if (TextUtils.equals("速写", typeName)) {
            type_name2_tv.setText("速写" + number);
        } else if (TextUtils.equals("色彩", typeName)) {
            type_name3_tv.setText("色彩" + number);
        } else if (TextUtils.equals("设计", typeName)) {
            type_name4_tv.setText("设计" + number);
        }
    }

    public void setAbilityData(String catalogId, String catalogName, ArrayList<AbilityModelObject.AbilityScore> scoreList) {
        // Routing uses catalogName alone; a chart whose category never arrives keeps its layout
        // visibility, since only the view overload below sets it VISIBLE.
        if (TextUtils.equals("素描", catalogName)) {
            setAbilityData(spiderWeb1, scoreList);
        } else if (TextUtils.equals("速写", catalogName)) {
            setAbilityData(spiderWeb2, scoreList);
        } else if (TextUtils.equals("色彩", catalogName)) {
            setAbilityData(spiderWeb3, scoreList);
        } else if (TextUtils.equals("设计", catalogName)) {
            setAbilityData(spiderWeb4, scoreList);
        }
    }


    /**
     * Null or empty scores leave the chart untouched, including its visibility. A single score is
     * also accepted.
     */
    public void setAbilityData(SpiderWebScoreView spiderView, ArrayList<AbilityModelObject.AbilityScore> scoreList) {
        if (scoreList != null && scoreList.size() != 0) {
            spiderView.setVisibility(View.VISIBLE);
            // scoreArray is sorted to find the extremes, while scoreArrayAll keeps the original
            // order so each point stays on its own axis.
            int[] scoreArray = new int[scoreList.size()];
            int[] scoreArrayAll = new int[scoreList.size()];
            for (int i = 0, len = scoreList.size(); i < len; i++) {
                scoreArray[i] = scoreList.get(i).score;
                scoreArrayAll[i] = scoreList.get(i).score;
            }
            //降序排序
            for (int i = 0; i < scoreArray.length; i++) {
                // Exchange sort into descending order: pass i leaves the largest remaining value
                // at index i.
                int numberTemp = 0;
                for (int j = i + 1; j < scoreArray.length; j++) {
                    if (scoreArray[i] < scoreArray[j]) {
                        numberTemp = scoreArray[i];
                        scoreArray[i] = scoreArray[j];
                        scoreArray[j] = numberTemp;
                    }
                }
            }
            int minScore = scoreArray[scoreArray.length - 1];
            int minScoreNext = scoreArray[Math.max(scoreArray.length - 2, 0)];
            int maxScore = scoreArray[0];
            int minScoreALL = scoreArray[scoreArray.length - 1];
            // Normalized points span 20 to 80, or 20 to 100 when the top score is exactly 100; the
            // chart maximum passed to setScores stays 100.
            int standardScore = 80;
            if (maxScore == 100) {
                standardScore = 100;
            }
            int[] scoreArrayToView = new int[scoreArray.length];
            // Equal scores, including a single score, all draw at standardScore, which also avoids
            // dividing by zero below.
            if (maxScore == minScoreALL) {//所有成绩均一致
                for (int i = 0, len = scoreArrayAll.length; i < len; i++) {
                    scoreArrayToView[i] = standardScore;
                }
            } else {
                for (int i = 0, len = scoreArrayAll.length; i < len; i++) {
                    // Integer linear map from min..max onto 20..standardScore; e.g. scores 60, 80,
                    // 90 give max 90, min 60, standard 80, so 60 maps to 20, 80 to 20×60/30+20 =
                    // 60, and 90 to 80.
                    scoreArrayToView[i] = ((scoreArrayAll[i] - minScoreALL) * (standardScore - 20) / (maxScore - minScoreALL)) + 20;
                }
            }
            spiderView.setScores(100, scoreArrayToView);
            String[] scoreTextArray = new String[scoreList.size()];
            String[] scoreTextArrayValue = new String[scoreList.size()];
            for (int i = 0; i < scoreList.size(); i++) {
                // Labels carry a trailing space, and the values shown are the raw scores, not the
                // normalized points.
                scoreTextArray[i] = scoreList.get(i).itemname + " ";
                scoreTextArrayValue[i] = scoreList.get(i).score + "";
            }
            spiderView.setTextContent(scoreTextArray, scoreTextArrayValue);
        }
    }

    private void initAbilityEmpty() {

    }
}
