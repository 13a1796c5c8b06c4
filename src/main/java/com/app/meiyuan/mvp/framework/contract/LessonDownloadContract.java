package com.app.meiyuan.mvp.framework.contract;

import com.app.meiyuan.bean.LessonDetailObject;
import com.app.meiyuan.bean.OrderObject;
import com.app.meiyuan.mvp.framework.base.BaseModel;
import com.app.meiyuan.mvp.framework.base.BasePresenter;
import com.app.meiyuan.mvp.framework.base.BaseView;

import rx.Observable;

public interface LessonDownloadContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getlessonData(String lessonId, String notBrowse);

        public abstract void createOrder(String subjectType, String subjectId, String teacherUid,
                                         String courseId, String recommendFrom);
    }

    interface View extends BaseView {
        void loadlessonData(LessonDetailObject.DataEntity data);

        void loadOrderData(OrderObject.DataBean mOrderData);

        void loadError(String myErrorInfo);
    }

    interface Model extends BaseModel {
        Observable<LessonDetailObject> getLessonData(String courseId, String notBrowse);

        Observable<OrderObject> createOrder(String subjectType, String subjectId, String teacherUid, String courseId, String recommendFrom);
    }
}
