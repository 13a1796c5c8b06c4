package com.app.meiyuan.mvp.pojo;

public class LessonShareGiftEntity {
    public int errno;
    public DataBean data;

    public static class DataBean {
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
