/*
 * Drives a follow button for one other user, shown as either a TextView or an ImageView. bind sets
 * the target uid, the current status and an optional listener, then updateUI draws that status. A
 * click sends a follow or unfollow GET request, chosen by concernStatus, or sends the user to
 * login when nobody is logged in. Each response handler rewrites concernStatus, redraws and
 * notifies the listener, and on success it posts a ConcernEvent. A successful follow also fires a
 * second request, and that request's reply shows the success toast. addStatusIcon should run
 * before bind so the first draw already uses the icons.
 */
package com.app.meiyuan.mvp.utils.collection;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.bean.FollowResultObject;
import com.app.meiyuan.bean.PubTweetObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.framework.event.ConcernEvent;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.util.LToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

public class ConcernControllerUtils {

    /**
     * Set only by the constructors, concernType decides which view updateUI touches.
     */
    public static final int TEXT_TYPE = 0;
    public static final int IMAGE_TYPE = 1;
    private int concernType = 0;

    private TextView concernTv;
    private ImageView concernImv;

    //关注状态 0、3:点击发起关注 1、2:点击取消关注 非0时显示已关注
    private int concernStatus = 0;
    private String otherUid;//关注的用户
    /**
     * -1 means no icon was given, so updateUI leaves the background or image as it is.
     */
    private int completeIcon = -1;
    private int undoIcon = -1;

    private OnConcernStatusChangeListener onConcernStatusChangeListener;
    private Context context;

    private ConcernControllerUtils() {

    }

    /**
     * Both constructors attach the same click listener, so clicks behave the same whichever view
     * is used.
     */
    public ConcernControllerUtils(Context context, ImageView concernImv) {
        this.concernImv = concernImv;
        this.context = context;
        this.concernType = IMAGE_TYPE;
        concernImv.setOnClickListener(textButtonListener);
    }

    public ConcernControllerUtils(Context context, TextView concernTv) {
        this.concernTv = concernTv;
        this.context = context;
        this.concernType = TEXT_TYPE;
        concernTv.setOnClickListener(textButtonListener);
    }

    /**
     * Returns this so it can be chained between the constructor and bind.
     */
    public ConcernControllerUtils addStatusIcon(int complete, int undo) {
        completeIcon = complete;
        undoIcon = undo;
        return this;
    }

    public void bind(String userId, int concern) {
        bind(userId, concern, null);
    }

    /**
     * The listener may be null, in which case notifyListener does nothing.
     */
    public void bind(String userId, int concern, OnConcernStatusChangeListener onConcernStatusChangeListener) {
        this.otherUid = userId;
        this.concernStatus = concern;
        this.onConcernStatusChangeListener = onConcernStatusChangeListener;
        updateUI();
    }

    /**
     * Any non-zero status, 3 included, draws the followed state, and 0 draws the follow prompt.
     * The text variant sets the label and the background, while the image variant only swaps the
     * image.
     */
    private void updateUI() {
        if (concernType == TEXT_TYPE) {
            if (concernTv != null) {
                if (concernStatus != 0) {
                    concernTv.setText("已关注");
                    if (completeIcon != -1)
                        concernTv.setBackgroundResource(completeIcon);
                } else {
                    concernTv.setText("+ 关注");
                    if (undoIcon != -1)
                        concernTv.setBackgroundResource(undoIcon);
                }
            }
        } else if (concernType == IMAGE_TYPE) {
            if (concernImv != null) {
                if (concernStatus != 0) {
                    if (completeIcon != -1)
                        concernImv.setImageResource(completeIcon);
                } else {
                    if (undoIcon != -1)
                        concernImv.setImageResource(undoIcon);
                }
            }

        }

    }

