package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Big (live-series) classes, the older live classes with their chat, show-lives (comments, likes,
 * goods, the teacher's push), comments (v1_3/cmt) and orders. Orders are created unpaid.
 */
class LiveApi {

    /** Rows after the one whose idKey is lastid ("" = from the start), at most rn. */
    static JSONArray page(List<JSONObject> all, String idKey, String lastid, int rn) {
        int from = 0;
        for (int i = 0; i < all.size() && !lastid.isEmpty(); i++) if (lastid.equals(all.get(i).getString(idKey))) from = i + 1;
        return new JSONArray(new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + rn, all.size()))));
    }

    static JSONObject teacherInfo(Req req, String uid) {
        JSONObject u = req.store.user(uid);
        if (u == null) return null;
        JSONObject out = AccountApi.publicUser(req, u);
        out.put("identity_flag", HomeApi.isTeacher(u) ? "1" : "0");
        JSONObject correct = new JSONObject(true);
        for (String k : new String[]{"uid", "avg_grade", "correct_fee", "correct_fee_ios", "correctnum", "status", "isactivity",
                "isprivate", "gaincoin", "queuenum", "isdesign", "iscolor", "isdrawing", "issketch"}) correct.put(k, u.getString(k));
        out.put("correct_data", correct);
        return out;
    }

    static boolean paid(Req req, String subjecttype, String subjectid) {
        String me = req.uid();
        for (Object o : req.store.list("orders")) {
            JSONObject order = (JSONObject) o;
            if (me.equals(order.getString("uid")) && subjecttype.equals(order.getString("subjecttype"))
                    && subjectid.equals(order.getString("subjectid")) && "paid".equals(order.getString("status"))) return true;
        }
        return false;
    }

    static boolean shared(Req req, String kind, String subject) {
        for (Object o : req.store.list("shares")) {
            JSONObject s = (JSONObject) o;
            if (req.uid().equals(s.getString("uid")) && kind.equals(s.getString("kind")) && subject.equals(s.getString("subject"))) return true;
        }
        return false;
    }

    // ---- big classes ----

    static Object bigClassCatalog(Req req) {
        return Req.ok(req.store.list("live_catalogs"));
    }

    /** A big class as BigClassBean / BigClassDetailBean read it (sections kept under "sections"). */
    static JSONObject bigClass(Req req, JSONObject l) {
        JSONObject out = PlanApi.live(req, l);
        String id = l.getString("liveid");
        out.put("recording_price", l.getString("live_price"));
        out.put("live_ios_price", l.getString("live_price"));
        out.put("recording_ios_price", l.getString("live_price"));
        out.put("recording_thumb_url", l.getString("live_thumb_url"));
        out.put("userinfo", teacherInfo(req, l.getString("teacheruid")));
        out.put("buy_status", paid(req, "1", id) ? 2 : 1);
        int own = 0, signed = 0;
        for (Object o : req.store.list("mylives")) {
            JSONObject m = (JSONObject) o;
            if (!id.equals(m.getString("liveid"))) continue;
            signed++;
            if (req.uid().equals(m.getString("uid"))) own = 2;
        }
        out.put("live_own_status", own);
        out.put("live_sign_count", String.valueOf(signed));
        out.put("section_num", out.getJSONArray("sections").size());
        out.put("is_share_free", l.getString("live_password") != null ? "1" : "0");
        out.put("share_can_see", shared(req, "live", id) ? 1 : 0);
        out.put("share_title", l.getString("live_title"));
        out.put("share_desc", l.getString("live_content"));
        out.put("share_img", l.getString("live_thumb_url"));
        out.put("live_url", req.web("mactivity/live?liveid=" + id));
        out.put("hits", String.valueOf(signed * 37));
        // the app only asks whether a password is set (it opens the password dialog); check_share_pass compares it
        if (l.getString("live_password") != null) out.put("live_password", "******");
        return out;
    }

    static Object bigClassList(Req req) {
        String f = req.p("f_catalog_id", "0"), s = req.p("s_catalog_id", "0");
        List<JSONObject> all = new ArrayList<>();
        for (Object o : req.store.list("lives")) {
            JSONObject l = (JSONObject) o;
            if (!"0".equals(f) && !f.equals(l.getString("f_catalog_id"))) continue;
            if (!"0".equals(s) && !s.equals(l.getString("s_catalog_id"))) continue;
            JSONObject item = bigClass(req, l);
            item.remove("sections");
            all.add(item);
        }
        return Req.ok(page(all, "liveid", req.p("lastid"), req.pInt("rn", 10)));
    }

    /**
     * v3_0_4/live/list (a catalog's lives, f_catalog_id) and v3/live/list (all): the older live lists; live_sectionid is
     * the section a user enters (the last one started: live now or its replay; else the first).
     */
    static Object liveList(Req req) {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : req.store.list("lives")) {
            JSONObject l = (JSONObject) o;
            if (!"0".equals(req.p("f_catalog_id", "0")) && !req.p("f_catalog_id").equals(l.getString("f_catalog_id"))) continue;
            JSONObject item = bigClass(req, l);
            JSONArray sections = item.getJSONArray("sections");
            item.put("live_sectionid", sections.getJSONObject(0).getString("live_sectionid"));
            for (Object s : sections)
                if (((JSONObject) s).getLongValue("start_time") <= HomeApi.now()) item.put("live_sectionid", ((JSONObject) s).getString("live_sectionid"));
            item.remove("sections");
            all.add(item);
        }
        return Req.ok(page(all, "liveid", req.p("lastid"), 10));
    }

    static JSONObject sectionOf(Req req, JSONObject live, JSONObject s) {
        long now = HomeApi.now();
        JSONObject out = new JSONObject(true);
        out.putAll(s);
        out.put("teacheruid", live.getString("teacheruid"));
        boolean ended = s.getLongValue("end_time") < now, started = s.getLongValue("start_time") <= now;
        out.put("live_section_status", ended ? 3 : started ? 2 : 1);
        out.put("status", ended ? "3" : started ? "2" : "1");
        out.put("videoid", ended ? "v" + s.getString("live_sectionid") : "");
        out.put("live_display_url", started && !ended ? "rtmp://" + host(req) + "/live/section" + s.getString("live_sectionid") : "");
        out.put("live_title", s.getString("title"));
        out.put("section_desc", s.getString("title"));
        JSONObject ware = courseware(req, s);
        out.put("courseware_num", String.valueOf(ware.getJSONArray("lesson_data").size() + ware.getJSONArray("pic_data").size()));
        out.put("cmtcount", String.valueOf(cmts(req, "10", s.getString("live_sectionid")).size()));
        out.put("ctime", s.getString("start_time"));
        return out;
    }

    /** A section's courseware: its follow-along lessons (lessonids) and pictures (material_tids) from the data. */
    static JSONObject courseware(Req req, JSONObject s) {
        JSONArray lessons = new JSONArray(), pics = new JSONArray();
        for (Object id : s.containsKey("lessonids") ? s.getJSONArray("lessonids") : new JSONArray()) {
            JSONObject l = req.store.find("lessons", "lessonid", String.valueOf(id)), one = new JSONObject(true);
            for (String k : new String[]{"lessonid", "title", "desc", "hits"}) one.put(k, l.getString(k));
            one.put("coverurl", l.getString("pic"));
            lessons.add(one);
        }
        for (Object id : s.containsKey("material_tids") ? s.getJSONArray("material_tids") : new JSONArray()) {
            JSONObject m = req.store.find("materials", "tid", String.valueOf(id));
            pics.add(HomeApi.picObject(m.getString("pic"), m.getString("resource_id")));
        }
        JSONObject ware = new JSONObject(true);
        ware.put("lesson_data", lessons);
        ware.put("pic_data", pics);
        return ware;
    }

    static Object bigClassDetail(Req req) {
        JSONObject l = req.store.find("lives", "liveid", req.p("liveid"));
        if (l == null) return Req.error(1, "直播课不存在");
        JSONObject info = bigClass(req, l);
        JSONArray sections = new JSONArray();
        for (Object o : info.getJSONArray("sections")) sections.add(sectionOf(req, l, (JSONObject) o));
        info.remove("sections");
        JSONObject data = new JSONObject(true);
        data.put("live_info", info);
        data.put("section_list", sections);
        data.put("faq", l.getJSONArray("faq") == null ? new JSONArray() : l.getJSONArray("faq"));
        return Req.ok(data);
    }

    static Object addMyLive(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        if (req.store.find("lives", "liveid", req.p("liveid")) == null) return Req.error(1, "直播课不存在");
        for (JSONObject m : PlanApi.rows(req, "mylives", "uid", me))
            if (req.p("liveid").equals(m.getString("liveid"))) return Req.error(1, "已加入学习");
        JSONObject m = new JSONObject(true);
        m.put("live_ownid", req.store.nextId());
        m.put("uid", me);
        m.put("liveid", req.p("liveid"));
        req.store.list("mylives").add(m);
        return Req.ok(null);
    }

    static Object sectionDetail(Req req) {
        JSONObject l = req.store.find("lives", "liveid", req.p("liveid"));
        if (l == null) return Req.error(1, "直播课不存在");
        JSONObject info = bigClass(req, l);
        JSONObject section = null;
        for (Object o : info.getJSONArray("sections"))
            if (req.p("live_sectionid").equals(((JSONObject) o).getString("live_sectionid"))) section = sectionOf(req, l, (JSONObject) o);
        if (section == null) return Req.error(1, "课节不存在");
        info.remove("sections");
        JSONObject data = new JSONObject(true);
        data.put("live_section", section);
        data.put("live_info", info);
        data.put("courseware", courseware(req, section));
        return Req.ok(data);
    }

    /** check_share_pass: the right password opens a big class (subject_type 2) or a course (1) for free. */
    static Object checkSharePass(Req req) {
        if (req.uid().isEmpty()) return Req.needLogin();
        boolean live = "2".equals(req.p("subject_type"));
        JSONObject subject = live ? req.store.find("lives", "liveid", req.p("subjectid")) : req.store.find("courses", "courseid", req.p("subjectid"));
        if (subject == null) return Req.error(1, "课程不存在");
        String pass = subject.getString(live ? "live_password" : "course_password");
        JSONObject data = new JSONObject(true);
        if (pass == null || !pass.equals(req.p("password"))) {
            data.put("message", "密码错误");
            return Req.ok(data);
        }
        JSONObject s = new JSONObject(true);
        s.put("uid", req.uid());
        s.put("kind", live ? "live" : "course");
        s.put("subject", req.p("subjectid"));
        req.store.list("shares").add(s);
        return Req.ok(data);
    }

    // ---- older live classes (a big class's sections) ----

    /** The tabs of LiveListActivity: 推荐 first (its page is the recommended list), then the top catalogs. */
    static Object liveCategory(Req req) {
        JSONArray all = new JSONArray();
        JSONObject first = new JSONObject(true);
        first.put("id", "0");
        first.put("name", "推荐");
        all.add(first);
        for (Object o : req.store.list("live_catalogs")) {
            JSONObject c = new JSONObject(true);
            c.put("id", ((JSONObject) o).getString("id"));
            c.put("name", ((JSONObject) o).getString("name"));
            all.add(c);
        }
        JSONObject data = new JSONObject(true);
        data.put("s_catalog", all);
        return Req.ok(data);
    }

    static JSONObject customerService() {
        JSONObject cs = new JSONObject(true);
        cs.put("qq", "800000");
        cs.put("qq_name", "客服");
        cs.put("qq_qun", "");
        cs.put("qq_qun_name", "");
        return cs;
    }

    /** v3/live/get_info: a big class by liveid. */
    static Object liveInfo(Req req) {
        JSONObject l = req.store.find("lives", "liveid", req.p("liveid"));
        if (l == null) return Req.error(1, "直播不存在");
        JSONObject b = bigClass(req, l);
        JSONObject data = new JSONObject(true);
        for (String k : new String[]{"liveid", "live_title", "live_status", "live_url", "share_title", "share_desc", "share_img"}) data.put(k, b.get(k));
        data.put("fav", 0);
        data.put("customer_service", customerService());
        return Req.ok(data);
    }

    /** v4/live/get_info: one section of a big class, to watch live or as a replay. */
    static Object liveData(Req req) {
        JSONObject l = req.store.find("lives", "liveid", req.p("liveid"));
        if (l == null) return Req.error(1, "直播不存在");
        JSONObject b = bigClass(req, l), section = null;
        for (Object o : b.getJSONArray("sections")) {
            JSONObject s = (JSONObject) o;
            if (section == null || req.p("livesectionid").equals(s.getString("live_sectionid"))) section = sectionOf(req, l, s);
        }
        JSONObject data = new JSONObject(true);
        for (String k : new String[]{"live_title", "live_price", "recording_price", "live_thumb_url", "recording_thumb_url", "share_title", "share_desc", "share_img", "live_url"})
            data.put(k, b.get(k));
        data.put("live_status", section.getIntValue("live_section_status"));
        // bought, or opened for free by its password (check_share_pass): the player lets the user watch
        data.put("buy_status", b.getIntValue("share_can_see") == 1 ? "2" : String.valueOf(b.getIntValue("buy_status")));
        data.put("playtype", section.getIntValue("live_section_status") == 3 ? "2" : "1");
        data.put("live_display_url", section.getString("live_display_url"));
        data.put("rtmp_url", section.getString("live_display_url"));
        data.put("adminuid", l.getString("teacheruid"));
        data.put("follow_type", String.valueOf(WorkApi.followType(req, req.uid(), l.getString("teacheruid"))));
        data.put("fav", 0);
        data.put("end_time", section.getString("end_time"));
        JSONObject teacher = req.store.user(l.getString("teacheruid"));
        JSONObject user = new JSONObject(true);
        for (String k : new String[]{"uid", "sname", "avatar"}) user.put(k, teacher.getString(k));
        data.put("userinfo", user);
        JSONObject video = new JSONObject(true);
        boolean replay = section.getIntValue("live_section_status") == 3;
        video.put("m3u8url", replay ? req.web("video/section" + section.getString("live_sectionid") + ".m3u8") : "");
        video.put("video_length", replay ? String.valueOf(60 * section.getIntValue("minutes")) : "0");
        video.put("video_size", replay ? section.getIntValue("minutes") * 4 : 0);
        data.put("videoinfo", video);
        data.put("customer_service", customerService());
        data.put("courseware", courseware(req, section));
        data.put("adv_info", new JSONArray());
        JSONObject coins = new JSONObject(true);
        coins.put("cointcount", "0");
        data.put("cointask", coins);
        return Req.ok(data);
    }

    // ---- comments: CommentApi's table, subject "st:TYPE:ID" (10 a live section, 8 a question, showlive) ----

    /** Moves the seed comments of data/cmts into CommentApi's "comments" table, once. */
    static void seedComments(Req req) {
        JSONArray seeds = req.store.list("cmts");
        for (Object o : seeds) {
            JSONObject s = (JSONObject) o, c = new JSONObject(true);
            c.put("cid", s.getString("cid"));
            c.put("subject", "st:" + s.getString("subjecttype") + ":" + s.getString("subjectid"));
            c.put("uid", s.getString("uid"));
            c.put("ctype", "0");
            c.put("content", s.getString("content"));
            c.put("reply_uid", s.getString("reply_uid") == null ? "" : s.getString("reply_uid"));
            c.put("reply_cid", s.getString("reply_cid") == null ? "" : s.getString("reply_cid"));
            c.put("ctime", Long.parseLong(HomeApi.daysAgo(s)));
            if (s.containsKey("zan_uids")) c.put("zan_uids", s.getJSONArray("zan_uids"));
            req.store.list("comments").add(c);
        }
        seeds.clear();
    }

    static List<JSONObject> cmts(Req req, String type, String subject) {
        seedComments(req);
        List<JSONObject> out = new ArrayList<>();
        for (Object o : req.store.list("comments"))
            if (("st:" + type + ":" + subject).equals(((JSONObject) o).getString("subject"))) out.add((JSONObject) o);
        out.sort(Comparator.comparingLong((JSONObject c) -> -c.getLongValue("cid")));
        return out;
    }

    static JSONObject cmt(Req req, JSONObject c) {
        JSONObject out = new JSONObject(true);
        out.putAll(c);
        JSONObject u = req.store.user(c.getString("uid"));
        if (u != null) {
            out.put("sname", u.getString("sname"));
            out.put("user_name", u.getString("sname"));
            out.put("avatar", u.getString("avatar"));
        }
        String[] subject = c.getString("subject").split(":");
        out.put("subjectid", subject[2]);
        JSONObject lv = "showlive".equals(subject[1]) ? req.store.find("showlives", "showliveid", subject[2]) : null;
        // a show-live tells the host (2) from viewers (1); a section's chat rows are text comments (0)
        out.put("type", lv == null ? 0 : lv.getString("uid").equals(c.getString("uid")) ? 2 : 1);
        out.put("ctime", c.getString("ctime"));
        JSONArray zan = c.getJSONArray("zan_uids");
        out.put("supportcount", String.valueOf(zan == null ? 0 : zan.size()));
        out.remove("zan_uids");
        out.remove("subject");
        return out;
    }

    /** Comments older than last (all when empty) or, with newer, those after it; newest first. */
    static JSONArray cmtList(Req req, String type, String subject, String last, boolean newer, int rn) {
        JSONArray out = new JSONArray();
        long mark = last.isEmpty() || "0".equals(last) ? (newer ? 0 : Long.MAX_VALUE) : Long.parseLong(last);
        for (JSONObject c : cmts(req, type, subject)) {
            long cid = c.getLongValue("cid");
            if ((newer ? cid > mark : cid < mark) && out.size() < rn) out.add(cmt(req, c));
        }
        return out;
    }

    static Object sectionComments(Req req) {
        return Req.ok(cmtList(req, "10", req.p("livesectionid"), req.p("last_id"), false, req.pInt("rn", 20)));
    }

    static Object sectionRefresh(Req req) {
        return Req.ok(cmtList(req, "10", req.p("livesectionid"), req.p("first_id"), true, 100));
    }

    /** get_live_record: who watches a section; record=1 adds the caller. */
    static Object sectionRecord(Req req) {
        JSONObject l = req.store.find("lives", "liveid", req.p("liveid"));
        if (l == null) return Req.error(1, "直播不存在");
        JSONObject watchers = l.getJSONObject("watchers");
        if (watchers == null) l.put("watchers", watchers = new JSONObject());
        JSONArray uids = watchers.getJSONArray(req.p("livesectionid"));
        if (uids == null) watchers.put(req.p("livesectionid"), uids = new JSONArray());
        if ("1".equals(req.p("record")) && !req.uid().isEmpty() && !uids.contains(req.uid())) uids.add(req.uid());
        JSONArray imgs = new JSONArray();
        for (Object uid : uids) {
            JSONObject img = new JSONObject(true);
            img.put("img", req.store.user(String.valueOf(uid)).getString("avatar"));
            imgs.add(img);
        }
        JSONObject data = new JSONObject(true);
        data.put("hits", String.valueOf(uids.size()));
        data.put("data", imgs);
        return Req.ok(data);
    }

    // ---- show-lives ----

    static String host(Req req) {
        return req.base.replaceAll("^https?://|/$", "");
    }

    /** Adds what HomeApi.showLive leaves out: stream URLs, likes, the host's push state, share, replay. */
    static void decorate(Req req, JSONObject out, JSONObject l) {
        String id = l.getString("showliveid"), stream = "rtmp://" + host(req) + "/live/showlive" + id;
        if ("1".equals(l.getString("push_status"))) {
            out.put("showlive_status", "2");
            out.put("showlive_status_content", "直播中");
        } else if ("2".equals(l.getString("push_status"))) {
            out.put("showlive_status", "3");
            out.put("showlive_status_content", "已结束");
        }
        if (req.uid().equals(l.getString("uid"))) out.put("showlive_push_rtmpurl", stream);
        out.put("showlive_display_rtmpurl", "2".equals(out.getString("showlive_status")) ? stream : "");
        out.put("showlive_display_flvurl", "");
        out.put("showlive_display_hlsurl", "");
        out.put("fabulous_num", String.valueOf(l.getIntValue("fabulous")));
        out.put("hits_num", l.getString("hits_num"));
        out.put("username", out.getString("sname"));
        out.put("teacher_info", teacherInfo(req, l.getString("uid")));
        if ("3".equals(out.getString("showlive_status")) && l.getBooleanValue("has_replay")) {
            JSONObject hls = new JSONObject(true);
            hls.put("showlivevideoid", id);
            hls.put("video_type", "hls");
            hls.put("video_url", req.web("video/showlive" + id + ".m3u8"));
            hls.put("duration", String.valueOf(60 * l.getIntValue("minutes")));
            JSONObject video = new JSONObject(true);
            video.put("hls_info", hls);
            out.put("video_info", video);
            out.put("playback_type", "1");
        }
        JSONObject share = new JSONObject(true);
        share.put("title", l.getString("showlive_title"));
        share.put("desc", l.getString("showlive_content"));
        share.put("img", l.getString("showlive_thumb_url"));
        share.put("share_url", out.getString("showlive_detail"));
        out.put("share_info", share);
        out.remove("enrolled_uids");
    }

    static List<JSONObject> showLives(Req req, String uid) {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : req.store.list("showlives")) {
            JSONObject l = (JSONObject) o;
            if (uid == null || uid.equals(l.getString("uid"))) all.add(HomeApi.showLive(req, l));
        }
        all.sort(Comparator.comparingLong((JSONObject l) -> -l.getLongValue("start_time")));
        return all;
    }

    static Object showLiveList(Req req) {
        String teacher = req.p("teacher_id");
        return Req.ok(page(showLives(req, teacher.isEmpty() ? null : teacher), "showliveid", req.p("lastid"), 10));
    }

    static Object teacherShowLives(Req req) {
        if (req.uid().isEmpty()) return Req.needLogin();
        return Req.ok(page(showLives(req, req.uid()), "showliveid", req.p("lastid"), 10));
    }

    static Object showComments(Req req, boolean newer) {
        return Req.ok(cmtList(req, "showlive", req.p("showliveid"), req.p("lastid"), newer, newer ? 100 : 20));
    }

    static Object addShowComment(Req req) {
        if (req.uid().isEmpty()) return Req.needLogin();
        if (req.store.find("showlives", "showliveid", req.p("showliveid")) == null) return Req.error(1, "直播不存在");
        if (req.p("content").isEmpty()) return Req.error(1, "内容不能为空");
        seedComments(req);
        JSONObject c = new JSONObject(true);
        c.put("cid", req.store.nextId());
        c.put("subject", "st:showlive:" + req.p("showliveid"));
        c.put("uid", req.uid());
        c.put("ctype", "0");
        c.put("content", req.p("content"));
        c.put("reply_uid", "");
        c.put("reply_cid", "");
        c.put("ctime", HomeApi.now());
        req.store.list("comments").add(c);
        return Req.ok(null);
    }

    private static Object bump(Req req, String field) {
        JSONObject l = req.store.find("showlives", "showliveid", req.p("showliveid"));
        if (l == null) return Req.error(1, "直播不存在");
        l.put(field, String.valueOf(l.getIntValue(field) + 1));
        return Req.ok(null);
    }

    static Object praise(Req req) {
        return bump(req, "fabulous");
    }

    static Object visitLog(Req req) {
        return bump(req, "hits_num");
    }

    static Object goodsList(Req req) {
        JSONArray out = new JSONArray();
        for (Object o : req.store.list("live_goods"))
            if (req.p("showliveid").equals(((JSONObject) o).getString("showliveid"))) out.add(o);
        return Req.ok(out);
    }

    /** free_order: a goods order that costs nothing is completed; any other stays unpaid. */
    static Object freeOrder(Req req) {
        JSONObject order = req.store.find("orders", "orderid", req.p("orderid"));
        if (order == null || !req.uid().equals(order.getString("uid"))) return Req.error(1, "订单不存在");
        JSONObject data = new JSONObject(true);
        if (order.getDoubleValue("fee") > 0) {
            data.put("message", "该商品需要支付");
        } else {
            order.put("status", "paid");
            data.put("message", "领取成功");
        }
        return Req.ok(data);
    }

    /** save_push_status: the host starts (1) or ends (2) the stream. */
    static Object pushStatus(Req req) {
        JSONObject l = req.store.find("showlives", "showliveid", req.p("showliveid"));
        if (l == null) return Req.error(1, "直播不存在");
        if (!req.uid().equals(l.getString("uid"))) return Req.error(1, "不是该直播的老师");
        boolean end = "2".equals(req.p("push_status"));
        if (end && !"1".equals(l.getString("push_status"))) return Req.ok(null); // never broadcast: nothing to end
        l.put("push_status", req.p("push_status"));
        if (end) l.put("has_replay", true);
        return Req.ok(null);
    }

    // ---- orders ----

    /**
     * Orders for a big class (subjecttype 1), a one-to-one lesson or hour package (6: subjectid a
     * coachid or a detailid) and a show-live's goods (showliveid sent); every other order is
     * CorrectApi.orderCreate's. Orders start unpaid. Not routed: v3/order/create is MoneyApi's.
     */
    static Object orderCreate(Req req) {
        String me = req.uid(), type = req.p("subjecttype"), id = req.p("subjectid");
        if (!req.p("showliveid").isEmpty() || "1".equals(type) || "6".equals(type)) {
            if (me.isEmpty()) return Req.needLogin();
        } else {
            return CorrectApi.orderCreate(req);
        }
        String title = null, fee = null, teacher = req.p("teacheruid");
        JSONObject order = new JSONObject(true);
        if (!req.p("showliveid").isEmpty()) {
            JSONObject g = req.store.find("live_goods", "goodsid", id);
            JSONObject l = req.store.find("showlives", "showliveid", req.p("showliveid"));
            if (g != null && l != null && l.getString("showliveid").equals(g.getString("showliveid"))) {
                title = g.getString("title");
                fee = g.getString("sale_price");
                teacher = l.getString("uid");
                order.put("showliveid", l.getString("showliveid"));
                order.put("addressid", req.p("addressid"));
            }
        } else if ("1".equals(type)) {
            JSONObject l = req.store.find("lives", "liveid", id);
            if (l != null) {
                if (paid(req, "1", id)) return message("您已购买该直播课");
                title = l.getString("live_title");
                fee = l.getString("live_price");
                teacher = l.getString("teacheruid");
            }
        } else {
            JSONObject c = req.store.find("coach_lessons", "coachid", id), h = req.store.find("coach_hours", "detailid", id);
            if (c != null && me.equals(c.getString("submituid"))) {
                teacher = c.getString("teacheruid");
                title = "一对一辅导";
                fee = TutoringApi.tutor(req, teacher).getString("coach_fee");
            } else if (h != null && me.equals(h.getString("uid"))) {
                teacher = h.getString("coach_teacheruid");
                title = "一对一课时" + h.getString("buy_times") + "节";
                fee = h.getString("sumfee");
            }
        }
        if (fee == null) return Req.error(1, "购买的内容不存在");
        order.put("orderid", req.store.nextId());
        order.put("uid", me);
        order.put("subjecttype", type);
        order.put("subjectid", id);
        order.put("teacheruid", teacher);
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

    static JSONObject message(String text) {
        JSONObject data = new JSONObject(true);
        data.put("message", text);
        return Req.ok(data);
    }
}
