/*
 * Lists drawing items as half-width cards with a picture sized to its own aspect ratio, a title
 * and a view count. Rows get this adapter as click listener when created and carry their bound
 * item as tag after binding. onClick then passes that tag to the listener from
 * setOnItemClickListener.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.DrawingViewHolder;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.FollowDrawRecommendObject;
import com.app.meiyuan.bean.TricksDetailBean;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.GlideRoundTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.bumptech.glide.Glide;

import java.util.List;

public class NewMoreDrawingAdapter extends RecyclerView.Adapter<DrawingViewHolder> implements View.OnClickListener {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, FollowDrawRecommendObject.DataBean data);
    }

    private List<FollowDrawRecommendObject.DataBean> list;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private Context context;
    private LayoutInflater inflater;
    private List<TricksDetailBean.DataBean.CourseListBean> tricksDetailList;

    public NewMoreDrawingAdapter(Context context, List<FollowDrawRecommendObject.DataBean> list) {
        this.context = context;
        this.list = list;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public DrawingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_follow_drawing, parent, false);
        DrawingViewHolder holder = new DrawingViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(DrawingViewHolder holder, int position) {
        FollowDrawRecommendObject.DataBean dataBean = list.get(position);

        // Half the screen width after an 8 density-unit gap, recomputed on every bind. At 1080 px
        // and density 3 this gives 528.
        int width = (int) ((Constants.getScreenWidth() - Constants.getScreenDensity() * 8) / 2);

        // An 800 wide, 600 high large image gives ratio 0.75, so at width 528 the view is set to
        // 396 px high.
        float ratio = (float) dataBean.getImgs().l.h / (float) dataBean.getImgs().l.w;

        holder.img_drawing.setHeight((int) (ratio * width));

        // override has Glide load at exactly the computed view size, and skipMemoryCache keeps
        // these bitmaps out of Glide's memory cache.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(dataBean.getImgs().l.url)
                .skipMemoryCache(true)
                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                .transform(new GlideRoundTransform(context, 4))
                .override(width, (int) (ratio * width))
                .into(holder.img_drawing);

        holder.title_drawing.setText(dataBean.getTitle());
        // Hit count followed by a viewed-by label.
        holder.lookNumTv.setText(dataBean.getHits() + " 人看过");

        // onClick reads this tag, so a recycled row must get it again on each bind to report its
        // current item.
        holder.itemView.setTag(dataBean);

    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            if (view.getTag() instanceof TricksDetailBean.DataBean.CourseListBean) {
                mOnItemClickListener.onItemClick(view, null);
            } else {
                mOnItemClickListener.onItemClick(view, ((FollowDrawRecommendObject.DataBean) view.getTag()));
            }
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (list == null) ? 0 : list.size();
    }


}
