/*
 * Wraps the correction endpoints: grading items, correction counts, submitting a correction,
 * computing an overall score, and picture and voice uploads. Each instance method asks HttpManager
 * for an ApiService, calls one endpoint and composes RxSchedulers.switchThread. Uploads send a
 * File as a multipart/form-data body, with text fields wrapped by convertToRequestBody. The static
 * filesToMultipartBody builds a multi-file form body independently of the instance methods.
 */
package com.app.meiyuan.mvp.framework.model;

import android.text.TextUtils;

import com.app.meiyuan.bean.CorrectScoreCategory;
import com.app.meiyuan.bean.CountScoreObject;
import com.app.meiyuan.bean.Pointcmt;
import com.app.meiyuan.bean.SendCorrectObjict;
import com.app.meiyuan.bean.UploadPicObject;
import com.app.meiyuan.mvp.framework.contract.CorrectingContract;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;
import com.app.meiyuan.mvp.pojo.CorrectNumInfoEntity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class CorrectingModel implements CorrectingContract.Model {
    @Override
    public Observable<CorrectScoreCategory> getGradeItems(String subjectId, String gradeId) {
        return HttpManager.getInstance().create(ApiService.class)
                .getGradeItems(subjectId, gradeId)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<CorrectNumInfoEntity> getCorrectNumInfo(String userId) {
        return HttpManager.getInstance().create(ApiService.class)
                .getCorrectNumInfo(userId)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * All nine values are strings passed positionally to ApiService.submit; reordering the
     * parameters here sends values under the wrong fields.
     */
    @Override
    public Observable<SendCorrectObjict> submit(String correctId, String majorCmtId, String pointCmtIds, String isThread, String correctPicRid,
                                                String score, String scoreNum, String examplePics, String recommendCourseIds) {
        return HttpManager.getInstance().create(ApiService.class)
                .submit(correctId, majorCmtId, pointCmtIds, isThread, correctPicRid, score, scoreNum, examplePics, recommendCourseIds)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<CountScoreObject> calculateOverallScore(String correctId, String score) {
        return HttpManager.getInstance().create(ApiService.class)
                .calculateOverallScore(correctId, score)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<UploadPicObject> uploadPic(File file, String path) {

        // The whole file is wrapped as one body typed multipart/form-data and handed to
        // uploadPicForCorrect.
        RequestBody requestFile = RequestBody
                .create(MediaType.parse("multipart/form-data"), file);

        return HttpManager.getInstance().create(ApiService.class)
                .uploadPicForCorrect(requestFile)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<Pointcmt> uploadVoice(File file, String duration, String location) {
        RequestBody requestFile = RequestBody
                .create(MediaType.parse("multipart/form-data"), file);
        // Duration is always sent as a text body; a null duration fails inside RequestBody.create
        // before any request is made.
        RequestBody durationBody = convertToRequestBody(duration);
        // Built only for a non-empty location, so the null value is never passed on: only the
        // branch that has a location sends it.
        RequestBody locationBody = TextUtils.isEmpty(location) ? null : convertToRequestBody(location);

        // An empty or null location picks the main-voice upload; otherwise the item-voice upload
        // also sends location.
        if (TextUtils.isEmpty(location)) {
            return HttpManager.getInstance().create(ApiService.class)
                    .uploadMainVoiceForCorrect(requestFile, durationBody)
                    .compose(RxSchedulers.switchThread());
        } else {
            return HttpManager.getInstance().create(ApiService.class)
                    .uploadItemVoiceForCorrect(requestFile, durationBody, locationBody)
                    .compose(RxSchedulers.switchThread());

        }
    }

    /**
     * 上传多张图片拼接multi-part请求参数
     */
    public static MultipartBody filesToMultipartBody(String url, String[] picPaths, MediaType mediaType) {
        // Each path becomes a File added as one form-data part named by the url argument, with the
        // file's own name as filename; for paths {"a/1.jpg", "b/2.jpg"} the body holds two parts,
        // both named url, with filenames 1.jpg and 2.jpg.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (String picPath : picPaths) {
            File file = new File(picPath);
             RequestBody   requestBody = RequestBody.create(mediaType, file);
            builder.addFormDataPart(url, file.getName(), requestBody);
        }
        builder.setType(MultipartBody.FORM);
        // An empty picPaths array leaves the builder without parts, and OkHttp's build throws
        // IllegalStateException in that case.
        MultipartBody multipartBody = builder.build();
        return multipartBody;
    }

    /**
     * Wraps a plain string as a multipart/form-data body so it can travel as a text part next to
     * the file in voice uploads.
     */
    private RequestBody convertToRequestBody(String param) {
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("multipart/form-data"), param);
        return requestBody;
    }
}
