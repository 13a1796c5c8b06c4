package com.app.meiyuan.mvp.framework.contract;

import com.app.meiyuan.mvp.framework.base.BaseModel;
import com.app.meiyuan.mvp.framework.base.BasePresenter;
import com.app.meiyuan.mvp.framework.base.BaseView;
import com.app.meiyuan.mvp.pojo.IncomeCallEntity;
import com.app.meiyuan.mvp.pojo.IncomeContentData;
import com.app.meiyuan.mvp.pojo.IncomeGiftEntity;

import java.util.List;

import rx.Observable;

public interface IncomeContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadData(String lastId);

        public abstract void loadGiftData(String lastId);
    }

    interface View extends BaseView {
        void loadData(String yesBonus, String allBonus);

        void loadMoreSuccess(List<IncomeContentData> listData);

        void loadMoreFail(String hint);

        void noMoreLoad(String hint);

        void onFail(String hint);
    }

    interface Model extends BaseModel {
        Observable<IncomeCallEntity> getData(String lastId);

        Observable<IncomeGiftEntity> getGiftData(String lastId);
    }
}
