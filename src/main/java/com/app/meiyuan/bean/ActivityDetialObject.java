package com.app.meiyuan.bean;

import java.io.Serializable;

public class ActivityDetialObject extends BaseObject {
    public Data data;

    public static class Data {
        public ActContent content;
    }

    public static class ActContent implements Serializable {
        public String newsid;
        public String cmtcount;
        public String desc;
        public String thumb;
        public String title;
        public String activity_url;
        public String signup_url;
        public String click_button_text;
        public String click_type;
        public String param1;
        public String param2;
    }
}
