package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One-to-one tutors (data: tutors), booking a time (coach_lessons), lesson hours (coach_hours, bought
 * unpaid), my lessons with their homework and review, and the Plan tab's one-to-one numbers.
 */
class TutoringApi {

    /** A tutor: the teacher's public profile with the tutor record and the lessons given. */
    static JSONObject tutor(Req req, String uid) {
        JSONObject t = req.store.find("tutors", "uid", uid), out = LiveApi.teacherInfo(req, uid);
        if (t == null || out == null) return null;
        out.putAll(t);
        out.remove("discounts");
        out.remove("times");
        int given = 0;
        for (Object o : req.store.list("coach_lessons")) {
            JSONObject c = (JSONObject) o;
            if (uid.equals(c.getString("teacheruid")) && "3".equals(c.getString("status"))) given++;
        }
        out.put("coach_count", String.valueOf(given));
        out.put("coach_count_show", given + t.getIntValue("coach_count_basic"));
        out.put("has_or_not", hours(req, uid) == null ? 0 : 1); // 1 可约 (paid hours left), 0 buy hours first
        boolean free = false;
        for (Object o : t.getJSONArray("times")) free |= !booked(req, ((JSONObject) o).getString("coachtimeid"));
        out.put("status", free ? "0" : "1"); // 0 bookable, else fully booked (约满)
        out.put("coach_fee_ios", t.getString("coach_fee"));
        out.put("tags", String.join(",", t.getJSONArray("tag_arr").toJavaList(String.class)));
        out.put("share_title", out.getString("sname") + "的一对一辅导");
        out.put("share_desc", t.getString("content"));
        out.put("share_img", out.getString("avatar"));
        out.put("share_url", req.web("mactivity/coachguide?teacheruid=" + uid));
        out.put("teacher_discount_data", discounts(t));
        return out;
    }

    static JSONArray discounts(JSONObject t) {
        JSONArray out = new JSONArray();
        for (Object o : t.getJSONArray("discounts")) {
            JSONObject d = new JSONObject(true);
            d.putAll((JSONObject) o);
            d.put("teacheruid", t.getString("uid"));
            d.put("status", "1");
            out.add(d);
        }
        return out;
    }

    static Object detail(Req req) {
        JSONObject t = tutor(req, req.p("teacheruid"));
        return t == null ? Req.error(1, "老师未开通一对一") : Req.ok(t);
    }

    static LocalDate day(JSONObject slot) {
        return LocalDate.now().plusDays(slot.getIntValue("days"));
    }

    static boolean booked(Req req, String coachtimeid) {
        return req.store.find("coach_lessons", "coachtimeid", coachtimeid) != null;
    }

    /** teacher_times: the tutor's free and booked times, by day. */
    static Object times(Req req) {
        JSONObject t = req.store.find("tutors", "uid", req.p("teacheruid"));
        if (t == null) return Req.error(1, "老师未开通一对一");
        Map<LocalDate, JSONArray> days = new LinkedHashMap<>();
        for (Object o : t.getJSONArray("times")) {
            JSONObject slot = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("coachtimeid", slot.getString("coachtimeid"));
            item.put("stime", String.valueOf(at(slot, slot.getString("stime"))));
            item.put("etime", String.valueOf(at(slot, slot.getString("etime"))));
            item.put("status", booked(req, slot.getString("coachtimeid")) ? "1" : "0");
            days.computeIfAbsent(day(slot), k -> new JSONArray()).add(item);
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<LocalDate, JSONArray> e : days.entrySet()) {
            JSONObject d = new JSONObject(true);
            d.put("day", e.getKey().toString());
            d.put("week", "");
            long ahead = e.getKey().toEpochDay() - LocalDate.now().toEpochDay();
            d.put("day_show_type", ahead == 0 ? 1 : ahead == 1 ? 2 : 0);
            d.put("times", e.getValue());
            out.add(d);
        }
        return Req.ok(out);
    }

    /** coach/upload_pic and the other picture uploads: a new resource id with its picture (CorrectApi's upload). */
    static Object uploadPic(Req req) {
        JSONObject answer = (JSONObject) CorrectApi.uploadPic(req), data = answer.getJSONObject("data");
        if (data != null) data.getJSONObject("img").remove("l");
        return answer;
    }

