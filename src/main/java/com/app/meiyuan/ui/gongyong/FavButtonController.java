/*
 * Gives a view a favourite toggle: bind stores one controller per view in the view's tag, sets its
 * state and icon, and installs its click listener. On click, the controller checks for a network
 * connection and a login, then flips its flag at once. It redraws the icon and tells the listener
 * before the add or cancel request is sent. If the request fails or the server reports a non-zero
 * errno, the response handler restores the previous flag, redraws the icon and tells the listener
 * again. The flag held by the controller is the only state; callers learn about changes only
 * through OnStatusChangeListener.
 */
package com.app.meiyuan.ui.gongyong;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NetworkUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class FavButtonController {
    /**
     * Called with the current flag (1 or 0) after each optimistic change and again after each
     * server reply that is handled.
     */
    public interface OnStatusChangeListener {
        /**
         * 收藏或者取消收藏回调
         *
         */
        void onStatusChange(int status);
    }
    private OnStatusChangeListener favChangeListener;

    public Context context;
    private View layout;
    private ImageView icon;
    /**
     * A non-empty tag makes updateUI use a per-screen icon set instead of the default one.
     */
    public String tag;
    private String tid;
    private String type;
    /**
     * updateUI and sendRequest test only for 1, so any other value counts as not favourited, and
     * the first click on it adds a favourite.
     */
    private int flag = 0;// 收藏标志 1为收藏0为未收藏
    protected boolean detailIcon;
    /**
     * 更新View
     *
     * @param context
     * @param view          控件
     * @param tid           与收藏关联的且唯一id
     * @param flag          收藏标志 1为收藏0为未收藏
     * @param isDetail      是否是详情 是则收藏图标为 收藏代表
     * @param onStatusChangeListener     如果想保留收藏更新后的标志，请设置本带回调的bind方法
     * @param tag           处理单独界面的相关收藏状态，用以区分当前界面。
     */
    public static void bind(Context context, View view, ImageView icon, String tid, String type, int flag, boolean isDetail, OnStatusChangeListener onStatusChangeListener, String tag) {
        // Rebinding the same view, such as a recycled list row, reuses its controller and
        // overwrites every field, so the state passed last always wins.
        Object tag_ = view.getTag();

        FavButtonController controller;
        if (tag_ != null && tag_ instanceof FavButtonController) {
            controller = (FavButtonController) tag_;
        } else {
            controller = new FavButtonController();
            view.setTag(controller);
        }

        controller.context = context;
        controller.flag = flag;
        controller.layout = view;
        controller.icon = icon;
        controller.tid = tid;
        controller.type = type;
        controller.detailIcon = isDetail;
        controller.favChangeListener = onStatusChangeListener;

        controller.tag = tag;
        controller.updateUI();

        // The listener is the controller's own field, so each view keeps one listener instance
        // across rebinds.
        view.setOnClickListener(controller.onClickListener);
    }
    /**
     * 更新View
     *
     * @param context
     * @param view          控件
     * @param tid           与收藏关联的且唯一id
     * @param flag          收藏标志 1为收藏0为未收藏
     * @param isDetail      是否是详情 是则收藏图标为 收藏代表
     * @param onStatusChangeListener     如果想保留收藏更新后的标志，请设置本带回调的bind方法
     */
    public static void bind(Context context, View view, ImageView icon, String tid, String type, int flag, boolean isDetail, OnStatusChangeListener onStatusChangeListener) {
        // This overload never assigns tag, so a reused controller keeps the tag from an earlier
        // bind, and a new one has a null tag and uses the default icons.
        Object tag = view.getTag();

        FavButtonController controller;
        if (tag != null && tag instanceof FavButtonController) {
            controller = (FavButtonController) tag;
        } else {
            controller = new FavButtonController();
            view.setTag(controller);
        }


        controller.context = context;
        controller.flag = flag;
        controller.layout = view;
        controller.icon = icon;
        controller.tid = tid;
        controller.type = type;
        controller.detailIcon = isDetail;
        controller.favChangeListener = onStatusChangeListener;

        controller.updateUI();

        view.setOnClickListener(controller.onClickListener);
    }

    public void updateUI() {
        // Among non-empty tags, only "DrawDetailActivity" changes the icon; any other non-empty
        // tag leaves the icon as it is.
        if (!TextUtils.isEmpty(tag)) {//需要单独处理某些界面
            if(icon != null && tag.equals("DrawDetailActivity")){//描摹详情
                if (flag == 1) {
                    icon.setImageResource(R.drawable.follow_draw_detail_collect_select);
                } else {
                    icon.setImageResource(R.drawable.follow_draw_deatil_collect);
                }
            }
        }else{
            if(icon != null) {
                if (flag == 1) {
                    // For flag 1, both choices give the same drawable; detailIcon only changes the
                    // icon used for the not-favourited state.
                    icon.setImageResource(detailIcon ? R.drawable.ic_zp_shoucang_h : R.drawable.ic_zp_shoucang_h);
                } else {
                    icon.setImageResource(detailIcon ? R.drawable.rm_ic_shoucang : R.drawable.ic_zp_shoucang_n);
                }
            }
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The checks run in order: network, then login, then request. A logged-out user is
            // only sent to login, and the flag stays unchanged.
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(context);
                }else{
                    // The controller is read back from the clicked view's tag, which bind set to
                    // this controller.
                    Object tag = v.getTag();
                    if (null != tag && tag instanceof FavButtonController)
                        ((FavButtonController) tag).sendRequest();
                }
            } else {
                LToast.showToast("没有网络");
            }

        }
    };

    private void sendRequest() {
        // Optimistic flip: with flag 1, the flag becomes 0, the icon is redrawn, the listener gets
        // 0, and then a cancel is sent. If the cancel fails, zancancelHttpHandler sets the flag
        // back to 1.
        if (flag == 1) {
            changeFavStatus(false);
            updateUI();
            notifyListener();
            sendUnFavRequest(tid, type);
        } else {
            changeFavStatus(true);
            updateUI();
            notifyListener();
            sendFavRequest(tid, type);
        }
    }

    /**
     * One handler is shared by every add request from this controller, so its rollback always
     * writes to this controller's flag.
     */
    private AsyncHttpResponseHandler zanHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString,
                              Throwable throwable) {
            // Rolls back the optimistic add by setting flag to 0.
            LToast.showToast("收藏失败");
            changeFavStatus(false);
            updateUI();
            notifyListener();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // An empty body returns without a toast or rollback, so the optimistic state stays as
            // it is.
            if (TextUtils.isEmpty(responseString)) {
                return;
            }

            BaseObject bean = null;
            try {
                bean = JSONObject.parseObject(responseString, BaseObject.class);
            } catch (JSONException e) {
            }

            if (bean != null && bean.errno == 0) {
                LToast.showToast("收藏成功");
            } else {
                LToast.showToast("收藏失败");
                changeFavStatus(false);
            }
            // Runs on both branches; after a success, this redraws and reports the same state that
            // sendRequest already showed.
            updateUI();
            notifyListener();
        }
    };

    private AsyncHttpResponseHandler zancancelHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString,
                              Throwable throwable) {
            // Rolls back the optimistic cancel by setting flag to 1.
            LToast.showToast("取消失败");
            changeFavStatus(true);
            updateUI();
            notifyListener();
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
                LToast.showToast("取消成功");
            } else {
                LToast.showToast("取消失败");
                changeFavStatus(true);
            }
            updateUI();
            notifyListener();
        }
    };

    private void changeFavStatus(boolean status) {
        // This is the only place the flag changes after bind, and it only ever writes 1 or 0.
        flag = status ? 1 : 0;
    }

    private void sendFavRequest(String id, String type) {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v2_3_2/favorite/add";
        params.addGetParameter("uid", AccountManager.getInstance().getUserId());
        params.addGetParameter("tid", id);
        params.addGetParameter("type", type);
        params.addGetParameter("token", AccountManager.getInstance()
                .getSession());

        // The reply is handled by zanHttpHandler, which undoes the add on failure.
        HttpUtil.get(params, zanHttpHandler);
    }

    private void sendUnFavRequest(String id, String type) {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v2_3_2/favorite/cancel";
        params.addGetParameter("uid", AccountManager.getInstance().getUserId());
        params.addGetParameter("tid", id);
        params.addGetParameter("type", type);
        params.addGetParameter("token", AccountManager.getInstance()
                .getSession());

        // The reply is handled by zancancelHttpHandler, which undoes the cancel on failure.
        HttpUtil.get(params, zancancelHttpHandler);
    }
    private void notifyListener() {
        // Without a listener, state changes are only visible through the icon.
        if (null != favChangeListener) {
            favChangeListener.onStatusChange(flag);
        }
    }

}
