/*
 * Declares the contract for a teacher's service screen that draws three feeds for one teacher uid,
 * each Model call taking the uid plus p and ps as Strings: correct comments as
 * TutoringTeacherPinglunEntity, big classes as BigClassBean and video classes as VideoLessonBean.
 * The single Presenter.loadData takes those same three arguments. The correct feed has paging
 * callbacks, while big and video classes each get success and failure messages and a list of their
 * DataBean or ListBean entries.
 */
package com.app.meiyuan.mvp.framework.contract;

import com.app.meiyuan.mvp.framework.base.BaseModel;
import com.app.meiyuan.mvp.framework.base.BasePresenter;
import com.app.meiyuan.mvp.framework.base.BaseView;
import com.app.meiyuan.mvp.framework.bean.BigClassBean;
import com.app.meiyuan.mvp.framework.bean.VideoLessonBean;
import com.app.meiyuan.mvp.pojo.TutoringTeacherPinglunEntity;

import java.util.List;

import rx.Observable;

public interface TeacherServiceContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadData(String teacher_uid, String p, String ps);

    }

    interface View extends BaseView {

        void getCorrectDataSuccess(TutoringTeacherPinglunEntity entity);

        void getCorrectDataFail(String errormsg);

        void noCorrectMoreLoad(String msg);

        void loadCorrectMoreSuccess(boolean next, List<TutoringTeacherPinglunEntity.DataBean.ContentBean> corrects);

        void loadCorrectMoreFail(String msg);

        void loadCorrectDataComplete();

        void loadBigClassDataSuccess(String msg);//大班课
        void loadBigClassDataFail(String msg);

        void loadBigClassData(List<BigClassBean.DataBean> bigClassBeanList);

        void loadVideoClassDataSuccess(String msg);
        void loadVideoClassDataFail(String msg);

        void loadVideoData(List<VideoLessonBean.DataBean.ListBean> videoList);
    }

    interface Model extends BaseModel {
        Observable<TutoringTeacherPinglunEntity> getCorrectData(String teacher_uid, String p, String ps);

        Observable<BigClassBean> getBigClassData(String teacher_uid, String p, String ps);

        Observable<VideoLessonBean> getVideoClassData(String teacher_uid, String p, String ps);
    }
}
