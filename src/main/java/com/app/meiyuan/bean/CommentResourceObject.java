package com.app.meiyuan.bean;

import java.io.Serializable;

public class CommentResourceObject implements Serializable {
    public String url;
    public int duration;
}
