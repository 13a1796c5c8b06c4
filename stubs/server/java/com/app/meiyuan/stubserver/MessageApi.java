package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Private letters (data: letters, shared with ProfileApi's feedback chat; mtype 0 text, 1 picture,
 * 2 voice, 3 course id) and notifications (data: messages; infotype 2 system, 3 Q&A).
 */
class MessageApi {

    private static boolean visible(JSONObject l, String me) {
        return me.equals(l.getString("from_uid")) && !l.getBooleanValue("from_del")
                || me.equals(l.getString("to_uid")) && !l.getBooleanValue("to_del");
    }

    private static String other(JSONObject l, String me) {
        return me.equals(l.getString("from_uid")) ? l.getString("to_uid") : l.getString("from_uid");
    }

    /** GET_USER_LETTER: one row per person I write with, its last letter first; paging by lastmid. */
    static Object conversations(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        List<JSONObject> letters = WorkApi.rows(req, "letters", null, null);
        letters.sort(Comparator.comparingLong((JSONObject l) -> -l.getLongValue("mid")));
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        for (JSONObject l : letters) {
            if (!visible(l, me)) continue;
            String them = other(l, me);
            JSONObject row = rows.get(them);
            if (row == null) {
                JSONObject u = req.store.user(them);
                if (u == null) continue;
                row = new JSONObject(true);
                for (String k : new String[]{"mid", "from_uid", "to_uid", "content"}) row.put(k, l.getString(k));
                if (l.containsKey("mtype") && !"0".equals(l.getString("mtype"))) row.put("content", "2".equals(l.getString("mtype")) ? "[语音]" : "1".equals(l.getString("mtype")) ? "[图片]" : "[课程]");
                row.put("ctime", WebPages.when(String.valueOf(WorkApi.time(l)))); // shown as it comes
                row.put("sname", u.getString("sname"));
                row.put("avatar", u.getString("avatar"));
                row.put("has_new_msg", 0);
                rows.put(them, row);
            }
            if (me.equals(l.getString("to_uid")) && !l.getBooleanValue("read")) row.put("has_new_msg", 1);
        }
        JSONObject data = new JSONObject(true);
        data.put("content", new JSONArray(new ArrayList<>(WorkApi.page(new ArrayList<>(rows.values()), "mid", req.p("lastmid"), req.pInt("rn", 20)))));
        return Req.ok(data);
    }

    /** DEL_MSG_PATH: hides my conversation with msg_uid (for me only). */
    static Object deleteConversation(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        String them = req.p("msg_uid");
        int n = 0;
        for (Object o : req.store.list("letters")) {
            JSONObject l = (JSONObject) o;
            if (!visible(l, me) || !them.equals(other(l, me))) continue;
            l.put(me.equals(l.getString("from_uid")) ? "from_del" : "to_del", true);
            n++;
        }
        return n == 0 ? Req.error(1, "没有私信") : Req.ok(null);
    }

    /** GET_LETTER_TALK_LIST: letters with msg_uid, the newest rn (20) before lastmid; marks them read. */
    static Object talk(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        JSONObject other = req.store.user(req.p("msg_uid"));
        if (other == null) return Req.error(807, "用户不存在");
        String them = other.getString("uid");
        long before = req.p("lastmid").isEmpty() ? Long.MAX_VALUE : Long.parseLong(req.p("lastmid"));
        List<JSONObject> thread = new ArrayList<>();
        for (Object o : req.store.list("letters")) {
            JSONObject l = (JSONObject) o;
            if (visible(l, me) && them.equals(other(l, me)) && l.getLongValue("mid") < before) thread.add(l);
        }
        thread.sort(Comparator.comparingLong((JSONObject l) -> l.getLongValue("mid")));
        JSONArray content = new JSONArray();
        for (JSONObject l : thread.subList(Math.max(0, thread.size() - req.pInt("rn", 20)), thread.size())) {
            if (me.equals(l.getString("to_uid"))) l.put("read", true);
            JSONObject from = req.store.user(l.getString("from_uid"));
            JSONObject m = new JSONObject(true);
            for (String k : new String[]{"mid", "from_uid", "to_uid", "content"}) m.put(k, l.getString(k));
            m.put("ctime", String.valueOf(WorkApi.time(l)));
            String mtype = l.getString("mtype") == null ? "0" : l.getString("mtype");
            m.put("mtype", mtype);
            m.put("from_del", l.getBooleanValue("from_del") ? "1" : "0");
            m.put("to_del", l.getBooleanValue("to_del") ? "1" : "0");
            for (String k : new String[]{"sname", "avatar", "ukind", "ukind_verify"}) m.put(k, from.get(k));
            m.put("identity_flag", HomeApi.isTeacher(from) ? "1" : "0");
            if ("1".equals(mtype)) m.put("resource", HomeApi.picture(l.getString("pic")));
            if ("2".equals(mtype)) {
                JSONObject voice = new JSONObject(true);
                voice.put("url", req.web("voice/" + l.getString("mid") + ".mp3"));
                voice.put("duration", l.getIntValue("duration"));
                m.put("voice", voice);
            }
            if ("3".equals(mtype)) {
                JSONObject course = req.store.find("courses", "courseid", l.getString("content"));
                if (course != null) m.put("course", LessonApi.course(req, course));
            }
            content.add(m);
        }
        JSONObject data = new JSONObject(true);
        data.put("content", content);
        data.put("follow_type", WorkApi.followType(req, me, them));
        data.put("is_official_icon", other.getIntValue("is_official_icon"));
        return Req.ok(data);
    }

