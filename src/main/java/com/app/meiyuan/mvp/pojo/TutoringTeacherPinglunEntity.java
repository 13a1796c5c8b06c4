package com.app.meiyuan.mvp.pojo;

import java.util.List;

public class TutoringTeacherPinglunEntity {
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
        private String comment_evaluation_score;
        private String teacher_comment_total;
        private List<TagPraiseNumBean> tag_praise_num;
        private List<ContentBean> content;

        public String getComment_evaluation_score() {
            return comment_evaluation_score;
        }

        public void setComment_evaluation_score(String comment_evaluation_score) {
            this.comment_evaluation_score = comment_evaluation_score;
        }

        public String getTeacher_comment_total() {
            return teacher_comment_total;
        }

        public void setTeacher_comment_total(String teacher_comment_total) {
            this.teacher_comment_total = teacher_comment_total;
        }

        public List<TagPraiseNumBean> getTag_praise_num() {
            return tag_praise_num;
        }

        public void setTag_praise_num(List<TagPraiseNumBean> tag_praise_num) {
            this.tag_praise_num = tag_praise_num;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class TagPraiseNumBean {
            private String tag_name;

            public String getTag_name() {
                return tag_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }
        }

        public static class ContentBean {
            private String cid;
            private String coachid;
            private String grade_status;
            private String content;
            private String ctime;
            private UserInfoData user_info;

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getCoachid() {
                return coachid;
            }

            public void setCoachid(String coachid) {
                this.coachid = coachid;
            }

            public String getGrade_status() {
                return grade_status;
            }

            public void setGrade_status(String grade_status) {
                this.grade_status = grade_status;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public UserInfoData getUser_info() {
                return user_info;
            }

            public void setUser_info(UserInfoData user_info) {
                this.user_info = user_info;
            }
        }
    }
}
