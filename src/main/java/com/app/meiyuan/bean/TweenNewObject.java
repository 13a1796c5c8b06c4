package com.app.meiyuan.bean;

import java.io.Serializable;

public class TweenNewObject extends BaseObject {
    public TweenData data;

    public static class TweenData implements Serializable {
        public String message;
        public PubTweetObject.CoinTask cointask;
    }
}
