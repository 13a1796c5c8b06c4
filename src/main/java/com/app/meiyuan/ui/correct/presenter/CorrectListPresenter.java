/*
 * Fetches data for a correction list screen and pushes results to a CorrectListContract.View:
 * pages of works, header ads, favorite and like toggles, and teacher info. Each request goes out
 * through HttpUtil, and each response handler first returns if view is null. Because onDestroy
 * clears view, late callbacks then do nothing. Responses are parsed with fastjson into bean
 * objects, and parse errors are swallowed, leaving the object null. isOld and isLoading are shared
 * between loadCorrectList and its callback, so a second load started before the first returns
 * overwrites them.
 */
package com.app.meiyuan.ui.correct.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.bean.GetTeacherInfoObject;
import com.app.meiyuan.bean.HeadAdList;
import com.app.meiyuan.bean.WorksListHotObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.ui.correct.contract.CorrectListContract;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.RequestAdDataUtils;

import java.util.List;

import org.apache.http.Header;

public class CorrectListPresenter implements CorrectListContract.Presenter {

    /**
     * Set in the constructor and cleared only by onDestroy; every callback checks it for null
     * before use.
     */
    CorrectListContract.View view;

    public CorrectListPresenter(CorrectListContract.View view) {
        this.view = view;
    }

    /**
     * onSuccess passes this field to updataView, not the call's own argument, so it reflects the
     * latest load. isLoading is true while a list request is in flight.
     */
    boolean isOld = false;
    boolean isLoading = false;
    @Override
    public void loadCorrectList(boolean isOld, String lastId, String corrected, String utime) {
        // The four-argument form sends correcttype "0".
        loadCorrectList(isOld, lastId, corrected, utime, "0");
    }

