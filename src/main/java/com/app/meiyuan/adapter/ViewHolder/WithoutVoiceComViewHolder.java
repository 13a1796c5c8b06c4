/*
 * Caches the views of one comment row without a voice clip: avatar, badges, name, comment and
 * time. It reads the same ids as WithVoiceComViewHolder, and its constructor hides the audio row.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;

public class WithoutVoiceComViewHolder extends RecyclerView.ViewHolder {
    public ImageView iv_avatar; //头像
    public TextView tv_name;//用户名
    public ImageView iv_v;
    public ImageView iv_red;
    public ImageView iv_press;
    public TextView tv_comment;//评论
    public TextView tv_time;//评论时间
    public LinearLayout ll_audio_item;//语音条目

    public WithoutVoiceComViewHolder(View itemView) {
        super(itemView);
        iv_avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        iv_v = (ImageView) itemView.findViewById(R.id.iv_v);
        iv_red = (ImageView) itemView.findViewById(R.id.iv_redpen);
        iv_press = (ImageView) itemView.findViewById(R.id.iv_press);
        tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        ll_audio_item = (LinearLayout) itemView.findViewById(R.id.ll_audio_item);
        // Runs once at creation, not at each bind, so every holder starts with the audio row gone.
        // Code that later shows the row must hide it again itself when the holder is reused. The
        // layout must contain ll_audio_item, or this call throws NullPointerException.
        ll_audio_item.setVisibility(View.GONE);
    }
}
