/*
 * Fetches one tutoring teacher's detail and hands the entity to the view, with the dialog shown
 * while the request runs.
 */
package com.app.meiyuan.mvp.framework.presenter;

import com.app.meiyuan.mvp.framework.contract.TutoringTeacherDetailContract;
import com.app.meiyuan.mvp.pojo.TutoringTeacherDetailEntity;

import rx.Subscriber;

public class TutoringTeacherDetailPresenter extends TutoringTeacherDetailContract.Presenter {

  @Override
  public void getTeacherDetail(String lastid) {
    addSubscribe(mModel.getTurtoingDetail(lastid).subscribe(new Subscriber<TutoringTeacherDetailEntity>() {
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
        mView.onFail(e.getMessage());
        onCompleted();
      }

      @Override
      public void onNext(TutoringTeacherDetailEntity entity) {
          // The entity is passed on without checking its errno.
          mView.onSuccess(entity);
      }
    }));
  }
}
