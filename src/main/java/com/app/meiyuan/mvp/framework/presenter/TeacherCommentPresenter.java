/*
 * Fetches two paged comment lists for a teacher, coach comments and correction comments, and
 * routes each result to view callbacks. Both methods follow the same path. A dialog is shown on
 * start. The response is split by errno, and first-page or later-page handling is chosen by
 * whether lastid is empty. Completion hides the dialog and fires a per-list completion callback.
 */
package com.app.meiyuan.mvp.framework.presenter;

import android.text.TextUtils;

import com.app.meiyuan.mvp.framework.contract.TeacherCommentContract;
import com.app.meiyuan.mvp.pojo.TutoringTeacherPinglunEntity;

import rx.Subscriber;

public class TeacherCommentPresenter extends TeacherCommentContract.Presenter {
    @Override
    public void loadCoachData(String teacherUid, final String lastid, String rn) {
        // Arguments pass through unchanged in the order teacherUid, lastid, rn; lastid is final
        // because onNext reads it to tell a first page from a later one.
        addSubscribe(mModel.getCoachData(teacherUid,lastid,rn).subscribe(new Subscriber<TutoringTeacherPinglunEntity>() {
            @Override
            public void onStart() {
                mView.showDialog();
            }

            @Override
            public void onCompleted() {
                mView.hideDialog();
                mView.loadCoachDataComplete();
            }

            @Override
            public void onError(Throwable e) {
                mView.getCoachDataFail(e.getMessage());
                // Rx delivers onError or onCompleted but not both, so this call makes a failure
                // also hide the dialog and send the completion callback, after the failure
                // message.
                onCompleted();
            }

            @Override
            public void onNext(TutoringTeacherPinglunEntity data) {
                // Any errno other than 0 only shows a toast; none of the list callbacks run.
                if(data.getErrno()==0){
                    if(data!=null){
                        // Example: lastid empty with three items calls getCoachDataSuccess with
                        // the whole entity, then loadCoachMoreSuccess(true, items); lastid set
                        // with three items calls only loadCoachMoreSuccess(false, items).
                        if(TextUtils.isEmpty(lastid)){
                            mView.getCoachDataSuccess(data);
                        }
                        if(data.getData()!=null&&data.getData().getContent()!=null&&data.getData().getContent().size()>0){
                            mView.loadCoachMoreSuccess(TextUtils.isEmpty(lastid),data.getData().getContent());
                        }else{
                            // A null or empty list on a later page reports the end of the list,
                            // but on the first page it is reported through the failure callback.
                            if(!TextUtils.isEmpty(lastid)){
                                mView.noCoachMoreLoad("没有更多");
                            }else{
                                mView.getCoachDataFail("暂无数据");
                            }
                        }
                    }
                }else{
                    mView.showHintToast("数据加载失败");
                }
            }
        }));
    }

    @Override
    public void loadCorrectData(String teacherUid, final String lastid, String rn) {
        // Same flow as loadCoachData, using the correction request and the Correct view callbacks.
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
                        if(TextUtils.isEmpty(lastid)){
                            mView.getCorrectDataSuccess(data);
                        }
                        if(data.getData()!=null&&data.getData().getContent()!=null&&data.getData().getContent().size()>0){
                            mView.loadCorrectMoreSuccess(TextUtils.isEmpty(lastid),data.getData().getContent());
                        }else{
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
