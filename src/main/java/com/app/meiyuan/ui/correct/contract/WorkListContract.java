package com.app.meiyuan.ui.correct.contract;

import com.app.meiyuan.base.BasePresenter;
import com.app.meiyuan.base.BaseView;

public interface WorkListContract {
    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenter {
        void loadData(boolean isDefault, String lastID);
    }
}
