/*
 * Binds each province entry to a RecyclerView row, showing only its provincename.
 */
package com.app.meiyuan.adapter;

import android.content.Context;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.City;

import java.util.List;

/**
 * 省份列表
 */

public class LocationProvinceAdapter extends BaseRecyclerAdapter<City.CityInfo> {
    public LocationProvinceAdapter(Context context, List<City.CityInfo> list, int layoutId) {
        super(context, list, layoutId);
    }

    /**
     * The row layout passed to the constructor must contain location_name_tv, the text view that
     * all three location adapters write into.
     */
    @Override
    protected void convert(BaseViewHolder helper, City.CityInfo item, int position, List payloads) {
        helper.setText(R.id.location_name_tv,item.provincename);
    }
}
