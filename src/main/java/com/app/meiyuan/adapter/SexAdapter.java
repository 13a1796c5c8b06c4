/*
 * Shows gender options as rows of text, reusing recycled rows through a ViewHolder kept in the
 * view's tag. A row's look depends only on its item's isChecked flag, so the selection shown
 * changes only when those flags in the public list change and the rows are bound again.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.SexObject;

import java.util.ArrayList;

/**
 *path: com.app.meiyuan.adapter.
 *des: 性别选择
 */
public class SexAdapter extends BaseAdapter {
    public ArrayList<SexObject.Data> genderList;
    public Context context;

    public SexAdapter(Context context, ArrayList<SexObject.Data> data) {
        this.genderList = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return genderList.size();
    }

    @Override
    public Object getItem(int position) {
        return genderList.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_profession, null);
            holder.tv_sex = (TextView) convertView.findViewById(R.id.tv_professtion);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_sex.setText(genderList.get(position).gender_name);
        // Both branches set the selected state and the text colour, because a recycled row keeps
        // whatever the previous item left. Checked rows get the selected state and white text; the
        // others get dark text.
        if (genderList.get(position).isChecked) {
            holder.tv_sex.setSelected(true);
            holder.tv_sex.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tv_sex.setSelected(false);
            holder.tv_sex.setTextColor(context.getResources().getColor(R.color.black_333333));
        }
        return convertView;
    }
    class ViewHolder {
        TextView tv_sex;
    }
}
