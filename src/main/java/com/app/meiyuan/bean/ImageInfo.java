package com.app.meiyuan.bean;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    public String url;
    public int w;
    public int h;
}
