package com.app.meiyuan.push;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;

import org.apache.http.Header;

/**
 * Binds this device to the logged-in user for push, fetches the unread counts, and opens the
 * screen a message points at.
 */
public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void sendBindRequest(String token, String uid) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = URLDefine.PUSH_BIND_PATH;
        param.addPostParameter("token", token);
        param.addPostParameter("uid", uid);
        HttpUtil.post(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    /** Stores the unread counts as the "pushRedNumObject" JSON that the message screens read. */
    public void sendRedRequest() {
        if (!AccountManager.getInstance().isLogin()) {
            return;
        }
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = URLDefine.RED_INFO_PATH;
        HttpUtil.get(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (!TextUtils.isEmpty(responseString)) {
                    BaseApplication.getInstance().setData(Constants.PUSH_RED_NUM, responseString);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    /** jump is an in-app link (meiyuanbang://...) or a web address. */
    public void executePushJump(Context context, String jump) {
        if (TextUtils.isEmpty(jump)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jump));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
