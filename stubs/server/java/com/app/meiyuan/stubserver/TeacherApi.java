package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A teacher's profile: services, corrected works, big classes, video courses, groups. */
class TeacherApi {

    static Object teacherInfo(Req req) {
        String uid = req.p("teacheruid");
        JSONObject u = req.store.user(uid);
        if (u == null) return Req.error(807, "用户不存在");
        JSONObject info = LiveApi.teacherInfo(req, uid), correct = info.getJSONObject("correct_data");
        info.remove("correct_data");
        int courses = 0, lives = 0, teams = 0, members = 0;
        for (Object o : req.store.list("courses")) if (uid.equals(((JSONObject) o).getString("teacheruid"))) courses++;
        for (Object o : req.store.list("lives")) if (uid.equals(((JSONObject) o).getString("teacheruid"))) lives++;
        for (JSONObject t : PlanApi.rows(req, "teams", "uid", uid)) {
            teams++;
            members += t.getJSONArray("members").size();
        }
        info.put("course_num", String.valueOf(courses));
        info.put("live_num", String.valueOf(lives));
        info.put("teacher_course_number", courses + lives);
        info.put("team_num", String.valueOf(teams));
        info.put("team_member_num", String.valueOf(members));
        info.put("teacher_intro", u.getString("intro"));
        info.put("follow_type", WorkApi.followType(req, req.uid(), uid));
        info.put("live_flag", req.store.find("showlives", "uid", uid) != null ? "1" : "0");
        JSONObject share = new JSONObject(true);
        share.put("title", u.getString("sname"));
        share.put("desc", u.getString("intro"));
        share.put("img", u.getString("avatar"));
        share.put("url", req.web("user/index?uid=" + uid));
        info.put("share", share);
        JSONArray counts = new JSONArray();
        for (Object o : req.store.list("catalogs")) {
            JSONObject cat = (JSONObject) o, c = new JSONObject(true);
            int n = 0;
            for (JSONObject w : PlanApi.rows(req, "corrections", "teacheruid", uid))
                if ("1".equals(w.getString("status")) && cat.getString("catalogid").equals(w.getString("f_catalog_id"))) n++;
            c.put("subid", cat.getString("catalogid"));
            c.put("name", cat.getString("name"));
            c.put("count", String.valueOf(n));
            c.put("catalog", new JSONArray());
            counts.add(c);
        }
        correct.put("correct_count", counts);
        JSONObject data = new JSONObject(true);
        data.put("userinfo_data", info);
        data.put("correct_data", HomeApi.isTeacher(u) ? correct : null);
        data.put("coach_data", TutoringApi.tutor(req, uid));
        return Req.ok(data);
    }

    /** teacher_has_correct_list: the teacher's corrected works of a main type ("" or 0 = all). */
    static Object correctedWorks(Req req) {
        String f = req.p("f_catalog_id", "0");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject c : PlanApi.rows(req, "corrections", "teacheruid", req.p("teacheruid")))
            if ("1".equals(c.getString("status")) && ("0".equals(f) || f.equals(c.getString("f_catalog_id")))) all.add(HomeApi.work(req, c));
        JSONObject data = new JSONObject(true);
        data.put("content", LiveApi.page(all, "tid", req.p("lastid"), req.pInt("rn", 10)));
        data.put("total_count", all.size());
        data.put("choose_type", 0);
        return Req.ok(data);
    }

    static Object bigClasses(Req req) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject l : PlanApi.rows(req, "lives", "teacheruid", req.p("teacheruid"))) {
            JSONObject item = LiveApi.bigClass(req, l);
            item.remove("sections");
            all.add(item);
        }
        return Req.ok(LiveApi.page(all, "liveid", req.p("lastid"), req.pInt("rn", 10)));
    }

    static Object videoCourses(Req req) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject c : PlanApi.rows(req, "courses", "teacheruid", req.p("teacheruid"))) {
            JSONObject item = LessonApi.course(req, c);
            item.put("buy_status", "1".equals(item.getString("buy_status")) ? 1 : 2);
            all.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", LiveApi.page(all, "courseid", req.p("lastid"), req.pInt("rn", 10)));
        return Req.ok(data);
    }
}
