/*
 * Shows lesson items from a VideoInfo list in a RecyclerView, each row with a title, a duration
 * built from a seconds string, a size in megabytes and a price, plus a selection check shown when
 * the item's show flag is "1". Tapping the check area flips the item's select flag between "1" and
 * "0" in the shared list, redraws all rows, then calls the onSelectCallback given to the
 * constructor. Row clicks go through the adapter itself: each row view is tagged with its item
 * while binding, and onClick passes that tag to the listener set by setOnItemClickListener.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.VideoInfo;

import java.util.List;

public class DownloadMoreBaseAdapter extends RecyclerView.Adapter<DownloadMoreBaseAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<VideoInfo> mList;
    private LayoutInflater inflater;
    /**
     * Called after each toggle of a select flag without a null check, so it must be non-null by
     * the time a check area is tapped.
     */
    private onSelectCallback mSelectCallback;

    public DownloadMoreBaseAdapter(Context context, List<VideoInfo> mList, onSelectCallback selectCallback) {
        this.context = context;
        this.mList = mList;
        mSelectCallback = selectCallback;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_lesson_comp, parent, false);
        ViewHolder vh = new ViewHolder(v);
        //将创建的View注册点击事件
        v.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        Log.e("size", "++++" + i);
        final VideoInfo temp = mList.get(i);
        String time = temp.getDate();
        // The date field holds a whole number of seconds as text, e.g. "125" gives 125/60 = 2 and
        // 125%60 = 5, shown as 2分5秒; null or non-numeric text makes parseInt throw
        // NumberFormatException.
        int min = Integer.parseInt(time) / 60;
        int sec = Integer.parseInt(time) % 60;
        holder.tv_catalog_time.setText(min + "分" + sec + "秒");
        holder.tv_catalog_title.setText(temp.getEdittitle());
        holder.tv_catalog_size.setText(temp.getMsize() + "M");
        // A null or empty sale price stays 0 and so takes the free branch below.
        float price =0;
        if (!TextUtils.isEmpty(temp.getSale_price())) {
            price = Float.parseFloat(temp.getSale_price());

        }
        // A positive sale price, e.g. "19.9", shows as "¥19.9" with the original price visible;
        // zero or negative shows the free string and hides the original price.
        if (price > 0) {
            holder.tv_catalog_current_price.setText("\u00A5" + price);
            holder.tv_catalog_original_price.setVisibility(View.VISIBLE);
            holder.tv_catalog_buy.setVisibility(View.VISIBLE);
        } else {

            holder.tv_catalog_current_price.setText(context.getResources().getString(R.string.catalog_free));
            holder.tv_catalog_original_price.setVisibility(View.GONE);
            holder.tv_catalog_buy.setVisibility(View.INVISIBLE);
        }

        // Set even when hidden, so a recycled row never keeps an earlier item's price.
        holder.tv_catalog_original_price.setText("\u00A5" + temp.getPrice());
        // setFlags replaces all paint flags with strike-through alone, which clears anti-aliasing;
        // the next line turns it back on.
        holder.tv_catalog_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_catalog_original_price.getPaint().setAntiAlias(true);
        // equals is called on the flag value, so the show and select flags must be non-null for
        // every item.
        if (temp.getIsShow().equals("1")) {
            holder.check_layout.setVisibility(View.VISIBLE);
            holder.check_lesson.setVisibility(View.VISIBLE);
        } else {
            holder.check_layout.setVisibility(View.GONE);
            holder.check_lesson.setVisibility(View.GONE);

        }
        //是否被选择
        if (temp.getIsSelect().equals("1")) {
            holder.check_lesson.setImageResource(R.drawable.select_image);
        } else {
            holder.check_lesson.setImageResource(R.drawable.no_select);
        }
        holder.check_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the show check, anything other than "1" here counts as unselected and
                // becomes "1".
                if (temp.getIsSelect().equals("1")) {
                    temp.setIsSelect("0");
                } else {
                    temp.setIsSelect("1");
                }
                // The flag is changed and rows redrawn before the callback runs, so the callback
                // sees the new selection state.
                notifyDataSetChanged();
                mSelectCallback.click(view);
            }
        });
        // 隐藏购买
        holder.tv_catalog_buy.setVisibility(View.INVISIBLE);
        // Read back by onClick(View) below to find which item the tapped row shows.
        holder.itemView.setTag(temp);


    }

    @Override
    public int getItemCount() {
        // The list must be non-null; there is no empty fallback here.
        return mList.size();
    }

    @Override
    public void onClick(View v) {
        // Without a listener, row clicks are ignored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (VideoInfo) v.getTag());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_catalog_title;
        public TextView tv_catalog_current_price;
        public TextView tv_catalog_size;
        public TextView tv_catalog_buy;
        public ImageView check_lesson;
        public TextView tv_catalog_download;
        public TextView tv_catalog_time;
        public LinearLayout check_layout;
        public TextView tv_catalog_original_price;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_catalog_title = (TextView) itemView.findViewById(R.id.tv_catalog_title);
            tv_catalog_current_price = (TextView) itemView.findViewById(R.id.tv_catalog_current_price);
            tv_catalog_size = (TextView) itemView.findViewById(R.id.tv_catalog_size);
            tv_catalog_buy = (TextView) itemView.findViewById(R.id.tv_catalog_buy);
            check_lesson = (ImageView) itemView.findViewById(R.id.check_lesson);
            tv_catalog_download = (TextView) itemView.findViewById(R.id.tv_catalog_download);
            tv_catalog_time = (TextView) itemView.findViewById(R.id.tv_catalog_time);
            check_layout = (LinearLayout) itemView.findViewById(R.id.check_layout);
            tv_catalog_original_price = (TextView) itemView.findViewById(R.id.tv_catalog_original_price);
        }

    }




    /**
     * RecyclerView的元素的点击事件，需要我们自己来监听
     * 所以我们定义接口OnRecyclerViewItemClickListener并提供设置方法setOnItemClickListener()
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, VideoInfo data);
    }

    /**
     * Receives the tapped check area view after the item's select flag has already been flipped.
     */
    public interface onSelectCallback {
        void click(View v);
    }


    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * Replaces any earlier listener; null stops row clicks from being forwarded.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


}
