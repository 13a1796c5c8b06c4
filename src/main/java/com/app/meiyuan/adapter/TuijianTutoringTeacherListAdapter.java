package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.TuijianTutoringTeacherObject;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.adapter.viewholder.TutoringTeacherViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Tutoring teachers recommended after a work is submitted, in item_tutoring_teacher rows. A tap on
 * the row or on its 预约 button reports the teacher to the listener.
 */
public class TuijianTutoringTeacherListAdapter extends RecyclerView.Adapter<TutoringTeacherViewHolder> implements View.OnClickListener {

    private Context context;
    private List<TuijianTutoringTeacherObject.DataBean> list;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public TuijianTutoringTeacherListAdapter(Context context, List<TuijianTutoringTeacherObject.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, TuijianTutoringTeacherObject.DataBean teacher);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public TutoringTeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tutoring_teacher, parent, false);
        view.setOnClickListener(this);
        return new TutoringTeacherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TutoringTeacherViewHolder holder, int position) {
        TuijianTutoringTeacherObject.DataBean info = list.get(position);
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(info.avatar)
                .transform(new GlideCircleTransform(context)).placeholder(R.drawable.user_default).into(holder.iv_avatar);
        holder.tv_nick.setText(info.sname);
        StringBuilder types = new StringBuilder();
        String[] flags = {info.iscolor, info.issketch, info.isdrawing, info.isdesign};
        String[] names = {"色彩", "素描", "速写", "设计"};
        for (int i = 0; i < flags.length; i++) {
            if ("1".equals(flags[i])) {
                types.append(types.length() > 0 ? "·" : "").append(names[i]);
            }
        }
        holder.teach_type.setText(types.toString());
        holder.tutoring_num.setText("辅导次数:" + info.coach_count_show);
        if ("0".equals(info.status)) {
            holder.btn_yuyue.setText("预约");
            holder.btn_yuyue.setBackgroundResource(R.drawable.yuanjiao_shape_yellow);
        } else {
            holder.btn_yuyue.setText("约满");
            holder.btn_yuyue.setBackgroundResource(R.drawable.yuanjiao_shape_gray_bg);
        }
        holder.btn_yuyue.setTag(info);
        holder.btn_yuyue.setOnClickListener(this);
        holder.ll_pingjia.removeAllViews();
        if (info.tag_arr != null) {
            for (String tag : info.tag_arr) {
                if (tag != null && !TextUtils.isEmpty(tag.trim())) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_tutoring_teacher_pingjia_tag, holder.ll_pingjia, false);
                    ((TextView) view.findViewById(R.id.tv_tag)).setText(tag.trim());
                    holder.ll_pingjia.addView(view);
                }
            }
        }
        holder.ll_pingjia.setVisibility(holder.ll_pingjia.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setTag(info);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (TuijianTutoringTeacherObject.DataBean) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }
}
