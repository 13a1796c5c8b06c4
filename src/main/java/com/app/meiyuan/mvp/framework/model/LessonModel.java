/*
 * Fetches two parameterless course feeds, the course recommendation as LessonBean and the
 * great-course recommendation as GreatCourseBean, each by building an ApiService from HttpManager
 * and composing RxSchedulers.switchThread.
 */
package com.app.meiyuan.mvp.framework.model;

import com.app.meiyuan.bean.GreatCourseBean;
import com.app.meiyuan.mvp.framework.bean.LessonBean;
import com.app.meiyuan.mvp.framework.contract.ClassLessonContract;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;

import rx.Observable;

public class LessonModel implements ClassLessonContract.Model{

    @Override
    public Observable<LessonBean> getLessonData() {
        // Neither call takes arguments, so every request for the same feed is identical; no paging
        // or filter values are sent.
        return HttpManager.getInstance().create(ApiService.class)
                .getCourseRecommend()
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<GreatCourseBean> getRecommendData() {
        return HttpManager.getInstance().create(ApiService.class)
                .getGreatCourseRecommend()
                .compose(RxSchedulers.switchThread());
    }
}
