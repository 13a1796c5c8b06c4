package com.app.meiyuan.bean;

import com.app.meiyuan.mvp.pojo.UserInfoData;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorksDetailObject extends BaseObject {
    public WorksData data;

    public static class WorksData implements Serializable {
        public WorksContent content;
    }

    public static class WorksContent implements Serializable {
        public String tid;
        public String uid;
        public Praise praise;
        public WorksListHotObject.Comment comment;
        public int fav;
        public int follow_type;
        public String sname;
        public String title;
        public String content;
        public ShareBean share;
        public List<ImgsBean> imgs;
        public int lessonid;
        public String f_catalog_id;
        public String s_catalog_id;
        public String role_type;
        public String avatar;
        public int ukind;
        public int ukind_verify;
        public int featureflag;
        public String province;
        public String profession;
        public String utime;
        public List<String> tags;
        public String f_catalog;
        public String s_catalog;
        public String fav_count;
        public List<UserInfoData> fav_users;

        public static class ShareBean implements Serializable {
            public String url;
        }

        public static class ImgsBean implements Serializable {
            public TBean t;
            public NBean n;
            public SBean s;

            public static class TBean implements Serializable {
                public String url;
            }

            public static class NBean implements Serializable {
                public String url;
                public int h;
                public int w;
            }

            public static class SBean implements Serializable {
                public String url;
            }
        }
    }

    public static class Praise implements Serializable {
        public boolean flag;
        public int num;
        public ArrayList<UserInfoObject.UserInfoContent> userinfo;
        public ArrayList<UserInfoObject.UserInfoContent> user_list = new ArrayList<>();
    }
}
