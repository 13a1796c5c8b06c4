/*
 * Shows one teacher's profile page from the teacher uid and name passed in the starting intent. On
 * start it builds a three-page ViewPager with matching tab headers, then sends two requests: one
 * may add a fourth live page, and the other fetches the teacher's details. The details response
 * fills the header, sets the coaching and correction flags and the bottom-bar texts, and then
 * calls initBottomView. initBottomView turns those flags into one of three bottom-bar styles,
 * whose buttons open ordering, correction submission or QQ customer service. For some teachers a
 * follow-up group request shows or hides the group entry, and EventBus events hide the interact
 * tab, patch the cached group data or reload the details.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.GroupExitEvent;
import com.app.meiyuan.account.GroupJoinEvent;
import com.app.meiyuan.adapter.FragmentTabAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.GroupInfoObject;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.bean.LiveIsHaveBean;
import com.app.meiyuan.mvp.framework.bean.TeacherInfo;
import com.app.meiyuan.mvp.framework.event.RefreshTeacherInfoUI;
import com.app.meiyuan.mvp.framework.ui.coach.BuyHourActivity;
import com.app.meiyuan.mvp.framework.ui.live.LivePlayerListFragment;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.OtherUtils;
import com.app.meiyuan.mvp.utils.collection.ConcernControllerUtils;
import com.app.meiyuan.ui.personal.MyFansActivity;
import com.app.meiyuan.ui.personal.group.TeacherGroupActivity;
import com.app.meiyuan.ui.publish.FufeiWorkSubmitActivity;
import com.app.meiyuan.ui.study.AppointmentTimeActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.UIUtils;
import com.app.meiyuan.widgets.AppBarStateChangeListener;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeacherInformationActivity extends BaseActivity {
    @BindView(R.id.plan_top_left_arrow_imv)
    ImageView planTopLeftArrowImv;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R.id.real_name_tv)
    TextView realNameTv;

    @BindView(R.id.education_tv)
    TextView educationTv;

    @BindView(R.id.teacher_name_tv)
    TextView teacherNameTv;


    @BindView(R.id.service_tv)
    TextView serviceTv;


    @BindView(R.id.service_iv)
    View serviceIv;

    @BindView(R.id.intro_layout)
    LinearLayout introLayout;
    @BindView(R.id.intro_iv)
    View introIv;

    @BindView(R.id.intro_tv)
    TextView introTv;

    @BindView(R.id.interact_layout)
    LinearLayout interactLayout;
    @BindView(R.id.interact_iv)
    View interactIv;

    @BindView(R.id.interact_tv)
    TextView interactTv;

    /**
     * Bound to the fourth (live) tab header; addLiveFragment sets it to visible, together with
     * commentIv and commentTv, once the live check succeeds.
     */
    @BindView(R.id.live_layout)
    LinearLayout commentLayout;
    @BindView(R.id.live_iv)
    View commentIv;

    @BindView(R.id.live_tv)
    TextView commentTv;


    @BindView(R.id.plan_content_vp)
    ViewPager tabContentVp;

    @BindView(R.id.header_layout)
    RelativeLayout headerLayout;
    @BindView(R.id.fans_layout)
    LinearLayout fansLayout;

    @BindView(R.id.fans_num_tv)
    TextView fansNum;
    @BindView(R.id.lesson_layout)
    LinearLayout lessonLayout;

    @BindView(R.id.lesson_num)
    TextView lessonNum;

    @BindView(R.id.group_layout)
    LinearLayout groupLayout;

    @BindView(R.id.group_num)
    TextView groupNum;

    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    @BindView(R.id.go_message_tv)
    TextView goMessageTv;

    @BindView(R.id.go_attention_tv)
    TextView goAttentionTv;

    private TextView team_num;
    /**
     * Page list handed to the ViewPager adapter; its index order (service, intro, contract, then
     * optional live) must match the order of tabTextView and tabImageView.
     */
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<Fragment>();
    /**
     * Parallel arrays indexed like the pager pages; they start with three entries and are replaced
     * by four-entry arrays in addLiveFragment, so setTabSelect and onPageSelected can reach the
     * live page.
     */
    private View[] tabImageView;
    private TextView[] tabTextView;

    private TeacherContractFragment contractFragment;
    private TeacherIntroFragment introFragment;
    private TeacherServiceFragment serviceFragment;

    private LivePlayerListFragment commentFragment;

    /**
     * Overwritten in startAction by the intent extra, which Intent.getStringExtra returns as null
     * when the extra is absent.
     */
    private String teacherUid = "";

    /**
     * Follow state from the teacher-info response, passed to ConcernControllerUtils to draw the
     * follow button.
     */
    private int follow_type = 0;

    @BindView(R.id.teach_type_layout)
    LinearLayout teachTypeLayout;

    @BindView(R.id.teach_type)
    TextView teach_type;

    @BindView(R.id.correct_num)
    TextView correctNum;

    @BindView(R.id.coach_num)
    TextView coachNum;

    @BindView(R.id.correct_score)
    TextView correctScore;

    @BindView(R.id.app_bar_status_height_view)
    View statusHeightView;

    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tool_bar_content)
    LinearLayout toolBarContent;

    @BindView(R.id.title)
    TextView title;

    /**
     * Starts as the intent's name and is replaced by the server's name once teacher info arrives;
     * the collapsed toolbar title and the message screen use whichever value is current.
     */
    private String teacherName = "";


    /**
     * Status texts for the bottom bar, computed in updateTeacherView and only displayed later by
     * initBottomView.
     */
    private String bottomCorrectText = "";
    private String bottomCoachText = "";

    @BindView(R.id.double_service_tv)
    TextView doubleServiceTv;

    @BindView(R.id.double_wait_num_tv)
    TextView doubleWaitNumTv;

    @BindView(R.id.go_correct_layout)
    LinearLayout goCorrectLayout;

    @BindView(R.id.only_correct_wait_tv)
    TextView onlyCorrectWaitTv;


    @BindView(R.id.only_go_correct_layout)
    LinearLayout onlyGoCorrectLayout;

    @BindView(R.id.only_coach_service_tv)
    TextView onlyCoachServiceTv;

    @BindView(R.id.only_coach_status)
    TextView onlyCoachStatus;

    @BindView(R.id.only_go_coach_layout)
    LinearLayout onlyGoCoachLayout;

    @BindView(R.id.style_double_layout)
    LinearLayout styleDoubleLayout;

    @BindView(R.id.style_only_correct_layout)
    LinearLayout styleOnlyCorrectLayout;

    @BindView(R.id.style_only_coach_layout)
    LinearLayout styleOnlyCoachLayout;


    /**
     * Bottom-bar flags set by updateTeacherView from the coach and correction sections of the
     * response; initBottomView reads them to choose the layout.
     */
    boolean isShowCoachBottom = false;

    boolean isShowCorrectBottom = false;

    boolean isShowService = false;

    boolean isOrderFull = false;

    boolean isCanCorrect = false;

    /**
     * Last teacher info whose data was non-null; the response handler writes it through
     * TeacherInformationActivity.this because its own local variable has the same name.
     */
    TeacherInfo info;

    /**
     * Copied from the coach data; gotoOrder sends the user to buy hours when it is 0 and to pick
     * an appointment time otherwise.
     */
    int hasOrNot = 0;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_teacher_info_layout;
    }

    /**
     * viewPagerConfig must run before setTabSelect, because it is what creates tabTextView; the
     * calls that follow it reach out over the network and finish later.
     */
    @Override
    protected void startAction(Bundle savedInstanceState) {
        Intent intent = getIntent();
        teacherUid = intent.getStringExtra("teacherUid");
        teacherName = intent.getStringExtra("teacherName");

        // Sizes a placeholder view to the status-bar height so the header content starts below the
        // status bar.
        statusHeightView.getLayoutParams().height = AppUtils.ScreenUtil.getStatusBarHeight(true, this);

        viewPagerConfig();
        loadIsLive();
        // Highlights the first tab (service) as the initial selection.
        setTabSelect(tabTextView[0]);
        initTeacherInfo();
        setupToolbar();
    }

    /**
     * Asks whether the teacher has a live entrance: the request runs on an io thread, and its
     * result is handled on the main thread so that views can be changed. An error is ignored,
     * which leaves only the three default pages.
     */
    private void loadIsLive() {
        HttpManager.getInstance()
                .create(ApiService.class)
                .getUserIsLiveTeacher(teacherUid)
                .subscribeOn(Schedulers.io())//在哪个线程中进行请求动作
                .unsubscribeOn(Schedulers.io())//在哪个线程中取消请求动作
                .observeOn(AndroidSchedulers.mainThread())//在哪个线程中处理请求到的结果
                .subscribe(new Subscriber<LiveIsHaveBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(LiveIsHaveBean bean) {
                        if (bean != null) {
                            // An is_entrance of "1" adds the live page; only then does an
                            // is_livebroading of "1" jump to it.
                            if (TextUtils.equals(bean.getData().getIs_entrance(), "1")) {
                                addLiveFragment();

                                if (TextUtils.equals(bean.getData().getIs_livebroading(), "1")) {
                                    // Index 3 exists only after addLiveFragment; passing false
                                    // switches pages without the scroll animation.
                                    tabContentVp.setCurrentItem(3, false);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Tab headers map to pager indices 0 to 3 in the same order as fragmentArrayList; the other
     * ids open screens for this teacher, each keyed by teacherUid.
     */
    @OnClick({R.id.plan_top_left_arrow_imv, R.id.service_layout, R.id.intro_layout,
            R.id.interact_layout, R.id.live_layout, R.id.go_message_tv, R.id.fans_layout,
            R.id.lesson_layout, R.id.group_layout, R.id.teach_type_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.plan_top_left_arrow_imv:
                finish();
                break;

            case R.id.service_layout:
                setTabSelect(serviceTv);
                tabContentVp.setCurrentItem(0);

                break;

            case R.id.intro_layout:
                setTabSelect(introTv);
                tabContentVp.setCurrentItem(1);
                break;

            case R.id.interact_layout:
                setTabSelect(interactTv);
                tabContentVp.setCurrentItem(2);
                break;

            // Page 3 is only in the adapter after the live check has added it.
            case R.id.live_layout:
                setTabSelect(commentTv);
                tabContentVp.setCurrentItem(3);
                break;

            // Uses the current teacherName, which is the server's name once teacher info has
            // loaded.
            case R.id.go_message_tv:
                NavigateUtil.gotoLetterTalkActivity(this, teacherUid, teacherName);
                break;

            case R.id.fans_layout:
                Intent intent1 = new Intent();
                intent1.setClass(TeacherInformationActivity.this, MyFansActivity.class);
                intent1.putExtra("uid", teacherUid);
                startActivity(intent1);
                break;

            case R.id.lesson_layout:
                Intent intent2 = new Intent();
                intent2.setClass(TeacherInformationActivity.this, TeacherLessonActivity.class);
                intent2.putExtra("uid",teacherUid);
                startActivity(intent2);

                break;

            case R.id.group_layout:
                Intent intent3 = new Intent().setClass(TeacherInformationActivity.this, TeacherGroupActivity.class);
                intent3.putExtra("uid", teacherUid);
                startActivity(intent3);
                break;

            case R.id.teach_type_layout:
                Intent intent4 = new Intent(this, GreatCoachActivity.class);
                intent4.putExtra("uid", teacherUid);
                intent4.putExtra("teacherName", teacherName);
                startActivity(intent4);

                break;
        }
    }


    /**
     * Hides the toolbar while the app bar is expanded or mid-scroll, and shows it with the
     * teacher's name only when fully collapsed.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.e("STATE", state.name());

                // In the intermediate state only the toolbar is hidden; toolBarContent keeps
                // whatever visibility the last expanded or collapsed state gave it.
                if (state == State.EXPANDED) {
                    //展开状态
                    toolbar.setVisibility(View.GONE);
                    toolBarContent.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    toolbar.setVisibility(View.VISIBLE);
                    toolBarContent.setVisibility(View.VISIBLE);
                    // Reads teacherName when the bar collapses, so it picks up the server's name
                    // if teacher info has arrived by then.
                    title.setText(teacherName);
                } else {
                    //中间状态
                    toolbar.setVisibility(View.GONE);
                }
            }
        });

        // The toolbar's back arrow closes the screen, as the header's left arrow does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Requests the team info for the given uid, with rn fixed at "6" and the session token; the
     * answer goes to httpGroupInfoHandler.
     */
    private void sendGroupInfoRequest(String uid) {
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/v1_2/team/get_team_info";
        requestParam.addGetParameter("team_uid", uid);
        requestParam.addGetParameter("rn", "6");
        requestParam.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(requestParam, httpGroupInfoHandler);
    }

    /**
     * Builds the three default pages and attaches the adapter; the page listener keeps the tab
     * highlight in step with swipes.
     */
    private void viewPagerConfig() {
        createdDefaultFragment();

        // A limit of 4 keeps every page, the optional live page included, alive while switching
        // tabs.
        tabContentVp.setOffscreenPageLimit(4);
        tabContentVp.setAdapter(new FragmentTabAdapter(fragmentArrayList, getSupportFragmentManager()));

        tabContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Indexes tabTextView by page position, which is why the arrays must gain a fourth
                // entry before the live page can be selected.
                setTabSelect(tabTextView[position]);
                tabContentVp.setCurrentItem(position);
            }


            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Adds the live page and its tab after the live check succeeds.
     */
    private void addLiveFragment() {
        // Swaps in four-entry tab arrays so that position 3 has a header to highlight.
        tabImageView = new View[]{
                serviceIv,
                introIv,
                interactIv,
                commentIv

        };

        tabTextView = new TextView[]{
                serviceTv,
                introTv,
                interactTv,
                commentTv
        };

        // Adds the live page only while exactly the three default pages exist, so a repeated call
        // does not add a second one.
        if(fragmentArrayList.size() == 3){
            commentFragment = new LivePlayerListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("uid",teacherUid);
            commentFragment.setArguments(bundle);
            fragmentArrayList.add(commentFragment);
        }

        // Tells the adapter the page count changed; without it the ViewPager would not show the
        // new page.
        tabContentVp.getAdapter().notifyDataSetChanged();

        commentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the service, intro and contract pages and the matching three-entry tab arrays; the
     * list order sets the page indices 0, 1 and 2.
     */
    private void createdDefaultFragment() {
        tabImageView = new View[]{
                serviceIv,
                introIv,
                interactIv

        };

        tabTextView = new TextView[]{
                serviceTv,
                introTv,
                interactTv
        };

        serviceFragment = new TeacherServiceFragment();
        introFragment = new TeacherIntroFragment();
        contractFragment = new TeacherContractFragment();

        // One Bundle carrying the teacher's uid and name is given as arguments to all three
        // fragments.
        Bundle bundle = new Bundle();
        bundle.putString("uid", teacherUid);
        bundle.putString("teacherName", teacherName);
        contractFragment.setArguments(bundle);
        introFragment.setArguments(bundle);
        serviceFragment.setArguments(bundle);

        fragmentArrayList.add(serviceFragment);
        fragmentArrayList.add(introFragment);
        fragmentArrayList.add(contractFragment);
    }

    /**
     * Highlights the tab whose id matches the given view and clears all others. For example,
     * passing introTv selects index 1, sets its icon to selected and makes its text bold, while
     * indexes 0 and 2 are cleared. A view that is not in tabTextView leaves every tab cleared.
     */
    private void setTabSelect(View view) {
        for (int i = 0; i < tabTextView.length; i++) {
            // Matches by view id rather than by reference, so any view with the same id as a tab
            // header selects that tab.
            if (view.getId() == (tabTextView[i].getId())) {
                tabTextView[i].setSelected(true);
                tabImageView[i].setSelected(true);
                tabTextView[i].getPaint().setFakeBoldText(true);
            } else {
                tabTextView[i].setSelected(false);
                tabImageView[i].setSelected(false);
                tabTextView[i].getPaint().setFakeBoldText(false);
            }
        }
    }

    /**
     * Requests the teacher's details with the session token and teacher uid; the answer goes to
     * httpHandler. It is also sent again when a GroupJoinEvent arrives.
     */
    private void initTeacherInfo() {
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/v3_3_1/teacher/get_teacher_info";
        requestParam.addGetParameter("token", AccountManager.getInstance().getSession());
        requestParam.addGetParameter("teacheruid", teacherUid);
        HttpUtil.get(requestParam, httpHandler);
    }

    /**
     * Parses the team-info answer, caches it in groupInfoObject and shows the group entry only
     * when the team has members.
     */
    private AsyncHttpResponseHandler httpGroupInfoHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // Reset first so that only a successful answer that contains data can leave isGroup at
            // 1.
            isGroup = 0;
            if (!TextUtils.isEmpty(responseString)) {
                // 服务器返回可解析的结果
                try {
                    groupInfoObject = JSONObject.parseObject(responseString, GroupInfoObject.class);
                } catch (JSONException e) {
                    groupInfoObject = null;
                }

                if (groupInfoObject == null) {
                    // json解析异常
                    LToast.showToast("获取数据失败");
                } else if (groupInfoObject.errno != 0) {
                    // 接口返回异常信息
                    ErrorResponseHandler.handleError(groupInfoObject.errno, groupInfoObject.msg);
                } else {
                    if (groupInfoObject.data != null) {
                        isGroup = 1;
                        // Both a non-empty member list and a member count other than "0" are
                        // needed; for example, a list of 2 with a count of "0" still hides the
                        // entry.
                        if (groupInfoObject.data.members_list.size() > 0 && !groupInfoObject.data.membercount.equals("0")) {
                            groupLayout.setVisibility(View.VISIBLE);
                        } else {
                            groupLayout.setVisibility(View.GONE);
                        }
                    } else {
                        groupLayout.setVisibility(View.GONE);
                    }

                }
            }
        }

        // On failure the group entry keeps the visibility that updateTeacherView gave it before
        // sending the request.
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            isGroup = 0;
        }
    };

    /**
     * Set to 1 only when a team-info answer contains data, and to 0 in every other path.
     */
    private int isGroup;

    /**
     * Last parsed team-info answer, or null after a parse failure; onEvent(GroupExitEvent) changes
     * it in place.
     */
    private GroupInfoObject groupInfoObject;


    /**
     * Parses the teacher-info answer. When data is present it stores the result and updates the
     * page; when data is missing, a non-zero errno is reported through ErrorResponseHandler. An
     * empty body, or data missing with an errno of 0, changes nothing.
     */
    private AsyncHttpResponseHandler httpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                TeacherInfo info = null;
                try {
                    // A JSONException is only logged, and the null info then leads to the failure
                    // toast below.
                    info = JSONObject.parseObject(responseString, TeacherInfo.class);
                } catch (JSONException e) {
                    Log.e("--", e.toString());
                }
                if (info == null) {
                    // json解析异常
                    LToast.showToast("获取数据失败");
                } else {
                    if (info.getData() != null) {
                        TeacherInformationActivity.this.info = info;
                        updateTeacherView(info);
                    } else {
                        // 接口返回异常信息

                        if (info.getErrno() != 0) {
                            ErrorResponseHandler.handleError(info.getErrno(), info.msg);
                        }
                    }

                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            Toast.makeText(TeacherInformationActivity.this, "获取数据失败。", Toast.LENGTH_SHORT).show();
        }

        // Fills the header from userinfo_data, computes the bottom-bar flags from the coach and
        // correction sections, draws the bottom bar and the follow button, and then decides
        // whether to load group info.
        public void updateTeacherView(TeacherInfo info) {
            groupNum.setText(info.getData().getUserinfo_data().team_num);

            follow_type = info.getData().getUserinfo_data().getFollow_type();

            // A usercard_status of "2" shows the real-name badge in its highlighted color and
            // icon; any other value shows the grey one.
            if (TextUtils.equals(info.getData().getUserinfo_data().getUsercard_status(), "2")) {
                realNameTv.setTextColor(Color.parseColor("#FFF5A623"));
                realNameTv.setCompoundDrawables(UIUtils.getDrawableLeft(R.mipmap.real_name_ok_img), null, null, null);
            } else {
                realNameTv.setTextColor(Color.parseColor("#FFb0b0b0"));
                realNameTv.setCompoundDrawables(UIUtils.getDrawableLeft(R.mipmap.real_name_img), null, null, null);
            }

           // The education badge is highlighted only when degreeid is present and parses to a
           // number above 0; for example "3" highlights it, while "0" or an empty value shows
           // grey.
           if(info.getData().getUserinfo_data().getDegreeid()!=null && !TextUtils.isEmpty(info.getData().getUserinfo_data().getDegreeid())
                   && Integer.valueOf(info.getData().getUserinfo_data().getDegreeid())>0){
               educationTv.setTextColor(Color.parseColor("#FFF5A623"));
               educationTv.setCompoundDrawables(UIUtils.getDrawableLeft(R.mipmap.education_ok_img), null, null, null);
           } else {
               educationTv.setTextColor(Color.parseColor("#FFb0b0b0"));
               educationTv.setCompoundDrawables(UIUtils.getDrawableLeft(R.mipmap.education_img), null, null, null);
           }

            // Appending "" turns the count into text before it is set.
            fansNum.setText(info.getData().getUserinfo_data().getFollower_num() + "");
            lessonNum.setText(info.getData().getUserinfo_data().getTeacher_course_number() + "");

            // 老师姓名
            teacherNameTv.setText(info.getData().getUserinfo_data().getSname());
            // Keeps the server's name for the collapsed toolbar title, the message screen and the
            // great-coach screen.
            teacherName = info.getData().getUserinfo_data().getSname();


            // 老师头像
            Glide.with(BaseApplication.getInstance().getApplicationContext())
                    .load(info.getData().getUserinfo_data().getAvatar())
                    .transform(new GlideCircleTransform(getBaseContext()))
                    .placeholder(R.drawable.user_default)
                    .into(ivAvatar);


            // The coach section turns on the coaching bottom bar; the customer-service QQ entry is
            // offered only when the coach data has a QQ number.
            if (info.getData().getCoach_data() != null) {
                teachTypeLayout.setVisibility(View.VISIBLE);
                hasOrNot = info.getData().getCoach_data().getHas_or_not();
                teach_type.setText("辅导次数");
                correctNum.setText(info.getData().getCoach_data().getCoach_count());

                isShowCoachBottom = true;

                // 是否展示客服QQ
                isShowService = !TextUtils.isEmpty(info.getData().getCoach_data().getCustomer_service_qq()) ? true : false;

                // Only a status of "0" keeps ordering open; any other status marks the teacher as
                // full and sets the text "已约满".
                if ("0".equals(info.getData().getCoach_data().getStatus())) {
                    //正常
                    isOrderFull = false;
                    bottomCoachText = "";
                } else {
                    //不可点击
                    isOrderFull = true;
                    bottomCoachText = "已约满";
                }
            } else {
                isShowCoachBottom = false;
            }

            // Processed after the coach section, so when both exist the correction count and label
            // replace the coaching ones, and isShowService is forced back to false.
            if (info.getData().getCorrect_data() != null) {
                teachTypeLayout.setVisibility(View.VISIBLE);
                teach_type.setText("批改次数");
                correctNum.setText(info.getData().getCorrect_data().getCorrectnum());

                isShowService = false;
                isShowCorrectBottom = true;

                // Status "0" allows submitting and shows the queue, for example a queuenum of 5
                // gives "5人排队中"; "2" and "3" block submitting with a rest or busy text; any other
                // status allows submitting with an empty text.
                if ("0".equals(info.getData().getCorrect_data().getStatus())) {
                    //正常
                    isCanCorrect = true;
                    bottomCorrectText = info.getData().getCorrect_data().getQueuenum() + "人排队中";
                } else if ("2".equals(info.getData().getCorrect_data().getStatus())) {
                    // 休息中
                    isCanCorrect = false;
                    bottomCorrectText = "休息中";
                } else if ("3".equals(info.getData().getCorrect_data().getStatus())) {
                    // 忙碌中
                    isCanCorrect = false;
                    bottomCorrectText = "忙碌中";
                } else {
                    isCanCorrect = true;
                    bottomCorrectText = "";
                }


            } else {
                isShowCorrectBottom = false;
            }

            // Must run after both sections have set the flags and texts that it reads.
            initBottomView(info);

            // Sets up the follow button for this teacher from the follow_type read above.
            new ConcernControllerUtils(TeacherInformationActivity.this, goAttentionTv)
                    .addStatusIcon(R.drawable.attention_bg_off, R.drawable.circle_big_fa4242_shape)
                    .bind(teacherUid, follow_type);

            // The group entry is offered when ukind is "1", role_type is "2" or identity_flag is
            // "2"; the team-info answer can still hide it.
            if (TextUtils.equals(info.getData().userinfo_data.getUkind(), "1") ||
                    TextUtils.equals(info.getData().userinfo_data.getRole_type(), "2") ||
                    TextUtils.equals(info.getData().userinfo_data.getIdentity_flag(), "2")) {
                groupLayout.setVisibility(View.VISIBLE);
                sendGroupInfoRequest(teacherUid);
            } else {
                isGroup = 0;
                groupLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Chooses the bottom bar from the two flags: coach only, correction only, both (the double
     * layout), or neither, which hides all three layouts.
     */
    public void initBottomView(final TeacherInfo info) {

        // Coach-only bar: shows the QQ entry when isShowService is set, and when ordering is full
        // it disables the order button and shows bottomCoachText.
        if (isShowCoachBottom && (!isShowCorrectBottom)) {
            styleOnlyCoachLayout.setVisibility(View.VISIBLE);
            styleOnlyCorrectLayout.setVisibility(View.GONE);
            styleDoubleLayout.setVisibility(View.GONE);

            if (isShowService) {
                onlyCoachServiceTv.setVisibility(View.VISIBLE);
            } else {
                onlyCoachServiceTv.setVisibility(View.GONE);
            }

            if (isOrderFull) {
                //不可点击
                onlyGoCoachLayout.setEnabled(false);
                onlyCoachStatus.setText(bottomCoachText);
            } else {
                //可以点击
                onlyCoachStatus.setVisibility(View.GONE);
                onlyGoCoachLayout.setEnabled(true);
            }

            // 去辅导
            onlyGoCoachLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoOrder(info);
                }
            });

            onlyCoachServiceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goService(info);
                }
            });


        } else if (isShowCorrectBottom && (!isShowCoachBottom)) {
            // Correction-only bar: the submit button is enabled according to isCanCorrect, and the
            // status text is shown in both cases.
            styleOnlyCoachLayout.setVisibility(View.GONE);
            styleOnlyCorrectLayout.setVisibility(View.VISIBLE);
            styleDoubleLayout.setVisibility(View.GONE);


            if (isCanCorrect) {
                onlyGoCorrectLayout.setEnabled(true);
                onlyCorrectWaitTv.setText(bottomCorrectText);
            } else {
                onlyGoCorrectLayout.setEnabled(false);
                onlyCorrectWaitTv.setText(bottomCorrectText);
            }

            onlyGoCorrectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoCorrect(info);
                }
            });


        } else if (isShowCoachBottom && isShowCorrectBottom) {

            // Both sections present: the double layout's correct button and wait text follow the
            // same rules as the correction-only bar.
            styleOnlyCoachLayout.setVisibility(View.GONE);
            styleOnlyCorrectLayout.setVisibility(View.GONE);
            styleDoubleLayout.setVisibility(View.VISIBLE);


            if (isShowService) {
                doubleServiceTv.setVisibility(View.VISIBLE);
            } else {
                doubleServiceTv.setVisibility(View.GONE);
            }

            if (isCanCorrect) {
                //可点击
                goCorrectLayout.setEnabled(true);
                doubleWaitNumTv.setText(bottomCorrectText);

            } else {
                goCorrectLayout.setEnabled(false);
                doubleWaitNumTv.setText(bottomCorrectText);
            }

        } else {
            // 啥都没有
            styleOnlyCorrectLayout.setVisibility(View.GONE);
            // Neither section present, so all three bottom-bar styles are hidden.
            styleOnlyCoachLayout.setVisibility(View.GONE);
            styleDoubleLayout.setVisibility(View.GONE);


            if (isShowService) {
                doubleServiceTv.setVisibility(View.VISIBLE);
            } else {
                doubleServiceTv.setVisibility(View.GONE);
            }
        }


        // These two listeners are attached after the branching, so they are set whichever
        // bottom-bar style was chosen.
        goCorrectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCorrect(info);
            }
        });

        doubleServiceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goService(info);
            }
        });
    }

    /**
     * Opens the correction submission screen with the teacher's profile fields and the correction
     * options from correct_data; it returns without doing anything when info is null.
     */
    private void gotoCorrect(TeacherInfo info) {

        if (info == null) return;


        Intent intent = new Intent(this, FufeiWorkSubmitActivity.class);

        Bundle bundle = new Bundle();
        intent.putExtra("teacher_id", teacherUid);
        intent.putExtra("teacher_name", info.getData().getUserinfo_data().getSname());
        intent.putExtra("teacher_v", info.getData().getUserinfo_data().getUkind());
        intent.putExtra("teacher_red", info.getData().getUserinfo_data().getFeatureflag());
        intent.putExtra("teacher_avater", info.getData().getUserinfo_data().getAvatar());

        // The fee is parsed as a double and then truncated to an int, so "29.9" is passed as 29; a
        // null fee is passed as 0.
        if (info.getData().getCorrect_data().getCorrect_fee() != null) {
            intent.putExtra("correct_fee", Double.valueOf(info.getData().getCorrect_data().getCorrect_fee()).intValue());
        } else {
            intent.putExtra("correct_fee", 0);
        }

        intent.putExtra("issketch", info.getData().getCorrect_data().getIssketch());
        intent.putExtra("isdrawing", info.getData().getCorrect_data().getIsdrawing());
        intent.putExtra("iscolor", info.getData().getCorrect_data().getIscolor());
        intent.putExtra("isdesign", info.getData().getCorrect_data().getIsdesign());
        intent.putExtra("fromwhere", 5);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Requires a logged-in user, otherwise it opens the login flow. An empty coach uid stops it
     * with a toast; otherwise hasOrNot decides between buying hours and booking a time.
     */
    private void gotoOrder(TeacherInfo info) {
        if (AccountManager.getInstance().isLogin()) {
            if (TextUtils.isEmpty(info.getData().getCoach_data().getUid())) {
                LToast.showToast("老师ID不存在");
                return;
            }

            if (hasOrNot == 0) {
                //去购买课时
                Intent intent = new Intent(this, BuyHourActivity.class);
                intent.putExtra("teacherId", info.getData().getUserinfo_data().getUid());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, AppointmentTimeActivity.class);
                intent.putExtra("teacheruid", info.getData().getUserinfo_data().getUid());
                intent.putExtra("teachername", info.getData().getUserinfo_data().getSname());
                intent.putExtra("teachericon", info.getData().getUserinfo_data().getAvatar());
                intent.putExtra("from_tag", "TutoringTeacherListActivity");
                startActivity(intent);
            }
        } else {
            AccountManager.getInstance().gotoLogin(this);
        }
    }

    /**
     * Opens a QQ chat with the coach's customer-service number only when the QQ package is
     * installed; otherwise it shows a toast.
     */
    private void goService(TeacherInfo info) {
        if (AppUtils.AppInfoUtils.isClientAvailable(this, "com.tencent.mobileqq")) {
            OtherUtils.startQQ(TeacherInformationActivity.this, 1, info.getData().getCoach_data().getCustomer_service_qq());
        } else {
            AppUtils.ToastUtil.showToast(this, "未安装QQ客户端");
        }
    }

    // 隐藏互动标签
    @Subscribe
    public void refreshUi(RefreshTeacherInfoUI refreshTeacherInfoUI) {
        // Hides only the interact tab header; its page stays in the pager.
        interactLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The change is made only to the cached object; no view is refreshed and no request is sent.
     */
    @Subscribe
    public void onEvent(GroupExitEvent event) {
        // Does nothing until a group answer with data has arrived.
        if (groupInfoObject == null || groupInfoObject.data == null) {
            return;
        }
        groupInfoObject.data.isadmin = -1;
    }

    /**
     * Joining a group reloads the teacher info, which redraws the header and bottom bar and, for
     * eligible teachers, requests the group info again.
     */
    @Subscribe
    public void onEvent(GroupJoinEvent event) {
        initTeacherInfo();
    }

}
