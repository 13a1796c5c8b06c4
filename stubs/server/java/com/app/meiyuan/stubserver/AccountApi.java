package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;

/** Start page, version check, login, token check and the user's own profile. */
class AccountApi {
    /** Fields kept in the data that are never sent out. */
    private static final String[] PRIVATE = {"password", "umobile", "last_login_day", "hot", "badges_seen", "oauth",
            "push_config", "last_share_day", "studio_region", "tel"};

    /** A user record as the app's UserInfoContent reads it, without the private fields (phone included). */
    static JSONObject publicUser(JSONObject u) {
        JSONObject out = new JSONObject(true);
        out.putAll(u);
        for (String k : PRIVATE) out.remove(k);
        return out;
    }

    /** publicUser with the user's follow counts from the follows: follower_num (fans) and followee_num (followed). */
    static JSONObject publicUser(Req req, JSONObject u) {
        JSONObject out = publicUser(u);
        out.put("follower_num", String.valueOf(WorkApi.rows(req, "follows", "followee", u.getString("uid")).size()));
        out.put("followee_num", String.valueOf(WorkApi.rows(req, "follows", "follower", u.getString("uid")).size()));
        return out;
    }

    static Object startPage(Req req) {
        for (Object o : req.store.list("adverts")) {
            JSONObject ad = (JSONObject) o;
            if (!"start".equals(ad.getString("pos_type"))) continue;
            JSONObject img = new JSONObject(true);
            img.put("url", ad.getString("topimage"));
            img.put("w", "750");
            img.put("h", "1334");
            JSONObject data = new JSONObject(true);
            data.put("imginfo", img);
            data.put("jumpurl", ad.getString("param1"));
            return Req.ok(data);
        }
        return Req.ok(null);
    }

    static Object checkToken(Req req) {
        if (req.p("token").isEmpty()) return Req.error(10004, "token不存在");
        return req.user() == null ? Req.error(10003, "token校验失败") : Req.ok(null);
    }

    /** data only when the caller's appVersion is older than the newest version in the data. */
    static Object version(Req req) {
        JSONObject v = req.store.obj("config").getJSONObject("version");
        return Req.ok(compare(req.p("appVersion"), v.getString("version")) < 0 ? v : null);
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = num(i < x.length ? x[i] : "0") - num(i < y.length ? y[i] : "0");
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Phone + password (the app sends the password's MD5). The first login of a day earns coins. */
    static Object login(Req req) {
        JSONObject u = req.p("umobile").isEmpty() ? null : req.store.find("users", "umobile", req.p("umobile"));
        if (u == null) return Req.error(806, "用户不存在");
        if (!passwordOk(u, req.p("password"))) return Req.error(802, "密码错误");
        return Req.ok(loginData(req, u));
    }

    static boolean passwordOk(JSONObject u, String sent) {
        String pass = u.getString("password");
        return !pass.isEmpty() && (sent.equals(pass) || sent.equalsIgnoreCase(md5(pass)));
    }

    /** What a login answers: the user with phone, a new token and the day's login coins. */
    static JSONObject loginData(Req req, JSONObject u) {
        JSONObject data = publicUser(req, u);
        data.put("umobile", u.getString("umobile"));
        data.put("token", req.store.newToken(u.getString("uid")));
        data.put("cointask", dailyCoins(req, u));
        data.put("is_login", 1);
        return data;
    }

    private static JSONObject dailyCoins(Req req, JSONObject u) {
        String today = LocalDate.now().toString();
        int earned = 0;
        if (!today.equals(u.getString("last_login_day"))) {
            earned = req.store.obj("config").getIntValue("daily_login_coins");
            u.put("coin", u.getIntValue("coin") + earned);
            u.put("last_login_day", today);
        }
        JSONObject task = new JSONObject(true);
        task.put("cointcount", String.valueOf(earned));
        return task;
    }

    /** A user's profile; looking at a studio (role_type 3) other than oneself counts a view. */
    static Object userInfo(Req req) {
        JSONObject u = req.store.user(req.p("uid", req.uid()));
        if (u == null) return Req.error(807, "用户不存在");
        boolean self = u.getString("uid").equals(req.uid()), studio = "3".equals(u.getString("role_type"));
        if (studio && !self) u.put("user_views", u.getIntValue("user_views") + 1);
        JSONObject data = publicUser(req, u);
        if (self) data.put("umobile", u.getString("umobile"));
        data.put("follow_type", WorkApi.followType(req, req.uid(), u.getString("uid")));
        JSONArray counts = new JSONArray(); // my works per type, in the Me tab's cell order: 素描, 速写, 色彩, 设计
        for (String id : new String[]{"4", "5", "1", "2"}) {
            JSONObject count = new JSONObject(true);
            count.put("name", req.store.find("catalogs", "catalogid", id).getString("name"));
            count.put("count", String.valueOf(PlanApi.rows(req, "corrections", "submituid", u.getString("uid")).stream().filter(c -> id.equals(c.getString("f_catalog_id"))).count()));
            count.put("subid", id);
            counts.add(count);
        }
        data.put("correct_count", counts);
        JSONObject share = new JSONObject(true);
        share.put("title", u.getString("sname"));
        share.put("desc", u.getString("intro"));
        share.put("url", req.web((studio ? "studio/drawing/index?studioid=" : "user/index?uid=") + u.getString("uid")));
        share.put("img", u.getString("avatar"));
        data.put("share", share);
        return Req.ok(data);
    }

    /** errno 0 only for a correcting teacher (featureflag bit 0). */
    static Object isTeacher(Req req) {
        JSONObject u = req.user();
        if (u == null) return Req.needLogin();
        return (u.getIntValue("featureflag") & 1) == 1 ? Req.ok(null) : Req.error(2, "不是批改老师");
    }

    static Object setProfession(Req req) {
        JSONObject u = req.user();
        if (u == null) return Req.needLogin();
        if (!req.p("professionid").isEmpty()) {
            u.put("professionid", req.p("professionid"));
            JSONObject prof = req.store.find("professions", "professionid", req.p("professionid"));
            if (prof != null) u.put("profession", prof.getString("name"));
        }
        if (!req.p("provinceid").isEmpty()) u.put("provinceid", req.p("provinceid"));
        return Req.ok(publicUser(u));
    }

    static Object pushBind(Req req) {
        return Req.ok(null);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
