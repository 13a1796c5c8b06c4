/*
 * Shows one section of a live class: its title, the parent class title, a formatted time range, an
 * optional HTML description and a grid of courseware. startAction reads liveId, sectionId and
 * teacherId from the intent and, when the network is available, getData fetches the detail on an
 * IO thread and fills the views on the main thread. Courseware arrives as separate lesson and
 * picture lists that initGridView merges, setBaseBean tags with a type and cover and
 * notifyGridAdapter displays. The subscription is kept so onDestroy can cancel a request that has
 * not finished.
 */
package com.app.meiyuan.mvp.framework.ui.lesson;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.BigClassSectionDetailBean;
import com.app.meiyuan.bean.CourseWareInfo;
import com.app.meiyuan.mvp.framework.adapter.GridAdapter;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NetworkUtils;
import com.app.meiyuan.widgets.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BigClassSectionDetailActivity extends BaseActivity {

    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_title)
    TextView title;
    @BindView(R.id.lesson_name_tv)
    TextView lessonNameTv;
    @BindView(R.id.lesson_desc_tv)
    TextView lessonDescTv;
    @BindView(R.id.lesson_time_tv)
    TextView lessonTimeTv;
    @BindView(R.id.grid_view)
    GridViewForScrollView gridView;
    @BindView(R.id.lesson_intro_tv)
    WebView lessonIntroTv;
    @BindView(R.id.section_intro_layout)
    LinearLayout sectionIntroLayout;
    @BindView(R.id.course_layout)
    LinearLayout courseLayout;
    /**
     * Defaults only; startAction overwrites all three with the intent extras, which are null when
     * an extra is absent.
     */
    String liveId = "";
    String sectionId = "";
    String teacherId = "";
    GridAdapter gridAdapter;
    Subscription subscription;
    @Override
    protected int setContentLayout() {
        return R.layout.activity_big_class_section_detail_layout;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        Intent intent = getIntent();
        liveId = intent.getStringExtra("liveId");
        sectionId = intent.getStringExtra("sectionId");
        teacherId = intent.getStringExtra("teacherId");

        title.setText("详情");
        ivTitlebarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BigClassSectionDetailActivity.this.finish();
            }
        });

        // Offline, only a toast is shown: no request is made and the detail views keep their
        // layout defaults.
        if(!NetworkUtils.isNetworkAvailable(this)){
            LToast.showToast("网速不给力");
        }else {
            getData(teacherId,liveId,sectionId);
        }

    }



    public void getData(String teacherUid, String liveId, String ID) {

        // Argument order is teacher uid, live id, section id; the IO thread does the network work
        // and results are delivered on the main thread so the views can be touched.
        subscription = HttpManager.getInstance()
                .create(ApiService.class)
                .getBigClassSectionDetail(teacherUid, liveId, ID)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BigClassSectionDetailBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs when subscribing begins, before any result, so the dialog
                        // is up before the request completes.
                        showProgressDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LToast.showToast("BigClassSectionDetailActivity" + e.toString());
                        // RxJava does not call onCompleted after onError, so it is called by hand
                        // to dismiss the dialog.
                        onCompleted();
                    }

                    @Override
                    public void onNext(BigClassSectionDetailBean bean) {
                        if (bean != null && bean.getErrno() == 0) {
                            // The date part, then a space, then start and end as HH:mm joined by a
                            // dash, e.g. start 19:00 and end 21:00 give "... 19:00-21:00".
                            String timeData = AppUtils.TimeUtil.timeStampFormat(bean.getData().getLive_section().getStart_time(), "MM月dd日 EEEE");
                            String startTime = AppUtils.TimeUtil.timeStampFormat(bean.getData().getLive_section().getStart_time(), "HH:mm");
                            String endTime = AppUtils.TimeUtil.timeStampFormat(bean.getData().getLive_section().getEnd_time(), "HH:mm");
                            String time = timeData + " " + startTime + "-" + endTime;

                            lessonNameTv.setText(bean.getData().getLive_section().getLive_title());
                            lessonDescTv.setText(bean.getData().getLive_info().getLive_title());
                            lessonTimeTv.setText(time);
                            // TextUtils.isEmpty already returns true for null; when text is
                            // present it is rendered as HTML in utf-8, otherwise the whole intro
                            // block is hidden.
                            if (!TextUtils.isEmpty(bean.getData().getLive_section().getSection_desc()) && bean.getData().getLive_section().getSection_desc() != null) {
                                sectionIntroLayout.setVisibility(View.VISIBLE);
                                lessonIntroTv.loadDataWithBaseURL("",bean.getData().getLive_section().getSection_desc(),"text/html","utf-8","");
                            } else {
                                sectionIntroLayout.setVisibility(View.GONE);
                            }


                            // Null courseware hides the block here; non-null courseware with both
                            // lists empty is hidden later by notifyGridAdapter.
                            if (bean.getData().getCourseware() != null) {
                                initGridView(bean.getData().getCourseware());
                            } else {
                                courseLayout.setVisibility(View.GONE);
                            }
                        } else {
                            LToast.showToast("获取数据为空或者error!=0");
                        }


                    }
                });

    }

    /**
     * Lessons come first in the grid, then pictures; a null or empty list adds nothing.
     */
    public void initGridView(BigClassSectionDetailBean.DataBean.CoursewareBean bean) {
        List<CourseWareInfo> gridList = new ArrayList<>();
        List<BigClassSectionDetailBean.DataBean.CoursewareBean.LessonDataBean> gridLessonList = bean.getLesson_data();
        List<BigClassSectionDetailBean.DataBean.CoursewareBean.PicDataBean> picLessonlist = bean.getPic_data();
        if (gridLessonList != null && gridLessonList.size() > 0) {
            gridList.addAll(gridLessonList);
        }

        if (picLessonlist != null && picLessonlist.size() > 0) {
            gridList.addAll(picLessonlist);
        }
        setBaseBean(gridList);
        notifyGridAdapter(gridList);
    }

    /**
     * Tags each item in place: lessons get type 0 and their coverurl as cover, pictures get type 1
     * and the url of img's N entry; items of other classes keep their values.
     */
    public void setBaseBean(List<CourseWareInfo> list){
        for(CourseWareInfo info:list){
            if(info instanceof BigClassSectionDetailBean.DataBean.CoursewareBean.LessonDataBean){
                BigClassSectionDetailBean.DataBean.CoursewareBean.LessonDataBean lessonDataBean = (BigClassSectionDetailBean.DataBean.CoursewareBean.LessonDataBean) info;
                lessonDataBean.setType(0);
                lessonDataBean.setCoverPic(lessonDataBean.getCoverurl());
            }else if(info instanceof BigClassSectionDetailBean.DataBean.CoursewareBean.PicDataBean){
                BigClassSectionDetailBean.DataBean.CoursewareBean.PicDataBean picDataDataBean = (BigClassSectionDetailBean.DataBean.CoursewareBean.PicDataBean) info;
                picDataDataBean.setType(1);
                picDataDataBean.setCoverPic(picDataDataBean.getImg().getN().getUrl());
            }

        }
    }


    /**
     * A new adapter is created and set on every call instead of updating an existing one; an empty
     * list hides the courseware block.
     */
    public void notifyGridAdapter(List<CourseWareInfo> list) {
        if (list.size() == 0) {
            courseLayout.setVisibility(View.GONE);
        } else {
            courseLayout.setVisibility(View.VISIBLE);
        }
        gridAdapter = new GridAdapter(list, this);
        gridView.setAdapter(gridAdapter);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops delivery to callbacks that would otherwise touch views of the destroyed
        // activity.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }


}
