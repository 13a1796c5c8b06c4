package com.app.meiyuan.bean;

import java.io.Serializable;

public class RegisterObject extends BaseObject {
    public RegisterData data;

    public static class RegisterData implements Serializable {
        public String token;
        public long uid;
        public PubTweetObject.CoinTask cointask;
    }
}
