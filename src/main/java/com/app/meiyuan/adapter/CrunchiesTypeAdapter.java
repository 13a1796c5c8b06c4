/*
 * Shows CrunchiesTypeObject entries as list rows, each with a name and a check box. Each entry's
 * checked flag sets both the box state and the text color. Rows are reused through a holder kept
 * in the view's tag.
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
import com.app.meiyuan.bean.CrunchiesTypeObject;

import java.util.ArrayList;

public class CrunchiesTypeAdapter extends BaseAdapter {
    Context context;
    ArrayList<CrunchiesTypeObject> types;

    /**
     * The list is kept by reference, so changing checked flags on its entries and calling
     * notifyDataSetChanged redraws the rows from them.
     */
    public CrunchiesTypeAdapter(Context context, ArrayList<CrunchiesTypeObject> types) {
        this.types = types;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must be non-null; it is read directly here and in getView.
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh row inflates and looks up its views; a reused row gets its holder back from
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_crunchies_type, null);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.cb_checked = (CheckBox) convertView.findViewById(R.id.cb_checked);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_type.setText(types.get(position).getName());
        // Both branches set the box and the color, so a reused row never keeps the look of the
        // entry it showed before.
        if (types.get(position).isChecked()){
            holder.cb_checked.setChecked(true);
            holder.tv_type.setTextColor(context.getResources().getColor(R.color.square_textcolor_selected));
        }else{
            holder.cb_checked.setChecked(false);
            holder.tv_type.setTextColor(context.getResources().getColor(R.color.color_text_666666));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_type;
        CheckBox cb_checked;
    }
}
