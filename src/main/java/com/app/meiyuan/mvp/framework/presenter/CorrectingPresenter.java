/*
 * Presenter for a teacher's correction screen. It loads the grading items, grade bands and usage
 * counts, records and plays voice comments, uploads pictures and voices, and submits the finished
 * correction. Results go back through mView, and each Rx subscription is registered with
 * addSubscribe. loadGradeItems builds a list of scoring rows (grade type 0), then one total row
 * (type 1), then blank padding rows (type 2); getScoreJson and isGradeFinish both depend on that
 * order. uploadFiles sets each UploadFileObj's state to 1 while uploading, 2 after success and 3
 * after failure, and stores the server id; submit later reads those ids to build its request.
 */
package com.app.meiyuan.mvp.framework.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.audio.AudioDownloadHandler;
import com.app.meiyuan.audio.AudioPlayer;
import com.app.meiyuan.audio.AudioRecorder;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.AudioUploadResult;
import com.app.meiyuan.bean.CommenUsePhotoObject;
import com.app.meiyuan.bean.CorrectElementStatus;
import com.app.meiyuan.bean.CorrectScoreCategory;
import com.app.meiyuan.bean.CountScoreObject;
import com.app.meiyuan.bean.Pointcmt;
import com.app.meiyuan.bean.PublicLessonListObject;
import com.app.meiyuan.bean.SendCorrectObjict;
import com.app.meiyuan.bean.UploadPicObject;
import com.app.meiyuan.image.ImageUtil;
import com.app.meiyuan.mvp.framework.bean.grade.GradeContentObj;
import com.app.meiyuan.mvp.framework.bean.upload.PictureObj;
import com.app.meiyuan.mvp.framework.bean.upload.UploadFileObj;
import com.app.meiyuan.mvp.framework.bean.upload.VoiceObj;
import com.app.meiyuan.mvp.framework.contract.CorrectingContract;
import com.app.meiyuan.mvp.pojo.CorrectNumInfoEntity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.widgets.level.LevelDepict;
import com.app.meiyuan.mvp.widgets.level.LevelDepictColor;
import com.app.meiyuan.ui.publish.WorkSubmitActivity;
import com.app.meiyuan.util.FileUtils;
import com.app.meiyuan.util.NetworkUtils;
import com.app.meiyuan.widgets.tagview.AudioTagLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.bither.util.NativeUtil;

import org.apache.http.Header;

import rx.Subscriber;

/**
 * Besides the contract methods, the class keeps two fields that record a pending scroll target for
 * smoothMoveToPosition.
 */
public class CorrectingPresenter extends CorrectingContract.Presenter {

    /**
     * 根据状态判断是否可以发布
     * judgeSubmitEnd 类型 0：确认发布 1：课程未添加，确认发布 2：不能发布
     */
    @Override
    public void judgeSubmit(boolean isAudioFinish,boolean isRedFinish, boolean isGradeFinish,boolean isSampleFinish, boolean isCourseFinish, boolean isAllFinish, boolean isMainAudio, boolean isSamplePhotosFinish, boolean isGradeChecked) {
        // Code 0 needs all eight flags to be true. isGradeChecked takes no part in the decision.
        // Example: every flag true except isCourseFinish falls through to the course branch and
        // gives code 1.
        if(isAllFinish&&isGradeFinish&&isAudioFinish&&isRedFinish&&isSampleFinish&&isCourseFinish&&isMainAudio&&isSamplePhotosFinish) {
            mView.judgeSubmitEnd(0, "确认发布？");
        }else if(isAudioFinish&&isMainAudio) {
            if(!isRedFinish){
                mView.judgeSubmitEnd(2, "请添加红笔批改");
            }else if(!isGradeFinish){
                mView.judgeSubmitEnd(2, "请先打分");
            }else if(!isSampleFinish){
                mView.judgeSubmitEnd(2, "请添加范例图");
            }else if (!isSamplePhotosFinish){
                mView.judgeSubmitEnd(2, "范例图不能少于2张");
            }else if(!isAllFinish){
                mView.judgeSubmitEnd(2, "总评不能小于40秒");
            }else if(!isCourseFinish){
                // Builds the soft warning text. The view receives code 1 with "“课程”尚未未添加，确定发布？"
                // and can still let the user publish.
                String hint="";
                if(!isCourseFinish){
                    hint += "“课程”";
                }
                hint=hint+"尚未未添加，确定发布？";
                mView.judgeSubmitEnd(1, hint);
            }
        }else{
            // Reached when either the partial audio or the main audio is unfinished, whatever the
            // other flags are.
            mView.judgeSubmitEnd(2, "请添加局部分评");
        }
    }

