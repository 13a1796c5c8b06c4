/*
 * Declares the contract for a tutor's paged comment list: Presenter.loadData takes a teacher id
 * and page while Model.getData also takes a page size, and the View gets the first
 * TutoringTeacherPinglunEntity, appended ContentBean lists with a next flag, and failure or
 * no-more messages.
 */
package com.app.meiyuan.mvp.framework.contract;

import com.app.meiyuan.mvp.framework.base.BaseModel;
import com.app.meiyuan.mvp.framework.base.BasePresenter;
import com.app.meiyuan.mvp.framework.base.BaseView;
import com.app.meiyuan.mvp.pojo.TutoringTeacherPinglunEntity;

import java.util.List;

import rx.Observable;

public interface TutoringTeacherPingjiaContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadData(String mTeacherId_tp, String page_tp);

    }

    interface View extends BaseView {
        void onFail(String errormsg);

        void noMoreLoad(String msg);

        void onSuccess(TutoringTeacherPinglunEntity data);

        void loadMoreSuccess(boolean next, List<TutoringTeacherPinglunEntity.DataBean.ContentBean> comments);

        void loadMoreFail(String string);
    }

    interface Model extends BaseModel {
        Observable<TutoringTeacherPinglunEntity> getData(String mTeacherId_tp, String page_tp, String page_size);
    }
}
