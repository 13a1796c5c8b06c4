/*
 * Runs the membership purchase screen. It shows the user's membership status in one of four top
 * panels, builds a row of purchase plans from the info cached by VipInfoManager, loads a benefits
 * web page, and creates an order that opens the payment screen. startAction sets the title, runs
 * initView (which resets the panels and calls getData), loads the page, and fetches contact info
 * for the free-content link. onStart and each VipInfoEvent run initView again, so the screen
 * follows the shared info. selectPrice stores the chosen plan's price and id in fields that
 * createOrder later sends.
 */
package com.app.meiyuan.mvp.framework.ui.personal.vip;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.VideoPayEvent;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.OrderObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.base.VipInfoManager;
import com.app.meiyuan.mvp.framework.bean.VipWeixinInfoBean;
import com.app.meiyuan.mvp.framework.event.VipInfoEvent;
import com.app.meiyuan.mvp.framework.ui.live.LiveAddWeixinDialogFragment;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.pojo.BuyVipEntity;
import com.app.meiyuan.mvp.pojo.VipBuyItemData;
import com.app.meiyuan.mvp.pojo.VipMessageData;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.pay.PayActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NetworkUtils;
import com.bumptech.glide.Glide;

import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyVipActivity extends BaseActivity {


    @BindView(R.id.vip_free_content_tv)
    TextView vip_free_content_tv;
    @BindView(R.id.iv_mine_photo)
    ImageView minePhotoImv;
    @BindView(R.id.buy_vip_no_status_name_tv)
    TextView noStatusNameTv;
    @BindView(R.id.buy_vip_term_status_name_tv)
    TextView termStatusNameTv;
    @BindView(R.id.buy_vip_expire_status_name_tv)
    TextView expireStatusNameTv;
    @BindView(R.id.buy_vip_term_status_time_tv)
    TextView vipTimeTv;
    @BindView(R.id.buy_vip_term_status_date_tv)
    TextView vipDateTv;
    @BindView(R.id.select_card_type_view)
    LinearLayout selectCardView;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.buy_confirm_tv)
    TextView buyActionTv;
    @BindView(R.id.net_empty_layout)
    LinearLayout noNetWork;
    @BindView(R.id.vip_introduce_web)
    WebView webView;
    @BindView(R.id.tv_titlebar_title)
    TextView titleTv;
    /**
     * Sale price of the selected plan as text. It is set only in selectPrice and also shown in
     * totalPriceTv.
     */
    private String price;
    /**
     * Plans taken from the shared info. It stays null until getData finds a list, and selectPrice
     * indexes it by the same position as the card views.
     */
    List<VipBuyItemData> vip_buyitemlist;
    /**
     * Item id of the selected plan, sent as subjectid by createOrder. It is null until some plan
     * has been selected.
     */
    private String priceId;

    @BindView(R.id.buy_vip_no_status_view)
    View vipStatusNoView;
    @BindView(R.id.buy_vip_term_status_view)
    View vipStatusTermView;
    @BindView(R.id.buy_vip_expire_status_view)
    View vipStatusExpireView;
    @BindView(R.id.buy_vip_no_login_status_view)
    View vipStatusNoLoginView;
    @BindView(R.id.scoreView)
    View contentView;
    /**
     * initView already calls getData, so the later getData call fills the plans and status a
     * second time. setSelectCardView clears the row first, so the cards are rebuilt rather than
     * duplicated.
     */
    @Override
    protected void startAction(Bundle savedInstanceState) {
        titleTv.setText("购买会员");
        initView();
        initWeb();
        getData();
        getWeixinInfo();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @SuppressWarnings("deprecation")
    private void initWeb(){

        webView.getSettings().setDefaultTextEncodingName("utf-8");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //加载web url
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Connectivity is checked only at call time. The content stays hidden until a retry finds
        // a network.
        if(NetworkUtils.isNetworkAvailable(this)){
            noNetWork.setVisibility(View.GONE);
            webView.loadUrl(URLDefine.BASE_URL_ALL+ "/mapp/vip/vip_privilege.html");
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
            if (noNetWork != null) {
                noNetWork.setVisibility(View.VISIBLE);
                noNetWork.setBackgroundColor(Color.parseColor("#f3f3f3"));
                noNetWork.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A retry runs this method again, so if the device is still offline the
                        // same listener is simply set again. getData also refreshes the plans.
                        initWeb();
                        getData();
                    }
                });
            }
        }

    }

    /**
     * If the cached info is null, nothing changes, and all panels stay hidden after initView. A
     * null plan list leaves the previous cards and selection in place while the status panel is
     * still set.
     */
    private void getData() {
        BuyVipEntity vipinfo = VipInfoManager.getInstance().getVipInfo();
        //太简单了 这样刷一下就刷新了最新数据 也就是不和之前的做对比了
        if (vipinfo != null) {
            if (vipinfo.getVip_buyitemlist() != null) {
                vip_buyitemlist = vipinfo.getVip_buyitemlist();
                setSelectCardView();
            }
            setTopView(vipinfo.getUser_vipinfo());
        }
    }

    /**
     * Picks exactly one status panel. Logged out shows the no-login panel. Logged in with null
     * info shows the no-status panel. Remaining days that are empty or "0" show the expired panel.
     * Anything else shows the term panel, for example remaining days "30" put 30 into the days
     * text along with the formatted expiry date. The free-content link is shown in every case
     * except the term panel.
     */
    private void setTopView(VipMessageData vipinfo) {
        if (AccountManager.getInstance().isLogin()) {
            String avatar=AccountManager.getInstance().getUserData().avatar;
            String sname = AccountManager.getInstance().getUserData().sname;
            if (!TextUtils.isEmpty(avatar)) {
                // The avatar is loaded only when non-empty. Otherwise the image view keeps its
                // current content.
                Glide.with(getApplicationContext()).load(avatar).placeholder(R.drawable.user_default)
                        .error(R.drawable.user_default).transform(new GlideCircleTransform(this)).into(minePhotoImv);
            }
            if (vipinfo != null) {
                // Remaining days is compared as a string, so only an empty value or exactly "0"
                // selects the expired panel.
                if (TextUtils.isEmpty(vipinfo.getRemain_days()) || TextUtils.equals(vipinfo.getRemain_days(), "0")) {
                    vip_free_content_tv.setVisibility(View.VISIBLE);
                    expireStatusNameTv.setText(sname);
                    vipStatusExpireView.setVisibility(View.VISIBLE);
                } else {
                    vipTimeTv.setText("剩余" + vipinfo.getRemain_days() + "天");
                    // The expiry value is formatted with a year-month-day pattern before the
                    // suffix is appended.
                    vipDateTv.setText(AppUtils.TimeUtil.timeStampFormat(vipinfo.getExpired_date(), "yyyy-MM-dd") + "到期");
                    termStatusNameTv.setText(sname);
                    vipStatusTermView.setVisibility(View.VISIBLE);
                }
            } else {
                vip_free_content_tv.setVisibility(View.VISIBLE);
                noStatusNameTv.setText(sname);
                vipStatusNoView.setVisibility(View.VISIBLE);
            }
        } else {
            vip_free_content_tv.setVisibility(View.VISIBLE);
            vipStatusNoLoginView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_buy_vip;
    }


    /**
     * Runs each time the activity becomes visible again, for example after the login screen, so
     * the panels are rebuilt from the current shared info.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initView();
    }

    /**
     * setTopView only ever makes a panel visible and never hides one, so all panels and the
     * free-content link are hidden first. Otherwise a stale panel would stay shown next to the new
     * one.
     */
    private void initView() {
        vipStatusNoView.setVisibility(View.GONE);
        vipStatusTermView.setVisibility(View.GONE);
        vipStatusExpireView.setVisibility(View.GONE);
        vipStatusNoLoginView.setVisibility(View.GONE);
        vip_free_content_tv.setVisibility(View.GONE);
        getData();

    }

    /**
     * Builds one card per plan. Plans marked hot get the hot background. The first hot plan is
     * preselected, or the first plan if none is hot. For example, is_hot values "0", "1", "1"
     * preselect position 1.
     */
    private void setSelectCardView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Clears the old cards so that child indexes match list positions again.
        selectCardView.removeAllViews();
        int hotPosition = -1;
        for (int i = 0; i < vip_buyitemlist.size(); i++) {
            View itemView = inflater.inflate(R.layout.buy_vip_item_layout, null);
            View giveView = itemView.findViewById(R.id.buy_vip_item_give_view);
            TextView giveTv = (TextView) itemView.findViewById(R.id.buy_vip_item_give_tv);
            TextView monthCountTv = (TextView) itemView.findViewById(R.id.buy_vip_item_month_count_tv);
            TextView priceTv = (TextView) itemView.findViewById(R.id.buy_vip_item_sale_price_tv);
            TextView priceMarketTv = (TextView) itemView.findViewById(R.id.buy_vip_item_original_price_tv);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.item_buy_vip_background_imv);

            String monthCount = vip_buyitemlist.get(i).getMonthcount() + "个月";
            String price = vip_buyitemlist.get(i).getSale_price() + "元";
            String priceMarket = vip_buyitemlist.get(i).getOriginal_price() + "元";
            String giveStr = vip_buyitemlist.get(i).getGiving_info();

            // Any is_hot value other than exactly "0", including null, is treated as hot.
            if (TextUtils.equals(vip_buyitemlist.get(i).getIs_hot(), "0")) {
                imageView.setImageResource(R.drawable.item_buy_vip_background_selected);
            } else {
                imageView.setImageResource(R.drawable.item_buy_vip_hot_background_selected);
                if (hotPosition == -1) {
                    hotPosition = i;
                }
            }

            // The position is stored as the tag so the shared listener knows which plan was
            // tapped. It matches the child index because cards are added in list order.
            itemView.setTag(i);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    selectPrice(index);
                }
            });

            if (TextUtils.isEmpty(giveStr)) {
                giveView.setVisibility(View.GONE);
            } else {
                giveView.setVisibility(View.VISIBLE);
                giveTv.setText(giveStr);
            }

            monthCountTv.setText(monthCount);
            priceTv.setText(price);
            priceMarketTv.setText(priceMarket);
            // ORs in the strike-through flag so the paint flags already set are kept.
            priceMarketTv.setPaintFlags(priceMarketTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            selectCardView.addView(itemView);
        }
        if (hotPosition == -1) {
            hotPosition = 0;
        }
        // With an empty list nothing is selected, so price and priceId keep their earlier values,
        // which are null the first time.
        if (!vip_buyitemlist.isEmpty()) {
            selectPrice(hotPosition);
        }
    }

    /**
     * position must be valid both in vip_buyitemlist and among selectCardView's children. The
     * method clears the selected state on every card background, then sets it on the chosen one,
     * so exactly one card is marked.
     */
    private void selectPrice(int position) {
        // Appending "" turns the sale price into text whatever its type, so a null price becomes
        // the text "null".
        price = vip_buyitemlist.get(position).getSale_price() + "";
        priceId = vip_buyitemlist.get(position).getItemid() + "";
        for (int i = 0; i < selectCardView.getChildCount(); i++) {
            selectCardView.getChildAt(i).findViewById(R.id.item_buy_vip_background_imv).setSelected(false);
        }
        selectCardView.getChildAt(position).findViewById(R.id.item_buy_vip_background_imv).setSelected(true);
        totalPriceTv.setText(price + "元");
    }

    @OnClick({
            R.id.iv_titlebar_back,
            R.id.buy_vip_no_login_to_login_tv,
            R.id.buy_vip_no_login_to_register_tv,
            R.id.buy_confirm_tv,
            R.id.vip_free_content_tv})
    void onClicks(View view) {
        // Each case matches one of the ids bound in the @OnClick annotation.
        switch (view.getId()) {
            case R.id.buy_confirm_tv:
                // A logged-out user is sent to login instead of creating an order.
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(this);
                    return;
                }
                createOrder();
                break;
            // Both links only lead to login when the user is logged out. When logged in, they do
            // nothing.
            case R.id.buy_vip_no_login_to_login_tv:
            case R.id.buy_vip_no_login_to_register_tv:
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(this);
                    return;
                }
                break;
            case R.id.iv_titlebar_back:
                onKeyBack();
                break;
            case R.id.vip_free_content_tv:
                // The dialog opens only after getWeixinInfo has filled both values. Before that,
                // or if the request failed, the click does nothing.
                if (!TextUtils.isEmpty(weixinNumber) && !TextUtils.isEmpty(weixinUrl)) {
                    LiveAddWeixinDialogFragment dialog = new LiveAddWeixinDialogFragment();
                    dialog.setWxContentURL(weixinUrl).setWxNumber(weixinNumber).show(getSupportFragmentManager(), "popup");
                }

                break;
        }
    }
    /**
     * Posts the session token, subject type "8" and the selected priceId. The confirm button is
     * disabled and a progress dialog is shown until either callback re-enables the button and
     * dismisses the dialog, which blocks a second order while one is in flight.
     */
    public void createOrder() {
        showProgressDialog();
        buyActionTv.setEnabled(false);
        HttpRequestParam httpParam = new HttpRequestParam();
        httpParam.scheme = URLDefine.SCHEME;
        httpParam.host = URLDefine.HOST;
        httpParam.path = "/v3/order/create";
        httpParam.addPostParameter("token", AccountManager.getInstance().getSession());
        httpParam.addPostParameter("subjecttype", "8");
        httpParam.addPostParameter("subjectid", priceId);
        HttpUtil.post(httpParam, new BaseTextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                buyActionTv.setEnabled(true);

                dismissProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                buyActionTv.setEnabled(true);
                OrderObject orderObject = JSONObject.parseObject(responseString, OrderObject.class);
                // The payment screen opens only when errno is 0 and the server message is empty.
                // Any other reply just closes the progress dialog, with no message shown.
                if (orderObject != null && orderObject.errno == 0) {
                    if (TextUtils.isEmpty(orderObject.getData().getMessage())) {
                        // The order id is passed as text, and the remaining arguments are
                        // constants for this purchase type.
                        PayActivity.startActivity(BuyVipActivity.this, null, orderObject.getData().getOrderid() + "", null,1,"Correct_Card");
                    }
                }
                dismissProgressDialog();
            }
        });
    }


    /**
     * Each change to the shared info resets and redraws the panels and plan cards.
     */
    @Subscribe
    public void onVipInfoChange(VipInfoEvent event) {
        initView();
    }

    @Subscribe
    public void onPayResult(VideoPayEvent event) {
        // On success, this shows a toast and asks VipInfoManager to update. On failure, it only
        // shows a toast.
        if (event.isBuy()) {
            LToast.showToast("支付成功");
            VipInfoManager.getInstance().updateVipInfo();
        } else {
            LToast.showToast("支付失败");
        }
    }

    /**
     * Contact number and image URL for the free-content dialog. They stay null until getWeixinInfo
     * delivers a result.
     */
    String weixinNumber;
    String weixinUrl;

    private void getWeixinInfo() {
        // The request runs on the io scheduler and its results come back on the main thread, so
        // these fields are written on the same thread that reads them in onClicks.
        HttpManager.getInstance().create(ApiService.class).getVipTeacherWeixinInfo().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<VipWeixinInfoBean>() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(VipWeixinInfoBean vipWeixinInfoBean) {
                if(vipWeixinInfoBean!=null){
                    weixinNumber = vipWeixinInfoBean.getData().getWx().getWxnum();
                    weixinUrl = vipWeixinInfoBean.getData().getWx().getZixun_img();
                }

            }
        });
    }
}
