package com.app.meiyuan.mvp.framework.bean;

import java.util.List;

public class BadgeCorrectDetailBean {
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
        private int user_correct_count;
        private ShareInfoBean share_info;
        private BadgeInfoBean badge_info;

        public int getUser_correct_count() {
            return user_correct_count;
        }

        public void setUser_correct_count(int user_correct_count) {
            this.user_correct_count = user_correct_count;
        }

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

        public static class ShareInfoBean extends BadgeLessonDetailBean.DataBean.ShareInfoBean {
        }

        public static class BadgeInfoBean {
            private List<BadgeBean> badge;

            public List<BadgeBean> getBadge() {
                return badge;
            }

            public void setBadge(List<BadgeBean> badge) {
                this.badge = badge;
            }

            public static class BadgeBean extends BadgeLessonDetailBean.DataBean.BadgeInfoBean {
                private int level;
                private int correct_count;

                public int getLevel() {
                    return level;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public int getCorrect_count() {
                    return correct_count;
                }

                public void setCorrect_count(int correct_count) {
                    this.correct_count = correct_count;
                }
            }
        }
    }
}
