package com.app.meiyuan.mvp.framework.ui.live;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.framework.bean.LiveGoodsItemData;

import java.io.Serializable;
import java.util.List;

/**
 * The live room's goods panel (bottom sheet): every goods of the live; "购买" opens
 * LivePayGoodsDialogFragment for it.
 */
public class LiveGoodsDialogFragment extends DialogFragment {

    private String liveId;
    private List<LiveGoodsItemData> goodsList;

    public LiveGoodsDialogFragment setInitGoodsList(String liveId, List<LiveGoodsItemData> goodsList) {
        this.liveId = liveId;
        this.goodsList = goodsList;
        // Kept in the arguments too, which a panel rebuilt by the fragment manager gets back in onCreate.
        Bundle args = new Bundle();
        args.putString("liveId", liveId);
        args.putSerializable("goodsList", (Serializable) goodsList);
        setArguments(args);
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liveId = getArguments().getString("liveId");
        goodsList = (List<LiveGoodsItemData>) getArguments().getSerializable("goodsList");
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable());
        View view = inflater.inflate(R.layout.popup_live_goods_panel_layout, container, false);
        view.findViewById(R.id.popup_close_imv).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = view.findViewById(R.id.live_goods_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new BaseRecyclerAdapter<LiveGoodsItemData>(getContext(), goodsList, R.layout.item_live_goods_layout) {
            @Override
            protected void convert(BaseViewHolder holder, LiveGoodsItemData item, int position, List<Object> payloads) {
                holder.setText(R.id.goods_title_tv, item.getTitle());
                holder.setText(R.id.goods_price_tv, "¥" + item.getSale_price());
                holder.setImageByUrl(R.id.goods_icon_imv, item.getGoods_thumb_url());
                holder.getView(R.id.goods_buy_tv).setOnClickListener(v -> {
                    new LivePayGoodsDialogFragment().setInitGoodsList(liveId, item).show(getFragmentManager(), "pay");
                    dismiss();
                });
            }
        });
        return view;
    }
}
