/*
 * Shows award coupons in a RecyclerView, each row with a title, a description and a background
 * that alternates between two shapes by position.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.framework.bean.AwardCouponItemData;

import java.util.List;

public class AwardCouponAdapter extends BaseRecyclerAdapter<AwardCouponItemData> {

    public AwardCouponAdapter(Context context, @Nullable List<AwardCouponItemData> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AwardCouponItemData item, int position, List<Object> payloads) {
        helper.setText(R.id.item_title_tv,item.getTitle());
        helper.setText(R.id.item_desc_tv,item.getDesc());
        // Even positions map to 1 and odd ones to 2, e.g. position 0 takes the first shape and
        // position 3 the second. A background is set on every bind, so a reused row never keeps
        // its old one.
        int pos = (position % 2 == 0) ? 1 : 2;
        if (pos == 1) {
            helper.getView(R.id.item_background_view).setBackgroundResource(R.drawable.award_coupon_item_background_1_shape);
        } else {
            helper.getView(R.id.item_background_view).setBackgroundResource(R.drawable.award_coupon_item_background_2_shape);
        }
    }
}
