/*
 * Shows users with avatar, name, identity badges and a follow control, and sends follow requests
 * from it. A tap on the follow icon saves the row position and checks login. sendAttentionRequest
 * then issues a GET whose handler, built for that request, writes the returned follow state into
 * that row and refreshes the list. A successful follow also calls FollowSuccess, a POST whose
 * single shared handler decides whether to show the success toast. Row taps go through the
 * adapter's own onClick, which forwards the row's tagged user to the registered listener.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.UserViewHolder;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.FollowResultObject;
import com.app.meiyuan.bean.PubTweetObject;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.ui.gongyong.IdentityController;
import com.app.meiyuan.util.LToast;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

public class NewUserListAdapter extends RecyclerView.Adapter<UserViewHolder> implements View.OnClickListener {
    private Context context;
    private List<UserInfoObject.UserInfoContent> list;
    private LayoutInflater inflater;
    /**
     * Holds the position of the row whose follow button was tapped last. sendAttentionRequest hands
     * it to its own response handler, which uses it to know which list entry to update.
     */
    private int index;

    public NewUserListAdapter(Context context, List<UserInfoObject.UserInfoContent> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_zan_me, parent, false);
        UserViewHolder holder = new UserViewHolder(v);
        v.setOnClickListener(this);
        return holder;

    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, final int position) {
        final UserInfoObject.UserInfoContent item = list.get(position);
        // The avatar is loaded through the application context, so the load follows the
        // application's lifecycle rather than the adapter's context, and it is cropped to a
        // circle.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(item.avatar)
                .transform(new GlideCircleTransform(context)).into(holder.iv_head);
        holder.tv_name.setText(item.sname);
        int status = item.follow_type;
        // follow_type 0 shows the follow icon; any other value shows the followed text instead.
        if (status == 0) {
            holder.tv_attention.setVisibility(View.GONE);
            holder.iv_attention.setVisibility(View.VISIBLE);
            holder.iv_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is saved before the request goes out, because the request's
                    // response handler is given it to know the row.
                    index = position;
                    if (AccountManager.getInstance().isLogin())
                        sendAttentionRequest(item.uid);
                    else
                        AccountManager.getInstance().gotoLogin(context);
                }
            });
        } else {
            holder.tv_attention.setVisibility(View.VISIBLE);
            holder.tv_attention.setText("已关注");
            holder.iv_attention.setVisibility(View.GONE);
        }

        // The signed-in user's own row hides both controls, overriding the choice above. item.uid
        // must be non-null here.
        if (item.uid.equals(AccountManager.getInstance().getUserId())) {
            holder.tv_attention.setVisibility(View.GONE);
            holder.iv_attention.setVisibility(View.GONE);
        }
        IdentityController.setIdentityImage(holder.iv_v, holder.iv_red, holder.iv_press, item.ukind, item.ukind_verify, item.featureflag, item.role_type);
        holder.itemView.setTag(item);
    }

    /**
     * Each request gets its own handler, which keeps the position from send time. A later tap that
     * overwrites index therefore cannot redirect an earlier response to another row.
     */
    private AsyncHttpResponseHandler attentionHttpHandler(final int followIndex) {
        return new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("关注失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // An empty body shows nothing at all. Unparseable JSON leaves result null and falls
            // through to the failure toast.
            if (!TextUtils.isEmpty(responseString)) {
                FollowResultObject result = null;
                try {
                    result = JSONObject.parseObject(responseString, FollowResultObject.class);
                } catch (JSONException e) {
                }
                if (result != null && result.errno == 0) {
                    FollowSuccess();
                    // The new state comes from the first data entry's type; with no data the row
                    // keeps follow_type 0 and its follow icon. followIndex must still be a valid
                    // position in list when the reply arrives.
                    if (result.data != null && result.data.size() > 0) {
                        list.get(followIndex).follow_type = result.data.get(0).type;
                        notifyDataSetChanged();
                    }
                } else {
                    LToast.showToast("关注失败");
                }
            }
        }
        };
    }

    /**
     * The followee is the tapped user, the follower is the signed-in user, and the session token
     * goes along; all three travel in the query string.
     */
    private void sendAttentionRequest(String uid) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/relation/follow";
        param.addGetParameter("followee_uid", uid);
        param.addGetParameter("follower_uid", AccountManager.getInstance().getUserId());
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(param, attentionHttpHandler(index));
    }

    /**
     * One handler instance serves every FollowSuccess call. Failures of this second request show
     * nothing, since the follow itself already succeeded.
     */
    private AsyncHttpResponseHandler completeHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                PubTweetObject result = null;
                try {
                    result = JSONObject.parseObject(responseString, PubTweetObject.class);
                } catch (JSONException e) {

                }
                // The success toast appears only when the reply has no cointask, or when its count
                // is zero or less. cointcount must be an integer string, because Integer.parseInt
                // throws on anything else. "0" shows the toast; "5" does not.
                if (result != null && result.errno == 0 && result.data != null && (result.data.cointask == null || Integer.parseInt(result.data.cointask.cointcount) <= 0)) {
                    LToast.showToast("关注成功");
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              String responseString, Throwable throwable) {
        }
    };

    /**
     * Runs only after the follow reply reports errno 0, and posts the session token to the coin
     * task path.
     */
    private void FollowSuccess() {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_2/relation/cointask";
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, completeHttpHandler);
    }


    @Override
    public void onClick(View v) {
        // The tag was set in onBindViewHolder, so it is the user bound to the tapped row.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (UserInfoObject.UserInfoContent) v.getTag());
        }
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //define interface
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, UserInfoObject.UserInfoContent data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return list != null ? list.size() : 0;
    }
}
