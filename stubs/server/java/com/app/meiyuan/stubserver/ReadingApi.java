package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Reading and the course extras: articles and lectures, follow-draw lessons, the picture library and
 * a work's detail, books, video subjects (one-trick tips), the expert talks, boutique courses, and
 * the small video files that lesson sections point at.
 */
class ReadingApi {

    private static JSONArray arr(List<JSONObject> list) {
        return new JSONArray(new ArrayList<>(list));
    }

    private static List<JSONObject> all(Req req, String table) {
        return WorkApi.rows(req, table, null, null);
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** Likes a record once per user ("zan_uids"); false when already liked. */
    private static boolean zan(JSONObject r, String uid) {
        JSONArray zan = r.getJSONArray("zan_uids");
        if (zan == null) r.put("zan_uids", zan = new JSONArray());
        if (zan.contains(uid)) return false;
        zan.add(uid);
        r.put("supportcount", zan.size());
        return true;
    }

    // ---- articles and lectures ----

    static Object articleTypes(Req req) {
        return Req.ok(arr(all(req, "article_catalogs")));
    }

    /** ARTICLE_LIST: the articles of "lecture_level1" (0: all, the recommend page), paged by lastid. */
    static Object articleList(Req req) {
        String level = req.p("lecture_level1", "0");
        List<JSONObject> list = "0".equals(level) ? all(req, "articles") : WorkApi.rows(req, "articles", "lecture_level1", level);
        return Req.ok(obj("list", arr(CorrectApi.after(list, "newsid", req.p("lastid"), 10)), "top_lecture", new JSONArray()));
    }

    /** ARTICLEDETAIL: reading an article counts a hit; the text is a page on the web host. */
    static Object articleInfo(Req req) {
        JSONObject a = req.store.find("articles", "newsid", req.p("newsid"));
        if (a == null) return Req.error(1, "文章不存在");
        a.put("hits", String.valueOf(a.getIntValue("hits") + 1));
        JSONArray img = new JSONArray();
        for (Object o : a.getJSONArray("img")) img.add(obj("url", ((JSONObject) o).getString("img")));
        return Req.ok(obj("cmtcount", CommentApi.count(req, "st:3:" + a.getString("newsid")), "fav", 0,
                "cointask", obj("cointcount", 0), "img", img, "url", req.web("mactivity/lecture?newsid=" + a.getString("newsid")),
                "title", a.getString("title"), "desc", a.getString("content")));
    }

    /** CONCISE_ZAN: one like per user. */
    static Object articleZan(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        JSONObject a = req.store.find("articles", "newsid", req.p("newsid"));
        if (a == null) return Req.error(1, "文章不存在");
        return zan(a, me) ? Req.ok(null) : Req.error(1, "已经赞过了");
    }

    /** SUBJECT_DETAIL: a subject article with the other articles of its catalog. */
    static Object subjectDetail(Req req) {
        JSONObject a = req.store.find("articles", "newsid", req.p("newsid"));
        if (a == null) return Req.error(1, "专题不存在");
        JSONArray lectures = new JSONArray();
        for (JSONObject o : WorkApi.rows(req, "articles", "lecture_level1", a.getString("lecture_level1"))) if (o != a) lectures.add(o);
        JSONObject info = obj("title", a.getString("title"), "desc", a.getString("content"),
                "url", req.web("mactivity/lecture?newsid=" + a.getString("newsid")), "fav", 0, "img", a.getJSONArray("img"));
        JSONArray tags = new JSONArray();
        tags.add(obj("tag_title", "相关精讲", "lecture_list", lectures));
        return Req.ok(obj("subject_info", info, "tag_list", tags));
    }

    /** Web page of an article or a book: its title and text. */
    static Object page(Req req) {
        JSONObject r = req.p("bookid").isEmpty() ? req.store.find("articles", "newsid", req.p("newsid")) : req.store.find("books", "bookid", req.p("bookid"));
        if (r == null) return "<html><body>not found</body></html>";
        String text = r.getString(r.containsKey("content") ? "content" : "publishing_name");
        return "<html><head><meta charset=\"utf-8\"><title>" + r.getString("title") + "</title></head><body><h1>"
                + r.getString("title") + "</h1><p>" + text + "</p></body></html>";
    }

    // ---- follow-draw lessons ----

    static Object drawTypes(Req req) {
        JSONArray out = new JSONArray();
        for (JSONObject c : all(req, "draw_catalogs")) out.add(obj("maintypename", c.getString("maintypename"), "maintypeid", c.getString("maintypeid")));
        return Req.ok(out);
    }

    static Object drawSubTypes(Req req) {
        JSONObject c = req.store.find("draw_catalogs", "maintypeid", req.p("maintypeid"));
        return Req.ok(c == null ? new JSONArray() : c.getJSONArray("subs"));
    }

    static JSONObject drawItem(JSONObject l) {
        return obj("lessonid", l.getString("lessonid"), "imgs", HomeApi.picture(l.getString("pic")), "title", l.getString("title"),
                "hits", l.getString("hits"), "maintype", l.getString("f_catalog"), "subtype", l.getString("subtypeid"));
    }

    /** GET_FOLLOW_LIST: lessons of a main type and (unless empty or 0) a sub type. */
    static Object drawList(Req req) {
        List<JSONObject> found = new ArrayList<>();
        String s = req.p("subtypeid");
        for (JSONObject l : WorkApi.rows(req, "lessons", "maintypeid", req.p("maintypeid")))
            if (s.isEmpty() || "0".equals(s) || s.equals(l.getString("subtypeid"))) found.add(drawItem(l));
        return Req.ok(arr(CorrectApi.after(found, "lessonid", req.p("lastid"), req.pInt("rn", 10))));
    }

    /** GET_FOLLOW_RECOMMEND: every lesson, most watched first. */
    static Object drawRecommend(Req req) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject l : all(req, "lessons")) found.add(drawItem(l));
        found.sort(Comparator.comparingInt((JSONObject l) -> -l.getIntValue("hits")));
        return Req.ok(arr(CorrectApi.after(found, "lessonid", req.p("lastid"), req.pInt("rn", 10))));
    }

    /** LESSON_LESSONDETAIL: a lesson's steps with their pictures; opening it counts a hit. */
    static Object drawDetail(Req req) {
        JSONObject l = req.store.find("lessons", "lessonid", req.p("lessonid"));
        if (l == null) return Req.error(1, "课程不存在");
        l.put("hits", String.valueOf(l.getIntValue("hits") + 1));
        JSONObject pic = HomeApi.picture(l.getString("pic"));
        JSONArray sections = new JSONArray(), descs = new JSONArray(), recommend = new JSONArray();
        for (Object o : l.getJSONArray("sections")) {
            JSONObject s = (JSONObject) o;
            JSONArray img = new JSONArray();
            img.add(obj("picurl", l.getString("pic"), "l", pic.get("l"), "s", pic.get("s")));
            sections.add(obj("sectiontitle", s.getString("sectiontitle"), "desc", s.getString("desc"), "piccount", 1, "img", img));
            descs.add(obj("img", pic));
        }
        for (JSONObject o : all(req, "lessons")) if (o != l) recommend.add(drawItem(o));
        return Req.ok(obj("lessonid", l.getString("lessonid"), "title", l.getString("title"), "desc", l.getString("desc"),
                "coverurl", l.getString("pic"), "shareimg", l.getString("pic"), "shareurl", req.web("mactivity/lesson?lessonid=" + l.getString("lessonid")),
                "cmtcount", String.valueOf(CommentApi.count(req, "st:4:" + l.getString("lessonid"))), "fav", 0, "imgcount", sections.size(),
                "cointask", obj("cointcount", "0"), "recommend", recommend, "lessondesc", descs, "section", sections));
    }

    // ---- picture library ----

    /** GET_MATERIAL_INFO: the main catalogs that have pictures. */
    static Object materialTypes(Req req) {
        JSONArray out = new JSONArray();
        for (JSONObject c : all(req, "catalogs"))
            if (!WorkApi.rows(req, "materials", "f_catalog_id", c.getString("catalogid")).isEmpty())
                out.add(obj("subid", c.getString("catalogid"), "name", c.getString("name")));
        return Req.ok(obj("typelist", out));
    }

    /** GET_MATERIAL_TYPE: the sub catalogs of "mlevel" that have pictures. */
    static Object materialSubTypes(Req req) {
        JSONArray out = new JSONArray();
        List<Integer> seen = new ArrayList<>();
        for (JSONObject m : WorkApi.rows(req, "materials", "f_catalog_id", req.p("mlevel")))
            if (!seen.contains(m.getInteger("s_catalog_id"))) {
                seen.add(m.getInteger("s_catalog_id"));
                out.add(obj("id", m.getInteger("s_catalog_id"), "name", m.getString("s_catalog")));
            }
        return Req.ok(out);
    }

    static JSONObject material(JSONObject m) {
        JSONObject out = new JSONObject(true);
        out.putAll(m);
        out.remove("pic");
        out.put("imgs", HomeApi.picture(m.getString("pic")));
        return out;
    }

    /** GET_MATERIAL_LIST_NEW / OLD: pictures of "mlevel" and (unless 0) "slevel", after "lasttid". */
    static Object materialList(Req req) {
        List<JSONObject> found = new ArrayList<>();
        String s = req.p("slevel", "0"), tag = req.p("tag");
        for (JSONObject m : WorkApi.rows(req, "materials", "f_catalog_id", req.p("mlevel")))
            if (("0".equals(s) || s.equals(m.getString("s_catalog_id"))) && (tag.isEmpty() || m.getJSONArray("tags").contains(tag))) found.add(material(m));
        return Req.ok(obj("content", arr(CorrectApi.after(found, "tid", req.p("lasttid"), 10))));
    }

    /** GET_MATERIAL_CATALOG: a tag group per sub catalog of "f_catalog_id" (unless 0, only "s_catalog_id"), with its pictures' tags. */
    static Object materialTags(Req req) {
        String s = req.p("s_catalog_id", "0");
        JSONArray show = new JSONArray();
        for (JSONObject m : WorkApi.rows(req, "materials", "f_catalog_id", req.p("f_catalog_id"))) {
            if (!"0".equals(s) && !s.equals(m.getString("s_catalog_id"))) continue;
            JSONObject group = null;
            for (Object g : show) if (m.getString("s_catalog_id").equals(((JSONObject) g).getString("taggroupid"))) group = (JSONObject) g;
            if (group == null) show.add(group = obj("taggroupid", m.getString("s_catalog_id"), "name", m.getString("s_catalog"), "tags", new JSONArray()));
            for (Object t : m.getJSONArray("tags")) if (!group.getJSONArray("tags").contains(t)) group.getJSONArray("tags").add(t);
        }
        return Req.ok(obj("tag_show", show, "tag_hide", new JSONArray()));
    }

    /** MATRIAL_SUBJECT_CATEGORY: the catalogs that have picture subjects. */
    static Object subjectCategories(Req req) {
        JSONArray out = new JSONArray();
        for (JSONObject c : all(req, "catalogs"))
            if (!WorkApi.rows(req, "material_subjects", "f_catalog_id", c.getString("catalogid")).isEmpty())
                out.add(obj("id", c.getIntValue("catalogid"), "name", c.getString("name")));
        return Req.ok(obj("s_catalog", out));
    }

    /** MATRIAL_SUBJECT_LIST: picture subjects of "f_catalog_id" (0 or empty = all). */
    static Object subjectList(Req req) {
        String f = req.p("f_catalog_id", "0");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject s : all(req, "material_subjects"))
            if ("0".equals(f) || f.equals(s.getString("f_catalog_id")))
                found.add(obj("subjectid", s.getString("subjectid"), "picurl", HomeApi.picture(s.getString("pic")),
                        "title", s.getString("title"), "stick_date", s.getString("stick_date")));
        return Req.ok(obj("content", arr(CorrectApi.after(found, "subjectid", req.p("lastid"), req.pInt("rn", 20)))));
    }

    /** MATERIAL_DETAIL_DATA: a subject's pictures and the other subjects; opening it counts a hit. */
    static Object materialSubject(Req req) {
        JSONObject s = req.store.find("material_subjects", "subjectid", req.p("sid"));
        if (s == null) return Req.error(1, "专题不存在");
        s.put("hits", String.valueOf(s.getIntValue("hits") + 1));
        JSONArray imgs = new JSONArray(), others = new JSONArray();
        for (Object tid : s.getJSONArray("tids")) {
            JSONObject m = req.store.find("materials", "tid", String.valueOf(tid));
            if (m != null) imgs.add(obj("img", HomeApi.picture(m.getString("pic"))));
        }
        for (JSONObject o : all(req, "material_subjects"))
            if (o != s) others.add(obj("picurl", o.getString("pic"), "title", o.getString("title"), "subjectid", o.getString("subjectid")));
        JSONObject share = obj("title", s.getString("title"), "desc", s.getString("material_desc"), "url", req.web("mactivity/topic?sid=" + s.getString("subjectid")), "img", s.getString("pic"));
        return Req.ok(obj("content", obj("other_subject_list", others, "subject_pic", s.getString("pic"), "title", s.getString("title"),
                "material_desc", s.getString("material_desc"), "imgs_list", imgs, "cmtcount", String.valueOf(CommentApi.count(req, "st:6:" + s.getString("subjectid"))),
                "fav", 0, "fav_count", "0", "fav_users", new JSONArray(), "hits", s.getString("hits"), "share", share)));
    }

    static Object subjectZan(Req req) {
        String me = req.uid();
        if (me.isEmpty()) return Req.needLogin();
        JSONObject s = req.store.find("material_subjects", "subjectid", req.p("subjectid"));
        if (s == null) return Req.error(1, "专题不存在");
        return zan(s, me) ? Req.ok(null) : Req.error(1, "已经赞过了");
    }

    // ---- a work's detail ----

    /** TWEET_DETAIL: a published work, or a picture of the library shown as its author's work. */
    static Object tweetDetail(Req req) {
        JSONObject t = req.store.find("works", "tid", req.p("tid"));
        JSONObject m = t == null ? req.store.find("materials", "tid", req.p("tid")) : null;
        if (t == null && m == null) return Req.error(1, "作品不存在");
        JSONObject w;
        if (t != null) w = WorkApi.tweet(req, t);
        else {
            JSONObject author = req.store.user(m.getString("uid"));
            w = AccountApi.publicUser(author);
            w.putAll(obj("tid", m.getString("tid"), "title", "", "content", String.join(" ", m.getJSONArray("tags").toJavaList(String.class)),
                    "tags", m.getJSONArray("tags"), "f_catalog", m.getString("f_catalog"), "s_catalog", m.getString("s_catalog"),
                    "f_catalog_id", m.getString("f_catalog_id"), "s_catalog_id", m.getString("s_catalog_id"), "utime", String.valueOf(HomeApi.now()),
                    "praise", WorkApi.praise(req, new JSONArray(), req.uid()), "comment", obj("num", 0), "fav", 0,
                    "follow_type", WorkApi.followType(req, req.uid(), m.getString("uid")), "lessonid", 0, "share", obj("url", req.web("user/index?uid=" + m.getString("uid"))),
                    "imgs_list", new JSONArray()));
            w.getJSONArray("imgs_list").add(HomeApi.picture(m.getString("pic")));
        }
        w.put("imgs", w.getJSONArray("imgs_list"));
        JSONObject praise = w.getJSONObject("praise");
        praise.put("userinfo", praise.remove("user_list"));
        w.put("fav_count", "0");
        w.put("fav_users", new JSONArray());
        return Req.ok(obj("content", w));
    }

    /** MATERIAL_RECOMMEND: other pictures of the same main catalog. */
    static Object materialRecommend(Req req) {
        JSONObject m = req.store.find("materials", "tid", req.p("tid"));
        JSONObject t = m != null ? m : req.store.find("works", "tid", req.p("tid"));
        JSONArray out = new JSONArray();
        for (JSONObject o : all(req, "materials")) {
            if (o == m || t != null && !o.getString("f_catalog").equals(t.getString("f_catalog"))) continue;
            JSONObject author = req.store.user(o.getString("uid"));
            JSONArray imgs = new JSONArray();
            imgs.add(HomeApi.picture(o.getString("pic")));
            out.add(obj("imgs", imgs, "avatar", author.getString("avatar"), "uid", o.getString("uid"), "sname", author.getString("sname"),
                    "content", o.getString("s_catalog"), "tid", o.getString("tid")));
        }
        return Req.ok(obj("content", out));
    }

    /** COLOR_EGG: no prize here. */
    static Object isPrize(Req req) {
        return Req.ok(obj("is_prize", 0));
    }

    // ---- books ----

    private static JSONObject bookShare(Req req, String title) {
        return obj("title", title, "desc", "美术图书推荐", "url", req.web("mactivity/book"), "img", "/img/book_share_100x100.png");
    }

    private static JSONObject book(JSONObject b) {
        return obj("title", b.getString("title"), "publishing_name", b.getString("publishing_name"), "price", b.getString("price"),
                "img", HomeApi.picture(b.getString("img")), "bookid", b.getString("bookid"));
    }

    private static JSONArray books(Req req, String key, String value) {
        JSONArray out = new JSONArray();
        for (JSONObject b : CorrectApi.after(WorkApi.rows(req, "books", key, value), "bookid", req.p("last_id"), req.pInt("rn", 10))) out.add(book(b));
        return out;
    }

    /** RECOMMEND_BOOK_CLASS: the catalogs that have books. */
    static Object bookClasses(Req req) {
        JSONArray out = new JSONArray();
        for (JSONObject c : all(req, "catalogs"))
            if (!WorkApi.rows(req, "books", "f_catalog_id", c.getString("catalogid")).isEmpty())
                out.add(obj("f_catalog_id", c.getString("catalogid"), "f_catalog_name", c.getString("name")));
        return Req.ok(obj("share", bookShare(req, "美术图书"), "f_catalog", out));
    }

    static Object recommendBooks(Req req) {
        return Req.ok(obj("share", bookShare(req, "美术图书"), "content", books(req, "f_catalog_id", req.p("f_catalog_id"))));
    }

    /** PUBLISH_BOOKS_LIST: a publisher's books. */
    static Object publisherBooks(Req req) {
        return Req.ok(obj("share", bookShare(req, "出版社图书"), "content", books(req, "publishing_uid", req.p("uid"))));
    }

    /** PUBLISHING_PUBLISHING_BOOKS_ADV: books shown under a work (of its author, else any). */
    static Object booksAdvert(Req req) {
        JSONArray out = new JSONArray();
        List<JSONObject> list = WorkApi.rows(req, "books", "publishing_uid", req.p("uid"));
        for (JSONObject b : list.isEmpty() ? all(req, "books") : list) out.add(book(b));
        return Req.ok(out);
    }

    static Object bookInfo(Req req) {
        JSONObject b = req.store.find("books", "bookid", req.p("bookid"));
        if (b == null) return Req.error(1, "图书不存在");
        String url = req.web("mactivity/book?bookid=" + b.getString("bookid"));
        return Req.ok(obj("title", b.getString("title"), "url", url, "bookid", b.getString("bookid"),
                "share", obj("title", b.getString("title"), "desc", b.getString("publishing_name"), "url", url, "img", b.getString("img"))));
    }

    // ---- course extras: video subjects, expert talks, boutique ----

    static Object videoSubjectTypes(Req req) {
        return Req.ok(arr(all(req, "video_subject_types")));
    }

    static Object videoSubjects(Req req) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject s : WorkApi.rows(req, "video_subjects", "subject_type", req.p("subject_type")))
            found.add(obj("subjectid", s.getString("subjectid"), "subject_title", s.getString("subject_title"), "subject_pic", s.getString("subject_pic")));
        return Req.ok(arr(CorrectApi.after(found, "subjectid", req.p("lastid"), req.pInt("rn", 10))));
    }

    static Object videoSubject(Req req) {
        JSONObject s = req.store.find("video_subjects", "subjectid", req.p("subjectid"));
        if (s == null) return Req.error(1, "专题不存在");
        JSONArray courses = new JSONArray();
        for (Object id : s.getJSONArray("courseids")) {
            JSONObject c = req.store.find("courses", "courseid", String.valueOf(id));
            if (c != null) courses.add(LessonApi.course(req, c));
        }
        return Req.ok(obj("share_img", s.getString("subject_pic"), "share_desc", s.getString("subject_title"),
                "share_url", req.web("mactivity/topic?subjectid=" + s.getString("subjectid")), "course_list", courses));
    }

    /** YIZHAO_NEW: the one-trick courses, newest first. */
    static Object yizhaoNew(Req req) {
        List<JSONObject> all = CourseApi.courses(req, "yizhao", "", "");
        all.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("days_ago")));
        JSONArray out = new JSONArray();
        for (JSONObject c : CorrectApi.after(all, "courseid", req.p("lastid"), req.pInt("rn", 10))) out.add(LessonApi.course(req, c));
        return Req.ok(out);
    }

    /** HELP_UNCLE and DAKA_SHOW: a group's courses under a top picture. */
    static Object topAndList(Req req, String group) {
        JSONArray out = new JSONArray();
        for (JSONObject c : CorrectApi.after(CourseApi.courses(req, group, "", ""), "courseid", req.p("lastid"), req.pInt("rn", 10)))
            out.add(LessonApi.course(req, c));
        return Req.ok(obj("top_info", obj("img", "/img/top_" + group + "_690x300.png", "url", ""), "list", out));
    }

    static Object daka(Req req) {
        return topAndList(req, "daka");
    }

    /** boutique_type_list: catalogs with their sub catalogs (a third level is not kept). */
    static Object boutiqueTypes(Req req) {
        JSONArray out = new JSONArray();
        for (Object o : CourseApi.catalog(req, "boutique")) {
            JSONObject c = (JSONObject) o;
            JSONArray children = new JSONArray();
            for (Object s : c.getJSONArray("s_catalog"))
                children.add(obj("type_id", ((JSONObject) s).getIntValue("id"), "type_name", ((JSONObject) s).getString("name"), "children", new JSONArray()));
            out.add(obj("type_id", c.getString("id"), "type_name", c.getString("name"), "children", children));
        }
        return Req.ok(out);
    }

    /** boutique_content_list: boutique courses of a catalog and sub catalog. */
    static Object boutiqueCourses(Req req) {
        JSONArray out = new JSONArray();
        int n = 0;
        List<JSONObject> list = CourseApi.courses(req, "boutique", req.p("f_level_id"), req.p("s_level_id"));
        for (JSONObject c : CorrectApi.after(list, "courseid", req.p("lastid"), 10)) {
            JSONObject t = req.store.user(c.getString("teacheruid"));
            int length = 0;
            for (Object s : c.getJSONArray("sections")) length += ((JSONObject) s).getIntValue("video_length");
            out.add(obj("courseid", c.getString("courseid"), "title", c.getString("title"), "thumb_url", c.getString("thumb_url"),
                    "avatar", t.getString("avatar"), "sname", t.getString("sname"), "hits", c.getString("hits"),
                    "video_length", String.valueOf(length), "course_sale_price", c.getString("course_sale_price"), "sort_num", String.valueOf(++n)));
        }
        return Req.ok(out);
    }

    /** The video file of a lesson section (CourseApi's "sourceurl"): a small file a download really transfers. */
    static Object video(Req req) {
        String head = "meiyuan video " + req.p("id") + "\n";
        byte[] out = new byte[64 * 1024];
        byte[] h = head.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(h, 0, out, 0, h.length);
        return out;
    }
}
