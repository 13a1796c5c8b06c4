package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Corrections: choosing a teacher, uploading and submitting a work (free quota, cards or an unpaid
 * order), my corrections and their details, ratings, gifts, the leaderboard, follows, and the
 * teacher's side (works to correct, voice and picture uploads, grades, samples, refusal, transfer,
 * income).
 */
class CorrectApi {

    // ---- shared shapes ----

    static String ctime(JSONObject r) {
        return r.containsKey("ctime_s") ? r.getString("ctime_s") : HomeApi.daysAgo(r);
    }

    /** Which teacher flag covers a main catalog. */
    static boolean covers(JSONObject teacher, String catalogid) {
        String flag = "4".equals(catalogid) ? "isdrawing" : "1".equals(catalogid) ? "iscolor"
                : "5".equals(catalogid) ? "issketch" : "2".equals(catalogid) ? "isdesign" : null;
        return flag == null || "1".equals(teacher.getString(flag));
    }

    static List<JSONObject> waiting(Req req, String teacheruid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : PlanApi.rows(req, "corrections", "teacheruid", teacheruid))
            if ("0".equals(c.getString("status")) && (!"unpaid".equals(c.getString("pay")) || PlanApi.rows(req, "orders", "subjectid", c.getString("correctid")).stream()
                    .anyMatch(o -> "5".equals(o.getString("subjecttype")) && "paid".equals(o.getString("status"))))) out.add(c);
        return out;
    }

    /** A teacher as the teacher-list beans read it, with live queue and correction counts. */
    static JSONObject teacher(Req req, JSONObject u) {
        JSONObject t = AccountApi.publicUser(u);
        int done = 0;
        for (JSONObject c : PlanApi.rows(req, "corrections", "teacheruid", u.getString("uid")))
            if ("1".equals(c.getString("status"))) done++;
        String queue = String.valueOf(waiting(req, u.getString("uid")).size());
        t.put("queuenum", queue);
        t.put("waiting_correct_count", queue);
        t.put("correctnum", String.valueOf(u.getIntValue("correctnum") + done));
        t.put("identity_flag", "1");
        return t;
    }

    static List<JSONObject> teachers(Req req) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : req.store.list("users")) if (HomeApi.isTeacher((JSONObject) o)) out.add((JSONObject) o);
        return out;
    }

    static JSONObject pic(String path, String rid) {
        return HomeApi.picObject(path, rid);
    }

    static JSONObject talk(Req req, String talkid) {
        JSONObject t = talkid == null ? null : req.store.find("talks", "talkid", talkid);
        if (t == null) return null;
        JSONObject out = new JSONObject(true);
        out.putAll(t);
        out.remove("uid");
        out.put("url", req.web("voice/" + talkid + ".amr"));
        return out;
    }

    /** One correction in the app's CorrectObject shape. */
    static JSONObject correction(Req req, JSONObject c) {
        String me = req.uid();
        JSONObject student = req.store.user(c.getString("submituid"));
        JSONObject teacher = req.store.user(c.getString("teacheruid"));
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"correctid", "tid", "submituid", "teacheruid", "title", "content", "f_catalog_id", "score",
                "grade_status", "grade_tags", "is_anonymity", "refuse_reasonid", "refuse_reason", "example_pics", "recommend_courseids"})
            if (c.get(k) != null) o.put(k, c.getString(k));
        o.put("status", c.getIntValue("status"));
        o.put("correct_title", c.getString("f_catalog") + " · " + c.getString("s_catalog"));
        o.put("ctime", ctime(c));
        o.put("correct_time", ctime(c));
        o.put("source_pic_rid", c.getString("tid") + "1");
        o.put("source_pic", pic(c.getString("source_pic"), c.getString("tid") + "1"));
        if ("1".equals(c.getString("status"))) {
            o.put("correct_pic_rid", c.getString("tid") + "2");
            o.put("correct_pic", pic(c.getString("correct_pic"), c.getString("tid") + "2"));
            o.put("correct_info", c.getString("correct_content"));
        } else {
            o.put("correct_pic", new JSONObject());
        }
        JSONObject major = talk(req, c.getString("majorcmt_id"));
        if (major == null && c.getIntValue("voice_seconds") > 0) {
            major = new JSONObject(true);
            major.put("talkid", c.getString("correctid"));
            major.put("url", req.web("voice/" + c.getString("correctid") + ".amr"));
            major.put("duration", c.getString("voice_seconds"));
        }
        if (major != null) {
            o.put("majorcmt", major);
            o.put("majorcmt_id", major.getString("talkid"));
        } else {
            o.put("majorcmt", new JSONObject()); // list adapters read majorcmt.duration on every row
        }
        JSONArray points = new JSONArray();
        for (String id : c.getString("pointcmt_ids") == null ? new String[0] : c.getString("pointcmt_ids").split(",")) {
            JSONObject t = talk(req, id);
            if (t != null) points.add(t);
        }
        o.put("pointcmt", points);
        JSONArray examples = new JSONArray();
        for (String rid : c.getString("example_pics") == null ? new String[0] : c.getString("example_pics").split(",")) {
            JSONObject p = req.store.find("teacher_pics", "rid", rid); // my samples, an album upload, or a library picture
            if (p == null) p = req.store.find("uploads", "rid", rid);
            if (p == null) p = req.store.find("materials", "resource_id", rid);
            if (p != null) examples.add(pic(p.getString("pic"), rid));
        }
        o.put("example_pic", examples);
        o.put("capacity_model", c.getJSONArray("capacity"));
        o.put("correct_fee", teacher.getString("correct_fee"));
        o.put("rewardnum", c.getIntValue("rewardnum"));
        if (c.get("grade_status") != null) {
            o.put("grade_tags_name", String.join(",", gradeTagNames(req, c)));
        }
        if (c.get("grade_content") != null) {
            JSONObject eval = new JSONObject(true);
            eval.put("cid", c.getLongValue("grade_cid"));
            eval.put("content", c.getString("grade_content"));
            o.put("correct_comment_info", eval);
        }
        o.put("teacher_info", teacher(req, teacher));
        o.put("submit_info", AccountApi.publicUser(student));
        JSONArray fav = c.getJSONArray("fav_uids");
        o.put("fav", fav.contains(me) ? 1 : 0);
        o.put("fav_count", String.valueOf(fav.size()));
        o.put("week_rank", c.getIntValue("week_rank"));
        o.put("week_rank_num", c.getString("week_rank"));
        o.put("is_show_rank_logo", c.getIntValue("week_rank") > 0 ? "1" : "0");
        o.put("follow_type", String.valueOf(WorkApi.followType(req, me, c.getString("teacheruid"))));
        o.put("share_url", req.web("mactivity/correct?correctid=" + c.getString("correctid")));
        o.put("teacher_correct_pic_num", String.valueOf(sameSource(req, sourceRid(c)).size())); // "已批改了N次" opens COMPLETE_PIC
        JSONObject w = HomeApi.work(req, c);
        for (JSONObject s : PlanApi.rows(req, "sub_catalogs", "parent", c.getString("f_catalog_id")))
            if (s.getString("name").equals(c.getString("s_catalog"))) w.put("s_catalog_id", s.getString("catalogid"));
        w.remove("correct");
        JSONArray imgs = new JSONArray();
        imgs.add(w.get("imgs"));
        w.put("imgs", imgs);
        o.put("tweet_info", w);
        return o;
    }

    static JSONObject mine(Req req, String correctid) {
        JSONObject c = req.store.find("corrections", "correctid", correctid);
        return c != null && req.uid().equals(c.getString("submituid")) ? c : null;
    }

    static JSONObject asTeacher(Req req, String correctid) {
        JSONObject c = req.store.find("corrections", "correctid", correctid);
        return c != null && req.uid().equals(c.getString("teacheruid")) ? c : null;
    }

    /** My corrections, newest first, one main type ("0" = all), paged by lastid (a correctid). */
    static JSONArray myCorrections(Req req) {
        String type = req.p("maintypeid", "0");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject c : PlanApi.rows(req, "corrections", "submituid", req.uid()))
            if ("0".equals(type) || type.equals(c.getString("f_catalog_id"))) all.add(c);
        all.sort(Comparator.comparingLong((JSONObject c) -> -Long.parseLong(ctime(c))));
        JSONArray out = new JSONArray();
        for (JSONObject c : after(all, "correctid", req.p("lastid"), 10)) out.add(correction(req, c));
        return out;
    }

    static List<JSONObject> after(List<JSONObject> all, String key, String lastid, int rn) {
        int from = 0;
        for (int i = 0; i < all.size() && !lastid.isEmpty(); i++) if (lastid.equals(all.get(i).getString(key))) from = i + 1;
        return all.subList(Math.min(from, all.size()), Math.min(from + rn, all.size()));
    }

    // ---- choosing a teacher ----

    /** Red_Teacher_List: teachers of a subject ("type") and school, with those who corrected my works first. */
    static Object teacherList(Req req) {
        String type = req.p("type"), school = req.p("schoolid");
        JSONObject s = req.store.find("correct_schools", "schoolid", school);
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject u : teachers(req)) {
            if (!type.isEmpty() && !"0".equals(type) && !covers(u, type)) continue;
            if (s != null && !s.getString("school_name").equals(u.getString("school"))) continue;
            all.add(u);
        }
        all.sort(Comparator.comparingDouble((JSONObject u) -> -u.getDoubleValue("avg_grade")));
        JSONArray list = new JSONArray(), had = new JSONArray();
        for (JSONObject u : after(all, "uid", req.p("lastid"), req.pInt("rn", 20))) list.add(teacher(req, u));
        if (req.p("lastid").isEmpty()) {
            List<String> seen = new ArrayList<>();
            for (JSONObject c : PlanApi.rows(req, "corrections", "submituid", req.uid())) {
                String t = c.getString("teacheruid");
                if (!seen.contains(t)) {
                    seen.add(t);
                    had.add(teacher(req, req.store.user(t)));
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("has_correct", had);
        data.put("system_recommend", new JSONArray());
        data.put("default_correct", list);
        return Req.ok(data);
    }

    static JSONArray subjects(Req req) {
        JSONArray subjects = new JSONArray();
        for (Object o : req.store.list("catalogs")) {
            JSONObject s = new JSONObject(true);
            s.put("subjectid", ((JSONObject) o).getString("catalogid"));
            s.put("subtype_name", ((JSONObject) o).getString("name"));
            subjects.add(s);
        }
        return subjects;
    }

    /** The filters of the teacher lists: schools that have such teachers, and subjects. */
    static Object filters(Req req, boolean coach) {
        JSONArray schools = new JSONArray();
        for (Object o : req.store.list("correct_schools")) {
            JSONObject s = (JSONObject) o;
            for (JSONObject u : teachers(req)) {
                if (s.getString("school_name").equals(u.getString("school")) && (!coach || "1".equals(u.getString("coachflag")))) {
                    schools.add(s);
                    break;
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("search_school_list", schools);
        data.put("search_subject_list", subjects(req));
        return Req.ok(data);
    }

    static Object teacherFilter(Req req) {
        return filters(req, false);
    }

    static Object coachTeacherFilter(Req req) {
        return filters(req, true);
    }

    static Object teacherAdv(Req req) {
        return Req.ok(req.store.list("coach_adv"));
    }

    /** Teachers who also teach one-to-one (coachflag 1) as tutors, by school and subject, paged by lastid. */
    static Object coachTeachers(Req req) {
        String type = req.p("type"), school = req.p("schoolid");
        JSONObject s = req.store.find("correct_schools", "schoolid", school);
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject u : teachers(req)) {
            if (!"1".equals(u.getString("coachflag"))) continue;
            if (!type.isEmpty() && !"0".equals(type) && !covers(u, type)) continue;
            if (s != null && !s.getString("school_name").equals(u.getString("school"))) continue;
            all.add(u);
        }
        JSONArray out = new JSONArray();
        for (JSONObject u : after(all, "uid", req.p("lastid"), 10)) out.add(TutoringApi.tutor(req, u.getString("uid")));
        return Req.ok(out);
    }

    /** GET_TUIJIAN_TEACHER: teachers with the shortest queue first. */
    static Object recommendTeachers(Req req) {
        List<JSONObject> all = teachers(req);
        all.sort(Comparator.comparingInt((JSONObject u) -> waiting(req, u.getString("uid")).size()));
        JSONArray out = new JSONArray();
        for (JSONObject u : all) out.add(teacher(req, u));
        return Req.ok(out);
    }

    /** GET_TUTORING_TEACHER: one-to-one teachers to suggest after a submission. */
    static Object tutoringTeachers(Req req) {
        JSONArray out = new JSONArray();
        for (JSONObject u : teachers(req)) {
            if (!"1".equals(u.getString("coachflag"))) continue;
            JSONObject t = teacher(req, u);
            t.put("coach_count_show", u.getIntValue("correctnum"));
            JSONArray tags = new JSONArray();
            for (Object o : req.store.list("catalogs"))
                if (covers(u, ((JSONObject) o).getString("catalogid"))) tags.add(((JSONObject) o).getString("name"));
            t.put("tag_arr", tags);
            out.add(t);
        }
        return Req.ok(out);
    }

    /** GET_CORRECT_FENLEI: main catalogs with their sub catalogs. */
    static Object catalogs(Req req) {
        JSONArray out = new JSONArray();
        for (Object o : req.store.list("catalogs")) {
            JSONObject cat = (JSONObject) o;
            JSONArray subs = new JSONArray();
            for (JSONObject s : PlanApi.rows(req, "sub_catalogs", "parent", cat.getString("catalogid"))) {
                JSONObject sub = new JSONObject(true);
                sub.put("name", s.getString("name"));
                sub.put("subid", s.getString("catalogid"));
                subs.add(sub);
            }
            JSONObject top = new JSONObject(true);
            top.put("name", cat.getString("name"));
            top.put("subid", cat.getString("catalogid"));
            top.put("catalog", subs);
            out.add(top);
        }
        return Req.ok(out);
    }

    // ---- uploads and submission ----

    /** CORRECT_UPLOAD_PIC: a work, a teacher's corrected picture or a sample; answers rid + sizes. */
    static Object uploadPic(Req req) {
        if (req.uid().isEmpty()) return Req.needLogin();
        if (!"(file)".equals(req.p("img_file"))) return Req.error(1, "请选择图片");
        String rid = req.store.nextId();
        JSONObject up = new JSONObject(true);
        up.put("rid", rid);
        up.put("uid", req.uid());
        up.put("pic", req.keepPicture("img_file", "upload" + rid, "600x800"));
        up.put("description", req.p("description"));
        req.store.list("uploads").add(up);
        JSONObject data = new JSONObject(true);
        data.put("rid", rid);
        data.put("img", HomeApi.picture(up.getString("pic")));
        return Req.ok(data);
    }

    /** upload_talk: a voice note (main, or placed at "location"). */
    static Object uploadTalk(Req req) {
        if (req.uid().isEmpty()) return Req.needLogin();
        if (!"(file)".equals(req.p("talk_file"))) return Req.error(1, "请录音");
        JSONObject t = new JSONObject(true);
        t.put("talkid", req.store.nextId());
        t.put("uid", req.uid());
        t.put("duration", req.p("duration"));
        if (!req.p("location").isEmpty()) t.put("location", JSON.parseObject(req.p("location")));
        req.store.list("talks").add(t);
        return Req.ok(talk(req, t.getString("talkid")));
    }

    static JSONObject cards(Req req) {
        return req.store.obj("correct_cards");
    }

    static int cardBalance(Req req, String uid) {
        int n = cards(req).getJSONObject("balances").getIntValue(uid);
        for (JSONObject o : PlanApi.rows(req, "orders", "uid", uid))
            for (Object k : cards(req).getJSONArray("card_list"))
                if ("7".equals(o.getString("subjecttype")) && "paid".equals(o.getString("status")) && o.getString("subjectid").equals(((JSONObject) k).getString("cardid")))
                    n += ((JSONObject) k).getIntValue("num");
        return n;
    }

    static int freeUsedToday(Req req, String uid) {
        int n = 0;
        for (JSONObject c : PlanApi.rows(req, "corrections", "submituid", uid))
            if ("free".equals(c.getString("pay")) && PlanApi.dayOfSeconds(ctime(c)).equals(LocalDate.now())) n++;
        return n;
    }

    static JSONObject remain(Req req) {
        String me = req.uid();
        int free = cards(req).getIntValue("day_free_num");
        JSONObject data = new JSONObject(true);
        data.put("day_free_num", free);
        data.put("day_free_remain_num", Math.max(0, free - freeUsedToday(req, me)));
        data.put("remain_num", String.valueOf(cardBalance(req, me)));
        return data;
    }

    static Object remainNum(Req req) {
        if (req.uid().isEmpty()) return Req.needLogin();
        return Req.ok(remain(req));
    }

    static Object cardList(Req req) {
        if (req.uid().isEmpty()) return Req.needLogin();
        JSONObject data = remain(req);
        data.put("card_desc", cards(req).getJSONArray("card_desc"));
        data.put("card_list", cards(req).getJSONArray("card_list"));
        return Req.ok(data);
    }

    /**
     * CHECK_SUBMIT: a new correction waiting for the teacher. A teacher with a fee makes it wait for
     * payment (an order, which stays unpaid here) and the teacher does not see it; otherwise today's
     * free quota is used first, then a card.
     */
    static Object submit(Req req) {
        JSONObject u = req.user();
        if (u == null) return Req.needLogin();
        JSONObject teacher = req.store.user(req.p("teacheruid"));
        if (teacher == null || !HomeApi.isTeacher(teacher)) return Req.error(1, "请选择批改老师");
        JSONObject up = req.store.find("uploads", "rid", req.p("source_pic_rid"));
        if (up == null || !u.getString("uid").equals(up.getString("uid"))) return Req.error(1, "请先上传作品");
        JSONObject cat = req.store.find("catalogs", "name", req.p("f_catalog"));
        if (cat == null) return Req.error(1, "请选择作品分类");
        String pay;
        if (teacher.getDoubleValue("correct_fee") > 0) pay = "unpaid";
        else if (remain(req).getIntValue("day_free_remain_num") > 0) pay = "free";
        else if (cardBalance(req, u.getString("uid")) > 0) {
            pay = "card";
            cards(req).getJSONObject("balances").put(u.getString("uid"), String.valueOf(cards(req).getJSONObject("balances").getIntValue(u.getString("uid")) - 1));
        } else {
            JSONObject data = new JSONObject(true);
            data.put("message", "今日免费次数已用完，请购买改画卡");
            data.put("coinless", "1");
            return Req.ok(data);
        }
        JSONObject c = new JSONObject(true);
        c.put("tid", req.store.nextId());
        c.put("correctid", req.store.nextId());
        c.put("submituid", u.getString("uid"));
        c.put("teacheruid", teacher.getString("uid"));
        c.put("status", "0");
        c.put("pay", pay);
        c.put("read", false);
        c.put("f_catalog_id", cat.getString("catalogid"));
        c.put("f_catalog", cat.getString("name"));
        c.put("s_catalog", req.p("s_catalog"));
        c.put("title", req.p("s_catalog") + cat.getString("name"));
        c.put("content", req.p("content"));
        c.put("correct_content", "");
        c.put("score", "0");
        c.put("voice_seconds", "0");
        c.put("hits", "0");
        c.put("week_rank", 0);
        c.put("days_ago", 0);
        c.put("ctime_s", String.valueOf(HomeApi.now()));
        c.put("source_rid", up.getString("rid"));
        c.put("source_pic", up.getString("pic"));
        c.put("correct_pic", up.getString("pic"));
        c.put("capacity", new JSONArray());
        c.put("zan_uids", new JSONArray());
        c.put("fav_uids", new JSONArray());
        req.store.list("corrections").add(c);
        JSONObject data = new JSONObject(true);
        data.put("message", "");
        data.put("correctid", c.getString("correctid"));
        return Req.ok(data);
    }

    // ---- orders and coupons ----

    /** ORDER_CREATE: an unpaid order for a correction (5), gift (4), cards (7), course (2) or other subject. */
    static Object orderCreate(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        String type = req.p("subjecttype"), id = req.p("subjectid");
        String title, fee, teacheruid = req.p("teacheruid");
        if ("5".equals(type)) {
            JSONObject c = mine(req, id);
            if (c == null) return Req.error(1, "批改不存在");
            if (!"unpaid".equals(c.getString("pay"))) return message("该批改已提交，无需支付");
            JSONObject t = req.store.user(c.getString("teacheruid"));
            title = "批改：" + c.getString("title");
            fee = t.getString("correct_fee");
            teacheruid = t.getString("uid");
        } else if ("4".equals(type)) {
            JSONObject g = req.store.find("gifts", "gift_id", id);
            if (g == null || req.store.user(req.p("teacheruid_gift")) == null) return Req.error(1, "礼物不存在");
            title = "打赏：" + g.getString("gift_name");
            fee = g.getString("gift_price");
            teacheruid = req.p("teacheruid_gift");
        } else if ("7".equals(type)) {
            JSONObject card = null;
            for (Object o : cards(req).getJSONArray("card_list"))
                if (id.equals(((JSONObject) o).getString("cardid"))) card = (JSONObject) o;
            if (card == null) return Req.error(1, "改画卡不存在");
            title = "改画卡" + card.getString("num") + "张";
            fee = card.getString("card_sale_price");
        } else if ("2".equals(type)) {
            String courseid = req.p("courseid", id);
            JSONObject course = req.store.find("courses", "courseid", courseid);
            if (course == null) return Req.error(1, "课程不存在");
            if (LessonApi.bought(req, courseid)) return message("您已购买该课程");
            title = course.getString("title");
            fee = id.isEmpty() ? course.getString("course_sale_price") // the whole course, else the chosen videos
                    : MoneyApi.money(LessonApi.chosen(course, id).size() * course.getDoubleValue("video_price"));
            teacheruid = course.getString("teacheruid");
        } else {
            title = "订单";
            fee = req.p("fee", "0");
        }
        JSONObject order = new JSONObject(true);
        order.put("orderid", req.store.nextId());
        order.put("uid", me);
        order.put("subjecttype", type);
        order.put("subjectid", id);
        order.put("courseid", req.p("courseid"));
        order.put("teacheruid", teacheruid);
        order.put("title", title);
        order.put("fee", fee);
        order.put("status", "unpaid");
        order.put("ctime", String.valueOf(HomeApi.now()));
        req.store.list("orders").add(order);
        JSONObject data = new JSONObject(true);
        data.put("message", "");
        data.put("orderid", order.getString("orderid"));
        return Req.ok(data);
    }

    private static JSONObject message(String text) {
        JSONObject data = new JSONObject(true);
        data.put("message", text);
        return Req.ok(data);
    }

    /** SUBMIT_COUPON (pay an order with a coupon): the order with the coupon applied, still unpaid (MoneyApi). */
    static Object submitCoupon(Req req) {
        return MoneyApi.submitCoupon(req);
    }

    // ---- my corrections ----

    static Object detail(Req req) {
        JSONObject c = req.store.find("corrections", "correctid", req.p("correctid"));
        String me = req.uid();
        if (c == null || !"1".equals(c.getString("status")) && !me.equals(c.getString("submituid")) && !me.equals(c.getString("teacheruid")))
            return Req.error(1, "作品不存在");
        if (me.equals(c.getString("submituid")) && "1".equals(c.getString("status"))) c.put("read", true);
        if (!me.equals(c.getString("submituid"))) c.put("hits", String.valueOf(c.getIntValue("hits") + 1));
        return Req.ok(correction(req, c));
    }

    /**
     * CORRECT_RECOMMEND: corrected works of the same type, newest first, after "correctid" (the opened work, then the last shown), courses
     * of that type, its follow-draw lessons and big classes, and its grade items each with the ability materials that train it.
     */
    static Object recommend(Req req) {
        JSONObject c = req.store.find("corrections", "correctid", req.p("correctid"));
        if (c == null) return Req.error(1, "作品不存在");
        JSONArray content = new JSONArray(), courses = new JSONArray();
        List<JSONObject> same = new ArrayList<>();
        for (Object o : req.store.list("corrections")) {
            JSONObject other = (JSONObject) o;
            if ("1".equals(other.getString("status")) && c.getString("f_catalog_id").equals(other.getString("f_catalog_id"))) same.add(other);
        }
        same.sort(Comparator.comparingLong((JSONObject o) -> -Long.parseLong(ctime(o))));
        for (JSONObject other : after(same, "correctid", c.getString("correctid"), req.pInt("rn", 6))) content.add(correction(req, other));
        String chosen = c.getString("recommend_courseids"); // the teacher's recommended lessons, else lessons of the type
        for (Object o : req.store.list("courses"))
            if (chosen == null || chosen.isEmpty() ? c.getString("f_catalog_id").equals(((JSONObject) o).getString("f_catalog_id"))
                    : Arrays.asList(chosen.split(",")).contains(((JSONObject) o).getString("courseid"))) courses.add(LessonApi.course(req, (JSONObject) o));
        JSONArray lessons = new JSONArray(), lives = new JSONArray(), models = new JSONArray();
        for (JSONObject l : WorkApi.rows(req, "lessons", "maintypeid", c.getString("f_catalog_id"))) lessons.add(ReadingApi.drawItem(l));
        for (JSONObject l : WorkApi.rows(req, "lives", "f_catalog_id", c.getString("f_catalog_id"))) {
            JSONObject live = LiveApi.bigClass(req, l);
            live.remove("sections");
            lives.add(live);
        }
        for (Object o : gradeItemsOf(req, c.getString("f_catalog_id"))) {
            JSONArray material = new JSONArray();
            for (JSONObject m : WorkApi.rows(req, "ability_materials", "itemid", ((JSONObject) o).getString("itemid"))) {
                JSONObject one = new JSONObject(true);
                one.put("materialid", m.getString("materialid"));
                one.put("imgs", HomeApi.picture(m.getString("pic")));
                material.add(one);
            }
            JSONObject model = new JSONObject(true);
            model.put("itemname", ((JSONObject) o).getString("itemname"));
            model.put("material", material);
            if (!material.isEmpty()) models.add(model);
        }
        JSONObject data = new JSONObject(true);
        data.put("content", content);
        data.put("lesson", lessons);
        data.put("live", lives);
        data.put("capacitymodels", models);
        data.put("course", courses);
        return Req.ok(data);
    }

    /** CAPACITY_CHANGE: a waiting work, or my refused one, moves to the other teacher of its type with the shortest queue. */
    static Object change(Req req) {
        JSONObject c = req.store.find("corrections", "correctid", req.p("correctid"));
        String me = req.uid();
        if (c == null || !me.equals(c.getString("submituid")) && !me.equals(c.getString("teacheruid"))) return Req.error(1, "作品不存在");
        if (!"0".equals(c.getString("status")) && !(me.equals(c.getString("submituid")) && "3".equals(c.getString("status"))))
            return Req.error(1, "该作品不能转给其他老师");
        JSONObject best = null;
        for (JSONObject t : teachers(req)) {
            if (t.getString("uid").equals(c.getString("teacheruid")) || !covers(t, c.getString("f_catalog_id"))) continue;
            if (best == null || waiting(req, t.getString("uid")).size() < waiting(req, best.getString("uid")).size()) best = t;
        }
        if (best == null) return Req.error(1, "暂无其他老师可以批改");
        c.put("teacheruid", best.getString("uid"));
        c.put("change_reasonid", req.p("reasonid"));
        c.put("status", "0");
        c.remove("refuse_reasonid");
        c.remove("refuse_reason");
        return Req.ok(null);
    }

    static Object changeReasons(Req req) {
        return Req.ok(req.store.obj("correct_reasons").getJSONArray("change"));
    }

    static Object refuseReasons(Req req) {
        return Req.ok(req.store.obj("correct_reasons").getJSONArray("refuse"));
    }

    /** CORRECT_REFUSE: the teacher sends a waiting work back (status 3) with a reason. */
    static Object refuse(Req req) {
        JSONObject c = asTeacher(req, req.p("correctid"));
        if (c == null || !"0".equals(c.getString("status"))) return Req.error(1, "作品不存在");
        JSONObject reason = null;
        for (Object o : req.store.obj("correct_reasons").getJSONArray("refuse"))
            if (req.p("reasonid").equals(((JSONObject) o).getString("reasonid"))) reason = (JSONObject) o;
        if (reason == null) return Req.error(1, "请选择拒绝原因");
        c.put("status", "3");
        c.put("refuse_reasonid", reason.getString("reasonid"));
        c.put("refuse_reason", reason.getString("reasondesc"));
        return Req.ok(null);
    }

    /** CORRECT_DEL: the student removes a work that has not been corrected. */
    static Object delete(Req req) {
        JSONObject c = mine(req, req.p("correctid"));
        if (c == null) return Req.error(1, "作品不存在");
        if ("1".equals(c.getString("status"))) return Req.error(1, "已批改的作品不能删除");
        req.store.list("corrections").remove(c);
        return Req.ok(null);
    }

    static Object evaluateTags(Req req) {
        return Req.ok(req.store.list("grade_tags"));
    }

    /** set_correct_grade: the student's rating of a corrected work; answers the comment id. */
    static Object evaluate(Req req) {
        JSONObject c = mine(req, req.p("correctid"));
        if (c == null || !"1".equals(c.getString("status"))) return Req.error(1, "作品未批改");
        if (req.p("grade_status").isEmpty()) return Req.error(1, "请选择评价");
        long cid = c.containsKey("grade_cid") ? c.getLongValue("grade_cid") : Long.parseLong(req.store.nextId());
        c.put("grade_cid", cid);
        c.put("grade_status", req.p("grade_status"));
        c.put("grade_tags", req.p("tag_keys"));
        c.put("grade_content", req.p("content"));
        c.put("is_anonymity", req.p("is_anonymity", "0"));
        c.put("grade_days_ago", 0);
        return Req.ok(cid);
    }

    /** LIWU_LIST: the gifts, and how many of my works this teacher corrected. */
    static Object gifts(Req req) {
        int n = 0;
        for (JSONObject c : PlanApi.rows(req, "corrections", "submituid", req.uid()))
            if (req.p("teacheruid").equals(c.getString("teacheruid")) && "1".equals(c.getString("status"))) n++;
        JSONObject data = new JSONObject(true);
        data.put("correct_num", String.valueOf(n));
        data.put("content", req.store.list("gifts"));
        return Req.ok(data);
    }

    // ---- others' works, follows, leaderboard ----

    /** TOP_CRUNCHIES: the best scored student of each main type. */
    static Object topCrunchies(Req req) {
        JSONArray out = new JSONArray();
        for (Object o : req.store.list("catalogs")) {
            String id = ((JSONObject) o).getString("catalogid");
            JSONObject best = null;
            for (JSONObject c : PlanApi.rows(req, "corrections", "f_catalog_id", id))
                if ("1".equals(c.getString("status")) && (best == null || c.getDoubleValue("score") > best.getDoubleValue("score"))) best = c;
            if (best == null) continue;
            JSONObject s = req.store.user(best.getString("submituid"));
            JSONObject r = new JSONObject(true);
            r.put("f_catalog_id", id);
            r.put("avatar", s.getString("avatar"));
            r.put("sname", s.getString("sname"));
            out.add(r);
        }
        return Req.ok(out);
    }

    /** A calendar that counts weeks as the leaderboard does: from Monday, week 1 the first full one. */
    private static java.util.Calendar weekCalendar() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setFirstDayOfWeek(java.util.Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(7);
        return c;
    }

    /** The leaderboard period of a time as the app sends it: year, then "MMdd", the week number (weeks from Monday, week 1 the first full one) or the month for ranktype 1/2/3. */
    static String period(String ranktype, String seconds) {
        java.util.Calendar c = weekCalendar();
        c.setTimeInMillis(Long.parseLong(seconds) * 1000);
        int month = c.get(java.util.Calendar.MONTH) + 1;
        return c.get(java.util.Calendar.YEAR) + "/" + ("1".equals(ranktype) ? String.format("%02d%02d", month, c.get(java.util.Calendar.DATE))
                : "2".equals(ranktype) ? String.valueOf(c.get(java.util.Calendar.WEEK_OF_YEAR)) : String.valueOf(month));
    }

    /** The weeks of the leaderboard's week picker, counted as period() counts them, from 2016 (the date picker's first year) up to the current one: newest year first, each year's weeks from week 1. */
    static JSONArray weeks() {
        java.util.Calendar c = weekCalendar();
        c.clear();
        c.set(2016, java.util.Calendar.JANUARY, 1);
        while (c.get(java.util.Calendar.DAY_OF_WEEK) != java.util.Calendar.MONDAY) c.add(java.util.Calendar.DATE, 1);
        JSONArray out = new JSONArray();
        JSONObject year = null;
        for (; c.getTimeInMillis() / 1000 <= HomeApi.now(); c.add(java.util.Calendar.DATE, 7)) {
            String y = String.valueOf(c.get(java.util.Calendar.YEAR));
            if (year == null || !y.equals(year.getString("year"))) {
                year = new JSONObject(true);
                year.put("year", y);
                year.put("weekinfo", new JSONArray());
                out.add(0, year);
            }
            JSONObject w = new JSONObject(true);
            w.put("week", String.valueOf(c.get(java.util.Calendar.WEEK_OF_YEAR)));
            w.put("statr_time", String.valueOf(c.getTimeInMillis() / 1000));
            w.put("end_time", String.valueOf(c.getTimeInMillis() / 1000 + 7 * 86400 - 1));
            year.getJSONArray("weekinfo").add(w);
        }
        return out;
    }

    /** MORE_CRUNCHIES: corrected works of a type in the day/week/month ("ranktype" 1/2/3) given by "year" and "timetype", best first. */
    static Object crunchies(Req req) {
        String type = req.p("correcttype", "0"), when = req.p("year") + "/" + req.p("timetype");
        List<JSONObject> all = new ArrayList<>();
        for (Object o : req.store.list("corrections")) {
            JSONObject c = (JSONObject) o;
            if (!"1".equals(c.getString("status")) || !"0".equals(type) && !type.equals(c.getString("f_catalog_id"))) continue;
            if (when.equals(period(req.p("ranktype"), ctime(c)))) all.add(c);
        }
        all.sort(Comparator.comparingDouble((JSONObject c) -> -c.getDoubleValue("score")));
        JSONArray content = new JSONArray();
        for (JSONObject c : after(all, "correctid", req.p("lastid"), req.pInt("rn", 10))) {
            JSONObject o = correction(req, c);
            o.put("ranktype", req.p("ranktype"));
            content.add(o);
        }
        java.util.Map<String, JSONObject> best = new java.util.LinkedHashMap<>(); // each student's best work, in rank order
        for (JSONObject c : all) best.putIfAbsent(c.getString("submituid"), c);
        List<String> students = new ArrayList<>(best.keySet());
        int place = students.indexOf(req.uid()) + 1;
        JSONObject data = new JSONObject(true);
        if (place > 0) { // no rank for a caller not logged in or not ranked
            JSONObject rank = new JSONObject(true);
            JSONObject mine = best.get(req.uid());
            rank.put("correct_img", mine.getString("correct_pic"));
            rank.put("max_score", mine.getIntValue("score"));
            rank.put("score_rank_new", String.valueOf(place));
            rank.put("out_rand", String.valueOf((students.size() - place) * 100 / students.size()));
            rank.put("appellation", 0);
            rank.put("share_title", "批改排行榜");
            rank.put("share_desc", "我在批改排行榜第" + place + "名");
            rank.put("share_url", req.web("mactivity/correct_rank"));
            data.put("user_rank", rank);
        }
        data.put("user_appellation", new JSONArray());
        data.put("weekes", weeks());
        data.put("content", content);
        return Req.ok(data);
    }

    // ---- the teacher's side ----

    /** The teacher's works to correct (waiting, paid or free) or already corrected, paged by lastid. */
    static Object teacherWorks(Req req, boolean done) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject c : done ? PlanApi.rows(req, "corrections", "teacheruid", me) : waiting(req, me))
            if (!done || "1".equals(c.getString("status"))) all.add(c);
        all.sort(Comparator.comparingLong((JSONObject c) -> (done ? -1 : 1) * Long.parseLong(ctime(c))));
        JSONArray content = new JSONArray();
        for (JSONObject c : after(all, "correctid", req.p("lastid"), req.pInt("rn", 8))) {
            JSONObject o = new JSONObject(true);
            o.put("correctid", c.getString("correctid"));
            o.put("correct_fee", "unpaid".equals(c.getString("pay")) || c.get("pay") == null ? req.store.user(me).getString("correct_fee") : "0");
            o.put("status", c.getString("status"));
            o.put("ctime", ctime(c));
            o.put("content", c.getString("content"));
            o.put("score", c.getString("score"));
            o.put("teacher_correct_score", c.getString("score"));
            o.put("source_pic", pic(c.getString("source_pic"), c.getString("tid") + "1"));
            o.put("correct_pic", pic(c.getString("correct_pic"), c.getString("tid") + "2"));
            content.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("content", content);
        data.put("total_count", String.valueOf(all.size()));
        return Req.ok(data);
    }

    static Object waitList(Req req) {
        return teacherWorks(req, false);
    }

    static Object doneList(Req req) {
        return teacherWorks(req, true);
    }

    /** NIMING_PINGJIA: students' ratings of a teacher's corrections, newest first. */
    static Object teacherComments(Req req) {
        List<JSONObject> all = rated(req, req.p("uid"));
        double sum = 0;
        for (JSONObject c : all) sum += c.getDoubleValue("grade_status");
        JSONArray content = new JSONArray();
        for (JSONObject c : after(all, "grade_cid", req.p("lastid"), 10)) {
            JSONObject o = new JSONObject(true);
            o.put("cid", c.getString("grade_cid"));
            o.put("grade_status", c.getString("grade_status"));
            JSONObject info = new JSONObject(true);
            info.put("content", c.getString("grade_content"));
            info.put("tag_keys", c.getString("grade_tags"));
            info.put("ctime", String.valueOf(HomeApi.now()));
            o.put("comment_info", info);
            o.put("is_anonymity", c.getString("is_anonymity"));
            o.put("submituid", c.getString("submituid"));
            o.put("submit_info", AccountApi.publicUser(req.store.user(c.getString("submituid"))));
            o.put("score", c.getString("score"));
            o.put("correctid", c.getString("correctid"));
            o.put("source_pic", pic(c.getString("source_pic"), c.getString("tid") + "1"));
            o.put("correct_pic", pic(c.getString("correct_pic"), c.getString("tid") + "2"));
            content.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("teacher_comment_total", String.valueOf(all.size()));
        data.put("comment_evaluation_score", all.isEmpty() ? "0" : String.format("%.1f", sum / all.size()));
        data.put("content", content);
        return Req.ok(data);
    }

    /** teacher_has_correct_comment_list: students' ratings of a teacher's corrections in the review list's shape, newest first, paged by lastid (a cid). */
    static Object correctionReviews(Req req) {
        List<JSONObject> items = new ArrayList<>();
        java.util.Map<String, Integer> tags = new java.util.LinkedHashMap<>();
        double sum = 0;
        for (JSONObject c : rated(req, req.p("teacheruid"))) {
            sum += c.getDoubleValue("grade_status");
            for (String n : gradeTagNames(req, c)) tags.merge(n, 1, Integer::sum);
            JSONObject o = new JSONObject(true);
            o.put("cid", c.getString("grade_cid"));
            o.put("grade_status", c.getString("grade_status"));
            o.put("content", c.getString("grade_content"));
            o.put("ctime", String.valueOf(HomeApi.now() - (long) (c.getDoubleValue("grade_days_ago") * 86400)));
            o.put("user_info", AccountApi.publicUser(req.store.user(c.getString("submituid"))));
            items.add(o);
        }
        return Req.ok(TutoringApi.reviewList(req, items, sum, tags));
    }

    /** A teacher's corrections that their students rated, newest rating first. */
    static List<JSONObject> rated(Req req, String teacheruid) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject c : PlanApi.rows(req, "corrections", "teacheruid", teacheruid))
            if (c.get("grade_status") != null) all.add(c);
        all.sort(Comparator.comparingLong((JSONObject c) -> -c.getLongValue("grade_cid")));
        return all;
    }

    /** The names of the tags a student gave with a correction's rating (grade_tags keys). */
    static List<String> gradeTagNames(Req req, JSONObject c) {
        List<String> names = new ArrayList<>();
        for (String k : c.getString("grade_tags").split(","))
            for (Object g : req.store.list("grade_tags"))
                for (Object t : ((JSONObject) g).getJSONArray("tag_data"))
                    if (k.equals(((JSONObject) t).getString("tag_key"))) names.add(((JSONObject) t).getString("tag_name"));
        return names;
    }

    static JSONArray gradeItemsOf(Req req, String catalogid) {
        JSONObject g = req.store.find("grade_items", "catalogid", catalogid);
        return g == null ? new JSONArray() : g.getJSONArray("items");
    }

    static Object gradeItems(Req req) {
        return Req.ok(gradeItemsOf(req, req.p("maintypeid")));
    }

    /** The weighted total of [{"itemid":..,"score":..}] for a correction's main type. */
    static long total(Req req, JSONObject c, String scores) {
        double sum = 0, weights = 0;
        for (Object o : JSON.parseArray(scores)) {
            JSONObject s = (JSONObject) o;
            for (Object i : gradeItemsOf(req, c.getString("f_catalog_id"))) {
                JSONObject item = (JSONObject) i;
                if (!item.getString("itemid").equals(s.getString("itemid"))) continue;
                sum += item.getDoubleValue("weight") * s.getDoubleValue("score");
                weights += item.getDoubleValue("weight");
            }
        }
        return weights == 0 ? 0 : Math.round(sum / weights);
    }

    static Object score(Req req) {
        JSONObject c = asTeacher(req, req.p("correctid"));
        if (c == null) return Req.error(1, "作品不存在");
        JSONObject data = new JSONObject(true);
        data.put("score", String.valueOf(total(req, c, req.p("score", "[]"))));
        return Req.ok(data);
    }

    /** CORRECT_SUBMIT (finish): the corrected picture, voices, grades, samples and courses. */
    static Object finish(Req req) {
        JSONObject c = asTeacher(req, req.p("correctid"));
        if (c == null || !"0".equals(c.getString("status"))) return Req.error(1, "作品不存在或已批改");
        JSONObject up = req.store.find("uploads", "rid", req.p("correct_pic_rid"));
        if (up == null) return Req.error(1, "请上传批改图");
        JSONArray capacity = new JSONArray();
        if (!req.p("score").isEmpty()) {
            for (Object o : JSON.parseArray(req.p("score"))) {
                JSONObject s = (JSONObject) o;
                for (Object i : gradeItemsOf(req, c.getString("f_catalog_id"))) {
                    if (!((JSONObject) i).getString("itemid").equals(s.getString("itemid"))) continue;
                    JSONObject cap = new JSONObject(true);
                    cap.put("itemname", ((JSONObject) i).getString("itemname"));
                    cap.put("score", s.getString("score"));
                    capacity.add(cap);
                }
            }
        }
        String total = req.p("scorenum", req.p("score").isEmpty() ? "0" : String.valueOf(total(req, c, req.p("score"))));
        JSONObject major = req.store.find("talks", "talkid", req.p("majorcmt_id"));
        c.put("status", "1");
        c.put("correct_pic", up.getString("pic"));
        c.put("majorcmt_id", req.p("majorcmt_id"));
        c.put("voice_seconds", major == null ? "0" : major.getString("duration"));
        c.put("pointcmt_ids", req.p("pointcmt_ids"));
        c.put("capacity", capacity);
        c.put("score", total);
        c.put("example_pics", req.p("example_pics"));
        c.put("recommend_courseids", req.p("recommend_courseids"));
        c.put("correct_content", "");
        c.put("ctime_s", String.valueOf(HomeApi.now()));
        JSONObject data = new JSONObject(true);
        data.put("correctid", c.getString("correctid"));
        return Req.ok(data);
    }

    /** CORRECT_NUM_INFO and GET_USER_CORRECTINFO: a student's finished corrections, those by me, and their paid correction orders to me. */
    static Object spend(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        String student = req.p("uid");
        int withMe = 0, all = 0, paid = 0;
        double money = 0;
        for (JSONObject c : PlanApi.rows(req, "corrections", "submituid", student)) {
            if (!"1".equals(c.getString("status"))) continue;
            all++;
            if (me.equals(c.getString("teacheruid"))) withMe++;
        }
        for (JSONObject o : PlanApi.rows(req, "orders", "uid", student)) {
            if (!"5".equals(o.getString("subjecttype")) || !me.equals(o.getString("teacheruid")) || !"paid".equals(o.getString("status"))) continue;
            paid++;
            money += o.getDoubleValue("fee");
        }
        JSONObject content = new JSONObject(true);
        content.put("spend_num", String.valueOf(paid));
        content.put("spend_money", MoneyApi.money(money));
        content.put("correct_num", String.valueOf(withMe));
        content.put("all_correct_num", String.valueOf(all));
        JSONObject data = new JSONObject(true);
        data.put("content", content);
        return Req.ok(data);
    }

    /** COMPLETE_PIC: every correction of the same uploaded picture. */
    static Object history(Req req) {
        JSONArray content = new JSONArray();
        for (JSONObject c : sameSource(req, req.p("source_pic_rid"))) content.add(HomeApi.work(req, c));
        JSONObject data = new JSONObject(true);
        data.put("content", content);
        data.put("total_count", content.size());
        return Req.ok(data);
    }

    static String sourceRid(JSONObject c) {
        return c.containsKey("source_rid") ? c.getString("source_rid") : c.getString("tid") + "1";
    }

    /** The corrected works of one uploaded picture. */
    static List<JSONObject> sameSource(Req req, String rid) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : req.store.list("corrections"))
            if (rid.equals(sourceRid((JSONObject) o)) && "1".equals(((JSONObject) o).getString("status"))) out.add((JSONObject) o);
        return out;
    }

    // ---- the teacher's samples ----

    /** The sample album's folders: one per main type, with the teacher's picture counts. */
    static Object folders(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        JSONArray out = new JSONArray();
        for (Object o : req.store.list("catalogs")) {
            JSONObject cat = (JSONObject) o;
            int n = 0;
            for (JSONObject p : PlanApi.rows(req, "teacher_pics", "uid", me)) if (cat.getString("catalogid").equals(p.getString("f_catalog_id"))) n++;
            JSONObject f = new JSONObject(true);
            f.put("foldername", cat.getString("name"));
            f.put("folderid", cat.getString("catalogid"));
            f.put("pic_count", String.valueOf(n));
            out.add(f);
        }
        return Req.ok(out);
    }

    /** CORRECT_GET_TEACHER_PIC: by folder, or by type (f/s catalog), newest first, older than "utime". */
    static Object teacherPics(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        String f = req.p("folderid", req.p("f_catalog_id")), s = req.p("s_catalog_id");
        long before = req.p("utime").isEmpty() ? Long.MAX_VALUE : Long.parseLong(req.p("utime"));
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject p : PlanApi.rows(req, "teacher_pics", "uid", me)) {
            if (!f.isEmpty() && !"0".equals(f) && !f.equals(p.getString("f_catalog_id"))) continue;
            if (!s.isEmpty() && !"0".equals(s) && !s.equals(p.getString("s_catalog_id"))) continue;
            if (Long.parseLong(ctime(p)) < before) all.add(p);
        }
        all.sort(Comparator.comparingLong((JSONObject p) -> -Long.parseLong(ctime(p))));
        JSONArray content = new JSONArray();
        for (JSONObject p : all.subList(0, Math.min(all.size(), req.pInt("rn", 20)))) {
            JSONObject o = new JSONObject(true);
            o.put("utime", ctime(p));
            o.put("img", HomeApi.picture(p.getString("pic")));
            o.put("rid", p.getString("rid"));
            content.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("content", content);
        return Req.ok(data);
    }

    /** CORRECT_ADD_TEACHER_PIC: my uploaded pictures ("rids") go into a folder. */
    static Object addPics(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        List<JSONObject> ups = new ArrayList<>();
        for (String rid : req.p("rids").split(",")) {
            JSONObject up = req.store.find("uploads", "rid", rid);
            if (up == null || !me.equals(up.getString("uid"))) return Req.error(1, "图片不存在");
            ups.add(up);
        }
        for (JSONObject up : ups) {
            JSONObject p = new JSONObject(true);
            p.put("rid", up.getString("rid"));
            p.put("uid", me);
            p.put("f_catalog_id", req.p("f_catalog_id", req.p("folderid")));
            p.put("s_catalog_id", req.p("s_catalog_id"));
            p.put("pic", up.getString("pic"));
            p.put("ctime_s", String.valueOf(HomeApi.now()));
            req.store.list("teacher_pics").add(p);
        }
        return Req.ok(null);
    }

    static Object delPics(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        List<String> rids = java.util.Arrays.asList(req.p("rids").split(","));
        req.store.list("teacher_pics").removeIf(o -> me.equals(((JSONObject) o).getString("uid")) && rids.contains(((JSONObject) o).getString("rid")));
        return Req.ok(null);
    }

    // ---- income ----

    /** Income from paid orders for me (corrections and courses, or gifts); orders stay unpaid here, so usually none. */
    static List<JSONObject> income(Req req, boolean gifts) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : PlanApi.rows(req, "orders", "teacheruid", req.uid()))
            if ("paid".equals(o.getString("status")) && "4".equals(o.getString("subjecttype")) == gifts) out.add(o);
        return out;
    }

    static JSONArray incomeRows(Req req, List<JSONObject> orders) {
        JSONArray out = new JSONArray();
        for (JSONObject o : after(orders, "orderid", req.p("lastid"), 10)) {
            JSONObject buyer = req.store.user(o.getString("uid"));
            JSONObject r = new JSONObject(true);
            r.put("teacherbountyid", o.getString("orderid"));
            r.put("username", buyer.getString("sname"));
            r.put("userinfo", AccountApi.publicUser(buyer));
            r.put("ordertitle", o.getString("title"));
            r.put("bounty_fee", o.getString("fee"));
            r.put("ctime", o.getString("ctime"));
            out.add(r);
        }
        return out;
    }

    static Object incomeData(Req req) {
        if (req.uid().isEmpty()) return Req.needLogin();
        List<JSONObject> orders = income(req, false);
        double total = 0, yesterday = 0;
        for (JSONObject o : orders) {
            total += o.getDoubleValue("fee");
            if (PlanApi.dayOfSeconds(o.getString("ctime")).equals(LocalDate.now().minusDays(1))) yesterday += o.getDoubleValue("fee");
        }
        JSONObject data = new JSONObject(true);
        data.put("yesterday_bounty", String.valueOf(yesterday));
        data.put("total_bounty", String.valueOf(total));
        data.put("list", incomeRows(req, orders));
        return Req.ok(data);
    }

    static Object giftIncome(Req req) {
        if (req.uid().isEmpty()) return Req.needLogin();
        return Req.ok(incomeRows(req, income(req, true)));
    }
}
