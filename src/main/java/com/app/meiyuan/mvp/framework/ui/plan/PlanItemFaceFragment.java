/*
 * Shows a one-on-one plan page with four parts: a row of counts, a horizontal strip of the user's
 * teachers, a row of badges, and a list of courses. The course list is driven by a
 * CurriculumPresenter and CurriculumModel pair, which reports back through the contract callbacks
 * such as loadStudentData, the More and Empty variants, loadFail and loadEvaluate. The counts,
 * teachers and badges come instead from four direct ApiService requests in loadData, which runs on
 * every onResume and on RefreshPlanFaceEvent. The fields list and lastTime are shared by the
 * refresh and paging callbacks. onDestroyView cancels pending requests and destroys the presenter
 * before ButterKnife unbinds the views.
 */
package com.app.meiyuan.mvp.framework.ui.plan;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.meiyuan.R;
import com.app.meiyuan.account.RefreshPlanFaceEvent;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.adapter.PlanFaceCurriculumListAdapter;
import com.app.meiyuan.mvp.framework.adapter.PlanFaceMeTeacherAdapter;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.base.BaseView;
import com.app.meiyuan.mvp.framework.bean.BadgeFaceItem;
import com.app.meiyuan.mvp.framework.bean.CourseTimesBean;
import com.app.meiyuan.mvp.framework.bean.PlanBadgeFaceBean;
import com.app.meiyuan.mvp.framework.bean.PlanFaceNumber;
import com.app.meiyuan.mvp.framework.bean.RecommendTeacherBean;
import com.app.meiyuan.mvp.framework.bean.RecommendTeacherItem;
import com.app.meiyuan.mvp.framework.contract.CurriculumContract;
import com.app.meiyuan.mvp.framework.event.CurriculumEvaluateEvent;
import com.app.meiyuan.mvp.framework.model.CurriculumModel;
import com.app.meiyuan.mvp.framework.presenter.CurriculumPresenter;
import com.app.meiyuan.mvp.framework.ui.badge.BadgeListActivity;
import com.app.meiyuan.mvp.framework.ui.coach.OneOnOneActivity;
import com.app.meiyuan.mvp.framework.ui.correct.CorrectionEvaluateMvpActivity;
import com.app.meiyuan.mvp.framework.ui.hour.OrderClassHourActivity;
import com.app.meiyuan.mvp.framework.ui.tutoring.CurriculumBackPlayActivity;
import com.app.meiyuan.mvp.framework.ui.tutoring.LiveActivity;
import com.app.meiyuan.mvp.framework.ui.tutoring.QuestionMvpActivity;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.pojo.CurriculumItemData;
import com.app.meiyuan.mvp.pojo.UserInfoData;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.widgets.rating.RatingStarView;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NetworkUtils;
import com.app.meiyuan.widgets.AutoLinefeedLayout;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements the course-list view contract, so CurriculumPresenter can push list, empty, failure,
 * evaluation and live-room results back into this screen.
 */
@Deprecated
public class PlanItemFaceFragment extends BaseFragment implements CurriculumContract.View {

    /**
     * Wraps the teacher strip; the teacher request hides it on failure or when no teachers come
     * back, and shows it otherwise.
     */
    @BindView(R.id.me_teacher_view)
    View teacherView;

    /**
     * Course list; initMeCurriculumList switches both pull-to-refresh and load-more off, so its
     * LoadingListener fires only if one of them is enabled again.
     */
    @BindView(R.id.curriculum_content_rlv)
    XRecyclerView curriculumRecyclerView;

    @BindView(R.id.plan_item_face_number_view)
    LinearLayout faceNumberView;

    @BindView(R.id.plan_item_face_teacher_view)
    LinearLayout faceTeacherView;

    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollview;

    /**
     * Replaces the course list when an Empty callback arrives; tapping it asks the presenter to
     * reload.
     */
    @BindView(R.id.curriculum_empty_view)
    View emptyView;
    /**
     * Visible only in the student empty state (loadStudentEmpty); loadTeacherEmpty hides it.
     */
    @BindView(R.id.curriculum_empty_to_selected_btn)
    View toSelectedBtn;

    @BindView(R.id.plan_item_face_look_back_view)
    LinearLayout faceBackView;

