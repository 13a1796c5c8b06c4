/*
 * Caches every view of one comment row that can carry a voice clip: avatar and badge images, the
 * name, comment and time texts, the audio row with its AudioItemLayout, hint icon and duration,
 * and the enclosing RelativeLayout. The constructor finds each view by id once. Unlike
 * WithoutVoiceComViewHolder, it leaves the audio row's visibility as the layout defines it.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.AudioItemLayout;

public class WithVoiceComViewHolder extends RecyclerView.ViewHolder {
    public ImageView iv_avatar;//头像
    public ImageView iv_v;
    public ImageView iv_red;
    public ImageView iv_press;
    public LinearLayout ll_audio_item;//语音条目
    public TextView tv_comment;//评论
    public TextView tv_name;//用户名
    public TextView tv_time;//评论时间
    public AudioItemLayout audio_item;//语音
    public ImageView iv_til;//语音提示
    public TextView tv_duration;//语音时长
    public RelativeLayout rl_commetn_item;//整个条目

    public WithVoiceComViewHolder(View itemView) {
        super(itemView);
        iv_avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
        iv_v = (ImageView) itemView.findViewById(R.id.iv_v);
        // The field iv_red reads the id iv_redpen, which WithoutVoiceComViewHolder also uses.
        iv_red = (ImageView) itemView.findViewById(R.id.iv_redpen);
        iv_press = (ImageView) itemView.findViewById(R.id.iv_press);
        ll_audio_item = (LinearLayout) itemView.findViewById(R.id.ll_audio_item);
        tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        // The cast requires audio_item to be the app's AudioItemLayout in the inflated layout.
        audio_item = (AudioItemLayout) itemView.findViewById(R.id.audio_item);
        iv_til = (ImageView) itemView.findViewById(R.id.iv_til);
        tv_duration = (TextView) itemView.findViewById(R.id.tv_duration);
        // The id rl_commetn_item is spelled this way in the layout, so keep that spelling when
        // referencing it.
        rl_commetn_item = (RelativeLayout) itemView.findViewById(R.id.rl_commetn_item);
    }
}
