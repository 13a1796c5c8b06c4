/*
 * Declares a lesson-screen contract: the parameterless Presenter.loadData sits beside two Model
 * calls, one returning LessonBean and one GreatCourseBean, while the View gets success or failure
 * messages and a list of recommended GreatCourseBean.DataBean entries; no View method takes
 * LessonBean.
 */
package com.app.meiyuan.mvp.framework.contract;

import com.app.meiyuan.bean.GreatCourseBean;
import com.app.meiyuan.mvp.framework.base.BaseModel;
import com.app.meiyuan.mvp.framework.base.BasePresenter;
import com.app.meiyuan.mvp.framework.base.BaseView;
import com.app.meiyuan.mvp.framework.bean.LessonBean;

import java.util.List;

import rx.Observable;

public interface ClassLessonContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadData();

    }

    interface View extends BaseView {
        void loadDataSuccess(String msg);
        void loadDataFail(String msg);
        void loadRecommendCourse(List<GreatCourseBean.DataBean>recommendList);
    }

    interface Model extends BaseModel {
        Observable<LessonBean> getLessonData();
        Observable<GreatCourseBean> getRecommendData();
    }
}
