package com.app.meiyuan.bean;

import java.io.Serializable;

public class Pointcmt extends BaseObject {
    public Data data;

    public static class Data implements Serializable {
        public String talkid;
        public String url;
        public String duration;
        public Location location;
        public transient java.io.File audioFile; // the local recording; not part of the JSON
        public boolean isplay;
        public boolean isManAudio;
    }

    public static class Location implements Serializable {
        public String tagx;
        public String tagy;
        public String totalw;
        public String totalh;
    }
}
