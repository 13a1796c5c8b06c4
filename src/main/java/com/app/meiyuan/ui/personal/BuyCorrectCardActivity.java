/*
 * Lets the user pick a correction-card package from a grid and start checkout for it. initData
 * fetches the card list with RxJava, fills the grid, preselects the hot card or else the first
 * one, sets the price text and shows the free-use counters. Grid taps change selectedCardId. The
 * confirm button checks login and then calls createOrder, which posts the selected id and, on a
 * clean response, opens PayActivity with the new order id. The payment outcome returns as a
 * VideoPayEvent through EventBus, which is registered in onCreate and unregistered in onDestroy,
 * and a successful purchase closes the screen.
 */
package com.app.meiyuan.ui.personal;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.app.meiyuan.util.LToast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyCorrectCardActivity extends BaseActivity {

    @BindView(R.id.select_grid_view)
    GridView CardGridView;

    @BindView(R.id.buy_comment_content_tv)
    TextView commendTv;

    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;

    @BindView(R.id.tip_layout)
    LinearLayout tipLayout;

    @BindView(R.id.tv_free_num_top)
    TextView tvFreeNumTop;

    @BindView(R.id.tv_free_num_bottom)
    TextView tvFreeNumBottom;

    @BindView(R.id.buy_confirm_tv)
    TextView buyActionTv;

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;

    CorrectCardGridAdapter mAdapter;
    /**
     * The adapter is given this list, and onNext refills it in place rather than replacing it.
     * Grid click positions index straight into it.
     */
    List<CardListBean> mList = new ArrayList<>();

    /**
     * Card id sent as subjectid when ordering. It stays empty until a card list arrives or a card
     * is tapped.
     */
    String selectedCardId = "";

    /**
     * Kept so that onDestroy can cancel a card-list request that is still running.
     */
    Subscription cardListSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_correct_card_layout);
        ButterKnife.bind(this);
        // Registration lets onCorrectPay receive payment results. It is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops a late onNext from writing to views after the activity is torn
        // down.
        if (cardListSubscription != null && !cardListSubscription.isUnsubscribed()) {
            cardListSubscription.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.iv_titlebar_back,R.id.buy_confirm_tv})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.buy_confirm_tv:
                // When the user is not logged in, no order is created and they must tap confirm
                // again after logging in.
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(BuyCorrectCardActivity.this);
                    return;
                }
                createOrder();
                break;
        }
    }

    // 创建订单
    public void createOrder() {
        showProgressDialog();
        // Disabling the button while the request is pending stops a second tap from posting
        // another order. Both callbacks enable it again.
        buyActionTv.setEnabled(false);

        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/v3/order/create";
        httpRequestParam.addPostParameter("token", AccountManager.getInstance().getSession());
        httpRequestParam.addPostParameter("subjecttype", "7");
        httpRequestParam.addPostParameter("subjectid", selectedCardId);
        HttpUtil.post(httpRequestParam, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable t) {
                buyActionTv.setEnabled(true);
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String content) {
                buyActionTv.setEnabled(true);
                OrderObject orderObj = JSONObject.parseObject(content,
                        OrderObject.class);

                // PayActivity opens only when the response parses, errno is 0 and the data message
                // is empty. In any other case only the dialog closes.
                if (orderObj != null && orderObj.errno == 0
                        && TextUtils.isEmpty(orderObj.getData().getMessage())) {
                    PayActivity.startActivity(BuyCorrectCardActivity.this,
                            null, "" + orderObj.getData().getOrderid(), null, 1,"Correct_Card");

                }
                dismissProgressDialog();
            }
        });
    }

    public void initData(){
        tvTitle.setText("购买改画卡");
        mAdapter = new CorrectCardGridAdapter(this,mList);
        CardGridView.setAdapter(mAdapter);
        CardGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight, the price text and the selected id all come from the same
                // position. For example, tapping a card whose sale price is 30 shows "30元" and
                // stores that card's id.
                mAdapter.setSelectItemBg(position);
                mAdapter.notifyDataSetChanged();
                totalPriceTv.setText(mList.get(position).getCard_sale_price() + "元");
                selectedCardId = "" + mList.get(position).getCardid();
            }
        });

        // The request runs on the io scheduler and results arrive on the main thread, so onNext
        // can update views directly. Errors are swallowed, which leaves the screen as it was.
        cardListSubscription = HttpManager.getInstance().create(ApiService.class)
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

                    }

                    @Override
                    public void onNext(CorrectCardBean bean) {
                        if(bean.getErrno()==0 && bean.getData()!=null){

                            // Joins the descriptions into numbered lines, so ["A","B"] becomes
                            // "1.A\n2.B\n". An empty or null list gives empty text.
                            List<String> descList = bean.getData().getCard_desc();
                            String desc = "";
                            if(descList!=null && descList.size()>0){
                                for(int i=0;i<descList.size();i++){
                                    desc += (i+1) + "." + descList.get(i) +
                                            "\n";
                                }
                            }
                            commendTv.setText(desc);

                            if(bean.getData().getCard_list()!=null){
                                mList.clear();
                                // The old selection is cleared before the refill so that an id
                                // from an earlier list cannot survive.
                                selectedCardId = "";
                                mList.addAll(bean.getData().getCard_list());
                                // The loop does not stop at the first hit, so when several cards
                                // have is_hot 1, the last one ends up selected.
                                for(int i=0;i<mList.size();i++){
                                    if(mList.get(i).getIs_hot()==1){
                                        mAdapter.setSelectItemBg(i);
                                        mAdapter.notifyDataSetChanged();
                                        selectedCardId = "" + mList.get(i).getCardid();
                                        totalPriceTv.setText(mList.get(i).getCard_sale_price() + "元");
                                    }
                                }
                                // 如果改画卡没有推荐 默认选中第一张
                                if(TextUtils.isEmpty(selectedCardId) && !mList.isEmpty()){
                                    selectedCardId = "" + mList.get(0).getCardid();
                                    totalPriceTv.setText(mList.get(0).getCard_sale_price() + "元");
                                    mAdapter.setSelectItemBg(0);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }else{
                                // With no card list, only the price resets. mList and
                                // selectedCardId keep their previous contents.
                                totalPriceTv.setText("0元");
                            }

                            // A daily quota with none left shows two lines, for example quota 2
                            // and 5 cards left gives "每天可免费改画2次" and a line saying 5 cards remain.
                            // No daily quota shows one line and hides the bottom view. A quota
                            // with uses still left updates neither view.
                            if(bean.getData().getDay_free_num()>=1 && bean.getData().getDay_free_remain_num()==0){
                                String content1 = "每天可免费改画<font color='#FF0000'>"+bean.getData().getDay_free_num()+"</font>次";
                                String content2 = "今天的免费次数已用完，改画卡剩余<font color='#FF0000'>"+bean.getData().getRemain_num()+"</font>次";
                                tvFreeNumBottom.setVisibility(View.VISIBLE);
                                tvFreeNumTop.setText(Html.fromHtml(content1));
                                tvFreeNumBottom.setText(Html.fromHtml(content2));
                            }else if(bean.getData().getDay_free_num()==0) {
                                tvFreeNumBottom.setVisibility(View.GONE);
                                String content1 = "改画卡剩余<font color='#FF0000'>"+bean.getData().getRemain_num()+"</font>次";
                                tvFreeNumTop.setText(Html.fromHtml(content1));
                            }
                        }
                    }
                });
    }



    /**
     * Uses EventBus's default thread mode, so it runs on whichever thread posts the event. Any
     * successful purchase event closes this screen.
     */
    @Subscribe
    public void onCorrectPay(VideoPayEvent event){
        if(event.isBuy()){
            finish();
        }else{
            LToast.showToast("支付失败");
        }
    }
}
