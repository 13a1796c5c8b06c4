/*
 * Lets the user pick a province from a list parsed out of the bundled city.json, then hands off to
 * CityActivity for the city and area, or fills province, city and district from a Baidu location
 * fix instead. At start-up a permission request runs, and once it is granted a listener stores the
 * fix's province, city and district in BaseApplication data and redraws the list. Tapping the
 * location entry matches those stored names against the province list, then against server city
 * and region lists in two chained requests. The final match is returned as a result, sent to
 * SchoolActivity, or posted to the user profile, depending on from_pager, account flags and the
 * profession id. mCityInfo holds the chosen province and is shared by the back paths and
 * onActivityResult.
 */
package com.app.meiyuan.ui.study;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.CityListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.base.BaseAppCompatActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.City;
import com.app.meiyuan.bean.CityObject;
import com.app.meiyuan.bean.InformationObject;
import com.app.meiyuan.bean.RegionObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.ParsedHttpResponseHandler;
import com.app.meiyuan.map.LocationService;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;
import com.app.meiyuan.mvp.utils.CollectPagerInfoUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.StringUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.mylhyl.acp3.Acp;
import com.mylhyl.acp3.AcpListener;
import com.mylhyl.acp3.PermissionRequest;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

//用户地址
public class LocationActivity extends BaseAppCompatActivity {

    /**
     * Extra key under which the chosen City.CityInfo goes into the result intent when the screen
     * is left by back or a title-bar click with a province chosen.
     */
    public static final String KEY_CITY = "city";

