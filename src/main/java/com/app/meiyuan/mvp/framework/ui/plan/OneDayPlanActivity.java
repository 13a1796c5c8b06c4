/*
 * Shows one day of a user's study plan in four sections: video courses, big-class lives,
 * corrections and one-on-one coaching. Each section has its own list and adapter, and presenter
 * callbacks fill them for the day held in dateTime. In calendar mode, tapping a day reloads the
 * plan. Changing the month fetches day markers for the month before, the month itself and the
 * month after; each month is cached once it succeeds. Correction rows can also send like, favorite
 * and teacher-info requests through HttpUtil, and the replies update the row at the given
 * position.
 */
package com.app.meiyuan.mvp.framework.ui.plan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.OneDayCorrectAdapter;
import com.app.meiyuan.adapter.OneDayPlanBigClassAdapter;
import com.app.meiyuan.adapter.VideoLessonAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.bean.GetTeacherInfoObject;
import com.app.meiyuan.bean.OneDayPlanBean;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.network.NetworkUtils;
import com.app.meiyuan.mvp.framework.adapter.OnDayCoachAdapter;
import com.app.meiyuan.mvp.framework.adapter.manage.FullyGridLayoutManager;
import com.app.meiyuan.mvp.framework.base.BaseMVPActivity;
import com.app.meiyuan.mvp.framework.bean.CalendarDotBean;
import com.app.meiyuan.mvp.framework.contract.OneDayPlanContract;
import com.app.meiyuan.mvp.framework.model.OneDayPlanModel;
import com.app.meiyuan.mvp.framework.presenter.OneDayPlanPresenter;
import com.app.meiyuan.mvp.framework.ui.correct.CorrectionEvaluateMvpActivity;
import com.app.meiyuan.mvp.framework.ui.lesson.BigClassDetailActivity;
import com.app.meiyuan.mvp.framework.ui.tutoring.CurriculumBackPlayActivity;
import com.app.meiyuan.mvp.framework.ui.tutoring.QuestionMvpActivity;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.ui.publish.WorkSubmitActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the contract's view callbacks for the MVP base class, which supplies mPresenter and
 * calls setContentLayout and then startAction.
 */
