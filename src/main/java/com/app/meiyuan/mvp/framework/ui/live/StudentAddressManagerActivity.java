/*
 * Lists the user's saved addresses, loaded from getPersonalAddressList into a vertical
 * RecyclerView. A button opens AddressAddOrEditActivity to add a new one. startAction sets the
 * title, builds the adapter and then loads the data. Each AddressManagerEvent received on the main
 * thread triggers a fresh load into the same list.
 */
package com.app.meiyuan.mvp.framework.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.adapter.AddressPersonalAdapter;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.bean.AddressItem;
import com.app.meiyuan.mvp.framework.bean.AddressListBean;
import com.app.meiyuan.mvp.framework.event.AddressManagerEvent;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description: 个人地址管理详情页
 */
public class StudentAddressManagerActivity extends BaseActivity {
    @BindView(R.id.tv_titlebar_title)
    TextView titleTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The adapter is built over this list, and each load refills it in place and then notifies.
     */
    List<AddressItem> list = new ArrayList<>();
    AddressPersonalAdapter adapter;

    @Override
    protected void startAction(Bundle savedInstanceState) {
        titleTv.setText("地址管理");
        // The adapter must exist before loadData, because onNext calls notifyDataSetChanged on it.
        initRecycler();
        loadData();
    }

    private void initRecycler() {
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager1);
        adapter = new AddressPersonalAdapter(this, list, R.layout.item_personal_address_layout);
        recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        // The request runs on the io scheduler and the result is observed on the main thread, so
        // the list and adapter are only touched on the UI thread.
        HttpManager.getInstance().create(ApiService.class).getPersonalAddressList().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AddressListBean>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {

            }

            // On error nothing changes, and the list keeps whatever it last showed.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(AddressListBean addressListBean) {
                // Clearing first stops a reload triggered by an event from duplicating rows. An
                // empty or null response leaves the list empty and shows the "暂无数据" toast.
                list.clear();
                if (addressListBean != null && addressListBean.getData() != null && addressListBean.getData().size() > 0) {
                    list.addAll(addressListBean.getData());
                } else {
                    AppUtils.ToastUtil.showToast(StudentAddressManagerActivity.this, "暂无数据");
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.iv_titlebar_back, R.id.address_new_action})
    void onClicks(View view) {
        // Each case ends with break, so a back tap does not also open the add screen.
        switch (view.getId()) {
            case R.id.iv_titlebar_back: {
                onKeyBack();
            }
            break;
            case R.id.address_new_action: {
                startActivity(new Intent(this, AddressAddOrEditActivity.class));
            }
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(AddressManagerEvent addressManagerEvent) {
        // Reloads the whole list whenever an AddressManagerEvent arrives, handled on the main
        // thread.
        loadData();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_student_address_manager;
    }
}
