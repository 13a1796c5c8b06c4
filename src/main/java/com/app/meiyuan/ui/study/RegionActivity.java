/*
 * Lists the areas of the province and city passed in the intent and lets the user pick one.
 * getData fetches the areas through the Rx API service into mList, which RegionAdapter displays. A
 * tap then takes one of three paths. With a from_pager extra, the choice is either saved at once
 * through updateUserInfoRequest or passed on to SchoolActivity, depending on the user's role and
 * profession. Without it, the selected row is marked and returned to the caller as the activity
 * result. On success, updateUserInfoRequest opens the main framework screen and closes the earlier
 * screens of the selection flow.
 */
package com.app.meiyuan.ui.study;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.RegionAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.base.BaseAppCompatActivity;
import com.app.meiyuan.bean.InformationObject;
import com.app.meiyuan.bean.RegionObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.ParsedHttpResponseHandler;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;
import com.app.meiyuan.mvp.utils.CollectPagerInfoUtils;
import com.app.meiyuan.util.LToast;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 地区
 */
public class RegionActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_titlebar_back)
    ImageView mIvBack;
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_titlebar_right)
    TextView mTvOk;
    @BindView(R.id.listview)
    ListView mRegionListView;

    private String mProfessionId;//职业
    private String cityId;
    private String cityName;
    private String provinceId;
    /**
     * Filled only by getData and shared with mCityAdapter, which reads this same list instance.
     */
    List<RegionObject.DataBean> mList = new ArrayList<>();
    private RegionAdapter mCityAdapter;
    /**
     * Empty means the screen was opened as a picker that returns a result; any other value makes
     * it a step in profile setup.
     */
    private String mFromPager = "";
    /**
     * Set on each tap so updateUserInfoRequest can send the chosen area without taking a
     * parameter.
     */
    private String areaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        CollectPagerInfoUtils.updateMessage("10000004");
        Intent intent = getIntent();
        mFromPager = getIntent() != null ? getIntent().getStringExtra("from_pager") : "";
        mProfessionId = getIntent() != null ? getIntent().getStringExtra("professionid") : "";
        provinceId=intent.getStringExtra("provinceid");
        cityId=intent.getStringExtra("city_id");
        cityName=intent.getStringExtra("city_name");
        mIvBack.setVisibility(View.VISIBLE);
        mIvBack.setImageResource(R.drawable.back);
        mTvTitle.setText("选择地区");
        // The confirm button stays hidden; tapping a row is what confirms the choice.
        mTvOk.setVisibility(View.GONE);
        mTvOk.setText("确定");

        mCityAdapter = new RegionAdapter(this, mList, 0);
        mRegionListView.setAdapter(mCityAdapter);
        // The request is asynchronous, so rows appear only when onNext adds them to mList.
        getData();


        mRegionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                areaId = mList.get(position).area_id;
                if (!TextUtils.isEmpty(mFromPager)) {
                    // Since && binds tighter than ||, the profile is saved directly when the
                    // lowest featureflag bit is set for a role_type other than 2, or when
                    // role_type is 2 or 3, ukind or ukind_verify is 1, or the profession id is 5,
                    // 6 or 7. Example: role_type 2 saves whatever the flag; role_type 1 with flag
                    // 0, ukind 0, ukind_verify 0 and profession 1 goes to SchoolActivity.
                    if ((AccountManager.getInstance().getUserData().featureflag & 1) == 1 && AccountManager.getInstance().getUserData().role_type!=2 || AccountManager.getInstance().getUserData().role_type==2||AccountManager.getInstance().getUserData().ukind==1
                            ||AccountManager.getInstance().getUserData().ukind_verify==1||AccountManager.getInstance().getUserData().role_type== 3 || mProfessionId.equals("7")||mProfessionId.equals("5")||mProfessionId.equals("6")) {
                        updateUserInfoRequest();
                    } else {
                        // The whole chain of ids, including the new area, is forwarded so the
                        // school step has the full location and the same mode.
                        Intent intent = new Intent(RegionActivity.this, SchoolActivity.class);
                        intent.putExtra("provinceid", provinceId);
                        intent.putExtra("city_id", cityId);
                        intent.putExtra("area_id", mList.get(position).area_id);
                        intent.putExtra("professionid", mProfessionId);
                        intent.putExtra("from_pager", mFromPager);
                        startActivity(intent);
                    }
                } else {
                    // Picker mode: only the tapped row ends up marked, so the list reflects the
                    // choice before the screen closes.
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).isSelect = position == i;
                    }
                    mCityAdapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.putExtra("city_id", cityId);
                    intent.putExtra("city_name", cityName);
                    intent.putExtra("area_id", mList.get(position).area_id);
                    intent.putExtra("area_name", mList.get(position).area_name);
                    // The caller gets back the city it passed in, plus the chosen area's id and
                    // name.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

    }

    private void getData() {
        HttpManager.getInstance().apiService.getUserRegionData(provinceId, cityId)
                .compose(RxSchedulers.<RegionObject>switchThread())
                .subscribe(new Subscriber<RegionObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a toast is shown; mList keeps its contents and no retry
                        // happens.
                        LToast.showToast("获取地区失败，请重试");
                    }

                    @Override
                    public void onNext(RegionObject result) {
                        // A null or empty result leaves the list untouched. Errors show a message
                        // in onError, and the list stays empty.
                        if (result == null || result.data == null || result.data.size()<=0){
                            return;
                        }
                        // Appends to mList; getData runs once from onCreate, so the list starts
                        // empty.
                        mList.addAll(result.data);
                        // Only in picker mode for a logged-in user, rows whose area_id equals the
                        // user's saved area start out selected.
                        if (TextUtils.isEmpty(mFromPager) && AccountManager.getInstance().isLogin()){
                            String area_id=AccountManager.getInstance().getUserData().area_id;
                            for (int i=0;i<mList.size();i++){
                                if (mList.get(i).area_id.equals(area_id)){
                                    mList.get(i).isSelect=true;
                                }
                            }
                        }
                        // Passes the mode to the adapter before the refresh, so the redraw uses
                        // it.
                        mCityAdapter.setFromPager(mFromPager);
                        mCityAdapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick({R.id.iv_titlebar_back, R.id.tv_titlebar_right})
    public void onClick(View view) {
        // Back and the hidden confirm button both just close the screen, without setting a result.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever request or result code arrives, this screen reports RESULT_OK to its own caller
        // and closes.
        setResult(Activity.RESULT_OK, new Intent(RegionActivity.this, SchoolActivity.class));
        finish();
    }

    /**
     * 用户资料修改
     */
    private void updateUserInfoRequest() {
        // The dialog is dismissed in failed, or in success after the delay.
        showProgressDialog();
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_2/user/modify_user_info";
        // Sends the user id, session, profession and full location, with area_id taken from the
        // last tap.
        param.addPostParameter("uid", AccountManager.getInstance().getUserId() + "");
        param.addPostParameter("bw_token", AccountManager.getInstance().getSession());
        param.addPostParameter("professionid", mProfessionId);
        param.addPostParameter("provinceid", provinceId);
        param.addPostParameter("area_id", areaId);
        param.addPostParameter("city_id", cityId);
        HttpUtil.post(param, new ParsedHttpResponseHandler<InformationObject>() {
            @Override
            public void success(InformationObject result) {
                // Asks the account manager to reload the user's data with the current session
                // before moving on.
                AccountManager.getInstance().updateUserInfo(AccountManager.getInstance().getSession(), AccountManager.getInstance().getUserId());
                InformationObject.Data data = result.data;
                // After 1000 ms the dialog closes, the main screen opens, and the region, city,
                // location and identity screens are closed along with this one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        LToast.showToast("完善用户资料成功");
                        startActivity(new Intent(RegionActivity.this, BasisFrameworkActivity.class));
                        AppManager.getInstance().killActivity(RegionActivity.class);
                        AppManager.getInstance().killActivity(CityActivity.class);
                        AppManager.getInstance().killActivity(LocationActivity.class);
                        AppManager.getInstance().killActivity(IdentityActivity.class);
                        finish();
                    }
                }, 1000);

            }

            @Override
            public void failed(InformationObject result, String error, String desc) {
                dismissProgressDialog();
                // errno 805 gets its own nickname message; every other failure goes to the default
                // handling in ParsedHttpResponseHandler.
                if (result !=null && result.errno == 805){
                    LToast.showToast("昵称已存在，请修改昵称后重试");
                }else {
                    super.failed(result, error, desc);
                }
            }
        });

    }
}
