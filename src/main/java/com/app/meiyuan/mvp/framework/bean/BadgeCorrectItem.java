/*
 * Holds one record made of an identifier, a name and an image string, plus a nested current badge
 * that itself holds a per-user badge record, as plain getter and setter state with no logic. The
 * three classes form a chain: the outer item refers to one CurrentBadgeBean, which refers to one
 * UserBadgeBean, and each reference stays null until its setter is called. All three implement
 * Serializable, so the whole chain can be written together through Java object serialization.
 */
package com.app.meiyuan.mvp.framework.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's structure; adding,
 * removing or retyping a field makes instances serialized before the change unreadable afterwards.
 */
public class BadgeCorrectItem implements Serializable {

    private String subid;
    private String name;
    private String img;
    /**
     * Null until setCurrent_badge is called, so a chained call such as
     * getCurrent_badge().getLevel() throws NullPointerException on a fresh item.
     */
    private CurrentBadgeBean current_badge;

    public String getSubid() {
        return subid;
    }

    public void setSubid(String subid) {
        this.subid = subid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public CurrentBadgeBean getCurrent_badge() {
        return current_badge;
    }

    public void setCurrent_badge(CurrentBadgeBean current_badge) {
        this.current_badge = current_badge;
    }

    /**
     * Being static, this class keeps no hidden reference to an enclosing BadgeCorrectItem, so
     * serializing it alone does not drag the outer object along.
     */
    public static class CurrentBadgeBean implements Serializable {

        /**
         * Int fields start at 0, so an unset level, count or status reads the same as an explicit
         * 0.
         */
        private int level;
        /**
         * This badgeid is an int, but UserBadgeBean.badgeid is a String, so matching the two needs
         * a conversion: String.valueOf(3) gives "3".
         */
        private int badgeid;
        private String name;
        private String desc;
        private String img_light;
        private String img_dark;
        private int correct_count;
        private int status;
        private UserBadgeBean user_badge;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getBadgeid() {
            return badgeid;
        }

        public void setBadgeid(int badgeid) {
            this.badgeid = badgeid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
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

        public int getCorrect_count() {
            return correct_count;
        }

        public void setCorrect_count(int correct_count) {
            this.correct_count = correct_count;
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
         * A separate type from the UserBadgeBean classes nested in the other badge items, despite
         * the same name and fields, so instances cannot be assigned across them.
         */
        public static class UserBadgeBean implements Serializable {

            /**
             * Every field here is a String and is stored as given, ctime included, with no parsing
             * or checks.
             */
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
}
