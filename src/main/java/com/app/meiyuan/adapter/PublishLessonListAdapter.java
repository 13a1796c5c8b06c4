/*
 * Shows public lessons in a RecyclerView with a cover image, title, view count, a price or free
 * label, and tags set by FufeiTagController. The adapter is the click listener of every row. Each
 * bind stores the bean in the item view's tag, and onClick passes it to the registered listener,
 * so nothing is reported until setOnItemClickListener is called.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.LiveType2ViewHolder;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.PublicLessonListObject;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.ui.gongyong.FufeiTagController;
import com.bumptech.glide.Glide;

import java.util.List;

public class PublishLessonListAdapter extends RecyclerView.Adapter<LiveType2ViewHolder> implements View.OnClickListener{
    private Context mContext;
    private LayoutInflater inflater;
    private List<PublicLessonListObject.DataBean> list;
    /**
     * The list is kept as passed, and changes to it appear after the caller notifies the adapter.
     */
    public PublishLessonListAdapter(Context context, List<PublicLessonListObject.DataBean> list) {
        this.mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);

    }
    /**
     * Null by default, in which case clicks are dropped.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, PublicLessonListObject.DataBean data);
    }
    @Override
    public LiveType2ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_public_lesson_layout, parent, false);
        LiveType2ViewHolder holder = new LiveType2ViewHolder(v);
        // One listener serves every row view, and the data comes from the tag set at bind time
        // rather than from the holder position.
        v.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(LiveType2ViewHolder holder, int position) {
        PublicLessonListObject.DataBean bean = list.get(position);
        // Loading through the application context ties the request to the app rather than the
        // hosting screen, and skipMemoryCache(true) bypasses Glide's memory cache on each bind.
        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(bean.getThumb_url())
                .centerCrop()
                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                .skipMemoryCache(true)
                .into(holder.iv_live_img);
        holder.tv_live_title.setText(bean.getTitle());
        // The hit count is shown with the " 人看过" suffix appended.
        holder.tv_live_hits.setText(bean.getHits() + " 人看过");

        // is_free "1" shows a price: buy_type "1" uses video_price and "2" uses course_sale_price.
        // Any other buy_type shows no price text. Any other is_free shows
        // the catalog_free string.
        if ("1".equals(bean.getIs_free())){
            // Clearing first matters for recycled rows: with a buy_type other than "1" or "2", the
            // row shows empty text instead of the previous row's price.
            holder.tv_live_username.setText("");
            if ("1".equals(bean.getBuy_type())){
                holder.tv_live_username.setText("￥" + bean.getVideo_price());
            }
            if ("2".equals(bean.getBuy_type())){
                holder.tv_live_username.setText("￥" + bean.getCourse_sale_price());
            }
        }else{
            holder.tv_live_username.setText(mContext.getResources().getString(R.string.catalog_free));
        }

        // Passes the tag views with the bean's groupbuy, is_free and buy_status to
        // FufeiTagController, which sets this row's tags.
        FufeiTagController.setFufeiTag(holder.tuangou, holder.tv_shengyu_time, holder.fufei_tag,holder.yifu_tag, bean.groupbuy, bean.is_free, bean.buy_status);

        // onClick reads this tag, so it has to be set on every bind.
        holder.itemView.setTag(bean);
    }


    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (PublicLessonListObject.DataBean) view.getTag());
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return list != null ? list.size() : 0;
    }
}
