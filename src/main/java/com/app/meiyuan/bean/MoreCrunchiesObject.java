package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreCrunchiesObject extends BaseObject {
    public CrunchiesData data;

    public static class CrunchiesData implements Serializable {
        public UserRank user_rank;
        public ArrayList<Appellation> user_appellation;
        public ArrayList<WeekCrunchiesObject> weekes;
        public ArrayList<CorrectObject> content;
    }

    public static class UserRank implements Serializable {
        public String correct_img;
        public int max_score;
        public int appellation;
        public String share_title;
        public String share_desc;
        public String share_url;
        public String score_rank_new;
        public String out_rand;
        public int rand_forward;
    }

    public static class Appellation implements Serializable {
        public int key;
    }

    public static class WeekCrunchiesObject implements Serializable {
        public String year;
        public List<WeekinfoBean> weekinfo;

        public static class WeekinfoBean implements Serializable {
            public String week;
            public String statr_time;
            public String end_time;
        }
    }
}
