/*
 * Feeds a drop-down list of string options and marks one selected row with a colour and a check
 * drawable on the right. setCheckItem stores the selected position and redraws. getView reuses
 * rows through a holder kept in the view's tag, and fillValue sets each row's text and styling.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.meiyuan.R;

import java.util.List;

/**
 * FileName: TagsAdapter
 * Description: 下拉框的选项适配器
 */

public class TagsAdapter extends BaseAdapter {

    private List<String> list;

    private Context context;

    /**
     * Starts at 0, so the first option is marked until setCheckItem changes it; -1 means no row is
     * styled.
     */
    private int checkItemPosition = 0;

    public void setCheckItem(int checkItemPosition) {
        this.checkItemPosition = checkItemPosition;
        notifyDataSetChanged();
    }

    public TagsAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    /**
     * Returns null for every position; row text comes from list inside fillValue instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated without a parent, so the root's layout_ attributes are not turned into
            // layout params here.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_drop_down, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        fillValue(position, viewHolder);

        return convertView;
    }

    private void fillValue(int position, ViewHolder viewHolder) {
        viewHolder.mText.setText(list.get(position));

        // With -1 neither branch runs, so the row keeps whatever colour and drawable the view
        // already carries.
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                viewHolder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
                Drawable drawable = context.getResources().getDrawable(R.drawable.check_bg);
                viewHolder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                viewHolder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                viewHolder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    static class ViewHolder {
        TextView mText;

        ViewHolder(View view) {
            mText = view.findViewById(R.id.text);
        }
    }

}
