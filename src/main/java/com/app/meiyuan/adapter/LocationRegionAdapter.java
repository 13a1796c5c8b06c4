/*
 * Binds each district entry to a RecyclerView row, showing only its area_name.
 */
package com.app.meiyuan.adapter;

import android.content.Context;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.RegionObject;

import java.util.List;

/**
 * 区县列表
 */

public class LocationRegionAdapter extends BaseRecyclerAdapter<RegionObject.DataBean> {
    public LocationRegionAdapter(Context context, List<RegionObject.DataBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    /**
     * The row layout passed to the constructor must contain location_name_tv, the text view that
     * all three location adapters write into.
     */
    @Override
    protected void convert(BaseViewHolder helper, RegionObject.DataBean item, int position, List payloads) {
        helper.setText(R.id.location_name_tv,item.area_name);
    }
}
