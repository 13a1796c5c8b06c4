/*
 * Lists selectable material types, each row a name and a checkbox that mirrors the bean's
 * isChecked flag. The adapter only displays that flag, so toggling is done by the caller changing
 * it and refreshing.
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
import com.app.meiyuan.bean.MaterialTypeObject;

import java.util.ArrayList;

/**
 * 类型选择
 */

public class MaterialTypeAdapter extends BaseAdapter {
    ArrayList<MaterialTypeObject.TypeData> types;
    Context context;
    public MaterialTypeAdapter(Context context, final ArrayList<MaterialTypeObject.TypeData> types) {
        this.types=types;
        this.context = context;
    }

    @Override
    public int getCount() {
        // types must be non-null, since size() is called on it directly.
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_material_type, null);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.cb_checked = (CheckBox) convertView.findViewById(R.id.cb_checked);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_type.setText(types.get(position).name);
        // Each branch sets both the checkbox state and the text color, so a recycled row never
        // shows the previous type's selection. Checked rows use square_textcolor_selected, others
        // color_text_666666.
        if (types.get(position).isChecked){
            holder.cb_checked.setChecked(true);
            holder.tv_type.setTextColor(context.getResources().getColor(R.color.square_textcolor_selected));
        }else{
            holder.cb_checked.setChecked(false);
            holder.tv_type.setTextColor(context.getResources().getColor(R.color.color_text_666666));
        }
        return convertView;
    }
    /**
     * The holder is kept in the row's tag, so findViewById runs once per inflated row rather than
     * on every bind.
     */
    class ViewHolder{
        TextView tv_type;
        CheckBox cb_checked;
    }
}
