/*
 * Shows material cards in cells of a fixed width. Each image's height comes from its stored
 * height-to-width ratio, and the image loads with rounded corners. The item's tags are joined into
 * one line of text, and the tag area is hidden when there are none. Every row's root view uses
 * this adapter as its click listener, and onClick passes the item found in the view tag to the
 * registered listener.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.MaterialViewHolder;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.FindMaterialListObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.GlideRoundTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.bumptech.glide.Glide;

import java.util.List;

/*
素材列表
 */
public class NewMaterialListAdapter extends RecyclerView.Adapter<MaterialViewHolder> implements View.OnClickListener {
    /**
     * Width of one cell: the screen width minus 8 density-scaled units, then halved, for example
     * (1080 - 24) / 2 = 528.
     */
    private int commonwidth = (int) ((Constants.getScreenWidth() - 1 * Constants.getScreenDensity() * 8) / 2.0f);
    private Context mContext;
    private List<FindMaterialListObject.DataEntity.ContentEntity> list;
    private LayoutInflater inflater;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public NewMaterialListAdapter(Context context, List<FindMaterialListObject.DataEntity.ContentEntity> list) {
        this.mContext = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MaterialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_list_material, parent, false);
        MaterialViewHolder holder = new MaterialViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MaterialViewHolder holder, int position) {
        final FindMaterialListObject.DataEntity.ContentEntity item = list.get(position);
        // Height-to-width ratio of the large image. For h = 300 and w = 400 the ratio is 0.75, so
        // a 528 px cell is 396 tall.
        float radio = (float) item.imgs.l.h / (float) item.imgs.l.w;
        holder.iv_dynamic.setHeight((int) (commonwidth * radio));
        // The image loads at exactly the cell size, with corners rounded by GlideRoundTransform at
        // radius 4, and skips Glide's memory cache.
        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(item.imgs.l.url).
                skipMemoryCache(true).
                placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).
                transform(new GlideRoundTransform(mContext,4)).
                override(commonwidth, (int) (commonwidth * radio)).into(holder.iv_dynamic);


        // Each tag is followed by two spaces, so ["a", "b"] becomes "a  b  ". The text is empty,
        // and the tag area hidden, only when the tags list has no entries.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < item.tags.size(); i++) {
            sb.append(item.tags.get(i));
            sb.append("  ");
        }
        if (TextUtils.isEmpty(sb.toString())) {
            holder.tag_ly.setVisibility(View.GONE);
        } else {
            holder.tag_ly.setVisibility(View.VISIBLE);

            holder.tv_tags.setText(sb.toString());
        }


        // onClick reads this tag to find the clicked item.
        holder.itemView.setTag(item);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The listener gets the item stored on the clicked row.
            mOnItemClickListener.onItemClick(v, (FindMaterialListObject.DataEntity.ContentEntity) v.getTag());
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, FindMaterialListObject.DataEntity.ContentEntity datas);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }
}
