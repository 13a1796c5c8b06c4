/*
 * Implements the home screen's HomeContract.Model with a home-data method keyed by one id and an
 * ad-data method keyed by id, city, area, typeId and type.
 */
package com.app.meiyuan.mvp.framework.model;

import com.app.meiyuan.bean.HeadAdList;
import com.app.meiyuan.bean.StudyObject;
import com.app.meiyuan.mvp.framework.contract.HomeContract;

import rx.Observable;

/**
 * 首页Model
 */

public class HomeModel implements HomeContract.Model{
    @Override
    public Observable<StudyObject> getHomeData(String id) {

        return null;
    }

    @Override
    public Observable<HeadAdList> getAdData(String id, String cityId,String areaId,String typeId,String type) {
        return null;

    }
}
