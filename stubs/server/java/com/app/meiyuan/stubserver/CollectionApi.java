package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Collection folders (data: fav_folders {folderid, uid, name, hits}) and the items in them
 * (data: fav_items {fid, folderid, uid, tid, type}). Item types: 0 work or correction, 2 article,
 * 5 ability material, 6 big class, 7 course, 9 follow-draw lesson; other types are kept by tid only.
 * Favouriting a work or correction also keeps its fav_uids (read by the work lists) in step.
 */
class CollectionApi {

    private static List<JSONObject> folders(Req req, String uid) {
        return WorkApi.rows(req, "fav_folders", "uid", uid);
    }

    private static List<JSONObject> items(Req req, String key, String value) {
        List<JSONObject> out = WorkApi.rows(req, "fav_items", key, value);
        out.sort(Comparator.comparingLong((JSONObject f) -> -f.getLongValue("fid")));
        return out;
    }

    /** The thing an item points at, looked up by its type. */
    private static JSONObject target(Req req, String type, String tid) {
        switch (type) {
            case "0":
                JSONObject t = req.store.find("works", "tid", tid);
                return t != null ? t : req.store.find("corrections", "tid", tid);
            case "2": return req.store.find("articles", "newsid", tid);
            case "5": return req.store.find("ability_materials", "materialid", tid);
            case "6": return req.store.find("lives", "liveid", tid);
            case "7": return req.store.find("courses", "courseid", tid);
            case "9": return req.store.find("lessons", "lessonid", tid);
            default: return null;
        }
    }

    private static String title(JSONObject target) {
        if (target == null) return "";
        for (String k : new String[]{"title", "live_title", "content", "s_catalog"}) {
            if (target.getString(k) != null && !target.getString(k).isEmpty()) return target.getString(k);
        }
        return "";
    }

    private static String picture(JSONObject target) {
        if (target == null) return null;
        if (target.getJSONArray("imgs") != null && !target.getJSONArray("imgs").isEmpty()) return target.getJSONArray("imgs").getString(0);
        if (target.getJSONArray("img") != null && !target.getJSONArray("img").isEmpty()) return target.getJSONArray("img").getJSONObject(0).getString("img");
        for (String k : new String[]{"source_pic", "pic", "thumb_url", "live_thumb_url"}) if (target.getString(k) != null) return target.getString(k);
        return null;
    }

    /** One item in the ItemCollectionInfoData / MyCollectionObject shape. */
    private static JSONObject item(Req req, JSONObject f) {
        String type = f.getString("type"), tid = f.getString("tid");
        JSONObject t = target(req, type, tid);
        JSONObject out = new JSONObject(true);
        for (String k : new String[]{"fid", "uid", "tid"}) out.put(k, f.getString(k));
        out.put("type", f.getIntValue("type"));
        out.put("ctime", String.valueOf(WorkApi.time(f)));
        if (t == null) return out;
        String pic = picture(t);
        JSONObject img = pic == null ? null : HomeApi.picture(pic);
        if ("0".equals(type)) {
            JSONObject info = new JSONObject(true);
            boolean correction = t.containsKey("correctid");
            info.put("type", correction ? 4 : 1);
            info.put("content", correction ? t.getString("title") : t.getString("content"));
            info.put("imgs", img);
            if (correction) {
                info.put("correctid", t.getString("correctid"));
                JSONObject c = new JSONObject(true);
                c.put("score", t.getString("score"));
                c.put("source_pic", HomeApi.picObject(t.getString("source_pic"), tid + "1"));
                c.put("correct_pic", HomeApi.picObject(t.getString("correct_pic"), tid + "2"));
                info.put("correct", c);
            }
            out.put("tweet_info", info);
        } else if ("2".equals(type)) {
            JSONObject info = new JSONObject(true);
            info.put("newsid", tid);
            info.put("title", t.getString("title"));
            info.put("thumbtype", t.getString("thumbtype"));
            info.put("img", t.getJSONArray("img"));
            out.put("lecture_info", info);
        } else if ("5".equals(type)) {
            JSONObject info = new JSONObject(true);
            info.put("materialid", tid);
            info.put("content", t.getString("content"));
            info.put("imgs", img);
            out.put("capacity_material_info", info);
        } else if ("6".equals(type)) {
            JSONObject info = PlanApi.live(req, t);
            info.remove("sections");
            out.put("live_info", info);
        } else if ("7".equals(type)) {
            out.put("course_info", LessonApi.course(req, t));
        } else if ("9".equals(type)) {
            JSONObject info = new JSONObject(true);
            info.put("lessonid", tid);
            info.put("title", t.getString("title"));
            info.put("coverurl", pic);
            info.put("imgs", img);
            out.put("lesson_info", info);
        }
        return out;
    }

