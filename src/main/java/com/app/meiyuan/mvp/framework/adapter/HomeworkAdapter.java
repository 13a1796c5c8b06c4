/*
 * A RecyclerView adapter for homework images. Each row shows the large-size thumbnail through
 * Glide, and a tap opens the image pager on that item's normal-size URL. The bound bean is kept as
 * the row view's tag.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.meiyuan.R;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.bean.HomeWorkDetailBean;
import com.app.meiyuan.ui.gongyong.FindImagePagerActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HomeworkAdapter extends RecyclerView.Adapter<HomeworkAdapter.Holder> {
    private List<HomeWorkDetailBean.DataBean.ResourceBean> worklist;
    private LayoutInflater inflater;
    private Context context;

    public HomeworkAdapter(Context context, List<HomeWorkDetailBean.DataBean.ResourceBean> list) {
        this.worklist = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public HomeworkAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but does not attach, so the RecyclerView can add the row
        // itself.
        View view = inflater.inflate(R.layout.item_homework_layout, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        HomeWorkDetailBean.DataBean.ResourceBean bean = worklist.get(position);
        // The thumbnail comes from the L image while the tap opens the N image, so the list and
        // the full view use different sizes.
        Glide.with(context).load(bean.getImg().getL().getUrl()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).into(holder.img_icon);
        final ArrayList<String> urlListN = new ArrayList<String>();
        // A new single-URL list and listener are made on each bind, so a recycled holder always
        // opens the image of its current item.
        urlListN.add(worklist.get(position).getImg().getN().getUrl());
        holder.img_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("data_s_image", urlListN);
                mBundle.putInt("index_image", 0);
                Intent mIntent = new Intent(context, FindImagePagerActivity.class);
                mIntent.putExtras(mBundle);
                context.startActivity(mIntent);
            }
        });
        // The tag is set here, but nothing in this adapter reads it.
        holder.itemView.setTag(bean);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return worklist != null ? worklist.size() : 0;
    }


    public class Holder extends RecyclerView.ViewHolder {
        public ImageView img_icon;

        public Holder(View itemView) {
            super(itemView);
            img_icon = (ImageView) itemView.findViewById(R.id.product_img);
        }
    }
}
