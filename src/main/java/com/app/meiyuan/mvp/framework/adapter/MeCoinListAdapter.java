/*
 * Binds each coin-earning task row in a list: its title, the daily gain prefixed with "+", an
 * optional description, a divider and an icon chosen by task type. convert first resets each view
 * it may change in a recycled row. It then picks the icon by the numeric item type and calls
 * setStatus to choose between the to-do view and the earned-count view. The purchase type 408 uses
 * its own done rule and a per-time unit instead of the per-day one.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.pojo.MeCoinListData;
import com.bumptech.glide.Glide;

import java.util.List;

public class MeCoinListAdapter extends BaseRecyclerAdapter<MeCoinListData> {
    /**
     * Defaults the row layout to item_me_coin_list and accepts a raw List, which is handed to the
     * base class unchanged.
     */
    public MeCoinListAdapter(Context context, List dataSources) {
        this(context, dataSources, R.layout.item_me_coin_list);
    }

    public MeCoinListAdapter(Context context, @Nullable List<MeCoinListData> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeCoinListData item, int position, List<Object> payload) {
        TextView title_tv = (TextView) helper.getView(R.id.coin_title_tv);
        title_tv.setText(item.title);
        TextView coin_every_tv = (TextView) helper.getView(R.id.coin_every_tv);
        coin_every_tv.setText("+" + item.day_coin_gains);
        TextView every_day_tv = (TextView) helper.getView(R.id.coin_every_unit_tv);
        TextView coin_desc_tv = (TextView) helper.getView(R.id.coin_desc_tv);
        View coin_day_view = (View) helper.getView(R.id.coin_day_view);
        TextView coin_day_num_tv = (TextView) helper.getView(R.id.coin_day_num_tv);
        View coin_day_num_view = (View) helper.getView(R.id.coin_day_num_view);
        ImageView coin_icon_imv = (ImageView) helper.getView(R.id.coin_icon_imv);
        // 设置默认值
        every_day_tv.setText("金币/日");
        // TextUtils.isEmpty treats null and "" alike, so both hide the description; GONE also
        // removes its space from the row.
        if (!TextUtils.isEmpty(item.desc)) {
            coin_desc_tv.setText(item.desc);
            coin_desc_tv.setVisibility(View.VISIBLE);
        } else {
            coin_desc_tv.setText("");
            coin_desc_tv.setVisibility(View.GONE);
        }

        // Only the last row hides its divider: in a list of 5, position 4 hides it and positions 0
        // to 3 show it. Both branches set visibility because the holder may be reused at another
        // position.
        if (position == dataList.size() - 1) {
            helper.getView(R.id.coin_divider_view).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.coin_divider_view).setVisibility(View.VISIBLE);
        }
        // Types not listed here show no icon and the usual status views, so nothing is left over
        // from the recycled row.
        switch (item.type) {
            case 1:
                // 登录
                Glide.with(getContext()).load(R.drawable.coin_login_icon).into(coin_icon_imv);
                setStatus(coin_day_view, coin_day_num_view, coin_day_num_tv, item);

                break;
            // 播放
            case 405:
                Glide.with(getContext()).load(R.drawable.coin_play_icon).into(coin_icon_imv);
                setStatus(coin_day_view, coin_day_num_view, coin_day_num_tv, item);

                break;
            // 阅读
            case 406:
                Glide.with(getContext()).load(R.drawable.coin_read_icon).into(coin_icon_imv);
                setStatus(coin_day_view, coin_day_num_view, coin_day_num_tv, item);

                break;
            // 关注
            case 407:
                Glide.with(getContext()).load(R.drawable.coin_follow_icon).into(coin_icon_imv);
                setStatus(coin_day_view, coin_day_num_view, coin_day_num_tv, item);
                break;
            // 购买
            case 408:
                Glide.with(getContext()).load(R.drawable.coin_pay_icon).into(coin_icon_imv);
                // A purchase row counts as done once any coins have been earned. coin_num 0 shows
                // the to-do view, and any other value shows the count, so 30 shows "30".
                if (item.coin_num == 0) {
                    coin_day_view.setVisibility(View.VISIBLE);
                    coin_day_num_view.setVisibility(View.GONE);
                } else {
                    coin_day_view.setVisibility(View.GONE);
                    coin_day_num_view.setVisibility(View.VISIBLE);
                    coin_day_num_tv.setText(item.coin_num + "");
                }
                every_day_tv.setText("金币/次");
                break;
            // 分享
            case 401:
                Glide.with(getContext()).load(R.drawable.coin_share_icon).into(coin_icon_imv);
                setStatus(coin_day_view, coin_day_num_view, coin_day_num_tv, item);

                break;
            // 评论
            case 403:
                Glide.with(getContext()).load(R.drawable.coin_comments_icon).into(coin_icon_imv);
                setStatus(coin_day_view, coin_day_num_view, coin_day_num_tv, item);
                break;
            default:
                coin_icon_imv.setImageDrawable(null);
                setStatus(coin_day_view, coin_day_num_view, coin_day_num_tv, item);
                break;
        }
    }

    /**
     * Shows the to-do view until the earned coins reach the daily gain, then the earned count.
     * With day_coin_gains 10, coin_num 4 shows the to-do view, and coin_num 10 or 12 shows the
     * count view reading "10" or "12". Both views are set in every case, so a recycled row stays
     * consistent.
     */
    private void setStatus(View coin_day_view, View coin_day_num_view, TextView coin_day_num_tv, MeCoinListData item) {
        if (item.coin_num < item.day_coin_gains) {//去完成
            coin_day_view.setVisibility(View.VISIBLE);
            coin_day_num_view.setVisibility(View.GONE);
        } else {//已完成
            coin_day_view.setVisibility(View.GONE);
            coin_day_num_view.setVisibility(View.VISIBLE);
            coin_day_num_tv.setText(item.coin_num + "");
        }
    }
}
