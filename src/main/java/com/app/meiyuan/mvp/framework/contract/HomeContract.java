package com.app.meiyuan.mvp.framework.contract;

import com.app.meiyuan.bean.HeadAdList;
import com.app.meiyuan.bean.StudyObject;
import com.app.meiyuan.mvp.framework.base.BaseModel;
import com.app.meiyuan.mvp.framework.base.BasePresenter;
import com.app.meiyuan.mvp.framework.base.BaseView;

import rx.Observable;

public interface HomeContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getHomeData(String cityID);

        public abstract void getAdData(String pageKey, String pageTag, String clientAppVersion,
                                       String deviceID, String cityID);
    }

    interface View extends BaseView {
    }

    interface Model extends BaseModel {
        Observable<StudyObject> getHomeData(String id);

        Observable<HeadAdList> getAdData(String id, String cityId, String areaId, String typeId, String type);
    }
}
