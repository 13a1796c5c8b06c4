/*
 * Shows a grid of selectable pictures, each cell half the screen width less 8 density units. A
 * cell's height follows its large image's aspect ratio. Glide loads the image only when the URL
 * differs from the one remembered on the view, and a checkmark drawable reflects the bean's
 * is_select flag. Taps pass the bean and its position to the listener set through
 * setOnItemClickListener.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.MaterialAlbumViewHolder;
import com.app.meiyuan.bean.CommenUsePhotoObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.bumptech.glide.Glide;

import java.util.List;

public class ChooseCommonPicListAdapter extends RecyclerView.Adapter<MaterialAlbumViewHolder>
{


    private Context context;
    private LayoutInflater inflater;
    private List<CommenUsePhotoObject.Content> list;
    /**
     * Example: a 1080 px wide screen at density 3 gives (1080 - 24) / 2 = 528 px per cell.
     */
    private int commonwidth = (int)((Constants.getScreenWidth() - 8 * Constants.getScreenDensity()) / 2);

    public ChooseCommonPicListAdapter(Context context, List<CommenUsePhotoObject.Content> list)
    {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MaterialAlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = inflater.inflate(R.layout.item_material_album, parent, false);
        MaterialAlbumViewHolder pvh = new MaterialAlbumViewHolder(v);
        return pvh;
    }

    @Override
    public void onBindViewHolder(final MaterialAlbumViewHolder holder, final int position)
    {

        final CommenUsePhotoObject.Content info = list.get(position);
        // Casting h to float makes the division fractional. With h 600 and w 400 the ratio is 1.5,
        // so a 528 px cell gets a height of 792.
        float scaleheight = (float)info.img.l.h / info.img.l.w;
        holder.iv_dynamic.setHeight((int)(commonwidth * scaleheight));
        if (!TextUtils.isEmpty(info.img.l.url))
        {
            // The URL is kept as a tag under R.id.material_id. Rebinding a view that already holds
            // the same URL skips a new Glide request, so the loaded image is not replaced by the
            // placeholder again.
            if (!info.img.l.url.equals(holder.iv_dynamic.getTag(R.id.material_id)))
            {
                holder.iv_dynamic.setTag(R.id.material_id, info.img.l.url);
                // Memory caching is skipped, and the decode is sized to the cell, which keeps the
                // loaded bitmaps no larger than what is drawn.
                Glide.with(context).load(info.img.l.url).skipMemoryCache(true).override(commonwidth,
                        (int)(commonwidth * scaleheight)).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).into(holder.iv_dynamic);
            }
        }
        else
        {
            // Cancels any pending load into this recycled view and clears the remembered URL. A
            // later bind with a real URL then loads again instead of matching a stale tag.
            Glide.clear(holder.iv_dynamic);
            holder.iv_dynamic.setTag(R.id.material_id, null);
            holder.iv_dynamic.setImageResource(MyPlaceDrawable.getinstens().getDefultDrawableId());
        }

        if (info.is_select)
        {
            holder.checkmark.setBackgroundResource(R.drawable.ic_gouxuan);
        }
        else
        {
            holder.checkmark.setBackgroundResource(R.drawable.ic_weigouxuan);
        }


        holder.itemView.setTag(info);

        // The listener is called without a null check, so setOnItemClickListener must run before
        // any cell can be tapped. The position passed is the one captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
//                注意这里使用getTag方法获取数据
                mOnItemClickListener.onItemClick(v, (CommenUsePhotoObject.Content)v.getTag(), position);
            }
        });

    }

    @Override
    public int getItemCount()
    {
        return list != null ? list.size() : 0;
    }

    public static interface OnRecyclerViewItemClickListener
    {
        void onItemClick(View view, CommenUsePhotoObject.Content data, int position);
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //注意这里使用一个setOnItemClickListener
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener)
    {

        this.mOnItemClickListener = listener;
    }

}
