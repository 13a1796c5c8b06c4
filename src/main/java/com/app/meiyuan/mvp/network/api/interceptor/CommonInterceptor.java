/*
 * Adds shared query parameters to each request that passes through it and, when the body is
 * form-encoded, a signature computed over the form fields. intercept copies the form fields into a
 * map, adds the session token when one exists, and hands the map to getByteSign. It then appends
 * that result, the app version, the device type and a stored device token to the URL before
 * passing the request down the chain.
 */
package com.app.meiyuan.mvp.network.api.interceptor;

import android.text.TextUtils;

import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.util.MD5Util;
import com.app.meiyuan.util.SHA1Util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加公共参数
 */

public class CommonInterceptor implements Interceptor {
    public CommonInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String sessionId = AccountManager.getInstance().getSession();
        String sign = "";
        if (request.body() instanceof FormBody) {
            final FormBody formBody = (FormBody) request.body();
            Map<String, Object> map = new HashMap<>();
            int size = formBody.size();
            for (int i = 0; i < size; i++) {
                // A later duplicate of a field name overwrites the earlier one, so only the last
                // value of a repeated name is signed. Names stay URL-encoded here, while values
                // are decoded later in getByteSign.
                map.put(formBody.encodedName(i), formBody.encodedValue(i));
            }
            if (!TextUtils.isEmpty(sessionId)) {
                map.put("token", sessionId);
            }
            sign = getByteSign(map);
        }
        // Requests without a form body still carry sign, with an empty value. A version name such
        // as 2.3.1 is sent as com_version=231.
        HttpUrl httpUrl = request.url().newBuilder()
                .scheme(request.url().scheme())
                .host(request.url().host())
                .addQueryParameter("com_version", BaseApplication.getInstance().getVersionName().replace(".", ""))
                .addQueryParameter("devicetype", "android")
                .addQueryParameter("jg_device_token", BaseApplication.getInstance().getData("jg_device_token"))
                .addQueryParameter("sign", sign)
                .build();
        // Appended only when a session exists, matching the token entry placed in the signed map
        // above; a form field named token is replaced by the session value in that map.
        if (!TextUtils.isEmpty(sessionId)) {
            httpUrl = httpUrl.newBuilder().addQueryParameter("token", sessionId).build();
        }
        request = request.newBuilder()
                .method(request.method(), request.body())
                .url(httpUrl)
                .build();
        return chain.proceed(request);
    }

    /**
     * 获取加密的sign
     */
    public static String getByteSign(Map<String, Object> paramsMap) {
        //先将参数以其参数名的字典序升序进行排序
        Set set = paramsMap.keySet();
        // Keys are sorted by String natural order, so uppercase ASCII names come before lowercase
        // ones. Example: {b="2", a="x%20y"} becomes a=x y&b=2, which goes through SHA1Util.encode
        // and then MD5Util.encode. A null from the first step makes the method return null.
        Object[] keys = set.toArray();
        String[] wordArray = new String[keys.length];
        // Copying into a String[] requires every key to be a String; any other key type makes
        // arraycopy throw ArrayStoreException.
        System.arraycopy(keys, 0, wordArray, 0, keys.length);
        //1.排序
        Arrays.sort(wordArray);
        StringBuilder strBuilder = new StringBuilder();
        //2.将键值对按照"key=value"的格式，并且以"&"分隔拼接在一起
        String paramValue;
        for (int i = 0; i < wordArray.length; i++) {
            paramValue = "";
            try {
                // A value that is not a String, including null, contributes an empty value, but
                // its key is still written.
                if (paramsMap.get(wordArray[i]) instanceof String) {
                    paramValue = URLDecoder.decode((String) paramsMap.get(wordArray[i]), "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            strBuilder.append(wordArray[i]).append("=").append(paramValue);
            if (i != wordArray.length - 1) {
                strBuilder.append("&");
            }
        }
        //3.拼接字符串进行sha1加密
        String sha1Str = SHA1Util.encode(strBuilder.toString());
        //4.对sha1加密结果进行 "md5加密"
        return sha1Str != null ? MD5Util.encode(sha1Str) : null;
    }
}
