package com.app.meiyuan.bean;

import java.io.Serializable;

public class SocialLoginInfo implements Serializable {
    public String id;
    public String oauth_type;
    public String unionid;
    public String location;
    public String description;
    public String screen_name;
    public String profile_image_url;
    public String access_token;
}
