package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Works (tweets) users publish: catalog, picture upload, publishing, lists, delete, likes and likers. */
class WorkApi {

    /** Seconds timestamp of a record: "ctime" when the server made it, else from "days_ago". */
    static long time(JSONObject r) {
        return r.containsKey("ctime") ? r.getLongValue("ctime") : Long.parseLong(HomeApi.daysAgo(r));
    }

    /** The records after the one whose idKey is lastId (all when lastId is empty), at most rn. */
    static List<JSONObject> page(List<JSONObject> all, String idKey, String lastId, int rn) {
        int from = 0;
        if (!lastId.isEmpty()) {
            for (int i = 0; i < all.size(); i++) if (lastId.equals(all.get(i).getString(idKey))) from = i + 1;
        }
        return all.subList(Math.min(from, all.size()), Math.min(from + Math.max(rn, 0), all.size()));
    }

    static List<JSONObject> rows(Req req, String table, String key, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : req.store.list(table)) {
            JSONObject r = (JSONObject) o;
            if (key == null || value.equals(r.getString(key))) out.add(r);
        }
        return out;
    }

    /** A picture path sent back to us as a URL on this server becomes a path again. */
    static String localPath(Req req, String url) {
        return url != null && url.startsWith(req.base) ? "/" + url.substring(req.base.length()) : url;
    }

    /** 0 none, 1 "me" follows "other", 2 both follow each other. */
    static int followType(Req req, String me, String other) {
        if (me.isEmpty() || !UserApi.follows(req, me, other)) return 0;
        return UserApi.follows(req, other, me) ? 2 : 1;
    }

    static JSONObject coins(int n) {
        return ProfileApi.coins(n);
    }

    /** PUBLISH_TYPE: the work catalog with its tag groups (data: work_catalogs). */
    static Object catalog(Req req) {
        return Req.ok(req.store.list("work_catalogs"));
    }

    /** UPLOAD_TWEET_PIC: a multipart "file" becomes a picture (sizes n/l/s/t). */
    static Object uploadPic(Req req) {
        JSONObject u = req.user();
        if (u == null) return Req.needLogin();
        if (!"(file)".equals(req.params.get("file"))) return Req.error(1, "请选择图片");
        String rid = req.store.nextId();
        return Req.ok(HomeApi.picObject(req.keepPicture("file", "tweet_" + u.getString("uid") + "_" + rid, "600x800"), rid));
    }

    /** TWEET_OPERATE_NEW: a new work of the user from its text, uploaded pictures, catalog and tags. */
    static Object publish(Req req) {
        JSONObject u = req.user();
        if (u == null) return Req.needLogin();
        JSONArray pics = new JSONArray();
        try {
            JSONArray imgs = req.p("imgs").isEmpty() ? new JSONArray() : JSON.parseArray(req.p("imgs"));
            for (Object o : imgs) pics.add(localPath(req, ((JSONObject) o).getJSONObject("n").getString("url")));
        } catch (JSONException | ClassCastException | NullPointerException e) {
            return Req.error(1, "图片数据错误");
        }
        if (pics.isEmpty()) return Req.error(1, "请至少上传一张图片");
        JSONObject t = new JSONObject(true);
        t.put("tid", req.store.nextId());
        t.put("uid", u.getString("uid"));
        t.put("content", req.p("content"));
        t.put("f_catalog", req.p("f_catalog"));
        t.put("s_catalog", req.p("s_catalog"));
        JSONArray tags = new JSONArray();
        for (String tag : req.p("tags").split(",")) if (!tag.trim().isEmpty()) tags.add(tag.trim());
        t.put("tags", tags);
        t.put("imgs", pics);
        t.put("hits", "0");
        t.put("ctime", HomeApi.now());
        t.put("zan_uids", new JSONArray());
        t.put("fav_uids", new JSONArray());
        req.store.list("works").add(t);
        JSONObject data = new JSONObject(true);
        data.put("message", "发布成功");
        data.put("cointask", coins(0));
        return Req.ok(data);
    }

    /** TWEET_OPERATE (type=delete): removes one of the user's own works and its comments. */
    static Object operate(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        JSONObject t = req.store.find("works", "tid", req.p("tid"));
        if (t == null) return Req.error(1, "作品不存在");
        if (!"delete".equals(req.p("type"))) return Req.error(1, "不支持的操作");
        if (!me.equals(t.getString("uid"))) return Req.error(1, "只能删除自己的作品");
        req.store.list("works").remove(t);
        req.store.list("comments").removeIf(c -> ("tid:" + t.getString("tid")).equals(((JSONObject) c).getString("subject")));
        return Req.ok(null);
    }

    /** One published work in the app's WorksListHotObject.Works shape. */
    static JSONObject tweet(Req req, JSONObject t) {
        String me = req.uid();
        JSONObject author = req.store.user(t.getString("uid"));
        JSONObject w = new JSONObject(true);
        w.put("tid", t.getString("tid"));
        w.put("type", 1);
        for (String k : new String[]{"uid", "sname", "avatar", "role_type", "ukind", "ukind_verify", "featureflag", "province", "profession", "professionid", "genderid", "gender", "intro"})
            w.put(k, author.get(k));
        w.put("title", "");
        w.put("content", t.getString("content"));
        w.put("f_catalog", t.getString("f_catalog"));
        w.put("s_catalog", t.getString("s_catalog"));
        w.put("tags", t.getJSONArray("tags"));
        String time = String.valueOf(time(t));
        w.put("ctime", time);
        w.put("utime", time);
        w.put("hits", t.getString("hits"));
        JSONArray list = new JSONArray();
        for (Object p : t.getJSONArray("imgs")) list.add(HomeApi.picture(String.valueOf(p)));
        w.put("imgs_list", list);
        w.put("imgs", list.isEmpty() ? null : list.get(0));
        w.put("picnum", list.size());
        JSONArray zan = t.getJSONArray("zan_uids");
        w.put("praise", praise(req, zan, me));
        int comments = CommentApi.count(req, "tid:" + t.getString("tid"));
        JSONObject comment = new JSONObject(true);
        comment.put("num", comments);
        w.put("comment", comment);
        w.put("comment_num", String.valueOf(comments));
        w.put("fav", t.getJSONArray("fav_uids").contains(me) ? 1 : 0);
        w.put("follow_type", followType(req, me, t.getString("uid")));
        w.put("is_show_rank_logo", "0");
        w.put("week_rank", 0);
        w.put("lessonid", 0);
        JSONObject share = new JSONObject(true);
        share.put("url", req.web("user/index?uid=" + t.getString("uid")));
        share.put("num", 0);
        w.put("share", share);
        return w;
    }

    static JSONObject praise(Req req, JSONArray zan, String me) {
        JSONObject praise = new JSONObject(true);
        praise.put("num", zan.size());
        praise.put("flag", zan.contains(me));
        JSONArray users = new JSONArray();
        for (Object uid : zan) {
            JSONObject u = req.store.user(String.valueOf(uid));
            if (u != null) users.add(AccountApi.publicUser(u));
        }
        praise.put("user_list", users);
        return praise;
    }

    /**
     * THREAD_USER_TWEET_1_2: a user's works, newest first; type 0 (user home) also lists the user's
     * corrected works, types 1 and 4 (a teacher's correction history) only those, all or the teacher's.
     * Paging by last_tid, rn per page.
     */
    static Object userTweets(Req req) {
        String uid = req.p("uid", req.uid()), type = req.p("type");
        if (req.store.user(uid) == null) return Req.error(807, "用户不存在");
        List<JSONObject[]> all = new ArrayList<>();
        if (!"1".equals(type) && !"4".equals(type)) for (JSONObject t : rows(req, "works", "uid", uid)) all.add(new JSONObject[]{t, null});
        if ("0".equals(type) || "1".equals(type) || "4".equals(type)) {
            for (JSONObject c : rows(req, "corrections", "submituid", uid)) {
                if ("1".equals(c.getString("status")) && (!"4".equals(type) || req.uid().equals(c.getString("teacheruid"))))
                    all.add(new JSONObject[]{null, c});
            }
        }
        return Req.ok(listData(req, all, req.p("last_tid"), req.pInt("rn", 10)));
    }

    /** THREAD_TWEETGETNEW / OLD: everyone's works, newest first, paging by last_id. */
    static Object allTweets(Req req) {
        List<JSONObject[]> all = new ArrayList<>();
        for (JSONObject t : rows(req, "works", null, null)) all.add(new JSONObject[]{t, null});
        return Req.ok(listData(req, all, req.p("last_id"), req.pInt("rn", 10)));
    }

    private static JSONObject listData(Req req, List<JSONObject[]> all, String lastTid, int rn) {
        List<JSONObject> works = new ArrayList<>();
        for (JSONObject[] pair : all) {
            JSONObject w = pair[0] != null ? tweet(req, pair[0]) : HomeApi.work(req, pair[1]);
            if (pair[1] != null) {
                w.put("correctid", pair[1].getString("correctid"));
                w.put("imgs_list", new JSONArray(java.util.Collections.singletonList(w.get("imgs"))));
                w.put("tags", new JSONArray());
                w.put("follow_type", followType(req, req.uid(), w.getString("uid")));
            }
            works.add(w);
        }
        works.sort(Comparator.comparingLong((JSONObject w) -> -w.getLongValue("utime")));
        JSONArray content = new JSONArray();
        content.addAll(page(works, "tid", lastTid, rn));
        JSONObject data = new JSONObject(true);
        data.put("content", content);
        data.put("total_count", works.size());
        data.put("choose_type", 0);
        return data;
    }

    /** ZAN_PATH / ZAN_CANCEL_PATH: a like on a published work, else on a correction (HomeApi). */
    static Object zanAdd(Req req) {
        return zan(req, true);
    }

    static Object zanCancel(Req req) {
        return zan(req, false);
    }

    private static Object zan(Req req, boolean add) {
        JSONObject t = req.store.find("works", "tid", req.p("tid"));
        if (t == null) return add ? HomeApi.zanAdd(req) : HomeApi.zanCancel(req);
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        JSONArray uids = t.getJSONArray("zan_uids");
        uids.remove(me);
        if (add) uids.add(me);
        return Req.ok(null);
    }

    /** WORK_ZAN_LIST: who liked a work or correction (by tid), paging by last_id (a uid). */
    static Object zanList(Req req) {
        JSONObject t = req.store.find("works", "tid", req.p("tid"));
        if (t == null) t = req.store.find("corrections", "tid", req.p("tid"));
        if (t == null) return Req.error(1, "作品不存在");
        return Req.ok(users(req, t.getJSONArray("zan_uids"), req.p("last_id"), req.pInt("rn", 20)));
    }

    static JSONObject users(Req req, JSONArray uids, String lastId, int rn) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = uids.size() - 1; i >= 0; i--) {
            JSONObject u = req.store.user(uids.getString(i));
            if (u == null) continue;
            JSONObject out = AccountApi.publicUser(u);
            out.put("follow_type", followType(req, req.uid(), u.getString("uid")));
            list.add(out);
        }
        JSONObject data = new JSONObject(true);
        data.put("content", new JSONArray(new ArrayList<>(page(list, "uid", lastId, rn))));
        return data;
    }

    /** The likes of a capacity material (CAPACITY_ZAN_*), by materialid. */
    private static JSONArray capacityZans(Req req) {
        JSONObject r = req.store.find("capacity_zans", "materialid", req.p("materialid"));
        if (r == null) {
            r = new JSONObject(true);
            r.put("materialid", req.p("materialid"));
            r.put("zan_uids", new JSONArray());
            req.store.list("capacity_zans").add(r);
        }
        return r.getJSONArray("zan_uids");
    }

    static Object capacityZanList(Req req) {
        if (req.p("materialid").isEmpty()) return Req.error(1, "参数错误");
        return Req.ok(users(req, capacityZans(req), req.p("last_id"), req.pInt("rn", 20)));
    }

    static Object capacityZanAdd(Req req) {
        return capacityZan(req, true);
    }

    static Object capacityZanCancel(Req req) {
        return capacityZan(req, false);
    }

    private static Object capacityZan(Req req, boolean add) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        if (req.p("materialid").isEmpty()) return Req.error(1, "参数错误");
        JSONArray uids = capacityZans(req);
        uids.remove(me);
        if (add) uids.add(me);
        return Req.ok(null);
    }
}
