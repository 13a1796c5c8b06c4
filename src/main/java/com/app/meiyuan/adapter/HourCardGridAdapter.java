/*
 * Shows purchasable lesson-hour packages in a grid, with each cell giving the hour count, a
 * struck-through original price and the current price. One cell can be marked selected:
 * setSelectItemBg records its position, and getView turns on the selected state of that cell's
 * views so the layout's selected-state drawables apply.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.BuyHourBean;

import java.util.ArrayList;
import java.util.List;

public class HourCardGridAdapter extends BaseAdapter {


    private LayoutInflater inflater;
    Context context;
    /**
     * Position of the selected cell; -1 matches no position, so no cell starts selected.
     */
    int pos = -1;
    List<BuyHourBean.DataBean.TeacherDiscountDataBean> mList = new ArrayList<>();


    public HourCardGridAdapter(Context context,List<BuyHourBean.DataBean.TeacherDiscountDataBean> teacherDiscountData) {
        this.context = context;
        this.mList = teacherDiscountData;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        if (view == null) {
            holder = new Holder();
            view = inflater.inflate(R.layout.buy_hour_grid_item_layout, null);
            holder.correctNumTv = (TextView) view.findViewById(R.id.correct_num_tv);
            holder.prePriceTv = (TextView) view.findViewById(R.id.pre_price_tv);
            holder.priceTv = (TextView) view.findViewById(R.id.price_tv);
            holder.gridLayout = (LinearLayout) view.findViewById(R.id.grid_layout);
            view.setTag(holder);
        }else {
            holder = (Holder) view.getTag();
        }
        // Both branches set all four views, because a recycled cell may still carry the selected
        // state of the position it showed before.
        if(i == pos){
            holder.correctNumTv.setSelected(true);
            holder.prePriceTv.setSelected(true);
            holder.priceTv.setSelected(true);
            holder.gridLayout.setSelected(true);
        }else{
            holder.correctNumTv.setSelected(false);
            holder.prePriceTv.setSelected(false);
            holder.priceTv.setSelected(false);
            holder.gridLayout.setSelected(false);
        }
        // For example, an entry with 10 order times, original price 300 and price 250 reads
        // "10课时", "￥300" and "￥250".
        holder.correctNumTv.setText(mList.get(i).getOrder_times()+"课时");
        holder.prePriceTv.setText("￥"+mList.get(i).getOriginal_price());
        holder.priceTv.setText("￥"+mList.get(i).getPrice());
        holder.prePriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        return view;
    }


    class Holder {
        ImageView hotImg;
        TextView correctNumTv;
        TextView prePriceTv;
        TextView priceTv;
        LinearLayout gridLayout;
    }
    /**
     * Only stores the position; cells change their look the next time getView draws them.
     */
    public void setSelectItemBg(int position) {
        pos = position;
    }

}
