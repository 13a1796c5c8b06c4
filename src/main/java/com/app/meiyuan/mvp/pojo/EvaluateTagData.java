package com.app.meiyuan.mvp.pojo;

public class EvaluateTagData {
    public String tag_key;
    public String tag_name;
}
