package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticleSubjectObject extends BaseObject {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private SubjectInfoBean subject_info;
        private List<TagListBean> tag_list;

        public SubjectInfoBean getSubject_info() {
            return subject_info;
        }

        public void setSubject_info(SubjectInfoBean subject_info) {
            this.subject_info = subject_info;
        }

        public List<TagListBean> getTag_list() {
            return tag_list;
        }

        public void setTag_list(List<TagListBean> tag_list) {
            this.tag_list = tag_list;
        }

        public static class SubjectInfoBean implements Serializable {
            private String title;
            private String desc;
            private String url;
            private int fav;
            private List<ImgBean> img;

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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getFav() {
                return fav;
            }

            public void setFav(int fav) {
                this.fav = fav;
            }

            public List<ImgBean> getImg() {
                return img;
            }

            public void setImg(List<ImgBean> img) {
                this.img = img;
            }

            public static class ImgBean implements Serializable {
                private String img;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }
        }

        public static class TagListBean implements Serializable {
            private String tag_title;
            private ArrayList<LectureListBean> lecture_list;

            public String getTag_title() {
                return tag_title;
            }

            public void setTag_title(String tag_title) {
                this.tag_title = tag_title;
            }

            public ArrayList<LectureListBean> getLecture_list() {
                return lecture_list;
            }

            public void setLecture_list(ArrayList<LectureListBean> lecture_list) {
                this.lecture_list = lecture_list;
            }

            public static class LectureListBean implements Serializable {
                private String newsid;
                private String thumbtype;
                private List<ArticleObject.DataBean.ListBean.ImgBean> img;
                private String hits;
                private String title;
                private String stick_date;
                private String newstype;
                private String content_type;

                public String getNewsid() {
                    return newsid;
                }

                public void setNewsid(String newsid) {
                    this.newsid = newsid;
                }

                public String getThumbtype() {
                    return thumbtype;
                }

                public void setThumbtype(String thumbtype) {
                    this.thumbtype = thumbtype;
                }

                public List<ArticleObject.DataBean.ListBean.ImgBean> getImg() {
                    return img;
                }

                public void setImg(List<ArticleObject.DataBean.ListBean.ImgBean> img) {
                    this.img = img;
                }

                public String getHits() {
                    return hits;
                }

                public void setHits(String hits) {
                    this.hits = hits;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getStick_date() {
                    return stick_date;
                }

                public void setStick_date(String stick_date) {
                    this.stick_date = stick_date;
                }

                public String getNewstype() {
                    return newstype;
                }

                public void setNewstype(String newstype) {
                    this.newstype = newstype;
                }

                public String getContent_type() {
                    return content_type;
                }

                public void setContent_type(String content_type) {
                    this.content_type = content_type;
                }
            }
        }
    }
}
