package com.app.meiyuan.bean;

import java.io.Serializable;

public class SplashAdObject extends BaseObject {
    public AdData data;

    public static class AdData implements Serializable {
        public ImgInfo imginfo;
        public String jumpurl;
        public HolidayIcons holidayicons_new;
    }

    public static class ImgInfo implements Serializable {
        public String url;
    }

    public static class HolidayIcons implements Serializable {
        public String iconsid;
        public String bottom_nav1_url;
        public String bottom_nav2_url;
        public String bottom_nav3_url;
        public String bottom_nav4_url;
        public String bottom_nav5_url;
        public String home_videosubject;
        public String home_tweet;
        public String home_lecture;
        public String home_lesson;
        public String home_live;
        public String home_book;
        public String home_qa;
        public String home_activity;
        public String bottom_nav_color;
    }
}
