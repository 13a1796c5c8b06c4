/*
 * Requests one page of the activity list over HTTP GET and passes the result to the view. loadData
 * builds the request with the session token and, when loading older items, adds a lastid cursor.
 * The response handler first signals loadSuccess or loadFailure. It then parses the JSON body and
 * hands the list to updataView along with that request's flag, or shows a toast with the errno.
 */
package com.app.meiyuan.ui.study.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.ActivityListObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.ui.lesson.article.contract.ArticleContract;
import com.app.meiyuan.ui.study.contract.ActivityListContract;
import com.app.meiyuan.util.LToast;

import org.apache.http.Header;

public class ActivityListPresenter implements ArticleContract.Presenter {

    ActivityListContract.View view;

    /**
     * Holds the flag from the most recent loadData call; each response callback uses the flag of
     * its own request.
     */
    boolean isOld = false;


    public ActivityListPresenter(ActivityListContract.View view) {

        this.view = view;

    }

    @Override
    public void loadData(boolean isOld,String lastId) {
        this.isOld = isOld;
        // Captured so each asynchronous response reports the flag it was requested with, even if a
        // later call has changed the field before this response arrives.
        final boolean requestIsOld = isOld;

        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;

        if (isOld){
            param.path = "/v2_3_5/activity/list";
            // String concatenation turns a null lastId into the text "null" rather than failing.
            param.addGetParameter("lastid",lastId+"");

        }else {
            param.path = "/v2_3_5/activity/list";
        }

        param.addGetParameter("token", AccountManager.getInstance().getSession());

        HttpUtil.get(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                view.loadFailure();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // loadSuccess fires on any HTTP success before the body is checked; an empty body
                // then leads to no further view call.
                view.loadSuccess();
                if (!TextUtils.isEmpty(s)){
                    ActivityListObject object = null;
                    // Malformed JSON leaves object null, which falls into the toast branch below
                    // with an empty errno.
                    try {
                        object = JSONObject.parseObject(s, ActivityListObject.class);
                    } catch (JSONException e) {

                    }
                    if (object!=null&&object.errno==0){
                        view.updataView(object,requestIsOld);

                    }else {
                        LToast.showToast("获取数据失败 errno="+(object!=null?object.errno:""));
                    }
                }
            }
        });
    }

    @Override
    public void loadData(boolean isOld, String lastid, int message) {

    }

    @Override
    public void onDestroy() {

    }
}
