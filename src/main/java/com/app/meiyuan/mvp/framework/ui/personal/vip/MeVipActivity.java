/*
 * Shows the signed-in user's VIP membership screen: a status card, a WebView with the privilege
 * description, and a buy or renew button. startAction sizes the card, then either loads the web
 * page or shows an offline placeholder, then fills the card from the info cached in
 * VipInfoManager. The placeholder's tap handler reruns both the web setup and the card refresh. A
 * VipInfoEvent delivered through EventBus reruns only the card refresh, so the card follows later
 * changes to the cached info.
 */
package com.app.meiyuan.mvp.framework.ui.personal.vip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.base.VipInfoManager;
import com.app.meiyuan.mvp.framework.event.VipInfoEvent;
import com.app.meiyuan.mvp.pojo.BuyVipEntity;
import com.app.meiyuan.mvp.pojo.VipMessageData;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.util.NetworkUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的会员界面
 */
public class MeVipActivity extends BaseActivity {

    @BindView(R.id.tv_titlebar_title)
    TextView titleTv;
    @BindView(R.id.vip_top_background_imv)
    ImageView topView;
    @BindView(R.id.card_background_imv)
    ImageView cardView;
    @BindView(R.id.card_vip_time_tv)
    TextView timeTv;
    @BindView(R.id.card_vip_date_tv)
    TextView dateTv;
    @BindView(R.id.pay_vip_action_tv)
    TextView vipActionTv;
    @BindView(R.id.vip_introduce_web)
    WebView webView;
    @BindView(R.id.scoreView)
    View contentView;
    @BindView(R.id.net_empty_layout)
    LinearLayout noNetWork;

    @Override
    protected void startAction(Bundle savedInstanceState) {
        titleTv.setText("我的会员");
        initView();
        initWeb();
        getData();
    }

    private void initView() {
        // Width is the screen width minus a 12dp margin on each side, and height keeps a 1041:573
        // aspect ratio. For example, a 1080px-wide screen where 12dp is 36px gives width 1008 and
        // height 1008*573/1041 = 554. The multiplication comes before the integer division, so
        // precision is kept.
        int width = AppUtils.ScreenUtil.getScreenWidth(this) - AppUtils.ScreenUtil.dp2px(12) * 2;
        int height = (AppUtils.ScreenUtil.getScreenWidth(this) - AppUtils.ScreenUtil.dp2px(12) * 2) * 573 / 1041;
        // Changes the view's existing LayoutParams in place, so the card view must already have
        // params from its parent layout.
        cardView.getLayoutParams().width = width;
        cardView.getLayoutParams().height = height;
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWeb() {
        // 设置默认编码为UTF-8
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // 设置支持JavaScript
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        // Installed again on every retry from the offline placeholder, which replaces the previous
        // client.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the clicked link in this same WebView. Returning the default result also
                // lets the WebView continue with it, so navigation stays inside this screen.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Network state is checked only here, so losing the connection after the page has loaded
        // does not bring up the placeholder.
        if (NetworkUtils.isNetworkAvailable(MeVipActivity.this)) {
            noNetWork.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            webView.loadUrl(URLDefine.BASE_URL_ALL + "/mapp/vip/vip_privilege.html");
        } else {//无网络
            if (null != noNetWork) {
                contentView.setVisibility(View.GONE);
                noNetWork.setVisibility(View.VISIBLE);
                noNetWork.setBackgroundColor(Color.parseColor("#f3f3f3"));
                // The retry listener is set again on each offline pass. It does nothing new if the
                // device is still offline, apart from showing the placeholder again.
                noNetWork.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initWeb();
                        getData();
                    }
                });
            }
        }
    }

    private void getData() {
        // Reads only the in-memory cache; when it holds nothing, the card keeps whatever the
        // layout or an earlier refresh left on it.
        BuyVipEntity vipEntity = VipInfoManager.getInstance().getVipInfo();
        if (null != vipEntity) {
            setTopView(vipEntity.getUser_vipinfo());
        }
    }

    private void setTopView(VipMessageData vipMessage) {
        if (null != vipMessage) {
            // There are three states. A non-empty remain_days other than "0" means active, with a
            // light card, for example "30" gives "剩余30天". An empty value or "0" means expired,
            // with a gray card. A null vipMessage means never opened. The test compares text, not
            // numbers.
            if (!TextUtils.isEmpty(vipMessage.getRemain_days()) && !TextUtils.equals(vipMessage.getRemain_days(), "0")) {// 会员已开通
                cardView.setImageResource(R.drawable.me_vip_card_background_light_icon);
                topView.setImageResource(R.drawable.me_vip_top_background_light_icon);
                timeTv.setText("剩余" + vipMessage.getRemain_days() + "天");
                // The expiry timestamp is formatted as yyyy-MM-dd and followed by the "到期" suffix.
                String dateStr = AppUtils.TimeUtil.timeStampFormat(vipMessage.getExpired_date(), "yyyy-MM-dd") + "到期";
                dateTv.setText(dateStr);
                vipActionTv.setText("立即续费");
            } else {
                cardView.setImageResource(R.drawable.me_vip_card_background_gray_icon);
                topView.setImageResource(R.drawable.me_vip_top_background_gray_icon);
                timeTv.setText("已过期");
                // Clearing the date stops an expiry date from an earlier active state from staying
                // on screen after a refresh.
                dateTv.setText("");
                vipActionTv.setText("立即续费");
            }
        } else {// 会员未开通
            cardView.setImageResource(R.drawable.me_vip_card_background_gray_icon);
            topView.setImageResource(R.drawable.me_vip_top_background_gray_icon);
            timeTv.setText("未开通");
            dateTv.setText("");
            vipActionTv.setText("立即开通");
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_me_vip;
    }

    @OnClick(R.id.iv_titlebar_back)
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                // Back handling is left to BaseActivity.onKeyBack.
                onKeyBack();
                break;
        }
    }

    @OnClick(R.id.pay_vip_action_tv)
    void onBuyActionClick() {
        // Starting the purchase screen does not change this card. It is redrawn only when a
        // VipInfoEvent arrives.
        Intent intent = new Intent(this, BuyVipActivity.class);
        startActivity(intent);
    }

    /**
     * With EventBus's default posting thread mode, this runs on the thread that posted the event.
     * Because getData changes views, the event must be posted from the main thread.
     */
    @Subscribe
    public void onVipInfoChange(VipInfoEvent event) {
        getData();
    }
}
