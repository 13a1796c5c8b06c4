/*
 * Checkout screen that loads an order by id, shows its price breakdown, coupon and goods list, and
 * then pays through WeChat, Alipay, or a server-side free settlement for zero-priced live goods.
 * Creation reads the launch extras, builds the views, then fires an order-info request and, for
 * non-group orders, a coupon-count request. Their callbacks fill the shared fields price,
 * couponNum, mVideoInfo and mlist. Picking a coupon goes through CouponActivity and returns in
 * onActivityResult, which sets mCouponPrice, feePrice and mUserCouponId. The pay button either
 * pays directly or first submits the coupon, and each success path posts a VideoPayEvent on
 * EventBus, may set result 200, and finishes.
 */
package com.app.meiyuan.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.RefreshDownEvent;
import com.app.meiyuan.account.VideoPayEvent;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseAppCompatActivity;
import com.app.meiyuan.bean.CouponInfo;
import com.app.meiyuan.bean.CouponPriceInfo;
import com.app.meiyuan.bean.LessonDetailObject;
import com.app.meiyuan.bean.OrderInfoObject;
import com.app.meiyuan.bean.VideoInfo;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.dowload.DownloadManager;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.framework.bean.LiveGoodsPayFreeBean;
import com.app.meiyuan.mvp.framework.event.OpenPayHourSuccessPageEvent;
import com.app.meiyuan.mvp.framework.ui.coach.BuyHourActivity;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.util.DBHelper;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.pay.PayUtils;
import com.app.meiyuan.widgets.ListViewForScrollView;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the click listener for the back button, both payment rows, the coupon row, the see-all
 * link and the pay button, and dispatches on view id in onClick.
 */
