/*
 * Loads one page of lectures for an article category and passes the result to a view. loadData
 * shows the view's dialog and posts the category, the session token, a province id and a
 * profession id, plus the paging cursor only when an older page is asked for. The province id
 * comes from the logged-in user's data; otherwise getProvinceData maps a stored province name to
 * an id through the bundled city.json asset. The asynchronous callback dismisses the dialog,
 * parses the body with fastjson, and then either hands a non-empty list to the view or shows a
 * toast.
 */
package com.app.meiyuan.ui.lesson.article.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.ArticleObject;
import com.app.meiyuan.bean.City;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.ui.lesson.article.contract.ArticleContract;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.StringUtils;
import com.google.gson.Gson;

import org.apache.http.Header;

public class ArticlePresenter implements ArticleContract.Presenter {

    ArticleContract.View view;

    boolean isOld = false;

    public ArticlePresenter(ArticleContract.View view) {
        this.view = view;
    }

    @Override
    public void loadData(boolean isOld, String lastid) {
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadData(boolean isOld, String lastId, int articleCatId) {
        view.showDialog();
        // The response callback reads its own copy of the flag, so each response is handled with
        // the flag from the loadData call that sent it.
        this.isOld = isOld;
        final boolean requestIsOld = isOld;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3_0_2/lecture/list";
        // lastid is posted only when isOld is true, so a first-page request leaves it out whatever
        // lastId holds.
        if (isOld) {
            param.addPostParameter("lastid", lastId);
        }
        param.addPostParameter("lecture_level1", articleCatId + "");
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        String provinceid = "";
        // A logged-out user sends an empty provinceid unless getProvinceData finds a match; each
        // getProvinceData call reads and parses the asset again.
        if (AccountManager.getInstance().isLogin()) {
            provinceid = AccountManager.getInstance().getUserData().provinceid;
        } else {
            if (!TextUtils.isEmpty(getProvinceData()))
                provinceid = getProvinceData();
        }
        param.addPostParameter("provinceid", provinceid);
        // Logged-out users send null as professionid; logged-in users send it from the same user
        // data as provinceid.
        param.addPostParameter("professionid", AccountManager.getInstance().isLogin() ? AccountManager.getInstance().getUserData().professionid
                : null);
        HttpUtil.post(param, new BaseTextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        view.dismissDialog();
                        view.loadFailure();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        view.dismissDialog();
                        // loadSuccess runs for every HTTP success before the body is inspected, so
                        // it also runs when the body is empty, unparseable or carries a non-zero
                        // errno.
                        view.loadSuccess();
                        if (!TextUtils.isEmpty(responseString)) {
                            ArticleObject articleObject = null;

                            try {
                                // A JSONException is swallowed, so articleObject stays null and
                                // the failure toast below is shown.
                                articleObject = JSONObject.parseObject(responseString, ArticleObject.class);
                            } catch (JSONException e) {

                            }

                            if (articleObject != null && articleObject.errno == 0) {

                                if (articleObject.getData() != null) {
                                    // A non-empty list goes to the view with this request's own
                                    // isOld value. An empty list shows a toast chosen by whether
                                    // an older page or the first page was asked for.
                                    if (articleObject.getData().getList().size() > 0) {
                                        view.updataView(articleObject, requestIsOld);
                                    } else {
                                        if (requestIsOld) {
                                            LToast.showToast("没有更多");
                                        } else {
                                            LToast.showToast("暂无数据");
                                        }

                                    }
                                } else {
                                    // Here errno is 0 but data is missing, so the toast reads
                                    // errno = 0.
                                    LToast.showToast("获取数据失败 errno = " + articleObject.errno);
                                }

                            } else {
                                // the response may not have been parsed at all
                                LToast.showToast("获取数据失败 errno = " + (articleObject != null ? articleObject.errno : ""));
                            }
                        }
                    }
                }
        );
    }

    /**
     * Scans every city.json entry and returns the provinceid of the last entry whose provincename
     * equals the stored province. With no province stored, it returns an empty string if the asset
     * has at least one entry. A stored name that matches nothing, or an empty entry list, gives
     * null, which the caller's TextUtils.isEmpty check treats as empty.
     */
    private String getProvinceData() {
        String provinceId = null;
        Gson gson = new Gson();
        String strCity = StringUtils.readAssetsJson(BaseApplication.getInstance(), "city.json");
        City city = gson.fromJson(strCity, City.class);
        for (int i = 0; i < city.data.size(); i++) {
            if (!TextUtils.isEmpty(BaseApplication.getInstance().getData("province"))) {
                if (city.data.get(i).provincename.equals(BaseApplication.getInstance().getData("province"))) {
                    provinceId = city.data.get(i).provinceid;
                }
            } else {
                provinceId = "";
            }
        }
        return provinceId;
    }
}
