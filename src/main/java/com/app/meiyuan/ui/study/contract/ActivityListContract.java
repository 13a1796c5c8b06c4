package com.app.meiyuan.ui.study.contract;

import com.app.meiyuan.base.BaseView;
import com.app.meiyuan.bean.ActivityListObject;
import com.app.meiyuan.ui.lesson.article.contract.ArticleContract;

public interface ActivityListContract {
    interface View extends BaseView<ArticleContract.Presenter> {
        void showDialog();

        void dismissDialog();

        void updataView(ActivityListObject object, boolean isLoadMore);

        void loadFailure();

        void loadSuccess();

        void onComplete();
    }
}
