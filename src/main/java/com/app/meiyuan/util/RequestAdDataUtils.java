/*
 * Requests ad entries with a GET call for a position type and up to three catalog ids, parses the
 * reply into HeadAdList and reports the content list through ResultCallBack. The four-argument
 * overload sends an empty third catalog id, and both routes end in the five-argument method.
 */
package com.app.meiyuan.util;

import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.HeadAdList;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;

import java.util.List;

import org.apache.http.Header;

/**
 * 获取广告数据的请求
 */
public class RequestAdDataUtils {

    /**
     * resultSuccess can receive null when the server reports an error or sends no data, so
     * implementations must check for it.
     */
    public interface ResultCallBack {
        // 请求成功的回调
        void resultSuccess(List<HeadAdList.Content> contents);

        // 请求失败的回调
        void resultFailure(String baseMsg);
    }

    /**
     * 第三个catalogId传空
     *
     * @param posType
     * @param fIndex
     * @param sIndex
     */
    public static void requestData(String posType, String fIndex, String sIndex, final ResultCallBack callback) {
        String tIndex="";
        requestData(posType,fIndex,sIndex,tIndex,callback);
    }

    /**
     * @param posType
     * @param fIndex
     * @param sIndex
     * @param tIndex
     */
    public static void requestData(String posType, String fIndex,String sIndex,String tIndex, final ResultCallBack callback) {

        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3_0_2/adv/get";
        // Besides the catalog ids, the stored province and the current session token are always
        // sent as query parameters.
        param.addGetParameter("pos_type", posType);
        param.addGetParameter("f_catalog_id", fIndex);
        param.addGetParameter("s_catalog_id", sIndex);
        param.addGetParameter("t_catalog_id", tIndex);
        param.addGetParameter("province", BaseApplication.getInstance().getData("province"));
        param.addGetParameter("token", AccountManager.getInstance().getSession());

        HttpUtil.get(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Transport failures pass the raw response body to resultFailure.
                callback.resultFailure(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    HeadAdList headAdList = JSONObject.parseObject(responseString, HeadAdList.class);
                    // Success needs a parsed object, errno 0 and non-null data. For example, errno
                    // 1 or a missing data field falls to the else branch.
                    if (headAdList != null && headAdList.errno == 0 && headAdList.data != null) {
                        Log.e("广告", responseString);
                        callback.resultSuccess(headAdList.data);
                    } else {
                        // Server-side errors are reported through resultSuccess with null, not
                        // through resultFailure.
                        callback.resultSuccess(null);
                        Log.e("广告error", "获取数据失败 errno=" + (headAdList == null ? "null" : String.valueOf(headAdList.errno)));
                    }
                } catch (JSONException e) {
                }
            }
        });
    }
}
