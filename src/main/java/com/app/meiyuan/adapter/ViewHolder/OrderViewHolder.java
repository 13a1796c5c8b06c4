/*
 * Caches the image and text views of one order list item for RecyclerView binding.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;

public class OrderViewHolder extends RecyclerView.ViewHolder {
    public ImageView order_img;
    public TextView order_price,order_time,order_desc,order_purchase_price;
    public OrderViewHolder(View itemView) {
        super(itemView);
        // The constructor looks up the image, time, description and purchase-price views by id; a
        // lookup whose id is missing from the layout returns null and leaves that field null for
        // the binding code.
        order_img = (ImageView) itemView.findViewById(R.id.order_img);
        order_time = (TextView) itemView.findViewById(R.id.order_time);
        order_desc = (TextView) itemView.findViewById(R.id.order_desc);
        order_purchase_price = (TextView) itemView.findViewById(R.id.order_purchase_price);
    }
}
