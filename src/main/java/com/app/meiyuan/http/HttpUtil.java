/*
 * Wraps one shared AsyncHttpClient. Each get and post adds the session token, device token, app
 * version and device type, plus a sign parameter. get puts everything in the query string. post
 * keeps the caller's query parameters in the URL and sends the rest as a form or multipart body.
 * The sign is the MD5 of the SHA-1 of the sorted key=value list with URL-decoded values.
 * makeSignUrl and URLRequest apply the same scheme to a finished URL string. When the network is
 * unavailable, no request is sent and the handler's onFailure gets status 404.
 */
package com.app.meiyuan.http;

import android.net.Uri;
import android.util.Log;

import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.MD5Util;
import com.app.meiyuan.util.NetworkUtils;
import com.app.meiyuan.util.SHA1Util;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** 对网络请求进行了封装，以简化代码的编写 */
public class HttpUtil {

    /**
     * Shared by all calls in this class, so cancel() aborts every request in flight.
     */
    private static AsyncHttpClient client;

    static {
        client = new AsyncHttpClient();
        // Timeout in milliseconds, that is 30 seconds.
        client.setTimeout(30000);
    }

    public static AsyncHttpClient getClient() {
        return client;
    }

    /**
     * 封装了 "get" 请求
     */
    public static void get(HttpRequestParam requestParam, AsyncHttpResponseHandler responseHandler) {
        // A null request is dropped silently and the handler is never called.
        if (requestParam == null) return;

        Map<String, String> getParams = requestParam.getGetParams();
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(requestParam.scheme);
        builder.encodedAuthority(requestParam.host);
        builder.encodedPath(requestParam.path);
        // Caller keys win for token and jg_device_token, which are filled in only when absent,
        // while com_version and devicetype always overwrite; these keys stay in the request's own
        // map after the call.
        if (getParams == null) getParams = new HashMap<>();
        if (!getParams.containsKey("token"))
            getParams.put("token", AccountManager.getInstance().getSession());
        if (!getParams.containsKey("jg_device_token"))
            getParams.put("jg_device_token", BaseApplication.getInstance().getData("jg_device_token"));
        // Dots are removed from the version name, so "2.1.3" becomes "213".
        getParams.put("com_version", BaseApplication.getInstance().getVersionName().replace(".", ""));
        getParams.put("devicetype", "android");
        for (String key : getParams.keySet()) {
            builder.appendQueryParameter(key, getParams.get(key));
        }

        // The sign covers every query parameter including the four added above, and it is appended
        // after them so it is not part of its own input.
        builder.appendQueryParameter("sign", getSign(getParams));

        // 完整 URL 含 token，只记录路径
        Log.e("tag", "http url=" + requestParam.path);

        if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance().getApplicationContext()))
            client.get(builder.build().toString(), responseHandler);
        else{
            LToast.showToast("网络不给力");
            // Called directly on the calling thread with status 404, null headers and null body,
            // so handlers must accept null bytes.
            responseHandler.onFailure(404,null,null,new Throwable("网络不给力"));
        }
    }

    /**
     * 封装了 "post" 请求
     */
    public static void post(HttpRequestParam requestParam, AsyncHttpResponseHandler responseHandler) {
        if (requestParam == null) return;

        Map<String, String> getParams = requestParam.getGetParams();
        Map<String, Object> postParams = requestParam.getPostParams();
        // Query and body parameters are merged for signing, and a body key overrides a query key
        // of the same name; only token is added before signing, while jg_device_token, com_version
        // and devicetype are added to the body after the sign is computed.
        Map<String, Object> signMap = new HashMap<>();
        signMap.putAll(getParams);
        signMap.putAll(postParams);
        if (!signMap.containsKey("token"))
            signMap.put("token", AccountManager.getInstance().getSession());
        String sign = getByteSign(signMap);
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(requestParam.scheme);
        builder.encodedAuthority(requestParam.host);
        builder.encodedPath(requestParam.path);
        if (getParams != null) {
            for (String key : getParams.keySet()) {
                builder.appendQueryParameter(key, getParams.get(key));
            }
        }

        builder.appendQueryParameter("sign", sign);
        RequestParams params = new RequestParams();
        // The body gets its own token check, so a token supplied only as a query parameter is
        // still added to the body.
        if (!postParams.containsKey("token"))
            postParams.put("token", AccountManager.getInstance().getSession());
        if (!postParams.containsKey("jg_device_token"))
            postParams.put("jg_device_token", BaseApplication.getInstance().getData("jg_device_token"));
        postParams.put("com_version", BaseApplication.getInstance().getVersionName().replace(".", ""));
        postParams.put("devicetype", "android");
        if (postParams != null && postParams.size() > 0) {
            for (String key : postParams.keySet()) {
                Object value = postParams.get(key);
                // Files and streams become multipart parts; any other value goes through the
                // Object overload of RequestParams.put, and a file that cannot be opened is logged
                // and left out.
                if (value instanceof File) {
                    try {
                        params.put(key, (File) value);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (value instanceof InputStream) {
                    params.put(key, (InputStream) value);
                } else {
                    params.put(key, value);
                }
                // Each body parameter is logged with the token value masked.
                Log.e(key, "token".equals(key) ? "***" : value + "");
            }
        }
        Log.e("url", builder.build().toString());
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance().getApplicationContext()))
            client.post(builder.build().toString(), params, responseHandler);
        else{
            LToast.showToast("网络不给力");
            responseHandler.onFailure(404,null,null,new Throwable("网络不给力"));
        }
    }

    public static  String makeSignUrl( String originUrl) {
        String url = originUrl;
        Map<String, String> maps = HttpUtil.URLRequest(url);

        if (!maps.containsKey("token")) {
            if(maps.size()>0){
                url += "&";
            }else{
                url +="?";
            }
            url +=  "&token=" + AccountManager.getInstance().getSession();
            maps.put("token", AccountManager.getInstance().getSession());
        }
        if(maps.size()>0){
            url +="&sign="+HttpUtil.getSign(maps);
        }
        return url;
    }

    /**
     * Keys are sorted and joined as key=value with '&'. String values are URL-decoded, so {b="x",
     * a="1%2B1"} gives "a=1+1&b=x". Files, streams, other objects and nulls contribute an empty
     * value, so only their key is signed.
     */
    public static String getByteSign(Map<String, Object> params) {
        Set<String> keySet = params.keySet();
        String[] keyArray = new String[keySet.size()];
        keySet.toArray(keyArray);
        Arrays.sort(keyArray);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keyArray.length; i++) {
            String valueString = "";
            try {
                if (params.get(keyArray[i]) instanceof String)
                    valueString = URLDecoder.decode((String) params.get(keyArray[i]), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                // A malformed escape such as "%zz" makes decode throw, and the raw string is
                // signed instead.
                valueString = (String) params.get(keyArray[i]);
            }
            sb.append(keyArray[i]).append("=").append(valueString);
            if (i != keyArray.length - 1) {
                sb.append("&");
            }
        }
        String sign = SHA1Util.encode(sb.toString());
        // A null SHA-1 result is returned as is, without the MD5 step.
        if (sign != null)
            sign = MD5Util.encode(sign);
        return sign;
    }

    /**
     * Same scheme as getByteSign for string maps, with null values signed as empty; URLDecoder
     * turns '+' into a space, so "a+b" is signed as "a b".
     */
    public static String getSign(Map<String, String> newParams) {
        Set<String> keySet = newParams.keySet();

        String[] keyArray = new String[keySet.size()];
        keySet.toArray(keyArray);

        Arrays.sort(keyArray);
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < keyArray.length; i++) {

            String valueString = "";
            try {
                String strTmp = newParams.get(keyArray[i]);
                if (strTmp == null) {
                    strTmp = "";
                }
                valueString = URLDecoder.decode(strTmp, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                String raw = newParams.get(keyArray[i]);
                valueString = raw == null ? "" : raw;
            }
            sb.append(keyArray[i]).append("=").append(valueString);

            if (i != keyArray.length - 1) {
                sb.append("&");
            }
        }
        String sign = SHA1Util.encode(sb.toString());
        if (sign != null)
            sign = MD5Util.encode(sign);
        return sign;
    }

    /**
     * 截取URL页面字符串
     * @param url
     * @return 返回URL页面字符串
     */
    private static String TruncateUrlPage(String url) {
        //首先裁掉空格并转为小写
        String strTemp = url.trim().toLowerCase();
        //然后按照“？”分割
        String[] arrUrlParts = strTemp.split("[?]");
        //将URL的参数部分取出来
        String strAllParam = null;
        //只有一个？符号，取第2个元素
        if (strTemp.length() > 1 && arrUrlParts.length > 1) {
            if (arrUrlParts[1] != null) {
                strAllParam = arrUrlParts[1];
            }
        }

        // Null when the URL has no '?' or nothing after it; text after a second '?' is discarded
        // and the result is lowercased.
        return strAllParam;
    }

    /**
     * 解析出url参数中的键值对
     * @param url
     * @return Map [参数 key value]
     */
    public static Map<String, String> URLRequest(String url) {
        // Keys and values come lowercased and are not URL-decoded; "a=b=c" keeps only "b", "flag"
        // maps to "", empty segments from "&&" are skipped, and a later duplicate key replaces an
        // earlier one.
        Map<String, String> mapRequest = new HashMap<String, String>();

        String strUrlPage = TruncateUrlPage(url);
        if (strUrlPage == null){
            return mapRequest;
        }

        String[] arrSplit = strUrlPage.split("[&]");

        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = strSplit.split("[=]");

            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else {
                if (!arrSplitEqual[0].isEmpty()) {
                    //只有参数没有值，值记为空串
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

    public static void cancel() {
        if (client != null) {
            // Passing true lets requests already running be interrupted.
            client.cancelAllRequests(true);
        }
    }
}
