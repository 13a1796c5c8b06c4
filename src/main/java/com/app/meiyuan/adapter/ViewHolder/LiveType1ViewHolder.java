/*
 * Caches the views of one live listing row: the cover, two tag images, a state image and an icon,
 * plus texts for title, teacher name, go_zhibo_detail, time and zhibo_baoming_num. Each view is
 * found by id once in the constructor.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;

public class LiveType1ViewHolder extends RecyclerView.ViewHolder {
    public ImageView zhibo_img, fufei_tag, yifu_tag, zhibo_state, img_icon;
    public TextView zhibo_title, zhibo_teacher_name, go_zhibo_detail, zhibo_time,
            zhibo_baoming_num;

    public LiveType1ViewHolder(View view) {
        super(view);

        // The cover is a plain ImageView here, unlike LiveType2ViewHolder, which casts its cover
        // to TopCropImageView.
        zhibo_img = (ImageView) view.findViewById(R.id.zhibo_img);
        fufei_tag = (ImageView) view.findViewById(R.id.fufei_tag);
        yifu_tag = (ImageView) view.findViewById(R.id.yifu_tag);

        zhibo_state = (ImageView) view.findViewById(R.id.zhibo_state);
        img_icon = (ImageView) view.findViewById(R.id.img_icon);

        zhibo_title = (TextView) view.findViewById(R.id.zhibo_title);
        zhibo_teacher_name = (TextView) view.findViewById(R.id.zhibo_teacher_name);
        go_zhibo_detail = (TextView) view.findViewById(R.id.go_zhibo_detail);
        zhibo_time = (TextView) view.findViewById(R.id.zhibo_time);
        zhibo_baoming_num = (TextView) view.findViewById(R.id.zhibo_baoming_num);
    }
}
