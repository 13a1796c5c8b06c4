package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class QaDataObject extends BaseObject {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public String title;
        public String desc;
        public String share_url;
        public List<ImgsBean> imgs;
        public String qaid;
        public String answer_uids;
        public String newsid;
        public int fav;
        public int answer_num;
        public int unanswer_num;
        public String ctime;
        public int question_on_line;
        public String content;
        public String hits;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public void setImgs(List<ImgsBean> imgs) {
            this.imgs = imgs;
        }

        public String getQaid() {
            return qaid;
        }

        public void setQaid(String qaid) {
            this.qaid = qaid;
        }

        public String getAnswer_uids() {
            return answer_uids;
        }

        public void setAnswer_uids(String answer_uids) {
            this.answer_uids = answer_uids;
        }

        public String getNewsid() {
            return newsid;
        }

        public void setNewsid(String newsid) {
            this.newsid = newsid;
        }

        public int getFav() {
            return fav;
        }

        public void setFav(int fav) {
            this.fav = fav;
        }

        public int getAnswer_num() {
            return answer_num;
        }

        public void setAnswer_num(int answer_num) {
            this.answer_num = answer_num;
        }

        public int getUnanswer_num() {
            return unanswer_num;
        }

        public void setUnanswer_num(int unanswer_num) {
            this.unanswer_num = unanswer_num;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public int getQuestion_on_line() {
            return question_on_line;
        }

        public void setQuestion_on_line(int question_on_line) {
            this.question_on_line = question_on_line;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public static class ImgsBean implements Serializable {
            public String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
