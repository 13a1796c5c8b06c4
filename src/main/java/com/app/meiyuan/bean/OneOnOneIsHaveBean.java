package com.app.meiyuan.bean;

import java.io.Serializable;

public class OneOnOneIsHaveBean extends BaseObject {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public String is_coach_display;

        public String getIs_coach_display() {
            return is_coach_display;
        }

        public void setIs_coach_display(String is_coach_display) {
            this.is_coach_display = is_coach_display;
        }
    }
}
