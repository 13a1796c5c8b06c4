package com.app.meiyuan.mvp.framework.contract;

import com.app.meiyuan.bean.QaDataObject;
import com.app.meiyuan.mvp.framework.base.BaseModel;
import com.app.meiyuan.mvp.framework.base.BasePresenter;
import com.app.meiyuan.mvp.framework.base.BaseView;

import rx.Observable;

public interface AnswersContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadData(String input);

        public abstract void loadData(String input, boolean is_flush);
    }

    interface View extends BaseView {
        void onFail(String msg);

        void loadBaseDataSuccess(String html, String title, String desc, String hits, String creat);

        void loadShareData(String announcerContent, String announcerTitle, String announcerUrl,
                           String announcerImage, int isFav);

        void loadIdentity(String[] teacherIds);

        void isOnLine(boolean offline);

        void loadFlushTab(int yetCount, int noCount);

        void loadTab(int yetCount, int noCount);
    }

    interface Model extends BaseModel {
        Observable<QaDataObject> getBaseQAData(String id);
    }
}
