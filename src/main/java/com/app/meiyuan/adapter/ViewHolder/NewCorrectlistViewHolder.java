/*
 * Caches the child views of one correction list item so a RecyclerView adapter can bind data to
 * them without searching the view tree again. The constructor runs once for each inflated item
 * view. It looks up sixteen children by resource id and casts each to the widget type the field
 * declares. Binding code then reads and writes these public fields directly while RecyclerView
 * reuses the holder across positions.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.etsy.android.grid.util.DynamicHeightRelativeLayout;

public class NewCorrectlistViewHolder extends RecyclerView.ViewHolder {
    public DynamicHeightImageView iv_dynamic;
    public TextView tv_title;
    public TextView scoreView;
    public TextView ic_pigai_img;
    public DynamicHeightRelativeLayout dynamic_layout;
    public TextView teacher_name;
    public TextView btn_correct;
    public TextView tv_correct_time;
    public ImageView img_icon;
    public ImageView red_pen;
    public ImageView ic_v;
    public RelativeLayout rl_fragment_correct;
    public RelativeLayout rl_bottum;
    public LinearLayout audio_main;
    public ImageView img_voice;
    public TextView audio_time;


    /**
     * Each lookup searches only the subtree of itemView. An id absent from the inflated layout
     * leaves its field null, and an id attached to a different widget type throws
     * ClassCastException here, so the layout and these casts must change together.
     */
    public NewCorrectlistViewHolder(View itemView) {
        super(itemView);
        iv_dynamic = (DynamicHeightImageView) itemView.findViewById(R.id.iv_dynamic);
        tv_title =  (TextView)itemView.findViewById(R.id.tv_title);
        scoreView=  (TextView)itemView.findViewById(R.id.scoreView);
        ic_pigai_img =   (TextView)itemView.findViewById(R.id.ic_pigai_img);
        dynamic_layout = (DynamicHeightRelativeLayout) itemView.findViewById(R.id.dynamic_layout);
        teacher_name = (TextView) itemView.findViewById(R.id.teacher_name);
        btn_correct = (TextView) itemView.findViewById(R.id.btn_correct);
        tv_correct_time = (TextView) itemView.findViewById(R.id.tv_correct_time);

        img_icon = (ImageView) itemView.findViewById(R.id.img_icon);
        red_pen = (ImageView) itemView.findViewById(R.id.red_pen);
        ic_v = (ImageView) itemView.findViewById(R.id.ic_v);
        // The layout id is rl_item_correct_fragment_correct, longer than the field name, so search
        // for that id when tracing this view in the layout.
        rl_fragment_correct=(RelativeLayout) itemView.findViewById(R.id.rl_item_correct_fragment_correct);
        rl_bottum=(RelativeLayout) itemView.findViewById(R.id.rl_bottum);
        audio_main=(LinearLayout) itemView.findViewById(R.id.audio_main);
        img_voice=(ImageView) itemView.findViewById(R.id.img_voice);
        audio_time=(TextView) itemView.findViewById(R.id.audio_time);
    }
}
