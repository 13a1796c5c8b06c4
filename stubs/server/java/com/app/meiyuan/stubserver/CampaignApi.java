package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Campaigns (data: activities; type qa, article or dk), questions to teachers (the questions are
 * cmts of subjecttype 8 on a qa campaign), check-in submissions and the joint-exam practice test.
 */
class CampaignApi {

    static JSONArray imgs(JSONObject a) {
        JSONObject img = new JSONObject(true);
        img.put("img", a.getString("img"));
        JSONArray out = new JSONArray();
        out.add(img);
        return out;
    }

    static List<JSONObject> activities(Req req, String type) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : req.store.list("activities")) {
            JSONObject a = (JSONObject) o;
            if (type == null || type.equals(a.getString("type"))) out.add(a);
        }
        out.sort((a, b) -> Double.compare(a.getDoubleValue("days_ago"), b.getDoubleValue("days_ago")));
        return out;
    }

    static String url(Req req, JSONObject a) {
        return req.web(("qa".equals(a.getString("type")) ? "activity/qa" : "dk".equals(a.getString("type")) ? "mactivity/dk" : "activity/article")
                + "?newsid=" + a.getString("newsid"));
    }

    static Object activityList(Req req) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject a : activities(req, null)) {
            JSONObject item = new JSONObject(true);
            for (String k : new String[]{"newsid", "title", "keywords"}) item.put(k, a.getString(k));
            int left = a.getIntValue("end_days");
            item.put("executestatus", a.getDoubleValue("days_ago") < 0 ? 0 : left >= 0 ? 1 : 2);
            item.put("resttime", String.valueOf(Math.max(left, 0)));
            JSONObject img = new JSONObject(true);
            img.put("img", a.getString("img"));
            item.put("img", img);
            item.put("url", url(req, a));
            all.add(item);
        }
        return Req.ok(LiveApi.page(all, "newsid", req.p("lastid"), 10));
    }

    static Object activityDetail(Req req) {
        JSONObject a = req.store.find("activities", "newsid", req.p("newsid"));
        if (a == null) return Req.error(1, "活动不存在");
        JSONObject c = new JSONObject(true);
        for (String k : new String[]{"newsid", "title", "desc"}) c.put(k, a.getString(k));
        c.put("thumb", a.getString("img"));
        c.put("cmtcount", String.valueOf(LiveApi.cmts(req, "8", a.getString("newsid")).size()));
        c.put("activity_url", url(req, a));
        c.put("signup_url", url(req, a));
        c.put("click_button_text", a.getString("click_button_text") == null ? "" : a.getString("click_button_text"));
        c.put("click_type", a.getString("click_type") == null ? "" : a.getString("click_type"));
        c.put("param1", a.getString("newsid"));
        c.put("param2", a.getString("teacheruid") == null ? "" : a.getString("teacheruid"));
        JSONObject data = new JSONObject(true);
        data.put("content", c);
        return Req.ok(data);
    }

    static Object article(Req req) {
        JSONObject a = req.store.find("activities", "newsid", req.p("newsid"));
        if (a == null) return Req.error(1, "文章不存在");
        a.put("hits", a.getIntValue("hits") + 1);
        JSONObject data = new JSONObject(true);
        data.put("title", a.getString("title"));
        data.put("desc", a.getString("content"));
        data.put("share_url", url(req, a));
        JSONArray fav = a.getJSONArray("fav_uids");
        data.put("fav", fav != null && fav.contains(req.uid()) ? 1 : 0);
        data.put("imgs", imgs(a));
        return Req.ok(data);
    }

    /** article_zan: the caller likes the article (once); answers who liked it. */
    static Object articleZan(Req req) {
        if (req.uid().isEmpty()) return Req.needLogin();
        JSONObject a = req.store.find("activities", "newsid", req.p("newsid"));
        if (a == null) return Req.error(1, "文章不存在");
        JSONArray zan = a.getJSONArray("zan_uids");
        if (zan == null) a.put("zan_uids", zan = new JSONArray());
        if (!zan.contains(req.uid())) zan.add(req.uid());
        JSONArray users = new JSONArray();
        for (Object uid : zan) {
            JSONObject u = req.store.user(String.valueOf(uid)), item = new JSONObject(true);
            item.put("uid", u.getString("uid"));
            item.put("avatar", u.getString("avatar"));
            users.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("content", users);
        return Req.ok(data);
    }

    /**
     * dk/submit: a check-in work, sent as a correction request to the campaign's teacher. A refusal
     * answers data.message (DKSubmitActivity shows it and stays); success answers no data.
     */
    static Object dkSubmit(Req req) {
        if (req.uid().isEmpty()) return Req.needLogin();
        JSONObject a = req.store.find("activities", "newsid", req.p("activityid")), refusal = new JSONObject(true);
        if (a == null || !"dk".equals(a.getString("type"))) refusal.put("message", "活动不存在");
        else if (req.p("source_pic_rid").isEmpty()) refusal.put("message", "请上传作品");
        else if (a.getIntValue("end_days") < 0) refusal.put("message", "活动已结束");
        if (refusal.containsKey("message")) return Req.ok(refusal);
        JSONObject answer = (JSONObject) TutoringApi.flagSubmit(req);
        if (answer.getIntValue("errno") != 0) return answer;
        JSONObject c = req.store.find("corrections", "correctid", answer.getJSONObject("data").getString("correctid"));
        c.put("activityid", a.getString("newsid"));
        c.put("title", a.getString("title"));
        return Req.ok(null);
    }

    static List<JSONObject> checkIns(Req req, String newsid, String uid) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : req.store.list("corrections")) {
            JSONObject c = (JSONObject) o;
            if (newsid.equals(c.getString("activityid")) && (uid == null || uid.equals(c.getString("submituid")))) out.add(c);
        }
        return out;
    }

    /** The campaign's web page (activity_url): its text, the check-ins so far and the links the app routes. */
    static Object page(Req req) {
        JSONObject a = req.store.find("activities", "newsid", req.p("newsid", req.p("activityid")));
        if (a == null) return WebPages.page("活动不存在", new StringBuilder());
        StringBuilder b = new StringBuilder("<p>" + WebPages.esc(a.getString("content")) + "</p>");
        if ("dk".equals(a.getString("type"))) {
            boolean done = req.path.endsWith("submit_success");
            List<JSONObject> works = checkIns(req, a.getString("newsid"), done ? req.p("submituid") : null);
            b.append("<p>").append(done ? "打卡成功" : "已有" + works.size() + "人打卡").append("</p>");
            for (JSONObject c : works)
                b.append("<p><img src=\"").append(req.web(c.getString("source_pic").substring(1))).append("\" width=\"100\">")
                        .append(WebPages.esc(req.store.user(c.getString("submituid")).getString("sname") + "：" + c.getString("content"))).append("</p>");
            WebPages.link(b, "meiyuanbang://dkcorrect/submit?activityid=" + a.getString("newsid") + "&teacheruid=" + a.getString("teacheruid"), "去打卡");
            WebPages.link(b, "meiyuanbang://dkcorrect/share?activityid=" + a.getString("newsid") + "&share_url=" + WebPages.enc(url(req, a))
                    + "&share_title=" + WebPages.enc(a.getString("title")) + "&share_img=" + WebPages.enc(req.web(a.getString("img").substring(1)))
                    + "&share_desc=" + WebPages.enc(a.getString("desc")), "分享活动");
        }
        if (a.getString("lkid") != null)
            WebPages.link(b, "meiyuanbang://lk/pager?lkid=" + a.getString("lkid") + "&url=" + WebPages.enc(req.web("lk/pager?lkid=" + a.getString("lkid"))), "参加模拟考");
        return WebPages.page(a.getString("title"), b);
    }

    /** The practice paper's web page (PracticeTestActivity's url). */
    static Object paperPage(Req req) {
        JSONObject e = req.store.find("exams", "lkid", req.p("lkid"));
        return e == null ? WebPages.page("试卷不存在", new StringBuilder())
                : WebPages.page(e.getString("title"), new StringBuilder("<p>" + WebPages.esc(e.getString("desc")) + "</p>"));
    }

    // ---- questions to teachers ----

    static Object qaList(Req req) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject a : activities(req, "qa")) {
            JSONObject item = new JSONObject(true);
            for (String k : new String[]{"newsid", "title", "desc", "keywords", "hits"}) item.put(k, a.getString(k));
            item.put("url", url(req, a));
            item.put("imgs", imgs(a));
            all.add(item);
        }
        return Req.ok(LiveApi.page(all, "newsid", req.p("lastid"), req.pInt("rn", 10)));
    }

    static boolean answered(Req req, JSONObject q) {
        for (Object o : req.store.list("comments"))
            if (q.getString("cid").equals(((JSONObject) o).getString("reply_cid"))) return true;
        return false;
    }

    static boolean isQuestion(JSONObject c) {
        return c.getString("subject").startsWith("st:8:") && (c.getString("reply_cid") == null || c.getString("reply_cid").isEmpty());
    }

    static Object baseQa(Req req) {
        JSONObject a = req.store.find("activities", "newsid", req.p("newsid"));
        if (a == null || !"qa".equals(a.getString("type"))) return Req.error(1, "问答不存在");
        int answered = 0, open = 0;
        for (JSONObject c : LiveApi.cmts(req, "8", a.getString("newsid")))
            if (isQuestion(c)) { if (answered(req, c)) answered++; else open++; }
        JSONObject data = new JSONObject(true);
        for (String k : new String[]{"newsid", "title", "desc", "content", "hits"}) data.put(k, a.getString(k));
        data.put("qaid", a.getString("newsid"));
        data.put("share_url", url(req, a));
        data.put("imgs", imgs(a));
        data.put("answer_uids", String.join(",", a.getJSONArray("answer_uids").toJavaList(String.class)));
        data.put("fav", 0);
        data.put("answer_num", answered);
        data.put("unanswer_num", open);
        data.put("ctime", HomeApi.daysAgo(a));
        data.put("question_on_line", a.getIntValue("end_days") >= 0 ? 1 : 0);
        return Req.ok(data);
    }

    static JSONObject reply(Req req, JSONObject c) {
        JSONObject out = LiveApi.cmt(req, c);
        out.remove("type");
        out.put("has_answer", isQuestion(c) && answered(req, c) ? 1 : 0);
        out.put("reply_cid", c.getIntValue("reply_cid"));
        out.put("reply_uid", c.getIntValue("reply_uid"));
        JSONObject to = req.store.user(c.getString("reply_uid"));
        out.put("reply_sname", to == null ? "" : to.getString("sname"));
        JSONArray zan = c.getJSONArray("zan_uids");
        out.put("is_zan", zan != null && zan.contains(req.uid()) ? 1 : 0);
        return out;
    }

    /** Questions of a qa campaign (or of mine when mineOnly): answered ones with their answers, open ones, pinned ones. */
    static JSONObject questions(Req req, String newsid, boolean mineOnly, String isAnswer) {
        JSONArray reply = new JSONArray(), noreply = new JSONArray(), top = new JSONArray();
        LiveApi.seedComments(req);
        List<JSONObject> all = new ArrayList<>();
        for (Object o : req.store.list("comments")) {
            JSONObject c = (JSONObject) o;
            if (isQuestion(c) && (newsid == null || c.getString("subject").equals("st:8:" + newsid)) && (!mineOnly || req.uid().equals(c.getString("uid")))) all.add(c);
        }
        all.sort((a, b) -> Long.compare(b.getLongValue("cid"), a.getLongValue("cid")));
        for (JSONObject q : all) {
            if (q.getString("zdtime") != null) top.add(reply(req, q));
            if (!answered(req, q)) {
                if (!"2".equals(isAnswer)) noreply.add(reply(req, q));
                continue;
            }
            if ("1".equals(isAnswer)) continue;
            reply.add(reply(req, q));
            for (Object o : req.store.list("comments"))
                if (q.getString("cid").equals(((JSONObject) o).getString("reply_cid"))) reply.add(reply(req, (JSONObject) o));
        }
        JSONObject data = new JSONObject(true);
        data.put("reply", reply);
        data.put("noreply", noreply);
        data.put("zd_question", top);
        return data;
    }

    static Object qaComments(Req req) {
        return Req.ok(questions(req, req.p("newsid"), false, ""));
    }

    static Object teacherQuestions(Req req) {
        return Req.ok(questions(req, req.p("newsid"), false, req.p("is_answer")));
    }

    static Object myQuestions(Req req) {
        if (req.uid().isEmpty()) return Req.needLogin();
        return Req.ok(questions(req, null, true, req.p("is_answer")));
    }

    /** qa_share: type "get" asks whether I shared this campaign; otherwise records the share. */
    static Object qaShare(Req req) {
        if (req.uid().isEmpty()) return Req.needLogin();
        boolean shared = LiveApi.shared(req, "qa", req.p("qaid"));
        if (!"get".equals(req.p("type")) && !shared) {
            JSONObject s = new JSONObject(true);
            s.put("uid", req.uid());
            s.put("kind", "qa");
            s.put("subject", req.p("qaid"));
            req.store.list("shares").add(s);
            shared = true;
        }
        JSONObject data = new JSONObject(true);
        data.put("is_share", shared ? "1" : "0");
        return Req.ok(data);
    }

    static Object zanQuestion(Req req) {
        if (req.uid().isEmpty()) return Req.needLogin();
        LiveApi.seedComments(req);
        JSONObject c = req.store.find("comments", "cid", req.p("cid"));
        if (c == null) return Req.error(1, "问题不存在");
        JSONArray zan = c.getJSONArray("zan_uids");
        if (zan == null) c.put("zan_uids", zan = new JSONArray());
        if (zan.contains(req.uid())) return Req.error(1, "已经赞过了");
        zan.add(req.uid());
        return Req.ok(String.valueOf(zan.size()));
    }

    /** teacher_zd_question: a teacher of the campaign pins a question (zdtime "2" pins, "1" unpins: AnswersDetailStudentAdapter.toTop). */
    static Object pinQuestion(Req req) {
        JSONObject a = req.store.find("activities", "newsid", req.p("newsid")), c = req.store.find("comments", "cid", req.p("cid"));
        if (a == null || c == null) return Req.error(1, "问题不存在");
        if (!a.getJSONArray("answer_uids").contains(req.uid())) return Req.error(1, "只有答题老师可以置顶");
        if ("1".equals(req.p("zdtime"))) c.remove("zdtime");
        else c.put("zdtime", req.p("zdtime", String.valueOf(HomeApi.now())));
        return Req.ok(null);
    }

    // ---- practice test ----

    static Object examInfo(Req req) {
        JSONObject e = req.store.find("exams", "lkid", req.p("lkid"));
        if (e == null) return Req.error(1, "试卷不存在");
        int submitted = 0;
        boolean mine = false;
        for (Object o : req.store.list("exam_papers")) {
            JSONObject p = (JSONObject) o;
            if (!e.getString("lkid").equals(p.getString("lkid"))) continue;
            submitted++;
            mine |= req.uid().equals(p.getString("uid"));
        }
        JSONObject data = new JSONObject(true);
        data.put("title", e.getString("title"));
        data.put("desc", e.getString("desc"));
        data.put("start_time", String.valueOf(HomeApi.now() + 86400L * e.getIntValue("start_days")));
        data.put("end_time", String.valueOf(HomeApi.now() + 86400L * e.getIntValue("end_days")));
        data.put("signup_limit", e.getIntValue("signup_limit"));
        data.put("submit_count", submitted);
        data.put("share_img", e.getString("share_img"));
        data.put("paper_share_url", req.web("lk/pager?lkid=" + e.getString("lkid")));
        data.put("is_submit", mine ? "2" : "1"); // PracticeTestActivity: "2" shows 已报名
        return Req.ok(data);
    }

    static Object examPic(Req req) {
        if (!"(file)".equals(req.p("img_file"))) return Req.error(1, "请选择图片");
        JSONObject data = new JSONObject(true);
        data.put("img", req.keepPicture("img_file", "exam_" + req.p("img_type") + "_" + req.store.nextId(), "600x800"));
        data.put("img_type", req.p("img_type"));
        return Req.ok(data);
    }

    /** submit_paper: the three drawings of the paper, once per user. */
    static Object submitPaper(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        JSONObject e = req.store.find("exams", "lkid", req.p("lkid"));
        if (e == null) return Req.error(1, "试卷不存在");
        JSONObject data = new JSONObject(true);
        for (String k : new String[]{"sumiao", "secai", "suxie"})
            if (req.p(k).isEmpty()) {
                data.put("message", "请上传素描、色彩、速写三张作品");
                return Req.ok(data);
            }
        for (Object o : req.store.list("exam_papers")) {
            JSONObject p = (JSONObject) o;
            if (me.equals(p.getString("uid")) && e.getString("lkid").equals(p.getString("lkid"))) {
                data.put("message", "已经提交过试卷");
                return Req.ok(data);
            }
        }
        JSONObject p = new JSONObject(true);
        p.put("uid", me);
        for (String k : new String[]{"lkid", "content", "sumiao", "secai", "suxie", "studio_name", "user_name", "professionid"}) p.put(k, req.p(k));
        req.store.list("exam_papers").add(p);
        data.put("message", "");
        return Req.ok(data);
    }
}
