/*
 * Drives a follow/unfollow button made of an image, a text, or both, for one other user, and keeps
 * the button's look in step with a follow state code. bind either reuses the controller stored in
 * the views' tag or creates one and stores it there, overwrites its fields with the new item's
 * values, renders with updateUI, and installs the shared click listener. A click by a logged-in
 * user sends a follow or unfollow GET chosen from followType; the response handlers set followType
 * from the reply, re-render, notify the caller's listener and, on success, post a ConcernEvent on
 * EventBus. A successful follow also POSTs a coin-task request whose reply only decides which
 * success toast appears.
 */
package com.app.meiyuan.ui.gongyong;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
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

public class FollowButtonController {

    /**
     * Used for the login redirect, for drawables in the text-only button style, and for the coin
     * toast.
     */
    public Context                context;
    private String                otherUid;
    private OnFollowChangeListener followChangeListener;
    private ImageView follow_img;
    private TextView  follow_text;
    /**
     * Picks how the image is used: when false the image is shown or hidden, when true its icon is
     * swapped.
     */
    private boolean follow_style;
    /**
     * Set to true only by the text-only bind overload.
     */
    private boolean newStyle;   // false:旧样式 / true:新样式( 文字按钮 )

    // 0 和 3 视为未关注，1 和 2 视为已关注
    private int followType = 0;

    /**
     * Called with the new followType after every follow or unfollow reply, success or failure, but
     * not when the reply body is empty.
     */
    public interface OnFollowChangeListener {
        void onFollowChange(int followType);
    }

    /**
     * The three branches are chosen by which views are non-null, so at most one runs and both null
     * does nothing. With both views, the tag is read from the text view only, and a new controller
     * is stored on both so a click on either finds it. Each field is overwritten on every call, so
     * a reused controller reflects the latest item bound to those views.
     */
    public static void bind(Context context, ImageView follow_img, TextView follow_text, String otherUid, int followType, OnFollowChangeListener followChangeListener, boolean follow_style) {
        if (follow_img != null && follow_text != null) {
            Object tag = follow_text.getTag();
            FollowButtonController followButtonController;
            if (tag != null && tag instanceof FollowButtonController) {
                followButtonController = (FollowButtonController) tag;
            } else {
                followButtonController = new FollowButtonController();
                follow_img.setTag(followButtonController);
                follow_text.setTag(followButtonController);
            }
            followButtonController.context = context;
            followButtonController.followType = followType;
            followButtonController.otherUid = otherUid;
            followButtonController.follow_text = follow_text;
            followButtonController.follow_img = follow_img;
            followButtonController.followChangeListener = followChangeListener;
            followButtonController.follow_style = follow_style;
            // Rendered before the listeners are attached, so the button shows the new state at
            // once.
            followButtonController.updateUI();
            follow_img.setOnClickListener(followButtonController.onClickListener); //图片点击
            follow_text.setOnClickListener(followButtonController.onClickListener); //文字点击
        }
        if (follow_img == null && follow_text != null) {
            Object tag = follow_text.getTag();
            FollowButtonController followButtonController;
            if (tag != null && tag instanceof FollowButtonController) {
                followButtonController = (FollowButtonController) tag;
            } else {
                followButtonController = new FollowButtonController();
                follow_text.setTag(followButtonController);
            }
            followButtonController.context = context;
            followButtonController.followType = followType;
            followButtonController.otherUid = otherUid;
            followButtonController.follow_text = follow_text;
            followButtonController.followChangeListener = followChangeListener;
            followButtonController.follow_style = follow_style;
            followButtonController.updateUI();
            follow_text.setOnClickListener(followButtonController.onClickListener); //文字点击
        }
        if (follow_img != null && follow_text == null) {
            Object tag = follow_img.getTag();
            FollowButtonController followButtonController;
            if (tag != null && tag instanceof FollowButtonController) {
                followButtonController = (FollowButtonController) tag;
            } else {
                followButtonController = new FollowButtonController();
                follow_img.setTag(followButtonController);
            }
            followButtonController.context = context;
            followButtonController.followType = followType;
            followButtonController.otherUid = otherUid;
            followButtonController.follow_img = follow_img;
            followButtonController.followChangeListener = followChangeListener;
            followButtonController.follow_style = follow_style;
            followButtonController.updateUI();
            follow_img.setOnClickListener(followButtonController.onClickListener); //图片点击
        }
    }

