/*
 * Shows gift entries in an AdapterView list or grid, each row with a picture, a name, a
 * whole-number price and a border that marks whether the entry is checked. Rows are recycled
 * through a holder stored in the view's tag. Selection lives in each bean's isChecked flag, so a
 * caller moves the highlight by changing that flag and refreshing the adapter.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.DashangLiwuObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.util.ArrayList;

public class LiwuAdapter  extends BaseAdapter {

    int commonwidth = (int) ((Constants.getScreenWidth() - Constants.getScreenDensity() * 12) / 2f);
    private Context context;
    private  ArrayList<DashangLiwuObject.DataBean.ContentBean> list;
    /**
     * Scratch value shared by all getView calls; it only carries the current row's price from
     * parsing to display.
     */
    private  BigDecimal liwuMoney;
    public LiwuAdapter(Context context, ArrayList<DashangLiwuObject.DataBean.ContentBean> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list!=null?list.size():0;
    }

    @Override
    public Object getItem(int position) {
        return list!=null?list.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null list gives a count of zero, so getView is only reached when list holds entries.
        ViewHold holder=null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_liwu, null);
            holder = new ViewHold();
            holder.ly_liwu= (LinearLayout) convertView.findViewById(R.id.ly_liwu);
            holder.liwu_img = (ImageView) convertView.findViewById(R.id.liwu_img);
            holder.liwu_name = (TextView) convertView.findViewById(R.id.liwu_name);
            holder.liwu_price = (TextView) convertView.findViewById(R.id.liwu_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        Glide.with(context).load(list.get(position).getGift_img()).centerCrop().placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true).into(holder.liwu_img);
        holder.liwu_name.setText(list.get(position).getGift_name());

        // The price string is parsed as a BigDecimal and shown truncated toward zero, so "12.90"
        // displays as 12; a string that is not a number makes the constructor throw
        // NumberFormatException.
        liwuMoney=new BigDecimal(list.get(position).getGift_price());
        holder.liwu_price.setText(""+liwuMoney.intValue());
        // Both branches set a background, so a recycled row never keeps the previous item's
        // highlight.
        if(list.get(position).isChecked){
            holder.ly_liwu.setBackgroundResource(R.drawable.yuanjiao_shape_chengse_bor);
        }else{
            holder.ly_liwu.setBackgroundResource(R.drawable.yuanjiao_shape_gray_bor);
        }
        return convertView;
    }
    static class ViewHold{
        LinearLayout ly_liwu;
        ImageView liwu_img;
        TextView liwu_name;
        TextView liwu_price;
    }
}
