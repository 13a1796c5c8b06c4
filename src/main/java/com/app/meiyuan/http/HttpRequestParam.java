/*
 * Collects the parts of one request: scheme, host and path as public fields, query parameters as
 * strings, and body parameters that may be strings, files or streams. HttpUtil reads these fields
 * and maps to build the URL and body. The getters return the live maps, so the keys HttpUtil adds
 * stay in this object.
 */
package com.app.meiyuan.http;

import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/** Http请求参数的封装 */
public class HttpRequestParam {

    /**
     * Both maps start non-null; the null checks below matter only if code in this package sets a
     * field to null.
     */
    Map<String, String> getParams = new HashMap<String, String>();
    Map<String, Object> postParams = new HashMap<String, Object>();

    public Map<String, String> getGetParams() {
        return getParams;
    }

    public Map<String, Object> getPostParams() {
        return postParams;
    }

    public void addGetParams(Map<String, String> params) {
        if (getParams == null) getParams = new HashMap<String, String>();
        // Incoming values overwrite existing keys, and a null map argument makes putAll throw
        // NullPointerException.
        getParams.putAll(params);
    }

    public void addPostParams(Map<String, Object> params) {
        if (postParams == null) postParams = new HashMap<String, Object>();
        postParams.putAll(params);
    }

    public void addGetParameter(String name, String value) {
        if (getParams == null) getParams = new HashMap<String, String>();
        getParams.put(name, value);
    }

    public void addPostParameter(String name, String value) {
        if (postParams == null) postParams = new HashMap<String, Object>();
        postParams.put(name, value);
    }

    /**
     * File and stream values are stored as Object so HttpUtil.post can send them as multipart
     * parts.
     */
    public void addPostParameter(String name, File value) {
        if (postParams == null) postParams = new HashMap<String, Object>();
        postParams.put(name, value);
    }

    public void addPostParameter(String name, InputStream value) {
        if (postParams == null) postParams = new HashMap<String, Object>();
        postParams.put(name, value);
    }

    public String scheme;
    public String host;
    public String path;

    @Override
    public String toString() {
        // Builds the URL as HttpUtil.get does but without token, device, version and sign, so only
        // the caller's own query appears; parameter order follows HashMap iteration, not
        // insertion.
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(scheme);
        builder.encodedAuthority(host);
        builder.encodedPath(path);
        if (getParams != null) {
            for (String key : getParams.keySet()) {
                builder.appendQueryParameter(key, getParams.get(key));
            }
        }
        return builder.build().toString();
    }
}
