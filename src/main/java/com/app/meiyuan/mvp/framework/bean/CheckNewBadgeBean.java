package com.app.meiyuan.mvp.framework.bean;

import java.util.List;

public class CheckNewBadgeBean {
    public int errno;
    private List<DataBean> data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private CorrectBadgeBean correct_badge;
        private BadgeBean course_badge;
        private BadgeBean coach_badge;
        private BadgeBean live_badge;

        public CorrectBadgeBean getCorrect_badge() {
            return correct_badge;
        }

        public void setCorrect_badge(CorrectBadgeBean correct_badge) {
            this.correct_badge = correct_badge;
        }

        public BadgeBean getCourse_badge() {
            return course_badge;
        }

        public void setCourse_badge(BadgeBean course_badge) {
            this.course_badge = course_badge;
        }

        public BadgeBean getCoach_badge() {
            return coach_badge;
        }

        public void setCoach_badge(BadgeBean coach_badge) {
            this.coach_badge = coach_badge;
        }

        public BadgeBean getLive_badge() {
            return live_badge;
        }

        public void setLive_badge(BadgeBean live_badge) {
            this.live_badge = live_badge;
        }

        public static class CorrectBadgeBean {
            private BadgeBean current_badge;

            public BadgeBean getCurrent_badge() {
                return current_badge;
            }

            public void setCurrent_badge(BadgeBean current_badge) {
                this.current_badge = current_badge;
            }
        }

        public static class BadgeBean {
            private String name;
            private String img;
            private String img_light;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getImg_light() {
                return img_light;
            }

            public void setImg_light(String img_light) {
                this.img_light = img_light;
            }
        }
    }
}
