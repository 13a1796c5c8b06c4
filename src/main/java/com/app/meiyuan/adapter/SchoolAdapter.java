/*
 * Lists school names in the city-list row layout. The location icon is hidden, and the name gets a
 * select_icon drawable on its right when the bean's isSelect flag is set.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseCommomAdapter;
import com.app.meiyuan.bean.SchoolObject;
import com.app.meiyuan.util.UIUtils;

import java.util.List;

public class SchoolAdapter extends BaseCommomAdapter<SchoolObject.DataBean> {
    public SchoolAdapter(Context context, List<SchoolObject.DataBean> datas, int color) {
        super(context, datas, R.layout.cp_item_city_listview);
    }

    @Override
    public void convert(ViewHolder holder, SchoolObject.DataBean bean, int position) {
        holder.setText(R.id.tv_item_city_name, bean.school);
        holder.findViewById(R.id.iv_location_select).setVisibility(View.GONE);
        // Both branches set the compound drawables, so a recycled row drops the mark when its new
        // bean is not selected.
        if (bean.isSelect) {
            ((TextView) holder.findViewById(R.id.tv_item_city_name))
                    .setCompoundDrawables(null, null, UIUtils.getDrawableLeft(R.drawable.select_icon), null);
        } else {
            ((TextView) holder.findViewById(R.id.tv_item_city_name))
                    .setCompoundDrawables(null, null, null, null);
        }
    }
}
