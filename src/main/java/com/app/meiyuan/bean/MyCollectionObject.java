package com.app.meiyuan.bean;

import com.app.meiyuan.mvp.pojo.ItemCollectionInfoData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyCollectionObject extends BaseObject {
    public CollectionData data;

    public static class CollectionData implements Serializable {
        public ArrayList<CollectionItemObject> content;
    }

    public static class CollectionItemObject implements Serializable {
        public String fid;
        public String uid;
        public String tid;
        public LectureSubjectInfoBean lecture_subject_info;
        public LectureInfoBean lecture_info;
        public LiveInfoBean live_info;
        public MaterialInfoBean material_info;
        public LessonInfoBean lesson_info;
        public CourseInfoBean course_info;
        public TweetInfoBean tweet_info;
        public int type;
        public String ctime;
        public ActivityArticleInfoBean activity_article_info;
        public ActivityQaInfoBean activity_qa_info;
        public CapacityMaterialInfoBean capacity_material_info;
        public GroupBugObject groupbuy;

        public static class LectureSubjectInfoBean extends ItemCollectionInfoData.LectureSubjectInfoBean {
        }

        public static class LectureInfoBean implements Serializable {
            public String newsid;
            public String title;
            public List<ImgBean> img;

            public static class ImgBean implements Serializable {
                public String img;
            }
        }

        public static class LiveInfoBean implements Serializable {
            public int live_status;
            public String liveid;
            public String live_url;
            public String live_title;
            public String live_thumb_url;
            public String live_price;
            public String buy_status;
            public String recording_price;
        }

        public static class MaterialInfoBean implements Serializable {
            public String subjectid;
            public String title;
            public PicurlBean picurl;

            public static class PicurlBean extends StepDiagramObject.ImgsBean {
            }
        }

        public static class LessonInfoBean implements Serializable {
            public String lessonid;
            public String title;
            public String coverurl;
            public ImgsBean imgs;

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

            public String getCoverurl() {
                return coverurl;
            }

            public void setCoverurl(String coverurl) {
                this.coverurl = coverurl;
            }

            public ImgsBean getImgs() {
                return imgs;
            }

            public void setImgs(ImgsBean imgs) {
                this.imgs = imgs;
            }

            public static class ImgsBean extends StepDiagramObject.ImgsBean {
            }
        }

        public static class CourseInfoBean implements Serializable {
            public String courseid;
            public String title;
            public String thumb_url;
            public String is_free;
            public String buy_status;
        }

        public static class TweetInfoBean implements Serializable {
            public String correctid;
            public String content;
            public ImgsBean imgs;
            public int type;

            public static class ImgsBean extends StepDiagramObject.ImgsBean {
            }
        }

        public static class ActivityArticleInfoBean extends ItemCollectionInfoData.ArticleInfoBean {
        }

        public static class ActivityQaInfoBean extends ItemCollectionInfoData.QaInfoBean {
        }

        public static class CapacityMaterialInfoBean implements Serializable {
            public String materialid;
            public String content;
            public ImgsBean imgs;

            public static class ImgsBean implements Serializable {
                public TBean t;

                public static class TBean implements Serializable {
                    public String url;
                }
            }
        }
    }
}
