/*
 * Loads a big-class detail for a teacher id and a live id, then hands its live info, section list
 * and FAQ to the view. A dialog is shown from subscription start until completion or error.
 */
package com.app.meiyuan.mvp.framework.presenter;

import com.app.meiyuan.mvp.framework.bean.BigClassDetailBean;
import com.app.meiyuan.mvp.framework.contract.BigClassDetailContract;

import rx.Subscriber;

public class BigClassDetailPresenter extends BigClassDetailContract.Presenter {

    @Override
    public void loadData(String teacherId, String liveId) {
        addSubscribe(mModel.getBigClassData(teacherId, liveId).subscribe(new Subscriber<BigClassDetailBean>() {
            @Override
            public void onStart() {
                super.onStart();
                mView.showDialog();
            }

            @Override
            public void onCompleted() {
                mView.hideDialog();
            }

            @Override
            public void onError(Throwable e) {
                mView.onFail("获取数据失败");
                // onCompleted is called directly because RxJava skips it once onError runs, and
                // the dialog must still close.
                onCompleted();
            }

            @Override
            public void onNext(BigClassDetailBean bigClassDetailBean) {
                // A null bean is ignored without telling the view; the dialog still closes through
                // onCompleted.
                if (bigClassDetailBean == null) return;
                // errno 0 marks success; any other value is reported as a failure without looking
                // at data.
                if (bigClassDetailBean.getErrno() == 0) {

                    // A successful response with no data goes to onSuccess with a no-data message
                    // instead of being treated as an error.
                    if (bigClassDetailBean.getData() == null) {
                        mView.onSuccess("暂无数据");
                    } else {
                        mView.loadLiveInfoData(bigClassDetailBean.getData().getLive_info());
                        mView.loadSectionData(bigClassDetailBean.getData().getSection_list());
                        mView.loadQuestionData(bigClassDetailBean.getData().getFaq());
                    }

                } else {
                    mView.onFail("error!=0");
                }
            }
        }));
    }

}
