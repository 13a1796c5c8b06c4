/*
 * Binds followed-user entries to friend-message rows, each showing a name, a line of followee,
 * follower and work counts, a circular avatar and a follow button driven by
 * FollowButtonController. The controller's change callback writes the new follow_type back into
 * the bean. The next bind of that row therefore passes the updated state to bind.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.FollowObject;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.ui.gongyong.FollowButtonController;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 好友消息
 *
 */
public class MsgAdapter extends BaseRecyclerAdapter <FollowObject.FollowContent>{
    public Context context;
    /**
     * The layoutResId argument is ignored in favor of item_friend_msg, and the context is also
     * kept in a public field for the follow controller.
     */
    public MsgAdapter(Context context,@Nullable List<FollowObject.FollowContent> data, int layoutResId) {
        super(context,data, R.layout.item_friend_msg);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FollowObject.FollowContent item, int position, List payloads) {
        helper.setText(R.id.tv_friend_msg_item_name,item.name).
                setText(R.id.tv_friend_msg_item_text,("关注:" + item.followee_num + "  粉丝:" + item.follower_num + "  作品:" + item.tweet_num));
        FollowButtonController.bind(context, (ImageView) helper.getView(R.id.iv_friend_msg_item_follow), null, item.uid,
                item.follow_type, new FollowButtonController.OnFollowChangeListener() {
                    @Override
                    public void onFollowChange(int follow_type) {
                        item.follow_type = follow_type;
                    }
                }, false);
        // The avatar loads through the application context with user_default as its placeholder,
        // and the header view is made visible on every bind.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(item.avatar).placeholder(R.drawable.user_default).transform(new GlideCircleTransform(BaseApplication.getInstance().getApplicationContext())).into((ImageView)helper.getView(R.id.iv_friend_msg_item_header));
        helper.getView(R.id.iv_friend_msg_item_header).setVisibility(View.VISIBLE);
    }
}
