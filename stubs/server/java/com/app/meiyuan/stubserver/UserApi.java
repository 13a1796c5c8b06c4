package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * User home pages and follows (data: follows, each {follower, followee}), the friends' feed and
 * recommended users. Follow counts are counted from the follows (AccountApi.publicUser(req, u)).
 */
class UserApi {

    static boolean follows(Req req, String follower, String followee) {
        for (Object o : req.store.list("follows")) {
            JSONObject f = (JSONObject) o;
            if (follower.equals(f.getString("follower")) && followee.equals(f.getString("followee"))) return true;
        }
        return false;
    }

    /** USER_INFO_PATH (api.createUserInfo): AccountApi's profile with the user's works, courses and lives counted. */
    static Object userInfo(Req req) {
        Object answer = AccountApi.userInfo(req);
        JSONObject data = ((JSONObject) answer).getJSONObject("data");
        if (data != null) {
            String uid = data.getString("uid");
            data.put("tweet_num", String.valueOf(WorkApi.rows(req, "works", "uid", uid).size()));
            data.put("course_num", WorkApi.rows(req, "courses", "teacheruid", uid).size());
            data.put("live_num", WorkApi.rows(req, "lives", "teacheruid", uid).size());
        }
        return answer;
    }

    /** RELATION_FOLLOW: the caller follows followee_uid; data[0].type is the new follow state. */
    static Object follow(Req req) {
        JSONObject me = req.user();
        if (me == null) return Req.needLogin();
        JSONObject other = req.store.user(req.p("followee_uid"));
        if (other == null) return Req.error(807, "用户不存在");
        String uid = me.getString("uid"), them = other.getString("uid");
        if (uid.equals(them)) return Req.error(1, "不能关注自己");
        if (!follows(req, uid, them)) {
            JSONObject f = new JSONObject(true);
            f.put("follower", uid);
            f.put("followee", them);
            f.put("ctime", HomeApi.now());
            req.store.list("follows").add(f);
        }
        JSONObject result = new JSONObject(true);
        result.put("type", WorkApi.followType(req, uid, them));
        JSONArray data = new JSONArray();
        data.add(result);
        return Req.ok(data);
    }

    /** RELATION_UNFOLLOW */
    static Object unfollow(Req req) {
        JSONObject me = req.user();
        if (me == null) return Req.needLogin();
        JSONObject other = req.store.user(req.p("followee_uid"));
        if (other == null) return Req.error(807, "用户不存在");
        String uid = me.getString("uid"), them = other.getString("uid");
        req.store.list("follows").removeIf(o -> uid.equals(((JSONObject) o).getString("follower"))
                && them.equals(((JSONObject) o).getString("followee")));
        return Req.ok(null);
    }

    /** FOLLOW_SUCCESS: the follow coin task, paid once a day when the user follows someone today. */
    static Object followCoins(Req req) {
        JSONObject me = req.user();
        if (me == null) return Req.needLogin();
        String uid = me.getString("uid");
        boolean followedToday = false;
        for (JSONObject f : WorkApi.rows(req, "follows", "follower", uid)) {
            followedToday |= f.containsKey("ctime") && PlanApi.dayOfSeconds(f.getString("ctime")).equals(LocalDate.now());
        }
        int earned = followedToday ? MoneyApi.earn(req, me, "follow", "") : 0;
        JSONObject data = new JSONObject(true);
        data.put("cointask", ProfileApi.coins(earned));
        return Req.ok(data);
    }

    /** MY_FOLLOW_PATH / FOLLOW_ME_PATH: whom uid follows, or who follows uid; pages by pn (from 0). */
    static Object followees(Req req) {
        return relationList(req, "follower", "followee");
    }

    static Object followers(Req req) {
        return relationList(req, "followee", "follower");
    }

