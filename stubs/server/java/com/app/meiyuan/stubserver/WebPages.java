package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Pages of the web host (URLDefine.HOST_M): plain HTML with a title and the meiyuanbang:// links
 * that the app's URL router (base/BaseWebViewActivity) handles.
 */
class WebPages {

    static String page(String title, StringBuilder body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    static String esc(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String enc(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static void link(StringBuilder b, String href, String text) {
        b.append("<p><a href=\"").append(esc(href)).append("\">").append(esc(text)).append("</a></p>");
    }

    /** Study plan: the courses in groups, each opening the course screen. */
    static Object studyPlan(Req req) {
        StringBuilder b = new StringBuilder();
        for (Object o : req.store.list("courses")) {
            JSONObject c = (JSONObject) o;
            link(b, "meiyuanbang://studio/course?courseid=" + c.getString("courseid"), c.getString("title"));
        }
        link(b, "meiyuanbang://correct/teacher_list", "找老师改画");
        return page("学习计划", b);
    }

    /** Private class: the one-to-one tutors, each opening the teacher's page. */
    static Object privateClass(Req req) {
        StringBuilder b = new StringBuilder();
        for (Object o : req.store.list("tutors")) {
            JSONObject u = req.store.user(((JSONObject) o).getString("uid"));
            link(b, "meiyuanbang://coach/teacher_detail?teacheruid=" + u.getString("uid"), u.getString("sname"));
        }
        if (req.user() == null) link(b, "meiyuanbang://user/login", "登录");
        return page("私教课", b);
    }

    static Object invite(Req req) {
        StringBuilder b = new StringBuilder();
        String url = req.web("mactivity/invite/index");
        link(b, "meiyuanbang://invitation/share?share_url=" + enc(url) + "&share_title=" + enc("邀请好友")
                + "&share_desc=" + enc("一起学画画") + "&share_img=" + enc(req.base + "img/invite_200x200.png") + "&sms_info=" + enc("一起学画画，点这里下载： " + req.web("app/download")), "邀请好友");
        link(b, "meiyuanbang://page/close", "关闭");
        return page("邀请好友", b);
    }

    static Object download(Req req) {
        StringBuilder b = new StringBuilder();
        JSONObject version = req.store.obj("config").getJSONObject("version");
        for (Object line : version.getJSONArray("content")) b.append("<p>").append(esc(((JSONObject) line).getString("content"))).append("</p>");
        return page("下载新版本 " + version.getString("version"), b);
    }

    /** The page an invitation link opens (mactivity/invite/entry?uid=): who invites, and the download. */
    static Object inviteEntry(Req req) {
        JSONObject u = req.store.user(req.p("uid"));
        StringBuilder b = new StringBuilder();
        b.append("<p>").append(esc((u == null ? "你的好友" : u.getString("sname")) + " 邀请你一起学画画")).append("</p>");
        link(b, req.web("app/download"), "下载App");
        return page("美术生联考校考必备神器", b);
    }

    /** An advert's landing page (mactivity/topic?advid=): its picture, text and links from the advert. */
    static Object topic(Req req) {
        JSONObject ad = req.store.find("adverts", "advid", req.p("advid"));
        if (ad == null) return page("活动已结束", new StringBuilder());
        StringBuilder b = new StringBuilder();
        b.append("<img src=\"").append(esc(req.base + ad.getString("topimage").substring(1))).append("\">");
        b.append("<p>").append(esc(ad.getString("desc"))).append("</p>");
        if (ad.getJSONArray("links") != null) {
            for (Object o : ad.getJSONArray("links")) link(b, ((JSONObject) o).getString("href").replace("@web:", req.base), ((JSONObject) o).getString("text"));
        }
        return page(ad.getString("title"), b);
    }

    /** A user's shared page (user/index?uid=). */
    static Object userIndex(Req req) {
        JSONObject u = req.store.user(req.p("uid"));
        if (u == null) return page("用户不存在", new StringBuilder());
        StringBuilder b = new StringBuilder();
        b.append("<p>").append(esc(u.getString("intro"))).append("</p>");
        link(b, "meiyuanbang://user/detail?uid=" + u.getString("uid"), "查看主页");
        return page(u.getString("sname"), b);
    }

    /** Help pages under mapp/help/ (config.help). */
    static Object help(Req req) {
        JSONObject h = req.store.obj("config").getJSONObject("help").getJSONObject(req.path.replaceAll(".*/|\\.html$", ""));
        StringBuilder b = new StringBuilder();
        b.append("<p>").append(esc(h.getString("text"))).append("</p>");
        return page(h.getString("title"), b);
    }

    /**
     * Account removal (DESTROY_ACCOUNT_URL, opened from the settings): the page asks, confirm=1
     * retires the user and its tokens, and the result page's link makes the app log out.
     */
    static Object destroyAccount(Req req) {
        JSONObject u = req.user();
        StringBuilder b = new StringBuilder();
        if (u == null) {
            link(b, "meiyuanbang://user/login", "请先登录");
            return page("注销账号", b);
        }
        if (!"1".equals(req.p("confirm"))) {
            String phone = u.getString("umobile");
            b.append("<p>").append(esc("注销后账号 " + (phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : u.getString("sname"))
                    + " 的资料、金币和记录将无法找回。")).append("</p>");
            link(b, req.web("user/logout?confirm=1"), "确认注销");
            link(b, "meiyuanbang://page/close", "再想想");
            return page("注销账号", b);
        }
        // The record stays (works and corrections point at it) but can no longer log in.
        String uid = u.getString("uid");
        for (String k : new String[]{"umobile", "password", "intro"}) u.put(k, "");
        u.remove("oauth");
        u.put("sname", "已注销用户");
        u.put("avatar", req.store.obj("config").getJSONObject("new_user").getString("avatar"));
        req.store.tokens.values().removeIf(uid::equals);
        link(b, "meiyuanbang://user/logout", "完成");
        return page("账号已注销", b);
    }

    static String when(String epoch) {
        return java.time.Instant.ofEpochSecond(Long.parseLong(epoch)).atZone(java.time.ZoneId.systemDefault())
                .format(java.time.format.DateTimeFormatter.ofPattern("M月d日 HH:mm"));
    }

    /** A big class's page (its live_url, mactivity/live?liveid=): teacher, sections with times, content. */
    static Object live(Req req) {
        JSONObject l = req.store.find("lives", "liveid", req.p("liveid"));
        if (l == null) return page("直播不存在", new StringBuilder());
        JSONObject info = PlanApi.live(req, l);
        StringBuilder b = new StringBuilder();
        b.append("<p>").append(esc("主讲：" + info.getString("username") + "（" + l.getString("teacher_desc") + "）")).append("</p>");
        for (Object o : info.getJSONArray("sections")) {
            JSONObject s = (JSONObject) o;
            b.append("<p>").append(esc(when(s.getString("start_time")) + " " + s.getString("title"))).append("</p>");
        }
        b.append("<p>").append(esc(l.getString("live_content"))).append("</p>");
        return page(l.getString("live_title"), b);
    }

    /** A show-live's page (its showlive_detail, mactivity/showlive?showliveid=): teacher, time, content. */
    static Object showLive(Req req) {
        JSONObject l = req.store.find("showlives", "showliveid", req.p("showliveid"));
        if (l == null) return page("直播不存在", new StringBuilder());
        JSONObject info = HomeApi.showLive(req, l);
        StringBuilder b = new StringBuilder();
        b.append("<p>").append(esc("主讲：" + info.getString("sname"))).append("</p>");
        b.append("<p>").append(esc(when(info.getString("start_time")) + " - " + when(info.getString("end_time")) + " " + info.getString("showlive_status_content"))).append("</p>");
        b.append("<p>").append(esc(l.getString("showlive_content"))).append("</p>");
        return page(l.getString("showlive_title"), b);
    }
}
