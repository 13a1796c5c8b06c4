/*
 * Loads a teacher's comment list in two paging styles, a lastId cursor and a page number with a
 * limit, from two endpoints that both yield TutoringTeacherPinglunEntity with
 * RxSchedulers.switchThread applied.
 */
package com.app.meiyuan.mvp.framework.model;

import com.app.meiyuan.mvp.framework.contract.TeacherCommentContract;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;
import com.app.meiyuan.mvp.pojo.TutoringTeacherPinglunEntity;

import rx.Observable;

public class TeacherCommentModel implements TeacherCommentContract.Model {
    /**
     * Reads getTeacherCommentList with teacherUid, lastId and rn in that order.
     */
    @Override
    public Observable<TutoringTeacherPinglunEntity> getCorrectData(String teacherUid, String lastId, String rn) {
        return HttpManager.getInstance().create(ApiService.class)
                .getTeacherCommentList(teacherUid,lastId,rn)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * teacherid, page and limit pass positionally to getTutoringPinglunList; page and limit are
     * strings, so the caller formats the numbers.
     */
    @Override
    public Observable<TutoringTeacherPinglunEntity> getCoachData(String teacherid, String page, String limit) {
        return HttpManager.getInstance().create(ApiService.class)
                .getTutoringPinglunList(teacherid,page,limit)
                .compose(RxSchedulers.switchThread());
    }
}
