/*
 * Fetches lesson details and creates orders through the model, using Action1 callbacks instead of
 * a Subscriber. For lesson details, doOnSubscribe shows the dialog, and both the success and error
 * actions hide it themselves because no onCompleted hook exists. Order creation shows no dialog.
 * It reaches loadOrderData only when errno is 0 and the message is empty, and it reaches loadError
 * only when the request throws.
 */
package com.app.meiyuan.mvp.framework.presenter;

import android.text.TextUtils;

import com.app.meiyuan.bean.LessonDetailObject;
import com.app.meiyuan.bean.OrderObject;
import com.app.meiyuan.mvp.framework.contract.LessonDownloadContract;

import rx.functions.Action0;
import rx.functions.Action1;

public class LessonDownloadPresenter extends LessonDownloadContract.Presenter {
    @Override
    public void getlessonData(String lessonId, String notBrowse) {
        addSubscribe(mModel.getLessonData(lessonId, notBrowse)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showDialog();
                    }
                })
                .subscribe(new Action1<LessonDetailObject>() {
                    @Override
                    public void call(LessonDetailObject lessonDetailObject) {
                        mView.hideDialog();
                        // Success needs errno 0 and non-null data; otherwise the view gets
                        // loadError with an empty message, the same as the error path.
                        if (lessonDetailObject.errno == 0 && lessonDetailObject.getData() != null) {
                            mView.loadlessonData(lessonDetailObject.getData());
                        } else {
                            mView.loadError("");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideDialog();
                        mView.loadError("");
                    }
                }));
    }

    @Override
    public void createOrder(String subjectType, String subjectId, String teacherUid, String courseId, String recommendFrom) {
        addSubscribe(mModel.createOrder(subjectType, subjectId, teacherUid, courseId, recommendFrom)
                .subscribe(new Action1<OrderObject>() {
                    @Override
                    public void call(OrderObject orderObject) {
                        if (orderObject != null) {
                            // An order counts as created only when errno is 0 and the returned
                            // message is empty; a null orderObject, or errno 0 with a non-empty
                            // message, produces no view call.
                            if (orderObject.errno == 0 && TextUtils.isEmpty(orderObject.getData().getMessage())) {
                                mView.loadOrderData(orderObject.getData());//成功
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only a thrown error reaches loadError, here with the order-failed text.
                        mView.loadError("订单生成失败");
                    }
                }));
    }
}
