/*
 * Caches the views of one correction item: the dynamic-height image and its layout, title, score
 * and teacher texts, icons, an audio row, and an evaluation block with a rating star widget. The
 * constructor looks each view up by id once per inflated item view. It holds the same sixteen
 * views as NewCorrectlistViewHolder, read from the same ids, plus ic_paihangbang_tv and three
 * evaluation views, so both holders can wrap layouts that share those ids. Binding code uses the
 * public fields directly on every recycle.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.widgets.rating.RatingStarView;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.etsy.android.grid.util.DynamicHeightRelativeLayout;

public class TuijianCorrectViewHolder extends RecyclerView.ViewHolder {
    public DynamicHeightImageView iv_dynamic;
    public TextView tv_title;
    public TextView scoreView;
    public TextView ic_pigai_img;
    public DynamicHeightRelativeLayout dynamic_layout;
    public TextView teacher_name;

    public TextView btn_correct;
    public TextView tv_correct_time;
    public TextView ic_paihangbang_tv;

    public ImageView img_icon;
    public ImageView red_pen;
    public ImageView ic_v;
    public RelativeLayout rl_fragment_correct;
    public RelativeLayout rl_bottum;
    public LinearLayout audio_main;
    public ImageView img_voice;
    public TextView audio_time;
    /**
     * Declared as a plain View, so the layout may use any widget type for evaluate_info_llt and no
     * cast can fail for it.
     */
    public View evaluateView;
    public TextView evaluateRatingTv;
    /**
     * The cast requires correction_evaluate_rating_view to be a RatingStarView in the layout.
     */
    public RatingStarView evaluateRatingView;


    /**
     * Each lookup searches only itemView's subtree. A missing id leaves its field null, and a
     * mismatched widget type throws ClassCastException during construction.
     */
    public TuijianCorrectViewHolder(View itemView) {
        super(itemView);
        iv_dynamic = (DynamicHeightImageView) itemView.findViewById(R.id.iv_dynamic);
        tv_title =  (TextView)itemView.findViewById(R.id.tv_title);
        scoreView=  (TextView)itemView.findViewById(R.id.scoreView);
        ic_pigai_img =   (TextView)itemView.findViewById(R.id.ic_pigai_img);
        dynamic_layout = (DynamicHeightRelativeLayout) itemView.findViewById(R.id.dynamic_layout);
        teacher_name = (TextView) itemView.findViewById(R.id.teacher_name);

        btn_correct = (TextView) itemView.findViewById(R.id.btn_correct);
        tv_correct_time = (TextView) itemView.findViewById(R.id.tv_correct_time);

        // Looked up like the fields around it; if the inflated layout lacks this id,
        // ic_paihangbang_tv stays null.
        ic_paihangbang_tv = (TextView) itemView.findViewById(R.id.ic_paihangbang_tv);

        img_icon = (ImageView) itemView.findViewById(R.id.img_icon);
        red_pen = (ImageView) itemView.findViewById(R.id.red_pen);
        ic_v = (ImageView) itemView.findViewById(R.id.ic_v);
        // The field reads the longer id rl_item_correct_fragment_correct.
        rl_fragment_correct=(RelativeLayout) itemView.findViewById(R.id.rl_item_correct_fragment_correct);
        rl_bottum=(RelativeLayout) itemView.findViewById(R.id.rl_bottum);
        audio_main=(LinearLayout) itemView.findViewById(R.id.audio_main);
        img_voice=(ImageView) itemView.findViewById(R.id.img_voice);
        audio_time=(TextView) itemView.findViewById(R.id.audio_time);
        evaluateView = itemView.findViewById(R.id.evaluate_info_llt);
        evaluateRatingTv = (TextView) itemView.findViewById(R.id.correction_evaluate_rating_tv);
        evaluateRatingView = (RatingStarView) itemView.findViewById(R.id.correction_evaluate_rating_view);
    }
}