    /** SEND_MSG_PATH: a letter to to_uid: text, a picture or voice file, or a course id (mtype 3). */
    static Object send(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        if (req.store.user(req.p("to_uid")) == null) return Req.error(807, "用户不存在");
        if (me.equals(req.p("to_uid"))) return Req.error(1, "不能给自己发私信");
        String mtype = req.p("mtype", "0");
        boolean file = "(file)".equals(req.params.get("file"));
        if (("1".equals(mtype) || "2".equals(mtype)) && !file) return Req.error(1, "请选择文件");
        if ("3".equals(mtype) && req.store.find("courses", "courseid", req.p("content")) == null) return Req.error(1, "课程不存在");
        if ("0".equals(mtype) && req.p("content").isEmpty()) return Req.error(1, "内容不能为空");
        JSONObject l = new JSONObject(true);
        l.put("mid", req.store.nextId());
        l.put("from_uid", me);
        l.put("to_uid", req.p("to_uid"));
        l.put("content", req.p("content"));
        l.put("mtype", mtype);
        l.put("pic", req.keepPicture("file", "letter_" + l.getString("mid"), "600x800"));
        l.put("duration", req.pInt("duration", 0));
        l.put("ctime", HomeApi.now());
        l.put("read", false);
        req.store.list("letters").add(l);
        JSONObject data = new JSONObject(true);
        data.put("mid", l.getString("mid"));
        data.put("cointask", ProfileApi.coins(0));
        return Req.ok(data);
    }

    /**
     * SYSTEM_MSG_LIST: my notifications, newest first. type "new" gives the first page, "next" the
     * page after last_id. The lists of one kind mark what they show read; the summary does not.
     */
    static Object systemMessages(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        // infotype 2 system notices, 3 Q&A notices, 1 both (the letter list's summary)
        String infotype = req.p("infotype", "3");
        String type = req.p("type", "new");
        JSONObject data = new JSONObject(true);
        data.put("type", type);
        data.put("msg_list", notices(req, me, "3".equals(infotype) ? "3" : "2", type, !"1".equals(infotype)));
        data.put("answer_list", "2".equals(infotype) ? new JSONArray() : notices(req, me, "3", type, !"1".equals(infotype)));
        return Req.ok(data);
    }

    private static JSONArray notices(Req req, String me, String infotype, String type, boolean markRead) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject m : WorkApi.rows(req, "messages", "uid", me)) {
            String kind = m.getString("infotype") == null ? "2" : m.getString("infotype");
            if (kind.equals(infotype)) all.add(m);
        }
        all.sort(Comparator.comparingLong((JSONObject m) -> -m.getLongValue("msgid")));
        JSONArray list = new JSONArray();
        for (JSONObject m : WorkApi.page(all, "msgid", "next".equals(type) ? req.p("last_id") : "", req.pInt("rn", 20))) {
            if (markRead) m.put("read", true);
            JSONObject from = req.store.user(m.getString("from_uid") == null ? "3" : m.getString("from_uid"));
            JSONObject out = new JSONObject(true);
            out.put("sys_msg_id", m.getString("msgid"));
            out.put("ctime", WebPages.when(String.valueOf(WorkApi.time(m)))); // shown as it comes
            out.put("action_type", m.getIntValue("action_type"));
            JSONObject user = new JSONObject(true);
            user.put("sname", from == null ? "" : from.getString("sname"));
            user.put("avatar", from == null ? "" : from.getString("avatar"));
            out.put("from_user", user);
            out.put("action_content", m.getString("content"));
            out.put("digest", m.getString("title"));
            out.put("jump", m.getString("jump"));
            list.add(out);
        }
        return list;
    }

    /** DEL_MSG_SYSTEM */
    static Object deleteSystemMessage(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        boolean removed = req.store.list("messages").removeIf(o -> me.equals(((JSONObject) o).getString("uid"))
                && req.p("sys_msg_id").equals(((JSONObject) o).getString("msgid")));
        return removed ? Req.ok(null) : Req.error(1, "消息不存在");
    }
}