    /** orderteacher: books a free time of a tutor with one of my paid hours; without one the lesson waits for its (unpaid) order. */
    static Object orderTeacher(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        JSONObject t = req.store.find("tutors", "uid", req.p("teacheruid")), slot = null;
        if (t == null) return Req.error(1, "老师未开通一对一");
        for (Object o : t.getJSONArray("times"))
            if (req.p("coachtimeid").equals(((JSONObject) o).getString("coachtimeid"))) slot = (JSONObject) o;
        JSONObject data = new JSONObject(true);
        if (slot == null || booked(req, slot.getString("coachtimeid"))) {
            data.put("msg", "该时间已被预约，请重新选择");
            return Req.ok(data);
        }
        JSONObject c = new JSONObject(true);
        c.put("coachid", req.store.nextId());
        c.put("teacheruid", t.getString("uid"));
        c.put("submituid", me);
        c.put("coachtimeid", slot.getString("coachtimeid"));
        c.put("days", slot.getIntValue("days"));
        c.put("stime", slot.getString("stime"));
        c.put("etime", slot.getString("etime"));
        c.put("content", req.p("content"));
        c.put("source_img_rids", req.p("source_img_rids"));
        JSONObject first = req.store.find("uploads", "rid", req.p("source_img_rids").split(",")[0]);
        c.put("source_pic", first != null ? first.getString("pic") : "/img/coach" + c.getString("coachid") + "_600x800.png");
        JSONObject h = hours(req, t.getString("uid"));
        if (h != null) h.put("remain_times", String.valueOf(h.getIntValue("remain_times") - 1));
        c.put("status", h == null ? "0" : "1");
        c.put("roomid", c.getString("coachid"));
        c.put("coach_content", "");
        c.put("grade_status", "");
        c.put("grade_tags", new JSONArray());
        c.put("cmt_content", "");
        req.store.list("coach_lessons").add(c);
        data.put("coachid", c.getString("coachid"));
        return Req.ok(data);
    }

    static Object buyHourData(Req req) {
        JSONObject t = req.store.find("tutors", "uid", req.p("teacheruid"));
        if (t == null) return Req.error(1, "老师未开通一对一");
        int free = 0;
        for (Object o : t.getJSONArray("times")) if (!booked(req, ((JSONObject) o).getString("coachtimeid"))) free++;
        JSONObject data = new JSONObject(true);
        data.put("teacher_info", tutor(req, t.getString("uid")));
        data.put("coach_statement", Arrays.asList("课时购买后一年内有效", "每节课" + t.getString("duration") + "分钟"));
        data.put("teacher_times_count", String.valueOf(free));
        data.put("teacher_discount_data", discounts(t));
        return Req.ok(data);
    }

    /** coach/buy: a package of hours, unpaid until its order is paid. */
    static Object coachBuy(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        JSONObject t = req.store.find("tutors", "uid", req.p("teacheruid")), d = null;
        if (t == null) return Req.error(1, "老师未开通一对一");
        for (Object o : t.getJSONArray("discounts")) if (req.p("discountid").equals(((JSONObject) o).getString("discountid"))) d = (JSONObject) o;
        JSONObject data = new JSONObject(true);
        if (d == null) {
            data.put("message", "请选择课时套餐");
            return Req.ok(data);
        }
        JSONObject h = new JSONObject(true);
        h.put("detailid", req.store.nextId());
        h.put("uid", me);
        h.put("coach_teacheruid", t.getString("uid"));
        h.put("buy_times", d.getString("order_times"));
        h.put("remain_times", d.getString("order_times"));
        h.put("sumfee", d.getString("price"));
        h.put("ispay", "0");
        h.put("days_ago", 0);
        req.store.list("coach_hours").add(h);
        data.put("detailid", h.getString("detailid"));
        data.put("message", "");
        return Req.ok(data);
    }

    static boolean hoursPaid(Req req, JSONObject h) {
        return "1".equals(h.getString("ispay")) || LiveApi.paid(req, "6", h.getString("detailid"));
    }

    /** My paid hour package with the tutor that has hours left, or null. */
    static JSONObject hours(Req req, String teacheruid) {
        for (JSONObject h : PlanApi.rows(req, "coach_hours", "uid", req.uid()))
            if (teacheruid.equals(h.getString("coach_teacheruid")) && h.getIntValue("remain_times") > 0 && hoursPaid(req, h)) return h;
        return null;
    }

    /** teacher_coach_hour: my paid hour packages, with their tutor. */
    static Object orderHours(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        JSONArray out = new JSONArray();
        for (JSONObject h : PlanApi.rows(req, "coach_hours", "uid", me)) {
            if (!hoursPaid(req, h)) continue;
            JSONObject item = tutor(req, h.getString("coach_teacheruid"));
            item.putAll(h);
            item.put("ispay", "1");
            item.put("ctime", HomeApi.daysAgo(h));
            item.put("lasttime", HomeApi.daysAgo(h));
            out.add(item);
        }
        return Req.ok(out);
    }

