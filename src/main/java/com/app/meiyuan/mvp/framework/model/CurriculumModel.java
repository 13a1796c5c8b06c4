/*
 * Loads course data: student and teacher course lists, each paged by a lastTime string, and one
 * course's detail by id. Every method builds an ApiService from HttpManager, calls one endpoint
 * and composes RxSchedulers.switchThread with the entity type given explicitly.
 */
package com.app.meiyuan.mvp.framework.model;

import com.app.meiyuan.mvp.framework.contract.CurriculumContract;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;
import com.app.meiyuan.mvp.pojo.CurriculumQuestionEntity;
import com.app.meiyuan.mvp.pojo.CurriculumStudentEntity;
import com.app.meiyuan.mvp.pojo.CurriculumTeacherEntity;

import rx.Observable;

/*
 * 课程相关
 */
public class CurriculumModel implements CurriculumContract.Model {

    /**
     * lastTime goes to getStudentCurriculum unchanged; the teacher method below sends the same
     * paging key to getTeacherCurriculum.
     */
    @Override
    public Observable<CurriculumStudentEntity> getCurriculumOfStudent(String lastTime) {
        return HttpManager.getInstance().create(ApiService.class)
                .getStudentCurriculum(lastTime)
                .compose(RxSchedulers.<CurriculumStudentEntity>switchThread());

    }

    @Override
    public Observable<CurriculumTeacherEntity> getCurriculumOfTeacher(String lastTime) {
        return HttpManager.getInstance().create(ApiService.class)
                .getTeacherCurriculum(lastTime)
                .compose(RxSchedulers.<CurriculumTeacherEntity>switchThread());

    }

    /**
     * curriculumId selects one course's question detail through getCurriculumDetail.
     */
    @Override
    public Observable<CurriculumQuestionEntity> getCurriculumData(String curriculumId) {
        return HttpManager.getInstance().create(ApiService.class)
                .getCurriculumDetail(curriculumId)
                .compose(RxSchedulers.<CurriculumQuestionEntity>switchThread());

    }
}
