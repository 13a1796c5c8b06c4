/*
 * Booking confirmation screen that shows the time passed in the "orderTime" extra. The back arrow
 * only closes it, while the return link first posts an OrderCoachSuccessEvent and then closes it.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.event.OrderCoachSuccessEvent;

import org.greenrobot.eventbus.EventBus;

public class OrderTeacherSuccessActivity extends BaseActivity {

    String orderTime;
    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_title)
    TextView title;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R.id.return_page_tv)
    TextView returnPageTv;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_order_success_layout;
    }


    @Override
    protected void startAction(Bundle savedInstanceState) {
        title.setText("预约成功");
        // A missing extra gives null, and the string concatenation then shows the text "null".
        orderTime = getIntent().getStringExtra("orderTime");
        orderTimeTv.setText("上课时间："+orderTime);
    }

    @OnClick({R.id.iv_titlebar_back, R.id.return_page_tv})
    public void onClick(View view) {
        // Both ids are routed here by the @OnClick binding; any other view id does nothing.
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.return_page_tv:
                EventBus.getDefault().post(new OrderCoachSuccessEvent());
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after super.onCreate returns, so the bound fields are null before
        // then.
        ButterKnife.bind(this);
    }
}
