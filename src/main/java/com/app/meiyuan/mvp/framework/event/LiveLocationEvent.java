/*
 * Bundles a chosen province, city and region, each a separate bean type, into one mutable value;
 * the constructor takes all three, and the setters can replace any of them afterwards.
 */
package com.app.meiyuan.mvp.framework.event;

import com.app.meiyuan.bean.City;
import com.app.meiyuan.bean.CityObject;
import com.app.meiyuan.bean.RegionObject;

/**
 * 直播选择城市事件
 */

public class LiveLocationEvent {

    /**
     * These fields are package-private, so classes in this package can read them without the
     * getters.
     */
    City.CityInfo provinceInfo;
    CityObject.DataBean cityInfo;
    RegionObject.DataBean regionInfo;

    /**
     * Arguments are stored as given; none is checked, so any of the three may be null.
     */
    public LiveLocationEvent(City.CityInfo provinceInfo, CityObject.DataBean cityInfo, RegionObject.DataBean regionInfo) {
        this.provinceInfo = provinceInfo;
        this.cityInfo = cityInfo;
        this.regionInfo = regionInfo;
    }

    public City.CityInfo getProvinceInfo() {
        return provinceInfo;
    }

    public void setProvinceInfo(City.CityInfo provinceInfo) {
        this.provinceInfo = provinceInfo;
    }

    public CityObject.DataBean getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(CityObject.DataBean cityInfo) {
        this.cityInfo = cityInfo;
    }

    public RegionObject.DataBean getRegionInfo() {
        return regionInfo;
    }

    public void setRegionInfo(RegionObject.DataBean regionInfo) {
        this.regionInfo = regionInfo;
    }
}
