/*
 * Loads a teacher's service listings. loadData starts two independent requests, big classes and
 * video lessons, and reports each to its own view callbacks. loadCorrectData fetches correction
 * comments with the same paging rules as the comment presenters. Each subscriber calls showDialog
 * on start and hideDialog on completion by itself. In loadData every callback returns early when
 * mView is null, so a response arriving with no view attached is dropped.
 */
package com.app.meiyuan.mvp.framework.presenter;

import android.text.TextUtils;

import com.app.meiyuan.mvp.framework.bean.BigClassBean;
import com.app.meiyuan.mvp.framework.bean.VideoLessonBean;
import com.app.meiyuan.mvp.framework.contract.TeacherServiceContract;
import com.app.meiyuan.mvp.pojo.TutoringTeacherPinglunEntity;

import rx.Subscriber;

public class TeacherServicePresenter extends TeacherServiceContract.Presenter {

    @Override
    public void loadData(String teacherId, String rn, String lastId) {

//大课
        addSubscribe(mModel.getBigClassData(teacherId,rn,lastId).subscribe(new Subscriber<BigClassBean>() {
            @Override
            public void onStart() {
                super.onStart();
                if(null==mView)
                    return;
                mView.showDialog();
            }
            @Override
            public void onCompleted() {
                if(null==mView)
                    return;
                mView.hideDialog();
            }
            @Override
            public void onError(Throwable e) {
                if(null==mView)
                    return;
                mView.showHintToast("数据获取失败");
                // Rx ends with either onError or onCompleted, so calling it here still hides the
                // dialog after the failure toast.
                onCompleted();
            }
            @Override
            public void onNext(BigClassBean data) {
                if(null==mView)
                    return;
                // A nonzero errno goes to the failure callback instead of a toast, and the method
                // returns before reading data.
                if(data.getErrno()!=0){
                    mView.loadBigClassDataFail("error!=0");
                    return;
                }
                if(data.data!=null){
                    // The payload is handed over first; the success callback that follows carries
                    // an empty message.
                    mView.loadBigClassData(data.data);
                    mView.loadBigClassDataSuccess("");
                }else{
                    mView.loadBigClassDataFail("getData=null");
                }
            }
        }));
        // Subscribed right after the big-class request without waiting for it, so the two
        // responses can arrive in either order.
        addSubscribe(mModel.getVideoClassData(teacherId,rn,lastId).subscribe(new Subscriber<VideoLessonBean>() {
            @Override
            public void onStart() {
                super.onStart();
                if(null==mView)
                    return;
                mView.showDialog();
            }
            @Override
            public void onCompleted() {
                if(null==mView)
                    return;
                mView.hideDialog();
            }
            @Override
            public void onError(Throwable e) {
                if(null==mView)
                    return;
                // Unlike the big-class subscriber, a failure here shows no toast and calls no
                // failure callback; it only hides the dialog.
                onCompleted();
            }
            @Override
            public void onNext(VideoLessonBean data) {
                if(null==mView)
                    return;
                if(data.errno!=0){
                    mView.loadVideoClassDataFail("error!=0");
                    return;
                }
                if(data.data!=null){
                    mView.loadVideoData(data.data.list);
                    mView.loadVideoClassDataSuccess("");
                }else{
                    mView.loadVideoClassDataFail("getData=null");
                }
            }
        }));
    }

    /**
     * These callbacks use mView without a null check, so the view must stay attached until the
     * request ends.
     */
    public void loadCorrectData(String teacherUid, final String lastid, String rn) {
        addSubscribe(mModel.getCorrectData(teacherUid,lastid,rn).subscribe(new Subscriber<TutoringTeacherPinglunEntity>() {
            @Override
            public void onStart() {
                mView.showDialog();
            }

            @Override
            public void onCompleted() {
                mView.hideDialog();
                mView.loadCorrectDataComplete();
            }

            @Override
            public void onError(Throwable e) {
                mView.getCorrectDataFail(e.getMessage());
                onCompleted();
            }

            @Override
            public void onNext(TutoringTeacherPinglunEntity data) {
                if(data.getErrno()==0){
                    if(data!=null){
                        // Empty lastid marks the first page: the whole entity goes to
                        // getCorrectDataSuccess and the list follows with true; a later page sends
                        // only the list with false.
                        if(TextUtils.isEmpty(lastid)){
                            mView.getCorrectDataSuccess(data);
                        }
                        if(data.getData()!=null&&data.getData().getContent()!=null&&data.getData().getContent().size()>0){
                            mView.loadCorrectMoreSuccess(TextUtils.isEmpty(lastid),data.getData().getContent());
                        }else{
                            // No items on a later page reports the end of the list; no items on
                            // the first page goes to the failure callback.
                            if(!TextUtils.isEmpty(lastid)){
                                mView.noCorrectMoreLoad("没有更多");
                            }else{
                                mView.getCorrectDataFail("暂无数据");
                            }
                        }
                    }
                }else{
                    mView.showHintToast("数据加载失败");
                }
            }
        }));
    }
}
