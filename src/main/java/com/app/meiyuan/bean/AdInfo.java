package com.app.meiyuan.bean;

import java.io.Serializable;

public class AdInfo implements Serializable {
    public String topimage;
    public String typeid;
    public String param1;
    public String param2;
    public String param3;
    public String param4;
    public String param5;
    
    public AdInfo(String topimage, String typeid, String param1, String param2, String param3, String param4, String param5) {
        this.topimage = topimage;
        this.typeid = typeid;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
        this.param5 = param5;
    }
}
