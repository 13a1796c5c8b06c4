/*
 * Lets the user create or edit a shipping address: name, phone, a province/city/county region and
 * a detail line, plus a switch for the address type. If the launching intent carries an
 * address_id, loadDetailData fills the form from the server. Otherwise the form starts empty. The
 * three region ids are shared fields. They are set either by that load or by the result of
 * LocationActivity, and save() reads them. save() checks the inputs in order and sends one edit
 * request.
 */
package com.app.meiyuan.mvp.framework.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.bean.AddressDetailBean;
import com.app.meiyuan.mvp.framework.event.AddressManagerEvent;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.study.LocationActivity;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressAddOrEditActivity extends BaseActivity {

    /**
     * Comes from the "address_id" extra. It stays null or empty when adding a new address, and
     * save() turns null into "" before the request.
     */
    String addressId ;
    @BindView(R.id.tv_titlebar_title)
    TextView titleTv;
    @BindView(R.id.address_seek_bar)
    SwitchCompat address_seek_bar;
    @BindView(R.id.address_name_edt)
    EditText address_name_edt;
    @BindView(R.id.address_phone_edt)
    EditText address_phone_edt;
    @BindView(R.id.address_detail_edt)
    EditText address_detail_edt;
    @BindView(R.id.address_area_tv)
    TextView address_area_tv;

    @Override
    protected void startAction(Bundle savedInstanceState) {
        titleTv.setText("地址管理");

        // A missing or empty id skips the detail request, so the screen opens as a blank add form.
        addressId = getIntent().getStringExtra("address_id");
        if(!TextUtils.isEmpty(addressId)){
            loadDetailData();
        }
    }

    private void loadDetailData(){
        // The request runs on the io scheduler and results arrive on the main thread, so onNext
        // can write to the views directly. onError does nothing, so a failed load leaves the form
        // as it was.
        HttpManager.getInstance().create(ApiService.class)
                .getPersonalAddressDetail(addressId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddressDetailBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AddressDetailBean result) {
                        // Storing the loaded region ids lets an edit be saved without reopening
                        // the region picker, because save() rejects empty ids.
                        provinceid = result.getData().getProvinceid();
                        city_id = result.getData().getCity_id();
                        countyid = result.getData().getCountyid();

                        address_name_edt.setText(result.getData().getSname());
                        address_phone_edt.setText(result.getData().getUmobile());
                        address_detail_edt.setText(result.getData().getDetail());
                        // The switch is on only when address_type is exactly "1". Any other value,
                        // including null, leaves it off.
                        address_seek_bar.setChecked(TextUtils.equals("1",result.getData().getAddress_type()));
                        // The label is built only when a province id exists, in the form
                        // "province/city/county".
                        if(!TextUtils.isEmpty(result.getData().getProvinceid()))
                            address_area_tv.setText(result.getData().getProvince_name()+"/"+result.getData().getCity_name()+"/"+result.getData().getCounty_name());
                    }
                });
    }

    @OnClick({R.id.iv_titlebar_back, R.id.address_save_action,R.id.selected_area_view})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.address_save_action:
                save();
                break;
            case R.id.iv_titlebar_back:
                onKeyBack();
                break;
            case R.id.selected_area_view:
                // The result returns through onActivityResult, which matches it by
                // CITY_REQUESTCODE (130).
                startActivityForResult(new Intent(AddressAddOrEditActivity.this,LocationActivity.class),CITY_REQUESTCODE);
                break;
        }
    }
    /**
     * These hold the selected region. loadDetailData and onActivityResult write them, and save()
     * reads them.
     */
    String provinceid,countyid,city_id;
    private void save(){
        if(addressId == null)
            addressId = "";

        String address_type = "";
        // The switch maps to the type sent to the server: on gives "1" and off gives "2". The same
        // "1" rule is used when loading.
        if(address_seek_bar.isChecked()){
            address_type = "1";
        }else {
            address_type = "2";
        }
        String name = address_name_edt.getText().toString().trim();
        String phone = address_phone_edt.getText().toString().trim();
        String detail = address_detail_edt.getText().toString().trim();
        // The checks run in this order: name, phone, all three region ids, then detail. The first
        // empty one shows its toast and returns, so nothing is sent. For example, a filled name
        // with a blank phone stops at the phone check even if the region is also missing.
        if(TextUtils.isEmpty(name)){
            AppUtils.ToastUtil.showToast(AddressAddOrEditActivity.this,"请填写收获人姓名");
            return;
        }
        if(TextUtils.isEmpty(phone)){
            AppUtils.ToastUtil.showToast(AddressAddOrEditActivity.this,"请填写收货人电话");
            return;
        }
        // One empty id among the three is enough to reject the save. An area label alone does not
        // count.
        if(TextUtils.isEmpty(provinceid)||TextUtils.isEmpty(city_id)||TextUtils.isEmpty(countyid)){
            AppUtils.ToastUtil.showToast(AddressAddOrEditActivity.this,"请选择完整地区");
            return;
        }
        if(TextUtils.isEmpty(detail)){
            AppUtils.ToastUtil.showToast(AddressAddOrEditActivity.this,"请填写详细地址");
            return;
        }

        // On success, posts AddressManagerEvent so listeners can reload their address lists, then
        // closes. A failed request shows a toast and keeps the screen open.
        HttpManager.getInstance().create(ApiService.class)
                .edtPersonalAddress(addressId,address_type,name,phone,
                        provinceid,city_id,countyid,detail)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.ToastUtil.showToast(AddressAddOrEditActivity.this,"操作失败");
                    }

                    @Override
                    public void onNext(Object result) {
                        AppUtils.ToastUtil.showToast(AddressAddOrEditActivity.this,"操作成功");
                        EventBus.getDefault().post(new AddressManagerEvent());
                        finish();
                    }
                });
    }

    /**
     * Request code for the region picker. onActivityResult ignores results that carry any other
     * code.
     */
    public static int CITY_REQUESTCODE = 130;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==CITY_REQUESTCODE&&data != null){
            if(data == null){
                return;
            }
            // A picker result is used only when the province, city and area ids are all non-empty.
            // A partial pick leaves the earlier label and ids unchanged.
            if(!TextUtils.isEmpty(data.getStringExtra("provinceid"))
                    &&!TextUtils.isEmpty(data.getStringExtra("city_id"))
                    &&!TextUtils.isEmpty(data.getStringExtra("area_id"))){
                address_area_tv.setText(data.getStringExtra("provincename")+"/"+data.getStringExtra("city_name")+"/"+data.getStringExtra("area_name"));


                provinceid = data.getStringExtra("provinceid");
                // The picker's area_id becomes countyid, and that is what save() sends as the
                // county.
                countyid = data.getStringExtra("area_id");//县级ID
                city_id = data.getStringExtra("city_id");//市id

            }



        }


    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_address_add_or_edit;
    }
}
