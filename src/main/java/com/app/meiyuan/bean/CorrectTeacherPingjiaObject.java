package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class CorrectTeacherPingjiaObject {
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
        private String teacher_comment_total;
        private String comment_evaluation_score;
        private List<ContentBean> content;

        public String getTeacher_comment_total() {
            return teacher_comment_total;
        }

        public void setTeacher_comment_total(String teacher_comment_total) {
            this.teacher_comment_total = teacher_comment_total;
        }

        public String getComment_evaluation_score() {
            return comment_evaluation_score;
        }

        public void setComment_evaluation_score(String comment_evaluation_score) {
            this.comment_evaluation_score = comment_evaluation_score;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean implements Serializable {
            private String cid;
            private String grade_status;
            private CommentInfoBean comment_info;
            private String is_anonymity;
            private SubmitInfoBean submit_info;
            private String submituid;
            private String score;
            private PicBean correct_pic;
            private PicBean source_pic;
            private String correctid;

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getGrade_status() {
                return grade_status;
            }

            public void setGrade_status(String grade_status) {
                this.grade_status = grade_status;
            }

            public CommentInfoBean getComment_info() {
                return comment_info;
            }

            public void setComment_info(CommentInfoBean comment_info) {
                this.comment_info = comment_info;
            }

            public String getIs_anonymity() {
                return is_anonymity;
            }

            public void setIs_anonymity(String is_anonymity) {
                this.is_anonymity = is_anonymity;
            }

            public SubmitInfoBean getSubmit_info() {
                return submit_info;
            }

            public void setSubmit_info(SubmitInfoBean submit_info) {
                this.submit_info = submit_info;
            }

            public String getSubmituid() {
                return submituid;
            }

            public void setSubmituid(String submituid) {
                this.submituid = submituid;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public PicBean getCorrect_pic() {
                return correct_pic;
            }

            public void setCorrect_pic(PicBean correct_pic) {
                this.correct_pic = correct_pic;
            }

            public PicBean getSource_pic() {
                return source_pic;
            }

            public void setSource_pic(PicBean source_pic) {
                this.source_pic = source_pic;
            }

            public String getCorrectid() {
                return correctid;
            }

            public void setCorrectid(String correctid) {
                this.correctid = correctid;
            }

            public static class CommentInfoBean implements Serializable {
                private String ctime;
                private String content;

                public String getCtime() {
                    return ctime;
                }

                public void setCtime(String ctime) {
                    this.ctime = ctime;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }

            public static class SubmitInfoBean implements Serializable {
                private String avatar;
                private String sname;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getSname() {
                    return sname;
                }

                public void setSname(String sname) {
                    this.sname = sname;
                }
            }

            public static class PicBean implements Serializable {
                private ImgBean img;

                public ImgBean getImg() {
                    return img;
                }

                public void setImg(ImgBean img) {
                    this.img = img;
                }

                public static class ImgBean implements Serializable {
                    private SBean s;

                    public SBean getS() {
                        return s;
                    }

                    public void setS(SBean s) {
                        this.s = s;
                    }

                    public static class SBean extends MaterialCollectionDetailBean.DataBean.ContentBean.ImgsListBean.ImgBean.Bean {
                    }
                }
            }
        }
    }
}
