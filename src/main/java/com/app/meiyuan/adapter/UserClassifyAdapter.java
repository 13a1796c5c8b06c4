package com.app.meiyuan.adapter;

import android.content.Context;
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

/**
 * The "mine" grid: names[i] with icons[i]. 订单 and 消息 show their unread counts from the stored
 * push counts, 优惠券 a bare dot.
 */
public class UserClassifyAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private String[] names;
    private int[] icons;

    public UserClassifyAdapter(Context context, String[] names, int[] icons) {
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
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_personal_classify, parent, false);
            holder.iv_classify = (ImageView) convertView.findViewById(R.id.iv_classify);
            holder.tv_classify = (TextView) convertView.findViewById(R.id.tv_classify);
            holder.iv_mine_msg_red = (TextView) convertView.findViewById(R.id.iv_mine_msg_red);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.iv_classify.setImageResource(icons[position]);
        holder.tv_classify.setText(names[position]);
        RedNumObject red = JSONObject.parseObject(BaseApplication.getInstance().getData("pushRedNumObject"), RedNumObject.class);
        RedNumObject.RedData d = red != null ? red.data : null;
        int num = 0;
        String text = "";
        if (d != null) {
            if ("订单".equals(names[position])) {
                num = count(d.groupbuy_msg);
                text = String.valueOf(num);
            } else if ("消息".equals(names[position])) {
                num = count(d.answer_msg) + count(d.sys_msg);
                text = String.valueOf(num);
            } else if ("优惠券".equals(names[position])) {
                num = count(d.coupon_msg);
            }
        }
        holder.iv_mine_msg_red.setText(text);
        holder.iv_mine_msg_red.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private static int count(RedNumObject.MsgNum msg) {
        return msg != null ? msg.num : 0;
    }

    static class ViewHolder {
        ImageView iv_classify;
        TextView tv_classify;
        TextView iv_mine_msg_red;
    }
}
