/*
 * Supplies the one-on-one teacher screens with a paged teacher list, an advertisement, and two
 * filter lists, one general and one for coach teachers. Each method builds an ApiService from
 * HttpManager, calls one endpoint and composes RxSchedulers.switchThread.
 */
package com.app.meiyuan.mvp.framework.model;

import com.app.meiyuan.bean.FilterListBean;
import com.app.meiyuan.mvp.framework.contract.OneOnOneContract;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;
import com.app.meiyuan.mvp.pojo.TutoringTeacherAdEntity;
import com.app.meiyuan.mvp.pojo.TutoringTeacherListObject;

import rx.Observable;

public class OneOnOneListModel implements OneOnOneContract.Model {
    /**
     * lastId, schoolId and type pass to getTeacherList in this order.
     */
    @Override
    public Observable<TutoringTeacherListObject> getOneOnOneList(String lastId, String schoolId, String type) {
        return HttpManager.getInstance().create(ApiService.class)
                .getTeacherList(lastId, schoolId, type)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * The ad request takes no arguments and returns TutoringTeacherAdEntity.
     */
    @Override
    public Observable<TutoringTeacherAdEntity> getAd() {
        return HttpManager.getInstance().create(ApiService.class)
                .getTeacherAdv()
                .compose(RxSchedulers.switchThread());
    }

    /**
     * Both filter methods return FilterListBean but hit different endpoints, getTeacherFilter here
     * and getCoachTeacherFilter below, so callers pick the method by which list they need.
     */
    @Override
    public Observable<FilterListBean> getFilterList() {
        return HttpManager.getInstance().create(ApiService.class)
                .getTeacherFilter()
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<FilterListBean> getCoachFilterList() {
        return HttpManager.getInstance().create(ApiService.class)
                .getCoachTeacherFilter()
                .compose(RxSchedulers.switchThread());
    }
}
