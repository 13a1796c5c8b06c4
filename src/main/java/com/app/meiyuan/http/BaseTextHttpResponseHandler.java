/*
 * Turns a raw HTTP response into text and routes it by the envelope's error code. A non-empty body
 * is parsed as a BaseObject. When errno is 0, the text goes to the subclass's string onSuccess. A
 * parse failure, an empty body or a nonzero errno goes to the string onFailure, after a toast or
 * the shared error handler. Transport failures are decoded the same way and forwarded to that same
 * onFailure, so subclasses implement only the two string callbacks.
 */
package com.app.meiyuan.http;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.util.LToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

public abstract class BaseTextHttpResponseHandler extends AsyncHttpResponseHandler {
    private static final String LOG_TAG = "BaseTextHttpResponseHandler";

    public BaseTextHttpResponseHandler() {
        this(DEFAULT_CHARSET);
    }

    public BaseTextHttpResponseHandler(String encoding) {
        setCharset(encoding);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
        // Decoded with the charset set in the constructor, and getResponseString drops one leading
        // '?', so a body of "?{...}" parses as "{...}".
        String responseString = getResponseString(responseBytes, getCharset());
        if (!TextUtils.isEmpty(responseString)) {

            BaseObject mBaseObject = null;
            try {
                 // Only the envelope fields errno and msg are read here; the full text is passed
                 // on unparsed so the subclass can parse its own type from it.
                 mBaseObject  = JSONObject.parseObject(responseString, BaseObject.class);
            } catch (JSONException e) {
                LToast.showToast("数据解析异常");
                 onFailure(statusCode, headers, getResponseString(responseBytes, getCharset()), new Throwable("数据解析异常"));
                 return;
            }

            if (mBaseObject == null) {
                LToast.showToast("数据解析失败");
                onFailure(statusCode, headers, getResponseString(responseBytes, getCharset()), new Throwable("数据解析失败"));
                return;
            }

            // For example errno 3 is given to ErrorResponseHandler and then reported to onFailure
            // with a Throwable whose message is "3".
            if (mBaseObject.errno == 0) {
                onSuccess(statusCode, headers, responseString);
            } else {
                // 处理错误响应码
                ErrorResponseHandler.handleError(mBaseObject.errno,mBaseObject.msg);
                onFailure(statusCode, headers, getResponseString(responseBytes, getCharset()), new Throwable(mBaseObject.errno+""));
            }
        } else {
            // Reached for both null and zero-length bodies, because getResponseString returns null
            // for null bytes.
            LToast.showToast("数据解析失败");
            onFailure(statusCode, headers, getResponseString(responseBytes, getCharset()), new Throwable("数据解析失败"));
        }
    }
    public abstract void onSuccess(int statusCode, Header[] headers, String responseString);

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable error) {
        // Transport or HTTP errors skip envelope parsing entirely; responseBytes may be null here,
        // which gives a null string.
        onFailure(statusCode, headers, getResponseString(responseBytes, getCharset()), error);
    }

    public abstract void onFailure(int statusCode, Header[] headers, String responseString, Throwable e);

    public static String getResponseString(byte[] stringBytes, String charset) {
		try {
			String toReturn = (stringBytes == null) ? null : new String(stringBytes, charset);
			// Only one leading '?' is removed, so "??x" becomes "?x".
			return ((toReturn != null) && toReturn.startsWith("?")) ? toReturn.substring(1) : toReturn;
		} catch (UnsupportedEncodingException e) {
			Log.e(LOG_TAG, "Encoding response into string failed", e);
			// Callers get null on an unsupported charset and treat it like an empty body.
			return null;
		}
	}

}
