/*
 * Caches the views of an article row that shows three pictures, plus the title, hit count and two
 * tags it shares with the single-image holders.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;

public class ArticleViewHolder3 extends RecyclerView.ViewHolder {
    public ImageView iv_pic, iv_pic2, iv_pic3;
    public TextView tv_title, tv_hits, tag_zhiding, tag_subject;

    /**
     * The three images come from con_list_img, con_list_img2 and con_list_img3, so the layout
     * needs all three ids for the picture fields to be non-null.
     */
    public ArticleViewHolder3(View convertView) {
        super(convertView);
        iv_pic = (ImageView) convertView.findViewById(R.id.con_list_img);
        iv_pic2 = (ImageView) convertView.findViewById(R.id.con_list_img2);
        iv_pic3 = (ImageView) convertView.findViewById(R.id.con_list_img3);
        tv_title = (TextView) convertView.findViewById(R.id.con_list_title);
        tv_hits = (TextView) convertView.findViewById(R.id.con_list_hits);
        tag_zhiding = (TextView) convertView.findViewById(R.id.tag_zhiding);
        tag_subject = (TextView) convertView.findViewById(R.id.tag_subject);
    }
}
