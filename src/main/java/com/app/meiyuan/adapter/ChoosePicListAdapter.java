/*
 * Shows a grid of material pictures, each half the screen width less 8 density units, with the
 * height scaled by the large image's aspect ratio. Glide loads a picture only when its URL differs
 * from the one tagged on the view. A checkmark reflects the bean's is_select flag, and taps pass
 * the bean and its position to the registered listener.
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
import com.app.meiyuan.bean.FindMaterialListObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.bumptech.glide.Glide;

import java.util.List;

public class ChoosePicListAdapter extends RecyclerView.Adapter<MaterialAlbumViewHolder>
{


    private Context context;
    private LayoutInflater inflater;
    private List<FindMaterialListObject.DataEntity.ContentEntity> list;
    /**
     * Example: a 1080 px wide screen at density 3 gives (1080 - 24) / 2 = 528 px per cell.
     */
    private int commonwidth = (int)((Constants.getScreenWidth() - 8 * Constants.getScreenDensity()) / 2);

    public ChoosePicListAdapter(Context context, List<FindMaterialListObject.DataEntity.ContentEntity> list)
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

        final FindMaterialListObject.DataEntity.ContentEntity info = list.get(position);
        // The float cast makes the ratio fractional, so h 300 and w 400 give 0.75 and a height of
        // 396 for a 528 px cell.
        float scaleheight = (float)info.imgs.l.h / info.imgs.l.w;
        holder.iv_dynamic.setHeight((int)(commonwidth * scaleheight));
        if (!TextUtils.isEmpty(info.imgs.l.url))
        {
            // The URL remembered under R.id.material_id prevents rebinding the same picture from
            // issuing another Glide request.
            if (!info.imgs.l.url.equals(holder.iv_dynamic.getTag(R.id.material_id)))
            {
                holder.iv_dynamic.setTag(R.id.material_id, info.imgs.l.url);
                // The memory cache is bypassed, and decoding is sized to the cell's computed width
                // and height.
                Glide.with(context).load(info.imgs.l.url).skipMemoryCache(true).override(commonwidth,
                        (int)(commonwidth * scaleheight)).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).into(holder.iv_dynamic);
            }
        }

        // The checkmark only reflects is_select. Toggling that flag and refreshing the row is left
        // to whoever handles the click.
        if (info.is_select)
        {
            holder.checkmark.setBackgroundResource(R.drawable.ic_gouxuan);
        }
        else
        {
            holder.checkmark.setBackgroundResource(R.drawable.ic_weigouxuan);
        }


        holder.itemView.setTag(info);

        // The listener is called without a null check, so setOnItemClickListener must be called
        // before the first tap.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
//                注意这里使用getTag方法获取数据
                mOnItemClickListener.onItemClick(v, (FindMaterialListObject.DataEntity.ContentEntity)v.getTag(), position);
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
        void onItemClick(View view, FindMaterialListObject.DataEntity.ContentEntity data, int position);
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //注意这里使用一个setOnItemClickListener
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener)
    {

        this.mOnItemClickListener = listener;
    }

}
