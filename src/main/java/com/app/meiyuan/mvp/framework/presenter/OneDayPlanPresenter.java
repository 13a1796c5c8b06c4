/*
 * Loads one day's plan for the given time and splits its data across four view callbacks: live,
 * coach, course and correction lists. The dialog is shown on start and hidden on completion or
 * error. A null entity or a non-zero errno gives onFail. errno 0 with null data gives onEmptyData.
 */
package com.app.meiyuan.mvp.framework.presenter;

import com.alibaba.fastjson.JSON;
import com.app.meiyuan.bean.OneDayPlanBean;
import com.app.meiyuan.mvp.framework.contract.OneDayPlanContract;

import rx.Subscriber;

@Deprecated
public class OneDayPlanPresenter extends OneDayPlanContract.Presenter {
    @Override
    public void loadData(String time) {
        addSubscribe(mModel.getData(time)
                .subscribe(new Subscriber<OneDayPlanBean>() {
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
                        // The dialog is hidden first, then the error message is reported.
                        onCompleted();
                        mView.onFail(e.getMessage());
                    }

                    @Override
                    public void onNext(OneDayPlanBean entity) {
                        if (entity != null && entity.getErrno() == 0) {
                            if (entity.getData() != null) {
                                // The four callbacks run in this order, each with its matching
                                // part of the data.
                                mView.onBigClassData(entity.getData().getLive_data());
                                mView.onCoachData(entity.getData().getCoach_data());
                                mView.onVideoClassData(entity.getData().getCourse_data());
                                // correct_data is serialized with fastjson and parsed back as a
                                // list of CorrectDataBean, converting whatever getCorrect_data
                                // returns into that list type.
                                mView.onCorrectData(JSON.parseArray(JSON.toJSONString(entity.getData().getCorrect_data()),
                                        OneDayPlanBean.DataBean.CorrectDataBean.class));
                            } else {
                                mView.onEmptyData();
                            }
                        } else {
                            mView.onFail("error!=0");
                        }
                    }
                }));
    }
}