    /** A folder in the CollectionFolderInfoData shape; "fid" is set when tid/type is in it. */
    private static JSONObject folder(Req req, JSONObject folder, String tid, String type) {
        JSONObject out = new JSONObject(true);
        out.putAll(folder);
        List<JSONObject> in = items(req, "folderid", folder.getString("folderid"));
        out.put("fav_count", String.valueOf(in.size()));
        out.put("hits", folder.getString("hits"));
        JSONArray images = new JSONArray();
        for (JSONObject f : in) {
            String pic = picture(target(req, f.getString("type"), f.getString("tid")));
            if (pic != null && images.size() < 3) images.add(pic);
            if (f.getString("tid").equals(tid) && f.getString("type").equals(type)) out.put("fid", f.getString("fid"));
        }
        out.put("images", images);
        JSONObject owner = req.store.user(folder.getString("uid"));
        if (owner != null) out.put("userinfo", AccountApi.publicUser(req, owner));
        return out;
    }

    private static Object folderList(Req req, String uid, String tid, String type) {
        List<JSONObject> all = folders(req, uid);
        JSONArray data = new JSONArray();
        for (JSONObject f : WorkApi.page(all, "folderid", req.p("lastid"), req.pInt("rn", 100))) data.add(folder(req, f, tid, type));
        return Req.ok(data);
    }

    /** api.getActionCollectionList: my folders. */
    static Object myFolders(Req req) {
        String me = req.uid();
        return me.isEmpty() ? Req.needLogin() : folderList(req, me, "", "");
    }

    /** api.getCollectionList: a user's folders (folder_uid), paging by lastid. */
    static Object userFolders(Req req) {
        String uid = req.p("folder_uid", req.uid());
        return req.store.user(uid) == null ? Req.error(807, "用户不存在") : folderList(req, uid, "", "");
    }

    /** api.personListCollection: my folders, each with "fid" when it holds tid/type. */
    static Object foldersFor(Req req) {
        String me = req.uid();
        return me.isEmpty() ? Req.needLogin() : folderList(req, me, req.p("tid"), req.p("type"));
    }

    /** api.getCollectionDetail: a folder, its owner and its items; viewing another's folder counts a hit. */
    static Object folderInfo(Req req) {
        JSONObject folder = req.store.find("fav_folders", "folderid", req.p("folderid"));
        if (folder == null) return Req.error(1, "收藏夹不存在");
        if (!folder.getString("uid").equals(req.uid())) folder.put("hits", String.valueOf(folder.getIntValue("hits") + 1));
        List<JSONObject> all = items(req, "folderid", folder.getString("folderid"));
        JSONObject info = new JSONObject(true);
        info.put("name", folder.getString("name"));
        info.put("fav_count", String.valueOf(all.size()));
        JSONArray list = new JSONArray();
        for (JSONObject f : WorkApi.page(all, "fid", req.p("lastid"), req.pInt("rn", 20))) list.add(item(req, f));
        JSONObject data = new JSONObject(true);
        data.put("folderinfo", info);
        data.put("userinfo", AccountApi.publicUser(req.store.user(folder.getString("uid"))));
        data.put("favlist", list);
        return Req.ok(data);
    }

    /** api.getMainPagerCollectionList: pictures of a user's favourites (fav_uid), newest first. */
    static Object favouriteImages(Req req) {
        JSONArray images = new JSONArray();
        for (JSONObject f : items(req, "uid", req.p("fav_uid", req.uid()))) {
            String pic = picture(target(req, f.getString("type"), f.getString("tid")));
            if (pic != null) images.add(pic);
        }
        JSONObject data = new JSONObject(true);
        data.put("images", images);
        return Req.ok(data);
    }

    private static JSONObject result(String msg) {
        JSONObject data = new JSONObject(true);
        data.put("errmsg", msg);
        return Req.ok(data);
    }

    private static void syncFav(Req req, String type, String tid, String uid, boolean add) {
        if (!"0".equals(type)) return;
        JSONObject t = target(req, type, tid);
        if (t == null || t.getJSONArray("fav_uids") == null) return;
        t.getJSONArray("fav_uids").remove(uid);
        if (add) t.getJSONArray("fav_uids").add(uid);
    }

    /** ADDFAV / api.addToCollection: into folderid, else into the user's first folder (made when none). */
    static Object add(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        String type = req.p("type", "0"), tid = req.p("tid");
        if (tid.isEmpty()) return Req.error(1, "参数错误");
        JSONObject folder = req.p("folderid").isEmpty() ? null : req.store.find("fav_folders", "folderid", req.p("folderid"));
        if (folder == null && !req.p("folderid").isEmpty()) return Req.error(1, "收藏夹不存在");
        if (folder == null) folder = folders(req, me).isEmpty() ? newFolder(req, me, "默认收藏夹") : folders(req, me).get(0);
        if (!folder.getString("uid").equals(me)) return Req.error(1, "不能收藏到别人的收藏夹");
        for (JSONObject f : items(req, "uid", me)) {
            if (f.getString("tid").equals(tid) && f.getString("type").equals(type)) return Req.error(1, "已经收藏过了");
        }
        JSONObject f = new JSONObject(true);
        f.put("fid", req.store.nextId());
        f.put("folderid", folder.getString("folderid"));
        f.put("uid", me);
        f.put("tid", tid);
        f.put("type", type);
        f.put("ctime", HomeApi.now());
        req.store.list("fav_items").add(f);
        syncFav(req, type, tid, me, true);
        return result("收藏成功");
    }

