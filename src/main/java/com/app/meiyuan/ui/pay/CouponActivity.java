/*
 * Lets the user pick at most one coupon for a payment and returns the choice to the caller as an
 * activity result with code 201. The caller's extras decide the source. With a teacher id, the
 * list comes from an RxJava API call and the chosen coupon's own discount is returned. Otherwise,
 * the list is posted to the order coupon endpoint, and on submit the order's coupon price and fee
 * are fetched from the server before returning. Selection lives in each item's isSelect flag,
 * which the click listener, the preselection step and getSelectId all share.
 */
package com.app.meiyuan.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.CouponAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseAppCompatActivity;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.CorrectCouponPayData;
import com.app.meiyuan.bean.CouponInfo;
import com.app.meiyuan.bean.CouponPriceInfo;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//优惠券
public class CouponActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_titlebar_back)
    ImageView mBack;

    @BindView(R.id.tv_titlebar_title)
    TextView mTitle;

    @BindView(R.id.btn_ok)
    TextView mSubmit;

    @BindView(R.id.listview)
    XRecyclerView mListView;

    /**
     * Starts as the id passed in by the caller and is used to preselect that coupon; getSelectId
     * then overwrites it with the current choice or null.
     */
    private String mUserCouponId;
    private CouponAdapter adapter;
    /**
     * Discount of the chosen coupon, copied from the item by getSelectId; it is not reset when
     * nothing is selected.
     */
    private String mUserCouponPrice = "0";
    /**
     * Backing list shared with the adapter by reference, so adding to it and calling
     * notifyDataSetChanged is what refreshes the screen.
     */
    private List<CouponInfo.DataBean> mList;
    private Intent intent;

    /**
     * An empty or null teacherId selects the order-based flow in both getCouponData and the submit
     * handler.
     */
    private String orderId, teacherId;

    /**
     * Opens the order's coupon list (no teacher id) with usercouponid, the coupon already chosen,
     * preselected.
     */
    public static void startActivity(Activity activity, String orderId, String usercouponid, int requestCode) {
        startActivity(activity, orderId, null, usercouponid, requestCode);
    }

    /**
     * Keys here must match those read in getIntentData; a null teacherId is stored as a null extra
     * and reads back as null.
     */
    public static void startActivity(Activity activity, String orderId, String teacherId, String usercouponid, int requestCode) {//userCouponId,是已经使用的优惠券的id
        Intent intent = new Intent(activity, CouponActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("usercouponid", usercouponid);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_layout);
        ButterKnife.bind(this);
        mList = new ArrayList<>();
        // Must run before getCouponData so the incoming coupon id is known when the list arrives
        // and can be preselected.
        getIntentData();
        mTitle.setText("优惠券");
        // Stays hidden until setCouponData receives a non-empty list, so an empty or failed load
        // leaves no way to submit.
        mSubmit.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(layoutManager);
        mListView.setPullRefreshEnabled(false);
        mListView.setLoadingMoreEnabled(false);
        adapter = new CouponAdapter(CouponActivity.this, mList, 0);
        mListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Keeps at most one item selected: the tapped item flips and every other item is
                // cleared, so tapping the selected coupon again leaves none chosen.
                for (int i = 0; i < mList.size(); i++) {
                    if (i == position) {
                        if (mList.get(i).isSelect) {
                            mList.get(i).isSelect = false;
                        } else {
                            mList.get(i).isSelect = true;
                        }
                    } else {
                        mList.get(i).isSelect = false;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no selection the screen returns code 201 with a null data intent, which the
                // caller can read as no coupon.
                if (TextUtils.isEmpty(getSelectId())) {
                    setResult(201, null);
                    CouponActivity.this.finish();
                } else {
                    // The teacher flow returns the coupon's own discount with no fee; the order
                    // flow asks the server for price and fee and finishes only in that reply.
                    if (!TextUtils.isEmpty(teacherId)) {
                        intent = new Intent();
                        intent.putExtra("coupon_price", mUserCouponPrice);
                        intent.putExtra("usercouponid", mUserCouponId);
                        setResult(201, intent);
                        CouponActivity.this.finish();
                    } else {
                        getCouponPrice();

                    }
                }
            }
        });
        // Every response path below (Rx completion or error, HTTP success or failure) dismisses
        // this dialog.
        showProgressDialog();
        getCouponData();


    }

    /**
     * Scans the whole list, so if several items are selected the last one wins; returns null when
     * none is.
     */
    private String getSelectId() {
        mUserCouponId = null;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect) {
                mUserCouponId = mList.get(i).usercouponid;
                mUserCouponPrice = mList.get(i).discount;
            }

        }

        return mUserCouponId;
    }

    private void getIntentData() {
        orderId = getIntent().getStringExtra("orderId");
        teacherId = getIntent().getStringExtra("teacherId");
        mUserCouponId = getIntent().getStringExtra("usercouponid");
    }

    /**
     * Closes without calling setResult, so the caller receives the default canceled result.
     */
    @OnClick(R.id.iv_titlebar_back)
    public void onClick(View view) {
        finish();
    }


    private void getCouponData() {
        if (!TextUtils.isEmpty(teacherId)) {
            HttpManager.getInstance().create(ApiService.class).getCorrectCouponList(teacherId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<CorrectCouponPayData>() {
                        @Override
                        public void onCompleted() {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Sends errors through the same dialog dismissal as completion.
                            onCompleted();
                        }

                        @Override
                        public void onNext(CorrectCouponPayData responseData) {
                            // A null body or data leaves the list empty and the submit button
                            // hidden.
                            if (responseData == null || responseData.getData() == null) return;
                            List<CouponInfo.DataBean> data = responseData.getData().getList();
                            setCouponData(data);
                        }
                    });
        } else {
            HttpRequestParam param = new HttpRequestParam();
            param.scheme = URLDefine.SCHEME;
            param.host = URLDefine.HOST;
            param.path = "/v3_1_1/order/coupon_list";
            param.addPostParameter("orderid", orderId);
            param.addPostParameter("token", AccountManager.getInstance().getSession());
            HttpUtil.post(param, new BaseTextHttpResponseHandler() {
                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    dismissProgressDialog();
                }

                @Override
                public void onSuccess(int i, Header[] headers, String responseString) {
                    // fastjson parses the response into CouponInfo, whose data is the coupon list
                    // itself, while the teacher response nests it under getList.
                    com.app.meiyuan.bean.CouponInfo modelResult = JSONObject.parseObject(responseString, com.app.meiyuan.bean.CouponInfo.class);
                    dismissProgressDialog();
                    if (modelResult == null || modelResult.getData() == null) return;
                    List<CouponInfo.DataBean> data = modelResult.getData();
                    setCouponData(data);
                }
            });
        }
    }

    /**
     * Appends rather than replaces, then marks every item whose usercouponid equals the incoming
     * id; an empty list changes nothing.
     */
    private void setCouponData(List<CouponInfo.DataBean> data) {
        if (data.size() > 0) {
            mList.addAll(data);
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).usercouponid.equals(mUserCouponId)) {
                    mList.get(i).isSelect = true;
                }
            }
            mSubmit.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }

    }

    //  /v3_1_1/order/get_coupon_price
    private void getCouponPrice() {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3_1_1/order/get_coupon_price";
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("orderid", orderId);
        // Sends the id that getSelectId set just before, when the submit handler ran.
        param.addPostParameter("usercouponid", mUserCouponId);
        HttpUtil.post(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // The screen stays open after a failure so the user can submit again.
                Toast.makeText(CouponActivity.this, "获取优惠券价格失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String responseString) {
                CouponPriceInfo modelResult = JSONObject.parseObject(responseString, CouponPriceInfo.class);
                // An incomplete response is ignored: no result is set and the screen stays open.
                if (modelResult == null || modelResult.getData() == null || modelResult.getData().orderinfo == null)
                    return;
                intent = new Intent();
                // The result carries coupon_price and fee as computed by the server, plus the
                // chosen id, under the same code 201.
                intent.putExtra("coupon_price", modelResult.data.orderinfo.coupon_price);
                double fee = modelResult.data.orderinfo.fee;
                intent.putExtra("fee", fee);
                intent.putExtra("usercouponid", mUserCouponId);
                setResult(201, intent);
                CouponActivity.this.finish();
            }
        });
    }


}
