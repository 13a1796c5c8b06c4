package com.app.meiyuan.mvp.framework.contract;

import android.content.Context;

import com.app.meiyuan.mvp.framework.base.BaseModel;
import com.app.meiyuan.mvp.framework.base.BasePresenter;
import com.app.meiyuan.mvp.framework.base.BaseView;
import com.app.meiyuan.mvp.pojo.CurriculumItemData;
import com.app.meiyuan.mvp.pojo.CurriculumQuestionEntity;
import com.app.meiyuan.mvp.pojo.CurriculumStudentEntity;
import com.app.meiyuan.mvp.pojo.CurriculumTeacherEntity;
import com.app.meiyuan.mvp.pojo.UserInfoData;

import java.util.List;

import rx.Observable;

public interface CurriculumContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadData();

        public abstract void loadMoreData(String id);

        public abstract void loadItemEvaluate(String courseId);

        public abstract void loginLiveToRoom(Context activity, String userName, String old_password, String classId,
                                             String studentName, UserInfoData userInfoData, UserInfoData data);
    }

    interface View extends BaseView {
        void loadStudentData(List<CurriculumItemData> list);

        void loadStudentMoreData(String lastTime, List<CurriculumItemData> list);

        void loadStudentEmpty();

        void loadStudentMoreEmpty();

        void loadTeacherData(List<CurriculumItemData> list);

        void loadTeacherMoreData(String lastTime, List<CurriculumItemData> list);

        void loadTeacherEmpty();

        void loadTeacherMoreEmpty();

        void loadFail(String msg);

        void loginLiveFail(String msg);

        void loginLiveSuccess(String liveID, String title, String startTime, UserInfoData teacherData,
                              UserInfoData studentData);

        void loadEvaluate(int type, List<String> evaluates, String comment);

        void loadFailEvaluate();
    }

    interface Model extends BaseModel {
        Observable<CurriculumStudentEntity> getCurriculumOfStudent(String lastTime);

        Observable<CurriculumTeacherEntity> getCurriculumOfTeacher(String lastTime);

        Observable<CurriculumQuestionEntity> getCurriculumData(String curriculumId);
    }
}