    /** UNFAV / api.cancelCollection: removes my item of tid/type. */
    static Object cancel(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        String type = req.p("type", "0"), tid = req.p("tid");
        boolean removed = req.store.list("fav_items").removeIf(o -> {
            JSONObject f = (JSONObject) o;
            return me.equals(f.getString("uid")) && tid.equals(f.getString("tid")) && type.equals(f.getString("type"));
        });
        syncFav(req, type, tid, me, false);
        return removed ? result("已取消收藏") : Req.error(1, "没有收藏");
    }

    private static JSONObject newFolder(Req req, String uid, String name) {
        JSONObject folder = new JSONObject(true);
        folder.put("folderid", req.store.nextId());
        folder.put("uid", uid);
        folder.put("name", name);
        folder.put("hits", "0");
        req.store.list("fav_folders").add(folder);
        return folder;
    }

    private static String badName(Req req, String uid, String name, JSONObject self) {
        if (name.isEmpty()) return "请输入收藏夹名称";
        for (JSONObject f : folders(req, uid)) if (f != self && f.getString("name").equals(name)) return "收藏夹名称已存在";
        return null;
    }

    /** api.createdCollection */
    static Object createFolder(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        String bad = badName(req, me, req.p("name"), null);
        if (bad != null) return Req.error(1, bad);
        newFolder(req, me, req.p("name"));
        return result("创建成功");
    }

    private static JSONObject myFolder(Req req) {
        JSONObject folder = req.store.find("fav_folders", "folderid", req.p("folderid"));
        return folder != null && folder.getString("uid").equals(req.uid()) ? folder : null;
    }

    /** api.changeCollection: renames a folder. */
    static Object renameFolder(Req req) {
        if (req.uid().isEmpty()) return Req.needLogin();
        JSONObject folder = myFolder(req);
        if (folder == null) return Req.error(1, "收藏夹不存在");
        String bad = badName(req, req.uid(), req.p("name"), folder);
        if (bad != null) return Req.error(1, bad);
        folder.put("name", req.p("name"));
        return result("修改成功");
    }

    /** api.deleteCollection: the folder and its items. */
    static Object deleteFolder(Req req) {
        if (req.uid().isEmpty()) return Req.needLogin();
        JSONObject folder = myFolder(req);
        if (folder == null) return Req.error(1, "收藏夹不存在");
        for (JSONObject f : items(req, "folderid", folder.getString("folderid"))) {
            req.store.list("fav_items").remove(f);
            syncFav(req, f.getString("type"), f.getString("tid"), f.getString("uid"), false);
        }
        req.store.list("fav_folders").remove(folder);
        return result("删除成功");
    }

    /** api.moveToCollection: item fid (or several, comma separated) into folderid. */
    static Object moveItems(Req req) {
        if (req.uid().isEmpty()) return Req.needLogin();
        JSONObject folder = myFolder(req);
        if (folder == null) return Req.error(1, "收藏夹不存在");
        for (String fid : req.p("fid").split(",")) {
            JSONObject f = req.store.find("fav_items", "fid", fid.trim());
            if (f == null || !f.getString("uid").equals(req.uid())) return Req.error(1, "收藏不存在");
            f.put("folderid", folder.getString("folderid"));
        }
        return result("移动成功");
    }

    /** LISTFAV: all my favourites, newest first, paging by last_fid. */
    static Object myFavourites(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        return favourites(req, items(req, "uid", me));
    }

    /** FAVORITE_SEARCH: my favourites of a type whose title contains "content". */
    static Object search(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject f : items(req, "uid", me)) {
            if (!req.p("type").isEmpty() && !req.p("type").equals(f.getString("type"))) continue;
            if (title(target(req, f.getString("type"), f.getString("tid"))).contains(req.p("content"))) found.add(f);
        }
        return favourites(req, found);
    }

    private static Object favourites(Req req, List<JSONObject> all) {
        JSONArray content = new JSONArray();
        for (JSONObject f : WorkApi.page(all, "fid", req.p("last_fid"), req.pInt("rn", 10))) content.add(item(req, f));
        JSONObject data = new JSONObject(true);
        data.put("content", content);
        return Req.ok(data);
    }
}
