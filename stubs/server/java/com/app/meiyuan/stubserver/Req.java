package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One request: its path (no leading slash), query and form fields merged, the caller's user. */
public class Req {
    final String method;
    final String path;
    final Map<String, String> params = new HashMap<>();
    /** The bytes of each file part, by field name. */
    final Map<String, byte[]> files = new HashMap<>();
    final Store store;
    /** Base URL the client used to reach us, e.g. http://127.0.0.1:8090/ */
    final String base;

    Req(HttpExchange ex, Store store, String ownUrl) throws IOException {
        this.store = store;
        this.method = ex.getRequestMethod();
        // From the raw target, since a target starting with "//" would otherwise be read as a host.
        this.path = ex.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("/+", "/").replaceAll("^/|/$", "");
        String host = ex.getRequestHeaders().getFirst("Host");
        this.base = host != null ? "http://" + host + "/" : ownUrl;
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
        // Web pages get the token as a cookie (BaseWebViewActivity.setCookie).
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        Matcher token = Pattern.compile("(?:^|;\\s*)token=([^;]*)").matcher(cookie == null ? "" : cookie);
        if (token.find() && p("token").isEmpty()) params.put("token", token.group(1));
    }

    private void parseForm(String raw) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!k.isEmpty()) params.put(k, v);
        }
    }

    /** Text parts become params; file parts are recorded by name with the value "(file)", their bytes in files. */
    private void parseMultipart(byte[] body, String type) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) return;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            String value = part.substring(split + 4).replaceAll("\r\n$", "");
            if (head.contains("filename=")) files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            params.put(name.group(1), head.contains("filename=") ? "(file)"
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    String p(String name, String fallback) {
        String v = p(name);
        return v.isEmpty() ? fallback : v;
    }

    int pInt(String name, int fallback) {
        try {
            return Integer.parseInt(p(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The logged-in user named by the request's token, or null. */
    JSONObject user() {
        String uid = store.tokens.get(p("token"));
        return uid == null ? null : store.user(uid);
    }

    String uid() {
        JSONObject u = user();
        return u == null ? "" : u.getString("uid");
    }

    static JSONObject ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("errno", 0);
        o.put("msg", "");
        if (data != null) o.put("data", data);
        return o;
    }

    static JSONObject error(int errno, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("errno", errno);
        o.put("msg", msg);
        return o;
    }

    /** Answer for calls that need a login: errno 10004 ("token不存在") when the token is unknown. */
    static JSONObject needLogin() {
        return error(10004, "请先登录");
    }

    /**
     * Turns the data's picture paths ("/img/...") and page links ("@web:page") into URLs on this
     * server, as the client reached it.
     */
    Object absolute(Object value) {
        if (value instanceof String) {
            String s = (String) value;
            return s.startsWith("/img/") ? base + s.substring(1) : s.startsWith("@web:") ? base + s.substring(5) : s;
        }
        if (value instanceof JSONObject) {
            JSONObject copy = new JSONObject(true);
            for (Map.Entry<String, Object> e : ((JSONObject) value).entrySet()) copy.put(e.getKey(), absolute(e.getValue()));
            return copy;
        }
        if (value instanceof JSONArray) {
            JSONArray copy = new JSONArray();
            for (Object o : (JSONArray) value) copy.add(absolute(o));
            return copy;
        }
        return value;
    }

    /**
     * The picture path "/img/NAME_WxH.png" of the file part "field" when it is a picture: sized as it is,
     * and the server keeps its bytes and serves them there. Else a placeholder's path of the given size.
     */
    String keepPicture(String field, String name, String size) {
        byte[] bytes = files.get(field);
        java.awt.image.BufferedImage img = null;
        try {
            if (bytes != null) img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes));
        } catch (IOException e) {
            // not a picture: a placeholder
        }
        String path = "/img/" + name + "_" + (img == null ? size : img.getWidth() + "x" + img.getHeight()) + ".png";
        if (img != null) store.pictures.put(path.substring(1), bytes);
        return path;
    }

    /** Web-host URL for a page path such as "mactivity/studyplan". */
    String web(String page) {
        return base + page;
    }
}
