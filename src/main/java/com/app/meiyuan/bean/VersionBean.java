/*
 * Pairs an int errno with a BuildInfo payload and does not extend BaseObject.
 */
package com.app.meiyuan.bean;

public class VersionBean {

    public int errno;
    public BuildInfo data;

}
