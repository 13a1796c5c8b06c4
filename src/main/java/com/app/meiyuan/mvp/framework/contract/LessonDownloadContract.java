package com.app.meiyuan.mvp.framework.contract;

import com.app.meiyuan.bean.LessonDetailObject;
import com.app.meiyuan.bean.OrderObject;
import com.app.meiyuan.mvp.framework.base.BaseModel;
import com.app.meiyuan.mvp.framework.base.BasePresenter;
import com.app.meiyuan.mvp.framework.base.BaseView;

import rx.Observable;

public interface LessonDownloadContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getlessonData(String type, String lesson);

        public abstract void createOrder(String lessonId, String lessonName, String operation,
                                         String lessonModel, String itemId);
    }

    interface View extends BaseView {
        void loadlessonData(LessonDetailObject.DataEntity data);

        void loadOrderData(OrderObject.DataBean mOrderData);

        void loadError(String myErrorInfo);
    }

    interface Model extends BaseModel {
        Observable<LessonDetailObject> getLessonData(String id, String userId);

        Observable<OrderObject> createOrder(String uid, String couponId, String itemId, String videoId, String from);
    }
}
