/*
 * Holds the views of an article entry in a dynamic feed. The entry has a shared header (avatar,
 * name, action text, tag row, time and view count) and three alternative article blocks,
 * article_type1 to article_type3, each with its own title and images. The constructor resolves
 * every view once from the item layout and leaves it in a public field, which the adapter reads on
 * each bind. Nothing here decides which block is shown.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;

public class Dy_ArticleViewHolder extends RecyclerView.ViewHolder {
    public ImageView iv_header_pic, type1_dynamic_img, type2_dynamic_img
            , type3_dynamic_img, type3_dynamic_img2, type3_dynamic_img3, content_type1, content_type2;
    public TextView tv_name, user_action, dynamic_title1, dynamic_title2
            , dynamic_title3, publich_time, look_num;
    public LinearLayout ll_user_tag, article_type1, article_type2, article_type3;
    /**
     * The superclass stores view as itemView, so the lookups below search the inflated layout. An
     * id missing from that layout leaves its field null rather than throwing, because casting null
     * succeeds.
     */
    public Dy_ArticleViewHolder(View view) {
        super(view);
        type1_dynamic_img = (ImageView) itemView.findViewById(R.id.type1_dynamic_img);
        type2_dynamic_img = (ImageView) itemView.findViewById(R.id.type2_dynamic_img);
        // The type 3 block carries three images (type3_dynamic_img to type3_dynamic_img3), while
        // types 1 and 2 have one image each plus a content_type image.
        type3_dynamic_img = (ImageView) itemView.findViewById(R.id.type3_dynamic_img);
        type3_dynamic_img2 = (ImageView) itemView.findViewById(R.id.type3_dynamic_img2);
        type3_dynamic_img3 = (ImageView) itemView.findViewById(R.id.type3_dynamic_img3);
        content_type1 = (ImageView) itemView.findViewById(R.id.content_type1);
        content_type2 = (ImageView) itemView.findViewById(R.id.content_type2);
        iv_header_pic = (ImageView) itemView.findViewById(R.id.iv_header_pic);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        user_action = (TextView) itemView.findViewById(R.id.user_action);
        dynamic_title1 = (TextView) itemView.findViewById(R.id.dynamic_title1);
        dynamic_title2 = (TextView) itemView.findViewById(R.id.dynamic_title2);
        dynamic_title3 = (TextView) itemView.findViewById(R.id.dynamic_title3);
        publich_time = (TextView) itemView.findViewById(R.id.publich_time);
        look_num = (TextView) itemView.findViewById(R.id.look_num);
        ll_user_tag = (LinearLayout) itemView.findViewById(R.id.ll_user_tag);
        article_type1 = (LinearLayout) itemView.findViewById(R.id.article_type1);
        article_type2 = (LinearLayout) itemView.findViewById(R.id.article_type2);
        article_type3 = (LinearLayout) itemView.findViewById(R.id.article_type3);
    }
}
