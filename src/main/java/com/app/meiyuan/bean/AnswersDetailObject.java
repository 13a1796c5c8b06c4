package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class AnswersDetailObject extends BaseObject {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<ReplyBeanObject> reply;
        private List<ReplyBeanObject> noreply;
        public List<ReplyBeanObject> zd_question;

        public List<ReplyBeanObject> getReply() {
            return reply;
        }

        public void setReply(List<ReplyBeanObject> reply) {
            this.reply = reply;
        }

        public List<ReplyBeanObject> getNoreply() {
            return noreply;
        }

        public void setNoreply(List<ReplyBeanObject> noreply) {
            this.noreply = noreply;
        }
    }
}
