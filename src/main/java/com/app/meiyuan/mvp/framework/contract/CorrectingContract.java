package com.app.meiyuan.mvp.framework.contract;

import android.content.Context;
import android.graphics.Bitmap;

import com.app.meiyuan.audio.AudioRecorder;
import com.app.meiyuan.bean.CommenUsePhotoObject;
import com.app.meiyuan.bean.CorrectElementStatus;
import com.app.meiyuan.bean.CorrectScoreCategory;
import com.app.meiyuan.bean.CountScoreObject;
import com.app.meiyuan.bean.Pointcmt;
import com.app.meiyuan.bean.PublicLessonListObject;
import com.app.meiyuan.bean.SendCorrectObjict;
import com.app.meiyuan.bean.UploadPicObject;
import com.app.meiyuan.mvp.framework.base.BaseModel;
import com.app.meiyuan.mvp.framework.base.BasePresenter;
import com.app.meiyuan.mvp.framework.base.BaseView;
import com.app.meiyuan.mvp.framework.bean.grade.GradeContentObj;
import com.app.meiyuan.mvp.framework.bean.upload.UploadFileObj;
import com.app.meiyuan.mvp.pojo.CorrectNumInfoEntity;
import com.app.meiyuan.mvp.widgets.level.LevelDepict;
import com.app.meiyuan.widgets.tagview.AudioTagLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface CorrectingContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void judgeSubmit(boolean isAudioFinish, boolean isRedFinish, boolean isGradeFinish,
                                         boolean isSampleFinish, boolean isCourseFinish, boolean isAllFinish,
                                         boolean isMainAudio, boolean isSamplePhotosFinish, boolean isGradeChecked);

        public abstract void calculateOverallScore(String corretid, List<GradeContentObj> gradeItems);

        public abstract ArrayList<LevelDepict> loadLevelDepict();

        public abstract void loadCorrectInfo(String userId);

        public abstract void loadGradeItems(int phrase, String stageId, String typeId);

        public abstract void loadBitmap(Context context, String url);

        public abstract void recordEnd(Context context, AudioRecorder audioRecorder,
                                       CorrectElementStatus.AudioStatus status, int duration,
                                       boolean isMainAudio, AudioTagLayout tagLayout);

        public abstract void uploadFiles(ArrayList<UploadFileObj> uploadFiles, boolean isRetryOnly);

        public abstract void submit(boolean finishScore, String correctId,
                                    ArrayList<CommenUsePhotoObject.Content> sampleLibraryList,
                                    ArrayList<GradeContentObj> gradeContentObjs,
                                    ArrayList<UploadFileObj> uploadFiles,
                                    ArrayList<PublicLessonListObject.DataBean> publishTagList);

        public abstract void startMainVoice(Context context, Pointcmt p);
    }

    interface View extends BaseView {
        void loadCorrectNumInfo(CorrectNumInfoEntity correctNumInfoEntity);

        /**
         * resultCode 0: ready to publish, 1: may publish after the hint, 2: something required is missing.
         */
        void judgeSubmitEnd(int resultCode, String hint);

        void submitSuccess(String correctId);

        void resultGradeOverall(int score);

        void loadGradeItemsSuccess(ArrayList<GradeContentObj> gradeItems, int gradeActualCount);

        void loadGradeItemsFail(String msg);

        void startMainAudio();

        void recordMain(Pointcmt object);

        void recordPart(Pointcmt object);

        void loadBitmapSuccess(Bitmap bitmap);

        void loadBitmapFail(String msg);

        void menuCheckedPart();

        void menuCheckedDraw();

        void menuCheckedGrade();

        void menuCheckedExample();

        void menuCheckedLesson();

        void menuCheckedOverall();

        void uploadFileFinish();
    }

    interface Model extends BaseModel {
        Observable<CorrectScoreCategory> getGradeItems(String subjectId, String gradeId);

        Observable<CorrectNumInfoEntity> getCorrectNumInfo(String userId);

        Observable<SendCorrectObjict> submit(String correctId, String majorCmtId, String pointCmtIds, String isThread, String correctPicRid,
                                             String score, String scoreNum, String examplePics, String recommendCourseIds);

        Observable<CountScoreObject> calculateOverallScore(String correctId, String score);

        Observable<UploadPicObject> uploadPic(File file, String path);

        Observable<Pointcmt> uploadVoice(File file, String duration, String location);
    }
}
