package com.app.meiyuan.bean;

public class DynamicNumObject extends BaseObject {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String feed_count;

        public String getFeed_count() {
            return feed_count;
        }

        public void setFeed_count(String feed_count) {
            this.feed_count = feed_count;
        }
    }
}
