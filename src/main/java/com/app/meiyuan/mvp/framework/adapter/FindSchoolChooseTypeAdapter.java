/*
 * Feeds a ListView or similar widget with selectable type options, each showing a name and a
 * checkbox whose state and text color mirror the item's isChecked flag. Rows are recycled through
 * a tag-stored ViewHolder; the adapter never changes the checked flags itself.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.bean.FindSchoolChooseItemData;

import java.util.ArrayList;

public class FindSchoolChooseTypeAdapter extends BaseAdapter {
    ArrayList<FindSchoolChooseItemData> items;
    Context context;

    public FindSchoolChooseTypeAdapter(Context context, ArrayList<FindSchoolChooseItemData> items){
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable once items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if(convertView == null){
            holder = new ViewHolder();
            // A null parent skips the parent's layout params, so the root view keeps default
            // sizing.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_material_type,null);
            holder.tv_type = convertView.findViewById(R.id.tv_type);
            holder.cb_checked = convertView.findViewById(R.id.cb_checked);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        /*设置控件*/
        holder.tv_type.setText(items.get(position).getChooseName());
        // Both branches set the checkbox and color, so a recycled row never keeps the previous
        // item's state.
        if(items.get(position).isChecked()){
            holder.cb_checked.setChecked(true);
            holder.tv_type.setTextColor(context.getResources().getColor(R.color.square_textcolor_selected));
        }else{
            holder.cb_checked.setChecked(false);
            holder.tv_type.setTextColor(context.getResources().getColor(R.color.color_text_666666));
        }
        return convertView;
    }

    class ViewHolder{
        TextView tv_type;
        CheckBox cb_checked;
    }
}
