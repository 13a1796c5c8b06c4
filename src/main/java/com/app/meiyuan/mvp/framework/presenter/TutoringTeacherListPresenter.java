/*
 * Loads the tutoring teacher list page by page. For the first page it chains a second request for
 * the ad entity and delivers both together. loadData only delegates to getTeacherList, where an
 * empty lastid selects the first-page path through loadAdv and any other value selects the
 * load-more path.
 */
package com.app.meiyuan.mvp.framework.presenter;

import android.text.TextUtils;

import com.app.meiyuan.mvp.framework.contract.TutoringTeacherListContract;
import com.app.meiyuan.mvp.pojo.TutoringTeacherAdEntity;
import com.app.meiyuan.mvp.pojo.TutoringTeacherListObject;
import com.app.meiyuan.util.LToast;

import rx.Subscriber;

public class TutoringTeacherListPresenter extends TutoringTeacherListContract.Presenter {

  @Override
  public void loadData(String lastid) {

    getTeacherList(lastid);
  }

  public void getTeacherList(final String lastid){
    addSubscribe(mModel.getTurtoingList(lastid).subscribe(new Subscriber<TutoringTeacherListObject>() {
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
      public void onNext(TutoringTeacherListObject object) {
        // On the first page the list is not shown until the ad request returns; if the ad errno is
        // nonzero, neither is delivered.
        if(TextUtils.isEmpty(lastid)){
          loadAdv(object);
        }else{
          if (object != null && object.getData()!=null && object.getData().size() > 0){
            mView.onLoadMore(object);
          }else{
            // A null object, null data or empty list on a later page shows a toast and ends the
            // load-more state.
            LToast.showToast("没有更多辅导老师");
            mView.onLoadMoreComplete();
          }
        }

      }
    }));
  }

  /**
   * Runs its own dialog cycle, so the first page calls showDialog twice, once per request.
   */
  private void loadAdv(final TutoringTeacherListObject tutoringTeacherListObject) {

    addSubscribe(mModel.getTurtoingAd().subscribe(new Subscriber<TutoringTeacherAdEntity>() {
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
      public void onNext(TutoringTeacherAdEntity entity) {
        if(entity.getErrno()==0){
          mView.onSuccess(tutoringTeacherListObject,entity);
        }

      }
    }));
  }
}
