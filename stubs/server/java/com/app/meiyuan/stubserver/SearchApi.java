package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Search of courses, articles, follow-draw lessons, pictures and users, and the hot words of each
 * area: every search counts its keyword (table hotwords), the most searched come first.
 */
class SearchApi {

    static Object courseHotWords(Req req) {
        return hotWords(req, "course");
    }

    static Object lectureHotWords(Req req) {
        return hotWords(req, "lecture");
    }

    static Object materialHotWords(Req req) {
        return hotWords(req, "material");
    }

    static Object userHotWords(Req req) {
        return hotWords(req, "user");
    }

    private static Object hotWords(Req req, String area) {
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : req.store.list("hotwords")) {
            if (area.equals(((JSONObject) o).getString("area"))) mine.add((JSONObject) o);
        }
        mine.sort((a, b) -> b.getIntValue("count") - a.getIntValue("count"));
        JSONArray words = new JSONArray();
        for (JSONObject w : mine.subList(0, Math.min(10, mine.size()))) {
            JSONObject word = new JSONObject(true);
            word.put("word", w.getString("word"));
            words.add(word);
        }
        JSONObject data = new JSONObject(true);
        data.put("words", words);
        return Req.ok(data);
    }

    private static void count(Req req, String area, String word) {
        if (word.isEmpty()) return;
        for (Object o : req.store.list("hotwords")) {
            JSONObject w = (JSONObject) o;
            if (area.equals(w.getString("area")) && word.equals(w.getString("word"))) {
                w.put("count", w.getIntValue("count") + 1);
                return;
            }
        }
        JSONObject w = new JSONObject(true);
        w.put("area", area);
        w.put("word", word);
        w.put("count", 1);
        req.store.list("hotwords").add(w);
    }

    /** True when any of the record's fields contains the keyword (an empty keyword matches nothing). */
    private static boolean matches(JSONObject r, String word, String... fields) {
        if (word.isEmpty()) return false;
        for (String f : fields) {
            if (String.valueOf(r.get(f)).contains(word)) return true;
        }
        return false;
    }

    /** Page "pn" (from 0) of "rn" items. */
    private static <T> List<T> page(List<T> all, Req req, int rn) {
        int size = req.pInt("rn", rn), from = Math.min(all.size(), req.pInt("pn", 0) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** The items after the one whose key is lastid ("rn" of them). */
    private static List<JSONObject> after(List<JSONObject> all, String key, String lastid, int rn) {
        int from = 0;
        for (int i = 0; i < all.size(); i++) if (all.get(i).getString(key).equals(lastid)) from = i + 1;
        return all.subList(from, Math.min(all.size(), from + rn));
    }

    /** SEARCH_COURSE: wd in title, content, catalogs or the teacher's name. */
    static Object courses(Req req) {
        String wd = req.p("wd");
        count(req, "course", wd);
        List<JSONObject> found = new ArrayList<>();
        for (Object o : req.store.list("courses")) {
            JSONObject c = LessonApi.course(req, (JSONObject) o);
            if (matches(c, wd, "title", "content", "f_catalog", "s_catalog", "username")) found.add(c);
        }
        JSONObject data = new JSONObject(true);
        data.put("courselist", new JSONArray(new ArrayList<>(page(found, req, 10))));
        return Req.ok(data);
    }

    /** SEARCHE_ARTICLE: keyword in an article's title or text. */
    static Object lectures(Req req) {
        String wd = req.p("keyword");
        count(req, "lecture", wd);
        JSONArray list = new JSONArray();
        for (Object o : req.store.list("articles")) {
            JSONObject a = (JSONObject) o;
            if (matches(a, wd, "title", "content")) list.add(a);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        data.put("top_lecture", new JSONArray());
        return Req.ok(data);
    }

    /** FOLLOW_DRAW_SEARCH: kw in a follow-draw lesson's title or catalog, paged by lastid. */
    static Object followDraw(Req req) {
        String wd = req.p("kw");
        List<JSONObject> found = new ArrayList<>();
        for (Object o : req.store.list("lessons")) {
            JSONObject l = (JSONObject) o;
            if (!matches(l, wd, "title", "f_catalog")) continue;
            JSONObject out = new JSONObject(true);
            for (String k : new String[]{"lessonid", "title", "hits"}) out.put(k, l.getString(k));
            out.put("imgs", HomeApi.picture(l.getString("pic")));
            found.add(out);
        }
        JSONObject data = new JSONObject(true);
        data.put("lessonlist", new JSONArray(new ArrayList<>(after(found, "lessonid", req.p("lastid"), req.pInt("rn", 10)))));
        return Req.ok(data);
    }

    /** MATERIAL_SEARCH: wd in a picture's tags or catalogs; "tags" (comma list) narrows to pictures with one of them. */
    static Object materials(Req req) {
        String wd = req.p("wd");
        count(req, "material", wd);
        List<String> tags = new ArrayList<>();
        for (String t : req.p("tags").split(",")) if (!t.trim().isEmpty()) tags.add(t.trim());
        List<JSONObject> found = new ArrayList<>();
        for (Object o : req.store.list("materials")) {
            JSONObject m = (JSONObject) o;
            JSONArray mTags = m.getJSONArray("tags");
            boolean tagged = tags.isEmpty() || tags.stream().anyMatch(mTags::contains);
            if (!tagged || !(matches(m, wd, "tags", "f_catalog", "s_catalog") || wd.isEmpty() && !tags.isEmpty())) continue;
            JSONObject out = new JSONObject(true);
            out.putAll(m);
            out.remove("pic");
            out.put("imgs", HomeApi.picture(m.getString("pic")));
            found.add(out);
        }
        JSONObject data = new JSONObject(true);
        data.put("content", new JSONArray(new ArrayList<>(page(found, req, 10))));
        return Req.ok(data);
    }

    /** GET_SEARCH_USER: sname in a user's name, paged by lastuid. */
    static Object users(Req req) {
        String wd = req.p("sname");
        count(req, "user", wd);
        List<JSONObject> found = new ArrayList<>();
        for (Object o : req.store.list("users")) {
            JSONObject u = (JSONObject) o;
            if (!matches(u, wd, "sname")) continue;
            JSONObject out = AccountApi.publicUser(u);
            out.put("follow_type", WorkApi.followType(req, req.uid(), u.getString("uid")));
            found.add(out);
        }
        return Req.ok(new JSONArray(new ArrayList<>(after(found, "uid", req.p("lastuid"), req.pInt("rn", 10)))));
    }
}
