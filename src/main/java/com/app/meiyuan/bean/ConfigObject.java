package com.app.meiyuan.bean;

import java.io.Serializable;

public class ConfigObject extends BaseObject {
    public Data data;

    public static class Data {
        public ConfigContent config;
    }

    public static class ConfigContent implements Serializable {
        public int comment_notify;
        public int zan_notify;
        public int pmsg_notify;
        public int friend_notify;
        public int feed_notify;
    }
}
