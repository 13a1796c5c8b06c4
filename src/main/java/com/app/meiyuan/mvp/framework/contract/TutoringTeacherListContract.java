package com.app.meiyuan.mvp.framework.contract;

import com.app.meiyuan.mvp.framework.base.BaseModel;
import com.app.meiyuan.mvp.framework.base.BasePresenter;
import com.app.meiyuan.mvp.framework.base.BaseView;
import com.app.meiyuan.mvp.pojo.TutoringTeacherAdEntity;
import com.app.meiyuan.mvp.pojo.TutoringTeacherListObject;

import rx.Observable;

public interface TutoringTeacherListContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadData(String lastid);
    }

    interface View extends BaseView {
        void onSuccess(TutoringTeacherListObject object, TutoringTeacherAdEntity adEntity);

        void onFail(String msg);

        void onLoadMore(TutoringTeacherListObject object);

        void onLoadMoreComplete();
    }

    interface Model extends BaseModel {
        Observable<TutoringTeacherListObject> getTurtoingList(String lastId);

        Observable<TutoringTeacherAdEntity> getTurtoingAd();
    }
}
