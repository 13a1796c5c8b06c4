package com.app.meiyuan.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public ImageInfo l;
    public ImageInfo n;
    public ImageInfo s;
    public ImageInfo t;
}
