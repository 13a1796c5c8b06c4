package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class AbilityMatgerialDetialObject extends BaseObject implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private MatreialInfoBean matreial_info;
        private CmtBean cmt;
        private ShareBean share;

        public MatreialInfoBean getMatreial_info() {
            return matreial_info;
        }

        public void setMatreial_info(MatreialInfoBean matreial_info) {
            this.matreial_info = matreial_info;
        }

        public CmtBean getCmt() {
            return cmt;
        }

        public void setCmt(CmtBean cmt) {
            this.cmt = cmt;
        }

        public ShareBean getShare() {
            return share;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        public static class MatreialInfoBean implements Serializable {
            private String materialid;
            private String uid;
            private String sname;
            private String avatar;
            private String ukind;
            private String role_type;
            private int featureflag;
            private String f_catalog_id;
            private String content;
            private String utime;
            private int is_zan;
            private int fav;
            private int follow_type;
            private ImgsBean imgs;

            public String getMaterialid() {
                return materialid;
            }

            public void setMaterialid(String materialid) {
                this.materialid = materialid;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getSname() {
                return sname;
            }

            public void setSname(String sname) {
                this.sname = sname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getUkind() {
                return ukind;
            }

            public void setUkind(String ukind) {
                this.ukind = ukind;
            }

            public String getRole_type() {
                return role_type;
            }

            public void setRole_type(String role_type) {
                this.role_type = role_type;
            }

            public int getFeatureflag() {
                return featureflag;
            }

            public void setFeatureflag(int featureflag) {
                this.featureflag = featureflag;
            }

            public String getF_catalog_id() {
                return f_catalog_id;
            }

            public void setF_catalog_id(String f_catalog_id) {
                this.f_catalog_id = f_catalog_id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUtime() {
                return utime;
            }

            public void setUtime(String utime) {
                this.utime = utime;
            }

            public int getIs_zan() {
                return is_zan;
            }

            public void setIs_zan(int is_zan) {
                this.is_zan = is_zan;
            }

            public int getFav() {
                return fav;
            }

            public void setFav(int fav) {
                this.fav = fav;
            }

            public int getFollow_type() {
                return follow_type;
            }

            public void setFollow_type(int follow_type) {
                this.follow_type = follow_type;
            }

            public ImgsBean getImgs() {
                return imgs;
            }

            public void setImgs(ImgsBean imgs) {
                this.imgs = imgs;
            }

            public static class ImgsBean implements Serializable {
                private ImgBean n;
                private ImgBean s;

                public ImgBean getN() {
                    return n;
                }

                public void setN(ImgBean n) {
                    this.n = n;
                }

                public ImgBean getS() {
                    return s;
                }

                public void setS(ImgBean s) {
                    this.s = s;
                }

                public static class ImgBean extends MaterialCollectionDetailBean.DataBean.ContentBean.ImgsListBean.ImgBean.Bean {
                }
            }
        }

        public static class CmtBean implements Serializable {
            private String total_count;
            private List<CommentObject.CommentContent> cmt_list;

            public String getTotal_count() {
                return total_count;
            }

            public void setTotal_count(String total_count) {
                this.total_count = total_count;
            }

            public List<CommentObject.CommentContent> getCmt_list() {
                return cmt_list;
            }

            public void setCmt_list(List<CommentObject.CommentContent> cmt_list) {
                this.cmt_list = cmt_list;
            }
        }

        public static class ShareBean extends MaterialCollectionDetailBean.DataBean.ContentBean.ShareBean {
        }
    }
}
