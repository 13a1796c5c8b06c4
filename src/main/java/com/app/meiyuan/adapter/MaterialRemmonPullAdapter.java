/*
 * Feeds a staggered image grid in which each cell is a DynamicHeightImageView sized to its
 * picture's aspect ratio. For each bean, getView reads the large variant's width, height and url
 * and sets the cell height from them. It starts a Glide load only when that url is non-empty and
 * differs from the string held in the view's material_id tag.
 */
package com.app.meiyuan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.MaterialCollectionDetailBean;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.bumptech.glide.Glide;
import com.etsy.android.grid.util.DynamicHeightImageView;

import java.util.List;

public class MaterialRemmonPullAdapter extends BaseAdapter {
    private List<MaterialCollectionDetailBean.DataBean.ContentBean.ImgsListBean> data;
    private Context context;
    private LayoutInflater inflater;
    public MaterialRemmonPullAdapter(Context context, List<MaterialCollectionDetailBean.DataBean.ContentBean.ImgsListBean> data) {
        this.data = data;
        this.context= context;
    }

    @Override
    public int getCount() {
        return data != null ?data.size():0;
    }

    @Override
    public Object getItem(int position) {
        return data != null ?data.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_list_remmon_material ,null);
            holder.iv_dynamic = (DynamicHeightImageView) convertView.findViewById(R.id.iv_dynamic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MaterialCollectionDetailBean.DataBean.ContentBean.ImgsListBean.ImgBean.Bean beans = data.get(position).getImg().getL();
        // Cell width is half the screen minus eight density units; with 1080 and 3 from Constants,
        // (1080 - 24) / 2 = 528.
        final int width=(int) ((Constants.getScreenWidth()-Constants.getScreenDensity()*8)/2f);
        // 按图片宽高比计算显示高度
        float scale = (float) beans.getH() / beans.getW();

        // For a 400 by 600 picture, scale is 600 / 400 = 1.5 and the cell is (int)(1.5 * 528) =
        // 792 pixels tall. The height is set before the load so the cell already has its final
        // size while the placeholder shows.
        holder.iv_dynamic.setHeight((int)(scale*width));

        if (!TextUtils.isEmpty(beans.getUrl()) &&
                !TextUtils.equals(beans.getUrl(), (String) holder.iv_dynamic.getTag(R.id.material_id))) {
            holder.iv_dynamic.setTag(R.id.material_id,data.get(position).getImg().getN().getUrl());
            // override asks Glide to decode at the cell's own size, matching the height set above.
            Glide.with(context).load(beans.getUrl()).skipMemoryCache(true).placeholder(
                    MyPlaceDrawable.getinstens().getDefultDrawableId() ).override(width, (int) (scale * width)).into(holder.iv_dynamic);

        }

        return convertView;
    }
    public class ViewHolder {
        DynamicHeightImageView iv_dynamic;
    }
}
