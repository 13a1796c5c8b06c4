package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class AbilityMaterialTuijianObject implements Serializable {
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
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean implements Serializable {
            private String materialid;
            private String uid;
            private String sname;
            private String avatar;
            private ImgsBean imgs;
            private String content;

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

            public ImgsBean getImgs() {
                return imgs;
            }

            public void setImgs(ImgsBean imgs) {
                this.imgs = imgs;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public static class ImgsBean implements Serializable {
                private LBean l;

                public LBean getL() {
                    return l;
                }

                public void setL(LBean l) {
                    this.l = l;
                }

                public static class LBean extends MaterialCollectionDetailBean.DataBean.ContentBean.ImgsListBean.ImgBean.Bean {
                }
            }
        }
    }
}
