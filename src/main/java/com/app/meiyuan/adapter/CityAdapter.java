/*
 * Fills each city row in the cp_item_city_listview layout with the city's name and makes the
 * location-select icon visible. Per-row binding goes through convert, which BaseCommomAdapter
 * calls.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.view.View;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseCommomAdapter;
import com.app.meiyuan.bean.CityObject;

import java.util.List;

public class CityAdapter extends BaseCommomAdapter<CityObject.DataBean> {
    public CityAdapter(Context context, List<CityObject.DataBean> mDatas, int i) {
        super(context, mDatas, R.layout.cp_item_city_listview);
    }

    @Override
    public void convert(ViewHolder holder, CityObject.DataBean bean, int position) {
        holder.setText(R.id.tv_item_city_name,bean.city_name);
        holder.findViewById(R.id.iv_location_select).setVisibility(View.VISIBLE);

    }
}
