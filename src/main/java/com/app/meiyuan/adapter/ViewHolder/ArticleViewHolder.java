/*
 * Keeps the type icon, picture, title, hit count and two tag views of a single-image article row,
 * so an adapter can bind them without searching the view tree again.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;

public class ArticleViewHolder extends RecyclerView.ViewHolder {
    public ImageView content_type;
    public ImageView iv_pic;
    public TextView tv_title, tv_hits,tag_zhiding,tag_subject;

    /**
     * Resolves every field once when the holder is created; RecyclerView then reuses this holder
     * for other positions.
     */
    public ArticleViewHolder(View convertView) {
        super(convertView);
        content_type=(ImageView)convertView.findViewById(R.id.content_type);
        iv_pic = (ImageView) convertView.findViewById(R.id.con_list_img);
        tv_title = (TextView) convertView.findViewById(R.id.con_list_title);
        tv_hits = (TextView) convertView.findViewById(R.id.con_list_hits);
        tag_zhiding=(TextView)convertView.findViewById(R.id.tag_zhiding);
        tag_subject=(TextView)convertView.findViewById(R.id.tag_subject);
    }
}
