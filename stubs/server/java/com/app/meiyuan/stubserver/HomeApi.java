package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The home (Coach) tab: adverts, hot teachers, corrected works, coupons, live card, badges. */
class HomeApi {

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Seconds timestamp "days" days ago, as text. */
    static String daysAgo(JSONObject r) {
        return String.valueOf(now() - (long) (r.getDoubleValue("days_ago") * 86400));
    }

    /** A picture in the app's ImageItem shape: sizes n/l/s/t, each {url,w,h}. */
    static JSONObject picture(String path) {
        int w = 600, h = 800;
        Matcher m = Pattern.compile("_(\\d+)x(\\d+)").matcher(path);
        if (m.find()) {
            w = Integer.parseInt(m.group(1));
            h = Integer.parseInt(m.group(2));
        }
        JSONObject img = new JSONObject(true);
        for (String size : new String[]{"n", "l", "s", "t"}) {
            JSONObject one = new JSONObject(true);
            one.put("url", path);
            one.put("w", String.valueOf(w));
            one.put("h", String.valueOf(h));
            img.put(size, one);
        }
        return img;
    }

    static JSONObject picObject(String path, String rid) {
        JSONObject o = new JSONObject(true);
        o.put("rid", rid);
        o.put("img", picture(path));
        return o;
    }