    /**
     * Sends only the per-item score JSON (index 1 of getScoreJson) to the model; the total row's
     * own score is not sent. The server's total comes back through resultGradeOverall.
     */
    @Override
    public void calculateOverallScore(String corretid, List<GradeContentObj> gradeItems) {

        String[] scores = getScoreJson(gradeItems);
        addSubscribe(mModel.calculateOverallScore(corretid, scores[1])
                .subscribe(new Subscriber<CountScoreObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing error is shown the same way as a non-zero errno.
                        // onCompleted is empty here, so calling it changes nothing.
                        mView.showHintToast("分数计算失败");
                        onCompleted();
                    }

                    @Override
                    public void onNext(CountScoreObject result) {
                        if (result.errno == 0) {
                            // 计算成功 刷新ui
                            mView.resultGradeOverall(Integer.parseInt(result.data.score));
                        } else {
                            mView.showHintToast("分数计算失败");
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                }));
    }

    /**
     * Builds the five grade bands in fixed order from best ("优") to worst ("差"). Each band gets
     * its own three colors and numeric arguments, and the list is returned in that order. The
     * colors are ARGB ints with full alpha.
     */
    @Override
    public ArrayList<LevelDepict> loadLevelDepict() {
        ArrayList<LevelDepict> levelDepicts = new ArrayList<>();

        int normalColor = 0xffffdacc;
        int normalCircleColor = 0xffff4800;
        int normalBoxColor = 0xffff4800;

        LevelDepictColor normal = new LevelDepictColor(normalColor, normalCircleColor, normalBoxColor);
        LevelDepict depict1 = new LevelDepict("优", normal, 3, 83, 83, 100);

        int normalColor1 = 0xffffeedb;
        int normalCircleColor1 = 0xffff7e00;
        int normalBoxColor1 = 0xffff8a00;

        LevelDepictColor normal1 = new LevelDepictColor(normalColor1, normalCircleColor1, normalBoxColor1);
        LevelDepict depict2 = new LevelDepict("良", normal1, 5, 83, 71, 82);

        int normalColor2 = 0xfffff4cc;
        int normalCircleColor2 = 0xfff1a400;
        int normalBoxColor2 = 0xffffc600;

        LevelDepictColor normal2 = new LevelDepictColor(normalColor2, normalCircleColor2, normalBoxColor2);
        LevelDepict depict3 = new LevelDepict("中", normal2, 5, 83, 61, 70);

        int normalColor3 = 0xffccf6f1;
        int normalCircleColor3 = 0xff00af9c;
        int normalBoxColor3 = 0xff00d1ba;

        LevelDepictColor normal3 = new LevelDepictColor(normalColor3, normalCircleColor3, normalBoxColor3);
        LevelDepict depict4 = new LevelDepict("弱", normal3, 3, 83, 51, 60);

        int normalColor4 = 0xffcce9ff;
        int normalCircleColor4 = 0xff007cdb;
        int normalBoxColor4 = 0xff0090ff;

        LevelDepictColor normal4 = new LevelDepictColor(normalColor4, normalCircleColor4, normalBoxColor4);
        LevelDepict depict5 = new LevelDepict("差", normal4, 2, 83, 1, 50);

        levelDepicts.add(depict1);
        levelDepicts.add(depict2);
        levelDepicts.add(depict3);
        levelDepicts.add(depict4);
        levelDepicts.add(depict5);

        return levelDepicts;
    }

