package com.app.meiyuan.bean;

import java.util.List;

public class AnswersTalkObject extends BaseObject {
    private List<ReplyBeanObject> data;

    public List<ReplyBeanObject> getData() {
        return data;
    }

    public void setData(List<ReplyBeanObject> data) {
        this.data = data;
    }
}
