package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/** The Plan tab: my corrections, courses and big classes, the learn track, calendar dots, badges. */
class PlanApi {
    private static final ZoneId ZONE = ZoneId.systemDefault();

    static List<JSONObject> rows(Req req, String table, String uidField, String uid) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : req.store.list(table)) {
            JSONObject r = (JSONObject) o;
            if (uid.equals(r.getString(uidField))) out.add(r);
        }
        return out;
    }

    static LocalDate dayOf(JSONObject r) {
        return LocalDate.now().minusDays((long) Math.floor(r.getDoubleValue("days_ago")));
    }

    static LocalDate dayOfSeconds(String seconds) {
        try {
            return Instant.ofEpochSecond(Long.parseLong(seconds)).atZone(ZONE).toLocalDate();
        } catch (NumberFormatException e) {
            return LocalDate.now();
        }
    }

    static long seconds(LocalDate day) {
        return day.atStartOfDay(ZONE).toEpochSecond();
    }

    static Object correctNumber(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        Map<String, Integer> byType = new LinkedHashMap<>();
        // StudentCorrectListActivity and PlanItemCorrectFragment fill their cells by position: sketch, color, quick, design
        for (String id : new String[]{"4", "1", "5", "2"}) byType.put(req.store.find("catalogs", "catalogid", id).getString("name"), 0);
        List<JSONObject> mine = rows(req, "corrections", "submituid", me);
        for (JSONObject c : mine) byType.merge(c.getString("f_catalog"), 1, Integer::sum);
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Integer> e : byType.entrySet()) list.add(nameNum(e.getKey(), String.valueOf(e.getValue())));
        JSONObject data = new JSONObject(true);
        data.put("total_num", String.valueOf(mine.size()));
        data.put("list", list);
        return Req.ok(data);
    }

    private static JSONObject nameNum(String name, String num) {
        JSONObject o = new JSONObject(true);
        o.put("name", name);
        o.put("num", num);
        return o;
    }

    /** Teachers who corrected my works. */
    static Object myCorrectTeachers(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        JSONArray out = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (JSONObject c : rows(req, "corrections", "submituid", me)) {
            String t = c.getString("teacheruid");
            if (seen.contains(t)) continue;
            seen.add(t);
            JSONObject teacher = AccountApi.publicUser(req.store.user(t));
            teacher.put("has_or_not", 1);
            out.add(teacher);
        }
        return Req.ok(out);
    }

    /** My ability per main type: the average of each item's score over my corrected works. */
    static Object myCorrectAbility(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        String type = req.p("maintypeid", "0");
        JSONArray models = new JSONArray();
        for (Object o : req.store.list("catalogs")) {
            JSONObject cat = (JSONObject) o;
            if (!"0".equals(type) && !type.equals(cat.getString("catalogid"))) continue;
            Map<String, double[]> sums = new LinkedHashMap<>();
            for (JSONObject c : rows(req, "corrections", "submituid", me)) {
                if (!cat.getString("catalogid").equals(c.getString("f_catalog_id")) || !"1".equals(c.getString("status"))) continue;
                for (Object s : c.getJSONArray("capacity")) {
                    JSONObject item = (JSONObject) s;
                    double[] sum = sums.computeIfAbsent(item.getString("itemname"), k -> new double[2]);
                    sum[0] += item.getDoubleValue("score");
                    sum[1]++;
                }
            }
            if (sums.isEmpty()) continue;
            JSONArray capacity = new JSONArray();
            for (Map.Entry<String, double[]> e : sums.entrySet()) {
                JSONObject item = new JSONObject(true);
                item.put("itemname", e.getKey());
                item.put("score", String.valueOf(Math.round(e.getValue()[0] / e.getValue()[1])));
                capacity.add(item);
            }
            JSONObject model = new JSONObject(true);
            model.put("catalogid", cat.getString("catalogid"));
            model.put("catalogname", cat.getString("name"));
            model.put("capacity", capacity);
            models.add(model);
        }
        JSONObject data = new JSONObject(true);
        data.put("capacitymodels", models);
        data.put("correct_list", CorrectApi.myCorrections(req)); // StudentCorrectListActivity pages these by lastid
        return Req.ok(data);
    }

    /** What I did on the day of "datetime": corrections submitted, courses watched, big classes and one-to-one lessons. */
    static Object learnTrack(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        LocalDate day = dayOfSeconds(req.p("datetime", String.valueOf(HomeApi.now())));
        JSONArray corrects = new JSONArray(), courses = new JSONArray();
        for (JSONObject c : rows(req, "corrections", "submituid", me))
            if (dayOf(c).equals(day)) corrects.add(HomeApi.work(req, c).getJSONObject("correct"));
        for (JSONObject l : rows(req, "learn_log", "uid", me)) {
            if (!dayOf(l).equals(day)) continue;
            JSONObject c = req.store.find("courses", "courseid", l.getString("courseid"));
            if (c != null) courses.add(myCourse(req, c, l.getString("percent")));
        }
        JSONArray lives = new JSONArray(), coaches = new JSONArray();
        for (JSONObject l : myLiveClasses(req, me)) {
            if (!classDays(l).contains(day)) continue;
            JSONObject item = LiveApi.bigClass(req, l);
            item.remove("sections");
            lives.add(item);
        }
        for (JSONObject c : myCoachLessons(req, me)) if (TutoringApi.day(c).equals(day)) coaches.add(TutoringApi.lesson(req, c));
        JSONObject data = new JSONObject(true);
        data.put("correct_data", corrects);
        data.put("course_data", courses);
        data.put("live_data", lives);
        data.put("coach_data", coaches);
        return Req.ok(data);
    }

    /** Days of the month of "year_month" (a timestamp in that month) on which I learned something or have a class. */
    static Object calendarDots(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        LocalDate month = dayOfSeconds(req.p("year_month", String.valueOf(HomeApi.now())));
        TreeSet<LocalDate> days = new TreeSet<>();
        List<JSONObject> all = new ArrayList<>(rows(req, "corrections", "submituid", me));
        all.addAll(rows(req, "learn_log", "uid", me));
        List<LocalDate> learned = new ArrayList<>();
        for (JSONObject r : all) learned.add(dayOf(r));
        for (JSONObject l : myLiveClasses(req, me)) learned.addAll(classDays(l));
        for (JSONObject c : myCoachLessons(req, me)) learned.add(TutoringApi.day(c));
        for (LocalDate d : learned) if (d.getYear() == month.getYear() && d.getMonth() == month.getMonth()) days.add(d);
        JSONArray list = new JSONArray();
        for (LocalDate d : days) list.add(String.valueOf(seconds(d)));
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return Req.ok(data);
    }

    /** The big classes I joined. */
    static List<JSONObject> myLiveClasses(Req req, String me) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : rows(req, "mylives", "uid", me)) {
            JSONObject l = req.store.find("lives", "liveid", m.getString("liveid"));
            if (l != null) out.add(l);
        }
        return out;
    }

    /** The days a big class has a section on. */
    static List<LocalDate> classDays(JSONObject l) {
        List<LocalDate> out = new ArrayList<>();
        for (Object o : l.getJSONArray("sections")) out.add(LocalDate.now().plusDays(((JSONObject) o).getIntValue("start_days")));
        return out;
    }

    /** My one-to-one lessons as a student; a booking only once paid, as my lesson list has them. */
    static List<JSONObject> myCoachLessons(Req req, String me) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : rows(req, "coach_lessons", "submituid", me))
            if (!"0".equals(c.getString("status")) || LiveApi.paid(req, "6", c.getString("coachid"))) out.add(c);
        return out;
    }

    /** Hours learned per course type, from the learn log. */
    static Object lessonNumber(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        Map<String, Double> hours = new LinkedHashMap<>();
        for (Object o : req.store.list("catalogs")) hours.put(((JSONObject) o).getString("name"), 0.0);
        double total = 0;
        for (JSONObject l : rows(req, "learn_log", "uid", me)) {
            JSONObject c = req.store.find("courses", "courseid", l.getString("courseid"));
            double h = l.getDoubleValue("minutes") / 60;
            total += h;
            if (c != null) hours.merge(c.getString("f_catalog"), h, Double::sum);
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Double> e : hours.entrySet()) list.add(nameNum(e.getKey(), String.format("%.1f", e.getValue())));
        JSONObject data = new JSONObject(true);
        data.put("total_time", String.format("%.1f", total));
        data.put("list", list);
        return Req.ok(data);
    }

    static JSONObject myCourse(Req req, JSONObject c, String percent) {
        JSONObject out = LessonApi.course(req, c);
        out.put("percent", percent == null ? "0" : percent);
        return out;
    }

    static Object myCourses(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        JSONArray out = new JSONArray();
        for (JSONObject m : rows(req, "mycourses", "uid", me)) {
            JSONObject c = req.store.find("courses", "courseid", m.getString("courseid"));
            if (c != null) out.add(myCourse(req, c, m.getString("percent")));
        }
        return Req.ok(out);
    }

    static Object addMyCourse(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        String id = req.p("courseid");
        if (req.store.find("courses", "courseid", id) == null) return Req.error(1, "课程不存在");
        for (JSONObject m : rows(req, "mycourses", "uid", me))
            if (id.equals(m.getString("courseid"))) return Req.error(1, "已在我的课程中");
        JSONObject m = new JSONObject(true);
        m.put("uid", me);
        m.put("courseid", id);
        m.put("percent", "0");
        req.store.list("mycourses").add(m);
        // the day it joins the plan: it shows on that day in the calendar (learnTrack, calendarDots)
        JSONObject log = new JSONObject(true);
        log.put("uid", me);
        log.put("courseid", id);
        log.put("days_ago", 0);
        log.put("minutes", 0);
        log.put("percent", "0");
        req.store.list("learn_log").add(log);
        return Req.ok(null);
    }

    static Object delMyCourse(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        boolean removed = req.store.list("mycourses").removeIf(o -> me.equals(((JSONObject) o).getString("uid"))
                && req.p("courseid").equals(((JSONObject) o).getString("courseid")));
        return removed ? Req.ok(null) : Req.error(1, "课程不在我的课程中");
    }

    /** A big class with its sections' times computed from start_days/start_hour/minutes. */
    static JSONObject live(Req req, JSONObject l) {
        JSONObject out = new JSONObject(true);
        out.putAll(l);
        JSONArray sections = new JSONArray();
        int had = 0;
        for (Object o : l.getJSONArray("sections")) {
            JSONObject s = section(l, (JSONObject) o);
            if (s.getLongValue("end_time") < HomeApi.now()) had++;
            sections.add(s);
        }
        out.put("sections", sections);
        out.put("start_time", sections.getJSONObject(0).getString("start_time"));
        out.put("end_time", sections.getJSONObject(sections.size() - 1).getString("end_time"));
        out.put("total_section_num", String.valueOf(sections.size()));
        out.put("had_section_num", String.valueOf(had));
        out.put("live_status", had == sections.size() ? 3 : had > 0 ? 2 : 1);
        JSONObject teacher = req.store.user(l.getString("teacheruid"));
        if (teacher != null) out.put("username", teacher.getString("sname"));
        return out;
    }

    static JSONObject section(JSONObject live, JSONObject s) {
        long start = LocalDate.now().plusDays(s.getIntValue("start_days")).atTime(s.getIntValue("start_hour"), 0)
                .atZone(ZONE).toEpochSecond();
        JSONObject out = new JSONObject(true);
        out.putAll(s);
        out.put("liveid", live.getString("liveid"));
        out.put("live_title", live.getString("live_title"));
        out.put("live_thumb_url", live.getString("live_thumb_url"));
        out.put("start_time", String.valueOf(start));
        out.put("end_time", String.valueOf(start + 60L * s.getIntValue("minutes")));
        return out;
    }

    static Object myLives(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        JSONArray out = new JSONArray();
        for (JSONObject m : rows(req, "mylives", "uid", me)) {
            JSONObject l = req.store.find("lives", "liveid", m.getString("liveid"));
            if (l == null) continue;
            JSONObject item = live(req, l);
            item.remove("sections");
            item.put("live_ownid", m.getString("live_ownid"));
            out.add(item);
        }
        return Req.ok(out);
    }

    /** Sections of my big classes on the day of "datetime". */
    static Object futureSections(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        LocalDate day = dayOfSeconds(req.p("datetime", String.valueOf(HomeApi.now())));
        JSONArray out = new JSONArray();
        for (JSONObject m : rows(req, "mylives", "uid", me)) {
            JSONObject l = req.store.find("lives", "liveid", m.getString("liveid"));
            if (l == null) continue;
            for (Object o : live(req, l).getJSONArray("sections")) {
                JSONObject s = (JSONObject) o;
                if (dayOfSeconds(s.getString("start_time")).equals(day)) out.add(s);
            }
        }
        return Req.ok(out);
    }

    static Object liveNumber(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        List<String> teachers = new ArrayList<>();
        List<JSONObject> mine = rows(req, "mylives", "uid", me);
        for (JSONObject m : mine) {
            JSONObject l = req.store.find("lives", "liveid", m.getString("liveid"));
            if (l != null && !teachers.contains(l.getString("teacheruid"))) teachers.add(l.getString("teacheruid"));
        }
        JSONObject data = new JSONObject(true);
        data.put("live_num", String.valueOf(mine.size()));
        data.put("teacher_num", String.valueOf(teachers.size()));
        return Req.ok(data);
    }

    static Object delMyLive(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        boolean removed = req.store.list("mylives").removeIf(o -> me.equals(((JSONObject) o).getString("uid"))
                && req.p("live_ownid").equals(((JSONObject) o).getString("live_ownid")));
        return removed ? Req.ok(null) : Req.error(1, "直播课不在我的计划中");
    }

    /** How far the user is along a badge's kind: corrections, plan courses or big classes. */
    static int progress(Req req, JSONObject u, String type) {
        String uid = u.getString("uid");
        switch (type) {
            case "correct":
                return rows(req, "corrections", "submituid", uid).size();
            case "course":
                return rows(req, "mycourses", "uid", uid).size();
            case "live":
                return rows(req, "mylives", "uid", uid).size();
            case "coach":
                int done = 0;
                for (JSONObject c : rows(req, "coach_lessons", "submituid", uid)) if ("3".equals(c.getString("status"))) done++;
                return done;
            default:
                return 0;
        }
    }

    static boolean earned(Req req, JSONObject u, JSONObject badge) {
        return progress(req, u, badge.getString("type")) >= badge.getIntValue("need");
    }

    static Object planBadges(Req req, String type) {
        JSONObject u = req.user();
        if (u == null) return Req.needLogin();
        JSONArray list = BadgeApi.items(req, u, type);
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        data.put("total_badge_count", String.valueOf(list.size()));
        data.put("user_badge_count", String.valueOf(BadgeApi.earnedCount(list)));
        return Req.ok(data);
    }
}
