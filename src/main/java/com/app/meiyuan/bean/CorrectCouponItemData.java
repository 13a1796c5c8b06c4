package com.app.meiyuan.bean;

import java.io.Serializable;

public class CorrectCouponItemData implements Serializable {
    private String discount;

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
