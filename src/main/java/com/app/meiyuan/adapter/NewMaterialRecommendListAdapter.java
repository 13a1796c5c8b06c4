/*
 * Shows recommended material items as half-width cards with a picture sized to its own aspect
 * ratio, a title and a pinned tag. Each row is created with this adapter as its click listener.
 * Binding stores the item as the row's tag, and onClick hands that tag to the listener from
 * setOnItemClickListener.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.NewMaterialRecommendViewHolder;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.MaterialRecommendObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.GlideRoundTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.bumptech.glide.Glide;

import java.util.List;

public class NewMaterialRecommendListAdapter extends RecyclerView.Adapter<NewMaterialRecommendViewHolder> implements View.OnClickListener {
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, MaterialRecommendObject.ReContent data);
    }

    /**
     * Column width in pixels is the screen width less 8 density-scaled units, halved. At 1080 px
     * and density 3 that gives (1080 - 24) / 2 = 528.
     */
    private int commonwidth = (int) ((Constants.getScreenWidth() - Constants.getScreenDensity() * 8) / 2);


    private List<MaterialRecommendObject.ReContent> list;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private Context mContext;
    private LayoutInflater inflater;

    public NewMaterialRecommendListAdapter(Context context, List<MaterialRecommendObject.ReContent> list) {
        this.mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public NewMaterialRecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_re_material, parent, false);
        NewMaterialRecommendViewHolder holder = new NewMaterialRecommendViewHolder(view);
        // The single adapter instance listens on every row root, so onClick receives that root and
        // finds the item through its tag.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewMaterialRecommendViewHolder holder, int position) {
        MaterialRecommendObject.ReContent reContent = list.get(position);
        // Picture height is the large image's height-to-width ratio times the column width. A 400
        // wide, 600 high image at width 528 gets 1.5 * 528 = 792 px.
        float ratio = (float) reContent.picurl.l.h / (float) reContent.picurl.l.w;
        holder.iv_dynamic.setHeight((int) (ratio * commonwidth));
        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(reContent.picurl.l.url)
                .transform(new GlideRoundTransform(mContext,3))
                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                .skipMemoryCache(true)
                .into(holder.iv_dynamic);
        holder.tv_title.setText(reContent.title);

        // The pinned tag shows only when stick_date parses to a positive integer, and a
        // non-numeric value makes Integer.valueOf throw. Both branches set visibility because
        // recycled holders keep the previous row's state.
        if(reContent.stick_date!=null && !"".equals(reContent.stick_date) && Integer.valueOf(reContent.stick_date)>0){
            holder.tag_zhiding.setVisibility(View.VISIBLE);
        }else{
            holder.tag_zhiding.setVisibility(View.GONE);
        }
        holder.itemView.setTag(reContent);
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, ((MaterialRecommendObject.ReContent) view.getTag()));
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
