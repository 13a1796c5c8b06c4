package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Video courses: categories, lists by category, the lesson detail with its sections, related
 * courses, watch records (recently watched), the share-for-gift draw, courses a teacher recommends.
 */
class CourseApi {

    /** LessonTypeObject: main catalogs with the sub catalogs that have courses of "group" (null = any). */
    static JSONArray catalog(Req req, String group) {
        JSONArray out = new JSONArray();
        for (Object o : req.store.list("catalogs")) {
            JSONObject cat = (JSONObject) o;
            JSONArray subs = new JSONArray();
            for (JSONObject s : PlanApi.rows(req, "sub_catalogs", "parent", cat.getString("catalogid"))) {
                JSONObject sub = new JSONObject(true);
                sub.put("id", s.getString("catalogid"));
                sub.put("name", s.getString("name"));
                subs.add(sub);
            }
            if (group != null && courses(req, group, cat.getString("catalogid"), "").isEmpty()) continue;
            JSONObject top = new JSONObject(true);
            top.put("id", cat.getString("catalogid"));
            top.put("name", cat.getString("name"));
            top.put("s_catalog", subs);
            out.add(top);
        }
        return out;
    }

    static Object lessonTypes(Req req) {
        return Req.ok(catalog(req, null));
    }

    static Object freeTypes(Req req) {
        return Req.ok(catalog(req, "free"));
    }

    static Object examTypes(Req req) {
        return Req.ok(catalog(req, "liankao"));
    }

