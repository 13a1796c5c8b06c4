package com.app.meiyuan.mvp.framework.ui.live;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.OrderObject;
import com.app.meiyuan.mvp.framework.bean.AddressItem;
import com.app.meiyuan.mvp.framework.bean.AddressListBean;
import com.app.meiyuan.mvp.framework.bean.LiveGoodsItemData;
import com.app.meiyuan.mvp.framework.event.AddressManagerEvent;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.pay.PayActivity;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * Buying one goods of a live: the goods, the shipping address (the default one of the address
 * list) and the order (createOrderLiveGoods), paid in PayActivity; its tag "9" is PayActivity's
 * live-goods case, which also settles a 0-price order.
 */
public class LivePayGoodsDialogFragment extends DialogFragment {

    private String liveId;
    private LiveGoodsItemData goods;
    private AddressItem address;
    private TextView addressTv, buyTv;

    public LivePayGoodsDialogFragment setInitGoodsList(String liveId, LiveGoodsItemData goods) {
        this.liveId = liveId;
        this.goods = goods;
        // Kept in the arguments too, which a dialog rebuilt by the fragment manager gets back in onCreate.
        Bundle args = new Bundle();
        args.putString("liveId", liveId);
        args.putSerializable("goods", goods);
        setArguments(args);
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liveId = getArguments().getString("liveId");
        goods = (LiveGoodsItemData) getArguments().getSerializable("goods");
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
        View view = inflater.inflate(R.layout.popup_live_pay_goods_layout, container, false);
        ((TextView) view.findViewById(R.id.goods_title_tv)).setText(goods.getTitle());
        ((TextView) view.findViewById(R.id.goods_price_tv)).setText("¥" + goods.getSale_price());
        Glide.with(getContext()).load(goods.getGoods_thumb_url()).into((ImageView) view.findViewById(R.id.goods_icon_imv));
        addressTv = view.findViewById(R.id.goods_address_tv);
        buyTv = view.findViewById(R.id.goods_buy_tv);
        view.findViewById(R.id.popup_close_imv).setOnClickListener(v -> dismiss());
        addressTv.setOnClickListener(v -> startActivity(new Intent(getContext(),
                address == null ? AddressAddOrEditActivity.class : StudentAddressManagerActivity.class)));
        buyTv.setOnClickListener(v -> buy());
        EventBus.getDefault().register(this);
        loadAddress();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(AddressManagerEvent event) {
        loadAddress();
    }

    private void loadAddress() {
        HttpManager.getInstance().create(ApiService.class).getPersonalAddressList()
                .compose(RxSchedulers.<AddressListBean>switchThread())
                .subscribe(new Subscriber<AddressListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(AddressListBean bean) {
                        address = null;
                        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                            address = bean.getData().get(0);
                            for (AddressItem item : bean.getData()) {
                                if (TextUtils.equals("1", item.getAddress_type())) {
                                    address = item;
                                }
                            }
                        }
                        if (addressTv != null) {
                            addressTv.setText(address == null ? "添加收货地址"
                                    : address.getSname() + "  " + address.getUmobile() + "\n" + address.getAddress_detail());
                        }
                    }
                });
    }

    private void buy() {
        if (!AccountManager.getInstance().isLogin()) {
            AccountManager.getInstance().gotoLogin(getContext());
            return;
        }
        if (address == null) {
            AppUtils.ToastUtil.showToast(getContext(), "请添加收货地址");
            return;
        }
        buyTv.setEnabled(false);
        HttpManager.getInstance().create(ApiService.class)
                .createOrderLiveGoods("9", goods.getGoodsid(), liveId, address.getAddressid())
                .compose(RxSchedulers.<OrderObject>switchThread())
                .subscribe(new Subscriber<OrderObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (buyTv != null) {
                            buyTv.setEnabled(true);
                        }
                    }

                    @Override
                    public void onNext(OrderObject order) {
                        if (buyTv != null) {
                            buyTv.setEnabled(true);
                        }
                        if (order != null && order.errno == 0 && order.getData() != null
                                && TextUtils.isEmpty(order.getData().getMessage())) {
                            PayActivity.startActivity(getContext(), null, order.getData().getOrderid(), null, 1, "9");
                            dismiss();
                        } else if (order != null && order.getData() != null) {
                            AppUtils.ToastUtil.showToast(getContext(), order.getData().getMessage());
                        }
                    }
                });
    }
}
