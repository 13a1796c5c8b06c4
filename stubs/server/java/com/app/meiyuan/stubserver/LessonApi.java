package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Lesson tab: recommended courses by group, and the top course list. */
class LessonApi {

    /** A course as the app's course beans read it, with its teacher as "userinfo". */
    static JSONObject course(Req req, JSONObject c) {
        JSONObject out = new JSONObject(true);
        out.putAll(c);
        out.remove("sections");
        out.remove("group");
        JSONObject teacher = req.store.user(c.getString("teacheruid"));
        if (teacher != null) {
            JSONObject info = AccountApi.publicUser(req, teacher);
            info.put("identity_flag", HomeApi.isTeacher(teacher) ? "1" : "0");
            info.put("course_num", String.valueOf(WorkApi.rows(req, "courses", "teacheruid", teacher.getString("uid")).size()));
            out.put("userinfo", info);
            out.put("username", teacher.getString("sname"));
        }
        out.put("ctime", HomeApi.daysAgo(c));
        out.put("buy_status", bought(req, c.getString("courseid")) ? "0" : "1"); // as the app reads it: "1" not paid, "0" paid
        out.put("fav", 0);
        out.put("video_legth", String.valueOf(c.getJSONArray("sections").size()));
        out.put("share_url", req.web("mactivity/course?courseid=" + c.getString("courseid")));
        return out;
    }

    /** The sections (one video each) that a course order buys: those whose ids subjectid lists ("a,b"), or all for "" (the whole course). */
    static List<JSONObject> chosen(JSONObject course, String subjectid) {
        List<JSONObject> out = new ArrayList<>();
        List<String> ids = Arrays.asList(subjectid.split(","));
        for (Object o : course.getJSONArray("sections"))
            if (subjectid.isEmpty() || ids.contains(((JSONObject) o).getString("sectionid"))) out.add((JSONObject) o);
        return out;
    }

    /** Free courses count as owned; paid ones only with a paid order in the data. */
    static boolean bought(Req req, String courseid) {
        JSONObject c = req.store.find("courses", "courseid", courseid);
        if (c != null && !"1".equals(c.getString("is_free"))) return true;
        String me = req.uid();
        for (Object o : req.store.list("orders")) {
            JSONObject order = (JSONObject) o;
            if (me.equals(order.getString("uid")) && courseid.equals(order.getString("courseid"))
                    && "paid".equals(order.getString("status"))) return true;
        }
        return false;
    }

    static JSONArray group(Req req, String group) {
        JSONArray out = new JSONArray();
        for (Object o : req.store.list("courses")) {
            JSONObject c = (JSONObject) o;
            if (group.equals(c.getString("group"))) out.add(course(req, c));
        }
        return out;
    }

    static Object courseRecommend(Req req) {
        JSONObject data = new JSONObject(true);
        data.put("live_recommend", new JSONArray());
        data.put("live_online", new JSONArray());
        data.put("course_free", group(req, "free"));
        data.put("course_bangshu", group(req, "bangshu"));
        data.put("course_liankao", group(req, "liankao"));
        data.put("course_yizhao", group(req, "yizhao"));
        return Req.ok(data);
    }

    /** All courses, most watched first. */
    static Object greatCourses(Req req) {
        JSONArray out = new JSONArray();
        for (Object o : req.store.list("courses")) out.add(course(req, (JSONObject) o));
        out.sort((a, b) -> ((JSONObject) b).getIntValue("hits") - ((JSONObject) a).getIntValue("hits"));
        return Req.ok(out);
    }
}
