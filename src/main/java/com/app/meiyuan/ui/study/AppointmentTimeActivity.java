/*
 * Lets the user pick a coaching time slot from a teacher's schedule, then either returns the
 * choice to the caller or passes it on to AppointmentWorkActivity. onCreate reads the teacher and
 * mode extras, binds the views and starts getAppointmentTimeData. The response fills list,
 * setChcek restores an earlier choice in result mode, and a new adapter is set. On submit,
 * getCheck picks the first day that has a checked slot. The screen is registered with EventBus
 * from onCreate until onDestroy so that payment and order-success events close it, and onDestroy
 * also cancels the pending request.
 */
package com.app.meiyuan.ui.study;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.meiyuan.R;
import com.app.meiyuan.account.VideoPayEvent;
import com.app.meiyuan.adapter.AppointmentTimeAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.AppointmentTimeObject;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.event.OrderCoachSuccessEvent;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.ui.publish.AppointmentWorkActivity;
import com.app.meiyuan.util.ApponintmentTimeDialog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AppointmentTimeActivity extends BaseActivity {
    /**
     * 教练头像
     */
    @BindView(R.id.teacher_icon_iv)
    ImageView teacherIconIv;
    /**
     * 教练姓名
     */
    @BindView(R.id.teacher_name_tv)
    TextView teacherNameTv;
    /**
     * Opens a private chat with the teacher through NavigateUtil.
     */
    @BindView(R.id.ask_tv)
    TextView askTv;
    private TextView mBtnSubmit;
    //传入的已选时间
    private AppointmentTimeObject.DataBean timesBean;
    //列表接口数据
    private List<AppointmentTimeObject.DataBean> list;
    private AppointmentTimeAdapter mAdapter;
    private XRecyclerView mRecyclerview;
    //true时把选中的时间作为结果返回
    private boolean isResult;
    private String mTeacherUid;
    private String mTeacherName;
    private String mTeacherIcon;
    /**
     * Not read here; only forwarded unchanged to AppointmentWorkActivity.
     */
    private String mFromTag;
    /**
     * Kept so onDestroy can cancel the request if it is still running.
     */
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_hour_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Closed in both the success and the error callback of getAppointmentTimeData.
        showProgressDialog();
        timesBean = (AppointmentTimeObject.DataBean) getIntent().getSerializableExtra("TimesBean");
        mTeacherUid = getIntent().getStringExtra("teacheruid");
        mTeacherName = getIntent().getStringExtra("teachername");
        mTeacherIcon = getIntent().getStringExtra("teachericon");
        mFromTag = getIntent().getStringExtra("from_tag");
        isResult = getIntent().getBooleanExtra("isResult", false);
        TextView titleView = (TextView) findViewById(R.id.tv_titlebar_title);
        ImageView backView = (ImageView) findViewById(R.id.iv_titlebar_back);
        mBtnSubmit = (TextView) findViewById(R.id.btn_submit);
        titleView.setText("选择时间");
        mRecyclerview = (XRecyclerView) findViewById(R.id.xrecyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mRecyclerview.setPullRefreshEnabled(false);
        mRecyclerview.setLoadingMoreEnabled(false);
        list = new ArrayList<>();
        getAppointmentTimeData();

        UMEventActionUtils.uMEventAction(this, "browse_tutoring_teacher_time");

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The button text depends on the account type, but the click handler checks again, so the
        // text alone does not block anything.
        if (checkUserProfession()) {
            mBtnSubmit.setText("确定");
        } else {
            mBtnSubmit.setText("老师与机构用户不能预约该课程");
        }

        teacherNameTv.setText(mTeacherName);
        // Loads the teacher avatar with a circular crop and shows user_default until it arrives.
        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(mTeacherIcon)
                .transform(new GlideCircleTransform(getBaseContext()))
                .placeholder(R.drawable.user_default)
                .into(teacherIconIv);

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps run in order: account check, then a chosen slot, then analytics, and only
                // then the result or the forward.
                if (!checkUserProfession()) {
                    return;
                }
                if (getCheck() == null) {
                    LToast.showToast("请选择辅导时间");
                    return;
                }
                UMEventActionUtils.uMEventAction(AppointmentTimeActivity.this, "click_tutoring_teacher_time_sure");
                if (isResult) {
                    Intent intent = new Intent();
                    // The whole day's DataBean is sent, with its times carrying the isCheck flags,
                    // not a single slot.
                    intent.putExtra("TimesBean", getCheck());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent(AppointmentTimeActivity.this, AppointmentWorkActivity.class);
                    intent.putExtra("TimesBean", getCheck());
                    intent.putExtra("teacheruid", mTeacherUid);
                    intent.putExtra("teachername", mTeacherName);
                    intent.putExtra("teachericon", mTeacherIcon);
                    intent.putExtra("from_tag", mFromTag);
                    startActivity(intent);
                }

            }
        });

        askTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateUtil.gotoLetterTalkActivity(AppointmentTimeActivity.this, mTeacherUid, mTeacherName);
            }
        });
        checkUserProfession();
    }

    /**
     * Returns true only when bit 0 of featureflag is clear, ukind is 0 and role_type is not 2. For
     * example, featureflag 3 gives 3 & 1 = 1, so the result is false whatever the other fields
     * hold.
     */
    public boolean checkUserProfession() {
        boolean isTeacher = (AccountManager.getInstance().getUserData().featureflag & 1) == 0;
        boolean isOrganf = AccountManager.getInstance().getUserData().ukind == 0;
        boolean isUser = AccountManager.getInstance().getUserData().role_type != 2;

        if (isOrganf && isTeacher && isUser) {
            return true;
        } else {
            return false;
        }
    }

    private void getAppointmentTimeData() {
        // The request runs on the io scheduler and the callbacks run on the main thread, so they
        // can touch the views and dialogs.
        mSubscription = HttpManager.getInstance().apiService.getAppointmentTime(mTeacherUid).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AppointmentTimeObject>() {
                    @Override
                    public void call(AppointmentTimeObject response) {
                        // With null data, list and adapter stay as they were, but the dialog is
                        // still dismissed below.
                        if (response.data != null) {
                            list.clear();
                            list.addAll(response.data);
                            // Runs before the adapter is made so the first bind already shows the
                            // restored selection.
                            setChcek();
                            mAdapter = new AppointmentTimeAdapter(AppointmentTimeActivity.this, list, 0);
                            mRecyclerview.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }
                        dismissProgressDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgressDialog();
                        LToast.showToast("加载失败，请稍后重试");
                    }
                });
    }

    //选择时间
    private void setChcek() {
        // For each checked slot in the passed-in timesBean, marks every slot in list with the same
        // coachtimeid and highlights the button. For example, a checked slot with id "12" sets
        // isCheck on the matching loaded slot, so getCheck then returns that slot's day.
        if (isResult && timesBean != null) {
            for (int j = 0; j < timesBean.times.size(); j++) {
                if (timesBean.times.get(j).isCheck) {
                    setSubmitBg();
                    String idString = timesBean.times.get(j).coachtimeid;
                    for (int i = 0; i < list.size(); i++) {
                        for (int s = 0; s < list.get(i).times.size(); s++) {
                            if (list.get(i).times.get(s).coachtimeid.equals(idString)) {
                                list.get(i).times.get(s).isCheck = true;
                            }
                        }

                    }


                }
            }
        }

    }

    private AppointmentTimeObject.DataBean getCheck() {
        // An empty list returns null, which the submit handler treats as no selection.
        if (list.size() <= 0) {
            return null;
        }
        // Scans days in list order and returns the first one that has any checked slot.
        for (int i = 0; i < list.size(); i++) {
            for (int s = 0; s < list.get(i).times.size(); s++) {
                if (list.get(i).times.get(s).isCheck) {
                    return list.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Only permitted accounts get the highlighted background; others get the refusal text only.
     */
    public void setSubmitBg() {
        if (checkUserProfession()) {
            mBtnSubmit.setBackgroundResource(R.color.drop_down_selected);
            mBtnSubmit.setText("确定");
        } else {

            mBtnSubmit.setText("老师与机构用户不能预约该课程");
        }
    }

    @Subscribe
    public void onPayEvent(VideoPayEvent orderWxPayResultEvent) {
        // Closes the screen only for a non-null event whose isBuy is true.
        if (orderWxPayResultEvent != null && orderWxPayResultEvent.isBuy()) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels the request so its callbacks cannot reach views after destruction.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Shows ApponintmentTimeDialog as a dialog fragment under that tag.
     */
    public void showTimeDialog() {
        ApponintmentTimeDialog mDialog = new ApponintmentTimeDialog();

        mDialog.show(getSupportFragmentManager(), "ApponintmentTimeDialog");
    }

    @Subscribe
    public void OnOrderCoachSuccessEvent(OrderCoachSuccessEvent event) {
        // Any non-null order-success event closes this screen.
        if (event != null)
            finish();

    }
}
