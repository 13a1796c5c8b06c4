/*
 * Shows each live comment as one text line: the user name, then a full-width colon, then the
 * content.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.framework.bean.LiveCommentItem;

import java.util.List;

public class LiveCommentListAdapter extends BaseRecyclerAdapter<LiveCommentItem> {
    public LiveCommentListAdapter(Context context, List<LiveCommentItem> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCommentItem data, int position, List<Object> payloads) {
        // For example, user "A" with content "hi" shows "A：hi".
        helper.setText(R.id.live_comment_tv, data.getUser_name() + "：" + data.getContent());
    }
}
