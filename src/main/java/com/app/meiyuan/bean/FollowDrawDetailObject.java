package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class FollowDrawDetailObject {
    private int errno;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public String lessonid;
        public String title;
        public String desc;
        public String coverurl;
        public String shareimg;
        public String shareurl;
        public String cmtcount;
        public int fav;
        public int imgcount;
        public Cointask cointask;
        public List<FollowDrawRecommendObject.DataBean> recommend;
        public List<LessonDesc> lessondesc;
        public List<SectionBean> section;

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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getCoverurl() {
            return coverurl;
        }

        public void setCoverurl(String coverurl) {
            this.coverurl = coverurl;
        }

        public String getShareimg() {
            return shareimg;
        }

        public void setShareimg(String shareimg) {
            this.shareimg = shareimg;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getCmtcount() {
            return cmtcount;
        }

        public void setCmtcount(String cmtcount) {
            this.cmtcount = cmtcount;
        }

        public int getFav() {
            return fav;
        }

        public void setFav(int fav) {
            this.fav = fav;
        }

        public int getImgcount() {
            return imgcount;
        }

        public void setImgcount(int imgcount) {
            this.imgcount = imgcount;
        }

        public Cointask getCointask() {
            return cointask;
        }

        public void setCointask(Cointask cointask) {
            this.cointask = cointask;
        }

        public List<FollowDrawRecommendObject.DataBean> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<FollowDrawRecommendObject.DataBean> recommend) {
            this.recommend = recommend;
        }

        public List<LessonDesc> getLessondesc() {
            return lessondesc;
        }

        public void setLessondesc(List<LessonDesc> lessondesc) {
            this.lessondesc = lessondesc;
        }

        public List<SectionBean> getSection() {
            return section;
        }

        public void setSection(List<SectionBean> section) {
            this.section = section;
        }

        public static class Cointask implements Serializable {
            public String cointcount;
        }

        public static class LessonDesc implements Serializable {
            public ImageItem img;
            public SoundBean sound;

            public static class SoundBean implements Serializable {
                public String soundid;
                public String sourceurl;
                public String duration;
                public String desc;
                public boolean isplay;

                public String getSoundid() {
                    return soundid;
                }

                public void setSoundid(String soundid) {
                    this.soundid = soundid;
                }

                public String getSourceurl() {
                    return sourceurl;
                }

                public void setSourceurl(String sourceurl) {
                    this.sourceurl = sourceurl;
                }

                public String getDuration() {
                    return duration;
                }

                public void setDuration(String duration) {
                    this.duration = duration;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public boolean isIsplay() {
                    return isplay;
                }

                public void setIsplay(boolean isplay) {
                    this.isplay = isplay;
                }
            }
        }

        public static class SectionBean implements Serializable {
            private String sectiontitle;
            private String desc;
            private int piccount;
            private List<ImgBean> img;

            public String getSectiontitle() {
                return sectiontitle;
            }

            public void setSectiontitle(String sectiontitle) {
                this.sectiontitle = sectiontitle;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getPiccount() {
                return piccount;
            }

            public void setPiccount(int piccount) {
                this.piccount = piccount;
            }

            public List<ImgBean> getImg() {
                return img;
            }

            public void setImg(List<ImgBean> img) {
                this.img = img;
            }

            public static class ImgBean implements Serializable {
                public String picurl;
                public ImageInfo l;
                public ImageInfo s;
            }
        }
    }
}