    /**
     * Statuses 0 and 3 request a follow, and 1 and 2 request an unfollow; any other value is
     * ignored. The status is not changed here, so the view stays as it is until a response
     * arrives.
     */
    private View.OnClickListener textButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (AccountManager.getInstance().isLogin()) {
                switch (concernStatus) {
                    case 0:
                        sendAttentionRequest(otherUid);
                        break;
                    case 1:
                        sendCancelAttentionRequest(otherUid);
                        break;
                    case 2:
                        sendCancelAttentionRequest(otherUid);
                        break;
                    case 3:
                        sendAttentionRequest(otherUid);
                        break;
                }
            } else {
                AccountManager.getInstance().gotoLogin(context);
            }
        }
    };


    /**
     * Sends the target as followee and the logged-in account as follower, plus the session token,
     * all as query parameters.
     */
    private void sendAttentionRequest(String userId) {

        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/relation/follow";
        requestParam.addGetParameter("followee_uid", userId);
        requestParam.addGetParameter("follower_uid", AccountManager.getInstance().getUserId());
        requestParam.addGetParameter("token", AccountManager.getInstance().getSession());

        HttpUtil.get(requestParam, attentionHttpHandler);
    }

    private void sendCancelAttentionRequest(String userId) {
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/relation/unfollow";
        requestParam.addGetParameter("followee_uid", userId);
        requestParam.addGetParameter("follower_uid", AccountManager.getInstance().getUserId());
        requestParam.addGetParameter("token", AccountManager.getInstance().getSession());

        HttpUtil.get(requestParam, cancelAttentionHttpHandler);
    }

    /**
     * A failed request resets the status to 0 (not followed), then redraws and notifies.
     */
    private AsyncHttpResponseHandler attentionHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("关注失败");
            concernStatus = 0;
            updateUI();
            notifyListener();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // An empty reply body leaves the status, the view and the listener untouched. A body
            // that fails to parse leaves object null and is handled like a non-zero errno.
            if (!TextUtils.isEmpty(responseString)) {
                FollowResultObject object = null;
                try {
                    object = JSONObject.parseObject(responseString, FollowResultObject.class);
                } catch (JSONException e) {

                }
                // On errno 0 the coin-task request starts before the status becomes 1, and the
                // ConcernEvent carries the uid with the new status for EventBus subscribers.
                if (object != null && object.errno == 0) {
                    FollowSuccess();
                    concernStatus = 1;
                    EventBus.getDefault().post(new ConcernEvent(otherUid,concernStatus));
                } else {
                    LToast.showToast("关注失败");
                    concernStatus = 0;
                }
                updateUI();
                notifyListener();
            }
        }
    };

    /**
     * Mirrors the follow handler with the opposite fallback: failures set the status back to 1
     * (followed).
     */
    private AsyncHttpResponseHandler cancelAttentionHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("取消关注失败");
            concernStatus = 1;
            updateUI();
            notifyListener();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                BaseObject object = null;
                try {
                    object = JSONObject.parseObject(responseString, BaseObject.class);
                } catch (JSONException e) {

                }
                if (object != null && object.errno == 0) {
                    LToast.showToast("取消关注成功");
                    concernStatus = 0;
                    EventBus.getDefault().post(new ConcernEvent(otherUid,concernStatus));
                } else {
                    LToast.showToast("取消关注失败");
                    concernStatus = 1;
                }
                updateUI();
                notifyListener();
            }
        }
    };

    /**
     * Runs after every handled follow or unfollow response, so the listener always receives 0 or
     * 1.
     */
    private void notifyListener() {
        if (onConcernStatusChangeListener != null) {
            onConcernStatusChangeListener.onConcernStatus(concernStatus);
        }
    }

    public interface OnConcernStatusChangeListener {
        void onConcernStatus(int status);
    }

    /**
     * Runs only after a successful follow; its reply, not the follow reply, decides which "follow
     * succeeded" toast appears.
     */
    private void FollowSuccess() {

        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/v2_3_2/relation/cointask";
        requestParam.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(requestParam, completeHttpHandler);
    }

    /**
     * A failed coin-task request shows nothing, so the user then sees no success toast at all.
     */
    private AsyncHttpResponseHandler completeHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                PubTweetObject object = null;
                try {
                    object = JSONObject.parseObject(responseString, PubTweetObject.class);
                } catch (JSONException e) {

                }
                if (object != null && object.errno == 0) {
                    if (object.data != null) {
                        // cointcount is a string parsed here. A missing cointask, or a count of 0
                        // or less, shows the plain toast, while a count of "5" shows the coin
                        // toast with "+5". A non-numeric count makes parseInt throw.
                        if (object.data.cointask == null || Integer.parseInt(object.data.cointask.cointcount) <= 0) {
                            LToast.showToast("关注成功");
                        } else {
                            AppUtils.ToastUtil.showCoinToast(context, "关注成功", "+" + object.data.cointask.cointcount);
                        }
                    } else {
                        LToast.showToast("关注成功");
                    }
                }
            }
        }
    };
}