    private static Object relationList(Req req, String key, String other) {
        String uid = req.p("uid", req.uid());
        if (uid.isEmpty()) return Req.needLogin();
        List<JSONObject> rows = WorkApi.rows(req, "follows", key, uid);
        rows.sort(Comparator.comparingLong((JSONObject f) -> -f.getLongValue("ctime")));
        int rn = req.pInt("rn", 10), from = req.pInt("pn", 0) * rn;
        JSONArray data = new JSONArray();
        for (JSONObject f : rows.subList(Math.min(from, rows.size()), Math.min(from + rn, rows.size()))) {
            JSONObject u = req.store.user(f.getString(other));
            if (u == null) continue;
            JSONObject c = new JSONObject(true), counted = AccountApi.publicUser(req, u);
            c.put("uid", u.getString("uid"));
            c.put("name", u.getString("sname"));
            c.put("avatar", u.getString("avatar"));
            c.put("followee_num", counted.getString("followee_num"));
            c.put("follower_num", counted.getString("follower_num"));
            c.put("tweet_num", String.valueOf(WorkApi.rows(req, "works", "uid", u.getString("uid")).size()));
            c.put("follow_type", WorkApi.followType(req, req.uid(), u.getString("uid")));
            data.add(c);
        }
        return Req.ok(data);
    }

    /** TEACHER_LESSON_LIST: the teacher's courses, newest first, paging by lastid. */
    static Object teacherCourses(Req req) {
        List<JSONObject> all = WorkApi.rows(req, "courses", "teacheruid", req.p("uid"));
        all.sort(Comparator.comparingDouble((JSONObject c) -> c.getDoubleValue("days_ago")));
        JSONArray data = new JSONArray();
        for (JSONObject c : WorkApi.page(all, "courseid", req.p("lastid"), req.pInt("rn", 10))) data.add(LessonApi.course(req, c));
        return Req.ok(data);
    }

    /** GET_TEACHER_ZHIBO_LIST: the teacher's big classes, paging by lastid. */
    static Object teacherLives(Req req) {
        List<JSONObject> all = WorkApi.rows(req, "lives", "teacheruid", req.p("uid"));
        JSONArray data = new JSONArray();
        for (JSONObject l : WorkApi.page(all, "liveid", req.p("lastid"), req.pInt("rn", 10))) {
            JSONObject out = PlanApi.live(req, l);
            JSONObject teacher = req.store.user(l.getString("teacheruid"));
            if (teacher != null) out.put("userinfo", AccountApi.publicUser(teacher));
            out.put("buy_status", "0");
            data.add(out);
        }
        return Req.ok(data);
    }

