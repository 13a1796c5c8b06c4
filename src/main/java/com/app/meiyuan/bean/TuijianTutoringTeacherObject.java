package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class TuijianTutoringTeacherObject extends BaseObject {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public String uid;
        public String sname;
        public String avatar;
        public String iscolor;
        public String issketch;
        public String isdrawing;
        public String isdesign;
        public int coach_count_show;
        public String status;
        public List<String> tag_arr;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
