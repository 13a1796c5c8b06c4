/*
 * Loads a teacher's corrected works and sends favourite, like and teacher-info requests for the
 * correction screens, reporting each result to the view it was built with. Every request is built
 * the same way: an HttpRequestParam gets the scheme and host from URLDefine, a path and the
 * session token, and HttpUtil sends it with an anonymous BaseTextHttpResponseHandler. Replies are
 * parsed with fastjson into beans, and an errno of 0 counts as success. The isLoading flag is
 * shared between loadCoachList and its two callbacks. All UI work happens inside the callbacks, so
 * results reach the view only after the request finishes.
 */
package com.app.meiyuan.ui.correct.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.bean.GetTeacherInfoObject;
import com.app.meiyuan.bean.WorksListHotObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.ui.correct.contract.GreatCoachContract;
import com.app.meiyuan.util.LToast;

import org.apache.http.Header;

public class GreatCoachPresenter implements GreatCoachContract.Presenter {

    /**
     * Set to true when a list request starts and cleared by whichever callback answers it;
     * onSuccess reads it to decide whether to hide the load-more indicator.
     */
    boolean isLoading = false;

    /**
     * Target of every result; onDestroy leaves it set, so the null checks in the list callbacks
     * pass whenever a view was given to the constructor.
     */
    GreatCoachContract.View view;

    public GreatCoachPresenter(GreatCoachContract.View view) {
        this.view = view;
    }


    @Override
    public void loadCoachList(String lastid, String teacheruid, String f_catalog_id, String rn) {
        // Set before the request so that onSuccess normally finds it still true and hides the
        // load-more footer.
        this.isLoading = true;
        view.showDialog();
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.addGetParameter("f_catalog_id", f_catalog_id);
        params.path = "/v3_3_1/teacher/teacher_has_correct_list";
        params.addGetParameter("lastid", lastid);
        params.addGetParameter("teacheruid", teacheruid);
        params.addGetParameter("token", AccountManager.getInstance().getSession());
        params.addGetParameter("rn", rn);

        HttpUtil.get(params, new BaseTextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (view == null) {
                    return;
                }
                // A network failure clears the flag and shows a toast, then ends the refresh
                // through onComplete and closes the dialog; updateView is not called.
                isLoading = false;
                LToast.showToast("获取数据失败");
                view.onComplete();
                view.dismissDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (view == null) {
                    return;
                }
                // Still true from the start of this request unless the callback of an overlapping
                // request has already cleared it.
                if (isLoading) {
                    view.hideMoreLoading();
                }
                // The dialog and refresh state end before the empty-body check, so an empty reply
                // stops the loading UI but leaves the list unchanged.
                view.dismissDialog();
                isLoading = false;
                view.onComplete();
                if (TextUtils.isEmpty(responseString)) {
                    return;
                }
                // The list is shown before parsing, so a reply that cannot be parsed still makes
                // the list visible and also shows the parse-failure toast.
                view.showListView();
                WorksListHotObject bean1 = null;
                try {
                    // A JSONException is only logged and bean1 stays null, which leads to the
                    // toast below.
                    bean1 = JSONObject.parseObject(responseString, WorksListHotObject.class);
                } catch (JSONException e) {
                    Log.e("--e", e.toString());
                }
                if (bean1 == null) {
                    LToast.showToast("数据解析失败");
                    return;
                }
                // Only errno 0 reaches updateView, with false as its second argument; any other
                // value is shown in a toast, for example errno 3 as "获取数据失败 errno=3".
                if (bean1.errno == 0 && bean1 != null) {
                    view.updateView(bean1, false);
                } else {
                    LToast.showToast("获取数据失败 errno=" + bean1.errno);
                }
            }
        });
    }


    @Override
    public void onDestroy() {

    }


    @Override
    public void sendFavRequest(String typeid, int flag, final int position, final boolean isFav) {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        if (isFav) {
            params.path = "/v2_3_2/favorite/add";
        } else {
            params.path = "/v2_3_2/favorite/cancel";
        }
        params.addGetParameter("uid", AccountManager.getInstance().getUserId());
        params.addGetParameter("tid", typeid);
        params.addGetParameter("type", flag + "");
        params.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(params, new BaseTextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failure is reported through updateFav with position 0, even when a cancel was
                // requested.
                view.updateFav(false, 0,"");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // An empty body returns without telling the view anything.
                if (TextUtils.isEmpty(responseString)) {
                    return;
                }
                BaseObject bean = null;
                try {
                    bean = JSONObject.parseObject(responseString, BaseObject.class);
                } catch (JSONException e) {
                }
                // A body that fails to parse leaves bean null, so it is handled like a non-zero
                // errno.
                if (bean != null && bean.errno == 0) {
                    if (isFav) {
                        view.updateFav(true, position,"收藏成功");
                    } else {
                        view.updateUnFav(true, position,"取消收藏");
                    }
                } else {
                    view.updateFav(false, 0,"");
                }
            }
        });
    }

    @Override
    public void sendLikeRequest(String typeid, final int position, final boolean isLike) {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        if (isLike) {
            params.path = "/zan/add";
        } else {
            params.path = "/zan/cancel";
        }
        params.addGetParameter("uid", AccountManager.getInstance().getUserId());
        params.addGetParameter("tid", typeid);
        params.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(params, new BaseTextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable throwable) {
                // A network failure only shows a toast; the view is not called.
                LToast.showToast("点赞失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (TextUtils.isEmpty(responseString)) {
                    return;
                }
                BaseObject bean = null;
                try {
                    bean = JSONObject.parseObject(responseString, BaseObject.class);
                } catch (JSONException e) {
                }
                if (bean != null && bean.errno == 0) {
                    if (isLike) {
                        view.updateLike(true, position,"点赞成功");
                    } else {
                        view.updateUnLike(true, position,"取消点赞");
                    }
                } else {
                    // A parse failure or non-zero errno calls updateLike with the failure text,
                    // whatever direction was requested.
                    view.updateLike(true, position,"点赞失败");
                }
            }
        });
    }



    @Override
    public void sendTeacherInfoRequest(String uid, final int position) {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v1_2/correct/get_correct_teacher_info";
        params.addPostParameter("uid", uid);
        params.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(params, new BaseTextHttpResponseHandler() {

            // A failed request is dropped without any toast or view call.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (TextUtils.isEmpty(responseString)) {
                    return;
                }
                GetTeacherInfoObject bean = null;
                try {
                    bean = JSONObject.parseObject(responseString,
                            GetTeacherInfoObject.class);
                } catch (JSONException e) {
                }
                // When parsing fails, bean is still null here and reaches updateTeacherInfo as
                // null, so the view must accept a null bean.
                view.updateTeacherInfo(bean, position);
            }
        });
    }

}