    @Override
    public void loadCorrectInfo(String userId) {
        // Fetches the teacher's correction count info. Errors and non-zero errno are dropped
        // silently, so the view is only called on success.
        addSubscribe(mModel.getCorrectNumInfo(userId)
                .subscribe(new Subscriber<CorrectNumInfoEntity>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }

                    @Override
                    public void onNext(CorrectNumInfoEntity correctNumInfoEntity) {
                        if (correctNumInfoEntity != null && correctNumInfoEntity.getErrno() == 0) {
                            mView.loadCorrectNumInfo(correctNumInfoEntity);
                        }
                    }
                }));
    }

    @Override
    public void loadGradeItems(int phrase, String stageId, String typeId) {
        // The loading dialog opens in onStart and closes in onCompleted. onError calls onCompleted
        // itself so the dialog also closes on failure.
        addSubscribe(mModel.getGradeItems(stageId, typeId)
                .subscribe(new Subscriber<CorrectScoreCategory>() {
                    @Override
                    public void onStart() {
                        mView.showDialog();
                    }

                    @Override
                    public void onCompleted() {
                        mView.hideDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.loadGradeItemsFail(e.getMessage());
                        onCompleted();
                    }

                    @Override
                    public void onNext(CorrectScoreCategory category) {
                        if (category.errno == 0) {
                            // Number of real scoring items, before the total and padding rows are
                            // added.
                            int totalCount = category.data.size();
                            ArrayList<GradeContentObj> gradeContentObjs = new ArrayList<GradeContentObj>();
                            for (int i = 0; i < category.data.size(); i++) {
                                GradeContentObj gradeContentObj = new GradeContentObj();
                                // The first scoring row starts selected so the UI has an active
                                // item.
                                if (i == 0) {
                                    gradeContentObj.setSelected(true);
                                }
                                gradeContentObj.setGradeId(category.data.get(i).itemid);
                                gradeContentObj.setGradeName(category.data.get(i).itemname);
                                // The server sends the weight as a string. A non-numeric weight
                                // would make parseFloat throw.
                                gradeContentObj.setGradeWeight(Float.parseFloat((category.data.get(i).weight)));
                                gradeContentObjs.add(gradeContentObj);
                            }

                            // 总分项
                            GradeContentObj totalObj = new GradeContentObj();
                            totalObj.setGradeName("总分");
                            // The total starts at -1 until a score is calculated for it.
                            totalObj.setScore(-1);
                            totalObj.setGradeType(1);
                            gradeContentObjs.add(totalObj);

                            // 空白占位项
                            for (int i = 0; i < phrase; i++) {
                                GradeContentObj emptyObj = new GradeContentObj();
                                emptyObj.setGradeType(2);
                                gradeContentObjs.add(emptyObj);
                            }
                            mView.loadGradeItemsSuccess(gradeContentObjs, totalCount + 1);
                        } else {
                            mView.loadGradeItemsFail("数据加载失败");
                        }
                    }
                }));
    }

    @Override
    public void loadBitmap(Context context, String url) {
        // Loads the image as a Bitmap and skips Glide's memory cache, so a fresh decode is done
        // each time. The listener, not the target, reports the result to the view.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .skipMemoryCache(true)
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        if (e != null) {
                            mView.loadBitmapFail(e.getMessage());
                        } else {
                            mView.loadBitmapFail("批改图片加载失败");
                        }
                        // Returning false lets Glide go on with its normal handling. The view has
                        // already been told of the failure.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The bitmap reaches the view here. The SimpleTarget below has an empty
                        // callback and only serves to start the request.
                        mView.loadBitmapSuccess(resource);
                        return false;
                    }
                })
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                    }
                });
    }

    @Override
    public void recordEnd(Context context, AudioRecorder audioRecorder, CorrectElementStatus.AudioStatus status, int duration, boolean isMainAudio, AudioTagLayout tagLayout) {
        // addAudio returns null when the recorded file cannot be opened as media. In that case
        // nothing is added to the status and only a toast is shown.
        Pointcmt pointcmt = addAudio(context, audioRecorder, status, duration, isMainAudio, tagLayout);
        if (pointcmt == null) {
            mView.showHintToast("录制失败");
            return;
        }
        if(isMainAudio){
            mView.recordMain(pointcmt);
        } else {
            mView.recordPart(pointcmt);
        }
    }

    @Override
    public void uploadFiles(ArrayList<UploadFileObj> uploadFiles, boolean isRetryOnly) {
        // The dialog is shown once for the whole batch. The view gets uploadFileFinish once for
        // each upload that was started, on success and on failure alike.
        mView.showDialog();
        for (int i = 0; i < uploadFiles.size(); i++) {
            // Skips files that are finished (2) or in flight (1), and failed files (3) whose
            // upload count is above 3. Files still in state 0 are skipped only when isRetryOnly is
            // true. Example: a state-3 file with count 3 is retried; after one more failure its
            // count is 4 and it is no longer picked.
            if (uploadFiles.get(i).getState() != 2 && uploadFiles.get(i).getState() != 1 && (uploadFiles.get(i).getState() != 3 || uploadFiles.get(i).getUploadTimes() <= 3) && (uploadFiles.get(i).getState() != 0 || !isRetryOnly)) {
                //状态更改为上传中
                uploadFiles.get(i).setState(1);

                String path = uploadFiles.get(i).getFilePath();
                // The File is created before compression. This is fine because processPhotos
                // writes back to the same path.
                File file = new File(path);

                if (uploadFiles.get(i).getUploadType() == 0) {

                    //图片处理工作

                    //主图不压缩 直接上传
                    if (!"main_pics".equals(((PictureObj) uploadFiles.get(i)).getPictureType())) {
                        processPhotos(uploadFiles.get(i));
                    }

                    //压缩后的图片准备上传
                    final int finalK = i;
                    addSubscribe(mModel.uploadPic(file, path)
                            .subscribe(new Subscriber<UploadPicObject>() {
                                @Override
                                public void onCompleted() {
                                    mView.uploadFileFinish();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failure marks the file for retry and counts the attempt.
                                    // onCompleted is then called so the view still gets
                                    // uploadFileFinish.
                                    uploadFiles.get(finalK).setState(3);
                                    uploadFiles.get(finalK).setUploadTimes(uploadFiles.get(finalK).getUploadTimes() + 1);
                                    onCompleted();
                                }

                                @Override
                                public void onNext(UploadPicObject result) {
                                    if (result.errno == 0) {
                                        // The server's rid becomes the id that submit later sends.
                                        // The URL is taken from result.data.img.n.url.
                                        uploadFiles.get(finalK).setUploadId(result.data.rid);
                                        ((PictureObj) uploadFiles.get(finalK)).setUploadUrl(result.data.img.n.url);
                                        uploadFiles.get(finalK).setState(2);
                                    } else {
                                        uploadFiles.get(finalK).setState(3);
                                        uploadFiles.get(finalK).setUploadTimes(uploadFiles.get(finalK).getUploadTimes() + 1);
                                    }
                                }

                                @Override
                                public void onStart() {

                                }

                            }));
                } else if (uploadFiles.get(i).getUploadType() == 1) {
                    VoiceObj voiceObj = ((VoiceObj) uploadFiles.get(i));

                    // A missing duration is sent as an empty string, not null.
                    String duration = TextUtils.isEmpty(voiceObj.duration) ? "" : voiceObj.duration;

                    String partJson = "";
                    // Only partial voices send their tag position and the size of the layout they
                    // were placed on. Main voices send an empty location string.
                    if ("part_voice".equals(voiceObj.getVoiceType())) {
                        JSONObject partLocation = new JSONObject();
                        partLocation.put("tagx", voiceObj.getTagX());
                        partLocation.put("tagy", voiceObj.getTagY());
                        partLocation.put("totalh", voiceObj.getTotalH());
                        partLocation.put("totalw", voiceObj.getTotalW());
                        partJson = partLocation.toJSONString();
                    }

                    final int finalK = i;
                    addSubscribe(mModel.uploadVoice(file, duration, partJson)
                            .subscribe(new Subscriber<Pointcmt>() {
                                @Override
                                public void onCompleted() {
                                    mView.uploadFileFinish();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    uploadFiles.get(finalK).setState(3);
                                    uploadFiles.get(finalK).setUploadTimes(uploadFiles.get(finalK).getUploadTimes() + 1);
                                    onCompleted();
                                }

                                @Override
                                public void onNext(Pointcmt result) {
                                    if (result.errno == 0) {
                                        // The server's talkid and URL are stored on the VoiceObj,
                                        // so submit can tell part voices from the main voice by
                                        // their voice type.
                                        uploadFiles.get(finalK).setUploadId(result.data.talkid);
                                        ((VoiceObj) uploadFiles.get(finalK)).setUploadUrl(result.data.url);
                                        uploadFiles.get(finalK).setState(2);
                                    } else {
                                        uploadFiles.get(finalK).setState(3);
                                        uploadFiles.get(finalK).setUploadTimes(uploadFiles.get(finalK).getUploadTimes() + 1);
                                    }
                                }

                                @Override
                                public void onStart() {

                                }

                            }));
                }

            }

        }
    }

    @Override
    public void submit(boolean finishScore, String correctId, ArrayList<CommenUsePhotoObject.Content> sampleLibraryList, ArrayList<GradeContentObj> gradeContentObjs, ArrayList<UploadFileObj> uploadFiles, ArrayList<PublicLessonListObject.DataBean> publishTagList) {
        // Sample ids start with the library samples that already have a resource id. Entries with
        // an empty rid are left out.
        ArrayList<String> localSampleIds = new ArrayList<>();
        ArrayList<String> talkIds = new ArrayList<>();
        for (int i = 0;i < sampleLibraryList.size();i ++){
            if (!TextUtils.isEmpty(sampleLibraryList.get(i).rid)) {
                localSampleIds.add(sampleLibraryList.get(i).rid);
            }
        }

        String umainvoiceid = "";
        String mainPhotoId = "";

        // Uploaded example pictures are appended after the library samples. Part voices make up
        // the talk id list. The last main picture and the last main voice in the list win.
        for (int i = 0;i< uploadFiles.size();i++){
            if(uploadFiles.get(i).getUploadType()==0){
                PictureObj pictureObj = ((PictureObj)uploadFiles.get(i));
                if("example_pics".equals(pictureObj.getPictureType())){
                    localSampleIds.add(pictureObj.getUploadId());
                }else if("main_pics".equals(pictureObj.getPictureType())){
                    mainPhotoId = pictureObj.getUploadId();
                }
            }else if (uploadFiles.get(i).getUploadType()==1){
                VoiceObj voiceObj = ((VoiceObj)uploadFiles.get(i));
                if("part_voice".equals(voiceObj.getVoiceType())){
                    talkIds.add(voiceObj.getUploadId());
                }else if("main_voice".equals(voiceObj.getVoiceType())) {
                    umainvoiceid =voiceObj.getUploadId();
                }
            }
        }

        // Example: a library rid "a", one with an empty rid, and an uploaded example id "b" give
        // umedia "a,b".
        String umedia = TextUtils.join(",", localSampleIds);
        String makeids = TextUtils.join(",", talkIds);
        String focusCourseIds = "";
        // Only one or two course tags are sent, joined by a comma. An empty list, or one with more
        // than two tags, sends an empty string.
        if(publishTagList.size()==1) {
            focusCourseIds = publishTagList.get(0).getCourseid();
        }else if(publishTagList.size()==2){
            focusCourseIds = publishTagList.get(0).getCourseid()+","+ publishTagList.get(1).getCourseid();
        }

        String[] scoresJson = new String[2];
        // When scoring is not finished, both the total score and the item JSON are sent as empty
        // strings.
        if(finishScore) {
            scoresJson = getScoreJson(gradeContentObjs);
        }else{
            scoresJson[0] = "";
            scoresJson[1] = "";
        }

        // Argument order follows the model's submit: main voice id, part voice ids, the literal
        // "1", main picture id, item JSON, total score, sample ids, course ids.
        addSubscribe(mModel.submit(correctId, umainvoiceid, makeids, "1", mainPhotoId, scoresJson[1], scoresJson[0], umedia,focusCourseIds)
                .subscribe(new Subscriber<SendCorrectObjict>() {
                    @Override
                    public void onCompleted() {
                        // The dialog shown by uploadFiles is hidden here after submission. Errors
                        // are reported through loadGradeItemsFail.
                        mView.hideDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.loadGradeItemsFail(e.getMessage());
                        onCompleted();
                    }

                    @Override
                    public void onNext(SendCorrectObjict result) {
                        if (result.errno == 0) {
                            mView.showHintToast("批改成功");
                            mView.submitSuccess(result.data.correctid);
                        } else {
                            mView.showHintToast("提交失败 错误码: " + result.errno);
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                }));
    }

    @Override
    public void startMainVoice(final Context context, final Pointcmt p) {
        // Any current playback is stopped first, so only one voice plays at a time.
        AudioPlayer.mediaOnstop();
        // A locally cached copy is found by its talkid under the audio directory and played
        // without a network call.
        if (new File(FileUtils.getAudioPath() + p.data.talkid).exists()) {
            try {
                AudioPlayer.getMedia().setDataSource(FileUtils.getAudioPath() + p.data.talkid);
                AudioPlayer.getMedia().prepare();
                mView.startMainAudio();
            } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // With no cached copy, the audio is downloaded first. On success it is played from
                // the path passed to onSuccess.
                AudioDownloadHandler.saveAudio(p.data, new AudioDownloadHandler.OnAudioDownloadListener() {
                    @Override
                    public void onSuccess(String url) {
                        try {
                            AudioPlayer.getMedia().setDataSource(url);
                            AudioPlayer.getMedia().prepare();
                            mView.startMainAudio();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // If the download fails but the network is up, the remote URL is played
                        // directly. Only the no-network case is reported to the user; other errors
                        // are only printed.
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            try {
                                AudioPlayer.getMedia().setDataSource(p.data.url);
                                AudioPlayer.getMedia().prepare();
                                mView.startMainAudio();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            mView.showHintToast("网络不通畅，请检查网络连接");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void processPhotos(UploadFileObj uploadFileObj) {
        // Recompresses the picture at quality 80 and writes it back to the same path, replacing
        // the original before upload.
        NativeUtil.compressFile(new File(uploadFileObj.getFilePath()), 80, uploadFileObj.getFilePath(), true);

    }

    /**
     * 压缩图片
     */
    private String compressPhoto(String path) {
        // Writes a compressed copy, turned according to the rotation read from the input file,
        // into the app's external "photo" directory.
        File inFile = new File(path);
        final String target = inFile.getName();
        File inDir = BaseApplication.getInstance().getExternalFilesDir("photo");
        inDir.mkdirs();
        // The output keeps the input's file name, so inputs with the same name map to the same
        // output path.
        final File outFile = new File(inDir, target);
        ImageUtil.compressImageFile(inFile, outFile, ImageUtil.readRotateDegree(inFile), new WorkSubmitActivity.resultFile() {
            @Override
            public void onResult(String path) {

            }
        });
        // The path is returned straight away. The result callback is empty, so callers do not wait
        // for it.
        return outFile.getAbsolutePath();
    }

    private Pointcmt addAudio(Context context, AudioRecorder audioRecorder, CorrectElementStatus.AudioStatus audioStatus, int maxDuration, boolean isMainAudio, AudioTagLayout tagLayout) {
        // Opens the current recording with MediaPlayer only to read its length. create returns
        // null if the file cannot be opened, which leads to the null return below.
        MediaPlayer player = MediaPlayer.create(context, Uri.parse(audioRecorder.getCurrentAudio().getPath()));
        if (player != null) {
            // Milliseconds are rounded up to whole seconds, capped at maxDuration and raised to at
            // least 1. Example: 2300 ms gives ceil(2.3) = 3 seconds. 0 ms gives 0, which becomes
            // 1.
            int duration = (int) Math.ceil(player.getDuration() / 1000.0);
            // The player is released as soon as the duration is read, because it is not used for
            // playback.
            player.release();
            if (duration > maxDuration)
                duration = maxDuration;
            if (duration == 0)
                duration = 1;

            Pointcmt pointcmt = new Pointcmt();
            Pointcmt.Data data = new Pointcmt.Data();
            data.duration = duration + "";
            data.isManAudio = isMainAudio;
            data.audioFile = audioRecorder.getCurrentAudio();
            // The local file name is used as a temporary talkid until an upload gives a server id.
            data.talkid = data.audioFile.getName();
            if (!isMainAudio) {
                // Partial comments store the tag position and the tag layout's measured size as
                // strings, so the position can later be related to the full layout size.
                Pointcmt.Location location = new Pointcmt.Location();
                location.tagx = tagLayout.getTagx() + "";
                location.tagy = tagLayout.getTagy() + "";
                location.totalh = tagLayout.getMeasuredHeight() + "";
                location.totalw = tagLayout.getMeasuredWidth() + "";
                data.location = location;
            }
            pointcmt.data = data;

            // The new comment is registered in the shared status, both in the audio list and in
            // the upload result map with an empty AudioUploadResult.
            audioStatus.audios.add(pointcmt);
            audioStatus.audioResults.put(pointcmt, new AudioUploadResult());
            return pointcmt;
        }
        return null;
    }


    /**
     * Set only when the target lies past the last visible child. It records that a follow-up
     * scroll to mToPosition is pending.
     */
    private boolean mShouldScroll;
    private int mToPosition;

    public void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在可见范围之内
            int movePosition = position - firstItem;
            // Turns the adapter position into a child index. Example: first visible 4 and target 6
            // give child 2. If its left edge is at 300px and 12dp is 36px, the list scrolls by
            // 264px horizontally, which leaves the item 12dp from the left edge.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int left = mRecyclerView.getChildAt(movePosition).getLeft();
                mRecyclerView.smoothScrollBy(left - AppUtils.ScreenUtil.dp2px(mRecyclerView.getContext(), 12), 0);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // smoothScrollToPosition only brings the item into view, so the target is kept for a
            // later alignment step.
            mToPosition = position;
            mShouldScroll = true;
        }

    }

    /**
     * Returns two strings: index 0 holds the total row's score and index 1 holds a JSON array with
     * an itemid and a score for each scoring row. The scan stops at the first blank row. Example:
     * items with ids 5 and 7 scoring 80 and 70, then a total of 75, give "75" and an array of two
     * objects. Without a total row, index 0 stays null.
     */
    public String[] getScoreJson(List<GradeContentObj> gradeItems){
        String[] score = new String[2];
        JSONArray array = new JSONArray();
        for (int i = 0; i < gradeItems.size(); i++) {
            if (gradeItems.get(i).getGradeType() == 2) {
                break;
            } else if (gradeItems.get(i).getGradeType() == 0) {
                JSONObject object = new JSONObject();
                // The grade id is converted with Integer.valueOf, so it must be numeric or the
                // conversion throws.
                object.put("itemid", Integer.valueOf(gradeItems.get(i).getGradeId()));
                object.put("score", gradeItems.get(i).getScore());
                array.add(object);
            } else if (gradeItems.get(i).getGradeType() == 1) {
                score[0] = "" + gradeItems.get(i).getScore();
            }
        }
        score[1] = array.toJSONString();
        return score;
    }

    /**
     * 判断提交前是否完成打分
     */
    public boolean isGradeFinish(ArrayList<GradeContentObj> items){
        // Starts as true, so an empty list, or a list with no scoring rows before the total,
        // counts as finished.
        boolean isFinish = true;
        for(int i=0;i<items.size();i++) {
            if(items.get(i).getGradeType()==0){
                // A scoring row counts as graded only when isAction is true. The first ungraded
                // row ends the scan with false.
                if(!items.get(i).isAction()){
                    isFinish=false;
                    break;
                }
            } else if(items.get(i).getGradeType()==1){
                // The total row ends the check, so rows after it are never checked.
                break;
            }
        }
        return isFinish;
    }
}
