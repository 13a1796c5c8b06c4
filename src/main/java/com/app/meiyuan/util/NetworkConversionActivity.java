package com.app.meiyuan.util;

import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.config.URLDefine;

/**
 * Developer screen (seven taps in LoginActivity): switches the API and web hosts between the
 * online and offline pair of URLDefine. Only the non-final fields change, so classes that copied a
 * host when they loaded (ServerURL.BASE_URL, PAY_NOTIFY_ALIPAY) keep the old one.
 */
public class NetworkConversionActivity extends BaseActivity {

    private TextView currentTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_conversion);
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText("切换网络");
        findViewById(R.id.iv_titlebar_back).setOnClickListener(v -> finish());
        currentTv = (TextView) findViewById(R.id.network_current_tv);
        RadioGroup group = (RadioGroup) findViewById(R.id.network_group);
        if (URLDefine.online_host.equals(URLDefine.HOST)) {
            group.check(R.id.network_online);
        } else if (URLDefine.offline_host.equals(URLDefine.HOST)) {
            group.check(R.id.network_offline);
        }
        group.setOnCheckedChangeListener((g, checkedId) -> {
            // the API host and the m host are switched as a pair
            if (checkedId == R.id.network_online) {
                URLDefine.HOST = URLDefine.online_host;
                URLDefine.HOST_M = URLDefine.online_m_host;
            } else {
                URLDefine.HOST = URLDefine.offline_host;
                URLDefine.HOST_M = URLDefine.offline_m_host;
            }
            URLDefine.BASE_URL_ALL = URLDefine.SCHEME + "://" + URLDefine.HOST_M;
            showCurrent();
        });
        showCurrent();
    }

    private void showCurrent() {
        currentTv.setText("当前：" + URLDefine.SCHEME + "://" + URLDefine.HOST + "\n" + URLDefine.BASE_URL_ALL);
    }
}
