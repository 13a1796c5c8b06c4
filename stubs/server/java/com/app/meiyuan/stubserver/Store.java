package com.app.meiyuan.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The server's data, in memory: every data/NAME.json file becomes the table NAME (a JSON array of
 * records, or one object). Requests read and change it; nothing is written back to disk.
 */
public class Store {
    final Map<String, Object> tables = new HashMap<>();
    /** token -> uid */
    final Map<String, String> tokens = new HashMap<>();
    /** phone -> the last SMS code sent to it, and the last picture code shown for it */
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> imageCodes = new HashMap<>();
    /** img/... path -> the bytes of an uploaded picture served there */
    final Map<String, byte[]> pictures = new HashMap<>();
    private long nextId = 90000;

    static Store load() throws IOException {
        File dir = dataDir();
        Store store = new Store();
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null || files.length == 0) throw new IOException("no seed data in " + dir);
        for (File f : files) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            store.tables.put(f.getName().replace(".json", ""), JSON.parse(text, Feature.OrderedField));
        }
        return store;
    }

    /** -Dstubserver.data, else stubs/server/data under the working directory or one of its parents. */
    private static File dataDir() {
        String prop = System.getProperty("stubserver.data");
        if (prop != null) return new File(prop);
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/server/data");
            if (f.isDirectory()) return f;
        }
        return new File("stubs/server/data");
    }

    JSONArray list(String table) {
        Object t = tables.get(table);
        if (t == null) {
            t = new JSONArray();
            tables.put(table, t);
        }
        return (JSONArray) t;
    }

    JSONObject obj(String table) {
        return (JSONObject) tables.get(table);
    }

    JSONObject find(String table, String key, String value) {
        for (Object o : list(table)) {
            JSONObject r = (JSONObject) o;
            if (value != null && value.equals(r.getString(key))) return r;
        }
        return null;
    }

    JSONObject user(String uid) {
        return find("users", "uid", uid);
    }

    String newToken(String uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid);
        return token;
    }

    String nextId() {
        return String.valueOf(++nextId);
    }
}
