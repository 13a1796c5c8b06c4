package com.app.meiyuan.bean;

import java.io.Serializable;

public class CapacityModel implements Serializable {
    private String itemname;
    private String score;

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
