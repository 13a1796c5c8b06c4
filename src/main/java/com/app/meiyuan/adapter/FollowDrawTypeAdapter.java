/*
 * Binds a list of sub-type entries to rows that each show a name and a check box, for a list view
 * driven by BaseAdapter. The adapter reads the caller's list directly, so a changed checked flag
 * on an entry shows up on the next getView after the caller refreshes the view. getView reuses
 * inflated rows through a ViewHolder kept in the row's tag.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.FollowDrawStypeObject;

import java.util.ArrayList;

public class FollowDrawTypeAdapter extends BaseAdapter {
    ArrayList<FollowDrawStypeObject.DataBean> dataList;
    Context context;

    public FollowDrawTypeAdapter(Context context, ArrayList<FollowDrawStypeObject.DataBean> list) {
        this.dataList = list;
        this.context = context;
    }


    @Override
    public int getCount() {
        return dataList.size();
    }


    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes whenever the list is reordered.
        return position;
    }

    class ViewHolder {
        TextView tv_type;
        CheckBox cb_checked;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            //调用LayoutInflater去创建视图
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_material_type, null);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.cb_checked = (CheckBox) convertView.findViewById(R.id.cb_checked);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_type.setText(dataList.get(position).getSubtypename());
        // Both branches set the check box and the text color because a recycled row still carries
        // the state of the entry it showed before.
        if (dataList.get(position).isChecked()) {
            holder.cb_checked.setChecked(true);
            holder.tv_type.setTextColor(context.getResources().getColor(R.color.square_textcolor_selected));
        } else {
            holder.cb_checked.setChecked(false);
            holder.tv_type.setTextColor(context.getResources().getColor(R.color.color_text_666666));
        }
        return convertView;
    }
}
