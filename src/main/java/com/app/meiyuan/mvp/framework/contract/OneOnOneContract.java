/*
 * Declares the contract for a paged one-on-one tutor list filtered by school and type. The Model
 * offers the list query, an ad feed and two FilterListBean sources, and the View has callbacks for
 * the first page with its ad, appended pages, load-more completion, failure, empty results and the
 * school and subject filter lists.
 */
package com.app.meiyuan.mvp.framework.contract;

import com.app.meiyuan.bean.FilterListBean;
import com.app.meiyuan.mvp.framework.base.BaseModel;
import com.app.meiyuan.mvp.framework.base.BasePresenter;
import com.app.meiyuan.mvp.framework.base.BaseView;
import com.app.meiyuan.mvp.pojo.TutoringTeacherAdEntity;
import com.app.meiyuan.mvp.pojo.TutoringTeacherListObject;

import java.util.List;

import rx.Observable;

public interface OneOnOneContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * lastId, schoolId and type match getOneOnOneList's parameters; isFooter has no Model
         * counterpart, and onEmpty takes a boolean of the same name.
         */
        public abstract void loadData(String lastId,
                                      String schoolId,
                                      String type,
                                      boolean isFooter);
        
    }

    interface View extends BaseView {

        void onFilterSchoolSuccess(List<FilterListBean.DataBean.SearchSchoolListBean> searchSchoolListBeans);

        void onFilterSubjectSuccess(List<FilterListBean.DataBean.SearchSubjectListBean> searchSubjectListBeans);

        void onSuccess(TutoringTeacherListObject entity,TutoringTeacherAdEntity tutoringTeacherAdEntity);

        void onFail(String msg);

        void onLoadMore(TutoringTeacherListObject entity);

        void onLoadMoreComplete();

        void onEmpty(boolean isFooter);
    }

    interface Model extends BaseModel {
        Observable<FilterListBean> getCoachFilterList();

        Observable<TutoringTeacherAdEntity> getAd();

        Observable<TutoringTeacherListObject> getOneOnOneList(String lastId,
                                                              String schoolId,
                                                              String type);

        Observable<FilterListBean> getFilterList();

    }
}
