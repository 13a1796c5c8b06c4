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
import com.app.meiyuan.bean.CardListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买改画卡选择 adapter
 */
public class CorrectCardGridAdapter extends BaseAdapter {

    List<CardListBean> mList = new ArrayList<>();
    Context context;
    int pos = -1;
    private LayoutInflater inflater;

    public CorrectCardGridAdapter(Context context, List<CardListBean> mList) {
        this.context = context;
        this.mList = mList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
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
        final Holder holder;
        final View mView;
        if (convertView == null) {
            holder = new Holder();
            mView = inflater.inflate(R.layout.buy_grid_item_layout, null);
            holder.correctNumTv = (TextView) mView.findViewById(R.id.correct_num_tv);
            holder.prePriceTv = (TextView) mView.findViewById(R.id.pre_price_tv);
            holder.priceTv = (TextView) mView.findViewById(R.id.price_tv);
            holder.hotImg = (ImageView) mView.findViewById(R.id.hot_iv);
            holder.gridLayout = (LinearLayout) mView.findViewById(R.id.grid_layout);
            mView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            mView = convertView;
        }
        if (position == pos) {
            holder.gridLayout.setSelected(true);
        } else {
            holder.gridLayout.setSelected(false);
        }

        holder.correctNumTv.setText(mList.get(position).getNum() + "次改画");
        holder.prePriceTv.setText(mList.get(position).getCard_price() + "元");
        holder.priceTv.setText(mList.get(position).getCard_sale_price() + "元");

        holder.prePriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        if (mList.get(position).getIs_hot() == 0) {//非热卖
            holder.hotImg.setVisibility(View.GONE);
        } else {//热卖
            holder.hotImg.setVisibility(View.VISIBLE);
        }

        return mView;
    }

    class Holder {
        TextView correctNumTv; //几次改画
        TextView prePriceTv; //原价
        TextView priceTv; //售价
        ImageView hotImg; //热卖
        LinearLayout gridLayout;
    }

    public void setSelectItemBg(int position) {
        this.pos = position;
    }
}
