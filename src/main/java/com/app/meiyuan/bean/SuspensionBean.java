/*
 * Wraps a SuspensionData payload behind a getter and setter, on top of BaseObject.
 */
package com.app.meiyuan.bean;

public class SuspensionBean extends BaseObject {

    private SuspensionData data;


    public SuspensionData getData() {
        return data;
    }

    public void setData(SuspensionData data) {
        this.data = data;
    }
}
