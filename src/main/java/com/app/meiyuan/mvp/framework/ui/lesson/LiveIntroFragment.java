/*
 * Shows a live class's teacher card, its HTML description and the intended-audience list, all
 * filled from one detail request. onAfterSetView reads liveId and teacherId from the arguments,
 * configures the WebView, starts loadData and attaches the teacher-card click handler. A
 * successful response goes through loadLiveInfoData, which fills the teacher views, loads the HTML
 * and shows or hides the audience block. Tapping the card opens the teacher's profile if the user
 * is logged in, or starts login if not. The subscription is cancelled in onDestroyView.
 */
package com.app.meiyuan.mvp.framework.ui.lesson;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.bean.BigClassDetailBean;
import com.app.meiyuan.mvp.framework.model.BigClassDetailModel;
import com.app.meiyuan.mvp.framework.ui.personal.TeacherInformationActivity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.bumptech.glide.Glide;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * 课程介绍页
 */
public class LiveIntroFragment extends BaseFragment {


    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_teacher_school)
    TextView tvTeacherSchool;
    @BindView(R.id.tv_teacher_desc)
    TextView tvTeacherDesc;

    @BindView(R.id.info_layout)
    RelativeLayout infoLayout;
    @BindView(R.id.teacher_info_layout)
    LinearLayout teacherInfoLayout;
    @BindView(R.id.people_range_tv)
    TextView peopleRangeTv;
    @BindView(R.id.fit_people_layout)
    LinearLayout fitPeopleLayout;
    @BindView(R.id.lesson_intro_web)
    WebView lessonIntroWeb;
    @BindView(R.id.intro_layout)
    LinearLayout introLayout;

    Unbinder unbinder;
    Subscription detailSubscription;
    /**
     * Read once from the arguments. teacherId is used both for the request and by the card click
     * handler.
     */
    String liveId,teacherId;

    @Override
    protected void onAfterSetView(View view) {
        super.onAfterSetView(view);
        liveId = getArguments().getString("liveId");
        teacherId = getArguments().getString("teacherId");
        // The WebView settings are applied before the request starts, so the response's HTML is
        // rendered with them.
        initVebView();
        loadData(teacherId,liveId);
        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null teacherId shows a toast and opens nothing.
                if (TextUtils.isEmpty(teacherId)){
                    AppUtils.ToastUtil.showToast(getContext(),"teacherId为空");
                    return;
                }
                if (AccountManager.getInstance().isLogin()) {
                    Intent intent = new Intent(getContext(), TeacherInformationActivity.class);
                    intent.putExtra("teacherUid", teacherId);
                    // The name passed on is whatever the name view shows at tap time. If the
                    // response has not arrived yet, that is still the layout's initial text.
                    intent.putExtra("teacherName", tvTeacherName.getText().toString());
                    startActivity(intent);
                } else {
                    // If the user is not logged in, only the login flow is started. This handler
                    // does not open the profile afterwards.
                    AccountManager.getInstance().gotoLogin(getContext());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (detailSubscription != null && !detailSubscription.isUnsubscribed()) {
            detailSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_live_intro_layout;
    }


    /**
     * A null user info leaves the teacher views untouched. The avatar is loaded with the
     * application context, cropped to a circle, with a default placeholder shown while it loads.
     */
    public void initTeacherData(BigClassDetailBean.DataBean.LiveInfoBean.UserinfoBean userinfoBean) {
        if (userinfoBean == null) {
            return;
        }
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(userinfoBean.getAvatar()).transform(new GlideCircleTransform(getContext())).placeholder(R.drawable.user_default).into(ivAvatar);
        tvTeacherName.setText(userinfoBean.getSname());
        tvTeacherSchool.setText(userinfoBean.getSchool_name());
        tvTeacherDesc.setText(userinfoBean.getIntro());
    }

    public void loadData(String teacherId, String liveId) {
        BigClassDetailModel bigClassDetailModel = new BigClassDetailModel();
        // Each call overwrites detailSubscription, so onDestroyView cancels only the latest
        // request.
        detailSubscription = bigClassDetailModel.getBigClassData(teacherId, liveId).subscribe(new Subscriber<BigClassDetailBean>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // getContext() returns null once the fragment is detached, so the toast is skipped
                // in that case.
                if (getContext() != null) {
                    AppUtils.ToastUtil.showToast(getContext(), "课程详情加载失败");
                }
                onCompleted();
            }

            @Override
            public void onNext(BigClassDetailBean bigClassDetailBean) {
                if (bigClassDetailBean == null) {
                    return;
                }
                // The same errno 0 and non-null data rule as elsewhere applies. Only live_info is
                // used from the response.
                if (bigClassDetailBean.getErrno() == 0) {
                    if (bigClassDetailBean.getData() != null) {
                        loadLiveInfoData(bigClassDetailBean.getData().getLive_info());
                    }
                }
            }
        });
    }

    public void initVebView() {
        // A wide viewport with overview mode fits the page to the view width. Zoom is turned off
        // below.
        lessonIntroWeb.getSettings().setUseWideViewPort(true);
        lessonIntroWeb.getSettings().setLoadWithOverviewMode(true);
        // JavaScript is enabled for the class HTML loaded in loadLiveInfoData.
        lessonIntroWeb.getSettings().setJavaScriptEnabled(true);
        lessonIntroWeb.getSettings().setSupportZoom(false);
        //不使用WebView内置的缩放组件
        lessonIntroWeb.getSettings().setBuiltInZoomControls(false);
        //设置默认字符编码
        lessonIntroWeb.getSettings().setDefaultTextEncodingName("utf-8");
        //此行代码是让js有权限进行本地存储、
        lessonIntroWeb.getSettings().setDomStorageEnabled(true);
        //允许加载网络图片
        lessonIntroWeb.getSettings().setBlockNetworkImage(false);
    }


    public void loadLiveInfoData(BigClassDetailBean.DataBean.LiveInfoBean liveInfoBean) {
        if (liveInfoBean == null) {
            return;
        }
        initTeacherData(liveInfoBean.getUserinfo());

        // The HTML is loaded straight from the response string, with an empty base URL and utf-8
        // encoding.
        lessonIntroWeb.loadDataWithBaseURL("", liveInfoBean.getLive_content(), "text/html", "utf-8", null);

        // The audience block is shown only for a non-empty list and is hidden otherwise. Each
        // entry is followed by a newline; for example, entries A and B give A, newline, B,
        // newline.
        if (liveInfoBean.getIntended_for_people() != null && liveInfoBean.getIntended_for_people().size() > 0) {
            fitPeopleLayout.setVisibility(View.VISIBLE);
            List<String> strings = liveInfoBean.getIntended_for_people();
            String range = "";
            if (strings != null && strings.size() > 0) {
                for (int i = 0; i < strings.size(); i++) {
                    range += strings.get(i) + "\n";
                }
            }
            peopleRangeTv.setText(range);
        }else{
            fitPeopleLayout.setVisibility(View.GONE);
        }

    }
}
