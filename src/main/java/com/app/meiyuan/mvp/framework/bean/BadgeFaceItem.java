/*
 * Holds one badge record with an int identifier, two image strings, a description, a name, a
 * count, a status and an optional nested per-user record, as plain getters and setters with no
 * logic. Both classes implement Serializable and the nested one is static, so an item and its
 * user_badge serialize together without any enclosing object.
 */
package com.app.meiyuan.mvp.framework.bean;

import java.io.Serializable;

public class BadgeFaceItem implements Serializable {

    /**
     * Stored as an int while the nested badgeid is a String, so comparing them needs a conversion,
     * e.g. Integer.toString(7) equals "7".
     */
    private int badgeid;
    private String img_light;
    private String img_dark;
    private String desc;
    private String name;
    /**
     * Defaults to 0, like status, so an item whose setters were never called reports a count of 0.
     */
    private int coach_count;
    private int status;
    /**
     * Null on a new item; callers must check before reading its fields.
     */
    private UserBadgeBean user_badge;

    public int getBadgeid() {
        return badgeid;
    }

    public void setBadgeid(int badgeid) {
        this.badgeid = badgeid;
    }

    public String getImg_light() {
        return img_light;
    }

    public void setImg_light(String img_light) {
        this.img_light = img_light;
    }

    public String getImg_dark() {
        return img_dark;
    }

    public void setImg_dark(String img_dark) {
        this.img_dark = img_dark;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCoach_count() {
        return coach_count;
    }

    public void setCoach_count(int coach_count) {
        this.coach_count = coach_count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UserBadgeBean getUser_badge() {
        return user_badge;
    }

    public void setUser_badge(UserBadgeBean user_badge) {
        this.user_badge = user_badge;
    }

    /**
     * Distinct from the like-named nested classes of the other badge items; values cannot be
     * passed between them without copying field by field.
     */
    public static class UserBadgeBean implements Serializable {

        private String badgeid;
        private String badge_type;
        private String uid;
        private String is_see;
        private String ctime;

        public String getBadgeid() {
            return badgeid;
        }

        public void setBadgeid(String badgeid) {
            this.badgeid = badgeid;
        }

        public String getBadge_type() {
            return badge_type;
        }

        public void setBadge_type(String badge_type) {
            this.badge_type = badge_type;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getIs_see() {
            return is_see;
        }

        public void setIs_see(String is_see) {
            this.is_see = is_see;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }
    }
}
