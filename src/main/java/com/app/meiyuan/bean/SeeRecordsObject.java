package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class SeeRecordsObject extends BaseObject {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            public boolean isShow;
            public CourseInfoBean course_info;
            public LiveInfoBean live_info;
            public boolean isSelect;
            public String recordid;
            public String subjecttype;

            public boolean isIsShow() {
                return isShow;
            }

            public void setIsShow(boolean isShow) {
                this.isShow = isShow;
            }

            public CourseInfoBean getCourse_info() {
                return course_info;
            }

            public void setCourse_info(CourseInfoBean course_info) {
                this.course_info = course_info;
            }

            public LiveInfoBean getLive_info() {
                return live_info;
            }

            public void setLive_info(LiveInfoBean live_info) {
                this.live_info = live_info;
            }

            public boolean isIsSelect() {
                return isSelect;
            }

            public void setIsSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }

            public String getRecordid() {
                return recordid;
            }

            public void setRecordid(String recordid) {
                this.recordid = recordid;
            }

            public String getSubjecttype() {
                return subjecttype;
            }

            public void setSubjecttype(String subjecttype) {
                this.subjecttype = subjecttype;
            }

            public static class CourseInfoBean implements Serializable {
                public String courseid;
                public UserinfoBean userinfo;
                public GroupBugObject groupbuy;
                public String is_free;
                public String buy_status;
                public String thumb_url;
                public String title;

                public String getCourseid() {
                    return courseid;
                }

                public void setCourseid(String courseid) {
                    this.courseid = courseid;
                }

                public UserinfoBean getUserinfo() {
                    return userinfo;
                }

                public void setUserinfo(UserinfoBean userinfo) {
                    this.userinfo = userinfo;
                }

                public GroupBugObject getGroupbuy() {
                    return groupbuy;
                }

                public void setGroupbuy(GroupBugObject groupbuy) {
                    this.groupbuy = groupbuy;
                }

                public String getIs_free() {
                    return is_free;
                }

                public void setIs_free(String is_free) {
                    this.is_free = is_free;
                }

                public String getBuy_status() {
                    return buy_status;
                }

                public void setBuy_status(String buy_status) {
                    this.buy_status = buy_status;
                }

                public String getThumb_url() {
                    return thumb_url;
                }

                public void setThumb_url(String thumb_url) {
                    this.thumb_url = thumb_url;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public static class UserinfoBean implements Serializable {
                    public String avatar;
                    public String sname;
                    public String uid;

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

                    public String getUid() {
                        return uid;
                    }

                    public void setUid(String uid) {
                        this.uid = uid;
                    }
                }
            }

            public static class LiveInfoBean implements Serializable {
                public String live_display_url;
                public int live_status;
                public String liveid;
                public String live_url;
                public UserinfoBean userinfo;
                public String live_thumb_url;
                public String live_price;
                public String buy_status;
                public String recording_price;
                public String live_title;

                public String getLive_display_url() {
                    return live_display_url;
                }

                public void setLive_display_url(String live_display_url) {
                    this.live_display_url = live_display_url;
                }

                public int getLive_status() {
                    return live_status;
                }

                public void setLive_status(int live_status) {
                    this.live_status = live_status;
                }

                public String getLiveid() {
                    return liveid;
                }

                public void setLiveid(String liveid) {
                    this.liveid = liveid;
                }

                public String getLive_url() {
                    return live_url;
                }

                public void setLive_url(String live_url) {
                    this.live_url = live_url;
                }

                public UserinfoBean getUserinfo() {
                    return userinfo;
                }

                public void setUserinfo(UserinfoBean userinfo) {
                    this.userinfo = userinfo;
                }

                public String getLive_thumb_url() {
                    return live_thumb_url;
                }

                public void setLive_thumb_url(String live_thumb_url) {
                    this.live_thumb_url = live_thumb_url;
                }

                public String getLive_price() {
                    return live_price;
                }

                public void setLive_price(String live_price) {
                    this.live_price = live_price;
                }

                public String getBuy_status() {
                    return buy_status;
                }

                public void setBuy_status(String buy_status) {
                    this.buy_status = buy_status;
                }

                public String getRecording_price() {
                    return recording_price;
                }

                public void setRecording_price(String recording_price) {
                    this.recording_price = recording_price;
                }

                public String getLive_title() {
                    return live_title;
                }

                public void setLive_title(String live_title) {
                    this.live_title = live_title;
                }

                public static class UserinfoBean extends CourseInfoBean.UserinfoBean {
                }
            }
        }
    }
}
