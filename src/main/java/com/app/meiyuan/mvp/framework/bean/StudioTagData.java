/*
 * Holds an int errno, which is 0 until set, and a list of StudioTagItemData entries, which is null
 * until set.
 */
package com.app.meiyuan.mvp.framework.bean;

import java.util.ArrayList;

public class StudioTagData {

    public int errno;
    public ArrayList<StudioTagItemData> data;


}
