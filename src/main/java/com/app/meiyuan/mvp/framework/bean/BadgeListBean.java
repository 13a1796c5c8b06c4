package com.app.meiyuan.mvp.framework.bean;

import java.io.Serializable;
import java.util.List;

public class BadgeListBean {
    private int errno;
    private DataBeanX data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        private UserInfoBean user_info;
        private ShareInfoBean share_info;
        private CorrectBadgeBean correct_badge;
        private CourseBadgeBean course_badge;
        private CoachBadgeBean coach_badge;
        private LiveBadgeBean live_badge;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public ShareInfoBean getShare_info() {
            return share_info;
        }

        public void setShare_info(ShareInfoBean share_info) {
            this.share_info = share_info;
        }

        public CorrectBadgeBean getCorrect_badge() {
            return correct_badge;
        }

        public void setCorrect_badge(CorrectBadgeBean correct_badge) {
            this.correct_badge = correct_badge;
        }

        public CourseBadgeBean getCourse_badge() {
            return course_badge;
        }

        public void setCourse_badge(CourseBadgeBean course_badge) {
            this.course_badge = course_badge;
        }

        public CoachBadgeBean getCoach_badge() {
            return coach_badge;
        }

        public void setCoach_badge(CoachBadgeBean coach_badge) {
            this.coach_badge = coach_badge;
        }

        public LiveBadgeBean getLive_badge() {
            return live_badge;
        }

        public void setLive_badge(LiveBadgeBean live_badge) {
            this.live_badge = live_badge;
        }

        public static class UserInfoBean {
            public String avatar;
            public String badge_count;
        }

        public static class ShareInfoBean extends BadgeLessonDetailBean.DataBean.ShareInfoBean {
        }

        public static class CorrectBadgeBean implements Serializable {
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public static class DataBean implements Serializable {
                private String subid;
                private String name;
                private List<BadgeCorrectItem> catalog;

                public String getSubid() {
                    return subid;
                }

                public void setSubid(String subid) {
                    this.subid = subid;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<BadgeCorrectItem> getCatalog() {
                    return catalog;
                }

                public void setCatalog(List<BadgeCorrectItem> catalog) {
                    this.catalog = catalog;
                }
            }
        }

        public static class CourseBadgeBean implements Serializable {
            private List<BadgeLessonItem> list;

            public List<BadgeLessonItem> getList() {
                return list;
            }

            public void setList(List<BadgeLessonItem> list) {
                this.list = list;
            }
        }

        public static class CoachBadgeBean implements Serializable {
            private List<BadgeFaceItem> list;

            public List<BadgeFaceItem> getList() {
                return list;
            }

            public void setList(List<BadgeFaceItem> list) {
                this.list = list;
            }
        }

        public static class LiveBadgeBean implements Serializable {
            private List<BadgeFaceItem> list;

            public List<BadgeFaceItem> getList() {
                return list;
            }

            public void setList(List<BadgeFaceItem> list) {
                this.list = list;
            }
        }
    }
}