    @BindView(R.id.iv_titlebar_back)
    ImageView mIvBack;
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_titlebar_right)
    TextView mTvOk;
    @BindView(R.id.listview)
    ListView mListView;

    /**
     * Province list shown by the adapter, filled once by getCityData; both click listeners read
     * it, and the province click indexes it by adapter position.
     */
    private List<City.CityInfo> mCities;
    /**
     * Currently chosen province: empty at first, then filled from the saved select_province, a
     * province tap or a location match; only when both its name and id are non-empty does leaving
     * the screen set a result.
     */
    private City.CityInfo mCityInfo;
    private CityListAdapter mCityAdapter;
    /**
     * A non-empty value sends the location flow to the profile update or SchoolActivity instead of
     * returning a result.
     */
    private String mFromPager;
    private String mProfessionId;

    private City cities;

    /**
     * Scratch copies of the latest server city and region lists, cleared before each refill.
     */
    private List<CityObject.DataBean> mList = new ArrayList<>();
    private List<RegionObject.DataBean> mRegionList = new ArrayList<>();

    /**
     * Selections made by the location flow, kept in fields so getRegionData's callback and
     * updateUserInfoRequest can read them after the chained requests.
     */
    private String selectProvinceId;
    private String selectProvinceName;
    private String selectCityId;
    private String selectCityName;
    private String selectAreaId;

    //百度地址
    private LocationService locationService;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);

        // Starts the permission request before the list is built; the fix can arrive at any later
        // time and only triggers a redraw.
        locationInfo();
        CollectPagerInfoUtils.updateMessage("10000002");

        // If an extra is absent, getStringExtra gives null rather than an empty string.
        mFromPager = getIntent() != null ? getIntent().getStringExtra("from_pager") : "";
        mProfessionId = getIntent() != null ? getIntent().getStringExtra("professionid") : "";

        mIvBack.setVisibility(View.VISIBLE);
        mIvBack.setImageResource(R.drawable.back);
        mTvTitle.setText("选择地区");
        // The confirm text stays hidden, so the back icon is the visible way to confirm a
        // preselected province.
        mTvOk.setVisibility(View.GONE);
        mTvOk.setText("确定");
        // Must exist before getCityData runs, because that method writes the saved province into
        // it.
        mCityInfo = new City.CityInfo();

        // getCityData also assigns mCities, which the listeners below depend on.
        mCityAdapter = new CityListAdapter(this, getCityData());
        mListView.setAdapter(mCityAdapter);
        mCityAdapter.notifyDataSetChanged();

        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(City.CityInfo cityInfo, int i) {
                // Single selection: with five provinces and a tap on index 2, only entry 2 gets
                // isSelect true and the other four are cleared.
                for (int j = 0; j < mCities.size(); j++) {
                    mCities.get(j).isSelect = j == i;
                }
                mCityAdapter.notifyDataSetChanged();
                mCityInfo = mCities.get(i);
                // Request code 130 is the one onActivityResult waits for; the from_pager and
                // profession extras are passed through unchanged.
                Intent intent = new Intent(LocationActivity.this,CityActivity.class);
                intent.putExtra("from_pager",mFromPager);
                intent.putExtra("provinceid",cityInfo.provinceid);
                intent.putExtra("professionid",mProfessionId);
                startActivityForResult(intent,130);
            }
        });

        mCityAdapter.setOnLocationCityClickListener(new CityListAdapter.OnCityLocationClickListener() {
            @Override
            public void onCityLocationClick(String localityName) {
                // Names saved by mListener from the latest usable fix; they come from
                // BaseApplication data, so they can be from an earlier session.
                String locationProvince = BaseApplication.getInstance().getData("province");
                String locationCity = BaseApplication.getInstance().getData("city");
                String LocationDistrict = BaseApplication.getInstance().getData("district");
                // Each province whose name equals the located province becomes the selection and
                // starts the city lookup; with no match nothing happens.
                for(int i = 0; i < mCities.size();i++) {
                    if (mCities.get(i).provincename.equals(locationProvince)) {
                        mCityInfo = mCities.get(i);
                        selectProvinceId = mCities.get(i).provinceid;
                        selectProvinceName = mCities.get(i).provincename;
                        getData(selectProvinceId,locationCity,LocationDistrict);
                    }
                }
            }
        });
    }


    //百度定位
    private void locationInfo() {
        // Asks for fine and coarse location through Acp; a stored value of -1 for a permission
        // marks that the user already refused.
        Acp.execute(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new AcpListener() {
            @Override
            public void onStart(PermissionRequest permissionRequest) {
                // If any permission is marked -1, this returns before the dialog and before
                // onExecute, so the system prompt is not shown again.
                for (String requestPermission: Acp.getPermissions()) {
                    if (BaseApplication.getInstance().getIntData(requestPermission) == -1) {
                        return;
                    }
                }
                new AlertDialog.Builder(LocationActivity.this)
                        .setMessage("需要定位权限为您快速选择当前位置，这个权限并不是必须的，您拒绝后需要去设置中自行打开")
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Refusing in the explanation dialog marks every requested
                                // permission -1, which suppresses the dialog on later visits.
                                for (String requestPermission: Acp.getPermissions()) {
                                    BaseApplication.getInstance().setData(requestPermission, -1);
                                }
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button lets Acp go on to the system permission
                                // prompt.
                                permissionRequest.onExecute();
                                dialog.dismiss();
                            }
                        }).show();
            }

            @Override
            public void onShowRational(PermissionRequest permissionRequest) {
                // Reaching the rationale stage is treated like a refusal and marks each permission
                // -1.
                for (String requestPermission: Acp.getPermissions()) {
                    BaseApplication.getInstance().setData(requestPermission, -1);
                }
            }

            @Override
            public void onGranted() {
                // The location service belongs to the application; the listener is registered
                // before start so the first fix reaches it.
                locationService = BaseApplication.getInstance().getLocationService();
                if (locationService != null) {
                    locationService.registerListener(mListener);
                    locationService.start();
                }
            }

            @Override
            public void onDenied(List<String> list) {
                // A denial marks each permission -1, just like a refusal in the explanation
                // dialog.
                for (String requestPermission: Acp.getPermissions()) {
                    BaseApplication.getInstance().setData(requestPermission, -1);
                }
            }
        });
    }

    //百度地图
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
           // Null fixes, server errors and network or criteria failures are ignored, so stored
           // province, city and district keep their previous values.
           if(null != location && location.getLocType() != BDLocation.TypeServerError
                   && location.getLocType() != BDLocation.TypeNetWorkException
                   && location.getLocType() != BDLocation.TypeCriteriaException){
            //获取省份
            String province = location.getProvince();
            //获取城市
            String city = location.getCity();
            //获取区县
            String district = location.getDistrict();

            // Stored under the keys that the location-entry click handler reads back.
            BaseApplication.getInstance().setData("province",province);
            BaseApplication.getInstance().setData("city",city);
            BaseApplication.getInstance().setData("district",district);

            // One usable fix is enough, so updates stop here until the screen is opened again.
            locationService.stop();
               // The redraw is queued on the list view, so it runs on the UI thread.
               mListView.post(new Runnable() {
                   @Override
                   public void run() {
                       if (null != mCityAdapter){
                           mCityAdapter.notifyDataSetChanged();
                       }
                   }
               });
            Log.e("地理位置：", JSON.toJSONString(location));
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The service is app-wide: the closed screen's listener comes off it, and a location that
        // has not been found yet is no longer looked for.
        if (locationService != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
        super.onDestroy();
    }

    /**
     * The back icon and the hidden confirm text share one path that saves the choice and finishes.
     */
    @OnClick({R.id.iv_titlebar_back, R.id.tv_titlebar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
            case R.id.tv_titlebar_right:
                // Saves and returns the province only when both its name and id are set; otherwise
                // the screen closes with no result.
                if (!TextUtils.isEmpty(mCityInfo.provincename) && !TextUtils.isEmpty(mCityInfo.provinceid)) {
                    // Saved so that getCityData preselects this province the next time the screen
                    // opens.
                    BaseApplication.getInstance().setData("select_province", mCityInfo.provincename);
                    BaseApplication.getInstance().setData("provinceid", mCityInfo.provinceid);

                    Intent result = new Intent();
                    result.putExtra(KEY_CITY, mCityInfo);
                    setResult(RESULT_OK, result);
                }
                finish();
                break;
        }
    }

    /**
     * Parses city.json with Gson and copies every province into mCities; a province whose name
     * equals the saved select_province is marked selected and copied into mCityInfo, for example a
     * saved name matching entry 3 gives entry 3 isSelect and its provinceid.
     */
    private List<City.CityInfo> getCityData() {
        String jsonValues = StringUtils.readAssetsJson(LocationActivity.this, "city.json");
        Gson gson = new Gson();
        cities = gson.fromJson(jsonValues, City.class);
        mCities = new ArrayList<>();
        for (int i = 0; i < cities.data.size(); i++) {
            if (!TextUtils.isEmpty(BaseApplication.getInstance().getData("select_province")) && cities.data.get(i).provincename.equals(BaseApplication.getInstance().getData("select_province"))) {
                cities.data.get(i).isSelect = true;
                mCityInfo.provincename = BaseApplication.getInstance().getData("select_province");
                mCityInfo.provinceid = cities.data.get(i).provinceid;
            }

            mCities.add(cities.data.get(i));
        }

        return mCities;
    }

    @Override
    public void onBackPressed() {
        // Same result and saving rule as the title-bar click, applied to the system back key.
        if (!TextUtils.isEmpty(mCityInfo.provincename) && !TextUtils.isEmpty(mCityInfo.provinceid)) {
            BaseApplication.getInstance().setData("select_province", mCityInfo.provincename);
            BaseApplication.getInstance().setData("provinceid", mCityInfo.provinceid);

            Intent result = new Intent();
            result.putExtra(KEY_CITY, mCityInfo);
            setResult(RESULT_OK, result);
        }
        super.onBackPressed();
    }

    //点击省份返回城市区域选择
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A CityActivity result with code 130 and RESULT_OK is merged with the province into one
        // result and this screen closes; a cancelled result leaves it open.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 130 && resultCode == RESULT_OK) {
            Intent sureRsult = new Intent();
            // mCityInfo was set by the province tap just before CityActivity started, so it
            // matches the province the city belongs to.
            sureRsult.putExtra("provincename",mCityInfo.provincename);
            sureRsult.putExtra("provinceid",mCityInfo.provinceid);
            sureRsult.putExtra("city_id",data.getStringExtra("city_id"));
            sureRsult.putExtra("city_name",data.getStringExtra("city_name"));
            sureRsult.putExtra("area_id",data.getStringExtra("area_id"));
            sureRsult.putExtra("area_name",data.getStringExtra("area_name"));

            Log.e("CityActivity",data.getStringExtra("city_id") + "--" + data.getStringExtra("city_name") + "---");
            setResult(RESULT_OK, sureRsult);
            finish();
        }

    }

    //地图定位省市区选项
    private void getData(String selectProvinceId,String locationCity,String LocationDistrict) {
        // Fetches the cities of the located province; a failed request is ignored and the screen
        // stays as it is.
        HttpManager.getInstance().apiService.getUserCityData(selectProvinceId, "")
                .compose(RxSchedulers.<CityObject>switchThread())
                .subscribe(new Subscriber<CityObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CityObject responseModel) {
                        // A null or empty response leaves mList and the selection unchanged.
                        if (responseModel != null && responseModel.data != null && responseModel.data.size()>0) {
                            mList.clear();
                            mList.addAll(responseModel.data);
                            for(int j=0;j<mList.size();j++) {
                                // Each city whose name equals the located city is selected and
                                // starts a region lookup.
                                if (mList.get(j).city_name.equals(locationCity)) {
                                    selectCityId = mList.get(j).city_id;
                                    selectCityName = mList.get(j).city_name;
                                    getRegionData(selectProvinceId,selectCityId,LocationDistrict);
                                }
                            }
                        }

                    }
                });
    }

    private void getRegionData(String selectProvinceId,String selectCityId,String LocationDistrict) {
        // Fetches the areas of the chosen province and city; errors are ignored as in getData.
        HttpManager.getInstance().apiService.getUserRegionData(selectProvinceId, selectCityId)
                .compose(RxSchedulers.<RegionObject>switchThread())
                .subscribe(new Subscriber<RegionObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RegionObject responseModel) {
                        if (responseModel != null && responseModel.data != null && responseModel.data.size()>0) {
                            mRegionList.clear();
                            mRegionList.addAll(responseModel.data);
                            for(int l=0;l<mRegionList.size();l++) {
                                // A match on the located district decides where the selection
                                // goes; with no match nothing happens.
                                if (mRegionList.get(l).area_name.equals(LocationDistrict)) {
                                    selectAreaId = mRegionList.get(l).area_id;
                                    String areaName = mRegionList.get(l).area_name;
                                    if (!TextUtils.isEmpty(mFromPager)) {
                                        // Profile update when any holds: featureflag bit 0 is set
                                        // and role_type is not 2, role_type is 2 or 3, ukind or
                                        // ukind_verify is 1, or the profession id is "7", "5" or
                                        // "6"; for example featureflag 3 gives 3 & 1 = 1, so with
                                        // role_type 1 the update runs.
                                        if (((AccountManager.getInstance().getUserData().featureflag & 1) == 1 && AccountManager.getInstance().getUserData().role_type != 2) ||
                                                AccountManager.getInstance().getUserData().role_type == 2 ||
                                                AccountManager.getInstance().getUserData().ukind == 1 || AccountManager.getInstance().getUserData().ukind_verify == 1 ||
                                                AccountManager.getInstance().getUserData().role_type == 3 ||
                                                mProfessionId.equals("7") || mProfessionId.equals("5") ||mProfessionId.equals("6")) {

                                            updateUserInfoRequest();
                                        } else {
                                            // Otherwise the ids go to SchoolActivity; this screen
                                            // stays on the back stack.
                                            Intent intentSchool = new Intent(LocationActivity.this,SchoolActivity.class);
                                            intentSchool.putExtra("provinceid",selectProvinceId);
                                            intentSchool.putExtra("city_id",selectCityId);
                                            intentSchool.putExtra("area_id",selectAreaId);
                                            intentSchool.putExtra("professionid",mProfessionId);
                                            intentSchool.putExtra("from_pager",mFromPager);

                                            startActivity(intentSchool);
                                        }
                                    } else {
                                        // With no from_pager the located names and ids are
                                        // returned under the same keys onActivityResult uses.
                                        Intent sureResult = new Intent();
                                        sureResult.putExtra("provincename",selectProvinceName);
                                        sureResult.putExtra("provinceid",selectProvinceId);
                                        sureResult.putExtra("city_id",selectCityId);
                                        sureResult.putExtra("city_name",selectCityName);
                                        sureResult.putExtra("area_id",selectAreaId);
                                        sureResult.putExtra("area_name",areaName);
                                        setResult(RESULT_OK, sureResult);
                                        finish();
                                    }
                                }
                            }
                        }

                    }
                });
    }

    /**
     * Posts the profession, province, city and area for the current uid and session; the progress
     * dialog is dismissed in the delayed success step or the 805 branch.
     */
    private void updateUserInfoRequest() {
        showProgressDialog();
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_2/user/modify_user_info";
        param.addPostParameter("uid", AccountManager.getInstance().getUserId() + "");
        param.addPostParameter("bw_token", AccountManager.getInstance().getSession());
        param.addPostParameter("professionid", mProfessionId);
        param.addPostParameter("provinceid", selectProvinceId);
        param.addPostParameter("area_id", selectAreaId);
        param.addPostParameter("city_id",selectCityId);

        HttpUtil.post(param, new ParsedHttpResponseHandler<InformationObject>() {
            @Override
            public void success(InformationObject responseModel) {
                // Refreshes the cached account data so later role and flag checks see the new
                // profile.
                AccountManager.getInstance().updateUserInfo(AccountManager.getInstance().getSession(), AccountManager.getInstance().getUserId());
                InformationObject.Data data = responseModel.data;
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        LToast.showToast("完善用户资料成功");
                        startActivity(new Intent(LocationActivity.this, BasisFrameworkActivity.class));
                        AppManager.getInstance().killActivity(LocationActivity.class);
                        AppManager.getInstance().killActivity(IdentityActivity.class);

                        finish();
                    }
                };
                // Waits 1000 ms before closing the dialog, opening the main framework screen and
                // closing this screen and IdentityActivity.
                handler.postDelayed(runnable, 1000);
            }

            @Override
            public void failed(InformationObject informationObject, String s, String s1) {
                // Error 805 keeps the user here with a nickname message; other failures go to the
                // base handler.
                if (informationObject != null && informationObject.errno == 805) {

                    dismissProgressDialog();
                    LToast.showToast("昵称已存在，请修改昵称后重试");
                } else {
                    super.failed(informationObject, s, s1);
                }

            }
        });
    }


}
