package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class LiveDetailsBean extends BaseObject {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String live_title;
        private int live_status;
        private String live_price;
        private String recording_price;
        private String buy_status;
        private String playtype;
        private String live_display_url;
        private String rtmp_url;
        private String live_url;
        private String adminuid;
        private String follow_type;
        private int fav;
        private String end_time;
        private String live_thumb_url;
        private String recording_thumb_url;
        private String share_title;
        private String share_desc;
        private String share_img;
        private UserinfoBean userinfo;
        private VideoinfoBean videoinfo;
        private CustomerServiceBean customer_service;
        private CourseWareBean courseware;
        private List<HeadAdList.Content> adv_info;
        public Cointask cointask;

        public String getLive_title() {
            return live_title;
        }

        public void setLive_title(String live_title) {
            this.live_title = live_title;
        }

        public int getLive_status() {
            return live_status;
        }

        public void setLive_status(int live_status) {
            this.live_status = live_status;
        }

        public String getLive_price() {
            return live_price;
        }

        public void setLive_price(String live_price) {
            this.live_price = live_price;
        }

        public String getRecording_price() {
            return recording_price;
        }

        public void setRecording_price(String recording_price) {
            this.recording_price = recording_price;
        }

        public String getBuy_status() {
            return buy_status;
        }

        public void setBuy_status(String buy_status) {
            this.buy_status = buy_status;
        }

        public String getPlaytype() {
            return playtype;
        }

        public void setPlaytype(String playtype) {
            this.playtype = playtype;
        }

        public String getLive_display_url() {
            return live_display_url;
        }

        public void setLive_display_url(String live_display_url) {
            this.live_display_url = live_display_url;
        }

        public String getRtmp_url() {
            return rtmp_url;
        }

        public void setRtmp_url(String rtmp_url) {
            this.rtmp_url = rtmp_url;
        }

        public String getLive_url() {
            return live_url;
        }

        public void setLive_url(String live_url) {
            this.live_url = live_url;
        }

        public String getAdminuid() {
            return adminuid;
        }

        public void setAdminuid(String adminuid) {
            this.adminuid = adminuid;
        }

        public String getFollow_type() {
            return follow_type;
        }

        public void setFollow_type(String follow_type) {
            this.follow_type = follow_type;
        }

        public int getFav() {
            return fav;
        }

        public void setFav(int fav) {
            this.fav = fav;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getLive_thumb_url() {
            return live_thumb_url;
        }

        public void setLive_thumb_url(String live_thumb_url) {
            this.live_thumb_url = live_thumb_url;
        }

        public String getRecording_thumb_url() {
            return recording_thumb_url;
        }

        public void setRecording_thumb_url(String recording_thumb_url) {
            this.recording_thumb_url = recording_thumb_url;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserinfoBean userinfo) {
            this.userinfo = userinfo;
        }

        public VideoinfoBean getVideoinfo() {
            return videoinfo;
        }

        public void setVideoinfo(VideoinfoBean videoinfo) {
            this.videoinfo = videoinfo;
        }

        public CustomerServiceBean getCustomer_service() {
            return customer_service;
        }

        public void setCustomer_service(CustomerServiceBean customer_service) {
            this.customer_service = customer_service;
        }

        public CourseWareBean getCourseware() {
            return courseware;
        }

        public void setCourseware(CourseWareBean courseware) {
            this.courseware = courseware;
        }

        public List<HeadAdList.Content> getAdv_info() {
            return adv_info;
        }

        public void setAdv_info(List<HeadAdList.Content> adv_info) {
            this.adv_info = adv_info;
        }

        public static class Cointask implements Serializable {
            public String cointcount;
        }

        public static class UserinfoBean implements Serializable {
            private String uid;
            private String sname;
            private String avatar;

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
        }

        public static class VideoinfoBean implements Serializable {
            private String m3u8url;
            private String video_length;
            private int video_size;

            public String getM3u8url() {
                return m3u8url;
            }

            public void setM3u8url(String m3u8url) {
                this.m3u8url = m3u8url;
            }

            public String getVideo_length() {
                return video_length;
            }

            public void setVideo_length(String video_length) {
                this.video_length = video_length;
            }

            public int getVideo_size() {
                return video_size;
            }

            public void setVideo_size(int video_size) {
                this.video_size = video_size;
            }
        }

        public static class CustomerServiceBean extends LessonDetailObject.DataEntity.ContactInfo {
        }

        public static class CourseWareBean implements Serializable {
            private List<LessonDataBean> lesson_data;
            private List<PicDataBean> pic_data;

            public List<LessonDataBean> getLesson_data() {
                return lesson_data;
            }

            public void setLesson_data(List<LessonDataBean> lesson_data) {
                this.lesson_data = lesson_data;
            }

            public List<PicDataBean> getPic_data() {
                return pic_data;
            }

            public void setPic_data(List<PicDataBean> pic_data) {
                this.pic_data = pic_data;
            }

            public static class LessonDataBean extends CourseWareInfo {
                private String coverurl;

                public String getCoverurl() {
                    return coverurl;
                }

                public void setCoverurl(String coverurl) {
                    this.coverurl = coverurl;
                }
            }

            public static class PicDataBean extends CourseWareInfo {
                private ImgBean img;

                public ImgBean getImg() {
                    return img;
                }

                public void setImg(ImgBean img) {
                    this.img = img;
                }

                public static class ImgBean implements Serializable {
                    private NBean n;

                    public NBean getN() {
                        return n;
                    }

                    public void setN(NBean n) {
                        this.n = n;
                    }

                    public static class NBean implements Serializable {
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
    }
}