    /**
     * Text-only overload that turns on the newer button style; no image view is involved.
     */
    public static void bind(Context context, TextView follow_text, String otherUid, int followType, OnFollowChangeListener followChangeListener, boolean follow_style) {
        if ( follow_text != null) {
            Object tag = follow_text.getTag();
            FollowButtonController followButtonController;
            if (tag != null && tag instanceof FollowButtonController) {
                followButtonController = (FollowButtonController) tag;
            } else {
                followButtonController = new FollowButtonController();
                follow_text.setTag(followButtonController);
            }
            followButtonController.context = context;
            followButtonController.followType = followType;
            followButtonController.otherUid = otherUid;
            followButtonController.follow_text = follow_text;
            followButtonController.followChangeListener = followChangeListener;
            followButtonController.follow_style = follow_style;
            followButtonController.newStyle = true;
            followButtonController.updateUI();
            follow_text.setOnClickListener(followButtonController.onClickListener); //文字点击
        }
    }

    /**
     * Resolves the controller from the clicked view's tag, not from the instance that owns this
     * field, so the request uses whatever was bound last. A user who is not logged in is sent to
     * login and no request is made.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (AccountManager.getInstance().isLogin()) {
                Object tag = view.getTag();
                // A view without a controller in its tag is ignored.
                if (tag == null || !(tag instanceof FollowButtonController)) {
                    return;
                }

                FollowButtonController followButtonController = (FollowButtonController) tag;
                followButtonController.sendRequest();
            } else {
                AccountManager.getInstance().gotoLogin(context);
            }
        }
    };

    /**
     * Each mode first hides the button when otherUid is the logged-in user, since nobody follows
     * themselves. A followType outside 0 to 3 leaves the text and image as they were, with only
     * visibility set.
     */
    private void updateUI() {
        if ( newStyle ) {
            if ( otherUid != null && otherUid.equals(AccountManager.getInstance().getUserId())){
                follow_text.setVisibility(View.GONE);
                return;
            }

            follow_text.setVisibility(View.VISIBLE);

            // 0 or 3 shows "+ 关注" in white on circle_big_fa4242_shape; 1 and 2 show "已关注" in grey
            // on circle_big_f8f8f8_shape.
            if ( followType == 0 || 3 == followType ) {
                follow_text.setText("+ 关注");
                follow_text.setTextColor(Color.parseColor("#ffffff"));
                follow_text.setBackground(context.getResources().getDrawable(R.drawable.circle_big_fa4242_shape));
            } else if ( 1 == followType ){
                follow_text.setText("已关注");
                follow_text.setTextColor(Color.parseColor("#666666"));
                follow_text.setBackground(context.getResources().getDrawable(R.drawable.circle_big_f8f8f8_shape));
            } else if ( 2 == followType ) {
                follow_text.setBackground(context.getResources().getDrawable(R.drawable.circle_big_f8f8f8_shape));
                follow_text.setTextColor(Color.parseColor("#666666"));
                follow_text.setText("已关注");
            }
            return;
        }
        // With follow_style false the image is visible only in the not-followed state; with it
        // true the image stays and switches between guanzhu and yiguanzhu.
        if ( follow_img != null && follow_text != null) {
            if ( otherUid != null && otherUid.equals(AccountManager.getInstance().getUserId())){
                follow_text.setVisibility(View.GONE);
                return;
            }
            follow_text.setVisibility(View.VISIBLE);
            if (followType == 0 || 3 == followType) {
                follow_text.setText("关注");
                follow_text.setTextColor(follow_text.getResources().getColor(R.color.color_black_333333));
                if ( !follow_style ) {
                    follow_img.setVisibility(View.VISIBLE);
                } else {
                    follow_img.setImageResource(R.drawable.guanzhu);
                }
            } else if (1 == followType) {
                follow_text.setText("已关注");
                follow_text.setTextColor(follow_text.getResources().getColor(R.color.color_black_aaaaaa));
                if ( !follow_style ) {
                    follow_img.setVisibility(View.GONE);
                } else {
                    follow_img.setImageResource(R.drawable.yiguanzhu);
                }
            } else if (2 == followType) {
                follow_text.setText("已关注");
                follow_text.setTextColor(follow_text.getResources().getColor(R.color.color_black_aaaaaa));
                if ( !follow_style ) {
                    follow_img.setVisibility(View.GONE);
                } else {
                    follow_img.setImageResource(R.drawable.yiguanzhu);
                }
            }
        }


        // Image-only mode picks an icon set by follow_style; with it false, type 2 gets
        // icon_follow_each, separate from type 1's icon_followed.
        if ( follow_img != null && follow_text == null) {
            if ( otherUid != null && otherUid.equals(AccountManager.getInstance().getUserId())){
                follow_img.setVisibility(View.GONE);
                return;
            }
            follow_img.setVisibility(View.VISIBLE);
            if (followType == 0 || 3 == followType) {
                follow_img.setImageResource(follow_style ? R.drawable.menu_guanzhu : R.drawable.icon_follow);
            } else if (1 == followType) {
                follow_img.setImageResource(follow_style ? R.drawable.menu_yiguanzhu : R.drawable.icon_followed);
            } else if (2 == followType) {
                follow_img.setImageResource(follow_style ? R.drawable.menu_yiguanzhu : R.drawable.icon_follow_each);
            }
        }

        // A disabled view receives no clicks, so in this mode a followed button cannot start an
        // unfollow; it only follows.
        if ( follow_img == null && follow_text != null) {
            if ( otherUid != null && otherUid.equals(AccountManager.getInstance().getUserId())){
                follow_text.setVisibility(View.GONE);
                return;
            }
            follow_text.setVisibility(View.VISIBLE);
            if (followType == 0 || 3 == followType) {
                follow_text.setText("关注");
                follow_text.setEnabled(true);
            } else if (1 == followType) {
                follow_text.setText("已关注");
                follow_text.setEnabled(false);
            } else if (2 == followType) {
                follow_text.setText("已关注");
                follow_text.setEnabled(false);
            }
        }
    }

