/*
 * Caches the views of a lesson entry in a dynamic feed. Beyond the shared user header, it holds a
 * video thumbnail with its container, a duration text, a tv_shengyu_time text, three status icons
 * and the tuanggou_tag_ly row. Each is found by id once, so the adapter can toggle and fill them
 * per item without further lookups.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;

public class Dy_LessonViewHolder extends RecyclerView.ViewHolder {
    /**
     * fufei_tag, yifu_tag and zhibo_state read the same ids as in Dy_LiveViewHolder, so both item
     * layouts must define them, or the matching fields stay null.
     */
    public ImageView video_img, fufei_tag, yifu_tag, zhibo_state, iv_header_pic;
    public View img_content_layout;
    public TextView tv_shengyu_time, video_time, tv_name, user_action, dynamic_title
            , publich_time, look_num;
    public LinearLayout ll_user_tag,tuanggou_tag_ly;
    public Dy_LessonViewHolder(View view) {
        super(view);
        video_img = (ImageView) itemView.findViewById(R.id.video_img);
        // The container reads img_ly, the same id Dy_FollowDrawnViewHolder uses, and it needs no
        // cast because it is held as a plain View.
        img_content_layout = itemView.findViewById(R.id.img_ly);
        tv_shengyu_time = (TextView) itemView.findViewById(R.id.tv_shengyu_time);
        video_time = (TextView) itemView.findViewById(R.id.video_time);
        fufei_tag = (ImageView) itemView.findViewById(R.id.fufei_tag);
        yifu_tag = (ImageView) itemView.findViewById(R.id.yifu_tag);
        zhibo_state = (ImageView) itemView.findViewById(R.id.zhibo_state);
        tuanggou_tag_ly = (LinearLayout) itemView.findViewById(R.id.tuanggou_tag_ly);
        iv_header_pic = (ImageView) itemView.findViewById(R.id.iv_header_pic);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        user_action = (TextView) itemView.findViewById(R.id.user_action);
        dynamic_title = (TextView) itemView.findViewById(R.id.dynamic_title);
        publich_time = (TextView) itemView.findViewById(R.id.publich_time);
        look_num = (TextView) itemView.findViewById(R.id.look_num);
        ll_user_tag = (LinearLayout) itemView.findViewById(R.id.ll_user_tag);
    }
}
