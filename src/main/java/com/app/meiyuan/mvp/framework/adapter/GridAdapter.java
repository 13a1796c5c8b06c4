/*
 * A four-column grid adapter for course items. Its cells are square, sized from the screen width.
 * Each item's type decides the label and what a tap opens. Type 0 opens the draw-along detail
 * screen for the course id. Type 1 opens the image pager on the item's single normal-size image.
 * Contents are swapped through notifyDataChanged, which copies into the adapter's own list.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.BigClassSectionDetailBean;
import com.app.meiyuan.bean.CourseWareInfo;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.gongyong.FindImagePagerActivity;
import com.app.meiyuan.ui.lesson.followdraw.DrawDetailActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 需要设置每个子条目的高度
 */
public class GridAdapter extends BaseAdapter {
    Context context;
    List<CourseWareInfo> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    int itemWidth;

    public GridAdapter(List<CourseWareInfo> list, Context context) {
        this.mList = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // Takes 16dp, 20dp and three 6dp amounts off the screen width, then divides by four. For
        // example, at 1080px with those as 48, 60 and 3×18px, (1080−48−60−54)/4 = 918/4 = 229 px
        // after integer division.
        itemWidth = (AppUtils.ScreenUtil.getScreenWidth(context) - AppUtils.ScreenUtil.dp2px(context, 16) - AppUtils.ScreenUtil.dp2px(context, 20) - AppUtils.ScreenUtil.dp2px(context, 6) * 3) / 4;
    }

    /**
     * A null list is ignored. The copy does not refresh the grid itself; the redraw comes from the
     * BaseAdapter notify call.
     */
    public void notifyDataChanged(List<CourseWareInfo> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        // Returns zero when no list is held.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // The view holder pattern: child views are looked up once per inflated row and cached in
        // the tag, which is reused when convertView is recycled.
        if (convertView == null) {
            holder = new Holder();
            convertView = mInflater.inflate(R.layout.item_gride_layout, null);
            holder.coverView = (View) convertView.findViewById(R.id.course_logo_view);
            holder.typeTv = (TextView) convertView.findViewById(R.id.course_type);
            holder.coverImg = (ImageView) convertView.findViewById(R.id.course_logo);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Width and height are set on every bind so each cover is a square itemWidth on a side.
        holder.coverView.getLayoutParams().width = itemWidth;
        holder.coverView.getLayoutParams().height = itemWidth;

        final String coverpicuRL = mList.get(position).getCoverPic();
        // The switch only handles types 0 and 1.
        switch (mList.get(position).type) {
            case 0://跟着画
                Glide.with(context).load(coverpicuRL).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop().into(holder.coverImg);
                holder.typeTv.setText("跟着画");
                holder.typeTv.setVisibility(View.VISIBLE);
                holder.coverImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the course id from the list when tapped, using the position
                        // captured for this bind.
                        DrawDetailActivity.startActivity(context, mList.get(position).getCourseId());
                    }
                });
                break;
            case 1://素材
                Glide.with(context)
                        .load(coverpicuRL)
                        .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                        .centerCrop()
                        .into(holder.coverImg);
                holder.typeTv.setVisibility(View.VISIBLE);
                holder.typeTv.setText("素材");
                // Items of type 1 must really be PicDataBean instances. Otherwise this cast throws
                // ClassCastException.
                final BigClassSectionDetailBean.DataBean.CoursewareBean.PicDataBean bean = (BigClassSectionDetailBean.DataBean.CoursewareBean.PicDataBean) mList.get(position);
                final ArrayList<String> urlListN = new ArrayList<String>();
                // The viewer gets a one-element list holding the normal-size image URL, opened at
                // index 0.
                urlListN.add(bean.getImg().getN().getUrl());
                holder.coverImg.setOnClickListener(new View.OnClickListener() {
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
                break;
        }
        return convertView;
    }

    class Holder {
        TextView typeTv;
        ImageView coverImg;
        View coverView;
    }
}