    /**
     * 0 or 3 sends a follow and 1 or 2 an unfollow; any other value sends nothing.
     */
    private void sendRequest() {
        if (followType == 0 || 3 == followType) {
            sendAttentionRequest(otherUid);
        } else if (1 == followType) {
            sendCancelAttentionRequest(otherUid);
        } else if (2 == followType) {
            sendCancelAttentionRequest(otherUid);
        }
    }

    /**
     * Follower is the logged-in user and the session token goes along as a query parameter; the
     * reply is handled by attentionHttpHandler.
     */
    private void sendAttentionRequest(String followeeUid) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/relation/follow";
        param.addGetParameter("followee_uid", followeeUid);
        param.addGetParameter("follower_uid", AccountManager.getInstance().getUserId());
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(param, attentionHttpHandler);
    }

    /**
     * Same parameters as the follow request, sent to the unfollow path; the reply goes to
     * cancelAttentionHttpHandler.
     */
    private void sendCancelAttentionRequest(String followeeUid) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/relation/unfollow";
        param.addGetParameter("followee_uid", followeeUid);
        param.addGetParameter("follower_uid", AccountManager.getInstance().getUserId());
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(param, cancelAttentionHttpHandler);
    }

    /**
     * An empty body returns without re-rendering or notifying. Unparseable JSON leaves
     * resultObject null and is handled like a server error.
     */
    private AsyncHttpResponseHandler attentionHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String content) {
            if (TextUtils.isEmpty(content)) {
                return;
            }
            FollowResultObject resultObject = null;
            try {
                resultObject = JSONObject.parseObject(content, FollowResultObject.class);
            }catch (JSONException e){
            }
            if (resultObject != null && resultObject.errno == 0) {
                // The coin-task request is fired here and runs alongside the UI update below; its
                // reply only chooses the toast.
                FollowSuccess();
                if (resultObject.data != null && resultObject.data.size() > 0) {
                    // The server's first entry sets the state, so a reply with type 2 renders as
                    // 2; an empty or missing list falls back to 1.
                    followType = resultObject.data.get(0).type;
                } else {
                    followType = 1;
                }
                // Posted only on success, so other screens update only when the follow really went
                // through.
                EventBus.getDefault().post(new ConcernEvent(otherUid, followType));
            } else {
                LToast.showToast("关注失败");
                // A rejected follow puts the button back to the not-followed state 0.
                followType = 0;
            }
            updateUI();
            notifyListener();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("关注失败");
            // A network failure also resets to 0, so the user can tap again.
            followType = 0;
            updateUI();
            notifyListener();
        }
    };

    /**
     * Mirrors the follow handler: an empty body is ignored, success sets 0, and a rejection or
     * network failure restores the followed state as 1.
     */
    private AsyncHttpResponseHandler cancelAttentionHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String content) {
            if (TextUtils.isEmpty(content)) {
                return;
            }
            BaseObject resultObject = null;
            try {
                resultObject = JSONObject.parseObject(content, BaseObject.class);
            }catch (JSONException e){
            }
            if (resultObject != null && resultObject.errno == 0) {
                LToast.showToast("取消关注成功");
                followType = 0;
                // Tells other screens that this user is now unfollowed.
                EventBus.getDefault().post(new ConcernEvent(otherUid, followType));
            } else {
                LToast.showToast("取消关注失败");
                followType = 1;
            }
            updateUI();
            notifyListener();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("取消关注失败");
            followType = 1;
            updateUI();
            notifyListener();
        }
    };

    private void notifyListener() {
        if (followChangeListener != null) {
            followChangeListener.onFollowChange(followType);
        }
    }

    /**
     * Sends only the session token, as a POST parameter; the reply goes to completeHttpHandler.
     */
    private void FollowSuccess() {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_2/relation/cointask";
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, completeHttpHandler);
    }

    /**
     * Only a reply with errno 0 shows a toast; an empty body, bad JSON or a nonzero errno shows
     * nothing. With no data, or no cointask in it, the plain success toast shows.
     */
    private AsyncHttpResponseHandler completeHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String content) {


            if (!TextUtils.isEmpty(content)) {

                PubTweetObject result = null;
                try {
                    result = JSONObject.parseObject(content, PubTweetObject.class);
                }catch (JSONException e){
                }
                if (result != null && result.errno == 0) {
                    if (result.data != null) {

                        // cointcount is parsed as a decimal integer. The "+N" coin toast shows
                        // only when N is above zero; otherwise the plain success toast shows.
                        if (result.data.cointask != null && Integer.parseInt(result.data.cointask.cointcount) > 0) {
                            // For example, a cointcount of "5" gives the coin toast with "+5".
                            AppUtils.ToastUtil.showCoinToast(context, "关注成功",
                                    "+" + result.data.cointask.cointcount);
                        } else {
                            LToast.showToast("关注成功");
                        }

                    } else {
                        LToast.showToast("关注成功");
                    }
                }
            }
        }

        // A failed coin-task request shows nothing; the follow state was already set by
        // attentionHttpHandler.
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        }

    };

}
