/*
 * Binds saved addresses into RecyclerView rows. Each row shows the recipient's name with phone
 * number, the address detail and a default marker, plus an edit button that opens the address
 * editor for that row's address id.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.framework.bean.AddressItem;
import com.app.meiyuan.mvp.framework.ui.live.AddressAddOrEditActivity;

import java.util.List;

public class AddressPersonalAdapter extends BaseRecyclerAdapter<AddressItem> {

    public AddressPersonalAdapter(Context context, List<AddressItem> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressItem item, int position, List<Object> payloads) {
        // Name and mobile are joined by two spaces, e.g. name "A" and mobile "123" show as "A
        // 123".
        helper.setText(R.id.address_name_tv, item.getSname() + "  " + item.getUmobile());
        helper.setText(R.id.address_path_tv, item.getAddress_detail());
        // Only an address type of exactly "1" marks the default; TextUtils.equals tolerates null,
        // which counts as not default. Both branches set the visibility because a reused row may
        // carry the other state.
        if (TextUtils.equals("1",item.getAddress_type())) {
            helper.getView(R.id.address_is_default_tv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.address_is_default_tv).setVisibility(View.GONE);
        }

        helper.getView(R.id.address_edit_tv).setOnClickListener(view -> {
            // The editor is started from the adapter's context with this row's id under the key
            // "address_id".
            Intent intent = new Intent(getContext(), AddressAddOrEditActivity.class);
            intent.putExtra("address_id",item.getAddressid());
            getContext().startActivity(intent);
        });


    }
}
