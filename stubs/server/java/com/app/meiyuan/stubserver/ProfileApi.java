package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's own data: region and school lists, profile editing, avatar upload, push settings,
 * the feedback chat (letters), and share reports.
 */
class ProfileApi {

    /** region_info: the cities of a province, or (with city_id) the areas of a city. */
    static Object regionInfo(Req req) {
        JSONArray out = new JSONArray();
        JSONObject prov = req.store.find("regions", "provinceid", req.p("provinceid"));
        if (prov == null) return Req.ok(out);
        for (Object o : prov.getJSONArray("cities")) {
            JSONObject city = (JSONObject) o;
            if (req.p("city_id").isEmpty()) {
                JSONObject c = new JSONObject(true);
                c.put("city_id", city.getString("city_id"));
                c.put("city_name", city.getString("city_name"));
                out.add(c);
            } else if (req.p("city_id").equals(city.getString("city_id"))) {
                out.addAll(city.getJSONArray("areas"));
            }
        }
        return Req.ok(out);
    }

    /** user_school_info: the schools of the area (else of the city, else of the province). */
    static Object schoolInfo(Req req) {
        String key = !req.p("area_id").isEmpty() ? "area_id" : !req.p("city_id").isEmpty() ? "city_id" : "provinceid";
        JSONArray out = new JSONArray();
        for (Object o : req.store.list("schools")) {
            JSONObject s = (JSONObject) o;
            if (req.p(key).equals(s.getString(key))) out.add(s);
        }
        return Req.ok(out);
    }

    /** Region names for the ids: [province, city, area], "" where unknown. */
    private static String[] regionNames(Req req, String provinceid, String cityId, String areaId) {
        String[] names = {"", "", ""};
        JSONObject prov = req.store.find("regions", "provinceid", provinceid);
        if (prov == null) return names;
        names[0] = prov.getString("provincename");
        for (Object c : prov.getJSONArray("cities")) {
            JSONObject city = (JSONObject) c;
            if (!city.getString("city_id").equals(cityId)) continue;
            names[1] = city.getString("city_name");
            for (Object a : city.getJSONArray("areas")) {
                if (((JSONObject) a).getString("area_id").equals(areaId)) names[2] = ((JSONObject) a).getString("area_name");
            }
        }
        return names;
    }

    /** MODIFY_INFO_PATH: changes the fields sent; 805 when another user has the name. */
    static Object modifyInfo(Req req) {
        JSONObject u = req.user();
        if (u == null) return Req.needLogin();
        String sname = req.p("sname");
        if (!sname.isEmpty()) {
            JSONObject other = req.store.find("users", "sname", sname);
            if (other != null && other != u) return Req.error(805, "昵称已存在");
            u.put("sname", sname);
        }
        if (req.params.containsKey("intro")) u.put("intro", req.p("intro"));
        for (String k : new String[]{"professionid", "provinceid", "city_id", "area_id", "genderid"}) {
            if (!req.p(k).isEmpty()) u.put(k, req.p(k));
        }
        JSONObject prof = req.store.find("professions", "professionid", u.getString("professionid"));
        if (prof != null) u.put("profession", prof.getString("name"));
        String[] names = regionNames(req, u.getString("provinceid"), u.getString("city_id"), u.getString("area_id"));
        u.put("province", names[0]);
        u.put("city", names[1]);
        u.put("area_name", names[2]);
        JSONObject school = req.store.find("schools", "school_id", req.p("school_id"));
        String schoolName = school != null ? school.getString("school") : req.p("school");
        if (!schoolName.isEmpty()) {
            u.put("school_id", school != null ? school.getString("school_id") : "0");
            u.put("school", schoolName);
            u.put("school_name", schoolName);
        }
        if (!req.p("avatar").isEmpty()) {
            try {
                String url = JSON.parseObject(req.p("avatar")).getJSONObject("img").getJSONObject("n").getString("url");
                u.put("avatar", url.startsWith(req.base) ? "/" + url.substring(req.base.length()) : url);
            } catch (JSONException | NullPointerException e) {
                return Req.error(1, "头像数据错误");
            }
        }
        JSONObject data = AccountApi.publicUser(req, u);
        data.put("cointask", coins(0));
        return Req.ok(data);
    }

    static JSONObject coins(int n) {
        JSONObject task = new JSONObject(true);
        task.put("cointcount", String.valueOf(n));
        return task;
    }

    /** UPLOAD_PHOTO_PIC: a multipart "file" becomes a new picture of the user (sizes n/l/s/t). */
    static Object uploadUserPic(Req req) {
        JSONObject u = req.user();
        if (u == null) return Req.needLogin();
        if (!"(file)".equals(req.params.get("file"))) return Req.error(1, "请选择图片");
        String rid = req.store.nextId();
        return Req.ok(HomeApi.picObject(req.keepPicture("file", "avatar_" + u.getString("uid") + "_" + rid, "200x200"), rid));
    }

    /** PUSH_GET_SETTING: the user's switches, or config.push_default. */
    static Object pushSetting(Req req) {
        JSONObject u = req.user();
        if (u == null) return Req.needLogin();
        JSONObject config = new JSONObject(true);
        config.putAll(req.store.obj("config").getJSONObject("push_default"));
        if (u.getJSONObject("push_config") != null) config.putAll(u.getJSONObject("push_config"));
        JSONObject data = new JSONObject(true);
        data.put("config", config);
        return Req.ok(data);
    }

