package com.app.meiyuan.base;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.app.meiyuan.config.Constants;
import com.app.meiyuan.http.network.NetworkChangeEvent;
import com.app.meiyuan.http.network.NetworkUtils;
import com.app.meiyuan.image.ImageLoaderConfig;
import com.app.meiyuan.map.LocationService;
import com.app.meiyuan.util.DBHelper;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedList;

/**
 * The Application: starts what the screens expect at launch and keeps small values across starts.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private static final String DATA_PREF = "base_data";

    public static NetworkUtils.NetType netType = NetworkUtils.NetType.NETWORK_UNKNOWN;
    /** The pop-up ad on the home tab is shown once per launch. */
    public boolean showAd = true;

    private AudioManager audioManager;
    private LocationService locationService;
    private final LinkedList<Activity> detailActivities = new LinkedList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AccountManager.getInstance().init(this);
        ImageLoaderConfig.initImageLoader(this, Constants.BASE_IMAGE_CACHE);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.openActivityDurationTrack(false);
        DBHelper.getDBHelper().getVideoDao();
        netType = NetworkUtils.getNetworkType(this);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                netType = NetworkUtils.getNetworkType(context);
                EventBus.getDefault().post(new NetworkChangeEvent(netType));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Starts the SDKs that may run only after the user accepted the privacy protocol; the main
     * screen calls it.
     */
    public void initThirdPartySDK() {
        String appKey = getMetaData("UMENG_APPKEY");
        if (!TextUtils.isEmpty(appKey)) {
            MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, appKey,
                    getMetaData("UMENG_CHANNEL")));
        }
    }

    private String getMetaData(String key) {
        return AppManager.getInstance().getAppMetaData(this, key);
    }

    private SharedPreferences getDataPref() {
        return getSharedPreferences(DATA_PREF, Context.MODE_PRIVATE);
    }

    public void setData(String key, String value) {
        getDataPref().edit().putString(key, value).apply();
    }

    public void setData(String key, int value) {
        getDataPref().edit().putInt(key, value).apply();
    }

    public String getData(String key) {
        return getDataPref().getString(key, "");
    }

    public int getIntData(String key) {
        return getDataPref().getInt(key, 0);
    }

    public AudioManager getAudioManager() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }

    public LocationService getLocationService() {
        if (locationService == null) {
            locationService = new LocationService(getApplicationContext());
        }
        return locationService;
    }

    public String getVersionName() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /*  Detail screens (works, corrections, articles ...) open one another; the close button
        shows once more than one is open and closes them all. */
    public void addDetailActivity(Activity activity) {
        detailActivities.add(activity);
    }

    public boolean isDetailStackShow() {
        return detailActivities.size() > 1;
    }

    public void closeDetailActivity() {
        for (Activity activity : new LinkedList<>(detailActivities)) {
            activity.finish();
        }
        detailActivities.clear();
    }

    public void closeThisDetailActivity(Activity activity) {
        detailActivities.remove(activity);
    }
}
