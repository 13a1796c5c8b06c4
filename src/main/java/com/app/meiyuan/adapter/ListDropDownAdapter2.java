/*
 * Shows category (subtype) names in a filter-bar drop-down, highlighting one position chosen
 * through setCheckItem, which then refreshes the list. The ViewHolder is cached in each row's tag
 * so recycled rows skip findViewById.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.FilterListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选栏类目筛选
 */

public class ListDropDownAdapter2 extends BaseAdapter {
    private Context context;
    private List<FilterListBean.DataBean.SearchSubjectListBean> data = new ArrayList<>();
    /**
     * Defaults to the first row; a value of -1 leaves row colors untouched.
     */
    private int checkItemPosition = 0;

    public ListDropDownAdapter2(Context context, List<FilterListBean.DataBean
            .SearchSubjectListBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        // Triggers getView for the visible rows so the old and new selection both recolor.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem would still throw if called.
        return data == null ? 0 : data.size();
    }

    @Override
    public FilterListBean.DataBean.SearchSubjectListBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // No parent is passed, so XML layout params on the item root are dropped.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        fillValue(position, holder);

        return convertView;
    }

    private void fillValue(int position, ViewHolder viewHolder) {
        viewHolder.mText.setText(data.get(position).getSubtype_name());
        // Colors change only when a position is set; under -1, recycled rows keep their previous
        // color.
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                // The matching row gets text_F5A623; all others get text_4A4A4A, so only one row
                // is ever highlighted.
                viewHolder.mText.setTextColor(context.getResources().getColor(R.color
                        .text_F5A623));
            } else {
                viewHolder.mText.setTextColor(context.getResources().getColor(R.color
                        .text_4A4A4A));
            }
        }
    }

    static class ViewHolder {
        TextView mText;

        ViewHolder(View view) {
            mText =
                    (TextView) view.findViewById(R.id.text);
        }
    }
}
