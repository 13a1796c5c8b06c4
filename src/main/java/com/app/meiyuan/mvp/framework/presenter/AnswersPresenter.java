/*
 * Fetches a question's base data through the model and pushes it to the view, showing a loading
 * dialog while the request runs. With the refresh flag set, only the answered and unanswered tab
 * counts are updated. Otherwise the share data, the body, the online state, the answerer ids and
 * the tab counts are all loaded.
 */
package com.app.meiyuan.mvp.framework.presenter;

import com.app.meiyuan.bean.QaDataObject;
import com.app.meiyuan.mvp.framework.contract.AnswersContract;
import com.app.meiyuan.mvp.utils.AppUtils;

import rx.Subscriber;

/**
 * @describe: 问答详情
 */

public class AnswersPresenter extends AnswersContract.Presenter {

    @Override
    public void loadData(String input) {
        // The one-argument form always does a full load, never a tab-only refresh.
        loadData(input, false);
    }

    @Override
    public void loadData(String input, boolean is_flush) {
        addSubscribe(mModel.getBaseQAData(input).subscribe(new Subscriber<QaDataObject>() {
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
                mView.showHintToast("基础数据获取失败");
                // RxJava does not call onCompleted after onError, so it is called by hand here to
                // hide the dialog on failure too.
                onCompleted();
            }

            @Override
            public void onNext(QaDataObject qaDataObject) {

                if (is_flush) {
                    mView.loadFlushTab(qaDataObject.getData().answer_num, qaDataObject.getData().unanswer_num);
                } else {
                    // getCtime is formatted with the pattern month-day hour:minute before being
                    // shown.
                    String ctime = AppUtils.TimeUtil.timeStampFormat(qaDataObject.getData().getCtime(), "MM-dd HH:mm");
                    // imgs stays null when the image list is null or empty; otherwise only the
                    // first image's getImg value is shared.
                    String imgs = null;
                    if (qaDataObject.getData().getImgs() != null && qaDataObject.getData().getImgs().size() > 0) {
                        imgs = qaDataObject.getData().getImgs().get(0).getImg();
                    }
                    // question_on_line 0 means online and 1 offline; any other value leaves
                    // isOnLine uncalled, so the view keeps its current state.
                    if (qaDataObject.getData().question_on_line == 0) {
                        // 在线
                        mView.isOnLine(true);
                    } else if (qaDataObject.getData().question_on_line == 1) {
                        // 离线
                        mView.isOnLine(false);
                    }
                    mView.loadShareData(qaDataObject.getData().getDesc(), qaDataObject.getData().getTitle(),
                            qaDataObject.getData().getShare_url(), imgs, qaDataObject.getData().getFav());
                    mView.loadBaseDataSuccess(qaDataObject.getData().content,
                            qaDataObject.getData().getTitle(),
                            qaDataObject.getData().getDesc(),
                            qaDataObject.getData().getHits(), ctime);
                    // answer_uids is a comma-separated string, so "3,7" becomes the array
                    // {"3","7"}.
                    mView.loadIdentity(qaDataObject.getData().getAnswer_uids().split(","));
                    mView.loadTab(qaDataObject.getData().answer_num, qaDataObject.getData().unanswer_num);
                }
            }
        }));
    }

}
