package com.app.meiyuan.ui.lesson.article.contract;

import com.app.meiyuan.base.BasePresenter;
import com.app.meiyuan.base.BaseView;
import com.app.meiyuan.bean.ArticleObject;

public interface ArticleContract {
    interface View extends BaseView<Presenter> {
        void showDialog();

        void dismissDialog();

        void updataView(ArticleObject object, boolean isLoadMore);

        void loadFailure();

        void loadSuccess();

        void onComplete();
    }

    /**
     * Also drives the activity list (ActivityListPresenter), which uses the two-argument loadData.
     */
    interface Presenter extends BasePresenter {
        void loadData(boolean isOld, String lastId);

        void loadData(boolean isOld, String lastId, int articleCatId);
    }
}
