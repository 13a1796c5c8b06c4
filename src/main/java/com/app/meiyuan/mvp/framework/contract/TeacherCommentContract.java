/*
 * Declares the contract for two separately paged comment lists of one teacher, correct and coach,
 * both typed as TutoringTeacherPinglunEntity. Each list has its own Presenter load method and
 * Model call taking a teacher uid, page and page size, and its own six View callbacks: first-page
 * success and failure, more-page success with a next flag and the new ContentBean list, more-page
 * failure, no more pages, and load complete.
 */
package com.app.meiyuan.mvp.framework.contract;

import com.app.meiyuan.mvp.framework.base.BaseModel;
import com.app.meiyuan.mvp.framework.base.BasePresenter;
import com.app.meiyuan.mvp.framework.base.BaseView;
import com.app.meiyuan.mvp.pojo.TutoringTeacherPinglunEntity;

import java.util.List;

import rx.Observable;

public interface TeacherCommentContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadCoachData(String teacher_uid, String page, String page_size);

        public abstract void loadCorrectData(String teacher_uid, String correct_page, String correct_page_size);
    }

    interface View extends BaseView {

        void noCorrectMoreLoad(String msg);

        void getCorrectDataSuccess(TutoringTeacherPinglunEntity tutoringTeacherPinglunEntity);

        void getCorrectDataFail(String msg);

        void loadCorrectDataComplete();

        void loadCorrectMoreSuccess(boolean next, List<TutoringTeacherPinglunEntity.DataBean.ContentBean> correctDataList);

        void loadCorrectMoreFail(String msg);

        void noCoachMoreLoad(String msg);

        void getCoachDataSuccess(TutoringTeacherPinglunEntity pinglunEntity);

        void getCoachDataFail(String msg);

        void loadCoachDataComplete();

        void loadCoachMoreSuccess(boolean next, List<TutoringTeacherPinglunEntity.DataBean.ContentBean> contentBeanList);

        void loadCoachMoreFail(String msg);
    }

    interface Model extends BaseModel {
        /**
         * Page and page size are Strings, so their numeric format is up to the caller.
         */
        Observable<TutoringTeacherPinglunEntity> getCorrectData(String teacher_uid, String correct_page, String correct_page_size);
        Observable<TutoringTeacherPinglunEntity> getCoachData(String teacher_uid, String page, String page_size);

    }
}
