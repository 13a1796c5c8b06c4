/*
 * Presenter for the home contract: the home-data and ad-data overrides accept their arguments and
 * contain no statements.
 */
package com.app.meiyuan.mvp.framework.presenter;

import com.app.meiyuan.mvp.framework.contract.HomeContract;

public class HomePresenter extends HomeContract.Presenter {
    @Override
    public void getHomeData(String cityID) {

    }

    @Override
    public void getAdData(String pageKey, String pageTag, String clientAppVersion, String deviceID, String cityID) {

    }
}