    // ---- my lessons ----

    static long at(JSONObject c, String hhmm) {
        return LocalDate.now().plusDays(c.getIntValue("days")).atTime(LocalTime.parse(hhmm)).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
    }

    static JSONObject lesson(Req req, JSONObject c) {
        JSONObject out = new JSONObject(true);
        out.putAll(c);
        out.remove("homework");
        out.remove("source_pic");
        long s = at(c, c.getString("stime")), e = at(c, c.getString("etime"));
        out.put("stime", String.valueOf(s));
        out.put("etime", String.valueOf(e));
        out.put("ctime", String.valueOf(s - 86400));
        out.put("coach_status", HomeApi.now() > e ? 3 : HomeApi.now() >= s ? 2 : 1);
        out.put("is_allow", HomeApi.now() >= s - 600 && HomeApi.now() <= e ? 1 : 0);
        out.put("teacher", LiveApi.teacherInfo(req, c.getString("teacheruid")));
        out.put("submit", AccountApi.publicUser(req.store.user(c.getString("submituid"))));
        out.put("grade_tags", String.join(",", c.getJSONArray("grade_tags").toJavaList(String.class)));
        out.put("grade_tags_arr", tagNames(req, c.getJSONArray("grade_tags")));
        JSONObject hw = c.getJSONObject("homework");
        out.put("coach_homeworkid", hw == null ? "" : hw.getString("coach_homeworkid"));
        out.put("homework_status", hw == null ? 0 : "0".equals(hw.getString("status")) ? 4 : 2);
        out.put("correctid", hw == null ? "" : hw.getString("correctid"));
        out.put("correct_status", hw == null || hw.getString("correctid").isEmpty() ? "0" : "1");
        JSONArray pics = new JSONArray(); // the pictures uploaded with the booking, else its one picture
        for (String rid : c.getString("source_img_rids") == null ? new String[0] : c.getString("source_img_rids").split(",")) {
            JSONObject up = req.store.find("uploads", "rid", rid);
            if (up != null) pics.add(HomeApi.picObject(up.getString("pic"), rid));
        }
        if (pics.isEmpty()) pics.add(HomeApi.picObject(c.getString("source_pic"), c.getString("coachid")));
        out.put("source_img_pics", pics);
        // A recorded lesson's replay once it has ended: the teacher's stream (main) and the whiteboard (aux).
        boolean replay = c.getBooleanValue("recorded") && HomeApi.now() > e;
        for (String k : new String[]{"main_mp4_url", "main_m3u8_url", "aux_mp4_url", "aux_m3u8_url"})
            out.put(k, replay ? req.web("video/file?id=coach" + c.getString("coachid") + "_" + k.substring(0, k.length() - 4).replace('_', '.')) : "");
        out.put("teacher_sig", "");
        out.put("submit_sig", "");
        return out;
    }

    static JSONArray tagNames(Req req, JSONArray keys) {
        JSONArray out = new JSONArray();
        for (Object g : req.store.list("coach_tags"))
            for (Object t : ((JSONObject) g).getJSONArray("tag_data"))
                if (keys.contains(((JSONObject) t).getString("tag_key"))) out.add(((JSONObject) t).getString("tag_name"));
        return out;
    }

