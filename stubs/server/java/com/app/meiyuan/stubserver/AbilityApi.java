package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in: the publishers' ability materials (data: ability_materials), each training one grade item:
 * a material's page (AbilityMaterialDetailActivity) and its recommendations. Its likes are WorkApi's
 * capacity_zans, its comments CommentApi's subjecttype 9, its collect CollectionApi's type 5.
 */
class AbilityApi {

    /** CAPACITY_MATERIAL_INFO: the material with its author, likes, collect and follow state, latest comments, share. */
    static Object materialInfo(Req req) {
        JSONObject m = req.store.find("ability_materials", "materialid", req.p("materialid"));
        if (m == null) return Req.error(1, "素材不存在");
        String me = req.uid(), id = m.getString("materialid");
        JSONObject author = req.store.user(m.getString("uid"));
        JSONObject info = new JSONObject(true);
        info.put("materialid", id);
        for (String k : new String[]{"uid", "sname", "avatar", "ukind", "role_type", "featureflag"}) info.put(k, author.get(k));
        info.put("f_catalog_id", m.getString("f_catalog_id"));
        info.put("content", m.getString("content"));
        info.put("utime", m.getString("ctime"));
        JSONObject zans = req.store.find("capacity_zans", "materialid", id);
        info.put("is_zan", zans != null && zans.getJSONArray("zan_uids").contains(me) ? 1 : 0);
        int fav = 0;
        for (JSONObject f : WorkApi.rows(req, "fav_items", "tid", id)) if ("5".equals(f.getString("type")) && me.equals(f.getString("uid"))) fav = 1;
        info.put("fav", fav);
        info.put("follow_type", WorkApi.followType(req, me, author.getString("uid")));
        info.put("imgs", HomeApi.picture(m.getString("pic")));
        String subject = "st:9:" + id;
        List<JSONObject> all = WorkApi.rows(req, "comments", "subject", subject);
        all.sort(Comparator.comparingLong((JSONObject c) -> -c.getLongValue("cid")));
        JSONArray list = new JSONArray();
        for (JSONObject c : WorkApi.page(all, "cid", "", 3)) list.add(CommentApi.shown(req, c));
        JSONObject cmt = new JSONObject(true);
        cmt.put("total_count", String.valueOf(CommentApi.count(req, subject)));
        cmt.put("cmt_list", list);
        JSONObject share = new JSONObject(true);
        share.put("title", author.getString("sname"));
        share.put("desc", m.getString("content"));
        share.put("url", req.web("user/index?uid=" + author.getString("uid")));
        share.put("img", m.getString("pic"));
        JSONObject data = new JSONObject(true);
        data.put("matreial_info", info);
        data.put("cmt", cmt);
        data.put("share", share);
        return Req.ok(data);
    }

    /** ABILITY_MATERIAL_RECOMMEND: the other materials of its catalog, newest first, paging by lastid. */
    static Object recommend(Req req) {
        JSONObject m = req.store.find("ability_materials", "materialid", req.p("materialid"));
        if (m == null) return Req.error(1, "素材不存在");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject o : WorkApi.rows(req, "ability_materials", "f_catalog_id", m.getString("f_catalog_id")))
            if (o != m) all.add(o);
        all.sort(Comparator.comparingLong((JSONObject o) -> -o.getLongValue("ctime")));
        JSONArray content = new JSONArray();
        for (JSONObject o : WorkApi.page(all, "materialid", req.p("lastid"), req.pInt("rn", 6))) {
            JSONObject author = req.store.user(o.getString("uid"));
            JSONObject out = new JSONObject(true);
            out.put("materialid", o.getString("materialid"));
            for (String k : new String[]{"uid", "sname", "avatar"}) out.put(k, author.get(k));
            JSONObject imgs = new JSONObject(true);
            imgs.put("l", HomeApi.picture(o.getString("pic")).get("l"));
            out.put("imgs", imgs);
            out.put("content", o.getString("content"));
            content.add(out);
        }
        JSONObject data = new JSONObject(true);
        data.put("content", content);
        return Req.ok(data);
    }
}
