/*
 * Wraps a caller-supplied list of HeadAdList.Content items beside an int video field.
 */
package com.app.meiyuan.bean;

import java.util.List;

public class AdInfoObject {

    public int video;

    public List<HeadAdList.Content> data;

    public AdInfoObject(List<HeadAdList.Content> data) {
        this.data = data;
    }
}
