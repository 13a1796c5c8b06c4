package com.app.meiyuan.mvp.pojo;

import com.alibaba.fastjson.annotation.JSONField;

public class AnswerReplyResult {
    @JSONField(name = "errno")
    public int erron;
    public DataBean data;

    public static class DataBean {
        public String cid;
    }
}