    /** USER_CORRECT_V4: a user's finished corrections (correct_list), newest first, paging by lastid. */
    static Object userCorrections(Req req) {
        String uid = req.p("uid", req.uid());
        String type = req.p("maintypeid", "0");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject c : WorkApi.rows(req, "corrections", "submituid", uid)) {
            if ("1".equals(c.getString("status")) && ("0".equals(type) || type.equals(c.getString("f_catalog_id")))) all.add(c);
        }
        all.sort(Comparator.comparingDouble((JSONObject c) -> c.getDoubleValue("days_ago")));
        JSONArray list = new JSONArray();
        for (JSONObject c : WorkApi.page(all, "correctid", req.p("lastid"), req.pInt("rn", 10))) {
            list.add(HomeApi.work(req, c).getJSONObject("correct"));
        }
        JSONObject data = new JSONObject(true);
        data.put("correct_list", list);
        return Req.ok(data);
    }

    /** PUBLISHING_TOP_ADV: a publisher's top pictures (data: publishing_adverts, by uid). */
    static Object publisherAdverts(Req req) {
        return Req.ok(new JSONArray(new ArrayList<>(WorkApi.rows(req, "publishing_adverts", "uid", req.p("uid")))));
    }

    /** One feed entry (DynamicListObject item) for a work (subjecttype 2) or a correction (1). */
    private static JSONObject feedItem(Req req, JSONObject work, JSONObject correction) {
        JSONObject f = new JSONObject(true);
        JSONObject w = work != null ? WorkApi.tweet(req, work) : HomeApi.work(req, correction);
        f.put("feedid", w.getString("tid"));
        f.put("subjecttype", work != null ? "2" : "1");
        f.put("title", work != null ? "发布了作品" : "的作品被批改了");
        f.put("ctime", w.getString("utime"));
        f.put("userinfo", AccountApi.publicUser(req.store.user(w.getString("uid"))));
        if (work != null) f.put("tweet_info", w);
        else f.put("correct_info", w.getJSONObject("correct"));
        return f;
    }

    private static List<JSONObject> feed(Req req, String me) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject follow : WorkApi.rows(req, "follows", "follower", me)) {
            String uid = follow.getString("followee");
            for (JSONObject t : WorkApi.rows(req, "works", "uid", uid)) all.add(feedItem(req, t, null));
            for (JSONObject c : WorkApi.rows(req, "corrections", "submituid", uid)) {
                if ("1".equals(c.getString("status"))) all.add(feedItem(req, null, c));
            }
        }
        all.sort(Comparator.comparingLong((JSONObject f) -> -f.getLongValue("ctime")));
        return all;
    }

    /** DYNAMIC_LIST: works and corrections of the people the user follows, newest first, paging by lastid. */
    static Object feedList(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        return Req.ok(new JSONArray(new ArrayList<>(WorkApi.page(feed(req, me), "feedid", req.p("lastid"), req.pInt("rn", 10)))));
    }

    /** DYNAMIC_NUM: the number of feed entries. */
    static Object feedCount(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        JSONObject data = new JSONObject(true);
        data.put("feed_count", String.valueOf(feed(req, me).size()));
        return Req.ok(data);
    }

    /**
     * TUIJIAN_FRIENDS: users the caller does not follow yet, those from the uploaded phone book
     * first, then by follower count; paging by lastid (a uid).
     */
    static Object recommendUsers(Req req) {
        JSONObject me = req.user();
        if (me == null) return Req.needLogin();
        String uid = me.getString("uid");
        JSONObject books = req.store.find("phone_books", "uid", uid);
        JSONArray book = books == null ? null : books.getJSONArray("numbers");
        List<JSONObject> all = new ArrayList<>();
        for (Object o : req.store.list("users")) {
            JSONObject u = (JSONObject) o;
            if (u.getString("uid").equals(uid) || u.getString("umobile").isEmpty() || follows(req, uid, u.getString("uid"))) continue;
            boolean friend = book != null && book.contains(u.getString("umobile"));
            JSONObject d = new JSONObject(true);
            for (String k : new String[]{"uid", "avatar", "sname", "profession", "city"}) d.put(k, u.getString(k));
            d.put("title", friend ? "手机通讯录好友" : u.getString("intro"));
            d.put("followtype", 0);
            d.put("type", friend ? 1 : 0);
            d.put("rank", (friend ? 1_000_000 : 0) + AccountApi.publicUser(req, u).getIntValue("follower_num"));
            all.add(d);
        }
        all.sort(Comparator.comparingInt((JSONObject d) -> -d.getIntValue("rank")));
        JSONArray data = new JSONArray();
        for (JSONObject d : WorkApi.page(all, "uid", req.p("lastid"), req.pInt("rn", 10))) {
            d.remove("rank");
            data.add(d);
        }
        return Req.ok(data);
    }

    /** api.uploadTelephoneBook: phone_numbers_json (a JSON array of numbers) is kept for recommendations. */
    static Object uploadPhoneBook(Req req) {
        JSONObject me = req.user();
        if (me == null) return Req.needLogin();
        JSONArray numbers = new JSONArray();
        try {
            for (Object n : com.alibaba.fastjson.JSON.parseArray(req.p("phone_numbers_json"))) {
                numbers.add(String.valueOf(n instanceof JSONObject ? ((JSONObject) n).values().iterator().next() : n).replaceAll("\\D", ""));
            }
        } catch (RuntimeException e) {
            return Req.error(1, "通讯录数据错误");
        }
        req.store.list("phone_books").removeIf(o -> me.getString("uid").equals(((JSONObject) o).getString("uid")));
        JSONObject book = new JSONObject(true);
        book.put("uid", me.getString("uid"));
        book.put("numbers", numbers);
        req.store.list("phone_books").add(book);
        return Req.ok(null);
    }
}
