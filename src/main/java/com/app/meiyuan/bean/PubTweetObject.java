package com.app.meiyuan.bean;

import java.io.Serializable;

public class PubTweetObject extends BaseObject {
    public TweetData data;

    public static class TweetData implements Serializable {
        public String message;
        public String correctid;
        public CoinTask cointask;
        public String coinless;
    }

    public static class CoinTask implements Serializable {
        public String cointcount;
    }
}
