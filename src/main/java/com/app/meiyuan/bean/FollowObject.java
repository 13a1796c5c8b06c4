package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class FollowObject extends BaseObject {
    public List<FollowContent> data;

    public static class FollowContent implements Serializable {
        public String uid;
        public String name;
        public String avatar;
        public String followee_num;
        public String follower_num;
        public String tweet_num;
        public int follow_type;
    }
}
