/*
 * Caches the views of one group chat row that shows a lesson card, looked up by id once when the
 * holder is created. Each side has its own lesson container, cover image, tag image and icon, plus
 * time, view-count and title texts. The time text and the two side layouts are shared. Unlike the
 * other group chat holders, it has no sender name or admin label.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;

/**
 * 群聊课程聊天
 */
public class GroupTalkViewHolder4 extends RecyclerView.ViewHolder {

    public ImageView video_img_left, right_icon, left_icon, fufei_tag_left, video_img_right,fufei_tag_right;
    public TextView video_time_left, video_looknum_left, video_title_left, video_time_right,
            video_looknum_right, video_title_right,tv_time;
    public LinearLayout ly_lesson_left, ly_lesson_right;

    public View left_layout, right_layout;

    public GroupTalkViewHolder4(View view) {
        super(view);
        tv_time=(TextView) view.findViewById(R.id.chatting_time_tv);

        right_layout = view.findViewById(R.id.rl_talk_item_right);
        left_layout = view.findViewById(R.id.rl_talk_item_left);

        // Left-side lookups. The block below repeats them with _right ids, so a change to one
        // field pair must be made in both blocks and in the layout.
        ly_lesson_left = (LinearLayout) view.findViewById(R.id.ly_lesson_left);
        video_img_left = (ImageView) view.findViewById(R.id.video_img_left);
        right_icon = (ImageView) view.findViewById(R.id.right_icon);
        left_icon = (ImageView) view.findViewById(R.id.left_icon);
        fufei_tag_left = (ImageView) view.findViewById(R.id.fufei_tag_left);
        video_time_left = (TextView) view.findViewById(R.id.video_time_left);
        video_looknum_left = (TextView) view.findViewById(R.id.video_looknum_left);
        video_title_left = (TextView) view.findViewById(R.id.video_title_left);

        ly_lesson_right = (LinearLayout) view.findViewById(R.id.ly_lesson_right);
        video_img_right = (ImageView) view.findViewById(R.id.video_img_right);
        fufei_tag_right = (ImageView) view.findViewById(R.id.fufei_tag_right);
        video_time_right = (TextView) view.findViewById(R.id.video_time_right);
        video_looknum_right = (TextView) view.findViewById(R.id.video_looknum_right);
        video_title_right = (TextView) view.findViewById(R.id.video_title_right);
    }
}
