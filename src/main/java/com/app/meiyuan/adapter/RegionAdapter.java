/*
 * Binds region names into city list rows in one of two modes chosen by setFromPager. With no mode
 * string, the location icon is hidden and a selected region gets a drawable at the end of its
 * name. With any non-empty mode string, the location icon shows and no drawable is set.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseCommomAdapter;
import com.app.meiyuan.bean.RegionObject;
import com.app.meiyuan.util.UIUtils;

import java.util.List;

public class RegionAdapter extends BaseCommomAdapter<RegionObject.DataBean> {
    private String fromPager;
    /**
     * viewHolderItem is ignored and the row layout is always cp_item_city_listview. fromPager
     * starts null, so rows use the first mode until setFromPager is called.
     */
    public RegionAdapter(Context context, List<RegionObject.DataBean> mDatas, int viewHolderItem) {
        super(context, mDatas, R.layout.cp_item_city_listview);
    }


    @Override
    public void convert(BaseCommomAdapter.ViewHolder holder, RegionObject.DataBean model, int i) {
        holder.setText(R.id.tv_item_city_name,model.area_name);
        if (TextUtils.isEmpty(fromPager)) {
            holder.findViewById(R.id.iv_location_select).setVisibility(View.GONE);
            if (model.isSelect) {
                ((TextView) holder.findViewById(R.id.tv_item_city_name)).setCompoundDrawables(null, null,UIUtils.getDrawableLeft(R.drawable.select_icon), null);
            } else {
                ((TextView) holder.findViewById(R.id.tv_item_city_name)).setCompoundDrawables(null, null, null, null);
            }
        }else {
            holder.findViewById(R.id.iv_location_select).setVisibility(View.VISIBLE);
            ((TextView) holder.findViewById(R.id.tv_item_city_name)).setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * convert reads this on each bind, so a change only reaches rows bound afterwards.
     */
    public void setFromPager(String fromPager) {
        this.fromPager = fromPager;
    }
}
