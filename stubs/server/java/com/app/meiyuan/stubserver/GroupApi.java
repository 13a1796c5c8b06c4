package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Study groups (data: teams {teamid, uid (the owner), teamname, notice, members [{uid, isadmin,
 * ctime}]}). isadmin: -1 not a member, 0 member, 1 admin, 2 owner. The chat is CommentApi's
 * subjecttype 2.
 */
class GroupApi {

    private static JSONObject member(JSONObject team, String uid) {
        for (Object o : team.getJSONArray("members")) {
            if (uid.equals(((JSONObject) o).getString("uid"))) return (JSONObject) o;
        }
        return null;
    }

    static int role(Req req, String teamid, String uid) {
        JSONObject team = req.store.find("teams", "teamid", teamid);
        JSONObject m = team == null || uid.isEmpty() ? null : member(team, uid);
        return m == null ? -1 : m.getIntValue("isadmin");
    }

    private static List<JSONObject> members(JSONObject team) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : team.getJSONArray("members")) list.add((JSONObject) o);
        list.sort(Comparator.comparingInt((JSONObject m) -> -m.getIntValue("isadmin")));
        return list;
    }

    private static JSONObject contact(Req req, JSONObject m) {
        JSONObject u = req.store.user(m.getString("uid"));
        JSONObject c = new JSONObject(true);
        for (String k : new String[]{"uid", "sname", "avatar", "intro", "ukind"}) c.put(k, u.get(k));
        c.put("isadmin", m.getIntValue("isadmin"));
        return c;
    }

    /** A group in the GroupInfoObject.Data shape, seen by the caller; rn members listed. */
    private static JSONObject info(Req req, JSONObject team, int rn) {
        JSONObject owner = req.store.user(team.getString("uid"));
        JSONObject out = new JSONObject(true);
        for (String k : new String[]{"teamid", "uid", "teamname", "notice"}) out.put(k, team.getString(k));
        out.put("avatar", owner.getString("avatar"));
        out.put("membercount", String.valueOf(team.getJSONArray("members").size()));
        JSONArray list = new JSONArray();
        for (JSONObject m : members(team).subList(0, Math.min(rn, team.getJSONArray("members").size()))) list.add(contact(req, m));
        out.put("members_list", list);
        JSONObject me = member(team, req.uid());
        out.put("isadmin", me == null ? -1 : me.getIntValue("isadmin"));
        out.put("addtime", String.valueOf(me == null ? WorkApi.time(team) : WorkApi.time(me)));
        return out;
    }

    private static Object list(Req req, List<JSONObject> teams) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : teams) out.add(info(req, t, 6));
        out.sort(Comparator.comparingLong((JSONObject t) -> -t.getLongValue("addtime")));
        long before = req.p("addtime").isEmpty() ? Long.MAX_VALUE : Long.parseLong(req.p("addtime"));
        out.removeIf(t -> t.getLongValue("addtime") >= before);
        return Req.ok(new JSONArray(new ArrayList<>(out.subList(0, Math.min(req.pInt("rn", 20), out.size())))));
    }

    /** GROUP_LIST: the groups I am in, newest joined first; paging by addtime. */
    static Object myGroups(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        List<JSONObject> teams = new ArrayList<>();
        for (JSONObject t : WorkApi.rows(req, "teams", null, null)) if (member(t, me) != null) teams.add(t);
        return list(req, teams);
    }

    /** TEACHER_GROUP_LIST: the groups a teacher (uid) owns. */
    static Object teacherGroups(Req req) {
        if (req.store.user(req.p("uid")) == null) return Req.error(807, "用户不存在");
        return list(req, WorkApi.rows(req, "teams", "uid", req.p("uid")));
    }

    /** GROUP_INFO: the group owned by team_uid (data is absent when that user has none). */
    static Object groupInfo(Req req) {
        JSONObject team = req.store.find("teams", "uid", req.p("team_uid"));
        if (team == null) team = req.store.find("teams", "teamid", req.p("teamid"));
        return Req.ok(team == null ? null : info(req, team, req.pInt("rn", 6)));
    }

    private static JSONObject team(Req req) {
        return req.store.find("teams", "teamid", req.p("teamid"));
    }

    /** GROUP_JOIN */
    static Object join(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        JSONObject team = team(req);
        if (team == null) return Req.error(1, "小组不存在");
        if (member(team, me) != null) return Req.error(1, "已经是小组成员");
        JSONObject m = new JSONObject(true);
        m.put("uid", me);
        m.put("isadmin", 0);
        m.put("ctime", HomeApi.now());
        team.getJSONArray("members").add(m);
        JSONObject data = new JSONObject(true);
        data.put("cointask", ProfileApi.coins(0));
        return Req.ok(data);
    }

    /** GROUP_EXIT: members leave; the owner cannot. */
    static Object exit(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        JSONObject team = team(req);
        if (team == null) return Req.error(1, "小组不存在");
        JSONObject m = member(team, me);
        if (m == null) return Req.error(1, "不是小组成员");
        if (m.getIntValue("isadmin") == 2) return Req.error(1, "组长不能退出小组");
        team.getJSONArray("members").remove(m);
        return Req.ok(null);
    }

    /** GROUP_CONTACTS: the members (owner, admins, then members), paging by last_id (a uid); members only. */
    static Object contacts(Req req) {
        JSONObject team = team(req);
        if (team == null) return Req.error(1, "小组不存在");
        if (member(team, req.uid()) == null) return Req.error(1, "请先加入小组");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject m : members(team)) all.add(contact(req, m));
        return Req.ok(new JSONArray(new ArrayList<>(WorkApi.page(all, "uid", req.p("last_id"), req.pInt("rn", 20)))));
    }

    /** GROUP_CONTACTS_SEARCH: members whose name contains sname. */
    static Object search(Req req) {
        JSONObject team = team(req);
        if (team == null) return Req.error(1, "小组不存在");
        if (member(team, req.uid()) == null) return Req.error(1, "请先加入小组");
        JSONArray out = new JSONArray();
        for (JSONObject m : members(team)) {
            JSONObject c = contact(req, m);
            if (c.getString("sname").contains(req.p("sname"))) out.add(c);
        }
        return Req.ok(out);
    }

    /** GROUP_ADD_ADMIN / GROUP_DEL_ADMIN: the owner sets a_uid's role; data.isadmin is the new role. */
    static Object addAdmin(Req req) {
        return setAdmin(req, 1);
    }

    static Object delAdmin(Req req) {
        return setAdmin(req, 0);
    }

    private static Object setAdmin(Req req, int role) {
        JSONObject team = team(req);
        if (team == null) return Req.error(1, "小组不存在");
        if (role(req, team.getString("teamid"), req.uid()) != 2) return Req.error(1, "只有组长可以设置管理员");
        JSONObject m = member(team, req.p("a_uid"));
        if (m == null || m.getIntValue("isadmin") == 2) return Req.error(1, "不能设置该成员");
        m.put("isadmin", role);
        JSONObject data = new JSONObject(true);
        data.put("isadmin", role);
        return Req.ok(data);
    }

    /** GROUP_CONTACTS_DELETE: the owner or an admin removes a plain member (the owner also admins). */
    static Object remove(Req req) {
        JSONObject team = team(req);
        if (team == null) return Req.error(1, "小组不存在");
        int mine = role(req, team.getString("teamid"), req.uid());
        JSONObject m = member(team, req.p("del_uid"));
        if (m == null) return Req.error(1, "不是小组成员");
        if (mine < 1 || m.getIntValue("isadmin") >= mine) return Req.error(1, "没有权限");
        team.getJSONArray("members").remove(m);
        return Req.ok(null);
    }

    /** GROUP_EDIT: the owner or an admin changes teamname and/or notice. */
    static Object edit(Req req) {
        JSONObject team = team(req);
        if (team == null) return Req.error(1, "小组不存在");
        if (role(req, team.getString("teamid"), req.uid()) < 1) return Req.error(1, "没有权限");
        if (req.params.containsKey("teamname")) {
            if (req.p("teamname").isEmpty()) return Req.error(1, "小组名称不能为空");
            team.put("teamname", req.p("teamname"));
        }
        if (req.params.containsKey("notice")) team.put("notice", req.p("notice"));
        return Req.ok(null);
    }
}
