package com.app.meiyuan.bean;

import java.io.Serializable;

public class VouchersItem implements Serializable {
    public String price;
    public String require;
    public String scope;
    public String validity;
}
