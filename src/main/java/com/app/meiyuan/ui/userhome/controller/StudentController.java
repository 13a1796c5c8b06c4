/*
 * Drives the student layout of a user home page. loadView shows the student container, hides the
 * teacher one, binds three tab headers and the ViewPager, and makes each header jump to its page.
 * loadData must follow loadView: it stores the uid and builds a pager with a works page and a
 * collection page. It then asks the server whether the user has live entry, and a "1" appends a
 * third live page, which may become the current one. The fragment list handed to the adapter is
 * the one addLiveFragmentData appends to before notifying it, and page changes restyle the headers
 * through changeTabView.
 */
package com.app.meiyuan.ui.userhome.controller;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.framework.adapter.CommonFragmentPagerAdapter;
import com.app.meiyuan.mvp.framework.bean.LiveIsHaveBean;
import com.app.meiyuan.mvp.framework.bean.TeacherInfo;
import com.app.meiyuan.mvp.framework.ui.live.LivePlayerListFragment;
import com.app.meiyuan.mvp.framework.ui.personal.MeCollectionListFragment;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.ui.correct.CorrectListByUserIdFragment;
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.LToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudentController extends UserStateController {

    private View studentView;//学生模式的载体布局
    TextView work_tv;
    ViewPager viewPager;
    TextView collect_tv;
    TextView live_tv;
    View _work_line;
    View _collect_line;
    View _live_line;
    /**
     * Header of the live tab; addLiveFragmentData makes it visible once the third page exists.
     */
    View live_view;
    /**
     * Callback for sendUserWorksRequest: a failure closes the progress dialog and shows a toast,
     * and a success ignores the response body.
     */
    private AsyncHttpResponseHandler httpWorksHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            dismissProgressDialog();
            LToast.showToast("获取用户作品数据失败");
        }

        @Override
        public void onSuccess(int i, Header[] headers, String s) {
        }
    };
    /**
     * The one dialog that showProgressDialog and dismissProgressDialog work on.
     */
    CommonProgressDialog progressDialog = null;
    /**
     * Kept so initFragmentData can remove the previous listener before adding a new one, so
     * repeated loads do not stack listeners on the same pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    List<Fragment> list = new ArrayList<>();

    public StudentController(AppCompatActivity mContext, View rootView) {
        super(mContext, rootView);
    }

    /**
     * Every id looked up here must exist under rootView; the fields set here are used by
     * initFragmentData, addLiveFragmentData and changeTabView.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void loadView() {
        rootView.findViewById(R.id.layout_student_userhome).setVisibility(View.VISIBLE);
        work_tv = rootView.findViewById(R.id.work_tv);
        _work_line = rootView.findViewById(R.id._work_line);
        collect_tv = rootView.findViewById(R.id.collect_tv);
        _collect_line = rootView.findViewById(R.id._collect_line);
        live_view = rootView.findViewById(R.id.live_view);
        live_tv = rootView.findViewById(R.id.live_tv);
        _live_line = rootView.findViewById(R.id._live_line);
        viewPager = rootView.findViewById(R.id.content_view_pager);
        // Hides the teacher layout so that only one role's layout is shown at a time.
        rootView.findViewById(R.id.layout_teacher_userhome).setVisibility(View.GONE);//隐藏老师模式
        studentView = rootView.findViewById(R.id.layout_student_userhome);
        // Indexes 0, 1 and 2 follow the page order built in initFragmentData and
        // addLiveFragmentData: works, collection, then live.
        rootView.findViewById(R.id.work_view).setOnClickListener(v -> viewPager.setCurrentItem(0));
        rootView.findViewById(R.id.collect_view).setOnClickListener(v -> viewPager.setCurrentItem(1));
        rootView.findViewById(R.id.live_view).setOnClickListener(v -> viewPager.setCurrentItem(2));
    }

    /**
     * Uses the Uid stored by loadData; the call runs on the io scheduler and is observed on the
     * main thread because onNext touches the pager. Errors are ignored, so the pager then keeps
     * only its two base pages.
     */
    private void loadIsLive() {
        HttpManager.getInstance().create(ApiService.class).getUserIsLiveTeacher(Uid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(LiveIsHaveBean entity) {
                        // The live page is added only when is_entrance equals "1";
                        // TextUtils.equals gives false for a null value, so a missing flag adds
                        // nothing.
                        if (entity != null && TextUtils.equals(entity.getData().getIs_entrance(), "1")) {
                            addLiveFragmentData();
                            // Switching to page 2 relies on addLiveFragmentData having just made a
                            // third page; false turns off the scroll animation.
                            if (TextUtils.equals(entity.getData().getIs_livebroading(), "1")) {
                                // 直播中，直接跳入直播tab
                                viewPager.setCurrentItem(2, false);
                            }
                        }
                    }
                });
    }

    /**
     * Uid is set first because initFragmentData passes it into each fragment's arguments; baseObj
     * is not read in student mode.
     */
    @Override
    public void loadData(UserInfoObject baseObj, String uid) {
        this.Uid = uid;
        initFragmentData();
        loadIsLive();
    }

    /**
     * 请求用户的分享作品
     *
     * @param user_id  用户id
     * @param prev_tid
     */
    private void sendUserWorksRequest(String user_id, String prev_tid) {
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "v1_2/thread/usertweet";
        requestParam.addPostParameter("token", AccountManager.getInstance().getSession());
        requestParam.addPostParameter("uid", user_id);
        // When prev_tid is null or empty, last_tid is left out of the request.
        if (!TextUtils.isEmpty(prev_tid)) {
            requestParam.addPostParameter("last_tid", prev_tid);
        }
        requestParam.addPostParameter("rn", "5");
        requestParam.addPostParameter("type", "0");
        HttpUtil.post(requestParam, httpWorksHandler);
    }

    /**
     * 显示对话框
     */
    public CommonProgressDialog showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = CommonProgressDialog.createDialog(mContext);
        progressDialog.show();
        return progressDialog;
    }


    /**
     * Does nothing when no dialog exists or it is already hidden.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Student mode ignores the teacher info bean.
     */
    @Override
    public void loadData(TeacherInfo.DataBean.UserinfoDataBean bean, String uid) {
    }

    /**
     * Appends the live page only while the list holds exactly the two base pages. For example, the
     * first call moves the size from 2 to 3, and a later call sees 3 and adds nothing. It needs
     * the adapter set by initFragmentData.
     */
    void addLiveFragmentData() {
        if (list.size() == 2) {
            LivePlayerListFragment playerListFragment = new LivePlayerListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("uid", Uid);
            playerListFragment.setArguments(bundle);
            list.add(playerListFragment);
            viewPager.getAdapter().notifyDataSetChanged();
            live_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the list on every call, so a reload starts again from two pages and drops any
     * earlier live page. A new adapter is built over the activity's support fragment manager.
     */
    void initFragmentData() {
        list = new ArrayList<>();
        CorrectListByUserIdFragment worksFragment = new CorrectListByUserIdFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("userId", Uid);
        worksFragment.setArguments(bundle1);
        list.add(worksFragment);
        MeCollectionListFragment meCollectionListFragment = new MeCollectionListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("userId", Uid);
        meCollectionListFragment.setArguments(bundle2);
        list.add(meCollectionListFragment);
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(mContext.getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                changeTabView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Resets the pager to the works page after the adapter is swapped.
        viewPager.setCurrentItem(0);

    }

    /**
     * First resets all three headers to grey, size 16, not bold and with the underline hidden,
     * then highlights the chosen page. For example, page 1 makes collect_tv bold, size 17, colour
     * #333333, with _collect_line visible. A page outside 0 to 2 leaves every header
     * unhighlighted.
     */
    void changeTabView(int page) {
        work_tv.getPaint().setFakeBoldText(false);
        work_tv.setTextColor(Color.parseColor("#999999"));
        work_tv.setTextSize(16);
        _work_line.setVisibility(View.INVISIBLE);
        collect_tv.getPaint().setFakeBoldText(false);
        collect_tv.setTextColor(Color.parseColor("#999999"));
        collect_tv.setTextSize(16);
        _collect_line.setVisibility(View.INVISIBLE);
        live_tv.getPaint().setFakeBoldText(false);
        live_tv.setTextColor(Color.parseColor("#999999"));
        live_tv.setTextSize(16);
        _live_line.setVisibility(View.INVISIBLE);
        switch (page) {
            case 0:
                work_tv.getPaint().setFakeBoldText(true);
                work_tv.setTextSize(17);
                work_tv.setTextColor(Color.parseColor("#333333"));
                _work_line.setVisibility(View.VISIBLE);
                break;
            case 1:
                collect_tv.getPaint().setFakeBoldText(true);
                collect_tv.setTextSize(17);
                collect_tv.setTextColor(Color.parseColor("#333333"));
                _collect_line.setVisibility(View.VISIBLE);
                break;
            case 2:
                live_tv.getPaint().setFakeBoldText(true);
                live_tv.setTextSize(17);
                live_tv.setTextColor(Color.parseColor("#333333"));
                _live_line.setVisibility(View.VISIBLE);
                break;
        }
    }
}
