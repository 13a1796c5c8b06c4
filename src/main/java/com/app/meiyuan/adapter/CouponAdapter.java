/*
 * Binds coupon records into list rows showing the validity dates, discount, spending condition,
 * scope and a selection icon. The icon is always shown and is drawn selected or unselected from
 * the record's isSelect flag, so changing that flag and rebinding updates it.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.CouponInfo;
import com.app.meiyuan.mvp.utils.AppUtils;

import java.util.List;

/**
 * @className CouponAdapter
 */

public class CouponAdapter extends BaseRecyclerAdapter<CouponInfo.DataBean> {

    public CouponAdapter(Context context, @Nullable List<CouponInfo.DataBean> ds, int type) {
        super(context, ds, R.layout.item_coupon_new_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CouponInfo.DataBean bean, int position, List payloads) {
        ImageView mImageSelect = baseViewHolder.getView(R.id.imag_select);
        View mCouponItemTopView = baseViewHolder.getView(R.id.coupon_item_top_view);
        TextView mCouponItemPriceTv = baseViewHolder.getView(R.id.coupon_item_price_tv);
        TextView mCouponItemIfTv = baseViewHolder.getView(R.id.coupon_item_if_tv);
        TextView mCouponItemTimeTv = baseViewHolder.getView(R.id.coupon_item_time_tv);
        TextView mCouponItemUseTv = baseViewHolder.getView(R.id.coupon_item_use_tv);

        // btime and etime are both formatted as yyyy.MM.dd and joined with "-".
        mCouponItemTimeTv.setText("有效期：" +
                AppUtils.TimeUtil.timeStampFormat(bean.btime, "yyyy.MM.dd") + "-" +
                AppUtils.TimeUtil.timeStampFormat(bean.etime, "yyyy.MM.dd"));
        mCouponItemPriceTv.setText(bean.discount);
        // A max_price of 1000000 or more counts as no upper limit. With min 0 the text says there
        // is no order limit, with min 100 it shows "满100元可用", and min 100 with max 500 shows
        // "100-500元可用".
        mCouponItemIfTv.setText(Double.parseDouble(bean.min_price) == 0 && Double.parseDouble(bean.max_price) >= 1000000 ? "无订单金额限制" :
                Double.parseDouble(bean.max_price) >= 1000000 ? ("满" + bean.min_price + "元可用") : (bean.min_price + "-" + bean.max_price + "元可用"));
        // A coupon_type outside 1 to 6 clears the scope text.
        if (TextUtils.equals("1", bean.coupon_type)) {
            mCouponItemUseTv.setText("适用范围：视频课");
        } else if (TextUtils.equals("2", bean.coupon_type)) {
            mCouponItemUseTv.setText("适用范围：直播课");
        } else if (TextUtils.equals("3", bean.coupon_type)) {
            mCouponItemUseTv.setText("适用范围：全品类");
        } else if (TextUtils.equals("4", bean.coupon_type)) {
            mCouponItemUseTv.setText("适用范围：偷师");
        } else if (TextUtils.equals("5", bean.coupon_type)) {
            mCouponItemUseTv.setText("适用范围：改画");
        } else if (TextUtils.equals("6", bean.coupon_type)) {
            mCouponItemUseTv.setText("适用范围：会员");
        } else {
            mCouponItemUseTv.setText("");
        }
        mImageSelect.setVisibility(View.VISIBLE);
        mCouponItemTopView.setBackgroundResource(R.mipmap.coupon_top_background_icon);
        // Both branches set the image so that a recycled row never keeps the previous coupon's
        // selection state.
        if (bean.isSelect) {
            mImageSelect.setImageResource(R.mipmap.coupon_item_selected_icon);
        } else {
            mImageSelect.setImageResource(R.mipmap.coupon_item_default_icon);
        }
    }
}
