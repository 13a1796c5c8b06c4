/*
 * Declares the contract for a one-day plan that both Presenter.loadData and Model.getData key by a
 * time string, with the model returning an Observable of OneDayPlanBean. The View has a separate
 * callback for each of four lists typed from that bean's DataBean, plus success, failure and an
 * empty-data signal.
 */
package com.app.meiyuan.mvp.framework.contract;

import com.app.meiyuan.bean.OneDayPlanBean;
import com.app.meiyuan.mvp.framework.base.BaseModel;
import com.app.meiyuan.mvp.framework.base.BasePresenter;
import com.app.meiyuan.mvp.framework.base.BaseView;

import java.util.List;

import rx.Observable;

public interface OneDayPlanContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadData(String time);

    }

    interface View extends BaseView {
        void onSuccess();
        void onFail(String msg);
        void onEmptyData();//数据为空
        void onBigClassData(List<OneDayPlanBean.DataBean.LiveDataBean> liveDataBeanList);//大班课(直播课)
        void onCorrectData(List<OneDayPlanBean.DataBean.CorrectDataBean> correctDataBeanList);//批阅(纠错)
        void onCoachData(List<OneDayPlanBean.DataBean.CoachDataBean> coachDataBeanList);//辅导
        void onVideoClassData(List<OneDayPlanBean.DataBean.CourseDataBean> courseDataBeanList);//录播课
    }

    interface Model extends BaseModel {
        Observable<OneDayPlanBean> getData(String time);
    }
}
