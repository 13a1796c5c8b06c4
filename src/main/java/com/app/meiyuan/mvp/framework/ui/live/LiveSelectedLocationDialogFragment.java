/*
 * Shows a bottom-anchored dialog for choosing a province, then a city, then a district, with one
 * level per dialog instance, chosen by currentType. Level 1 reads provinces from the bundled
 * city.json asset. Levels 2 and 3 fetch cities and districts through HttpManager. Tapping a
 * province or city opens a new instance of this fragment as a child dialog, carrying the choices
 * made so far. Choosing a district posts a LiveLocationEvent on EventBus, and each open instance
 * dismisses itself when it receives one, which closes the whole stack. At level 1 a location row
 * can walk the same chain from the stored device location and post the event when the names match.
 */
package com.app.meiyuan.mvp.framework.ui.live;

import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.LocationCityAdapter;
import com.app.meiyuan.adapter.LocationProvinceAdapter;
import com.app.meiyuan.adapter.LocationRegionAdapter;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.City;
import com.app.meiyuan.bean.CityObject;
import com.app.meiyuan.bean.RegionObject;
import com.app.meiyuan.mvp.framework.event.LiveLocationEvent;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * @Description: 直播间显示的地址选择列表
 */
public class LiveSelectedLocationDialogFragment extends DialogFragment {

    View location_view, content_view;
    TextView location_city_tv, type_title_tv;
    RecyclerView recyclerView;
    /**
     * Callers set this through setInitLocation before show(); initRecyclerView reads it once to
     * decide which list, title and adapter to build.
     */
    int currentType = 1; // 1代表省，2代表市，3代表区
    /**
     * These are the choices made at earlier levels: provinceInfo is required at levels 2 and 3,
     * and cityInfo only at level 3.
     */
    CityObject.DataBean cityInfo;
    City.CityInfo provinceInfo;
    /**
     * These are filled from the stored location only when the location row is tapped, and are
     * compared by name against the fetched lists.
     */
    String locationProvince, locationCity, locationRegion;

