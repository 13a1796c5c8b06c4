/*
 * Holds the same six article-row views as ArticleViewHolder, under the same ids, as a separate
 * holder type.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;

/**
 * 文章类型ViewHolder
 */
public class ArticleViewHolder2 extends RecyclerView.ViewHolder {
    public ImageView iv_pic;
    public ImageView content_type;
    public TextView tv_title;
    public TextView tv_hits;
    public TextView tag_zhiding;
    public TextView tag_subject;


    /**
     * The lookups run only in the constructor, so the layout passed in must already contain
     * con_list_img, content_type and the other ids read here; a missing id leaves its field null.
     */
    public ArticleViewHolder2(View convertView) {
        super(convertView);
        iv_pic = (ImageView) convertView.findViewById(R.id.con_list_img);
        content_type = (ImageView) convertView.findViewById(R.id.content_type);
        tv_title = (TextView) convertView.findViewById(R.id.con_list_title);
        tv_hits = (TextView) convertView.findViewById(R.id.con_list_hits);
        tag_zhiding = (TextView) convertView.findViewById(R.id.tag_zhiding);
        tag_subject = (TextView) convertView.findViewById(R.id.tag_subject);
    }
}
