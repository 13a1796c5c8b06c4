/*
 * Caches the views of one recommended-material item: a dynamic-height layout and image, an avatar,
 * a name and a work title. All five are found by id once in the constructor and reused across
 * binds.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.etsy.android.grid.util.DynamicHeightRelativeLayout;

public class TuijianMaterialViewHolder extends RecyclerView.ViewHolder {
    public DynamicHeightRelativeLayout dynamic_layout;
    public DynamicHeightImageView iv_dynamic;
    public ImageView iv_avatar;
    public TextView name;
    public TextView work_title;

    public TuijianMaterialViewHolder(View itemView) {
        super(itemView);
        // Both dynamic_layout and iv_dynamic must be the etsy grid DynamicHeight widget types in
        // the layout, or these casts throw ClassCastException.
        dynamic_layout = (DynamicHeightRelativeLayout) itemView.findViewById(R.id.dynamic_layout);
        iv_dynamic = (DynamicHeightImageView) itemView.findViewById(R.id.iv_dynamic);
        iv_avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
        name = (TextView) itemView.findViewById(R.id.name);
        work_title = (TextView) itemView.findViewById(R.id.work_title);
    }
}
