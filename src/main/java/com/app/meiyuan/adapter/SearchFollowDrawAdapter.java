/*
 * Shows lesson drawings in RecyclerView cells whose image height follows each source image's
 * aspect ratio, and reports taps along with the bound lesson. onBindViewHolder stores each lesson
 * as its item view's tag. The adapter is registered as the click handler on every view made in
 * onCreateViewHolder, and onClick reads that tag back. It passes the lesson to the listener given
 * through setOnItemClickListener, if one is set.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.DrawingViewHolder;
import com.app.meiyuan.bean.FollowDrawingObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.bumptech.glide.Glide;

import java.util.List;

public class SearchFollowDrawAdapter extends RecyclerView.Adapter<DrawingViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    private List<FollowDrawingObject.Lesson> list;
    private Context context;

    //声明自定义的监听接口
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    // 定义接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, FollowDrawingObject.Lesson item);
    }

    public SearchFollowDrawAdapter(Context context, List<FollowDrawingObject.Lesson> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public DrawingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.search_item_follow_drawing, parent, false);
        DrawingViewHolder holder = new DrawingViewHolder(view);
        // One shared handler serves every cell and tells cells apart by the lesson tag set in
        // onBindViewHolder, not by adapter position.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(DrawingViewHolder holder, int position) {
        FollowDrawingObject.Lesson item = list.get(position);

        // Cell width is the screen width less 8 density-scaled pixels, halved, and the height
        // keeps the image's h/w ratio. Example: 1080 px at density 3 gives 1080 − 24 = 1056 and w
        // = 528, and a 600×900 image gives scale 1.5 and h = 792.
        int widthWithoutPadding = (int) (Constants.getScreenWidth() - 8 * Constants.getScreenDensity());
        int w = widthWithoutPadding / 2;
        // The cast to float comes before the division so the ratio is not cut to an integer: 900 /
        // 600 would give 1 instead of 1.5.
        float scale = (float) item.imgs.l.h / item.imgs.l.w;
        int h = (int) (scale * w);
        holder.img_drawing.setHeight(h);

        // The URL is stored as a tag on the image view, so a rebind with the same URL starts no
        // new Glide load, while a recycled holder showing another URL is reloaded. An empty URL
        // starts no load and clears the previous image.
        if (!TextUtils.isEmpty(item.imgs.l.url) && !item.imgs.l.url.equals(holder.img_drawing.getTag(R.id.se_draw_id))) {
            holder.img_drawing.setTag(R.id.se_draw_id, list.get(position).imgs.l.url);
            Glide.with(context)
                    .load(item.imgs.l.url)
                    .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                    .skipMemoryCache(true)
                    .into(holder.img_drawing);
        } else if (TextUtils.isEmpty(item.imgs.l.url)) {
            holder.img_drawing.setTag(R.id.se_draw_id, null);
            Glide.clear(holder.img_drawing);
        }

        holder.title_drawing.setText(item.title);
        holder.lookNumTv.setText(item.hits + " 人看过");
        // This tag is what onClick hands to the listener, so it is set on every bind; otherwise a
        // recycled view would report the lesson it showed before.
        holder.itemView.setTag(item);

    }


    // 实现点击的回调方法
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (FollowDrawingObject.Lesson) v.getTag());
        }
    }

    // 暴露接口
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items instead of failing.
        return list != null ? list.size() : 0;
    }
}
