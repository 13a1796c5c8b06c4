/*
 * Shows course ware items as square grid cells, sized from the screen width to fit four per row,
 * each with a cover image and a type label. getView reuses cells through a Holder stored in the
 * view tag. A type-0 item opens its follow-draw detail, and a type-1 item opens an image pager on
 * its single image. notifyDataChanged replaces the contents of the list held by the adapter.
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
import com.app.meiyuan.bean.CourseWareInfo;
import com.app.meiyuan.bean.LiveDetailsBean;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.gongyong.FindImagePagerActivity;
import com.app.meiyuan.ui.lesson.followdraw.DrawDetailActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CourseWareGridAdapter extends BaseAdapter {
    /**
     * The constructor replaces this list with the caller's, so notifyDataChanged clears and
     * refills the caller's list object.
     */
    List<CourseWareInfo> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    int itemWidth;
    Context context;

    public CourseWareGridAdapter(List<CourseWareInfo> mList, Context context) {
        this.mList = mList;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // Subtracts 16dp and 20dp of padding and three 6dp gaps, then divides by four. Example at
        // density 3 on a 1080px screen: (1080 - 48 - 60 - 54) / 4 = 918 / 4 = 229.
        itemWidth = (AppUtils.ScreenUtil.getScreenWidth(context) - AppUtils.ScreenUtil.dp2px(context, 16.0F) - AppUtils.ScreenUtil.dp2px(context, 20.0F) - AppUtils.ScreenUtil.dp2px(context, 6.0F) * 3) / 4;
    }
    /**
     * A null argument is ignored. Passing the list already held leaves it as it is, since it
     * already holds those items. Callers must call notifyDataSetChanged themselves.
     */
    public void notifyDataChanged(List<CourseWareInfo> mList){
        if (mList!=null && mList!=this.mList){
            this.mList.clear();
            this.mList.addAll(mList);
        }
    }
    @Override
    public int getCount() {
        return mList==null? 0 :mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A fresh cell is inflated without a parent and its views are cached in a Holder; a reused
        // cell gets them back from its tag.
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
        // Width and height are set to the same value on every call, keeping each cell square.
        holder.coverView.getLayoutParams().width = itemWidth;
        holder.coverView.getLayoutParams().height = itemWidth;
        String url = mList.get(position).getCoverPic();
        int select = mList.get(position).type;

        switch (select) {
            case 0:
                Glide.with(context).load(url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop().into(holder.coverImg);
                holder.typeTv.setText("跟着画");
                holder.typeTv.setVisibility(View.VISIBLE);
                holder.coverImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is read again at click time, so if the list changes after
                        // binding, the click uses whatever item is now at this position.
                        DrawDetailActivity.startActivity(context, mList.get(position).getCourseId());
                    }
                });
                break;
            case 1:
                Glide.with(context).load(url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop().into(holder.coverImg);
                holder.typeTv.setVisibility(View.VISIBLE);
                holder.typeTv.setText("素材");
                // A type-1 item must be a PicDataBean, or this cast throws ClassCastException. Its
                // one URL is captured when the cell is bound.
                final LiveDetailsBean.DataBean.CourseWareBean.PicDataBean bean = (LiveDetailsBean.DataBean.CourseWareBean.PicDataBean) mList.get(position);
                final ArrayList<String> urlListN = new ArrayList<>();
                urlListN.add(bean.getImg().getN().getUrl());
                holder.coverImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The pager receives a one-element list under "data_s_image" and starts at
                        // index 0 under "index_image".
                        bundle.putSerializable("data_s_image", urlListN);
                        bundle.putInt("index_image", 0);
                        Intent intent = new Intent(context, FindImagePagerActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });

                break;
            // Any other type value loads no image, sets no label and adds no click listener.
            default:

                break;
        }

        return convertView;
    }

    /**
     * Per-cell cache of the three views getView updates, stored in the cell's tag.
     */
    class Holder {
        View coverView;
        ImageView coverImg;
        TextView typeTv;
    }
}