    /** My lessons (as student or teacher) from last_time (a start time) on, latest first; booked lessons only when paid. */
    static Object curriculum(Req req, String field) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject c : PlanApi.rows(req, "coach_lessons", field, me))
            if (!"0".equals(c.getString("status")) || LiveApi.paid(req, "6", c.getString("coachid"))) all.add(lesson(req, c));
        all.sort((a, b) -> Long.compare(b.getLongValue("stime"), a.getLongValue("stime")));
        long last = req.p("last_time").isEmpty() ? Long.MAX_VALUE : Long.parseLong(req.p("last_time"));
        JSONArray out = new JSONArray();
        for (JSONObject c : all) if (c.getLongValue("stime") < last && out.size() < 10) out.add(c);
        return Req.ok(out);
    }

    static JSONObject mine(Req req, String coachid) {
        JSONObject c = req.store.find("coach_lessons", "coachid", coachid);
        String me = req.uid();
        return c != null && (me.equals(c.getString("submituid")) || me.equals(c.getString("teacheruid"))) ? c : null;
    }

    /** coach/detail: the question of a lesson and its review. */
    static Object questionDetail(Req req) {
        JSONObject c = mine(req, req.p("coachid"));
        if (c == null) return Req.error(1, "课程不存在");
        JSONObject l = lesson(req, c), data = new JSONObject(true);
        for (String k : new String[]{"content", "grade_status", "grade_tags_arr", "cmt_content", "source_img_pics"}) data.put(k, l.get(k));
        return Req.ok(data);
    }

    static Object lessonDetail(Req req) {
        JSONObject c = mine(req, req.p("coachid"));
        return c == null ? Req.error(1, "课程不存在") : Req.ok(lesson(req, c));
    }

    static Object homeworkDetail(Req req) {
        for (Object o : req.store.list("coach_lessons")) {
            JSONObject c = (JSONObject) o, hw = c.getJSONObject("homework");
            if (hw == null || !req.p("coach_homeworkid").equals(hw.getString("coach_homeworkid")) || mine(req, c.getString("coachid")) == null) continue;
            JSONObject data = new JSONObject(true);
            data.putAll(hw);
            data.put("teacheruid", c.getString("teacheruid"));
            data.put("uid", c.getString("submituid"));
            data.put("coachid", c.getString("coachid"));
            data.put("ctime", String.valueOf(at(c, c.getString("etime"))));
            data.put("homework_status", "0".equals(hw.getString("status")) ? 4 : 2);
            JSONObject corr = req.store.find("corrections", "correctid", hw.getString("correctid"));
            if (corr != null) {
                JSONObject cb = new JSONObject(true);
                for (String k : new String[]{"correctid", "tid", "submituid", "teacheruid", "status"}) cb.put(k, corr.getIntValue(k));
                cb.put("content", corr.getString("content"));
                data.put("correct", cb);
                data.put("subtime", HomeApi.daysAgo(corr));
            }
            data.put("resource", new JSONArray());
            return Req.ok(data);
        }
        return Req.error(1, "作业不存在");
    }

    /** correct/flagsubmit: homework handed in as a correction request to the lesson's teacher. */
    static Object flagSubmit(Req req) {
        JSONObject u = req.user();
        if (u == null) return Req.needLogin();
        if (req.store.user(req.p("teacheruid")) == null) return Req.error(1, "老师不存在");
        JSONObject c = new JSONObject(true);
        String id = req.store.nextId();
        c.put("tid", id);
        c.put("correctid", id);
        c.put("submituid", u.getString("uid"));
        c.put("teacheruid", req.p("teacheruid"));
        c.put("status", "0");
        c.put("read", false);
        String fname = req.p("f_catalog");
        JSONObject cat = req.store.find("catalogs", "name", fname);
        c.put("f_catalog_id", cat == null ? "0" : cat.getString("catalogid"));
        c.put("f_catalog", fname);
        c.put("s_catalog", req.p("s_catalog"));
        c.put("title", "一对一作业");
        c.put("content", req.p("content"));
        c.put("correct_content", "");
        c.put("score", "0");
        c.put("voice_seconds", "0");
        c.put("hits", "0");
        c.put("week_rank", 0);
        c.put("days_ago", 0);
        JSONObject up = req.store.find("uploads", "rid", req.p("source_pic_rid"));
        c.put("source_pic", up == null ? "/img/upload" + req.p("source_pic_rid") + "_600x800.png" : up.getString("pic"));
        c.put("correct_pic", c.getString("source_pic"));
        c.put("capacity", new JSONArray());
        c.put("zan_uids", new JSONArray());
        c.put("fav_uids", new JSONArray());
        c.put("from_flag", req.p("from_flag"));
        req.store.list("corrections").add(c);
        JSONObject data = new JSONObject(true);
        data.put("correctid", id);
        data.put("message", "");
        return Req.ok(data);
    }

    /** submit_homework: ties the submitted correction to the homework. */
    static Object submitHomework(Req req) {
        for (Object o : req.store.list("coach_lessons")) {
            JSONObject c = (JSONObject) o, hw = c.getJSONObject("homework");
            if (hw == null || !req.p("coach_homeworkid").equals(hw.getString("coach_homeworkid"))) continue;
            if (!req.uid().equals(c.getString("submituid"))) return Req.error(1, "不是你的作业");
            hw.put("correctid", req.p("correctid"));
            hw.put("status", "1");
            return Req.ok(new JSONObject());
        }
        return Req.error(1, "作业不存在");
    }

    static Object gradeTags(Req req) {
        return Req.ok(req.store.list("coach_tags"));
    }

    /** coach/new_cmt: the student reviews a finished lesson once. */
    static Object evaluate(Req req) {
        JSONObject c = mine(req, req.p("coachid"));
        if (c == null || !req.uid().equals(c.getString("submituid"))) return Req.error(1, "课程不存在");
        if (!c.getString("grade_status").isEmpty()) return Req.error(1, "已经评价过了");
        c.put("grade_status", req.p("grade_status"));
        c.put("grade_tags", new JSONArray(new ArrayList<>(Arrays.asList(req.p("grade_tags").isEmpty() ? new Object[0] : req.p("grade_tags").split(",")))));
        c.put("cmt_content", req.p("content"));
        c.put("cmt_days_ago", 0);
        c.put("cid", req.store.nextId());
        return Req.ok(c.getLongValue("cid"));
    }

    /** Reviews of a tutor's lessons: teacher_comment_list (uid) and the profile's list (teacheruid). */
    static Object comments(Req req) {
        String teacher = req.p("teacheruid", req.p("uid"));
        List<JSONObject> all = new ArrayList<>();
        Map<String, Integer> tags = new LinkedHashMap<>();
        double sum = 0;
        for (JSONObject c : PlanApi.rows(req, "coach_lessons", "teacheruid", teacher)) {
            if (c.getString("grade_status").isEmpty()) continue;
            JSONObject item = new JSONObject(true);
            item.put("cid", c.getString("cid") == null ? c.getString("coachid") : c.getString("cid"));
            item.put("coachid", c.getString("coachid"));
            item.put("grade_status", c.getString("grade_status"));
            item.put("content", c.getString("cmt_content"));
            item.put("ctime", String.valueOf(at(c, c.getString("etime"))));
            item.put("user_info", AccountApi.publicUser(req.store.user(c.getString("submituid"))));
            all.add(item);
            sum += c.getIntValue("grade_status");
            for (Object n : tagNames(req, c.getJSONArray("grade_tags"))) tags.merge(String.valueOf(n), 1, Integer::sum);
        }
        return Req.ok(reviewList(req, all, sum, tags));
    }

    /** A review list's answer: the average of the stars, the total, how often each tag was given, and a page of the reviews by cid. */
    static JSONObject reviewList(Req req, List<JSONObject> all, double sum, Map<String, Integer> tags) {
        JSONArray tagList = new JSONArray();
        for (Map.Entry<String, Integer> e : tags.entrySet()) {
            JSONObject t = new JSONObject(true);
            t.put("tag_name", e.getKey());
            t.put("num", String.valueOf(e.getValue()));
            tagList.add(t);
        }
        JSONObject data = new JSONObject(true);
        data.put("comment_evaluation_score", all.isEmpty() ? "0" : String.format("%.1f", sum / all.size()));
        data.put("teacher_comment_total", String.valueOf(all.size()));
        data.put("tag_praise_num", tagList);
        data.put("content", LiveApi.page(all, "cid", req.p("lastid"), req.pInt("rn", 10)));
        return data;
    }

    // ---- Plan tab ----

    static Object myTutors(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        List<String> seen = new ArrayList<>();
        JSONArray out = new JSONArray();
        for (JSONObject c : PlanApi.rows(req, "coach_lessons", "submituid", me)) {
            if (seen.contains(c.getString("teacheruid"))) continue;
            seen.add(c.getString("teacheruid"));
            out.add(tutor(req, c.getString("teacheruid")));
        }
        return Req.ok(out);
    }

    static Object faceNumber(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        int lessons = 0, homework = 0;
        for (JSONObject c : PlanApi.rows(req, "coach_lessons", "submituid", me)) {
            if ("3".equals(c.getString("status"))) lessons++;
            JSONObject hw = c.getJSONObject("homework");
            if (hw != null && !"0".equals(hw.getString("status"))) homework++;
        }
        JSONObject data = new JSONObject(true);
        data.put("coach_times", String.valueOf(lessons));
        data.put("homework_times", String.valueOf(homework));
        return Req.ok(data);
    }

    /** total_course_time: the lesson hours I have left in paid packages. */
    static Object hoursLeft(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        int left = 0;
        for (JSONObject h : PlanApi.rows(req, "coach_hours", "uid", me)) if (hoursPaid(req, h)) left += h.getIntValue("remain_times");
        JSONObject data = new JSONObject(true);
        data.put("total_coach_times", String.valueOf(left));
        return Req.ok(data);
    }
}
