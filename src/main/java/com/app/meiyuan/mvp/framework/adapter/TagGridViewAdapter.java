/*
 * Supplies an AdapterView grid with one text cell per related subject, showing its title. It uses
 * the view-holder pattern: a cell view is inflated once, its TextView lookup is cached in the
 * view's tag, and recycled cells reuse that lookup.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.MaterialCollectionDetailBean;

import java.util.List;

public class TagGridViewAdapter extends BaseAdapter {

    private List<MaterialCollectionDetailBean.DataBean.ContentBean.OtherSubjectListBean> list;
    private Context context;

    public TagGridViewAdapter(Context context, List<MaterialCollectionDetailBean.DataBean.ContentBean.OtherSubjectListBean> list) {

        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the grid asks for no cells and getView is not
        // reached with the null list.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int location) {
        return list != null ? list.get(location) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply row positions, so an id follows the position rather than the subject when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold holder;
        if (convertView == null) {
            // Inflating with a null parent means the root layout parameters from the layout file
            // are not applied to the cell.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tutoring_teacher_pingjia_tag, null);
            holder = new ViewHold();
            holder.titleTv = (TextView) convertView.findViewById(R.id.tv_tag);
            convertView.setTag(holder);


        } else {
            holder = (ViewHold) convertView.getTag();
        }
        holder.titleTv.setText(list.get(position).getTitle());

        return convertView;
    }

    static class ViewHold {
        TextView titleTv;
    }
}
