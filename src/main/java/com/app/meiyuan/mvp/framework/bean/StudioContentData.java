/*
 * Holds an int errno, which is 0 until set, and a list of StudioContentItemData entries, which is
 * null until set.
 */
package com.app.meiyuan.mvp.framework.bean;

import java.util.ArrayList;

public class StudioContentData {

    public int errno;
    public ArrayList<StudioContentItemData> data;


}
