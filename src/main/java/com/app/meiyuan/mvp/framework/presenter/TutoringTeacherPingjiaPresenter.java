/*
 * Loads a teacher's Pingjia comments ten at a time and splits the result into first-page and
 * later-page callbacks by whether lastid is empty.
 */
package com.app.meiyuan.mvp.framework.presenter;

import android.text.TextUtils;

import com.app.meiyuan.mvp.framework.contract.TutoringTeacherPingjiaContract;
import com.app.meiyuan.mvp.pojo.TutoringTeacherPinglunEntity;

import rx.Subscriber;

public class TutoringTeacherPingjiaPresenter extends TutoringTeacherPingjiaContract.Presenter {

  @Override
  public void loadData(String teacherUid, final String lastid) {
    // The page size is fixed at "10" here rather than taken from the caller.
    addSubscribe(mModel.getData(teacherUid,lastid,"10").subscribe(new Subscriber<TutoringTeacherPinglunEntity>() {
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
        // Rx ends with either onError or onCompleted, so this call still hides the dialog after
        // onFail.
        onCompleted();
      }

      @Override
      public void onNext(TutoringTeacherPinglunEntity entity) {
        // A nonzero errno only shows a toast. Otherwise the first page sends the whole entity to
        // onSuccess, and any non-empty list goes to loadMoreSuccess with true for the first page.
        if(entity.getErrno()==0){
          if(entity!=null){
                  if(TextUtils.isEmpty(lastid)){
                    mView.onSuccess(entity);
                  }
                if(entity.getData()!=null&&entity.getData().getContent()!=null&&entity.getData().getContent().size()>0){
                          mView.loadMoreSuccess(TextUtils.isEmpty(lastid),entity.getData().getContent());
                      }else{
                          // With no items, a later page reports the end of the list, while an
                          // empty first page goes to onFail, the same callback used for request
                          // errors.
                          if(!TextUtils.isEmpty(lastid)){
                              mView.noMoreLoad("没有更多");
                          }else{
                              mView.onFail("暂无数据");
                          }
                      }
                }}else{
                  mView.showHintToast("数据加载失败");
                }
                   }
    }));
  }
}
