/*
 * Shows an income screen with two totals, a link to the records list and an underlined rules link.
 * At start it sets fixed title texts and then asks the presenter to load data. The presenter
 * answers through the IncomeContract.View methods: loadData writes the two totals and
 * showHintToast shows a short toast. Clicks on the three bound ids are dispatched by view id in
 * onClicks.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.base.BaseMVPActivity;
import com.app.meiyuan.mvp.framework.contract.IncomeContract;
import com.app.meiyuan.mvp.framework.model.IncomeModel;
import com.app.meiyuan.mvp.framework.presenter.IncomePresenter;
import com.app.meiyuan.mvp.framework.ui.common.SimpleWebViewActivity;
import com.app.meiyuan.mvp.pojo.IncomeContentData;

import java.util.List;

public class IncomeMvpActivity extends BaseMVPActivity<IncomePresenter, IncomeModel> implements IncomeContract.View {

    @BindView(R.id.tv_titlebar_title)
    TextView titleTv;
    @BindView(R.id.tv_actionbar_right)
    TextView titleBarRight;
    @BindView(R.id.income_rules_tv)
    TextView rulesTv;
    @BindView(R.id.income_yesterday_tv)
    TextView yesterdayTv;
    @BindView(R.id.income_overall_tv)
    TextView overallTv;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_income_mvp;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        initViewData();
        // The views are set up before loading, so later callbacks find their labels ready; the
        // argument "0" is passed through as is.
        mPresenter.loadData("0");
    }

    private void initViewData() {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("收入");

        titleBarRight.setVisibility(View.VISIBLE);
        titleBarRight.setText("收支记录");

        // Html.fromHtml turns the u tag into an underline span, so the label reads like a link;
        // the rules screen it opens gets no extras.
        rulesTv.setText(Html.fromHtml("<u>课程推荐规则说明</u>"));
    }

    @OnClick({R.id.tv_actionbar_right, R.id.iv_titlebar_back,R.id.income_rules_tv})
    public void onClicks(View v) {
        // Only the three ids bound by @OnClick reach this method, so there is no default branch.
        switch (v.getId()){
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.tv_actionbar_right:
                startActivity(new Intent(this,IncomeListMvpActivity.class));
                break;
            case R.id.income_rules_tv:
                startActivity(new Intent(this, SimpleWebViewActivity.class));
                break;
        }
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void showHintToast(String toast) {
        Toast.makeText(this,toast,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void onFail(String message) {

    }

    @Override
    public void loadData(String yesBonus,String allBonus) {
        // Both strings are shown unchanged, so any formatting has to be done before this call.
        yesterdayTv.setText(yesBonus);
        overallTv.setText(allBonus);
    }

    @Override
    public void loadMoreSuccess(List<IncomeContentData> data) {

    }

    @Override
    public void loadMoreFail(String message) {

    }

    @Override
    public void noMoreLoad(String tips) {

    }
}
