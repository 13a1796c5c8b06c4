package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Universities (exam_schools) and exam provinces (exam_provinces): filters, lists paged by
 * ranknum (= sort_num), following a school, and their detail pages (which count a view).
 */
class SchoolApi {

    static Object filters(Req req) {
        return Req.ok(req.store.obj("school_filters"));
    }

    private static boolean any(String asked) {
        return asked.isEmpty() || "0".equals(asked);
    }

    /** True for a school in tab "tabnum": 0 all, 1-3 the school_type groups, 4 985, 5 211, 6 双一流. */
    private static boolean inTab(JSONObject s, String tab) {
        switch (tab) {
            case "4": return "1".equals(s.getString("is_985"));
            case "5": return "1".equals(s.getString("is_211"));
            case "6": return "1".equals(s.getString("is_shuangyiliu"));
            default: return any(tab) || tab.equals(s.getString("school_type"));
        }
    }

    private static JSONObject school(Req req, JSONObject s) {
        JSONObject out = new JSONObject(true);
        out.putAll(s);
        out.remove("follow_uids");
        out.put("isfollow", s.getJSONArray("follow_uids").contains(req.uid()) ? 1 : 0);
        out.put("ranknum", s.getString("sort_num"));
        return out;
    }

    /** The items ranked after lastid, 10 of them; no data when none are left. */
    private static Object page(List<JSONObject> all, String lastid) {
        all.sort((a, b) -> a.getIntValue("sort_num") - b.getIntValue("sort_num"));
        int last;
        try {
            last = Integer.parseInt(lastid);
        } catch (NumberFormatException e) {
            last = Integer.MIN_VALUE;
        }
        JSONArray out = new JSONArray();
        for (JSONObject r : all) if (r.getIntValue("sort_num") > last && out.size() < 10) out.add(r);
        return Req.ok(out.isEmpty() ? null : out);
    }

    /** getFindSchoolContentByContentList: by tab, province, nature and level. */
    static Object schools(Req req) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : req.store.list("exam_schools")) {
            JSONObject s = (JSONObject) o;
            if (!inTab(s, req.p("tabnum"))) continue;
            if (!any(req.p("provinceid")) && !req.p("provinceid").equals(s.getString("provinceid"))) continue;
            if (!any(req.p("school_nature")) && !req.p("school_nature").equals(s.getString("school_nature"))) continue;
            if (!any(req.p("school_level")) && !req.p("school_level").equals(s.getString("school_level"))) continue;
            found.add(school(req, s));
        }
        return page(found, req.p("lastid"));
    }

    /** getFindSchoolContentByAbout: the schools I follow. */
    static Object followed(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        List<JSONObject> found = new ArrayList<>();
        for (Object o : req.store.list("exam_schools")) {
            JSONObject s = (JSONObject) o;
            if (s.getJSONArray("follow_uids").contains(me)) found.add(school(req, s));
        }
        return page(found, req.p("lastid"));
    }

    /** getFindSchoolContentByExam: the provinces' joint exams. */
    static Object provinces(Req req) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : req.store.list("exam_provinces")) {
            JSONObject p = new JSONObject(true);
            p.putAll((JSONObject) o);
            p.put("ranknum", p.getString("sort_num"));
            found.add(p);
        }
        return page(found, req.p("lastid"));
    }

    static Object follow(Req req) {
        return setFollow(req, true);
    }

    static Object unfollow(Req req) {
        return setFollow(req, false);
    }

    private static Object setFollow(Req req, boolean on) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        JSONObject s = req.store.find("exam_schools", "exam_school_id", req.p("exam_school_id"));
        if (s == null) return Req.error(1, "院校不存在");
        JSONArray uids = s.getJSONArray("follow_uids");
        uids.remove(me);
        if (on) uids.add(me);
        return Req.ok(null);
    }

    /** Web: exam/school/index?exam_school_id= (FIND_SCHOOL_DETAIL_WEB_URL). */
    static Object schoolPage(Req req) {
        JSONObject s = req.store.find("exam_schools", "exam_school_id", req.p("exam_school_id"));
        if (s == null) return WebPages.page("院校不存在", new StringBuilder());
        s.put("views", s.getIntValue("views") + 1);
        StringBuilder b = new StringBuilder();
        b.append("<p>").append(WebPages.esc(s.getString("school_desc"))).append("</p>");
        b.append("<p>").append(WebPages.esc(s.getString("school_nature_name") + " " + s.getString("school_level_name")
                + " " + s.getString("school_type_name"))).append("</p>");
        b.append("<p>地址：").append(WebPages.esc(s.getString("school_address"))).append("</p>");
        b.append("<p>人气 ").append(s.getIntValue("views")).append("，关注 ").append(s.getJSONArray("follow_uids").size()).append("</p>");
        String url = req.web("exam/school/index?exam_school_id=" + s.getString("exam_school_id"));
        WebPages.link(b, "meiyuanbang://common/share?share_url=" + WebPages.enc(url) + "&share_title=" + WebPages.enc(s.getString("school_name"))
                + "&share_desc=" + WebPages.enc(s.getString("school_desc")) + "&share_img=" + WebPages.enc(req.base + s.getString("school_logo").substring(1)), "分享");
        return WebPages.page(s.getString("school_name"), b);
    }

    /** Web: exam/province/index?exam_province_id= (FIND_SCHOOL_EXAM_DETAIL_WEB_URL): the exam and the province's schools. */
    static Object provincePage(Req req) {
        JSONObject p = req.store.find("exam_provinces", "exam_province_id", req.p("exam_province_id"));
        if (p == null) return WebPages.page("省份不存在", new StringBuilder());
        p.put("views", p.getIntValue("views") + 1);
        StringBuilder b = new StringBuilder();
        b.append("<p>").append(WebPages.esc(p.getString("exam_desc"))).append("</p>");
        for (Object o : req.store.list("exam_schools")) {
            JSONObject s = (JSONObject) o;
            if (p.getString("provinceid").equals(s.getString("provinceid")))
                WebPages.link(b, req.web("exam/school/index?exam_school_id=" + s.getString("exam_school_id")), s.getString("school_name"));
        }
        return WebPages.page(p.getString("province_name") + "联考", b);
    }
}
