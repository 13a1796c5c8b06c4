/*
 * Decodes a response body into the BaseObject subtype named as the subclass's type argument. It
 * calls success for errno 0 and failed for any other errno. Empty bodies, JSON errors and
 * transport failures also reach failed, with a null object and a message. The default failed hands
 * a parsed object's errno to ErrorResponseHandler, or otherwise toasts the message.
 */
package com.app.meiyuan.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.util.LToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.apache.http.Header;

public abstract class ParsedHttpResponseHandler<T extends BaseObject> extends AsyncHttpResponseHandler {
    private Class<T> type;

    public ParsedHttpResponseHandler() {
        setCharset(DEFAULT_CHARSET);
        // 从子类声明的泛型参数中取出要解析的类型
        Type t = getClass().getGenericSuperclass();
        ParameterizedType p = (ParameterizedType) t;
        // The runtime class's direct superclass must carry a class as its first type argument, as
        // in new ParsedHttpResponseHandler<X>(){}; a raw superclass makes the cast throw
        // ClassCastException.
        type = (Class<T>) p.getActualTypeArguments()[0];
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
        if (responseBytes == null) {
            responseBytes = new byte[0];
        }
        String response = "";
        try {
            response = new String(responseBytes, getCharset());
            // Removes one leading '?', the same as BaseTextHttpResponseHandler.getResponseString.
            if (response.startsWith("?")) {
                response = response.substring(1);
            }
        } catch (UnsupportedEncodingException e) {
        }

        if (TextUtils.isEmpty(response)) {
            failed(null, "返回数据为空", response);
            return;
        }

        T t;
        try {
            t = JSONObject.parseObject(response, type);
        } catch (JSONException e) {
            failed(null, "返回数据格式错误", response);
            return;
        }

        // Any nonzero errno, such as 806, goes to failed with the parsed object so overrides can
        // inspect it.
        if (t.errno == 0) {
            success(t);
        } else {
            failed(t, "返回数据错错误：" + t.errno, response);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable error) {
        // Status, headers and body are discarded, so overrides see only a null object and an empty
        // response.
        failed(null, "获取数据失败", "");
    }

    /**
     * 在子类中实现
     */
    public void success(T object) {

    }

    /**
     * 有返回对象时按错误码处理，否则提示消息；子类可重写
     */
    public void failed(T object, String msg, String response) {

        if(object!=null){
            ErrorResponseHandler.handleError(object.errno,object.msg);
        }else {
            LToast.showToast(msg);
        }
    }
}
