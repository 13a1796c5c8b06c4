package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

/**
 * Comments (data: comments). A comment's "subject" is "tid:TID" for works and corrections
 * (comment/tweetcmt, comment/newcmt) or "st:SUBJECTTYPE:SUBJECTID" for the rest (cmt/get,
 * cmt/newcmt: materials, lives, answers, group chats with subjecttype 2 …). ctype 0 text, 1 picture,
 * 2 voice, 4 course.
 */
class CommentApi {

    static int count(Req req, String subject) {
        LiveApi.seedComments(req);
        return WorkApi.rows(req, "comments", "subject", subject).size();
    }

    /** The subject's comments, newest first; last_cid pages back, first_id asks for newer ones. */
    private static Object list(Req req, String subject, int rn) {
        LiveApi.seedComments(req);
        List<JSONObject> all = WorkApi.rows(req, "comments", "subject", subject);
        all.sort(Comparator.comparingLong((JSONObject c) -> -c.getLongValue("cid")));
        long first = req.pInt("first_id", 0);
        if (first > 0) all.removeIf(c -> c.getLongValue("cid") <= first);
        JSONArray content = new JSONArray();
        for (JSONObject c : WorkApi.page(all, "cid", req.p("last_cid"), rn)) content.add(shown(req, c));
        JSONObject data = new JSONObject(true);
        data.put("type", req.p("type", first > 0 ? "new" : "next"));
        data.put("content", content);
        return Req.ok(data);
    }

    static JSONObject shown(Req req, JSONObject c) {
        JSONObject u = req.store.user(c.getString("uid"));
        JSONObject out = new JSONObject(true);
        out.put("cid", c.getString("cid"));
        for (String k : new String[]{"uid", "sname", "avatar", "ukind", "ukind_verify", "featureflag", "role_type"}) out.put(k, u.get(k));
        out.put("ctype", c.getString("ctype"));
        out.put("content", c.getString("content"));
        out.put("ctime", String.valueOf(WorkApi.time(c)));
        out.put("is_del", "0");
        out.put("supportcount", "0");
        String[] st = c.getString("subject").split(":");
        if (st[0].equals("st")) {
            out.put("subjecttype", st[1]);
            out.put("subjectid", st[2]);
            if ("2".equals(st[1])) out.put("is_admin", GroupApi.role(req, st[2], c.getString("uid")));
        }
        if (!c.getString("reply_uid").isEmpty()) {
            JSONObject to = req.store.user(c.getString("reply_uid"));
            out.put("reply_uid", c.getString("reply_uid"));
            out.put("reply_cid", c.getString("reply_cid"));
            out.put("reply_sname", to == null ? "" : to.getString("sname"));
        }
        if ("2".equals(c.getString("ctype"))) {
            JSONObject voice = new JSONObject(true);
            voice.put("url", req.web("voice/" + c.getString("cid") + ".mp3"));
            voice.put("duration", c.getIntValue("duration"));
            out.put("voice", voice);
        }
        if ("4".equals(c.getString("ctype"))) {
            JSONObject course = req.store.find("courses", "courseid", c.getString("content"));
            if (course != null) out.put("course", LessonApi.course(req, course));
        }
        if ("1".equals(c.getString("ctype"))) {
            JSONObject pic = HomeApi.picture(c.getString("pic"));
            pic.put("rid", c.getString("cid"));
            out.put("resource", pic);
        }
        return out;
    }

    /** COMMENT_TWEETCMT_1_3: the comments of a work or correction. */
    static Object tweetComments(Req req) {
        if (work(req, req.p("tid")) == null) return Req.error(1, "作品不存在");
        return list(req, "tid:" + req.p("tid"), req.pInt("rn", 10));
    }

    /** GET_GROUP_MSG (cmt/get): the comments of a subject; a group's only for its members. */
    static Object subjectComments(Req req) {
        if (req.p("subjectid").isEmpty()) return Req.error(1, "参数错误");
        if ("2".equals(req.p("subjecttype")) && GroupApi.role(req, req.p("subjectid"), req.uid()) < 0)
            return Req.error(1, "请先加入小组");
        return list(req, "st:" + req.p("subjecttype") + ":" + req.p("subjectid"), req.pInt("rn", 20));
    }

    private static JSONObject work(Req req, String tid) {
        JSONObject t = req.store.find("works", "tid", tid);
        return t != null ? t : req.store.find("corrections", "tid", tid);
    }

    /** NEW_COMMENT_PATH_1_3: a comment (text, or voice as a file) on a work or correction. */
    static Object newTweetComment(Req req) {
        if (work(req, req.p("tid")) == null) return Req.error(1, "作品不存在");
        return add(req, "tid:" + req.p("tid"));
    }

    /** GROUP_NEW_CMT (cmt/newcmt): a comment on a subject; group chats take members only. */
    static Object newSubjectComment(Req req) {
        if (req.p("subjectid").isEmpty()) return Req.error(1, "参数错误");
        if (req.uid().isEmpty()) return Req.needLogin();
        if ("2".equals(req.p("subjecttype"))) {
            if (req.store.find("teams", "teamid", req.p("subjectid")) == null) return Req.error(1, "小组不存在");
            if (GroupApi.role(req, req.p("subjectid"), req.uid()) < 0) return Req.error(1, "请先加入小组");
        }
        return add(req, "st:" + req.p("subjecttype") + ":" + req.p("subjectid"));
    }

    private static Object add(Req req, String subject) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        String ctype = req.p("ctype", "0");
        boolean file = "(file)".equals(req.params.get("file"));
        if (("1".equals(ctype) || "2".equals(ctype)) && !file) return Req.error(1, "请选择文件");
        if (!file && req.p("content").isEmpty()) return Req.error(1, "评论内容不能为空");
        JSONObject c = new JSONObject(true);
        c.put("cid", req.store.nextId());
        c.put("subject", subject);
        c.put("uid", me);
        c.put("ctype", ctype);
        c.put("content", req.p("content"));
        c.put("duration", req.pInt("duration", 0));
        c.put("pic", req.keepPicture("file", "cmt_" + c.getString("cid"), "600x800"));
        c.put("reply_uid", req.p("reply_uid"));
        c.put("reply_cid", req.p("reply_cid"));
        c.put("ctime", HomeApi.now());
        boolean saved = req.store.list("comments").add(c);
        JSONObject data = new JSONObject(true);
        data.put("message", ""); // the callers (AnswerActionActivity …) take a non-empty message as a refusal
        data.put("data", saved ? 1 : 0); // LiveWithPlaybackActivity: 1 发送成功, 0 发送失败
        data.put("cid", c.getString("cid"));
        data.put("cointask", ProfileApi.coins(0));
        return Req.ok(data);
    }

    /** DEL_COMMENT_PATH: removes one of the user's own comments. */
    static Object delete(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        JSONObject c = req.store.find("comments", "cid", req.p("cid"));
        if (c == null) return Req.error(1, "评论不存在");
        if (!me.equals(c.getString("uid"))) return Req.error(1, "只能删除自己的评论");
        req.store.list("comments").remove(c);
        JSONObject data = new JSONObject(true);
        data.put("cid", c.getString("cid")); // AnswerReplyActionActivity removes the row with this cid
        return Req.ok(data);
    }
}