public class OneDayPlanActivity extends BaseMVPActivity<OneDayPlanPresenter, OneDayPlanModel> implements OneDayPlanContract.View {
    @BindView(R.id.iv_titlebar_back)
    ImageView back;
    @BindView(R.id.tv_titlebar_title)
    TextView title;
    @BindView(R.id.learned_one_on_one_recycle)
    XRecyclerView coachRecycle;
    @BindView(R.id.learned_one_on_one_layout)
    LinearLayout coachLayout;
    @BindView(R.id.learn_video_layout)
    LinearLayout videoLayout;
    @BindView(R.id.learned_big_class_layout)
    LinearLayout bigClassLayout;
    @BindView(R.id.learned_big_class_recycle)
    RecyclerView bigClassRecycle;
    @BindView(R.id.learn_video_recycle)
    RecyclerView videoRecycle;
    @BindView(R.id.commit_correct_layout)
    LinearLayout correctLayout;
    @BindView(R.id.commit_correct_recycle)
    XRecyclerView correctRecycle;
    VideoLessonAdapter lessonAdapter;
    OneDayPlanBigClassAdapter bigClassAdapter;
    OneDayCorrectAdapter correctAdapter;
    OnDayCoachAdapter coachAdapter;

    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.loading_view)
    RelativeLayout loadingView;

    /**
     * The adapters get these list objects when they are built, so the data callbacks clear and
     * refill them in place; assigning new lists would leave the adapters showing stale data.
     */
    List<OneDayPlanBean.DataBean.CourseDataBean> courseList = new ArrayList<>();
    List<OneDayPlanBean.DataBean.LiveDataBean> bigClassList = new ArrayList<>();
    List<OneDayPlanBean.DataBean.CorrectDataBean > correctList = new ArrayList<>();
    List<OneDayPlanBean.DataBean.CoachDataBean > coachList = new ArrayList<>();

    @BindView(R.id.plan_app_bar_date_tv)
            TextView planCalendarDateTv;

    @BindView(R.id.calendarView_content_view)
    View calendarView_content_view;
    @BindView(R.id.calendarView)
            CalendarView calendarView;

    /**
     * Selected day as a string of the value from dateToTime divided by 1000; initCalendarView sets
     * it first, and each tapped day replaces it before reloading.
     */
    String dateTime;
    /**
     * Read from the "today" extra; when it is non-empty the calendar is hidden and the correction
     * section is suppressed in onCorrectData.
     */
    String type;
    boolean isFav = false;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_learn_one_day_layout;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        // A missing or empty "today" extra means full schedule mode with the calendar shown; any
        // other value means today-only mode with the calendar hidden.
        type = getIntent().getStringExtra("today");
        if(TextUtils.isEmpty(type)){
            calendarView_content_view.setVisibility(View.VISIBLE);
            title.setText("我的课程表");
        }else{
            title.setText("今日课程");
            calendarView_content_view.setVisibility(View.GONE);
        }

        // Videos and big classes both use a two-column FullyGridLayoutManager, each bound to its
        // own list.
        FullyGridLayoutManager videoManager = new FullyGridLayoutManager(this, 2);
        videoRecycle.setLayoutManager(videoManager);
        lessonAdapter = new VideoLessonAdapter(this, courseList, R.layout.item_home_video);
        videoRecycle.setAdapter(lessonAdapter);

        FullyGridLayoutManager grideManager = new FullyGridLayoutManager(this, 2);
        bigClassRecycle.setLayoutManager(grideManager);
        bigClassAdapter = new OneDayPlanBigClassAdapter(this, bigClassList, R.layout.item_big_class);
        bigClassRecycle.setAdapter(bigClassAdapter);

        // Coaching rows use a vertical list with pull-to-refresh and load-more turned off, so the
        // rows come only from onCoachData.
        LinearLayoutManager coachManager = new LinearLayoutManager(this);
        coachRecycle.setLayoutManager(coachManager);
        coachRecycle.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        coachRecycle.setRefreshProgressStyle(ProgressStyle.BallBeat);
        coachAdapter = new OnDayCoachAdapter(this, coachList);
        coachRecycle.setPullRefreshEnabled(false);
        coachRecycle.setLoadingMoreEnabled(false);
        coachRecycle.setAdapter(coachAdapter);

        // Corrections use a two-column staggered grid, again with refresh and load-more disabled.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        correctRecycle.setLayoutManager(staggeredGridLayoutManager);
        correctRecycle.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        correctRecycle.setRefreshProgressStyle(ProgressStyle.BallBeat);
        correctRecycle.setPullRefreshEnabled(false);
        correctRecycle.setLoadingMoreEnabled(false);
        // The correction adapter reports when it starts and finishes preparing, and the activity
        // shows or hides its loading overlay to match.
        correctAdapter = new OneDayCorrectAdapter(this, correctList, new OneDayCorrectAdapter.PreparedListener() {
            @Override
            public void onPrepares() {
                showLoadView();
            }

            @Override
            public void onCompletions() {
                hideLoadView();
            }
        });
        correctRecycle.setAdapter(correctAdapter);

        // Order matters: listeners need the adapters built above, and initCalendarView must set
        // dateTime before loadData, or the first load would get null.
        onListener();
        initCalendarView();
        mPresenter.loadData(dateTime);
    }

    @Override
    public void onSuccess() {

    }

    @OnClick(R.id.iv_titlebar_back)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_titlebar_back:
                this.finish();
                break;
        }
    }

    public void onListener() {
        bigClassAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int postion) {

                // A big-class item with a null or empty live id shows a toast and opens nothing;
                // otherwise the live id and teacher uid go to the detail screen.
                if (bigClassList.get(postion).getLiveid() == null || TextUtils.isEmpty(bigClassList.get(postion).getLiveid())) {
                    LToast.showToast("课程不存在");
                    return;
                }
                Intent intent = new Intent(OneDayPlanActivity.this, BigClassDetailActivity.class);
                intent.putExtra("liveId", bigClassList.get(postion).getLiveid());
                intent.putExtra("teacherUid", bigClassList.get(postion).getTeacheruid());
                startActivity(intent);

            }
        });

        lessonAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int postion) {
                // Same guard for video courses: a null or empty course id shows a toast, otherwise
                // the id is passed as LESSON_ID.
                if (courseList.get(postion).getCourseid() == null || TextUtils.isEmpty(courseList.get(postion).getCourseid())) {
                    LToast.showToast("课程不存在");
                    return;
                }
                Intent intent = new Intent(OneDayPlanActivity.this, LessonDetailsActivity.class);
                intent.putExtra("LESSON_ID", courseList.get(postion).getCourseid());
                startActivity(intent);

            }
        });

        correctAdapter.setOnItemClickListener(new OneDayCorrectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, OneDayPlanBean.DataBean.CorrectDataBean data) {
                // Correction taps get the row's bean directly rather than a position, and only its
                // correctid is used for navigation.
                NavigateUtil.gotoCorrectWorkDetailActivity(OneDayPlanActivity.this, data.correctid);
            }

        });

        coachAdapter.setClickListener(new OnDayCoachAdapter.ItemPartClickListener() {
            @Override
            public void onPlayback(String coachId, String auxMp4Url, String auxM3U8Url, String mainMp4Url, String mainM3U8Url) {
                // Of the four playback URLs, only the two M3U8 ones are passed on, together with
                // the coaching id; the MP4 URLs are not used.
                Intent intent = new Intent(OneDayPlanActivity.this, CurriculumBackPlayActivity.class);
                intent.putExtra("curriculum_main_url", mainM3U8Url);
                intent.putExtra("curriculum_aux_url", auxM3U8Url);
                intent.putExtra("curriculum_id", coachId);
                startActivity(intent);
            }

            @Override
            public void onIcon(int courseStatus, String id) {

            }

            @Override
            public void onItemClick(String id) {
                // Tapping a coaching row opens its face-to-face detail screen, keyed by the
                // coaching id.
                Intent intent = new Intent(OneDayPlanActivity.this, PlanFaceToFaceDetailActivity.class);
                intent.putExtra("coachId", id);
                startActivity(intent);
            }

            @Override
            public void onItem(int code, String id) {

            }


            @Override
            public void onIntoClassroom(String curriculumId, String channelName, String token, String startTime, OneDayPlanBean.DataBean.CoachDataBean.TeacherBean teacher, OneDayPlanBean.DataBean.CoachDataBean.SubmitBean submitEntry) {

            }

            @Override
            public void onDescribe(String id) {
                Intent intent = new Intent(OneDayPlanActivity.this, QuestionMvpActivity.class);
                intent.putExtra("curriculum_question_coach_id", id);
                startActivity(intent);
            }

            @Override
            public void onUploadHomeWork(String id) {
                // Homework upload passes the id under the homeworkId key.
                Intent intent = new Intent(OneDayPlanActivity.this, FaceToFaceWorkActivity.class);
                intent.putExtra("homeworkId", id);
                startActivity(intent);
            }

            @Override
            public void onToEvaluate(String id) {
                // Evaluation reuses the correction evaluation screen in its curriculum mode,
                // passing the coaching id under the same key as the question screen.
                Intent intent = new Intent(OneDayPlanActivity.this, CorrectionEvaluateMvpActivity.class);
                intent.putExtra("curriculum_evaluate_type", CorrectionEvaluateMvpActivity.CURRICULUM_INTO_TYPE);
                intent.putExtra("curriculum_question_coach_id", id);
                startActivity(intent);
            }

            @Override
            public void onLookEvaluate(String id) {

            }

        });

    }

    protected void showLoadView() {
        //判断网络连接状态
        if (BaseApplication.netType != NetworkUtils.NetType.NETWORK_UNKNOWN){
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideLoadView() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onFail(String msg) {
        LToast.showToast(msg);
    }

    @Override
    public void onVideoClassData(List<OneDayPlanBean.DataBean.CourseDataBean> list) {
        // Each section callback follows one rule: a non-empty list hides the empty view, shows the
        // section and refills its list; a null or empty list hides just that section. The empty
        // view is never turned back on here.
        if (list != null && list.size() > 0) {
            empty.setVisibility(View.GONE);
            videoLayout.setVisibility(View.VISIBLE);
            courseList.clear();
            courseList.addAll(list);
            lessonAdapter.notifyDataSetChanged();
        } else {
            videoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBigClassData(List<OneDayPlanBean.DataBean.LiveDataBean> list) {
        if (list != null && list.size() > 0) {
            empty.setVisibility(View.GONE);
            bigClassLayout.setVisibility(View.VISIBLE);
            bigClassList.clear();
            bigClassList.addAll(list);
            bigClassAdapter.notifyDataSetChanged();
        } else {
            bigClassLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCorrectData(List<OneDayPlanBean.DataBean.CorrectDataBean> list) {
        // In today-only mode, the correction section stays hidden even when data arrives;
        // otherwise it follows the same null or empty rule as the other sections.
        if(!TextUtils.isEmpty(type) || list == null || list.size() <= 0) {
            correctLayout.setVisibility(View.GONE);
            return;
        }
        empty.setVisibility(View.GONE);
        correctLayout.setVisibility(View.VISIBLE);
        correctList.clear();
        correctList.addAll(list);
        correctAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCoachData(List<OneDayPlanBean.DataBean.CoachDataBean> list) {
        if (list != null && list.size() > 0) {
            empty.setVisibility(View.GONE);
            coachLayout.setVisibility(View.VISIBLE);
            coachList.clear();
            coachList.addAll(list);
            coachAdapter.notifyDataSetChanged();
        } else {
            coachLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEmptyData() {
        // Hides every section and shows the empty view; a later non-empty section callback hides
        // the empty view again.
        coachLayout.setVisibility(View.GONE);
        correctLayout.setVisibility(View.GONE);
        bigClassLayout.setVisibility(View.GONE);
        videoLayout.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDialog() {
        showProgressDialog();
    }

    @Override
    public void hideDialog() {
        dismissProgressDialog();
    }

    @Override
    public void showHintToast(String msg) {
        LToast.showToast(msg);
    }

    /**
     * 收藏校正结果
     */
    public void updateFav(boolean ret, int position, String msg) {
        // Favorite results are stored in the row's praise.flag; success sets it and refreshes the
        // grid, while failure clears it without a refresh or a toast.
        if (ret) {
            correctList.get(position).praise.flag = true;
            correctAdapter.notifyDataSetChanged();
        } else {
            correctList.get(position).praise.flag = false;
        }
    }

    public void updateUnFav(boolean ret, int position, String msg) {
        // Unfavorite success clears praise.flag and refreshes; both outcomes show the given
        // message, which is empty when it comes from a failed request.
        if (ret) {
            correctList.get(position).praise.flag = false;
            correctAdapter.notifyDataSetChanged();
            LToast.showToast(msg);
        } else {
            LToast.showToast(msg);
        }
    }

    //点赞请求
    public void sendLikeRequest(String tid, final int position, final boolean isLike) {
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        // The same GET request likes or unlikes; only the path depends on isLike.
        if (isLike) {
            requestParam.path = "/zan/add";
        } else {
            requestParam.path = "/zan/cancel";
        }
        // Parameters are the signed-in user id, the target id and the session token from
        // AccountManager.
        requestParam.addGetParameter("uid", AccountManager.getInstance().getUserId());
        requestParam.addGetParameter("tid", tid);
        requestParam.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(requestParam, new BaseTextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable e) {
                LToast.showToast("点赞失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // An empty response body is ignored entirely, with no toast and no row change.
                if (!TextUtils.isEmpty(responseString)) {
                    BaseObject baseObject = null;
                    try {
                        baseObject = JSONObject.parseObject(responseString,
                                BaseObject.class);
                    } catch (JSONException e) {

                    }
                    // Success needs the body to parse as BaseObject with errno 0; a parse error
                    // leaves the object null and falls through to the failure toast.
                    if (baseObject != null && baseObject.errno == 0) {
                        if (isLike) {
                            updateLike(true, position, "点赞成功");
                        } else {
                            updateUnLike(true, position, "取消点赞");
                        }

                    } else {
                        updateLike(false, position, "点赞失败");
                    }
                }
            }
        });
    }

    public void updateLike(boolean ret, int position, String msg) {
        if (ret) {
            // Like state is kept in the row's fav field as 1 for liked and 0 for not liked,
            // separate from praise.flag used by favorites.
            correctList.get(position).fav = 1;
            correctAdapter.notifyDataSetChanged();
            LToast.showToast(msg);
        } else {
            LToast.showToast(msg);
        }
    }

    public void updateUnLike(boolean ret, int position, String msg) {
        if (ret) {
            correctList.get(position).fav = 0;
            correctAdapter.notifyDataSetChanged();
            LToast.showToast(msg);
        } else {
            LToast.showToast(msg);
        }
    }

    //收藏的请求
    public void sendFavRequest(String tid, final int favType, final int position, final boolean isFav) {
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        // Favorite add and cancel share one request and differ only in path; the result is sent to
        // updateFav or updateUnFav depending on isFav.
        if (isFav) {
            requestParam.path = "/v2_3_2/favorite/add";
        } else {
            requestParam.path = "/v2_3_2/favorite/cancel";
        }
        requestParam.addGetParameter("uid", AccountManager.getInstance().getUserId());
        requestParam.addGetParameter("tid", tid);
        // The integer favorite type is sent as its decimal string, e.g. 3 becomes "3".
        requestParam.addGetParameter("type", favType + "");
        requestParam.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(requestParam, new BaseTextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable e) {
                // A transport failure reports a failed update with an empty message for whichever
                // action was requested.
                if (isFav) {
                    updateFav(false, position, "");
                } else {
                    updateUnFav(false, position, "");
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (!TextUtils.isEmpty(responseString)) {
                    BaseObject baseObject = null;
                    try {
                        baseObject = JSONObject.parseObject(responseString,
                                BaseObject.class);
                    } catch (JSONException e) {

                    }
                    // A non-empty body that fails to parse, or that has a nonzero errno, is
                    // treated like a transport failure; an empty body does nothing.
                    if (baseObject != null && baseObject.errno == 0) {
                        if (isFav) {
                            updateFav(true, position, "收藏成功");
                        } else {
                            updateUnFav(true, position, "取消收藏");
                        }

                    } else if (isFav) {
                        updateFav(false, position, "");
                    } else {
                        updateUnFav(false, position, "");
                    }
                }
            }
        });
    }

    /**
     * 获取老师情况
     */
    public void sendTeacherInfoRequest(String tid, final int position) {
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/v1_2/correct/get_correct_teacher_info";
        // The teacher's id is posted as uid, along with the session token; a failed request is
        // ignored silently.
        requestParam.addPostParameter("uid", tid);
        requestParam.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(requestParam, new BaseTextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (!TextUtils.isEmpty(responseString)) {
                    GetTeacherInfoObject getTeacherInfoObject = null;
                    try {
                        getTeacherInfoObject = JSONObject.parseObject(responseString, GetTeacherInfoObject.class);
                    } catch (JSONException e) {

                    }
                    // A parse error passes null here, and updateTeacherInfo then does nothing.
                    updateTeacherInfo(getTeacherInfoObject, position);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable e) {
            }
        });
    }

    /**
     * 更新老师数据
     */
    public void updateTeacherInfo(final GetTeacherInfoObject getTeacherInfoObject, final int position) {
        if (getTeacherInfoObject != null) {
            // A nonzero errno goes to the shared error handler; with errno 0 and data present, the
            // teacher status decides what happens.
            if (getTeacherInfoObject.errno != 0) {
                ErrorResponseHandler.handleError(getTeacherInfoObject.errno, getTeacherInfoObject.msg);
            } else {
                if (getTeacherInfoObject.data != null) {
                    // Statuses "2" and "3" each show a toast and stop; any other status, including
                    // null, opens the work submission screen.
                    if ("2".equals(getTeacherInfoObject.data.status)) {
                        LToast.showToast("老师休息中");
                    } else if ("3".equals(getTeacherInfoObject.data.status)) {
                        LToast.showToast("老师繁忙中");
                    } else {
                        Intent intent = new Intent(this, WorkSubmitActivity.class);
                        Bundle bundle = new Bundle();
                        // The teacher's identity comes from the correction row at position, while
                        // the four subject flags come from the fresh response; so position must
                        // still index correctList when the reply arrives.
                        intent.putExtra("teacher_id", correctList.get(position).teacher_info.uid);
                        intent.putExtra("teacher_name", correctList.get(position).teacher_info.sname);
                        intent.putExtra("teacher_v", correctList.get(position).teacher_info.ukind);
                        intent.putExtra("teacher_red", correctList.get(position).teacher_info.featureflag);
                        intent.putExtra("teacher_avater", correctList.get(position).teacher_info.avatar);
                        intent.putExtra("issketch", getTeacherInfoObject.data.issketch);
                        intent.putExtra("isdrawing", getTeacherInfoObject.data.isdrawing);
                        intent.putExtra("iscolor", getTeacherInfoObject.data.iscolor);
                        intent.putExtra("isdesign", getTeacherInfoObject.data.isdesign);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    @OnClick({R.id.plan_top_left_arrow_imv, R.id.plan_top_right_arrow_imv})
    void calendarLeftRight(View view){
        switch (view.getId()) {
            case R.id.plan_top_left_arrow_imv:
                // The arrows only page the calendar back or forward; the header and markers are
                // updated by the month-change listener, if the library reports the change.
                calendarView.scrollToPre(true);
                break;
            case R.id.plan_top_right_arrow_imv:
                calendarView.scrollToNext(true);
                break;
            default:
                break;
        }
    }

    private void initCalendarView() {
        // Markers for the month before, the current month and the month after are requested at
        // startup, before any month change happens.
        calendarDotData(calendarView.getCurYear(), calendarView.getCurMonth());

        // Today's date is built as a year-month-day string, parsed with the matching pattern and
        // divided by 1000, so the first load uses today.
        long time = AppUtils.TimeUtil.dateToTime(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日", "yyyy年MM月dd日") / 1000;
        dateTime = time + "";
        planCalendarDateTv.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only user taps reload; selections the library reports with isClick false are
                // ignored, so setup does not trigger a second load.
                if(isClick){
                    String date = calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日";
                    long time = AppUtils.TimeUtil.dateToTime(date, "yyyy年MM月dd日") / 1000;
                    dateTime = time +"";
                    mPresenter.loadData(dateTime);
                }

            }
        });

        // A month change updates the header text and requests markers for that month and its two
        // neighbours; months already cached are skipped in getCalendarDot.
        calendarView.setOnMonthChangeListener((int year, int month) -> {
            setTopShowDate(year, month);
            calendarDotData(year, month);
        });

        }

    //设置头部显示时间
    private void setTopShowDate(int year, int month){
        planCalendarDateTv.setText(year + "年"+ month + "月");
    }

    //点的变化数据
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        // Builds a library Calendar for one day with a scheme color and text; addMarkData uses it
        // both as the map value and, through toString, as the key.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * markMap holds every marked day shown on the calendar; markMonth holds the month start values
     * whose markers have already loaded, so no month is fetched twice.
     */
    Map<String , Calendar> markMap = new HashMap<>();
    ArrayList<Long> markMonth = new ArrayList<>();

    private void calendarDotData(int currentYear, int currentMonth){
        //前一个月
        long lastMonthTime = 0;
        // January wraps back: for month 1 of year Y the previous month is Y-1 and 12, and for any
        // other month m it is Y and m-1.
        if(currentMonth == 1){
            lastMonthTime = AppUtils.TimeUtil.dateToTime((currentYear - 1) + "-" + 12, "yyyy-MM") / 1000;
        }else{
            lastMonthTime = AppUtils.TimeUtil.dateToTime((currentYear) + "-" + (currentMonth - 1), "yyyy-MM") / 1000;
        }
        getCalendarDot(lastMonthTime);

        //当前月
        long currentMonthTime = AppUtils.TimeUtil.dateToTime((currentYear) + "-" + (currentMonth), "yyyy-MM") / 1000;
        getCalendarDot(currentMonthTime);
        //后一个月
        long nextMonthTime = 0;
        // December wraps forward: month 12 of year Y leads to Y+1 and 1; otherwise the next month
        // is Y and m+1.
        if(currentMonth == 12){
            nextMonthTime = AppUtils.TimeUtil.dateToTime((currentYear + 1) + "-" + 1, "yyyy-MM") / 1000;
        }else{
            nextMonthTime = AppUtils.TimeUtil.dateToTime((currentYear) + "-" + (currentMonth + 1), "yyyy-MM") / 1000;
        }
        getCalendarDot(nextMonthTime);

    }

    private void getCalendarDot( long date){
        // The cache check uses the boxed long value, so a month counts as loaded only if the same
        // computed value was stored after an earlier success.
        if (markMonth.contains(date)) {
            return;
        }
        HttpManager.getInstance().create(ApiService.class)
                .getCalendarDot(date + "")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CalendarDotBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors call the empty onCompleted, so a failed month leaves no trace and
                        // is fetched again on the next change that includes it.
                        onCompleted();
                    }

                    @Override
                    public void onNext(CalendarDotBean calendarDotBean) {
                        if(calendarDotBean != null){
                            if(calendarDotBean.getErrno() == 0){
                                // A month is cached only when errno is 0, before its timestamps
                                // are turned into markers.
                                markMonth.add(date);
                                for(int i = 0; i < calendarDotBean.getData().getList().size(); i++){
                                    // Each returned timestamp is formatted three times, as year,
                                    // month ("M", no padding) and day ("d", no padding), and each
                                    // part is parsed to an int for the marker.
                                    addMarkData(Integer.parseInt(AppUtils.TimeUtil.timeStampFormat(calendarDotBean.getData().getList().get(i), "yyyy")),
                                            Integer.parseInt(AppUtils.TimeUtil.timeStampFormat(calendarDotBean.getData().getList().get(i), "M")),
                                            Integer.parseInt(AppUtils.TimeUtil.timeStampFormat(calendarDotBean.getData().getList().get(i), "d")));

                                }
                            }
                        }
                    }
                });
    }

    private void addMarkData(int year, int month, int date){
        // Two Calendar objects with the same fields are built: one for the key string and one
        // stored as the value. A day that is already marked gets its entry replaced if toString
        // depends only on those fields.
        markMap.put(getSchemeCalendar(year, month, date, 0xFFFFA523, "").toString(),
                getSchemeCalendar(year, month, date, 0xFFFFA523, ""));

        // The whole map is handed back to the calendar after each insert, so a month with n marked
        // days re-applies the map n times.
        calendarView.setSchemeDate(markMap);
    }

    }