    /** Adverts of one position; "0" or "" in an advert's filter field matches every request. */
    static List<JSONObject> advertsAt(Req req, String pos, String f, String s, String province) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : req.store.list("adverts")) {
            JSONObject ad = (JSONObject) o;
            if (!pos.equals(ad.getString("pos_type"))) continue;
            if (!matches(ad.getString("f_catalog_id"), f) || !matches(ad.getString("s_catalog_id"), s)) continue;
            if (!matches(ad.getString("province"), province)) continue;
            out.add(ad);
        }
        return out;
    }

    private static boolean matches(String filter, String asked) {
        return filter == null || filter.isEmpty() || "0".equals(filter) || filter.equals(asked);
    }

    static Object adverts(Req req) {
        return Req.ok(new JSONArray(new ArrayList<>(advertsAt(req, req.p("pos_type"), req.p("f_catalog_id"),
                req.p("s_catalog_id"), req.p("province")))));
    }

    /** The pop-up advert of the home page, chosen by province and profession. */
    static Object popAdvert(Req req) {
        List<JSONObject> ads = new ArrayList<>();
        for (JSONObject ad : advertsAt(req, "pop", "", "", "")) {
            if (matches(ad.getString("provinceid"), req.p("provinceid"))
                    && matches(ad.getString("professionid"), req.p("professionid"))) ads.add(ad);
        }
        return Req.ok(new JSONArray(new ArrayList<>(ads)));
    }

    /** The new-user welfare: free corrections plus the coupons marked for new users. */
    static Object firstCoupons(Req req) {
        JSONObject cfg = req.store.obj("config").getJSONObject("new_user_welfare");
        JSONArray list = new JSONArray();
        for (Object o : req.store.list("coupons")) {
            JSONObject c = (JSONObject) o;
            if (c.getBooleanValue("new_user")) list.add(c);
        }
        JSONObject data = new JSONObject(true);
        data.put("correct_give_num_info", cfg);
        data.put("coupon_info_list", list);
        return Req.ok(data);
    }

    static boolean isTeacher(JSONObject u) {
        return (u.getIntValue("featureflag") & 1) == 1;
    }

    static Object hotTeachers(Req req) {
        int num = req.pInt("num", 3);
        List<JSONObject> teachers = new ArrayList<>();
        for (Object o : req.store.list("users")) {
            JSONObject u = (JSONObject) o;
            if (isTeacher(u) && u.getBooleanValue("hot")) teachers.add(u);
        }
        teachers.sort(Comparator.comparingDouble((JSONObject u) -> -u.getDoubleValue("avg_grade")));
        JSONArray out = new JSONArray();
        for (JSONObject u : teachers.subList(0, Math.min(num, teachers.size()))) out.add(AccountApi.publicUser(u));
        return Req.ok(out);
    }

    static Object correctListNew(Req req) {
        return correctList(req, null);
    }

    static Object correctListOld(Req req) {
        return correctList(req, req.p("last_id"));
    }

    /**
     * Corrected works, newest first, filtered by score band ("corrected": 80 = 80-100, 70 = 70-80,
     * 60 = 60-70, empty = all) and main type ("correcttype", 0 = all); "rn" per page, paging by last_id.
     */
    static Object correctList(Req req, String lastId) {
        String band = req.p("corrected"), type = req.p("correcttype", "0");
        int rn = req.pInt("rn", 10);
        List<JSONObject> all = new ArrayList<>();
        for (Object o : req.store.list("corrections")) {
            JSONObject c = (JSONObject) o;
            if (!"1".equals(c.getString("status"))) continue;
            if (!"0".equals(type) && !type.equals(c.getString("f_catalog_id"))) continue;
            if (!band.isEmpty()) {
                double score = c.getDoubleValue("score"), low = Double.parseDouble(band);
                if (score < low || score >= (low >= 80 ? 101 : low + 10)) continue;
            }
            all.add(c);
        }
        all.sort(Comparator.comparingDouble((JSONObject c) -> c.getDoubleValue("days_ago")));
        int from = 0;
        if (lastId != null) {
            for (int i = 0; i < all.size(); i++) if (all.get(i).getString("tid").equals(lastId)) from = i + 1;
        }
        JSONArray content = new JSONArray();
        for (JSONObject c : all.subList(Math.min(from, all.size()), Math.min(from + rn, all.size()))) content.add(work(req, c));
        JSONObject data = new JSONObject(true);
        data.put("content", content);
        data.put("total_count", all.size());
        data.put("choose_type", 0);
        return Req.ok(data);
    }

    /** One corrected work in the app's WorksListHotObject.Works shape. */
    static JSONObject work(Req req, JSONObject c) {
        String me = req.uid();
        JSONObject student = req.store.user(c.getString("submituid"));
        JSONObject teacher = req.store.user(c.getString("teacheruid"));
        JSONObject w = new JSONObject(true);
        w.put("tid", c.getString("tid"));
        w.put("correctid", c.getString("correctid")); // the popular list opens a work by its top-level correctid
        w.put("type", 3);
        for (String k : new String[]{"uid", "sname", "avatar", "role_type", "ukind", "ukind_verify", "featureflag", "province", "profession", "professionid", "genderid"})
            w.put(k, student.get(k));
        w.put("title", c.getString("title"));
        w.put("content", c.getString("content"));
        w.put("f_catalog_id", c.getString("f_catalog_id"));
        w.put("f_catalog", c.getString("f_catalog"));
        w.put("s_catalog", c.getString("s_catalog"));
        w.put("ctime", daysAgo(c));
        w.put("utime", daysAgo(c));
        w.put("hits", c.getString("hits"));
        JSONArray zan = c.getJSONArray("zan_uids"), fav = c.getJSONArray("fav_uids");
        JSONObject praise = new JSONObject(true);
        praise.put("num", zan.size());
        praise.put("flag", zan.contains(me));
        JSONArray zanUsers = new JSONArray();
        for (Object uid : zan) {
            JSONObject u = req.store.user(String.valueOf(uid));
            if (u != null) zanUsers.add(AccountApi.publicUser(u));
        }
        praise.put("user_list", zanUsers);
        w.put("praise", praise);
        JSONObject comment = new JSONObject(true);
        comment.put("num", 0);
        w.put("comment", comment);
        w.put("comment_num", "0");
        w.put("fav", fav.contains(me) ? 1 : 0);
        w.put("imgs", picture(c.getString("source_pic")));
        w.put("is_show_rank_logo", c.getIntValue("week_rank") > 0 ? "1" : "0");
        w.put("week_rank", c.getIntValue("week_rank"));
        w.put("week_rank_num", c.getString("week_rank"));
        w.put("status", c.getString("status"));
        for (String k : new String[]{"iscolor", "issketch", "isdrawing", "isdesign"}) w.put(k, teacher.get(k));
        JSONObject share = new JSONObject(true);
        share.put("url", req.web("mactivity/correct?correctid=" + c.getString("correctid")));
        share.put("num", c.getIntValue("share_num"));
        w.put("share", share);

        JSONObject r = new JSONObject(true);
        r.put("correctid", c.getString("correctid"));
        r.put("tid", c.getString("tid"));
        r.put("submituid", c.getString("submituid"));
        r.put("teacheruid", c.getString("teacheruid"));
        r.put("status", c.getIntValue("status") == 1 ? 2 : 0);
        r.put("title", c.getString("title"));
        r.put("content", c.getString("correct_content"));
        r.put("score", c.getString("score"));
        r.put("ctime", daysAgo(c));
        r.put("correct_time", daysAgo(c));
        r.put("source_pic", picObject(c.getString("source_pic"), c.getString("tid") + "1"));
        r.put("correct_pic", picObject(c.getString("correct_pic"), c.getString("tid") + "2"));
        JSONObject voice = new JSONObject(true);
        voice.put("talkid", c.getString("correctid"));
        voice.put("url", "");
        voice.put("duration", c.getString("voice_seconds"));
        r.put("majorcmt", voice);
        r.put("pointcmt", new JSONArray());
        r.put("teacher_info", AccountApi.publicUser(teacher));
        r.put("submit_info", AccountApi.publicUser(student));
        r.put("fav", fav.contains(me) ? 1 : 0);
        r.put("fav_count", String.valueOf(fav.size()));
        r.put("week_rank", c.getIntValue("week_rank"));
        r.put("share_url", share.getString("url"));
        w.put("correct", r);
        return w;
    }

    static Object suspension(Req req) {
        return Req.ok(req.store.obj("config").getJSONObject("suspension"));
    }

    static Object boutiqueIsShow(Req req) {
        boolean any = false;
        for (Object o : req.store.list("courses")) any |= "boutique".equals(((JSONObject) o).getString("group"));
        JSONObject data = new JSONObject(true);
        data.put("is_show_classic", any ? "1" : "0");
        return Req.ok(data);
    }

    /** The next show-live that has not ended (or the latest one), else the "live" advert. */
    static Object homeLiveAd(Req req) {
        JSONObject best = null;
        for (Object o : req.store.list("showlives")) {
            JSONObject l = showLive(req, (JSONObject) o);
            if (best == null || rank(l) < rank(best)) best = l;
        }
        JSONObject data = new JSONObject(true);
        if (best != null) data.put("live_info", best);
        else {
            List<JSONObject> ads = advertsAt(req, "live", "", "", "");
            if (!ads.isEmpty()) data.put("ad_info", ads.get(0));
        }
        return Req.ok(data);
    }

    private static long rank(JSONObject live) {
        long start = live.getLongValue("start_time");
        return "3".equals(live.getString("showlive_status")) ? Long.MAX_VALUE / 2 - start : Math.abs(start - now());
    }

    /** A show-live with its times (from start_days/start_hour/minutes) and status computed now. */
    static JSONObject showLive(Req req, JSONObject l) {
        java.time.ZonedDateTime day = java.time.LocalDate.now().plusDays(l.getIntValue("start_days"))
                .atTime(l.getIntValue("start_hour"), 0).atZone(java.time.ZoneId.systemDefault());
        long start = day.toEpochSecond(), end = start + 60L * l.getIntValue("minutes");
        JSONObject out = new JSONObject(true);
        out.putAll(l);
        out.put("start_time", String.valueOf(start));
        out.put("end_time", String.valueOf(end));
        String status = now() < start ? "1" : now() < end ? "2" : "3";
        out.put("showlive_status", status);
        out.put("showlive_status_content", "1".equals(status) ? "报名中" : "2".equals(status) ? "直播中" : "已结束");
        JSONArray enrolled = l.getJSONArray("enrolled_uids");
        out.put("enroll_num", String.valueOf(enrolled.size()));
        out.put("showlive_detail", req.web("mactivity/showlive?showliveid=" + l.getString("showliveid")));
        JSONObject teacher = req.store.user(l.getString("uid"));
        if (teacher != null) {
            out.put("sname", teacher.getString("sname"));
            out.put("avatar", teacher.getString("avatar"));
            out.put("teacher_info", AccountApi.publicUser(teacher));
        }
        if ("3".equals(status) && !l.getBooleanValue("has_replay")) out.put("msg", "回放生成中，请稍后再看");
        LiveApi.decorate(req, out, l);
        return out;
    }

    static Object liveDetail(Req req) {
        JSONObject l = req.store.find("showlives", "showliveid", req.p("showliveid"));
        return l == null ? Req.error(1, "直播不存在") : Req.ok(showLive(req, l));
    }

    /** Number of the user's unused correction coupons (coupon_type 5). */
    static Object correctCoupons(Req req) {
        String me = req.uid();
        int n = 0;
        JSONArray list = new JSONArray();
        for (Object o : req.store.list("user_coupons")) {
            JSONObject uc = (JSONObject) o;
            if (!uc.getString("uid").equals(me) || !"0".equals(uc.getString("status"))) continue;
            JSONObject c = req.store.find("coupons", "couponid", uc.getString("couponid"));
            if (c == null || !"5".equals(c.getString("coupon_type"))) continue;
            n++;
            JSONObject item = MoneyApi.coupon(uc, c);
            item.put("user_couponid", uc.getString("user_couponid"));
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("num", n);
        data.put("list", list);
        return Req.ok(data);
    }

    /** Badges the user has earned and not yet been shown; each is shown once. */
    static Object newBadges(Req req) {
        JSONObject u = req.user();
        if (u == null) return Req.needLogin();
        JSONArray seen = u.getJSONArray("badges_seen");
        if (seen == null) {
            seen = new JSONArray();
            u.put("badges_seen", seen);
        }
        JSONArray out = new JSONArray();
        for (Object o : req.store.list("badges")) {
            JSONObject b = (JSONObject) o;
            if (!PlanApi.earned(req, u, b) || seen.contains(b.getString("badgeid"))) continue;
            seen.add(b.getString("badgeid"));
            JSONObject shown = new JSONObject(true);
            shown.putAll(b);
            JSONObject item = new JSONObject(true);
            if ("correct".equals(b.getString("type"))) {
                JSONObject wrap = new JSONObject(true);
                wrap.put("current_badge", shown);
                item.put("correct_badge", wrap);
            } else {
                item.put(b.getString("type") + "_badge", shown);
            }
            out.add(item);
        }
        return Req.ok(out);
    }

    static Object zanAdd(Req req) {
        return toggle(req, "zan_uids", true);
    }

    static Object zanCancel(Req req) {
        return toggle(req, "zan_uids", false);
    }

    static Object favAdd(Req req) {
        return toggle(req, "fav_uids", true);
    }

    static Object favCancel(Req req) {
        return toggle(req, "fav_uids", false);
    }

    /** Likes and favourites of a work, by its tid. */
    private static Object toggle(Req req, String field, boolean add) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        JSONObject c = req.store.find("corrections", "tid", req.p("tid"));
        if (c == null) c = req.store.find("corrections", "correctid", req.p("tid"));
        if (c == null) return Req.error(1, "作品不存在");
        JSONArray uids = c.getJSONArray(field);
        uids.remove(me);
        if (add) uids.add(me);
        return Req.ok(null);
    }

    static Object correctTeacherInfo(Req req) {
        JSONObject u = req.store.user(req.p("uid"));
        return u == null ? Req.error(807, "用户不存在") : Req.ok(AccountApi.publicUser(u));
    }
}