    /**
     * Built over the field list itself, so refilling list and calling notifyDataSetChanged is
     * enough to redraw.
     */
    private PlanFaceCurriculumListAdapter mAdapter;

    /**
     * Set only in initMVP; the listeners and event handlers below call mPresenter, so initMVP must
     * run before any of them.
     */
    protected CurriculumModel mModel;
    protected CurriculumPresenter mPresenter;
    Unbinder unbinder;
    /** Requests still running; released in onDestroyView, before their replies reach unbound views. */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Backing list for mAdapter: the refresh callbacks empty and refill it, and the load-more
     * callbacks append to it.
     */
    private List<CurriculumItemData> list = new ArrayList<>();
    /**
     * Paging cursor handed to loadMoreData; refresh callbacks set it to the last item's stime, and
     * load-more callbacks set it to the value the presenter supplies.
     */
    private String lastTime = "";

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_plan_item_face_layout;
    }

    /**
     * Order matters: initMVP creates mPresenter, which the course-list listeners and the final
     * loadData call use; the teacher layout manager is set before its adapter.
     */
    @Override
    protected void onAfterSetView(View contentView) {
        initMVP();

        initTeacherRecyclerView();
        initTeacherData();
        setTeacherRecyclerView();

        initBottomView();
        initMeCurriculumList();
        // Starts only the course-list load; the counts, teachers and badges come from this
        // fragment's own loadData, which onResume calls.
        mPresenter.loadData();
        checkPermission();
    }

    /**
     * Clears the badge row and adds one circular icon per badge, up to the number that fits.
     * Example: a 1080px screen at 3px per dp gives (1080 - 126) / 144 = 6 after integer division,
     * so at most 6 icons are shown. The divisor is the 48dp each icon takes: 42dp plus 3dp margin
     * on each side.
     */
    private void setBadge(List<BadgeFaceItem> badgeFaces) {
        badgeContentView.removeAllViews();
        // how many badges fit in one row of the screen
        int itemSquareNumber =
                (AppUtils.ScreenUtil.getScreenWidth(getContext()) - AppUtils.ScreenUtil.dp2px(42)) / AppUtils.ScreenUtil.dp2px(48);
        for (int i = 0; i < badgeFaces.size() && i < itemSquareNumber; i++) {
            // Status 1 shows the lit image; any other status shows the dark one.
            if (badgeFaces.get(i).getStatus() == 1) {
                badgeContentView.addView(createBadgeView(badgeFaces.get(i).getImg_light()));
            } else {
                badgeContentView.addView(createBadgeView(badgeFaces.get(i).getImg_dark()));
            }
        }
    }

    /**
     * Each icon is a 42dp square with 3dp margins on all sides, which gives the 48dp per badge
     * that setBadge divides by. Glide shows user_default while loading and on error, and crops the
     * image to a circle.
     */
    private ImageView createBadgeView(String url) {
        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(AppUtils.ScreenUtil.dp2px(42), AppUtils.ScreenUtil.dp2px(42));
        layoutParams.setMargins(AppUtils.ScreenUtil.dp2px(3), AppUtils.ScreenUtil.dp2px(3), AppUtils.ScreenUtil.dp2px(3),
                AppUtils.ScreenUtil.dp2px(3));
        imageView.setLayoutParams(layoutParams);
        Glide.with(getContext())
                .load(url)
                .placeholder(R.drawable.user_default)
                .error(R.drawable.user_default)
                .transform(new GlideCircleTransform(getContext()))
                .into(imageView);
        return imageView;
    }

    /**
     * Builds the presenter and a new model and links them to this view through initVM; if the
     * instanceof check fails, mPresenter stays null.
     */
    private void initMVP() {
        if (this instanceof BaseView) {
            mPresenter = new CurriculumPresenter();
            mModel = new CurriculumModel();
            mPresenter.initVM(this, mModel);
        }
    }

    private void initMeCurriculumList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        curriculumRecyclerView.setLayoutManager(linearLayoutManager);
        curriculumRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        curriculumRecyclerView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mAdapter = new PlanFaceCurriculumListAdapter(getContext(), list);
        curriculumRecyclerView.setPullRefreshEnabled(false);
        curriculumRecyclerView.setLoadingMoreEnabled(false);
        curriculumRecyclerView.setAdapter(mAdapter);
        // Routes taps on the parts of each course row to screens or presenter calls.
        mAdapter.setClickListener(new PlanFaceCurriculumListAdapter.ItemPartClickListener() {
            @Override
            public void onIntoClassroom(String roomId, String submitSig, String module, String stime, UserInfoData teacher,
                    UserInfoData submitData) {
                // Entering a classroom goes through the presenter's live login; the result comes
                // back in loginLiveSuccess or loginLiveFail.
                mPresenter.loginLiveToRoom(getContext(), roomId, submitSig, module, stime, teacher, submitData);
            }

            @Override
            public void onItem(int type, String tid) {

            }

            @Override
            public void onItemClick(String coachId) {
                Intent intent = new Intent(getContext(), PlanFaceToFaceDetailActivity.class);
                intent.putExtra("coachId", coachId);
                startActivity(intent);
            }

            @Override
            public void onIcon(int type, String userId) {

            }

            @Override
            public void onDescribe(String coach_id) {
                Intent intent = new Intent(getContext(), QuestionMvpActivity.class);
                intent.putExtra("curriculum_question_coach_id", coach_id);
                startActivity(intent);
            }

            @Override
            public void onPlayback(String coachId, String auxMp4Url, String auxM3U8Url, String mainMp4Url, String mainM3U8Url) {
                // Only the two M3U8 URLs and the coach id are passed on; the MP4 URLs are not
                // used.
                Intent intent = new Intent(getContext(), CurriculumBackPlayActivity.class);
                intent.putExtra("curriculum_main_url", mainM3U8Url);
                intent.putExtra("curriculum_aux_url", auxM3U8Url);
                intent.putExtra("curriculum_id", coachId);
                startActivity(intent);
            }

            @Override
            public void onLookEvaluate(String coachId) {
                // The presenter fetches the evaluation, and loadEvaluate then shows it in
                // showEvaluateDialog.
                mPresenter.loadItemEvaluate(coachId);
            }

            @Override
            public void onUploadHomeWork(String coachHomeworkId) {
                Intent intent = new Intent(getContext(), FaceToFaceWorkActivity.class);
                intent.putExtra("homeworkId", coachHomeworkId);
                startActivity(intent);
            }

            @Override
            public void onToEvaluate(String coachId) {
                Intent intent = new Intent(getContext(), CorrectionEvaluateMvpActivity.class);
                intent.putExtra("curriculum_evaluate_type", CorrectionEvaluateMvpActivity.CURRICULUM_INTO_TYPE);
                intent.putExtra("curriculum_question_coach_id", coachId);
                startActivity(intent);
            }
        });
        // Refresh reloads the first page; load-more asks for the page after the lastTime cursor.
        curriculumRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadData();
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMoreData(lastTime);
            }
        });
    }

    private void initTeacherData() {
    }

    /**
     * Adapter over teacherList; the teacher response refills that list in place and notifies, so
     * the adapter is created only once.
     */
    PlanFaceMeTeacherAdapter meTeacherAdapter;
    @BindView(R.id.plan_item_face_me_teacher_rv)
    RecyclerView meTeacherRv;
    private List<RecommendTeacherItem> teacherList = new ArrayList<>();

    private void setTeacherRecyclerView() {
        meTeacherAdapter = new PlanFaceMeTeacherAdapter(getContext(), teacherList);
        meTeacherRv.setAdapter(meTeacherAdapter);
    }

    /**
     * Sets the teacher strip to scroll horizontally and hooks the page scroll listener, which
     * reports scroll direction over EventBus.
     */
    private void initTeacherRecyclerView() {
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        meTeacherRv.setLayoutManager(linearLayoutManager1);

        nestedScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("--scrollY", scrollY + "" + "====" + oldScrollY);
                // tell listeners whether the page is scrolling down (false) or up (true)
                if (scrollY > oldScrollY) {
                    EventBus.getDefault().post(false);
                } else {
                    EventBus.getDefault().post(true);
                }
            }
        });
    }

    private void initBottomView() {
    }

    /**
     * Sends four independent requests (counts, teachers, badges, course times), each run on the io
     * scheduler and delivered on the main thread. Each is added to subscriptions so that
     * onDestroyView can cancel it. They finish in no fixed order, and each one updates only its
     * own views.
     */
    public void loadData() {
        subscriptions.add(HttpManager.getInstance()
                .create(ApiService.class)
                .getFaceNumber()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlanFaceNumber>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted is empty, so an error leaves the counts that were already
                        // shown.
                        onCompleted();
                    }

                    @Override
                    public void onNext(PlanFaceNumber numberBean) {
                        // An errno of 0 marks success; the counts are turned into text by
                        // concatenating them with an empty string.
                        if (numberBean != null && numberBean.getErrno() == 0) {
                            classingNum.setText("" + numberBean.getData().getCoach_times());
                            completeWorkNum.setText("" + numberBean.getData().getHomework_times());
                        }
                    }
                }));

        subscriptions.add(HttpManager.getInstance()
                .create(ApiService.class)
                .getMeTeacherAtPlanFace()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RecommendTeacherBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the whole teacher strip is hidden, not left empty.
                        teacherView.setVisibility(View.GONE);
                        onCompleted();
                    }

                    @Override
                    public void onNext(RecommendTeacherBean bean) {
                        // Shows the strip only on success with at least one teacher; a null or
                        // empty list hides it.
                        if (bean != null && bean.errno == 0 && bean.getData() != null && bean.getData().size() > 0) {
                            teacherView.setVisibility(View.VISIBLE);
                            teacherList.clear();
                            teacherList.addAll(bean.getData());
                            meTeacherAdapter.notifyDataSetChanged();
                        } else {
                            teacherView.setVisibility(View.GONE);
                        }
                    }
                }));

        subscriptions.add(HttpManager.getInstance()
                .create(ApiService.class)
                .getPlanFaceBadge()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlanBadgeFaceBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }

                    @Override
                    public void onNext(PlanBadgeFaceBean bean) {
                        // Needs a non-empty badge list; otherwise the label and the badge row keep
                        // what they showed before. Example: 3 earned out of 10 gives a label
                        // ending in "(3/10)".
                        if (bean != null && bean.getErrno() == 0 && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                            badgeNumberTv.setText(
                                    "1对1勋章(" + bean.getData().getUser_badge_count() + "/" + bean.getData().getTotal_badge_count() + ")");
                            setBadge(bean.getData().getList());
                        }
                    }
                }));

        subscriptions.add(HttpManager.getInstance()
                .create(ApiService.class)
                .getCourseNumber()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CourseTimesBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }

                    @Override
                    public void onNext(CourseTimesBean bean) {
                        if (bean != null && bean.getErrno() == 0) {
                            // A missing or empty total shows "0"; a non-zero errno leaves the
                            // previous text.
                            if (bean.getData() != null && bean.getData().total_coach_times != null && !TextUtils.isEmpty(
                                    bean.getData().total_coach_times)) {
                                timeNumberTv.setText(bean.getData().total_coach_times);
                            } else {
                                timeNumberTv.setText("0");
                            }
                        }
                    }
                }));
    }

    /**
     * Replaces the list: removeAll(this.list) empties it, then it is refilled. The cursor is read
     * from the last element, so the list passed in must hold at least one item; the empty case has
     * its own callback.
     */
    @Override
    public void loadStudentData(List<CurriculumItemData> list) {
        curriculumRecyclerView.refreshComplete();
        curriculumRecyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        this.list.removeAll(this.list);
        this.list.addAll(list);
        lastTime = this.list.get(this.list.size() - 1).stime;
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void loadEvaluate(int type, List<String> evaluates, String comment) {
        showEvaluateDialog(type, evaluates, comment);
    }

    @Override
    public void loadFailEvaluate() {

    }

    /**
     * Appends the page and takes the cursor from the presenter rather than from the last item.
     */
    @Override
    public void loadStudentMoreData(String lastTime, List<CurriculumItemData> list) {
        curriculumRecyclerView.loadMoreComplete();
        this.list.addAll(list);
        this.lastTime = lastTime;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Same steps as loadStudentData, used for the teacher-side result.
     */
    @Override
    public void loadTeacherData(List<CurriculumItemData> list) {
        curriculumRecyclerView.refreshComplete();
        curriculumRecyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        this.list.removeAll(this.list);
        this.list.addAll(list);
        lastTime = this.list.get(this.list.size() - 1).stime;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadTeacherMoreData(String lastTime, List<CurriculumItemData> list) {
        curriculumRecyclerView.loadMoreComplete();
        this.list.addAll(list);
        this.lastTime = lastTime;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike loadTeacherMoreEmpty, this also switches load-more off, so no further page is
     * requested.
     */
    @Override
    public void loadStudentMoreEmpty() {
        curriculumRecyclerView.loadMoreComplete();
        curriculumRecyclerView.setLoadingMoreEnabled(false);
        showHintToast("没有更多");
    }

    /**
     * Student empty state: hides the list and shows the empty view with the button that opens
     * OneOnOneActivity.
     */
    @Override
    public void loadStudentEmpty() {
        curriculumRecyclerView.refreshComplete();
        curriculumRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        toSelectedBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadTeacherEmpty() {
        curriculumRecyclerView.refreshComplete();
        curriculumRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        toSelectedBtn.setVisibility(View.GONE);
    }

    @Override
    public void loadTeacherMoreEmpty() {
        curriculumRecyclerView.loadMoreComplete();
        showHintToast("没有更多");
    }

    /**
     * Stops only the refresh indicator and shows the message; the list contents are left
     * unchanged.
     */
    @Override
    public void loadFail(String msg) {
        curriculumRecyclerView.refreshComplete();
        showHintToast(msg);
    }

    @Override
    public void showHintToast(String message) {
        AppUtils.ToastUtil.showToast(getContext(), message);
    }

    @Override
    public void loginLiveFail(String msg) {
        showHintToast(msg);
    }

    /**
     * Opens the live room; both UserInfoData objects are passed as intent extras.
     */
    @Override
    public void loginLiveSuccess(String liveID, String title, String startTime, UserInfoData teacherData, UserInfoData studentData) {
        Intent intent = new Intent(getContext(), LiveActivity.class);
        intent.putExtra("live_room_id", liveID);
        intent.putExtra("live_title", title);
        intent.putExtra("live_start_time", startTime);
        intent.putExtra("live_teacher", teacherData);
        intent.putExtra("live_student", studentData);
        startActivity(intent);
    }

    /**
     * After an evaluation event, reloads the course list so its rows reflect the new state.
     */
    @Subscribe
    public void evaluateEvent(CurriculumEvaluateEvent event) {
        mPresenter.loadData();
    }

    /**
     * 展示评价
     *
     * @param type
     * @param evaluates
     * @param comment
     */
    private void showEvaluateDialog(int type, List<String> evaluates, String comment) {
        Dialog dialog = new Dialog(getContext(), R.style.DialogLoginTip);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.curriculum_evaluate_dialog, null);
        TextView ratingTv = (TextView) v.findViewById(R.id.evaluate_rating_tv);
        TextView commentTv = (TextView) v.findViewById(R.id.evaluate_content_tv);
        RatingStarView ratingStarView = (RatingStarView) v.findViewById(R.id.correction_evaluate_rating_view);
        AutoLinefeedLayout tagLayout = (AutoLinefeedLayout) v.findViewById(R.id.evaluate_tag_layout);
        String rating = getRatingText(type);
        ratingTv.setText(rating + ":");
        commentTv.setText(comment);
        ratingStarView.setRating(type);
        tagLayout.removeAllViews();

        for (int i = 0; i < evaluates.size(); i++) {
            TextView tv = createdTagText();
            tv.setText(evaluates.get(i));
            tagLayout.addView(tv);
        }

        // The close icon dismisses the dialog; setCanceledOnTouchOutside also lets a tap outside
        // it close the dialog.
        v.findViewById(R.id.evaluate_close_imv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(v);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog is 80% of the screen width; for example, 1080px gives (int) 864.0 = 864px,
        // and its height wraps the content.
        params.width = (int) (Constants.getScreenWidth() * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow()
                .setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    /**
     * Opens the badge list with badge_index 2.
     */
    @OnClick(R.id.badge_more_tv)
    void onBadgeClick() {
        Intent intent = new Intent(getContext(), BadgeListActivity.class);
        intent.putExtra("badge_index", 2);
        startActivity(intent);
    }

    /**
     * Builds one evaluation tag: 12sp grey text with space_8 horizontal and space_2 vertical
     * padding, plus 3dp top and right margins so tags keep a gap in the AutoLinefeedLayout.
     */
    private TextView createdTagText() {
        TextView tv = new TextView(getContext());
        tv.setBackgroundResource(R.drawable.evaluate_tag_background_small_shape);
        tv.setTextColor(Color.parseColor("#666666"));
        tv.setTextSize(12);
        tv.setPadding(getResources().getDimensionPixelSize(R.dimen.space_8), getResources().getDimensionPixelSize(R.dimen.space_2),
                getResources().getDimensionPixelSize(R.dimen.space_8), getResources().getDimensionPixelSize(R.dimen.space_2));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, AppUtils.ScreenUtil.dp2px(3), AppUtils.ScreenUtil.dp2px(3), 0);
        tv.setLayoutParams(layoutParams);

        return tv;
    }

    /**
     * Maps ratings 1 to 5 to labels running from least to most satisfied; any other value,
     * including 0 and negatives, gets the fallback label.
     */
    private String getRatingText(int type) {
        String rating;
        switch (type) {
            case 1:
                rating = "很不满意";
                break;
            case 2:
                rating = "不满意";
                break;
            case 3:
                rating = "一般";
                break;
            case 4:
                rating = "满意";
                break;
            case 5:
                rating = "非常满意";
                break;
            default:
                rating = "未知等级";
        }
        return rating;
    }


    /**
     * Reloads the counts, teachers and badges each time the fragment resumes, for example after
     * returning from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @OnClick({ R.id.curriculum_empty_view, R.id.curriculum_empty_to_selected_btn, R.id.more_lesson_tv, R.id.time_num_layout })
    void onClicks(View v) {
        switch (v.getId()) {
            // Tapping the empty view retries the course-list load.
            case R.id.curriculum_empty_view:
                mPresenter.loadData();
                break;
            case R.id.curriculum_empty_to_selected_btn:
                startActivity(new Intent(getActivity(), OneOnOneActivity.class));
                break;
            case R.id.more_lesson_tv:
                startActivity(new Intent(getActivity(), PlanMoreLessonActivity.class));
                break;
            // The course-time row opens OrderClassHourActivity.
            case R.id.time_num_layout:
                Intent intent = new Intent(getActivity(), OrderClassHourActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Reloads the course list only when the posted string is exactly "MeCurriculumActivity"; other
     * String events are ignored.
     */
    @Subscribe
    public void reflush(String type) {
        if (TextUtils.equals("MeCurriculumActivity", type)) {
            mPresenter.loadData();
        }
    }

    /**
     * Binds the ButterKnife fields to the view that super creates, and keeps the Unbinder for
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * clear() unsubscribes the pending header requests but, unlike unsubscribe(), keeps the
     * CompositeSubscription usable for the next view. Requests are cancelled and the presenter
     * destroyed before unbind, so no reply writes to fields after they are unbound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscriptions.clear();
        mPresenter.onDestroy();
        unbinder.unbind();
    }

    /**
     * Returns true only while the scroll view is bound and scrolled to offset 0; after unbind the
     * field is null and this returns false.
     */
    @SuppressLint("RestrictedApi")
    public boolean isScrollTop() {
        return nestedScrollview != null && nestedScrollview.computeVerticalScrollOffset() == 0;
    }

    /**
     * Runs on the main thread; reloads the counts, teachers and badges only when a network is
     * available, and otherwise shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshPlanFaceEvent event) {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            loadData();
        } else {
            LToast.showToast("网速不给力");
        }
    }

    /**
     * Header views written by loadData: the completed-homework count, the in-class count, the
     * badge row, the badge label and the course-time total.
     */
    @BindView(R.id.complete_work_num)
    TextView completeWorkNum;
    @BindView(R.id.classing_num)
    TextView classingNum;
    @BindView(R.id.plan_badge_content_view)
    LinearLayout badgeContentView;
    @BindView(R.id.badge_number_tv)
    TextView badgeNumberTv;
    @BindView(R.id.time_number_tv)
    TextView timeNumberTv;

    public void checkPermission() {
    }
}
