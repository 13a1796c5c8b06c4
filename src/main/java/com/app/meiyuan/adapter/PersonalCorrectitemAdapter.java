/*
 * Binds label and icon arrays into rows of icon, label and badge, using the same row layout as
 * PersonalCorrectAdapter. Only the first row can show a badge, and only when its label is 批改任务 and
 * the correct_msg count in the JSON stored under "pushRedNumObject" is positive. Every other row
 * hides the badge. The count is read again on each bind, so notifyDataSetChanged refreshes it
 * after the stored JSON changes, and icons is indexed by the same positions as names, which alone
 * sets the row count.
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

/**
 * Same layout and binding as PersonalCorrectAdapter, except the badge is also tied to position 0,
 * and there is no coupon badge.
 */
public class PersonalCorrectitemAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private int[] icons;
    private String[] names;
    private int visible;
    private int msg_num;
    private int pos;
    private int type = -1;

    /**
     * Both arrays are kept as passed and read at bind time, so later changes to them appear on the
     * next refresh.
     */
    public PersonalCorrectitemAdapter(Context context, String[] names, int[] icons) {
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
        // Boxed icon resource id for the row, or null when icons is null.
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
        // Inflation and view lookups happen once per new row; recycled rows take their holder back
        // from the view tag.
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
        // Glide loads the resource id into the icon with the shared placeholder and without its
        // memory cache.
        Glide.with(context).load(icons[position])
                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                .skipMemoryCache(true)
                .into(holder.iv_classify);

        holder.tv_classify.setText(names[position]);
        // Because position is checked first, a 批改任务 label placed at any other index gets no badge.
        if (position == 0){
            // Shown only when the count is positive and the row is 批改任务 (the income grids
            // start with another label). Each getCorrectCount call parses the stored JSON again.
            if (getCorrectCount() > 0 && TextUtils.equals(names[position], "批改任务")){
                holder.iv_mine_msg_red.setText(getCorrectCount() + "");
                holder.iv_mine_msg_red.setVisibility(View.VISIBLE);
            }else {
                holder.iv_mine_msg_red.setVisibility(View.GONE);
            }
        }else {
            // Hiding the badge here matters for a recycled view that showed it while bound at
            // position 0.
            holder.iv_mine_msg_red.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Parses the stored JSON on each call and returns correct_msg.num if positive, else 0. For
     * example, a stored 5 gives 5 and a stored 0 gives 0.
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
     * Holds the looked-up row views so binding skips findViewById.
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
