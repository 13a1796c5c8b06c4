/*
 * Lays out hot works as staggered-grid cells whose image height follows each picture's aspect
 * ratio. getView reuses rows through ViewHolder and sizes the DynamicHeightImageView from
 * commonwidth and the image's h/w. It then loads the picture and a circular avatar with Glide and
 * fills in the name, tags, picture count and praise count. The praise button goes to
 * ZanButtonController with a listener that writes the new like state back into the bound Works
 * object, so the list itself carries that state between rebinds.
 */
package com.app.meiyuan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.WorksListHotObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.ui.gongyong.ZanButtonController;
import com.bumptech.glide.Glide;
import com.etsy.android.grid.util.DynamicHeightImageView;

import java.util.ArrayList;

public class WaterFallListAdapter extends BaseAdapter {
    /**
     * Cell width in pixels: half the screen width after subtracting 8 density-scaled pixels. For a
     * 1080 px screen at density 3 this is (1080 - 24) / 2 = 528.
     */
    private int commonwidth= (int) ((Constants.getScreenWidth()-8*Constants.getScreenDensity())/2);
    private ArrayList<WorksListHotObject.Works> data = null;
    private Context context = null;
    private LayoutInflater inflater;
    private String waterFalltitle;
    public WaterFallListAdapter( String waterFalltitle,Context ctx, ArrayList<WorksListHotObject.Works> data) {
        this.waterFalltitle = waterFalltitle;
        this.data = data;
        this.context = ctx;
        inflater = LayoutInflater.from(ctx);
    }

    /**
     * Copies into the existing list instead of swapping the reference, so the constructor's list
     * stays the backing store. Passing that same list here would clear it before addAll and leave
     * it empty.
     */
    public void update(ArrayList<WorksListHotObject.Works> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data != null ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_water_fall, null);
            holder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_tags = (TextView) convertView.findViewById(R.id.tv_tags);
            holder.ll_zan = convertView.findViewById(R.id.ll_zan);
            holder.iv_zan = (ImageView) convertView.findViewById(R.id.iv_zan);
            holder.iv_v = (ImageView) convertView.findViewById(R.id.iv_v);

            holder.iv_water_lv = (ImageView) convertView.findViewById(R.id.iv_water_lv);
            holder.tv_zan_num = (TextView) convertView.findViewById(R.id.tv_zan_num);
            holder.tv_pic_num = (TextView) convertView.findViewById(R.id.tv_pic_num);
            holder.iv_dynamic = (DynamicHeightImageView) convertView.findViewById(R.id.iv_dynamic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final WorksListHotObject.Works item = (WorksListHotObject.Works) getItem(position);


        // The cast applies before the division, so x is a float ratio. With h = 600 and w = 400, x
        // = 1.5, and a 528 px cell gets 792 px of height.
        float x = (float) item.imgs.l.h / item.imgs.l.w;
        holder.iv_dynamic.setHeight((int) (commonwidth * x));
        if(!TextUtils.isEmpty(item.imgs.l.url)){

            // The decode size matches the cell size computed just above, so the bitmap fits the
            // view height already set.
            Glide.with(context)
                    .load(item.imgs.l.url)
                    .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                    .override(commonwidth,(int) (x * commonwidth))
                    .into(holder.iv_dynamic);
        } else {
            // Cancels any request still bound to this recycled view and clears its picture, so an
            // image from the row it showed before neither stays nor arrives late.
            Glide.clear(holder.iv_dynamic);
            holder.iv_dynamic.setImageDrawable(null);
        }
        Glide.with(context)
                .load(item.avatar)
                .transform(new GlideCircleTransform(context))
                .placeholder(R.drawable.user_default)
                .into(holder.iv_avatar);
        if (item.ukind == 1) {
            holder.iv_v.setVisibility(View.VISIBLE);
        } else {
            holder.iv_v.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.gradeid)) {
            Integer.parseInt(item.gradeid);
        }
        holder.tv_name.setText(item.sname);
        // Rows without praise data show an empty count.
        holder.tv_zan_num.setText(item.praise != null ? item.praise.num + "" : "");
        StringBuilder sb = new StringBuilder();
        // Each tag is followed by two spaces, the last one included: ["a", "b"] becomes "a  b  ".
        for (int i = 0; i < item.tags.size(); i++) {
            sb.append(item.tags.get(i) + "  ");
        }
        holder.tv_tags.setText(sb.toString());
        // The label appears only for multi-picture works; picnum 3 shows "3图".
        if (item.picnum > 1) {
            holder.tv_pic_num.setVisibility(View.VISIBLE);
            holder.tv_pic_num.setText(item.picnum + "图");
        } else {
            holder.tv_pic_num.setVisibility(View.GONE);
        }
        // The listener changes the bound item, so a later rebind of this row reads the updated
        // flag and num.
        if (item.praise != null) {
            ZanButtonController.bind(context, waterFalltitle, holder.ll_zan, holder.iv_zan, holder.tv_zan_num, item.tid, item.praise.num, item.praise.flag, new ZanButtonController.OnStatusChangeListener() {
                @Override
                public void onStatusChange(boolean isLike, int num) {
                    item.praise.flag = isLike;
                    item.praise.num = num;
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the row's views in the view tag so recycled rows skip findViewById.
     */
    public class ViewHolder {

        ImageView iv_avatar;
        ImageView iv_v;
        TextView tv_name;
        TextView tv_tags;
        View ll_zan;
        ImageView iv_zan;
        ImageView iv_water_lv;
        TextView tv_zan_num;
        TextView tv_pic_num;
        DynamicHeightImageView iv_dynamic;
    }
}
