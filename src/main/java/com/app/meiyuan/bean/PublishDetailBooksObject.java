package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class PublishDetailBooksObject extends BaseObject {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public ImgBean img;
        public String title;
        public String publishing_name;
        public String bookid;

        public ImgBean getImg() {
            return img;
        }

        public void setImg(ImgBean img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPublishing_name() {
            return publishing_name;
        }

        public void setPublishing_name(String publishing_name) {
            this.publishing_name = publishing_name;
        }

        public String getBookid() {
            return bookid;
        }

        public void setBookid(String bookid) {
            this.bookid = bookid;
        }

        public static class ImgBean extends StepDiagramObject.ImgsBean {
        }
    }
}
