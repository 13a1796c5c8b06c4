/*
 * Lists live-stream goods with title, yuan price and thumbnail. Taps on each row's buy view go to
 * an optional LiveBuyListener.
 */
package com.app.meiyuan.mvp.framework.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.framework.bean.LiveGoodsItemData;
import com.bumptech.glide.Glide;

import java.util.List;

public class LiveGoodsListAdapter extends BaseRecyclerAdapter<LiveGoodsItemData> {


    /**
     * Read at click time, not at bind time, so a listener set after binding still receives clicks.
     */
    LiveBuyListener liveBuyListener;


    /**
     * Passing null turns buy callbacks off.
     */
    public void setLiveBuyListener(LiveBuyListener liveBuyListener) {
        this.liveBuyListener = liveBuyListener;
    }


    public LiveGoodsListAdapter(Context context, List<LiveGoodsItemData> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveGoodsItemData data, final int position, List<Object> payloads) {
        helper.setText(R.id.item_goods_title_tv, data.getTitle());
        // The price is prefixed with the yuan sign, for example "¥99".
        helper.setText(R.id.item_goods_price_tv, "¥" + data.getSale_price());
        ImageView imageView = (ImageView) helper.getView(R.id.item_goods_icon_imv);
        Glide.with(getContext()).load(data.getGoods_thumb_url()).into(imageView);

        View view = helper.getView(R.id.item_goods_buy_tv);
        // A new listener on each bind captures this row's position and item, so recycled rows
        // report their current data.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (liveBuyListener != null) {
                            liveBuyListener.onBuyClick(position, data);
                        }
                    }
                }
        );
    }


    public interface LiveBuyListener {
        void onBuyClick(int position, LiveGoodsItemData data);
    }

}
