/*
 * Binds parallel arrays of labels and icon resource ids into rows that each show an icon, a label
 * and a badge. The badge depends on the label. The 批改任务 row shows a count and the 优惠券 row shows an
 * empty badge, both read from the JSON stored in BaseApplication under "pushRedNumObject". Counts
 * are read again on every getView, so notifyDataSetChanged refreshes the badges after that stored
 * JSON changes. names alone sets the row count, so icons needs at least as many entries.
 */
package com.app.meiyuan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.RedNumObject;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.bumptech.glide.Glide;

public class PersonalCorrectAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private int[] icons;
    private String[] names;
    private int visible;
    private int msg_num;
    private int pos;
    private int type = -1;

    /**
     * Both arrays are held as passed, and index i of each one describes row i.
     */
    public PersonalCorrectAdapter(Context context, String[] names, int[] icons) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.names = names;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return names != null ? names.length : 0;
    }
    @Override
    public Object getItem(int position) {
        // Returns the row's icon resource id boxed as an Integer, or null when no icon array was
        // given.
        return icons != null ? icons[position] : null;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its three views are looked up once; recycled rows reuse the
        // ViewHolder stored in their tag.
        if(convertView==null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_personal_classify, null);
            holder.iv_classify = (ImageView) convertView.findViewById(R.id.iv_classify);
            holder.tv_classify = (TextView) convertView.findViewById(R.id.tv_classify);
            holder.iv_mine_msg_red = (TextView) convertView.findViewById(R.id.iv_mine_msg_red);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // skipMemoryCache(true) makes Glide bypass its memory cache for this icon on every bind.
        Glide.with(context).load(icons[position])
                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                .skipMemoryCache(true)
                .into(holder.iv_classify);
        holder.tv_classify.setText(names[position]);
        // Every branch sets the badge visibility, so a recycled row never keeps a badge from the
        // label it showed before.
        if (TextUtils.equals(names[position],"批改任务")){
            // The number shows only when the count is positive.
            if (getCorrectCount() > 0){
                holder.iv_mine_msg_red.setText(getCorrectCount() + "");
                holder.iv_mine_msg_red.setVisibility(View.VISIBLE);
            }else {
                holder.iv_mine_msg_red.setVisibility(View.GONE);
            }
        }else if (TextUtils.equals(names[position],"优惠券")) {
            if (getCouponMsgCount() > 0) {
                // The coupon badge shows with empty text as a plain marker, and its count is not
                // displayed.
                holder.iv_mine_msg_red.setText("");
                holder.iv_mine_msg_red.setVisibility(View.VISIBLE);
            } else {
                holder.iv_mine_msg_red.setVisibility(View.GONE);
            }
        }else {
            holder.iv_mine_msg_red.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Parses the stored JSON on each call and returns coupon_msg.num when it is positive, else 0.
     * For example, a stored num of 3 gives 3 and -1 gives 0.
     */
    private int getCouponMsgCount() {
        int num = 0;
        String redNumObjectStr = BaseApplication.getInstance().getData("pushRedNumObject");
        RedNumObject redObj = JSONObject.parseObject(redNumObjectStr, RedNumObject.class);
        if(redObj != null && redObj.data != null &&  redObj.data.coupon_msg.num> 0){
            num += redObj.data.coupon_msg.num;
        }
        return num;
    }

    /**
     * Same lookup for correct_msg.num: a positive value is returned as is, and zero or a negative
     * value yields 0, so callers only test for > 0.
     */
    private int getCorrectCount() {
        int num = 0;
        String redNumObjectStr = BaseApplication.getInstance().getData("pushRedNumObject");
        RedNumObject redObj = JSONObject.parseObject(redNumObjectStr, RedNumObject.class);
        if(redObj != null && redObj.data != null && redObj.data.correct_msg.num > 0){
            num =  redObj.data.correct_msg.num;
            if (num > 0 ){
                return num;
            }
        }
        return num;
    }

    /**
     * Caches the row's icon, label and badge views so findViewById runs once per inflated row.
     */
    public class ViewHolder {
        ImageView iv_classify;
        TextView tv_classify;
        TextView iv_mine_msg_red;
    }

    public void updataMsg(int visible ,int num ,int pos){
        this.visible = visible;
        this.msg_num = num;
        this.pos = pos;
    }
}
