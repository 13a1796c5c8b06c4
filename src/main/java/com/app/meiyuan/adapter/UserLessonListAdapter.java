/*
 * Fills a RecyclerView with lesson rows from a list of lesson beans, showing cover, title, price,
 * paid-tag state and view count. Each bind stores the row's course id as the row view's tag. The
 * adapter itself is the click listener of every row, so onClick reads that tag back and hands it
 * to whatever listener was registered through setOnItemClickListener. Without a registered
 * listener, clicks are ignored.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.UserLessonViewHolder;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.LessonListObject;
import com.app.meiyuan.ui.gongyong.FufeiTagController;
import com.bumptech.glide.Glide;

import java.util.List;

public class UserLessonListAdapter extends RecyclerView.Adapter<UserLessonViewHolder>
        implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater inflater;
    private List<LessonListObject.DataBean> list;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;


    public UserLessonListAdapter(Context context, List<LessonListObject.DataBean> list) {
        this.mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(mContext);

    }

    @Override
    public UserLessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_user_lesson, parent, false);
        UserLessonViewHolder holder = new UserLessonViewHolder(view);
        // One shared listener is enough because onBindViewHolder re-tags the view on every bind,
        // so a recycled row always reports the course it currently shows.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(UserLessonViewHolder holder, int position) {
        LessonListObject.DataBean dataBean = list.get(position);
        // 课程封面
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(dataBean.getThumb_url())
               .into(holder.iv_lesson_img);
        // 课程标题
        holder.tv_lesson_title.setText(dataBean.getTitle());

        // 课程价格
        if ("1".equals(dataBean.getIs_free())) {     //付费
            // The two buy_type checks are independent: "1" shows the video price and "2" the
            // course sale price. Any other value leaves the price text as it was.
            if ("1".equals(dataBean.getBuy_type())) {
                holder.tv_lesson_price.setText("￥" + dataBean.getVideo_price());
            }
            if ("2".equals(dataBean.getBuy_type())) {
                holder.tv_lesson_price.setText("￥" + dataBean.getCourse_sale_price());
            }
        } else {
            // Any is_free other than "1", null included, falls here, because "1".equals(null) is
            // false.
            holder.tv_lesson_price.setText(mContext.getResources().getString(R.string.catalog_free));
        }


        //付费标签类型控制
        FufeiTagController.setFufeiTag(holder.tuanggou_tag_ly,holder.tv_shengyu_time,
                holder.fufei_tag,holder.yifu_tag,
                dataBean.groupbuy, dataBean.getIs_free(), dataBean.getBuy_status());


        // 课程观看人数
        holder.tv_lesson_hits.setText(dataBean.getHits() + " 人看过");
        // onClick casts this tag to String before passing it on.
        holder.itemView.setTag(list.get(position).getCourseid());

    }


    //内部类
    public static interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String courseId);
    }

    //接口对象
    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View view) {   //重写监听事件
        if (mOnItemClickListener != null) {
            // The view is the row clicked, and its tag is the course id set during the last bind
            // of that row.
            mOnItemClickListener.onItemClick(view, (String) view.getTag());
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return list != null ? list.size() : 0;
    }
}
