/*
 * Defines the presenter, view and model contract for a big-class detail screen: Presenter.loadData
 * and Model.getBigClassData both take a teacher id and a live id, the model returns an Observable
 * of BigClassDetailBean, and the View receives success or failure messages plus section, FAQ and
 * live-info parts typed from that bean's DataBean.
 */
package com.app.meiyuan.mvp.framework.contract;

import com.app.meiyuan.mvp.framework.base.BaseModel;
import com.app.meiyuan.mvp.framework.base.BasePresenter;
import com.app.meiyuan.mvp.framework.base.BaseView;
import com.app.meiyuan.mvp.framework.bean.BigClassDetailBean;

import java.util.List;

import rx.Observable;

public interface BigClassDetailContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadData(String teacherId, String liveId);
    }

    interface View extends BaseView {
        void onSuccess(String string);
        void onFail(String string);
        void loadSectionData(List<BigClassDetailBean.DataBean.SectionListBean> sectionListBeen);//课程大纲
        void loadQuestionData(List<BigClassDetailBean.DataBean.FaqBean> faqBeen);//常见问题
        void loadLiveInfoData(BigClassDetailBean.DataBean.LiveInfoBean liveInfoBean);//导师详情

    }

    interface Model extends BaseModel {
        Observable<BigClassDetailBean> getBigClassData(String teacherId, String liveId);

    }
}
