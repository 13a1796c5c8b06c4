/*
 * Caches the views of a work entry in a dynamic feed. These are the shared user header, one
 * picture, the title, time and view-count texts, and a GridViewForScrollView, all looked up once
 * per holder.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.GridViewForScrollView;

public class Dy_WorkViewHolder extends RecyclerView.ViewHolder {
    public ImageView iv_header_pic, dynamic_pic;
    public TextView tv_name, user_action, dynamic_title
            , publich_time, look_num;
    public LinearLayout ll_user_tag;
    public GridViewForScrollView work_gride;

    public Dy_WorkViewHolder(View view) {
        super(view);
        iv_header_pic = (ImageView) itemView.findViewById(R.id.iv_header_pic);
        dynamic_pic = (ImageView) itemView.findViewById(R.id.dynamic_pic);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        user_action = (TextView) itemView.findViewById(R.id.user_action);
        dynamic_title = (TextView) itemView.findViewById(R.id.dynamic_title);
        publich_time = (TextView) itemView.findViewById(R.id.publich_time);
        look_num = (TextView) itemView.findViewById(R.id.look_num);
        ll_user_tag = (LinearLayout) itemView.findViewById(R.id.ll_user_tag);
        // The grid is held as the app's GridViewForScrollView type. A plain GridView under
        // work_gride would make this cast throw ClassCastException when the holder is created.
        work_gride = (GridViewForScrollView) itemView.findViewById(R.id.work_gride);
    }
}
