/*
 * Stores the work-list view; loadData and onDestroy have empty bodies, so calling either one sends
 * nothing and changes nothing.
 */
package com.app.meiyuan.ui.correct.presenter;

import com.app.meiyuan.ui.correct.contract.WorkListContract;

public class WorkListPresenter  implements WorkListContract.Presenter {

    boolean isOld = false;
    WorkListContract.View view;

    public WorkListPresenter(WorkListContract.View view) {
        this.view = view;
    }

    @Override
    public void loadData(boolean isDefault, String lastID) {

    }



    @Override
    public void onDestroy() {

    }


}
