/*
 * Binds voucher items into rows of item_vouchers_choose_layout, copying each item's price,
 * requirement, validity and scope strings into four text views.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.VouchersItem;

import java.util.List;

public class VouchersChooseAdapter extends BaseRecyclerAdapter<VouchersItem> {
    public VouchersChooseAdapter(Context context, @Nullable List<VouchersItem> data, int layoutResId) {
        // The layoutResId argument is not used; the super call always passes
        // item_vouchers_choose_layout.
        super(context, data, R.layout.item_vouchers_choose_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, VouchersItem item, int pisition, List payloads) {
        TextView priceTv = helper.getView(R.id.item_vouchers_price_tv);
        TextView ifTv = helper.getView(R.id.item_vouchers_if_tv);
        TextView validityTv = helper.getView(R.id.item_vouchers_validity_tv);
        TextView scopeTv = helper.getView(R.id.item_vouchers_scope_tv);
        // The values are copied as they are, with no formatting or null handling here.
        priceTv.setText(item.price);
        ifTv.setText(item.require);
        validityTv.setText(item.validity);
        scopeTv.setText(item.scope);
    }

}
