/*
 * Binds each city entry to a RecyclerView row, showing only its city_name.
 */
package com.app.meiyuan.adapter;

import android.content.Context;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.CityObject;

import java.util.List;

/**
 * 城市列表
 */

public class LocationCityAdapter extends BaseRecyclerAdapter<CityObject.DataBean> {
    public LocationCityAdapter(Context context, List<CityObject.DataBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    /**
     * The row layout passed to the constructor must contain location_name_tv, the text view that
     * all three location adapters write into.
     */
    @Override
    protected void convert(BaseViewHolder helper, CityObject.DataBean item, int position, List payloads) {
        helper.setText(R.id.location_name_tv,item.city_name);
    }
}
