/*
 * Fills the cells of a grid of marking items, where each item is a map holding string values under
 * "name" and "score". The list is held by reference, so a caller that changes a map's "score" and
 * then calls notifyDataSetChanged sees the grid redraw. Any score that parses to zero, such as
 * "00", draws its cell in red.
 */
package com.app.meiyuan.widgets.markview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MarkGridAdapter extends BaseAdapter {

    /**
     * Each map must hold Strings under "name" and "score"; getView casts both values to String.
     */
    private ArrayList<HashMap<String, Object>> markList;
    private Context context;

    public MarkGridAdapter(Context context, ArrayList<HashMap<String, Object>> markList) {
        this.markList = markList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return markList.size();
    }

    @Override
    public Object getItem(int position) {
        return markList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled cell already carries its ViewHolder as its tag, so the findViewById lookups
        // run only once per inflated cell.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.mark_grid_item, null);
            holder = new ViewHolder();
            holder.ll_mark_item = (LinearLayout) convertView.findViewById(R.id.ll_mark_item);
            holder.tv_mark_item_result = (TextView) convertView.findViewById(R.id.tv_mark_item_result);
            holder.tv_mark_item_name = (TextView) convertView.findViewById(R.id.tv_mark_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_mark_item_name.setText((String) markList.get(position).get("name"));
        // Integer.valueOf needs a decimal string: "00" gives 0 and the red style, while "85" gives
        // 85 and the normal style. A null or non-numeric score throws NumberFormatException.
        holder.tv_mark_item_result.setText((String) markList.get(position).get("score"));
        // Unscored items are highlighted in red
        if (Integer.valueOf((String) markList.get(position).get("score")) == 0) {
            holder.tv_mark_item_name.setTextColor(context.getResources().getColor(R.color.mark_red));
            holder.tv_mark_item_result.setTextColor(context.getResources().getColor(R.color.mark_red));
            holder.ll_mark_item.setBackgroundResource(R.drawable.mark_item_red_shape);
        } else {
            // Both branches set every color and background, because a recycled cell may still
            // carry the red style of the item it showed before.
            holder.tv_mark_item_name.setTextColor(context.getResources().getColor(R.color.color_black_333333));
            holder.tv_mark_item_result.setTextColor(context.getResources().getColor(R.color.color_grey_999999));
            holder.ll_mark_item.setBackgroundResource(R.drawable.yuanjiao_shape_mark);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tv_mark_item_name, tv_mark_item_result;
        LinearLayout ll_mark_item;
    }
}
