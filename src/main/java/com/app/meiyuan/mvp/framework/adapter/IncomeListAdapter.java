/*
 * Fills income rows through the shared BaseRecyclerAdapter. Each row shows a payer name, the order
 * title, a green plus-signed bounty amount and a formatted creation time.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.pojo.IncomeContentData;
import com.app.meiyuan.mvp.utils.AppUtils;

import java.util.List;

public class IncomeListAdapter extends BaseRecyclerAdapter<IncomeContentData> {
    Context context;

    public IncomeListAdapter(Context context, @Nullable List<IncomeContentData> data) {
        // Uses the default income row layout.
        this(context, data, R.layout.item_income_list_layout);
    }

    public IncomeListAdapter(Context context, @Nullable List<IncomeContentData> data, int layoutResId) {
        super(context, data, layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeContentData data, int position, List<Object> payloads) {
        TextView goldTv = (TextView) helper.getView(R.id.item_income_gold_tv);
        TextView titleTv = (TextView) helper.getView(R.id.item_income_title_tv);
        TextView contentTv = (TextView) helper.getView(R.id.item_income_desc_tv);
        TextView timeTv = (TextView) helper.getView(R.id.item_income_time_tv);
        // Prefers the nested user info's name and falls back to the plain username when that
        // object is null.
        if (data.getUserinfo() != null) {
            titleTv.setText(data.getUserinfo().getSname());
        } else {
            titleTv.setText(data.getUsername());
        }

        contentTv.setText(data.getOrdertitle());
        //收入
        goldTv.setTextColor(Color.parseColor("#009100"));
        // For example, a bounty fee of 12.5 shows as "+12.5".
        goldTv.setText("+" + data.getBounty_fee());

        // The time is formatted only when ctime is not empty. Otherwise the time view is left as
        // the recycled row had it.
        if (!TextUtils.isEmpty(data.getCtime())) {
            String time = AppUtils.TimeUtil.timeStampFormat(data.getCtime(),"yyyy-MM-dd HH:mm");
            timeTv.setText(time);
        }

    }
}
