package com.app.meiyuan.bean;

import java.io.Serializable;

public class ExamObject extends BaseObject {
    public Data data;

    public static class Data implements Serializable {
        public String start_time;
        public String end_time;
        public int signup_limit;
        public int submit_count;
        public String share_img;
        public String title;
        public String desc;
        public String paper_share_url;
        public String is_submit;
    }
}
