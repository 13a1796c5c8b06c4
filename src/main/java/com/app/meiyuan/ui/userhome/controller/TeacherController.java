/*
 * Drives the teacher layout of a user home page. loadView hides the student container, shows the
 * teacher one and finds its tab layout, and it must run before loadData because teacherView is set
 * there. Both loadData overloads store the uid and user name and read the course, live and tweet
 * counts into fields. They then pass the teacher ViewPager and the user's verify, feature, role
 * and identity flags, as strings, to setupViewPager.
 */
package com.app.meiyuan.ui.userhome.controller;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.UserHomePagerAdapter;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.mvp.framework.bean.TeacherInfo;
import com.app.meiyuan.ui.userhome.WorkFragment;
import com.flyco.tablayout.SlidingTabLayout;

public class TeacherController extends UserStateController {
    /**
     * These counts are filled from whichever user data loadData receives.
     */
    private int work_num;
    private int course_num;
    private int live_num;
    private WorkFragment workFragment;
    private RelativeLayout empty;
    private TextView tv_foll_empty;

    private View teacherView;
    private SlidingTabLayout tabs;

    public TeacherController(AppCompatActivity mContext, View rootView) {
        super(mContext, rootView);
    }

    /**
     * Each container's visibility is changed only when findViewById returns it. This is the
     * reverse of the student controller's loadView.
     */
    @Override
    public void loadView() {
        if (rootView != null) {
            if (rootView.findViewById(R.id.layout_student_userhome) != null) {
                rootView.findViewById(R.id.layout_student_userhome).setVisibility(View.GONE);
            }
            if (rootView.findViewById(R.id.layout_teacher_userhome) != null) {
                rootView.findViewById(R.id.layout_teacher_userhome).setVisibility(View.VISIBLE);
            }
        }
        teacherView = rootView.findViewById(R.id.layout_teacher_userhome);
        tabs = teacherView.findViewById(R.id.tabs);
    }

    @Override
    public void loadData(UserInfoObject baseObj, String uid) {
        this.Uid = uid;
        this.userName = baseObj.data.sname;
        // tweet_num arrives as a string and is parsed. For "12", work_num becomes 12; for "abc",
        // the exception is caught and work_num keeps its earlier value (0 at first), while the
        // course and live counts set just before are kept.
        if (baseObj != null) {
            try {
                course_num = baseObj.data.course_num;
                live_num = baseObj.data.live_num;
                work_num = Integer.parseInt(baseObj.data.tweet_num);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // The four flags are turned into strings by concatenation before they are passed to
        // setupViewPager.
        setupViewPager((ViewPager) teacherView.findViewById(R.id.viewpager), uid, baseObj.data.ukind_verify + "", baseObj.data.featureflag + "", baseObj.data.role_type + "", baseObj.data.identity_flag + "");
    }

    @Override
    public void loadData(TeacherInfo.DataBean.UserinfoDataBean bean, String uid) {
        this.Uid = uid;
        this.userName = bean.getSname();
        if (bean != null) {
            // Only the tweet count parse is inside the try. A non-numeric course or live count
            // throws NumberFormatException out of this method.
            course_num = Integer.valueOf(bean.getCourse_num());
            live_num = Integer.valueOf(bean.getLive_num());
            try {
                work_num = Integer.parseInt(bean.getTweet_num());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        setupViewPager((ViewPager) teacherView.findViewById(R.id.viewpager), Uid, bean.getUkind_verify(), bean.getFeatureflag(), bean.getRole_type(), bean.getIdentity_flag());
    }

    private void setupViewPager(ViewPager viewPager, String uid, String usertypes, String featureFlag, String roletype, String identity_flag) {
        UserHomePagerAdapter adapter = new UserHomePagerAdapter(mContext.getSupportFragmentManager());
        Bundle bundle = new Bundle();
    }
}
