package com.app.meiyuan.multi_image_selector.bean;

public class Image {
    public String path; //图片路径
}
