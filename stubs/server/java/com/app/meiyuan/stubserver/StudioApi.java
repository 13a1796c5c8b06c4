package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Art studios (users with role_type 3, grouped by their studio_region): the region tabs, the list,
 * the consulting contact and the messages left there, and the studio's home and class pages.
 */
class StudioApi {

    static Object regions(Req req) {
        return Req.ok(req.store.list("studio_regions"));
    }

    /** getStudioContentList: the studios of region_id, most viewed first, paged by lastid; no data when none are left. */
    static Object studios(Req req) {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : req.store.list("users")) {
            JSONObject u = (JSONObject) o;
            if ("3".equals(u.getString("role_type")) && req.p("region_id").equals(u.getString("studio_region"))) all.add(u);
        }
        all.sort((a, b) -> b.getIntValue("user_views") - a.getIntValue("user_views"));
        int from = 0;
        for (int i = 0; i < all.size(); i++) if (all.get(i).getString("uid").equals(req.p("lastid"))) from = i + 1;
        JSONArray out = new JSONArray();
        for (JSONObject u : all.subList(from, Math.min(all.size(), from + 10))) {
            JSONObject n = new JSONObject(true);
            n.put("url", u.getString("avatar"));
            JSONObject img = new JSONObject(true);
            img.put("n", n);
            JSONObject avatar = new JSONObject(true);
            avatar.put("img", img);
            JSONObject s = new JSONObject(true);
            s.put("uid", u.getString("uid"));
            s.put("sname", u.getString("sname"));
            s.put("lastid", u.getString("uid"));
            s.put("user_views", u.getString("user_views"));
            s.put("avatar", avatar);
            out.add(s);
        }
        return Req.ok(out.isEmpty() ? null : out);
    }

    static Object consulting(Req req) {
        return Req.ok(req.store.obj("config").getJSONObject("studio_consulting"));
    }

    /** updateCommentsForStudioAD: a phone number and a message left for the studio consultants. */
    static Object leaveMessage(Req req) {
        if (!LoginApi.validPhone(req.p("message_tel"))) return Req.error(1, "请填写正确的手机号");
        JSONObject m = new JSONObject(true);
        m.put("id", req.store.nextId());
        m.put("uid", req.uid());
        m.put("provinceid", req.p("provinceid"));
        m.put("message_tel", req.p("message_tel"));
        m.put("message_content", req.p("message_content"));
        req.store.list("consultations").add(m);
        return Req.ok(null);
    }

    /** Web: studio/drawing/index?studioid= – the studio, its classes (opened in StudioClassActivity), phone and chat. */
    static Object homePage(Req req) {
        JSONObject s = req.store.user(req.p("studioid"));
        if (s == null || !"3".equals(s.getString("role_type"))) return WebPages.page("画室不存在", new StringBuilder());
        StringBuilder b = new StringBuilder();
        b.append("<img src=\"").append(WebPages.esc(req.base + s.getString("avatar").substring(1))).append("\">");
        b.append("<p>").append(WebPages.esc(s.getString("intro"))).append("</p>");
        b.append("<p>人气 ").append(s.getIntValue("user_views")).append("</p>");
        for (Object o : req.store.list("studio_classes")) {
            JSONObject c = (JSONObject) o;
            if (!s.getString("uid").equals(c.getString("studio_uid"))) continue;
            WebPages.link(b, "meiyuanbang://studio/link?url=" + WebPages.enc(req.web("studio/class/index?classid=" + c.getString("classid")))
                    + "&shareTitle=" + WebPages.enc(c.getString("title")) + "&shareDesc=" + WebPages.enc(c.getString("desc"))
                    + "&shareImg=" + WebPages.enc(req.base + c.getString("img").substring(1)), c.getString("title"));
        }
        WebPages.link(b, "meiyuanbang://studio/tel?tel=" + s.getString("tel"), "电话咨询");
        WebPages.link(b, "meiyuanbang://studio/line?uid=" + s.getString("uid") + "&sname=" + WebPages.enc(s.getString("sname")), "在线咨询");
        return WebPages.page(s.getString("sname"), b);
    }

    /** Web: studio/class/index?classid= – a class and its courses. */
    static Object classPage(Req req) {
        JSONObject c = req.store.find("studio_classes", "classid", req.p("classid"));
        if (c == null) return WebPages.page("班级不存在", new StringBuilder());
        StringBuilder b = new StringBuilder();
        b.append("<img src=\"").append(WebPages.esc(req.base + c.getString("img").substring(1))).append("\">");
        b.append("<p>").append(WebPages.esc(c.getString("desc"))).append("</p>");
        for (Object id : c.getJSONArray("courseids")) {
            JSONObject course = req.store.find("courses", "courseid", String.valueOf(id));
            if (course != null) WebPages.link(b, "meiyuanbang://studio/course?courseid=" + id, course.getString("title"));
        }
        JSONObject s = req.store.user(c.getString("studio_uid"));
        if (s != null) WebPages.link(b, "meiyuanbang://studio/tel?tel=" + s.getString("tel"), "报名咨询");
        return WebPages.page(c.getString("title"), b);
    }
}