public class PayActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Request code passed to CouponActivity; onActivityResult never checks it and looks only at
     * the result code.
     */
    public static final int REQUEST_CODE = 200;
    /**
     * Result code that onActivityResult treats as "coupon chosen"; any other result code clears
     * the coupon selection.
     */
    public static final int RESULT_CODE = 201;
    /**
     * Server order id from the launch intent; it is sent with each order, coupon and payment
     * request and copied into every VideoPayEvent.
     */
    private String orderId;
    private TextView mOrderTitle, mOrderPrice, mBtnPay, mSeeAll, mTitle, mBuyTotal, mBuyTotalNum,
            mBuyPriceNum, mBuyGroupNum, mBuyCouponNum;
    private View mListViewLineTop, mRootLineTop, mBuyTotalTop, mViewCouponLine, mViewGroupLine, mBuyTotalLine;
    private LinearLayout mAlipayLayout;
    private ImageView mBtnBack, mWechatSelect, mAlipaySelect;
    private LinearLayout mWechatLayout;
    private LinearLayout mPayMent;
    private BaseAdapter adapter;
    /**
     * Payment channel chosen on screen: in toPay, 0 maps to PayUtils channel 1 and 1 maps to
     * channel 2; initView sets it to 0, so WeChat starts preselected.
     */
    private int select_type = -1;    //微信支付为0 支付宝为1 ;
    /**
     * Price extra as written by startActivity (the BigDecimal as double text, or empty); the
     * amount shown and checked later comes from the order-info reply in price instead.
     */
    private String groupPrice;
    private RelativeLayout mRlCouponLayout, mRlGroupLayout, mRlBuyTotal;
    private String orderTitle;
    /**
     * Order fee text from the order-info reply; it stays null until that reply arrives.
     */
    private String price;
    /**
     * Videos passed by the caller. On success for other order kinds they are stored locally and
     * queued for download, and those success paths only finish when this list is non-null.
     */
    private ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity> videolist;
    /**
     * Value of the "result" extra; when it is present, success paths call setResult(200) before
     * finishing.
     */
    private String isResult;
    /**
     * Coupon id returned by CouponActivity and sent to submit_coupon; it is null when no coupon is
     * selected.
     */
    private String mUserCouponId;
    /**
     * Coupon discount text from CouponActivity; an empty value or "0.00" makes the pay button skip
     * submit_coupon.
     */
    private String mCouponPrice = "";
    /**
     * Amount still owed after the coupon, from CouponActivity. At 0 or below, the payment rows are
     * hidden and submit_coupon settles the order without a channel.
     */
    private double feePrice;
    /**
     * Rows the adapter displays; when the order has many goods, this holds a two-item preview of
     * mlist.
     */
    private ArrayList<OrderInfoObject.DataBean.GoodsBean> mVideoInfo = new ArrayList<>();
    /**
     * Full goods list, filled only when there are more than three goods, so see_all can swap it
     * into mVideoInfo.
     */
    private ArrayList<OrderInfoObject.DataBean.GoodsBean> mlist = new ArrayList<>();
    /**
     * Caller-supplied order kind, -1 if absent. A value of 2 shows the group-buy row instead of
     * the coupon row; 1, and also 2 inside toPay, finishes on success without saving videos.
     */
    private int from_type;
    /**
     * Caller tag. It is compared with the tutoring screen names for analytics, "9" marks live
     * goods for the free path, and it is attached to events posted from toPay and
     * payFreeForLiveGoods.
     */
    private String fromTag;
    /**
     * Caller class name; when it equals BuyHourActivity's name, success also posts
     * OpenPayHourSuccessPageEvent.
     */
    private String from_where = "";
    /**
     * Usable coupon count from coupon_list, or -1 when there are none or the list is not loaded;
     * the coupon row ignores taps while this is 0 or below.
     */
    private int couponNum = -1;
    /**
     * Set when submit_coupon succeeded with an amount due but no channel chosen; after that,
     * tapping a payment row starts the payment immediately.
     */
    private boolean isPay = false;

    /**
     * Launches the page without from_where. The fee travels as text, so a BigDecimal of 12.5
     * arrives as "12.5" and a null fee as an empty string.
     */
    public static void startActivity(final Context context, BigDecimal orderfee, final String orderId,
                                     ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity> mVideos, int from_type, String fromTag) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("price", orderfee == null ? "" : orderfee.doubleValue() + "");
        intent.putExtra("mVideoInfo", mVideos);
        intent.putExtra("from_type", from_type);
        intent.putExtra("from_tag", fromTag);
        context.startActivity(intent);
    }

    /**
     * Same as the shorter overload but also passes from_where, which success paths use to detect a
     * BuyHourActivity caller.
     */
    public static void startActivity(final Context context, BigDecimal orderfee, final String orderId,
                                     ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity> mVideos,
                                     int from_type, String fromTag, String from_where) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("price", orderfee == null ? "" : orderfee.doubleValue() + "");
        intent.putExtra("mVideoInfo", mVideos);
        intent.putExtra("from_type", from_type);
        intent.putExtra("from_tag", fromTag);
        intent.putExtra("from_where", from_where);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_layout);
        // All launch extras are read before initView and initData, because initData branches on
        // from_type and posts orderId.
        isResult = getIntent().getStringExtra("result");
        groupPrice = getIntent().getStringExtra("price");
        orderId = getIntent().getStringExtra("orderId");
        Log.e("orderId", orderId);
        fromTag = getIntent().getStringExtra("from_tag");
        from_where = getIntent().getStringExtra("from_where");
        from_type = getIntent().getIntExtra("from_type", -1);
        // The video list travels as a Serializable extra, so the cast yields null when the caller
        // passed none.
        videolist = (ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity>) getIntent().getSerializableExtra("mVideoInfo");
        initView();
        initData(orderId);

        // Page-view analytics event fires only for the two tutoring-teacher callers.
        if (TextUtils.equals(fromTag, "TutoringTeacherListActivity") || TextUtils.equals(fromTag, "TutoringTeacherDetailActivity")) {
            UMEventActionUtils.uMEventAction(this, "browse_tutoring_teacher_pay_page");
        }
    }

    /**
     * Binds the views, registers this activity as click listener and installs the adapter over
     * mVideoInfo. It must run before initData because the network callbacks write into these
     * views.
     */
    private void initView() {
        mTitle = findViewById(R.id.tv_titlebar_title);
        mRlCouponLayout = findViewById(R.id.rl_coupon_layout);
        mRlGroupLayout = findViewById(R.id.rl_group_layout);
        mRlBuyTotal = findViewById(R.id.rl_buy_total);
        mRootLineTop = findViewById(R.id.root_line_top);
        mListViewLineTop = findViewById(R.id.listview_line_top);
        mBuyTotalTop = findViewById(R.id.buy_total_top);
        mViewCouponLine = findViewById(R.id.view_coupon_line);
        mViewGroupLine = findViewById(R.id.view_group_line);
        mBuyTotalLine = findViewById(R.id.buy_total_line);
        mAlipayLayout = findViewById(R.id.alipay_layout);
        mWechatLayout = findViewById(R.id.wechat_layout);
        mPayMent = findViewById(R.id.ll_payment);
        mBtnBack = findViewById(R.id.iv_titlebar_back);
        mWechatSelect = findViewById(R.id.wechat_select);
        mAlipaySelect = findViewById(R.id.alipay_select);
        mAlipayLayout.setOnClickListener(this);
        mWechatLayout.setOnClickListener(this);
        mRlCouponLayout.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        mOrderTitle = findViewById(R.id.order_title);
        mOrderPrice = findViewById(R.id.order_price);
        mBtnPay = findViewById(R.id.btn_pay);
        mSeeAll = findViewById(R.id.see_all);
        mBtnPay.setOnClickListener(this);
        mBuyTotal = findViewById(R.id.buy_total);
        mBuyTotalNum = findViewById(R.id.buy_total_num);
        mBuyPriceNum = findViewById(R.id.buy_price_num);
        mBuyCouponNum = findViewById(R.id.buy_coupon_num);
        mBuyGroupNum = findViewById(R.id.buy_group_num);
        mSeeAll.setOnClickListener(this);

        ListViewForScrollView listView = (ListViewForScrollView) findViewById(R.id.listview);
        mTitle.setText(R.string.video_pay);

        // The adapter reads mVideoInfo live, so code that changes the list must then call
        // notifyDataSetChanged.
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mVideoInfo.size();
            }

            @Override
            public Object getItem(int position) {
                return mVideoInfo.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder viewHolder;
                // A row is inflated only when no recycled view is offered, and its text views are
                // kept in a ViewHolder tag so scrolling reuses them without repeated lookups.
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    convertView = LayoutInflater.from(PayActivity.this).inflate(R.layout.pay_item, null);
                    viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
                    viewHolder.tv_price = convertView.findViewById(R.id.tv_price);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                // Row title joins section number, video number and title; section 3, video 2 and
                // title "Intro" give "3-2  Intro".
                viewHolder.tv_title.setText(mVideoInfo.get(position).getSection_num() + "-" + mVideoInfo.get(position).getSection_video_num() + "  " + mVideoInfo.get(position).getTitle());
                viewHolder.tv_price.setText("¥" + mVideoInfo.get(position).getSale_price());
                return convertView;
            }
        };

        listView.setAdapter(adapter);
        // Preselects WeChat, so toPay takes the WeChat branch unless Alipay is tapped.
        mWechatSelect.setImageResource(R.drawable.select_image);
        mAlipaySelect.setImageResource(R.drawable.no_select_image);
        select_type = 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            // Selecting WeChat swaps the check icons. Only when submit_coupon has left isPay set
            // does it pay at once through PayUtils channel 1.
            case R.id.wechat_layout:
                mWechatSelect.setImageResource(R.drawable.select_image);
                mAlipaySelect.setImageResource(R.drawable.no_select_image);
                select_type = 0;
                if (isPay) {
                    showProgressDialog(false);
                    // Listeners are registered on the PayUtils instance before toPay so they
                    // receive this payment's dialog close and result.
                    PayUtils.getInstance().setOnDialogCloseListener(new PayUtils.OnDialogCloseListener() {
                        @Override
                        public void onClose() {
                            dismissProgressDialog();
                        }
                    });
                    PayUtils.getInstance().setOnPayResultListener(new PayUtils.OnPayResultListener() {
                        @Override
                        public void onPayResult(int code, String msg) {
                            // Only code 200 is acted on here; any other result leaves the page
                            // open.
                            if (code == 200) {
                                // from_type 1 finishes without touching videolist; other kinds
                                // save and download videolist first and stay on the page if it is
                                // null.
                                if (from_type == 1) {
                                    VideoPayEvent event = new VideoPayEvent();
                                    event.setOrderId(orderId);
                                    event.setBuy(true);
                                    EventBus.getDefault().post(event);

                                    if (isResult != null) {
                                        setResult(200);
                                    }
                                    if (TextUtils.equals(from_where, BuyHourActivity.class.getName())) {
                                        EventBus.getDefault().post(new OpenPayHourSuccessPageEvent());
                                    }
                                    finish();
                                } else {
                                    if (videolist != null) {
                                        VideoPayEvent event = new VideoPayEvent();
                                        event.setOrderId(orderId);
                                        event.setBuy(true);
                                        EventBus.getDefault().post(event);
                                        saveDbData(videolist);
                                        if (isResult != null) {
                                            setResult(200);
                                        }
                                        finish();
                                    }
                                }
                            }
                        }
                    }).toPay(this, orderId + "", 1);
                }
                break;
            // Mirror of the WeChat case for Alipay, using PayUtils channel 2.
            case R.id.alipay_layout:
                mAlipaySelect.setImageResource(R.drawable.select_image);
                mWechatSelect.setImageResource(R.drawable.no_select_image);
                select_type = 1;
                if (isPay) {
                    showProgressDialog(false);
                    PayUtils.getInstance().setOnDialogCloseListener(new PayUtils.OnDialogCloseListener() {
                        @Override
                        public void onClose() {
                            dismissProgressDialog();
                        }
                    });
                    PayUtils.getInstance().setOnPayResultListener(new PayUtils.OnPayResultListener() {
                        @Override
                        public void onPayResult(int code, String msg) {
                            if (code == 200) {
                                if (from_type == 1) {
                                    VideoPayEvent event = new VideoPayEvent();
                                    event.setOrderId(orderId);
                                    event.setBuy(true);
                                    EventBus.getDefault().post(event);
                                    if (isResult != null) {
                                        setResult(200);
                                    }

                                    if (TextUtils.equals(from_where, BuyHourActivity.class.getName())) {
                                        EventBus.getDefault().post(new OpenPayHourSuccessPageEvent());
                                    }

                                    finish();
                                } else {
                                    if (videolist != null) {
                                        VideoPayEvent event = new VideoPayEvent();
                                        event.setOrderId(orderId);
                                        event.setBuy(true);
                                        EventBus.getDefault().post(event);
                                        saveDbData(videolist);
                                        if (isResult != null) {
                                            setResult(200);
                                        }
                                        finish();
                                    }

                                }
                            }
                        }
                    }).toPay(this, orderId + "", 2);
                }
                break;
            case R.id.see_all:
                // mlist is filled only when the order had more than three goods, so expanding
                // swaps the two-item preview for the full list; the link hides in every case.
                if (mlist.size() > 3) {
                    mVideoInfo.clear();
                    mVideoInfo.addAll(mlist);
                    adapter.notifyDataSetChanged();
                }
                mSeeAll.setVisibility(View.GONE);
                break;
            case R.id.rl_coupon_layout:

                // With no usable coupons (couponNum is -1 or 0), tapping the row does nothing.
                if (couponNum <= 0) return;
                // The current coupon id is passed so CouponActivity can show the selection; its
                // answer arrives in onActivityResult.
                CouponActivity.startActivity(PayActivity.this, orderId, mUserCouponId, REQUEST_CODE);
                break;
            case R.id.btn_pay:
                // The button is disabled at once to block repeat taps; failure, cancel and
                // dialog-close paths re-enable it.
                mBtnPay.setClickable(false);
                if (TextUtils.equals(fromTag, "TutoringTeacherListActivity") ||
                        TextUtils.equals(fromTag, "TutoringTeacherDetailActivity")) {
                    UMEventActionUtils.uMEventAction(this, "click_tutoring_teacher_pay_action");
                }
                // Without a real discount the order is paid as is. With one, submit_coupon applies
                // it on the server first and then either calls toPay or settles the order.
                if (TextUtils.isEmpty(mCouponPrice) || mCouponPrice.equals("0.00")) {
                    toPay();
                } else {
                    toSubmitCoupon();
                }
                break;
        }

    }

    /**
     * 直播商品0元去支付
     */
    private void payFreeForLiveGoods() {
        // ApiService call returning an RxJava observable: the request runs on the io scheduler and
        // the callbacks on the main thread, so they can touch views and finish the activity.
        ApiService apiService = HttpManager.getInstance().create(ApiService.class);
        //支付
        apiService.payFreeForLiveGoods(orderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveGoodsPayFreeBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        // Both completion and error end the progress dialog shown in toPay and
                        // re-enable the pay button.
                        dismissProgressDialog();
                        mBtnPay.setClickable(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        mBtnPay.setClickable(true);
                    }

                    @Override
                    public void onNext(LiveGoodsPayFreeBean liveGoodsPayFreeBeans) {
                        // A non-zero errno shows the server's message and keeps the page open; a
                        // null body returns silently.
                        if (liveGoodsPayFreeBeans == null || liveGoodsPayFreeBeans.getErrno() != 0) {
                            if (liveGoodsPayFreeBeans != null) {
                                AppUtils.ToastUtil.showToast(PayActivity.this, liveGoodsPayFreeBeans.getData().getMessage());
                            }
                            return;
                        }
                        AppUtils.ToastUtil.showToast(PayActivity.this, "支付成功");

                        // On success, listeners are notified with the order id and caller tag, the
                        // result is set when requested, and the page closes.
                        VideoPayEvent event = new VideoPayEvent();
                        event.setOrderId(orderId);
                        event.setBuy(true);
                        event.setTag(fromTag);
                        EventBus.getDefault().post(event);
                        if (isResult != null) {
                            setResult(200);
                        }

                        if (TextUtils.equals(from_where, BuyHourActivity.class.getName())) {
                            EventBus.getDefault().post(new OpenPayHourSuccessPageEvent());
                        }

                        finish();
                    }
                });
    }

    /**
     * Picks the payment route: free live-goods settlement, Alipay, WeChat, or a toast when nothing
     * is selected. Each route shows a progress dialog and relies on its listeners to re-enable
     * mBtnPay.
     */
    private void toPay() {
        // The free path applies only for fromTag "9" with a loaded fee that parses to zero; "0.00"
        // gives 0.0. The isEmpty check keeps a null price away from parseDouble.
        if (TextUtils.equals("9", fromTag) && !TextUtils.isEmpty(price) && Double.parseDouble(price) == 0) {
            showProgressDialog(false);
            payFreeForLiveGoods();
        } else if (select_type == 1) {   //支付宝
            showProgressDialog(false);
            // Closing the PayUtils dialog dismisses the progress dialog and re-enables the pay
            // button.
            PayUtils.getInstance().setOnDialogCloseListener(new PayUtils.OnDialogCloseListener() {
                @Override
                public void onClose() {
                    dismissProgressDialog();
                    mBtnPay.setClickable(true);
                }
            });
            PayUtils.getInstance().setOnPayResultListener(new PayUtils.OnPayResultListener() {
                @Override
                public void onPayResult(int code, String msg) {

                    // Alipay reports failure as 404. Listeners then get a VideoPayEvent with buy
                    // set to false, and the button becomes usable again.
                    if (code == 404) {
                        mBtnPay.setClickable(true);
                        VideoPayEvent event = new VideoPayEvent();
                        event.setOrderId(orderId);
                        event.setBuy(false);
                        event.setTag(fromTag);
                        EventBus.getDefault().post(event);
                    }
                    if (code == 200) {
                        // from_type 1 and 2 finish without saving videos; any other kind needs
                        // videolist, which is stored and downloaded before finishing.
                        if (from_type == 1 || from_type == 2) {
                            VideoPayEvent event = new VideoPayEvent();
                            event.setOrderId(orderId);
                            event.setBuy(true);
                            event.setTag(fromTag);
                            EventBus.getDefault().post(event);
                            if (isResult != null) {
                                setResult(200);
                            }

                            if (TextUtils.equals(from_where, BuyHourActivity.class.getName())) {
                                EventBus.getDefault().post(new OpenPayHourSuccessPageEvent());
                            }

                            finish();
                        } else {
                            if (videolist != null) {
                                VideoPayEvent event = new VideoPayEvent();
                                event.setOrderId(orderId);
                                event.setBuy(true);
                                event.setTag(fromTag);
                                EventBus.getDefault().post(event);
                                saveDbData(videolist);
                                if (isResult != null) {
                                    setResult(200);
                                }
                                finish();
                            }
                        }
                    }
                }
            }).toPay(this, orderId + "", 2);
        } else if (select_type == 0) {  //微信支付
            showProgressDialog(false);
            PayUtils.getInstance().setOnDialogCloseListener(new PayUtils.OnDialogCloseListener() {
                @Override
                public void onClose() {
                    dismissProgressDialog();
                    mBtnPay.setClickable(true);
                }
            });
            PayUtils.getInstance().setOnPayResultListener(new PayUtils.OnPayResultListener() {
                @Override
                public void onPayResult(final int code, String msg) {
                    // WeChat failures arrive as 404 or 500, and both are reported with buy set to
                    // false.
                    if (code == 404 || code == 500) {
                        mBtnPay.setClickable(true);
                        VideoPayEvent event = new VideoPayEvent();
                        event.setOrderId(orderId);
                        event.setBuy(false);
                        event.setTag(fromTag);
                        EventBus.getDefault().post(event);
                    }
                    if (code == 200) {
                        if (from_type == 1 || from_type == 2) {
                            VideoPayEvent event = new VideoPayEvent();
                            event.setOrderId(orderId);
                            event.setBuy(true);
                            event.setTag(fromTag);
                            EventBus.getDefault().post(event);
                            if (isResult != null) {
                                setResult(200);
                            }

                            if (TextUtils.equals(from_where, BuyHourActivity.class.getName())) {
                                EventBus.getDefault().post(new OpenPayHourSuccessPageEvent());
                            }
                            finish();
                        } else {
                            if (videolist != null) {
                                VideoPayEvent event = new VideoPayEvent();
                                event.setOrderId(orderId);
                                event.setBuy(true);
                                event.setTag(fromTag);
                                EventBus.getDefault().post(event);
                                saveDbData(videolist);
                                if (isResult != null) {
                                    setResult(200);
                                }
                                finish();
                            }
                        }
                    }
                }
            }).toPay(this, orderId + "", 1);
        } else {
            // Reached only when select_type is neither 0 nor 1; the button is re-enabled so the
            // user can pick a channel and retry.
            LToast.showToast("请选择支付方式");
            mBtnPay.setClickable(true);
        }
    }

    /**
     * Shows the coupon row or the group-buy row according to from_type. It then posts orderid and
     * the session token to /v3/order/get_info and fills the price views and goods list from the
     * reply.
     */
    private void initData(String orderid) {
        // Coupons are loaded only for non-group orders; group orders (from_type 2) show the group
        // discount row instead.
        if (from_type != 2) {
            mRlGroupLayout.setVisibility(View.GONE);
            mViewGroupLine.setVisibility(View.GONE);
            mRlCouponLayout.setVisibility(View.VISIBLE);
            mViewCouponLine.setVisibility(View.VISIBLE);
            getCouponData();
        } else {
            mRlGroupLayout.setVisibility(View.VISIBLE);
            mRlCouponLayout.setVisibility(View.GONE);
            mViewGroupLine.setVisibility(View.VISIBLE);
            mViewCouponLine.setVisibility(View.GONE);
        }
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v3/order/get_info";
        params.addPostParameter("token", AccountManager.getInstance().getSession());
        params.addPostParameter("orderid", orderid);
        HttpUtil.post(params, new BaseTextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("ORDER_GET_INFO", responseString);
                OrderInfoObject oio = JSONObject.parseObject(responseString, OrderInfoObject.class);
                // Only a parsed reply with errno 0 updates the page. Both lists are cleared first
                // so a repeated reply does not duplicate rows.
                if (oio != null && oio.errno == 0) {
                    mVideoInfo.clear();
                    mlist.clear();
                    // price is kept for toPay's free-path check and for restoring the labels when
                    // a coupon is cleared.
                    price = oio.getData().getFee();
                    mBtnPay.setText("确认支付" + " ¥" + price);

                    mBuyPriceNum.setText("¥" + price);
                    orderTitle = oio.getData().getOrdertitle();
                    mOrderTitle.setText(oio.getData().getOrdertitle());
                    // subjecttype values 1, 2, 4, 5, 6, 7 and 8 each choose which rows show and
                    // how the total is written; any other value leaves the total label unset.
                    if (oio.getData().getSubjecttype().equals("1")) {
                        mOrderPrice.setVisibility(View.VISIBLE);
                        mOrderPrice.setText("¥" + oio.getData().getFee());
                        mBuyTotalNum.setText("¥" + price);
                    } else if (oio.getData().getSubjecttype().equals("2")) {
                        if (!TextUtils.isEmpty(oio.getData().groupbuyid)) {
                            mBuyGroupNum.setText("-¥" + oio.getData().coupon_price);
                            // The group total adds the group discount back to the fee; fee "80"
                            // with coupon_price "20" shows "¥100.0".
                            double i = Double.valueOf(price) + Double.valueOf(oio.getData().coupon_price);
                            mBuyTotalNum.setText("¥" + i);
                        } else {
                            mBuyTotalNum.setText("¥" + price);
                            if (oio.getData().getGoods() != null && oio.getData().getGoods().size() > 0) {
                                // With more than three goods, only the first two are shown and
                                // see_all is offered. Five goods show two rows, while mlist keeps
                                // all five for expansion.
                                if (oio.getData().getGoods().size() > 3) {
                                    mSeeAll.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < 2; i++) {
                                        mVideoInfo.add(oio.getData().getGoods().get(i));
                                    }
                                    mlist.addAll(oio.getData().getGoods());
                                } else {
                                    mVideoInfo.addAll(oio.getData().getGoods());
                                    mSeeAll.setVisibility(View.GONE);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else if (oio.getData().getSubjecttype().equals("4")) {
                        // Subject type 4 hides the coupon row, totals and divider lines, leaving
                        // the title and price, and bolds the title.
                        mBuyTotalNum.setText("¥" + price);

                        mRootLineTop.setVisibility(View.GONE);
                        mListViewLineTop.setVisibility(View.GONE);
                        mRlCouponLayout.setVisibility(View.GONE);
                        mViewCouponLine.setVisibility(View.GONE);
                        mBuyTotalLine.setVisibility(View.GONE);
                        mBuyTotalTop.setVisibility(View.GONE);
                        mRlBuyTotal.setVisibility(View.GONE);

                        mBuyPriceNum.setCompoundDrawables(null, null, null, null);
                        mOrderTitle.getPaint().setFakeBoldText(true);

                    } else if (oio.getData().getSubjecttype().equals("6")) {
                        // Subject type 6 turns the coupon row and total back on and the group row
                        // off, whatever initData chose from from_type.
                        mRlGroupLayout.setVisibility(View.GONE);
                        mViewGroupLine.setVisibility(View.GONE);
                        mListViewLineTop.setVisibility(View.GONE);
                        mBuyTotalLine.setVisibility(View.VISIBLE);
                        mRlBuyTotal.setVisibility(View.VISIBLE);
                        mBuyTotalTop.setVisibility(View.VISIBLE);
                        mRlCouponLayout.setVisibility(View.VISIBLE);
                        mViewCouponLine.setVisibility(View.VISIBLE);
                        mBuyTotalNum.setText("¥" + price);

                    } else if (oio.getData().getSubjecttype().equals("7") || oio.getData().getSubjecttype().equals("5")) {
                        mBuyTotalNum.setText("¥" + price);

                    } else if (oio.getData().getSubjecttype().equals("8")) {
                        mBuyTotalNum.setText("¥" + price);
                    }
                }
            }

            // A failed request leaves the views as inflated and price null.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    /**
     * Posts to /v3_1_1/order/coupon_list and stores the number of usable coupons in couponNum,
     * which gates the coupon row.
     */
    private void getCouponData() {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v3_1_1/order/coupon_list";
        params.addPostParameter("token", AccountManager.getInstance().getSession());
        params.addPostParameter("orderid", orderId);
        HttpUtil.post(params, new BaseTextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                CouponInfo oio = JSONObject.parseObject(responseString, CouponInfo.class);
                // A missing list and an empty list both show "none available" and set couponNum to
                // -1.
                if (oio != null && oio.getData() != null) {
                    if (oio.getData().size() > 0) {
                        couponNum = oio.getData().size();
                        mBuyCouponNum.setText(oio.getData().size() + "张可用");
                    } else {
                        mBuyCouponNum.setText("无可用");
                        couponNum = -1;
                    }
                } else {
                    mBuyCouponNum.setText("无可用");
                    couponNum = -1;
                }
            }

            // Failure leaves couponNum at its initial -1, so the coupon row stays inactive.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    /**
     * Sends orderid and the selected usercouponid to /v3_1_1/order/submit_coupon. Whether to pay
     * or settle is decided from feePrice set in onActivityResult, not from the fee in the reply.
     */
    private void toSubmitCoupon() {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v3_1_1/order/submit_coupon";
        params.addPostParameter("token", AccountManager.getInstance().getSession());
        params.addPostParameter("orderid", orderId);
        params.addPostParameter("usercouponid", mUserCouponId);
        HttpUtil.post(params, new BaseTextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                CouponPriceInfo oio = JSONObject.parseObject(responseString, CouponPriceInfo.class);
                if (oio != null) {
                    if (oio.getData() != null) {
                        // A reply without orderinfo is shown to the user as a failed payment.
                        if (oio.getData().orderinfo != null) {
                            String coupon_price = oio.getData().orderinfo.coupon_price;
                            String fee = String.valueOf(oio.getData().orderinfo.fee);
                            String Usercouponid = oio.getData().orderinfo.usercouponid;
                            // feePrice above 0 means money is still owed after the coupon, so a
                            // channel is needed. For example, 12.5 goes on to toPay, while 0.0
                            // means the coupon covered the whole order.
                            if (feePrice > 0 || feePrice > 0 || feePrice > 0) {
                                if (select_type != -1) {
                                    toPay();
                                } else {
                                    // With no channel selected, isPay lets the next tap on a
                                    // payment row start the payment.
                                    isPay = true;
                                    LToast.showToast("请选择支付方式");
                                }
                            } else {
                                LToast.showToast("支付成功");
                                // The success steps are posted to run 100 ms after the success
                                // toast is shown.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Same split as the payment callbacks: from_type 1
                                        // finishes directly, while other kinds need videolist to
                                        // save and download before finishing.
                                        if (from_type == 1) {
                                            VideoPayEvent event = new VideoPayEvent();
                                            event.setOrderId(orderId);
                                            event.setBuy(true);
                                            EventBus.getDefault().post(event);

                                            if (isResult != null) {
                                                setResult(200);
                                            }
                                            if (TextUtils.equals(from_where, BuyHourActivity.class.getName())) {
                                                EventBus.getDefault().post(new OpenPayHourSuccessPageEvent());
                                            }
                                            finish();
                                        } else {
                                            if (videolist != null) {
                                                VideoPayEvent event = new VideoPayEvent();
                                                event.setOrderId(orderId);
                                                event.setBuy(true);
                                                EventBus.getDefault().post(event);
                                                saveDbData(videolist);
                                                if (isResult != null) {
                                                    setResult(200);
                                                }
                                                finish();
                                            }

                                        }
                                    }
                                }, 100);
                            }
                        } else {
                            LToast.showToast("支付失败");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A network failure re-enables the pay button so the coupon submission can be
                // retried.
                LToast.showToast("支付失败");
                mBtnPay.setClickable(true);
            }
        });
    }

    /**
     * Every returning activity re-enables both payment rows; the method then either applies the
     * coupon result or resets to the price without a coupon.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mAlipayLayout.setClickable(true);
        mWechatLayout.setClickable(true);
        // RESULT_CODE with data means a coupon was picked; coupon_price "5.00" with fee 7.5 shows
        // "-¥5.00" and "¥7.5".
        if (resultCode == RESULT_CODE && data != null) {
            mCouponPrice = data.getStringExtra("coupon_price");
            mBuyCouponNum.setText("-¥" + mCouponPrice);
            // A missing fee extra reads as -1, which counts as nothing due and hides the payment
            // rows.
            feePrice = data.getDoubleExtra("fee", -1);
            mBuyPriceNum.setText("¥" + feePrice);
            mBtnPay.setText("确认支付" + " ¥" + feePrice);
            mUserCouponId = data.getStringExtra("usercouponid");
            // The payment channels are shown only while an amount remains to be paid.
            if (feePrice > 0 || feePrice > 0 || feePrice > 0) {
                mPayMent.setVisibility(View.VISIBLE);
            } else {
                mPayMent.setVisibility(View.GONE);
            }
        } else {
            // Any other result drops the coupon: the count, original price and payment rows come
            // back, and the empty mCouponPrice sends the next pay tap straight to toPay.
            mBuyCouponNum.setText(couponNum + "张可用");
            mBuyPriceNum.setText("¥" + price);
            mBtnPay.setText("确认支付" + " ¥" + price);
            mUserCouponId = null;
            mCouponPrice = "";
            mPayMent.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Caches a row's two text views on the recycled view's tag.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_price;
    }

    /**
     * Appends goods to the displayed list with the same more-than-three preview rule as initData,
     * without clearing existing rows and without filling mlist.
     */
    public void addData(ArrayList<OrderInfoObject.DataBean.GoodsBean> mVideos) {
        if (mVideos.size() > 3) {
            mSeeAll.setVisibility(View.VISIBLE);
            for (int i = 0; i < 2; i++) {
                mVideoInfo.add(mVideos.get(i));
            }
        } else {
            mVideoInfo.addAll(mVideos);
            mSeeAll.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * For each video not yet in the local video table and with a non-empty source URL, builds a
     * VideoInfo, inserts it and starts its download. The table key is coursevideoid parsed as a
     * long, so videos already stored are skipped.
     */
    private void saveDbData(ArrayList<LessonDetailObject.DataEntity.SectioinEntity.VideosEntity> mVideos) {
        if (mVideos != null && mVideos.size() > 0) {
            for (int i = 0; i < mVideos.size(); i++) {
                if (DBHelper.getDBHelper().getVideoDao().load(Long.parseLong(mVideos.get(i).getCoursevideoid())) == null) {
                    if (mVideos.get(i).getVideo_info().getSourceurl() != null && !mVideos.get(i).getVideo_info().getSourceurl().equals("")) {
                        VideoInfo info = new VideoInfo();
                        info.setDownloadUrl(mVideos.get(i).getVideo_info().getSourceurl());
                        info.setMuUrl(mVideos.get(i).getVideo_info().getM3u8url());
                        info.setId(Long.parseLong(mVideos.get(i).getCoursevideoid()));
                        info.setName(mVideos.get(i).getVideo_info().getFilename());
                        info.setIconLessonUrl(mVideos.get(i).getIconLessonUrl());
                        info.setLessonid(mVideos.get(i).getLessonid());
                        info.setLessontitle(mVideos.get(i).getLessontitle());
                        info.setTeacherName(mVideos.get(i).getTeacherName());//导师名
                        info.setTeachericon(mVideos.get(i).getTeachericon());
                        info.setEdittitle(mVideos.get(i).getEditTitle());
                        info.setPrice(mVideos.get(i).getPrice());
                        info.setSale_price(mVideos.get(i).getSale_price());
                        info.setMsize(mVideos.get(i).getVideo_info().getVideo_size());
                        info.setDate(mVideos.get(i).getVideo_info().getVideo_length());
                        // Each new row is stored with download state 3 before DownloadManager is
                        // asked to start it.
                        info.setDownloadState(3);
                        DBHelper.getDBHelper().getVideoDao().insert(info);
                        DownloadManager.getInstance().download(info, null, 1);   //存进库 开始下载
                    }
                }
            }
        }
    }

    /**
     * After normal back handling, posts a sticky RefreshDownEvent with refresh set to false;
     * because it is sticky, subscribers that register later still receive it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        RefreshDownEvent event = new RefreshDownEvent();
        event.setRefresh(false);
        EventBus.getDefault().postSticky(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
