package com.app.meiyuan.mvp.framework.bean;

import java.io.Serializable;

/** A badge's detail; the face and live badge details have the same shape. */
public class BadgeLessonDetailBean {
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

    public static class DataBean {
        private ShareInfoBean share_info;
        private BadgeInfoBean badge_info;

        public ShareInfoBean getShare_info() {
            return share_info;
        }

        public void setShare_info(ShareInfoBean share_info) {
            this.share_info = share_info;
        }

        public BadgeInfoBean getBadge_info() {
            return badge_info;
        }

        public void setBadge_info(BadgeInfoBean badge_info) {
            this.badge_info = badge_info;
        }

        public static class ShareInfoBean implements Serializable {
            private String title;
            private String desc;
            private String img;
            private String share_url;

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

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }
        }

        public static class BadgeInfoBean {
            private int status;
            private String name;
            private String img_light;
            private String img_dark;
            private String user_count;
            private UserBadgeBean user_badge;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg_light() {
                return img_light;
            }

            public void setImg_light(String img_light) {
                this.img_light = img_light;
            }

            public String getImg_dark() {
                return img_dark;
            }

            public void setImg_dark(String img_dark) {
                this.img_dark = img_dark;
            }

            public String getUser_count() {
                return user_count;
            }

            public void setUser_count(String user_count) {
                this.user_count = user_count;
            }

            public UserBadgeBean getUser_badge() {
                return user_badge;
            }

            public void setUser_badge(UserBadgeBean user_badge) {
                this.user_badge = user_badge;
            }

            public static class UserBadgeBean {
                private String ctime;

                public String getCtime() {
                    return ctime;
                }

                public void setCtime(String ctime) {
                    this.ctime = ctime;
                }
            }
        }
    }
}
