/*
 * Binds each coupon to an item_coupon_new_list row. Each row shows the validity dates, the
 * discount, a spending condition built from min_price and max_price, and a scope text taken from
 * coupon_type. The top background comes from one adapter-wide status string that applies to every
 * row and is set through setStatus.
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

public class MyCouponAdapter extends BaseRecyclerAdapter<CouponInfo.DataBean> {

    /**
     * An empty status matches none of "1", "2" or "4", so no top background is set until setStatus
     * is called.
     */
    private String status = "";

    /**
     * The layoutResId argument is ignored, and item_coupon_new_list is always passed up to the
     * base adapter.
     */
    public MyCouponAdapter(Context context, @Nullable List<CouponInfo.DataBean> data, int layoutResId) {
        super(context, data, R.layout.item_coupon_new_list);
    }
    
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponInfo.DataBean item, int position,List payloads) {
        ImageView imgSlect = (ImageView) holder.getView(R.id.imag_select);
        View topView = holder.getView(R.id.coupon_item_top_view);
        TextView priceTv = (TextView) holder.getView(R.id.coupon_item_price_tv);
        TextView ifTv = (TextView) holder.getView(R.id.coupon_item_if_tv);
        TextView timeTv = (TextView) holder.getView(R.id.coupon_item_time_tv);
        TextView useTv = (TextView) holder.getView(R.id.coupon_item_use_tv);

        // btime and etime are both formatted with the pattern yyyy.MM.dd and joined with a dash.
        timeTv.setText("有效期：" + AppUtils.TimeUtil.timeStampFormat(item.btime,"yyyy.MM.dd") + "-" + AppUtils.TimeUtil.timeStampFormat(item.etime,"yyyy.MM.dd"));
        priceTv.setText(item.discount);

        // A max_price of 1000000 or more is treated as having no upper limit. So min 0 and max
        // 1000000 gives "无订单金额限制" (no amount limit), min 50 and max 1000000 gives "满50元可用", and
        // min 50 and max 200 gives "50-200元可用". parseDouble throws for a null or non-numeric
        // price.
        if (Double.parseDouble(item.min_price) == 0 && Double.parseDouble(item.max_price) >= 1000000) {
            ifTv.setText("无订单金额限制");
        } else if (Double.parseDouble(item.max_price) >= 1000000) {
            ifTv.setText("满" + item.min_price + "元可用");
        } else {
            ifTv.setText("" + item.min_price + "-" + item.max_price + "元可用");
        }

        // Codes "1" to "6" each set a scope text. Any other code leaves useTv unchanged, so it
        // keeps whatever it last showed.
        if (TextUtils.equals("1", item.coupon_type)) {
            useTv.setText("适用范围：视频课");
        } else if (TextUtils.equals("2", item.coupon_type)) {
            useTv.setText("适用范围：直播课");
        } else if (TextUtils.equals("3", item.coupon_type)) {
            useTv.setText("适用范围：全品类");
        } else if (TextUtils.equals("4", item.coupon_type)) {
            useTv.setText("适用范围：偷师");
        } else if (TextUtils.equals("5", item.coupon_type)) {
            useTv.setText("适用范围：改画");
        } else if (TextUtils.equals("6", item.coupon_type)) {
            useTv.setText("适用范围：会员");
        }

        // Any status other than "1", "2" or "4" leaves topView's background as it was.
        if (TextUtils.equals(status, "1")) {
            topView.setBackgroundResource(R.mipmap.coupon_top_background_icon);
        } else if (TextUtils.equals(status, "2")) {
            topView.setBackgroundResource(R.mipmap.coupon_top_background_use_icon);
        } else if (TextUtils.equals(status, "4")) {
            topView.setBackgroundResource(R.mipmap.coupon_top_background_expire_icon);
        }

    }

}
