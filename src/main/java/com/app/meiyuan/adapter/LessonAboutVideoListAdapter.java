/*
 * Binds a list of related courses into a RecyclerView. Each row shows a thumbnail, title, price or
 * free label, payment tags and view count. onCreateViewHolder registers the adapter itself as the
 * click handler of every row. onBindViewHolder stores the row's course id in the item view's tag,
 * and onClick reads that tag back and hands it to the listener set through setOnItemClickListener.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.UserLessonViewHolder;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.LessonDetailAboutVideoBean;
import com.app.meiyuan.ui.gongyong.FufeiTagController;
import com.bumptech.glide.Glide;

import java.util.List;

public class LessonAboutVideoListAdapter extends RecyclerView.Adapter<UserLessonViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<LessonDetailAboutVideoBean.DataBean.CourseListBean> list;
    private LayoutInflater inflater;
    /**
     * Stays null until setOnItemClickListener is called, and clicks before then are ignored.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String courseid);
    }

    public LessonAboutVideoListAdapter(Context mContext, List<LessonDetailAboutVideoBean.DataBean.CourseListBean> list) {
        this.mContext = mContext;
        this.list = list;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public UserLessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // without adding it. The RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_user_lesson, parent, false);
        UserLessonViewHolder holder = new UserLessonViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(UserLessonViewHolder holder, int position) {
        LessonDetailAboutVideoBean.DataBean.CourseListBean bean = list.get(position);
        // Glide is started from the application context rather than mContext, so the load is not
        // tied to the hosting screen's lifecycle.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(bean.getThumb_url()).into(holder.iv_lesson_img);
        holder.tv_lesson_title.setText(bean.getTitle());

        // A price is shown only when is_free equals "1". buy_type "1" shows the video price and
        // "2" shows the course price. Any other buy_type clears the price text. Otherwise the
        // catalog_free string is shown.
        if (TextUtils.equals("1", bean.getIs_free())){
            if (TextUtils.equals("1", bean.getBuy_type())){ //单课付费
                holder.tv_lesson_price.setText("￥"+bean.getVideo_price());
            }else if (TextUtils.equals("2",bean.getBuy_type())){ //课程付费

                holder.tv_lesson_price.setText("￥"+bean.getCourse_sale_price());
            }else {
                holder.tv_lesson_price.setText("");
            }
        } else {
            holder.tv_lesson_price.setText(mContext.getResources().getString(R.string.catalog_free));
        }
        FufeiTagController.setFufeiTag(holder.tuanggou_tag_ly, holder.tv_shengyu_time, holder.fufei_tag, holder.yifu_tag, bean.groupbuy, bean.getIs_free(), bean.buy_status);

        holder.tv_lesson_hits.setText(bean.getHits() + " 人看过");
        // The tag is rewritten on every bind, so a recycled row reports the course it currently
        // shows.
        holder.itemView.setTag(list.get(position).getCourseid());

    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (String) view.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return list != null ? list.size() : 0;
    }
}
