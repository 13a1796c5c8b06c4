package com.app.meiyuan.mvp.framework.bean;

import java.util.List;

public class PlanBadgeBigClassBean {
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
        private int user_badge_count;
        private int total_badge_count;
        private List<ListBean> list;

        public int getUser_badge_count() {
            return user_badge_count;
        }

        public void setUser_badge_count(int user_badge_count) {
            this.user_badge_count = user_badge_count;
        }

        public int getTotal_badge_count() {
            return total_badge_count;
        }

        public void setTotal_badge_count(int total_badge_count) {
            this.total_badge_count = total_badge_count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private int status;
            private String img_light;
            private String img_dark;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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
        }
    }
}
