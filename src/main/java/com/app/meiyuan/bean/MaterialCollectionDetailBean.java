package com.app.meiyuan.bean;

import com.app.meiyuan.mvp.pojo.UserInfoData;
import java.io.Serializable;
import java.util.List;

public class MaterialCollectionDetailBean extends BaseObject {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public ContentBean content;

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public static class ContentBean implements Serializable {
            public List<OtherSubjectListBean> other_subject_list;
            public String subject_pic;
            public String title;
            public String material_desc;
            public List<ImgsListBean> imgs_list;
            public String cmtcount;
            public int fav;
            public String fav_count;
            public List<UserInfoData> fav_users;
            public String hits;
            public ShareBean share;

            public List<OtherSubjectListBean> getOther_subject_list() {
                return other_subject_list;
            }

            public void setOther_subject_list(List<OtherSubjectListBean> other_subject_list) {
                this.other_subject_list = other_subject_list;
            }

            public String getSubject_pic() {
                return subject_pic;
            }

            public void setSubject_pic(String subject_pic) {
                this.subject_pic = subject_pic;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMaterial_desc() {
                return material_desc;
            }

            public void setMaterial_desc(String material_desc) {
                this.material_desc = material_desc;
            }

            public List<ImgsListBean> getImgs_list() {
                return imgs_list;
            }

            public void setImgs_list(List<ImgsListBean> imgs_list) {
                this.imgs_list = imgs_list;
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

            public String getFav_count() {
                return fav_count;
            }

            public void setFav_count(String fav_count) {
                this.fav_count = fav_count;
            }

            public List<UserInfoData> getFav_users() {
                return fav_users;
            }

            public void setFav_users(List<UserInfoData> fav_users) {
                this.fav_users = fav_users;
            }

            public String getHits() {
                return hits;
            }

            public void setHits(String hits) {
                this.hits = hits;
            }

            public ShareBean getShare() {
                return share;
            }

            public void setShare(ShareBean share) {
                this.share = share;
            }

            public static class ImgsListBean implements Serializable {
                public ImgBean img;

                public ImgBean getImg() {
                    return img;
                }

                public void setImg(ImgBean img) {
                    this.img = img;
                }

                public static class ImgBean implements Serializable {
                    public Bean n;
                    public Bean s;
                    public Bean l;

                    public Bean getN() {
                        return n;
                    }

                    public void setN(Bean n) {
                        this.n = n;
                    }

                    public Bean getS() {
                        return s;
                    }

                    public void setS(Bean s) {
                        this.s = s;
                    }

                    public Bean getL() {
                        return l;
                    }

                    public void setL(Bean l) {
                        this.l = l;
                    }

                    public static class Bean implements Serializable {
                        public int h;
                        public int w;
                        public String url;

                        public int getH() {
                            return h;
                        }

                        public void setH(int h) {
                            this.h = h;
                        }

                        public int getW() {
                            return w;
                        }

                        public void setW(int w) {
                            this.w = w;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }
                    }

                    public static class NBean implements Serializable {
                        public String url;

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }
                    }

                    public static class SBean implements Serializable {
                        public String url;

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }
                    }
                }
            }

            public static class OtherSubjectListBean implements Serializable {
                public String picurl;
                public String title;
                public String subjectid;

                public String getPicurl() {
                    return picurl;
                }

                public void setPicurl(String picurl) {
                    this.picurl = picurl;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getSubjectid() {
                    return subjectid;
                }

                public void setSubjectid(String subjectid) {
                    this.subjectid = subjectid;
                }
            }

            public static class ShareBean implements Serializable {
                public String title;
                public String desc;
                public String url;
                public String img;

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

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }
        }
    }
}
