/*
 * Backs a list of catalog type names, each with a checkbox and a text color that follow the item's
 * checked flag. getView reuses recycled rows through a ViewHolder stored as the view tag. The
 * checkbox state is set from the bean on every bind, so the bean's flag, not the widget, decides
 * what is shown.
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
import com.app.meiyuan.bean.LessonTypeObject;

import java.util.ArrayList;

public class LessonTypeAdapter extends BaseAdapter {
    ArrayList<LessonTypeObject.DataBean.SCatalogBean> types;
    Context context;

    public LessonTypeAdapter(Context context, ArrayList<LessonTypeObject.DataBean.SCatalogBean> types) {
        this.types = types;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Assumes types is non-null; a null list throws here.
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A holder is created only when a row is first inflated; recycled rows fetch theirs from
        // the tag.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_material_type, null);
            viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.cb_checked = (CheckBox) convertView.findViewById(R.id.cb_checked);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        viewHolder.tv_type.setText(types.get(position).getName());
        // Both branches set the checkbox and the color, so a recycled row never keeps the previous
        // item's highlight.
        if (types.get(position).isChecked()) {
            viewHolder.cb_checked.setChecked(true);
            viewHolder.tv_type.setTextColor(context.getResources().getColor(R.color.square_textcolor_selected));
        } else {
            viewHolder.cb_checked.setChecked(false);
            viewHolder.tv_type.setTextColor(context.getResources().getColor(R.color.color_text_666666));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_type;
        CheckBox cb_checked;
    }
}
