package com.app.meiyuan.mvp.pojo;

public class AnswerReplyResult {
    public int erron;
    public DataBean data;

    public static class DataBean {
        public String cid;
    }
}
