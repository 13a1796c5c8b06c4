/*
 * Caches one tutoring teacher row: an avatar image, nickname, count, type and btn_yuyue texts, and
 * a TagLayout, all found once at construction.
 */
package com.app.meiyuan.mvp.framework.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.TagLayout;

public class TutoringTeacherViewHolder extends RecyclerView.ViewHolder {
    public ImageView iv_avatar;
    public TextView tv_nick, tutoring_num, btn_yuyue,teach_type;
    /**
     * The layout must place a TagLayout under this id. Any other type throws ClassCastException
     * when the holder is built.
     */
    public TagLayout ll_pingjia;

    public TutoringTeacherViewHolder(View itemView) {
        super(itemView);

        iv_avatar = itemView.findViewById(R.id.iv_avatar);
        tv_nick = itemView.findViewById(R.id.tv_nick);
        tutoring_num = itemView.findViewById(R.id.tutoring_num);
        btn_yuyue = itemView.findViewById(R.id.btn_yuyue);
        teach_type=itemView.findViewById(R.id.teach_type);
        ll_pingjia = itemView.findViewById(R.id.ll_pingjia);
    }
}
