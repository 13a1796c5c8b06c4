package com.app.meiyuan.mvp.pojo;

import com.app.meiyuan.bean.ArticleSubjectObject;
import com.app.meiyuan.bean.QaDataObject;
import java.io.Serializable;
import java.util.List;

public class ItemCollectionInfoData implements Serializable {
    public int type;
    public String fid;
    public String uid;
    public String tid;
    public boolean isSelected;
    public TweetInfoBean tweet_info;
    public MaterialInfoBean material_info;
    public LectureInfoBean lecture_info;
    public ArticleInfoBean activity_article_info;
    public QaInfoBean activity_qa_info;
    public CapacityMaterialInfoBean capacity_material_info;
    public LiveInfoBean live_info;
    public CourseInfoBean course_info;
    public LectureSubjectInfoBean lecture_subject_info;
    public LessonInfoBean lesson_info;

    public static class ImgSizeBean implements Serializable {
        public String url;
        public int w;
        public int h;
    }

    public static class ImgBean implements Serializable {
        public ImgSizeBean l;
        public ImgSizeBean t;
    }

    public static class PicBean implements Serializable {
        public ImgBean img;
    }

    public static class TweetInfoBean implements Serializable {
        public int type;
        public String correctid;
        public String content;
        public ImgBean imgs;
        public CorrectBean correct;

        public static class CorrectBean implements Serializable {
            public String score;
            public PicBean source_pic;
            public PicBean correct_pic;
        }
    }

    public static class MaterialInfoBean implements Serializable {
        public String subjectid;
        public String title;
        public ImgBean picurl;
    }

    public static class ImgUrlBean implements Serializable {
        public String img;
    }

    public static class LectureInfoBean implements Serializable {
        public String newsid;
        public String title;
        public String thumbtype;
        public List<ImgUrlBean> img;
    }

    public static class ArticleInfoBean implements Serializable {
        public String newsid;
        public String url;
        public String title;
        public List<ImgUrlBean> imgs;
    }

    public static class QaInfoBean implements Serializable {
        private String newsid;
        private String url;
        private String title;
        private List<QaDataObject.DataBean.ImgsBean> imgs;

        public String getNewsid() {
            return newsid;
        }

        public void setNewsid(String newsid) {
            this.newsid = newsid;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<QaDataObject.DataBean.ImgsBean> getImgs() {
            return imgs;
        }

        public void setImgs(List<QaDataObject.DataBean.ImgsBean> imgs) {
            this.imgs = imgs;
        }
    }

    public static class CapacityMaterialInfoBean implements Serializable {
        public String materialid;
        public String content;
        public ImgBean imgs;
    }

    public static class LiveInfoBean implements Serializable {
        public String liveid;
        public String live_url;
        public int live_status;
        public String live_title;
        public String live_thumb_url;
    }

    public static class CourseInfoBean implements Serializable {
        public String courseid;
        public String title;
        public String hits;
        public String video_legth;
        public String thumb_url;
    }

    public static class LectureSubjectInfoBean implements Serializable {
        private String newsid;
        private String title;
        private String thumbtype;
        private List<ArticleSubjectObject.DataBean.SubjectInfoBean.ImgBean> img;

        public String getNewsid() {
            return newsid;
        }

        public void setNewsid(String newsid) {
            this.newsid = newsid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumbtype() {
            return thumbtype;
        }

        public void setThumbtype(String thumbtype) {
            this.thumbtype = thumbtype;
        }

        public List<ArticleSubjectObject.DataBean.SubjectInfoBean.ImgBean> getImg() {
            return img;
        }

        public void setImg(List<ArticleSubjectObject.DataBean.SubjectInfoBean.ImgBean> img) {
            this.img = img;
        }
    }

    public static class LessonInfoBean implements Serializable {
        private String lessonid;
        private String title;
        private ImgBean imgs;

        public String getLessonid() {
            return lessonid;
        }

        public void setLessonid(String lessonid) {
            this.lessonid = lessonid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ImgBean getImgs() {
            return imgs;
        }

        public void setImgs(ImgBean imgs) {
            this.imgs = imgs;
        }
    }
}
