/*
 * Lists addresses and marks the one whose id equals the public selectedId with a visible check
 * image.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.framework.bean.AddressItem;

import java.util.List;

public class LiveAddressAdapter extends BaseRecyclerAdapter<AddressItem> {

    /**
     * Starts empty, so no row is marked until it is set. TextUtils.equals matches only equal
     * strings, or both null.
     */
    public String selectedId = "";

    public LiveAddressAdapter(Context context, List<AddressItem> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressItem data, int position, List<Object> payloads) {
        // Name and phone are joined with two spaces on one line.
        helper.setText(R.id.address_name_tv, data.getSname() + "  " + data.getUmobile());
        helper.setText(R.id.address_path_tv, data.getAddress_detail());

        if (TextUtils.equals(selectedId, data.getAddressid())) {
            helper.getView(R.id.address_selected_imv).setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so unselected rows leave no space for the mark.
            helper.getView(R.id.address_selected_imv).setVisibility(View.GONE);
        }
    }
}
