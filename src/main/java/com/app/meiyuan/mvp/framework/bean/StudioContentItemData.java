package com.app.meiyuan.mvp.framework.bean;

public class StudioContentItemData {
    private String uid;
    private String sname;
    public String lastid;
    public String user_views;
    private AvatarBean avatar;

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

    public String getLastid() {
        return lastid;
    }

    public void setLastid(String lastid) {
        this.lastid = lastid;
    }

    public String getUser_views() {
        return user_views;
    }

    public void setUser_views(String user_views) {
        this.user_views = user_views;
    }

    public AvatarBean getAvatar() {
        return avatar;
    }

    public void setAvatar(AvatarBean avatar) {
        this.avatar = avatar;
    }

    public static class AvatarBean {
        private ImgBean img;

        public ImgBean getImg() {
            return img;
        }

        public void setImg(ImgBean img) {
            this.img = img;
        }

        public static class ImgBean {
            private NBean n;

            public NBean getN() {
                return n;
            }

            public void setN(NBean n) {
                this.n = n;
            }

            public static class NBean {
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
