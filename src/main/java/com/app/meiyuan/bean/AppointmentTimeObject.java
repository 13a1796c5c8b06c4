package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class AppointmentTimeObject extends BaseObject {
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String day;
        public String week;
        public int day_show_type;
        public List<TimesBean> times;

        public static class TimesBean implements Serializable {
            public boolean isCheck;
            public String stime;
            public String etime;
            public String coachtimeid;
            public String status;
        }
    }
}
