/*
 * Holds an int code and a publicly writable ArrayList of school items.
 */
package com.app.meiyuan.mvp.framework.bean;

import java.util.ArrayList;

public class FindSchoolContentData {

    public int errno;
    public ArrayList<FindSchoolContentItemData> data;
}