    /**
     * Each list backs one adapter; type1List is only loaded at level 1, and the other two are
     * created empty and filled by the network callbacks.
     */
    List<City.CityInfo> type1List;
    List<CityObject.DataBean> type2List;
    List<RegionObject.DataBean> type3List;
    LocationProvinceAdapter provinceAdapter;
    LocationCityAdapter cityAdapter;
    LocationRegionAdapter regionAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    /**
     * Returns this so a call can be chained straight into show(). It must run before the view is
     * built, because initRecyclerView reads these fields; without it the instance starts at level
     * 1 by default.
     */
    public LiveSelectedLocationDialogFragment setInitLocation(City.CityInfo provinceInfo, CityObject.DataBean cityInfo, int currentType) {
        this.provinceInfo = provinceInfo;
        this.cityInfo = cityInfo;
        this.currentType = currentType;
        return this;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The decor padding is zeroed and the background replaced with an empty ColorDrawable, so
        // the panel reaches the screen edges. It is full width, wraps its height and is anchored
        // to the bottom-right.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable());
        View view = inflater.inflate(R.layout.popup_live_selected_location_panel_layout, null);
        content_view = view.findViewById(R.id.content_view);
        recyclerView = view.findViewById(R.id.live_goods_recycler_view);
        location_view = view.findViewById(R.id.location_view);
        location_city_tv = view.findViewById(R.id.location_city_tv);
        type_title_tv = view.findViewById(R.id.type_title_tv);
        view.findViewById(R.id.popup_close_imv).setOnClickListener(view1 -> dismiss());
        location_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // initLocation marks location_city_tv as selected only when province, city and
                // district are all stored, so its selected state means "a location is available".
                if (!location_city_tv.isSelected()) {
                    LToast.showToast("定位失败");
                } else {
                    locationProvince = BaseApplication.getInstance().getData("province");
                    locationCity = BaseApplication.getInstance().getData("city");
                    locationRegion = BaseApplication.getInstance().getData("district");
                    // The location row is only visible at level 1, where type1List is loaded. A
                    // province whose name matches starts initType2List(true), which chains into
                    // initType3List(true) and ends by posting the event.
                    for (int i = 0; i < type1List.size(); i++) {
                        if (type1List.get(i).provincename.equals(locationProvince)) {
                            provinceInfo = type1List.get(i);
                            type2List = new ArrayList<>();
                            type3List = new ArrayList<>();
                            initType2List(true);
                        }
                    }
                }
            }
        });
        // Registering here and unregistering in onDestroy lets every open level receive the
        // LiveLocationEvent and dismiss itself.
        EventBus.getDefault().register(this);
        initRecyclerView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initRecyclerView() {
        // In landscape the width also takes the screen height, so the panel is as wide as it is
        // tall.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {// 横屏
            content_view.getLayoutParams().height = AppUtils.ScreenUtil.getScreenHeight(getContext());
            content_view.getLayoutParams().width = AppUtils.ScreenUtil.getScreenHeight(getActivity());
        } else {
            // In portrait the panel is full width and two thirds of the screen height, so a 1920
            // px tall screen gives 1280 px.
            content_view.getLayoutParams().width = AppUtils.ScreenUtil.getScreenWidth(getActivity());
            content_view.getLayoutParams().height = AppUtils.ScreenUtil.getScreenHeight(getContext()) * 2 / 3;
        }
        // The bottom padding equals the navigation bar height plus 30 px, which keeps the last
        // rows clear of the bar.
        content_view.setPadding(0, 0, 0, getNavigationBarHeight());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The location row is hidden by default and shown only in the level 1 branch.
        location_view.setVisibility(View.GONE);
        if (currentType == 1) {
            type_title_tv.setText("省份/地区");
            location_view.setVisibility(View.VISIBLE);
            initLocation();
            initType1List();
            provinceAdapter = new LocationProvinceAdapter(getContext(), type1List, R.layout.item_location_name_layout);
            recyclerView.setAdapter(provinceAdapter);
            provinceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(View itemView, int position) {
                    // The next level opens as a child dialog stacked over this one. This dialog
                    // stays open underneath until a LiveLocationEvent dismisses it.
                    LiveSelectedLocationDialogFragment selectedLocationDialogFragment = new LiveSelectedLocationDialogFragment();
                    selectedLocationDialogFragment.setInitLocation(type1List.get(position), null, currentType + 1).show(getChildFragmentManager(), "location");
                }
            });
        } else if (currentType == 2) {
            // The adapter is bound to an empty list first. initType2List then adds into this same
            // list and refreshes cityAdapter.
            type_title_tv.setText(provinceInfo.provincename);
            type2List = new ArrayList<>();
            cityAdapter = new LocationCityAdapter(getContext(), type2List, R.layout.item_location_name_layout);
            recyclerView.setAdapter(cityAdapter);
            cityAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(View itemView, int position) {
                    LiveSelectedLocationDialogFragment selectedLocationDialogFragment = new LiveSelectedLocationDialogFragment();
                    selectedLocationDialogFragment.setInitLocation(provinceInfo, type2List.get(position), currentType + 1).show(getChildFragmentManager(), "location");
                }
            });
            initType2List();
        } else {
            type_title_tv.setText(provinceInfo.provincename + "/" + cityInfo.city_name);
            type3List = new ArrayList<>();
            regionAdapter = new LocationRegionAdapter(getContext(), type3List, R.layout.item_location_name_layout);
            recyclerView.setAdapter(regionAdapter);
            regionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(View itemView, int position) {
                    // This is the final pick at level 3. Posting the event with all three choices
                    // makes every registered level, including this one, dismiss.
                    EventBus.getDefault().post(new LiveLocationEvent(provinceInfo, cityInfo, type3List.get(position)));
                }
            });
            initType3List();
        }
    }

    /**
     * 定位地址
     */
    private void initLocation() {
        // The location counts as available only if all three stored parts are non-empty. For
        // example, if province and city are set but district is empty, the row shows "暂无定位" and
        // stays unselected.
        boolean isLocationAvailable = !(TextUtils.isEmpty(BaseApplication.getInstance().getData("province")) || TextUtils.isEmpty(BaseApplication.getInstance().getData("city")) || TextUtils.isEmpty(BaseApplication.getInstance().getData("district")));
        location_city_tv.setText(isLocationAvailable ? BaseApplication.getInstance().getData("province") + " " + BaseApplication.getInstance().getData("city") + " " + BaseApplication.getInstance().getData("district") : "暂无定位");
        location_city_tv.setSelected(isLocationAvailable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(LiveLocationEvent locationEvent) {
        // This runs for any LiveLocationEvent, whether it comes from a tapped district or from the
        // automatic location match.
        dismiss();
    }

    private void initType1List() {
        // The bundled asset is parsed with Gson, and its entries are copied one by one into a
        // fresh list.
        String json = StringUtils.readAssetsJson(getContext(), "city.json");
        City city = new Gson().fromJson(json, City.class);
        type1List = new ArrayList<>();
        for (int i = 0; i < city.data.size(); i++) {
            type1List.add(city.data.get(i));
        }
    }

    private void initType2List() {
        initType2List(false);
    }

    /**
     * Cities are requested for provinceid with an empty second argument, and the result is
     * composed through RxSchedulers.switchThread. isSelect is true only on the location path.
     */
    private void initType2List(boolean isSelect) {
        HttpManager.getInstance().apiService.getUserCityData(provinceInfo.provinceid, "").compose(RxSchedulers.<CityObject>switchThread())
                .subscribe(new Subscriber<CityObject>() {
                    @Override
                    public void onNext(CityObject cityObject) {
                        // A null or empty response is skipped, so the list keeps its contents and
                        // nothing is refreshed.
                        if (cityObject != null && cityObject.data != null && cityObject.data.size() > 0) {
                            type2List.addAll(cityObject.data);
                            // In select mode the adapter refresh is skipped, which matters because
                            // at level 1 cityAdapter has never been created. Each city whose name
                            // matches locationCity goes on to fetch its districts.
                            if (isSelect) {
                                for (int i = 0; i < type2List.size(); i++) {
                                    if (type2List.get(i).city_name.equals(locationCity)) {
                                        cityInfo = type2List.get(i);
                                        initType3List(true);
                                    }
                                }
                            } else {
                                cityAdapter.notifyDataSetChanged();
                            }

                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // On error nothing changes, and the list keeps its current contents.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void initType3List() {
        initType3List(false);
    }

    /**
     * Districts are requested for both provinceid and city_id, so cityInfo must be set before this
     * runs.
     */
    private void initType3List(boolean isSelect) {
        HttpManager.getInstance().apiService.getUserRegionData(provinceInfo.provinceid, cityInfo.city_id).compose(RxSchedulers.<RegionObject>switchThread())
                .subscribe(new Subscriber<RegionObject>() {
                    @Override
                    public void onNext(RegionObject cityObject) {
                        if (cityObject != null && cityObject.data != null && cityObject.data.size() > 0) {
                            type3List.addAll(cityObject.data);
                            // In select mode each district whose name matches locationRegion posts
                            // the final event. The refresh is skipped because regionAdapter does
                            // not exist at level 1.
                            if (isSelect) {
                                for (int i = 0; i < type3List.size(); i++) {
                                    if (type3List.get(i).area_name.equals(locationRegion)) {
                                        EventBus.getDefault().post(new LiveLocationEvent(provinceInfo, cityInfo, type3List.get(i)));
                                    }
                                }
                            } else {
                                regionAdapter.notifyDataSetChanged();
                            }

                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Looks up the platform dimension named navigation_bar_height and adds 30 px; for example, a
     * 126 px bar gives 156.
     */
    private int getNavigationBarHeight() {
        Resources resources = this.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height + 30;
    }
}
