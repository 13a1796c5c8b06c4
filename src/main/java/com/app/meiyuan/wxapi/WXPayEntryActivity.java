/*
 * Handles the WeChat SDK's payment callback: onCreate builds the API from the stored app id and
 * passes it the launching intent, the SDK calls onResp, which posts a WXResultEvent with message
 * and status to the default EventBus, and then the activity finishes.
 */
package com.app.meiyuan.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.app.meiyuan.account.WXResultEvent;
import com.app.meiyuan.base.BaseApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WX--PAY---";

    private IWXAPI api;

    public static final int SUCCESS = 0;
    public static final int ERR = -1;
    public static final int CANCEL = -2;


    /**
     * Static and overwritten by every response, payment or not; starts at 1, which matches none of
     * the codes above.
     */
    public static int responseType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = BaseApplication.getInstance().getData("WX_APP_ID");
        Log.e("APP_ID", "" + appId);
        api = WXAPIFactory.createWXAPI(this, appId);
        // Passing this as the handler is what routes the result back to onResp.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        responseType = resp.errCode;
        WXResultEvent resultEvent = new WXResultEvent();
        // type 5 is the WeChat pay command
        if (resp.getType() == 5) {
            String msg = "";
            switch (resp.errCode) {
                case ERR:
                    msg = "支付失败";
                    break;
                case CANCEL:
                    msg = "支付取消";
                    break;
                case SUCCESS:
                    msg = "支付成功";
                    break;
                // Other codes keep an empty message but are still posted with that code as status.
                default:
                    break;
            }
            resultEvent.setMsg(msg);
            resultEvent.setStatus(resp.errCode);
            EventBus.getDefault().post(resultEvent);
        }
        // Runs for every response type, so the activity never stays open after a callback.
        finish();

    }
}
