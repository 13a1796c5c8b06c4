/*
 * Loads the recommended courses in one request: the dialog is shown on start and hidden on
 * completion or error. A non-zero errno or null data goes to loadDataFail with different messages.
 * Otherwise loadDataSuccess is called and then loadRecommendCourse receives the data.
 */
package com.app.meiyuan.mvp.framework.presenter;

import com.app.meiyuan.bean.GreatCourseBean;
import com.app.meiyuan.mvp.framework.contract.ClassLessonContract;

import rx.Subscriber;

public class LessonPresenter extends ClassLessonContract.Presenter {
    @Override
    public void loadData() {
        addSubscribe(mModel.getRecommendData().subscribe(new Subscriber<GreatCourseBean>() {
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
              mView.showHintToast("数据获取失败");
              // The toast comes first, then onCompleted hides the dialog.
              onCompleted();
            }

            @Override
            public void onNext(GreatCourseBean greatCourseBean) {
                if (greatCourseBean.getErrno()!=0){
                    mView.loadDataFail("error!=0");
                    // Returning here keeps a failed response from also reaching the data checks
                    // below.
                    return;
                    }
                if (greatCourseBean.getData()!=null){
                    // loadDataSuccess with an empty string runs before the course data is handed
                    // over.
                    mView.loadDataSuccess("");
                    mView.loadRecommendCourse(greatCourseBean.getData());
                }else {
                    mView.loadDataFail("暂无数据");
                }
            }
        }));
    }
}
