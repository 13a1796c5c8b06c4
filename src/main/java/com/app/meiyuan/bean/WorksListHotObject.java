/*
 * Holds the parsed data for a list of works as plain public fields. A WorksListHotObject wraps one
 * WorksItem; the WorksItem holds the list of Works, a Catalog, a total count and a list of users.
 * Each Works nests Praise, Comment and Share counters together with image, tag and comment lists.
 * Every class declared here implements Serializable, because default Java serialization of the
 * outer object walks every object reachable through these fields.
 */
package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Extends BaseObject and adds only the data field. Implementing Serializable allows the whole
 * object graph to be written with Java serialization.
 */
public class WorksListHotObject extends BaseObject implements Serializable {

    public WorksItem data;

    @Override
    public String toString() {
        // Delegates to WorksItem.toString for the data field, and prints "null" when data is
        // absent.
        return "WorksListItemObject{" +
                "data=" + data +
                "}";
    }

    /**
     * Container for one page of results. Its fields are filled from outside; nothing in this class
     * sets or checks them.
     */
    public static class WorksItem implements Serializable {
        public int choose_type;
        public int total_count;
        public ArrayList<UserInfoObject.UserInfoContent> fame_user;
        public ArrayList<Works> content;

        public Catalog catalog;

        /**
         * Prints only content and choose_type, leaving out total_count, fame_user and catalog.
         * Each Works appears through its default toString, since Works does not override it.
         */
        @Override
        public String toString() {
            return "WorksItem{" +
                    "content=" + content +
                    ", choose_type=" + choose_type +
                    "}";
        }
    }


    /**
     * Catalog identifier, name and tag groups for the listed works. It has no toString override.
     */
    public static class Catalog implements Serializable {
        public String id;
        public String name;
        public ArrayList<TagGroupObject> tag_group;

    }

    /**
     * One work entry, with fields exposed publicly. Some numeric-looking values, such as hits,
     * comment_num and utime, are kept as String while others are int. Code reading them has to
     * follow the declared type.
     */
    public static class Works implements Serializable {
        public CorrectObject correct;
        public ArrayList<String> tags;
        public Praise praise;
        public String tid;
        public int type;
        public String uid;
        public String title;
        public String gender;
        public int ukind_verify;
        public String content;
        public Comment comment;
        public String hits;
        public ArrayList<ImageItem> imgs_list;
        public int is_top;
        public String is_show_rank_logo;
        public String s_catalog;
        public String f_catalog;
        public String gradeid;
        public String professionid;
        public String profession;
        public int picnum;
        public String fid;
        public String intro;
        public String is_recommand;
        public String utime;
        public ArrayList<CommentObject.CommentContent> comment_list;
        public int genderid;
        public int ukind;
        public String comment_num;
        public int role_type;
        public String week_rank_num;
        public int istag;
        public String ctime;
        public int featureflag;
        public int fav;
        public int week_rank;
        public int follow_type;
        public String sname;
        public String province;
        public String remain_coin;
        public String correctid;
        public String avatar;
        public String f_catalog_id;
        public ImageItem imgs;
        public int is_digest;
        public int lessonid;
        public Share share;
    }

    public static class Praise implements Serializable {
        public int num;
        public boolean flag;
        public ArrayList<UserInfoObject.UserInfoContent> user_list;

        /**
         * Prints num and flag but not user_list.
         */
        @Override
        public String toString() {
            return "Praise{" +
                    "num=" + num +
                    ", flag=" + flag +
                    "}";
        }

    }

    public static class Comment implements Serializable {
        public int num;

        @Override
        public String toString() {
            return "Comment{" +
                    "num=" + num +
                    "}";
        }

    }

    public static class Share implements Serializable {
        public String url;
        public int num;

        /**
         * Prints url in single quotes. A null url appears as 'null'.
         */
        @Override
        public String toString() {
            return "Share{" +
                    "num=" + num +
                    ", url='" + url + "'" +
                    "}";
        }
    }
}