    /** PUSH_SET_SETTING: "configs" is the JSON of all five switches. */
    static Object setPushSetting(Req req) {
        JSONObject u = req.user();
        if (u == null) return Req.needLogin();
        JSONObject sent;
        try {
            sent = JSON.parseObject(req.p("configs"));
        } catch (JSONException e) {
            sent = null;
        }
        if (sent == null) return Req.error(1, "参数错误");
        JSONObject config = new JSONObject(true);
        for (String k : req.store.obj("config").getJSONObject("push_default").keySet()) {
            if (sent.containsKey(k)) config.put(k, sent.getIntValue(k));
        }
        if (u.getJSONObject("push_config") != null) u.getJSONObject("push_config").putAll(config);
        else u.put("push_config", config);
        return Req.ok(null);
    }

    /** USER_TALK_PATH: the letters between me and msg_uid, oldest first; type=next pages back from last_mid. */
    static Object talk(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        JSONObject other = req.store.user(req.p("msg_uid"));
        if (other == null) return Req.error(807, "用户不存在");
        String them = other.getString("uid");
        long before = "next".equals(req.p("type")) ? req.pInt("last_mid", 0) : Long.MAX_VALUE;
        List<JSONObject> thread = new ArrayList<>();
        for (Object o : req.store.list("letters")) {
            JSONObject l = (JSONObject) o;
            boolean between = me.equals(l.getString("from_uid")) && them.equals(l.getString("to_uid"))
                    || them.equals(l.getString("from_uid")) && me.equals(l.getString("to_uid"));
            if (between && l.getLongValue("mid") < before) thread.add(l);
        }
        thread.sort((a, b) -> Long.compare(a.getLongValue("mid"), b.getLongValue("mid")));
        JSONArray content = new JSONArray();
        for (JSONObject l : thread.subList(Math.max(0, thread.size() - req.pInt("rn", 20)), thread.size())) {
            if (me.equals(l.getString("to_uid"))) l.put("read", true);
            JSONObject from = req.store.user(l.getString("from_uid"));
            JSONObject m = new JSONObject(true);
            for (String k : new String[]{"mid", "from_uid", "to_uid", "content"}) m.put(k, l.getString(k));
            m.put("ctime", HomeApi.daysAgo(l));
            m.put("mtype", "1");
            for (String k : new String[]{"sname", "avatar", "ukind", "ukind_verify"}) m.put(k, from.get(k));
            content.add(m);
        }
        JSONObject data = new JSONObject(true);
        data.put("content", content);
        data.put("follow_type", WorkApi.followType(req, me, them));
        data.put("is_official_icon", other.getIntValue("is_official_icon"));
        return Req.ok(data);
    }

    /** SEND_MSG_PATH: a letter from me to to_uid (feedback goes to the official account). */
    static Object newMsg(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        if (req.store.user(req.p("to_uid")) == null) return Req.error(807, "用户不存在");
        if (req.p("content").isEmpty()) return Req.error(1, "内容不能为空");
        JSONObject l = new JSONObject(true);
        l.put("mid", req.store.nextId());
        l.put("from_uid", me);
        l.put("to_uid", req.p("to_uid"));
        l.put("content", req.p("content"));
        l.put("days_ago", 0);
        l.put("read", false);
        req.store.list("letters").add(l);
        JSONObject data = new JSONObject(true);
        data.put("mid", l.getString("mid"));
        data.put("cointask", coins(0));
        return Req.ok(data);
    }

    /** SHARE_SUCCESS: records the share; the first share of a day earns config.daily_share_coins. */
    static Object shareSuccess(Req req) {
        JSONObject u = req.user();
        if (u == null) return Req.needLogin();
        addShare(req, u.getString("uid"), "app", req.p("share_type"));
        String today = LocalDate.now().toString();
        int earned = 0;
        if (!today.equals(u.getString("last_share_day"))) {
            earned = req.store.obj("config").getIntValue("daily_share_coins");
            u.put("coin", u.getIntValue("coin") + earned);
            u.put("last_share_day", today);
        }
        JSONObject data = new JSONObject(true);
        data.put("cointask", coins(earned));
        return Req.ok(data);
    }

    /** CORRECT_SHARE_SUCCESS: one more share of the correction. */
    static Object correctShare(Req req) {
        JSONObject c = req.store.find("corrections", "correctid", req.p("correctid"));
        if (c == null) return Req.error(1, "批改不存在");
        c.put("share_num", c.getIntValue("share_num") + 1);
        addShare(req, req.uid(), "correct", c.getString("correctid"));
        return Req.ok(null);
    }

    /** COURSE_SHARE_SUCCESS: the user shared a course (subject_type 1) or a big class (2). */
    static Object courseShare(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        addShare(req, me, "1".equals(req.p("subject_type")) ? "course" : "live", req.p("subjectid"));
        return Req.ok(null);
    }

    /** dk/share (the share prize of a campaign page): once per user and activityid. */
    static Object campaignShare(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        for (Object o : req.store.list("shares")) {
            JSONObject s = (JSONObject) o;
            if (me.equals(s.getString("uid")) && "dk".equals(s.getString("kind")) && req.p("activityid").equals(s.getString("subject")))
                return Req.error(1, "已经参加过分享有礼活动");
        }
        addShare(req, me, "dk", req.p("activityid"));
        return Req.ok(null);
    }

    private static void addShare(Req req, String uid, String kind, String subject) {
        JSONObject s = new JSONObject(true);
        s.put("uid", uid);
        s.put("kind", kind);
        s.put("subject", subject);
        s.put("day", LocalDate.now().toString());
        req.store.list("shares").add(s);
    }
}
