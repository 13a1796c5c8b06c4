/*
 * Screen that sets its title bar text to 1对1 when it starts and goes back through onKeyBack when
 * the back icon is tapped. The title view and the click handler are wired by ButterKnife.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.base.BaseActivity;

public class OneOnOneActivity extends BaseActivity {

    @BindView(R.id.tv_titlebar_title)
    TextView titleTv;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_one_on_one_layout;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        titleTv.setText("1对1");
    }

    @OnClick(R.id.iv_titlebar_back)
    void onClicks() {
        onKeyBack();
    }
}
