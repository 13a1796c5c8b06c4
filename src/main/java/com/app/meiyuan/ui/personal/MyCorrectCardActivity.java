package com.app.meiyuan.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.VideoPayEvent;
import com.app.meiyuan.adapter.CorrectCardGridAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.CardListBean;
import com.app.meiyuan.bean.CorrectCardBean;
import com.app.meiyuan.bean.OrderObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.ui.pay.PayActivity;
import com.app.meiyuan.ui.publish.WorkSubmitActivity;
import com.app.meiyuan.util.LToast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的改画卡: the cards left, and buying more (same order as BuyCorrectCardActivity).
 */
public class MyCorrectCardActivity extends BaseActivity {

    TextView tvTitle;
    TextView tvRight;
    TextView tvRemainNum;
    GridView CardGridView;
    TextView commendTv;
    TextView totalPriceTv;
    TextView buyActionTv;

    CorrectCardGridAdapter mAdapter;
    List<CardListBean> mList = new ArrayList<>();
    String selectedCardId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_correct_card_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        tvTitle.setText("我的改画卡");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("去改画");
        mAdapter = new CorrectCardGridAdapter(this, mList);
        CardGridView.setAdapter(mAdapter);
        CardGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCard(position);
            }
        });
        loadData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.tv_titlebar_right:
                startActivity(new Intent(this, WorkSubmitActivity.class));
                break;
            case R.id.buy_confirm_tv:
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(this);
                    return;
                }
                createOrder();
                break;
        }
    }

    private void selectCard(int position) {
        mAdapter.setSelectItemBg(position);
        mAdapter.notifyDataSetChanged();
        totalPriceTv.setText(mList.get(position).getCard_sale_price() + "元");
        selectedCardId = "" + mList.get(position).getCardid();
    }

    private void loadData() {
        HttpManager.getInstance().create(ApiService.class)
                .getCorrectList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CorrectCardBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LToast.showToast("加载失败");
                    }

                    @Override
                    public void onNext(CorrectCardBean bean) {
                        if (bean.getErrno() != 0 || bean.getData() == null) {
                            return;
                        }
                        tvRemainNum.setText(TextUtils.isEmpty(bean.getData().getRemain_num()) ? "0" : bean.getData().getRemain_num());
                        String desc = "";
                        List<String> descList = bean.getData().getCard_desc();
                        if (descList != null) {
                            for (int i = 0; i < descList.size(); i++) {
                                desc += (i + 1) + "." + descList.get(i) + "\n";
                            }
                        }
                        commendTv.setText(desc);
                        mList.clear();
                        selectedCardId = "";
                        if (bean.getData().getCard_list() != null) {
                            mList.addAll(bean.getData().getCard_list());
                        }
                        mAdapter.notifyDataSetChanged();
                        // the recommended (is_hot) card is chosen first, else the first one
                        int selected = mList.isEmpty() ? -1 : 0;
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).getIs_hot() == 1) {
                                selected = i;
                            }
                        }
                        if (selected >= 0) {
                            selectCard(selected);
                        } else {
                            totalPriceTv.setText("0元");
                        }
                    }
                });
    }

    private void createOrder() {
        showProgressDialog();
        buyActionTv.setEnabled(false);
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3/order/create";
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("subjecttype", "7");
        param.addPostParameter("subjectid", selectedCardId);
        HttpUtil.post(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable t) {
                buyActionTv.setEnabled(true);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String content) {
                buyActionTv.setEnabled(true);
                OrderObject orderObj = JSONObject.parseObject(content, OrderObject.class);
                if (orderObj != null && orderObj.errno == 0 && TextUtils.isEmpty(orderObj.getData().getMessage())) {
                    PayActivity.startActivity(MyCorrectCardActivity.this, null, "" + orderObj.getData().getOrderid(), null, 1, "Correct_Card");
                }
                dismissProgressDialog();
            }
        });
    }

    /** A paid card raises the count: reload it. */
    @Subscribe
    public void onCorrectPay(VideoPayEvent event) {
        if (event.isBuy()) {
            loadData();
        } else {
            LToast.showToast("支付失败");
        }
    }
}