    @Override
    public void loadCorrectList(boolean isOld, String lastId, String corrected, String utime, String correctType) {
        isLoading = true;
        this.isOld = isOld;
        // Only a fresh load shows the blocking dialog; loading older pages relies on the view's
        // more-loading indicator.
        if (!isOld) {
            view.showDialog();
        }
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.addGetParameter("corrected", corrected);
        param.addGetParameter("correcttype", correctType);
        // Older pages come from correctgetold, anchored by last_id and utime; newer ones come from
        // correctgetnew with no anchor. Both ask for 10 rows via rn.
        if (isOld) {
            param.path = "/v2_0_1/thread/correctgetold";
            param.addGetParameter("last_id", lastId);
            param.addGetParameter("utime", utime);
        } else {
            param.path = "/v2_0_1/thread/correctgetnew";
        }
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        param.addGetParameter("rn", "10");
        HttpUtil.get(param, new BaseTextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                // A network failure clears isLoading, shows a toast and closes both the refresh
                // state and the dialog.
                if (view == null) return;
                isLoading = false;
                LToast.showToast("获取数据失败");
                view.onComplete();
                view.dismissDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (view == null) return;
                // isLoading is still true unless another list callback has already cleared it, so
                // the more-loading footer is normally hidden here.
                if (isLoading) {
                    view.hideMoreLoading();
                }
                view.dismissDialog();
                isLoading = false;
                view.onComplete();
                // An empty body only closes the loading UI, and a body that fails to parse shows a
                // toast. With errno 0 the view is updated; any other errno is shown in a toast, so
                // errno 3 gives "获取数据失败 errno=3".
                if (!TextUtils.isEmpty(responseString)) {
                    view.showListView();
                    WorksListHotObject object = null;
                    try {
                        object = JSONObject.parseObject(responseString, WorksListHotObject.class);
                    } catch (JSONException e) {

                    }
                    if (object == null) {
                        LToast.showToast("数据解析失败");
                        return;
                    }
                    if (object.errno == 0 && object != null) {
                        view.updataView(object, CorrectListPresenter.this.isOld, false);
                    } else {
                        LToast.showToast("获取数据失败 errno=" + object.errno);
                    }
                }
            }
        });
    }


    @Override
    public void loadCorrectHeader() {

        // Requests ads with fixed arguments "1", "2", "105" and an empty string. A null or empty
        // result hides the header, otherwise the header is shown and filled. A failure changes
        // nothing, so the header keeps its previous state.
        RequestAdDataUtils.requestData("1", "2", "105", "", new RequestAdDataUtils.ResultCallBack() {
            @Override
            public void resultSuccess(List<HeadAdList.Content> content) {
                if (view == null) return;
                if (content == null || content.size() == 0) {
                    view.hideHeader();
                } else {
                    view.showHeader();
                    view.updateHeader(content);
                }
            }

            @Override
            public void resultFailure(String reason) {
                if (view == null) {
                    return;
                }
            }
        });
    }

    @Override
    public void sendFavRequest(String id, final int type, final int position, final boolean isFav) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        // isFav picks the add or cancel endpoint, and type is sent as its decimal string, so 3
        // becomes "3".
        if (isFav) {
            param.path = "/v2_3_2/favorite/add";
        } else {
            param.path = "/v2_3_2/favorite/cancel";
        }
        param.addGetParameter("uid", AccountManager.getInstance().getUserId());
        param.addGetParameter("tid", id);
        param.addGetParameter("type", "" + type);
        param.addGetParameter("token", AccountManager.getInstance().getSession());

        HttpUtil.get(param, new BaseTextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                // Any network failure reports false to the update method matching isFav, with an
                // empty message.
                if (view == null) return;
                if (isFav) {
                    view.updateFav(false, position, "");
                } else {
                    view.updateUnFav(false, position, "");
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (view == null) return;

                // Only errno 0 counts as success; a parse failure or any other errno reports false
                // with an empty message. An empty body produces no view call at all.
                if (!TextUtils.isEmpty(responseString)) {
                    BaseObject object = null;
                    try {
                        object = JSONObject.parseObject(responseString, BaseObject.class);
                    } catch (JSONException e) {

                    }
                    if (object != null && object.errno == 0) {
                        if (isFav) {
                            view.updateFav(true, position, "收藏成功");
                        } else {
                            view.updateUnFav(true, position, "取消收藏");
                        }
                    } else if (isFav) {
                        view.updateFav(false, position, "");
                    } else {
                        view.updateUnFav(false, position, "");
                    }
                }
            }
        });

    }

    @Override
    public void sendLikeRequest(String tid, final int position, final boolean isLike) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        // isLike picks the add or cancel endpoint; the item goes in tid.
        if (isLike) {
            param.path = "/zan/add";
        } else {
            param.path = "/zan/cancel";
        }
        param.addGetParameter("uid", AccountManager.getInstance().getUserId());
        param.addGetParameter("tid", tid);
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(param, new BaseTextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                if (view == null) return;
                // On a network failure only a toast is shown, and the view's like state is not
                // told.
                LToast.showToast("点赞失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (view == null) return;
                if (!TextUtils.isEmpty(responseString)) {
                    BaseObject object = null;
                    try {
                        object = JSONObject.parseObject(responseString, BaseObject.class);
                    } catch (JSONException e) {

                    }
                    // With errno 0, the result goes to updateLike or updateUnLike according to
                    // isLike. Any other result or a parse failure calls updateLike with true and
                    // "点赞失败", whatever isLike was.
                    if (object != null && object.errno == 0) {
                        if (isLike) {
                            view.updateLike(true, position, "点赞成功");
                        } else {
                            view.updateUnLike(true, position, "取消点赞");
                        }
                    } else {
                        view.updateLike(true, position, "点赞失败");
                    }
                }
            }
        });
    }

    @Override
    public void sendTeacherInfoRequest(final String uid, final int position) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v1_2/correct/get_correct_teacher_info";

        // uid and token go in the POST body rather than the query string.
        param.addPostParameter("uid", uid);
        param.addPostParameter("token", AccountManager.getInstance().getSession());

        HttpUtil.post(param, new BaseTextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                // A failure returns without notifying the view, so no teacher info update happens.
                if (view == null) return;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (view == null) return;
                if (!TextUtils.isEmpty(responseString)) {
                    GetTeacherInfoObject object = null;
                    try {
                        object = JSONObject.parseObject(responseString, GetTeacherInfoObject.class);
                    } catch (JSONException e) {

                    }
                    // object is null when the body does not parse, and updateTeacherInfo receives
                    // it as is together with position.
                    view.updateTeacherInfo(object, position);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        // Clearing view stops pending callbacks from reaching the screen, since each one returns
        // on null; the requests themselves are not cancelled.
        view = null;
    }
}
