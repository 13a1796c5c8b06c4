package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Badges (data: badges). Course, live and coach badges are earned by progress (PlanApi.progress);
 * correction badges are levels (the "correct" badges in order) earned per sub type (badge_subjects)
 * by the number of corrections of that sub type. The time a badge is first seen earned is kept.
 */
class BadgeApi {

    static List<JSONObject> ofType(Req req, String type) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : req.store.list("badges")) if (type.equals(((JSONObject) o).getString("type"))) out.add((JSONObject) o);
        return out;
    }

    /** The user's badge record, made the first time the badge is found earned. */
    static JSONObject userBadge(Req req, JSONObject u, JSONObject b, String sub, boolean earned) {
        if (!earned) return null;
        String key = b.getString("badgeid") + (sub == null ? "" : "/" + sub);
        for (Object o : req.store.list("badge_times")) {
            JSONObject t = (JSONObject) o;
            if (u.getString("uid").equals(t.getString("uid")) && key.equals(t.getString("badge_type"))) return t;
        }
        JSONObject t = new JSONObject(true);
        t.put("badgeid", b.getString("badgeid"));
        t.put("badge_type", key);
        t.put("uid", u.getString("uid"));
        t.put("is_see", "1");
        t.put("ctime", String.valueOf(HomeApi.now()));
        req.store.list("badge_times").add(t);
        return t;
    }

    static JSONObject item(Req req, JSONObject u, JSONObject b) {
        int progress = PlanApi.progress(req, u, b.getString("type"));
        boolean earned = progress >= b.getIntValue("need");
        JSONObject out = new JSONObject(true);
        out.putAll(b);
        out.put("desc", "完成" + b.getIntValue("need") + "次获得");
        out.put("watch_time", progress);
        out.put("coach_count", progress);
        out.put("status", earned ? 1 : 0);
        out.put("user_badge", userBadge(req, u, b, null, earned));
        return out;
    }

    static int correctCount(Req req, JSONObject u, JSONObject sub) {
        int n = 0;
        for (JSONObject c : PlanApi.rows(req, "corrections", "submituid", u.getString("uid")))
            if (sub.getString("f_catalog_id").equals(c.getString("f_catalog_id")) && sub.getString("name").equals(c.getString("s_catalog"))) n++;
        return n;
    }

    static JSONArray levels(Req req, JSONObject u, JSONObject sub) {
        int count = correctCount(req, u, sub), level = 0;
        JSONArray out = new JSONArray();
        for (JSONObject b : ofType(req, "correct")) {
            boolean earned = count >= b.getIntValue("need");
            JSONObject l = new JSONObject(true);
            l.put("level", ++level);
            l.put("badgeid", b.getIntValue("badgeid"));
            l.put("name", sub.getString("name") + b.getString("name"));
            l.put("desc", "批改" + b.getIntValue("need") + "张" + sub.getString("name") + "作品");
            l.put("img_light", b.getString("img_light"));
            l.put("img_dark", b.getString("img_dark"));
            l.put("correct_count", b.getIntValue("need"));
            l.put("status", earned ? 1 : 0);
            l.put("user_badge", userBadge(req, u, b, sub.getString("subid"), earned));
            out.add(l);
        }
        return out;
    }

    /** One sub type's correction badge: its highest earned level, else the first. */
    static JSONObject correctItem(Req req, JSONObject u, JSONObject sub) {
        JSONArray levels = levels(req, u, sub);
        JSONObject current = levels.getJSONObject(0);
        for (Object o : levels) if (((JSONObject) o).getIntValue("status") == 1) current = (JSONObject) o;
        current.put("correct_count", correctCount(req, u, sub));
        JSONObject out = new JSONObject(true);
        out.put("subid", sub.getString("subid"));
        out.put("name", sub.getString("name"));
        out.put("img", current.getString(current.getIntValue("status") == 1 ? "img_light" : "img_dark"));
        out.put("current_badge", current);
        return out;
    }

    static JSONArray correctItems(Req req, JSONObject u, String f) {
        JSONArray out = new JSONArray();
        for (Object o : req.store.list("badge_subjects"))
            if (f == null || f.equals(((JSONObject) o).getString("f_catalog_id"))) out.add(correctItem(req, u, (JSONObject) o));
        return out;
    }

    static JSONArray items(Req req, JSONObject u, String type) {
        if ("correct".equals(type)) return correctItems(req, u, null);
        JSONArray out = new JSONArray();
        for (JSONObject b : ofType(req, type)) out.add(item(req, u, b));
        return out;
    }

    static int earnedCount(JSONArray items) {
        int n = 0;
        for (Object o : items) {
            JSONObject i = (JSONObject) o;
            if ((i.containsKey("current_badge") ? i.getJSONObject("current_badge") : i).getIntValue("status") == 1) n++;
        }
        return n;
    }

    static JSONObject share(Req req, JSONObject u, String title) {
        JSONObject s = new JSONObject(true);
        s.put("title", title);
        s.put("desc", u.getString("sname") + "的勋章");
        s.put("img", u.getString("avatar"));
        s.put("share_url", req.web("user/index?uid=" + u.getString("uid")));
        return s;
    }

    static JSONObject wrap(String key, Object value) {
        JSONObject o = new JSONObject(true);
        o.put(key, value);
        return o;
    }

    static Object list(Req req) {
        JSONObject u = req.user();
        if (u == null) return Req.needLogin();
        JSONArray groups = new JSONArray();
        int total = 0;
        for (Object o : req.store.list("catalogs")) {
            JSONObject cat = (JSONObject) o, g = new JSONObject(true);
            JSONArray items = correctItems(req, u, cat.getString("catalogid"));
            if (items.isEmpty()) continue;
            total += earnedCount(items);
            g.put("subid", cat.getString("catalogid"));
            g.put("name", cat.getString("name"));
            g.put("catalog", items);
            groups.add(g);
        }
        JSONObject data = new JSONObject(true);
        data.put("correct_badge", wrap("data", groups));
        for (String type : new String[]{"course", "coach", "live"}) {
            JSONArray items = items(req, u, type);
            total += earnedCount(items);
            data.put(type + "_badge", wrap("list", items));
        }
        JSONObject user = new JSONObject(true);
        user.put("avatar", u.getString("avatar"));
        user.put("badge_count", String.valueOf(total));
        data.put("user_info", user);
        data.put("share_info", share(req, u, "我的勋章墙"));
        return Req.ok(data);
    }

    static int holders(Req req, JSONObject b) {
        int n = 0;
        for (Object o : req.store.list("users")) if (PlanApi.earned(req, (JSONObject) o, b)) n++;
        return n;
    }

    /** course/live/coach_badge_info: one badge of the user "uid" (default: the caller). */
    static Object detail(Req req) {
        JSONObject u = req.store.user(req.p("uid", req.uid()));
        JSONObject b = req.store.find("badges", "badgeid", req.p("badgeid"));
        if (u == null) return Req.error(807, "用户不存在");
        if (b == null) return Req.error(1, "勋章不存在");
        JSONObject i = item(req, u, b), info = new JSONObject(true);
        for (String k : new String[]{"status", "name", "img_light", "img_dark", "user_badge"}) info.put(k, i.get(k));
        info.put("user_count", String.valueOf(holders(req, b)));
        JSONObject data = new JSONObject(true);
        data.put("share_info", share(req, u, b.getString("name")));
        data.put("badge_info", info);
        return Req.ok(data);
    }

    static Object correctDetail(Req req) {
        JSONObject u = req.store.user(req.p("uid", req.uid()));
        if (u == null) return Req.error(807, "用户不存在");
        JSONObject sub = null;
        for (Object o : req.store.list("badge_subjects")) {
            JSONObject s = (JSONObject) o;
            if (req.p("s_catalog_id").equals(s.getString("subid")) && req.p("f_catalog_id", s.getString("f_catalog_id")).equals(s.getString("f_catalog_id"))) sub = s;
        }
        if (sub == null) return Req.error(1, "勋章不存在");
        JSONArray levels = levels(req, u, sub);
        for (Object o : levels) {
            JSONObject l = (JSONObject) o;
            int n = 0;
            for (Object other : req.store.list("users"))
                if (correctCount(req, (JSONObject) other, sub) >= l.getIntValue("correct_count")) n++;
            l.put("user_count", String.valueOf(n));
        }
        JSONObject data = new JSONObject(true);
        data.put("user_correct_count", correctCount(req, u, sub));
        data.put("share_info", share(req, u, sub.getString("name") + "批改勋章"));
        data.put("badge_info", wrap("badge", levels));
        return Req.ok(data);
    }
}
