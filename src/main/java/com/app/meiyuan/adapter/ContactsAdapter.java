package com.app.meiyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.ContactsObject;
import com.app.meiyuan.image.GlideCircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 通讯录列表适配器
 *
 */
public class ContactsAdapter extends BaseAdapter {
    ArrayList<ContactsObject.Data> list;
    Context context;

    public ContactsAdapter(ArrayList<ContactsObject.Data> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return this.list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactsObject.Data bean = list.get(position);
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.context
            ).inflate(R.layout.item_group_contacts, null);
            holder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.tv_contacts_name = (TextView) convertView.findViewById(R.id.tv_contacts_name);
            holder.tv_contacts_rank = (TextView) convertView.findViewById(R.id.tv_contacts_rank);
            holder.tv_isadmin = (TextView) convertView.findViewById(R.id.tv_isadmin);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        switch (bean.isadmin) {
            case 0:
                 holder.tv_isadmin.setVisibility(View.GONE);
                break;
            case 1:
                holder.tv_isadmin.setVisibility(View.VISIBLE);
                holder.tv_isadmin.setBackgroundResource(R.drawable.yuanjiao_shape_green);
                holder.tv_isadmin.setText("管理员");
                break;
            case 2:
                holder.tv_isadmin.setVisibility(View.VISIBLE);
                holder.tv_isadmin.setBackgroundResource(R.drawable.yuanjiao_shape_yellow);
                holder.tv_isadmin.setText("群主");
                break;
        }

        Glide.with(BaseApplication.getInstance().getApplicationContext())
                .load(bean.avatar)
                .transform(new GlideCircleTransform(this.context))
                .into(holder.iv_avatar);


        holder.tv_contacts_name.setText(bean.sname);
        "1".equals(bean.ukind);
        return convertView;
    }

    class ViewHolder {
        TextView tv_contacts_name;
        TextView tv_contacts_rank;
        TextView tv_isadmin;

        ImageView iv_avatar;
    }
}
