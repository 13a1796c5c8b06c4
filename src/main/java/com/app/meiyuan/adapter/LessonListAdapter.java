/*
 * Binds course beans into RecyclerView rows built from item_lesson_layout, filling price, title,
 * view count, teacher name, a rounded cover and a circular avatar. Each bound row's item view
 * carries its bean as a tag. The adapter itself is the one click listener for every row: it reads
 * that tag back and hands the bean to the callback registered through setOnItemClickListener. The
 * constructor stores the caller's list reference rather than a copy.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.SearchLessonViewHolder;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.SearchLessonData;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.GlideRoundTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class LessonListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * This empty list is replaced in the constructor, so passing a null list leaves the field
     * null; getItemCount guards against that.
     */
    private ArrayList<SearchLessonData.DataBean.CourselistBean> worksData = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * Stays null until setOnItemClickListener is called, and clicks before then are dropped.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view , SearchLessonData.DataBean.CourselistBean bean);
    }

    public LessonListAdapter(Context context, ArrayList<SearchLessonData.DataBean.CourselistBean> list) {
        mContext = context;
        worksData = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_lesson_layout, parent, false);
        SearchLessonViewHolder holder = new SearchLessonViewHolder(view);
        // Rows are identified by the bean tag set in onBindViewHolder, not by adapter position, so
        // the tag must be set on every bind.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchLessonData.DataBean.CourselistBean bean = worksData.get(position);
        SearchLessonViewHolder viewHolder = (SearchLessonViewHolder) holder;
        if (bean != null) {
            // buy_type "1" prices from video_price, "2" from course_sale_price, and anything else,
            // including null, shows free. A price is shown only if it parses to a value above 0:
            // "29.9" shows "￥29.9", while "0" or "" shows free. Non-numeric text makes
            // Double.valueOf throw NumberFormatException.
            if (TextUtils.equals(bean.getBuy_type(),"1")) {
               if (bean.getVideo_price()!= null && !TextUtils.isEmpty(bean.getVideo_price()) && Double.valueOf(bean.getVideo_price()) > 0) {
                   viewHolder.lessonPrice.setText("￥"+bean.getVideo_price());
               }else {
                   viewHolder.lessonPrice.setText("免费");
               }
            }else if (TextUtils.equals(bean.getBuy_type(),"2")) {
                if (bean.getCourse_sale_price() != null && !TextUtils.isEmpty(bean.getCourse_sale_price()) && Double.valueOf(bean.getCourse_sale_price()) > 0) {
                    viewHolder.lessonPrice.setText("￥"+bean.getCourse_sale_price());
                }else {
                    viewHolder.lessonPrice.setText("免费");
                }
            } else {
                viewHolder.lessonPrice.setText("免费");
            }
            viewHolder.lessonTitle.setText(bean.getTitle());
            viewHolder.scanNum.setText(bean.getHits() + "人看过");
            // getUserinfo() is dereferenced here and again for the avatar, so each bean needs user
            // info.
            viewHolder.teacherName.setText(bean.getUserinfo().getSname());
            // The cover request uses the application context, skips the memory cache and rounds
            // corners with radius 4.
            Glide.with(BaseApplication.getInstance().getApplicationContext())
                    .load(bean.getThumb_url())
                    .skipMemoryCache(true)
                    .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                    .transform(new GlideRoundTransform(mContext, 4))
                    .into(viewHolder.lessonImage);
            Glide.with(BaseApplication.getInstance().getApplicationContext()).
                    load(bean.getUserinfo().getAvatar()).transform(new GlideCircleTransform(mContext)).into
                    (viewHolder.teacherIcon);
            // When a bean is null, nothing in the row is rebound, so a recycled row keeps the
            // previous bean's texts and tag.
            viewHolder.itemView.setTag(bean);
        }
    }

    @Override
    public int getItemCount() {
        return worksData != null ? worksData.size() : 0;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (SearchLessonData.DataBean.CourselistBean) view.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
