/*
 * Shows a voucher screen whose list is filled with three items built locally rather than fetched.
 * The items are display-only, with no selection or result handling. startAction fills the list
 * before creating the adapter, which receives the same list instance.
 */
package com.app.meiyuan.ui.pay;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.VouchersChooseAdapter;
import com.app.meiyuan.bean.VouchersItem;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Current class VouchersChooseMvpActivity
 * Function: 抵用券页面
 */
public class VouchersChooseMvpActivity extends BaseActivity {

    @BindView(R.id.tv_titlebar_title)
    TextView titleTv;
    @BindView(R.id.content_recycler_view)
    XRecyclerView recyclerView;

    VouchersChooseAdapter adapter;

    /**
     * Created when the field is initialised so that getData can add to it before initRecycler
     * runs.
     */
    List<VouchersItem> list = new ArrayList<>();

    @Override
    protected int setContentLayout() {
        return R.layout.activity_vouchers_choose_mvp;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        titleTv.setText("抵用券");
        getData();
        initRecycler();
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        adapter = new VouchersChooseAdapter(this, list, 0);
        recyclerView.setAdapter(adapter);
    }

    private void getData() {
        // i runs from 1 to 3, giving prices "8", "16" and "24" as strings; all other fields are
        // the same for each item.
        for (int i = 1; i < 4; i++) {
            VouchersItem item = new VouchersItem();
            item.price = (i * 8) + "";
            item.require = "满20元可用";
            item.scope = "视频课、直播课、偷师、改画。";
            item.validity = "2018.09.30";
            list.add(item);
        }
    }

    /**
     * Closes the screen and returns nothing to the caller.
     */
    @OnClick(R.id.iv_titlebar_back)
    void onClick(View v) {
        finish();
    }

}
