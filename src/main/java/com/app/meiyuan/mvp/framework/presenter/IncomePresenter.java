/*
 * Loads two paged income lists through the model: one whose response also carries yesterday's and
 * total bounty figures, and one of gift records. Both requests show the dialog on start. On error
 * they report the throwable's message through onFail and then hide the dialog. A lastId that is
 * empty or "0" marks a first page. An empty first page goes to onFail with an empty-view message,
 * while an empty later page goes to noMoreLoad.
 */
package com.app.meiyuan.mvp.framework.presenter;

import android.text.TextUtils;

import com.app.meiyuan.mvp.framework.contract.IncomeContract;
import com.app.meiyuan.mvp.pojo.IncomeCallEntity;
import com.app.meiyuan.mvp.pojo.IncomeGiftEntity;

import rx.Subscriber;

public class IncomePresenter extends IncomeContract.Presenter {

    @Override
    public void loadData(String lastId) {
         addSubscribe(mModel.getData(lastId).subscribe(new Subscriber<IncomeCallEntity>() {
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
                // getMessage() may be null for exceptions built without a message.
                mView.onFail(e.getMessage());
                onCompleted();
            }

            @Override
            public void onNext(IncomeCallEntity entity) {
                if (entity.getErrno() == 0) {
                    String yesBonus = entity.getData().getYesterday_bounty();
                    String allBonus = entity.getData().getTotal_bounty();
                    // Null or empty bounty strings become "0.00" so the view always receives text,
                    // for example a null yesterday value with a total of "12.50" gives ("0.00",
                    // "12.50").
                    yesBonus = TextUtils.isEmpty(yesBonus)?"0.00":yesBonus;
                    allBonus = TextUtils.isEmpty(allBonus)?"0.00":allBonus;
                    // The totals are pushed on every successful response before the list is
                    // checked, so they refresh even when the page is empty.
                    mView.loadData(yesBonus, allBonus);
                    if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                        // First pages and later pages both go through loadMoreSuccess.
                        mView.loadMoreSuccess(entity.getData().getList());
                    }else  {
                        if (TextUtils.isEmpty(lastId)||TextUtils.equals(lastId,"0")){
                            mView.onFail("请显示数据为空的视图");
                        }else{
                            mView.noMoreLoad("没有更多");
                        }
                    }
                } else {
                    // A non-zero errno only shows a toast; onCompleted still hides the dialog
                    // afterwards.
                    mView.showHintToast("数据加载失败");
                }
            }
        }));

    }

    @Override
    public void loadGiftData(String lastId) {
        // Same flow as loadData, except that the response data is the list itself and carries no
        // bounty totals.
        addSubscribe(mModel.getGiftData(lastId).subscribe(new Subscriber<IncomeGiftEntity>() {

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
            public void onNext(IncomeGiftEntity entity) {
                if (entity.getErrno() == 0) {
                    if (entity.getData() != null && entity.getData().size() > 0) {
                        mView.loadMoreSuccess(entity.getData());
                    } else {
                        if (TextUtils.isEmpty(lastId)||TextUtils.equals(lastId,"0")){
                            mView.onFail("请显示数据为空的视图");
                        }else{
                            mView.noMoreLoad("没有更多");
                        }
                    }
                } else {
                    mView.showHintToast("数据加载失败");
                }
            }
        }));
    }
}
