package com.app.meiyuan.mvp.framework.contract;

import com.app.meiyuan.mvp.framework.base.BaseModel;
import com.app.meiyuan.mvp.framework.base.BasePresenter;
import com.app.meiyuan.mvp.framework.base.BaseView;
import com.app.meiyuan.mvp.pojo.TutoringTeacherDetailEntity;

import rx.Observable;

public interface TutoringTeacherDetailContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getTeacherDetail(String teacherId);
    }

    interface View extends BaseView {
        void onSuccess(TutoringTeacherDetailEntity teacherDetailEntity);

        void onFail(String error);
    }

    interface Model extends BaseModel {
        Observable<TutoringTeacherDetailEntity> getTurtoingDetail(String teacherId);
    }
}
