/*
 * Starts a payment for an order and reports the outcome through listener callbacks. toPay stores
 * the Activity and asks the backend for a signed order. The reply holds either an Alipay sign or a
 * WeChat sign. An Alipay sign is paid on a worker thread with PayTask, and the result comes back
 * through mHandler. A WeChat sign is sent as a PayReq, and its result arrives later as a
 * WXResultEvent on EventBus. One shared instance holds the Activity, the WeChat API object and one
 * listener of each kind, so a later toPay or setter replaces what an earlier one set.
 */
package com.app.meiyuan.util.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.app.meiyuan.account.WXResultEvent;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.PayMessageBean;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.ParsedHttpResponseHandler;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.pay.alipay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayUtils {
    /**
     * Payment-type values; toPay appends them to the request as decimal strings.
     */
    public static final int PAY_TYPE_WX = 100;
    public static final int PAY_TYPE_ALIPAY = 101;
    //支付状态码  200 成功  404 失败  500 取消
    public static final int PAY_STATUS_SUCCESS = 200;
    public static final int PAY_STATUS_FAILE = 404;
    public static final int PAY_STATUS_CANCEL = 500;
    /**
     * Message.what tag that mHandler matches to recognize an Alipay result posted from sendAliPay.
     */
    private static final int SDK_PAY_FLAG = 0x01;
    private static final int SDK_AUTH_FLAG = 0x02;
    /**
     * Status values carried by WXResultEvent; onEventMainThread maps 0, -1 and -2 to success,
     * failure and cancel.
     */
    private static final int WX_SUCCESS = 0;
    private static final int WX_ERR = -1;
    private static final int WX_CANCEL = -2;
    /**
     * Activity from the latest toPay; PayTask, the WeChat API and the toasts all use it, so it
     * must be set before any payment starts.
     */
    private Activity mContext;
    /**
     * Created only by isWXAppInstalledAndSupported, so it stays null until a paytype of "1" has
     * been checked; the WeChat branch sends nothing while it is null.
     */
    private IWXAPI msgApi;
    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance, so
     * Alipay results are handled on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    // msg.obj is the Map that payV2 returned in sendAliPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (onPayResultListener != null)
                            onPayResultListener.onPayResult(PAY_STATUS_SUCCESS, resultInfo);
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        if (onPayResultListener != null)
                            onPayResultListener.onPayResult(PAY_STATUS_FAILE, resultInfo);
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * One slot each; because the instance is shared, a listener stays set across payments until it
     * is replaced.
     */
    private OnPayResultListener onPayResultListener;
    private OnDialogCloseListener onDialogCloseListener;

    /**
     * Registers once for the life of the singleton so WeChat results published on EventBus reach
     * onEventMainThread.
     */
    private PayUtils() {
        EventBus.getDefault().register(this);
    }

    public static PayUtils getInstance() {
        return SinglePayUtilsHolder.instance;
    }

    private void setContext(Activity context) {
        this.mContext = context;
    }

    /**
     * Returns this so the setters can be chained before toPay.
     */
    public PayUtils setOnPayResultListener(OnPayResultListener onPayResultListener) {
        this.onPayResultListener = onPayResultListener;
        return this;
    }

    public PayUtils setOnDialogCloseListener(OnDialogCloseListener onDialogCloseListener) {
        this.onDialogCloseListener = onDialogCloseListener;
        return this;
    }

    /**
     * 接受微信支付返回的消息来处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WXResultEvent resultEvent) {
        if (resultEvent != null) {
            // A status other than 0, -1 or -2 calls no listener, but the message toast below is
            // still shown.
            switch (resultEvent.getStatus()) {
                case WX_SUCCESS:
                    //成功
                    if (onPayResultListener != null) {
                        onPayResultListener.onPayResult(PAY_STATUS_SUCCESS, resultEvent.getMsg());
                        Log.e("WX_RESULT_1", "200SUCCESS");
                    }
                    break;
                case WX_ERR:
                    //失败
                    if (onPayResultListener != null)
                        onPayResultListener.onPayResult(PAY_STATUS_FAILE, resultEvent.getMsg());
                    break;
                case WX_CANCEL:
                    //取消
                    if (onPayResultListener != null) {
                        onPayResultListener.onPayResult(PAY_STATUS_CANCEL, resultEvent.getMsg());
                        Log.e("WX_RESULT_1", "200CANCEL");
                    }
                    break;
            }
            LToast.showToast(resultEvent.getMsg());
        }
    }


    /**
     * 根据网络返回数据来调起支付宝支付
     *
     * @param orderInfo 网络上获取的订单签名
     */
    private void sendAliPay(String orderInfo) {
        // An empty or null order string returns here without any listener callback.
        if (TextUtils.isEmpty(orderInfo)) {
            return;
        }
        // 构造PayTask 对象
        final String payInfo = orderInfo;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on the thread
                // started below; its result map is posted to mHandler rather than handled here.
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付入口
     *
     * @param payNo      订单号
     * @param payType    支付方式
     */
    public void toPay(Activity context, String payNo, int payType) {
        // The Activity must be stored before the request, since the WeChat install check and later
        // the Alipay task read mContext.
        setContext(context);
        getNetworkSignOrder(payNo, payType + "");
    }


    /**
     * 根据订单ID，获取后台订单信息
     */
    private void getNetworkSignOrder(String orderid, final String paytype) {
        // Only the string "1" triggers the WeChat install check; when WeChat is missing, the
        // dialog listener is closed and no request is made.
        if (TextUtils.equals(paytype, "1")) {
            if (!isWXAppInstalledAndSupported()) {
                LToast.showToast("没有安装微信");
                if (onDialogCloseListener != null) {
                    onDialogCloseListener.onClose();
                }
                return;
            }
        }
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/v3/order/paysign";
        // The token comes from the current session; paytype and orderid go in the query string.
        requestParam.addGetParameter("token", AccountManager.getInstance().getSession());
        requestParam.addGetParameter("paytype",paytype);
        requestParam.addGetParameter("orderid",orderid);

        HttpUtil.get(requestParam, new ParsedHttpResponseHandler<PayMessageBean>() {
            @Override
            public void success(PayMessageBean response) {
                // The dialog is closed on every successful HTTP reply, before the body is
                // inspected.
                if (onDialogCloseListener != null) {
                    onDialogCloseListener.onClose();
                }
                // A null body or a non-zero errno reports PAY_STATUS_FAILE. With errno 0, an
                // Alipay sign is used before a WeChat sign, and if both are null nothing is
                // reported.
                if (response != null && response.getErrno() == 0) {
                    if (response.getData().getAlisign() != null) {
                        String sign = response.getData().getAlisign();//返回支付宝签名
                        String aliPay = OrderUtils.getAliPayOrder(sign);
                        sendAliPay(aliPay);
                    } else if (response.getData().getWxsign() != null) {
                        if (msgApi != null) {
                            String wxPayAppid = response.getData().getWxsign().getAppid();
                            // The app id from the reply is saved under "WX_APP_ID" and registered
                            // before the request is sent, so the API is bound to the id of this
                            // order.
                            BaseApplication.getInstance().setData("WX_APP_ID", wxPayAppid);
                            msgApi.registerApp(wxPayAppid);
                            PayReq request = OrderUtils.geWXPayOrder(response.getData().getWxsign());
                            Log.e("save_ID", wxPayAppid);
                            msgApi.sendReq(request);
                        }
                    }
                } else {
                    if (onPayResultListener != null) {
                        onPayResultListener.onPayResult(PAY_STATUS_FAILE, "订单出错");
                    }
                }
            }

            @Override
            public void failed(PayMessageBean response, String error_code, String error_message) {
                // Transport or parse failures close the dialog and show a toast but call no
                // pay-result listener.
                super.failed(response, error_code, error_message);
                if (onDialogCloseListener != null) {
                    onDialogCloseListener.onClose();
                }
                LToast.showToast("支付失败");
            }
        });

    }

    private boolean isWXAppInstalledAndSupported() {
        // A new API object with a null app id is made on each check; the real id is registered
        // later from the order reply. Only whether WeChat is installed is returned.
        msgApi = WXAPIFactory.createWXAPI(mContext,null);

        return msgApi.isWXAppInstalled();
    }


    public interface OnPayResultListener {
        //支付状态码  200 成功  404 失败  500 取消
        void onPayResult(int status, String msg);
    }

    public interface OnDialogCloseListener {
        void onClose();
    }

    /**
     * Holder class: the JVM creates the instance on first access to this class, which makes the
     * lazy creation thread-safe.
     */
    private static class SinglePayUtilsHolder {
        private static final PayUtils instance = new PayUtils();
    }

}