    /**
     * Courses of a group ("" = all; "free" = every free course) and catalog ids ("" or "0" = all), most watched first.
     * As the app reads it, "is_free" "1" is a paid (locked) course; anything else is free.
     */
    static List<JSONObject> courses(Req req, String group, String f, String s) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : req.store.list("courses")) {
            JSONObject c = (JSONObject) o;
            if ("free".equals(group) ? "1".equals(c.getString("is_free")) : !group.isEmpty() && !group.equals(c.getString("group"))) continue;
            if (!f.isEmpty() && !"0".equals(f) && !f.equals(c.getString("f_catalog_id"))) continue;
            if (!s.isEmpty() && !"0".equals(s) && !s.equals(c.getString("s_catalog_id"))) continue;
            out.add(c);
        }
        out.sort(Comparator.comparingInt((JSONObject c) -> -c.getIntValue("hits")));
        return out;
    }

    static Object list(Req req, String group) {
        JSONArray out = new JSONArray();
        List<JSONObject> all = courses(req, group, req.p("f_catalog_id"), req.p("s_catalog_id"));
        for (JSONObject c : CorrectApi.after(all, "courseid", req.p("lastid"), req.pInt("rn", 10))) out.add(LessonApi.course(req, c));
        return Req.ok(out);
    }

    static Object publicList(Req req) {
        return list(req, "");
    }

    static Object freeList(Req req) {
        return list(req, "free");
    }

    static Object bangshu(Req req) {
        return ReadingApi.topAndList(req, "bangshu");
    }

    static Object yizhao(Req req) {
        return list(req, "yizhao");
    }

    /** RECOMMEND_COURSE (a teacher picks courses for a correction): paid ("is_pay" 1) or free (3). */
    static Object teacherRecommend(Req req) {
        JSONArray out = new JSONArray();
        String pay = req.p("is_pay");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject c : courses(req, "", req.p("f_catalog_id"), req.p("s_catalog_id")))
            if (pay.isEmpty() || "1".equals(pay) == "1".equals(c.getString("is_free"))) all.add(c);
        for (JSONObject c : CorrectApi.after(all, "courseid", req.p("lastid"), 10)) out.add(LessonApi.course(req, c));
        return Req.ok(out);
    }

    /** LESSON_DETAILS_DATA: the course with one section per lesson, each with its video; watching counts a hit. */
    static Object detail(Req req) {
        JSONObject c = req.store.find("courses", "courseid", req.p("courseid"));
        if (c == null) return Req.error(1, "课程不存在");
        if (!"1".equals(req.p("notbrowse"))) c.put("hits", c.getIntValue("hits") + 1);
        boolean owned = LessonApi.bought(req, c.getString("courseid"));
        JSONObject d = LessonApi.course(req, c);
        JSONObject teacher = req.store.user(c.getString("teacheruid"));
        JSONArray sections = new JSONArray();
        int n = 0;
        for (Object o : c.getJSONArray("sections")) {
            JSONObject s = (JSONObject) o;
            JSONObject info = new JSONObject(true);
            info.put("videoid", s.getString("sectionid"));
            info.put("video_length", s.getString("video_length"));
            info.put("coverpic", c.getString("thumb_url"));
            info.put("sourceurl", req.web("video/file?id=" + s.getString("sectionid")));
            info.put("m3u8url", info.getString("sourceurl"));
            info.put("video_size", "0.06");
            info.put("filename", s.getString("sectionid") + ".mp4");
            info.put("desc", s.getString("title"));
            JSONObject v = new JSONObject(true);
            v.put("sectionid", s.getString("sectionid"));
            v.put("coursevideoid", s.getString("sectionid"));
            v.put("section_video_num", "1");
            v.put("title", s.getString("title"));
            v.put("videoid", s.getString("sectionid"));
            String price = String.format("%.2f", c.getDoubleValue("video_price"));
            v.put("price", price);
            v.put("sale_price", price);
            v.put("buy_status", owned ? 2 : 1); // the catalog's readers: 2 bought, 1 to be bought
            v.put("status", "1");
            v.put("video_info", info);
            JSONArray videos = new JSONArray();
            videos.add(v);
            JSONObject sec = new JSONObject(true);
            sec.put("sectionid", s.getString("sectionid"));
            sec.put("section_num", String.valueOf(++n));
            sec.put("courseid", c.getString("courseid"));
            sec.put("title", s.getString("title"));
            sec.put("status", "1");
            sec.put("videos", videos);
            sections.add(sec);
        }
        d.put("sectioin", sections);
        d.put("video_count", sections.size());
        d.put("desc", c.getString("content"));
        d.put("status", "1");
        d.put("is_vip", c.getIntValue("is_vip"));
        d.put("is_system_course", "boutique".equals(c.getString("group")) ? "1" : "0");
        d.put("share_title", c.getString("title"));
        d.put("share_desc", c.getString("content"));
        d.put("share_img", c.getString("thumb_url"));
        d.put("fav_count", "0");
        d.put("fav_users", new JSONArray());
        if (teacher != null) d.put("teacher_desc", teacher.getString("intro"));
        boolean inPlan = false;
        for (JSONObject m : PlanApi.rows(req, "mycourses", "uid", req.uid())) inPlan |= c.getString("courseid").equals(m.getString("courseid"));
        d.put("user_course_status", inPlan ? "2" : "1");
        JSONObject service = new JSONObject(true);
        for (String k : new String[]{"qq", "qq_name", "qq_qun", "qq_qun_name"}) service.put(k, "");
        d.put("customer_service", service);
        d.put("gameid", "1".equals(c.getString("is_free")) ? "game" + c.getString("courseid") : "");
        return Req.ok(d);
    }

    /** LESSON_DETAILS_ABOUT_DATA: the teacher's other courses and big classes, and courses of the same type. */
    static Object related(Req req) {
        JSONObject c = req.store.find("courses", "courseid", req.p("courseid"));
        if (c == null) return Req.error(1, "课程不存在");
        JSONArray mine = new JSONArray(), same = new JSONArray();
        for (Object o : req.store.list("courses")) {
            JSONObject other = (JSONObject) o;
            if (other == c) continue;
            if (c.getString("teacheruid").equals(other.getString("teacheruid"))) mine.add(LessonApi.course(req, other));
            else if (c.getString("f_catalog_id").equals(other.getString("f_catalog_id"))) same.add(LessonApi.course(req, other));
        }
        JSONObject data = new JSONObject(true);
        data.put("course_list", mine);
        data.put("course_recommend", same);
        JSONArray lives = new JSONArray();
        for (JSONObject l : PlanApi.rows(req, "lives", "teacheruid", c.getString("teacheruid"))) {
            JSONObject item = LiveApi.bigClass(req, l);
            item.remove("sections");
            lives.add(item);
        }
        data.put("live_list", lives);
        return Req.ok(data);
    }

    /** LESSON_LOOK_TIMES: watching a course ("subject_type" 1) for "time" seconds adds to my learn log. */
    static Object learnStat(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        if (req.store.find("courses", "courseid", req.p("subjectid")) == null) return Req.error(1, "课程不存在");
        JSONObject log = new JSONObject(true);
        log.put("uid", me);
        log.put("courseid", req.p("subjectid"));
        log.put("days_ago", 0);
        log.put("minutes", Math.max(1, req.pInt("time", 0) / 60));
        log.put("percent", "0");
        log.put("ctime_s", String.valueOf(HomeApi.now()));
        req.store.list("learn_log").add(log);
        return Req.ok(null);
    }

    /** SCAN_VIDEO_LIST: courses I watched, latest watch first, one record per course. */
    static Object watched(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        List<JSONObject> logs = PlanApi.rows(req, "learn_log", "uid", me);
        logs.sort(Comparator.comparingLong((JSONObject l) -> -Long.parseLong(CorrectApi.ctime(l))));
        List<JSONObject> records = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JSONObject l : logs) {
            if (l.getBooleanValue("deleted") || seen.contains(l.getString("courseid"))) continue;
            seen.add(l.getString("courseid"));
            JSONObject c = req.store.find("courses", "courseid", l.getString("courseid"));
            if (c == null) continue;
            JSONObject r = new JSONObject(true);
            r.put("recordid", l.getString("courseid"));
            r.put("subjecttype", "2");
            r.put("course_info", LessonApi.course(req, c));
            records.add(r);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", new JSONArray(new ArrayList<>(CorrectApi.after(records, "recordid", req.p("lastid"), req.pInt("rn", 10)))));
        return Req.ok(data);
    }

    /** SCAN_VIDEO_DEL: "recordid" (comma separated course ids) leave my recently watched list. */
    static Object deleteWatched(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        for (String id : req.p("recordid").split(","))
            for (JSONObject l : PlanApi.rows(req, "learn_log", "uid", me)) if (id.equals(l.getString("courseid"))) l.put("deleted", true);
        return Req.ok(null);
    }

    /** show_sharelotto: the share-for-gift draw shows on paid courses I have not drawn for yet. */
    static Object showShareGift(Req req) {
        JSONObject c = req.store.find("courses", "courseid", req.p("courseid"));
        JSONObject u = req.user();
        JSONObject data = new JSONObject(true);
        data.put("game_show", c != null && u != null && "1".equals(c.getString("is_free"))
                && (u.getJSONArray("share_gifts") == null || !u.getJSONArray("share_gifts").contains(c.getString("courseid"))));
        return Req.ok(data);
    }

    /** sharelotto_add: once per course, the share earns the daily share coins. */
    static Object addShareGift(Req req) {
        JSONObject u = req.user();
        if (u == null) return Req.needLogin();
        JSONObject c = req.store.find("courses", "courseid", req.p("courseid"));
        if (c == null) return Req.error(1, "课程不存在");
        JSONArray done = u.getJSONArray("share_gifts");
        if (done == null) u.put("share_gifts", done = new JSONArray());
        JSONObject data = new JSONObject(true);
        if (done.contains(c.getString("courseid"))) data.put("message", "已领取过该课程的分享奖励");
        else {
            done.add(c.getString("courseid"));
            int coins = req.store.obj("config").getIntValue("daily_share_coins");
            u.put("coin", u.getIntValue("coin") + coins);
            data.put("message", "分享成功，获得" + coins + "金币");
        }
        return Req.ok(data);
    }
}
