/*
 * Shows a list of photo items as image cells with a checkmark, plus an "add" cell that replaces
 * the first position when the first item's isVisib flag is set. getItemViewType picks the cell
 * type and onCreateViewHolder inflates the matching layout. onBindViewHolder fills image cells: it
 * sizes the image from the photo's stored height-to-width ratio, loads it with Glide and shows the
 * checkmark for the selection state. Each row stores its item as the view tag, and a row click
 * passes that item and its position to the registered listener.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.CommenUsePhotoObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.bumptech.glide.Glide;
import com.etsy.android.grid.util.DynamicHeightImageView;

import java.util.ArrayList;

public class MyImageExmpleAdapter extends RecyclerView.Adapter {
    private final int TYPE_1 = 0;
    private final int TYPE_2 = 1;
    /**
     * Width of one cell: the screen width minus 8 density-scaled units, then halved. For example,
     * a 1080 px screen at density 3 gives (1080 - 24) / 2 = 528.
     */
    private int commonwidth = (int) ((Constants.getScreenWidth() - 1 * Constants.getScreenDensity() * 8) / 2.0f);
    private Context context;
    private LayoutInflater inflater;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private ArrayList<CommenUsePhotoObject.Content> data;

    public MyImageExmpleAdapter(Context context, ArrayList<CommenUsePhotoObject.Content> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_1) {
            return new ViewHolder(inflater.inflate(R.layout.item_material_exmple, parent, false));
        } else if (viewType == TYPE_2) {
            return new addViewHolder(inflater.inflate(R.layout.layout_add, parent, false));
        }
        // getItemViewType only returns TYPE_1 or TYPE_2, so only the two branches above are
        // reached.
        return null;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //根据两种不同布局类型实现
        final CommenUsePhotoObject.Content object = data.get(position);
        if (holder instanceof ViewHolder) {
            bindViewHolderData(object, (ViewHolder) holder);
        } else if (holder instanceof addViewHolder) {
            bindaddViewHolderData(object, (addViewHolder) holder);
        }
        // The listener reads the item from the view tag set below, not from the captured object.
        // The position passed on is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, (CommenUsePhotoObject.Content) v.getTag(), position);
                }
            }
        });
        holder.itemView.setTag(object);
    }

    private void bindaddViewHolderData(CommenUsePhotoObject.Content object, addViewHolder holder) {
    }

    private void bindViewHolderData(CommenUsePhotoObject.Content object, final ViewHolder holder) {
        // Height-to-width ratio of the large image. For h = 600 and w = 400 the ratio is 1.5, so a
        // 528-wide cell becomes 792 tall.
        float radio = (float) object.img.l.h / (float) object.img.l.w;
        holder.iv_dynamic.setHeight((int) (commonwidth * radio));
        // The loaded URL is kept as a tag under R.id.material_id. Rebinding the same URL skips a
        // new Glide load. An empty URL clears the pending request and the tag, so a later
        // non-empty URL always loads.
        if (!TextUtils.isEmpty(object.img.l.url) && !object.img.l.url.equals(holder.iv_dynamic.getTag(R.id.material_id))) {
            holder.iv_dynamic.setTag(R.id.material_id, object.img.l.url);
            Glide.with(context).load(object.img.l.url).
                    skipMemoryCache(true).
                    placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).
                    override(commonwidth, (int) (commonwidth * radio)).into(holder.iv_dynamic);
        } else if (TextUtils.isEmpty(object.img.l.url)) {
            Glide.clear(holder.iv_dynamic);
            holder.iv_dynamic.setTag(R.id.material_id, null);
        }
        // The checkmark appears only when isVisib is set. is_select then chooses the checked or
        // unchecked icon.
        if (object.isVisib) {
            holder.checkmark.setVisibility(View.VISIBLE);
        } else {
            holder.checkmark.setVisibility(View.GONE);
        }
        if (object.is_select) {
            Glide.with(context).load(R.drawable.ic_gouxuan).into(holder.checkmark);
        } else {
            Glide.with(context).load(R.drawable.ic_weigouxuan).into(holder.checkmark);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Reads data.get(0), so it relies on the list being non-empty. RecyclerView only asks for
        // positions below getItemCount. When the first item has isVisib set, position 0 becomes
        // the add cell and its item is not drawn as a photo.
        if (data.get(0).isVisib && position == 0) {
            return TYPE_2;
        }
        return TYPE_1;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, CommenUsePhotoObject.Content datas, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public OnItemListener mOnItemListener;

    public void setOnItemListener(OnItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;
    }

    public interface OnItemListener {
        public void setClick(View view);
    }

    /**
     * Holder for photo cells. It holds the image that takes a height set at bind time and the
     * selection checkmark.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        DynamicHeightImageView iv_dynamic;
        ImageView checkmark;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_dynamic = (DynamicHeightImageView) itemView.findViewById(R.id.iv_dynamic);
            checkmark = (ImageView) itemView.findViewById(R.id.check_album);
        }
    }

    /**
     * Holder for the add cell. It holds the add image from layout_add.
     */
    public class addViewHolder extends RecyclerView.ViewHolder {
        ImageView addImage;

        public addViewHolder(View itemView) {
            super(itemView);
            addImage = (ImageView) itemView.findViewById(R.id.image_add);
        }
    }
}
