/*
 * Caches the views of a live entry in a dynamic feed: the shared user header, a cover image with
 * its container, and the fufei_tag, yifu_tag and zhibo_state icons, all resolved once when the
 * holder is built.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;

public class Dy_LiveViewHolder extends RecyclerView.ViewHolder {
    public ImageView zhibo_img, fufei_tag, yifu_tag, zhibo_state, iv_header_pic;
    public View img_content_layout;
    public TextView tv_name, user_action, dynamic_title
            , publich_time, look_num;
    public LinearLayout ll_user_tag;

    public Dy_LiveViewHolder(View view) {
        super(view);
        zhibo_img = (ImageView) itemView.findViewById(R.id.zhibo_img);
        // This container comes from ly_zhibo_content_img, not the img_ly id used by the lesson and
        // follow-drawing holders. A layout for this type without that id leaves the field null.
        img_content_layout = itemView.findViewById(R.id.ly_zhibo_content_img);
        fufei_tag = (ImageView) itemView.findViewById(R.id.fufei_tag);
        yifu_tag = (ImageView) itemView.findViewById(R.id.yifu_tag);
        zhibo_state = (ImageView) itemView.findViewById(R.id.zhibo_state);
        iv_header_pic = (ImageView) itemView.findViewById(R.id.iv_header_pic);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        user_action = (TextView) itemView.findViewById(R.id.user_action);
        dynamic_title = (TextView) itemView.findViewById(R.id.dynamic_title);
        publich_time = (TextView) itemView.findViewById(R.id.publich_time);
        look_num = (TextView) itemView.findViewById(R.id.look_num);
        ll_user_tag = (LinearLayout) itemView.findViewById(R.id.ll_user_tag);

    }
}
