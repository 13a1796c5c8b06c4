/*
 * Shows a class's FAQ entries as question-and-answer rows inflated from item_question_layout. The
 * adapter is the click listener of every row, and it hands the tapped FaqBean, stored in the row
 * tag at bind time, to the registered listener.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.adapter.viewholder.QuesViewHolder;
import com.app.meiyuan.mvp.framework.bean.BigClassDetailBean;

import java.util.List;

public class QuestionListAdapter extends RecyclerView.Adapter<QuesViewHolder> implements View.OnClickListener {

    private Context context;
    private List<BigClassDetailBean.DataBean.FaqBean> list;
    private LayoutInflater inflater;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public QuestionListAdapter(Context context, List<BigClassDetailBean.DataBean.FaqBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public interface OnRecyclerViewItemClickListener {

        void onItemClick(View view, BigClassDetailBean.DataBean.FaqBean dataBean);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    @Override
    public void onClick(View v) {
        //注意这里使用getTag方法获取数据
        if (mOnItemClickListener != null) {
            // The tag is the FaqBean set in onBindViewHolder; with no listener registered the tap
            // does nothing.
            mOnItemClickListener.onItemClick(v, (BigClassDetailBean.DataBean.FaqBean) v.getTag());
        }

    }

    @Override
    public QuesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_question_layout, parent, false);
        QuesViewHolder quesViewHolder = new QuesViewHolder(v);
        // The same adapter instance handles clicks for all rows, so identity comes only from the
        // tag.
        v.setOnClickListener(this);
        return quesViewHolder;
    }

    @Override
    public void onBindViewHolder(QuesViewHolder holder, int position) {
        BigClassDetailBean.DataBean.FaqBean item = list.get(position);

        holder.ques_tv.setText(item.getQuestion());
        holder.asw_tv.setText(item.getAnswer());
        // Rebinding replaces the tag, so a recycled row reports the item now shown, not the one it
        // held before.
        holder.itemView.setTag(item);
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never indexes into it.
        if (list != null)
            return list.size();
        else
            return 0;
    }
}
