/*
 * Renders live comment rows in a RecyclerView. Rows with a cid are split by type: type 0 shows the
 * text view as "name：content", or as an admin-prefixed line in a highlight color when the uid
 * matches the id given to setManageId. Other types hide the text view and show the content in a
 * separate hint view. Visibility is set on every bind so recycled rows switch cleanly between the
 * two views.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.LiveCommentViewHolder;
import com.app.meiyuan.bean.LiveCommentListBean;

import java.util.List;

public class LiveCommentListAdapter extends RecyclerView.Adapter<LiveCommentViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<LiveCommentListBean.DataBean> list;

    // 管理员ID
    private String manageId = "";

    public LiveCommentListAdapter(Context context, List<LiveCommentListBean.DataBean> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void setManageId(String manageId) {
        this.manageId = manageId;
    }

    @Override
    public LiveCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.live_comment_list_item, parent, false);
        LiveCommentViewHolder holder = new LiveCommentViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(LiveCommentViewHolder holder, int position) {
        // A row without a cid shows blank content text and hides the hint view.
        if (!TextUtils.isEmpty(list.get(position).getCid())) {
            if (list.get(position).getType() == 0) {// 文字评论
                holder.commentContentTv.setVisibility(View.VISIBLE);
                holder.commentHintTv.setVisibility(View.GONE);
                // TextUtils.equals treats two nulls as equal and returns false when only one side
                // is null.
                if (TextUtils.equals(list.get(position).getUid(), manageId)) {
                    // Admin lines use #FFCA00 and everyone else #848690. Both branches set the
                    // color because it would otherwise carry over on a recycled row.
                    holder.commentContentTv.setTextColor(Color.parseColor("#FFCA00"));
                    holder.commentContentTv.setText("管理员：" + list.get(position).getContent());
                } else {
                    holder.commentContentTv.setTextColor(Color.parseColor("#848690"));
                    holder.commentContentTv.setText(list.get(position).getSname() + "：" + list.get
                            (position).getContent());
                }
            } else {// 其他通知
                holder.commentContentTv.setVisibility(View.GONE);
                holder.commentHintTv.setVisibility(View.VISIBLE);
                // Types 1 and 2 both show the raw content. Any other nonzero type shows the hint
                // view without setting its text, so it keeps the text from the row's previous use.
                if (list.get(position).getType() == 1) {
                    holder.commentHintTv.setText(list.get(position).getContent());
                } else if (list.get(position).getType() == 2) {
                    holder.commentHintTv.setText(list.get(position).getContent());
                }
            }
        } else {
            holder.commentContentTv.setVisibility(View.VISIBLE);
            holder.commentHintTv.setVisibility(View.GONE);
            // Overwrites any text left from a recycled row. The text color is not reset.
            holder.commentContentTv.setText("  ");
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, though onBindViewHolder indexes it directly.
        return list != null ? list.size() : 0;
    }
}
