/*
 * Decides which screen follows the launch screen and can show a server-supplied ad in the
 * meantime. startAction starts the ad request, starts the login-token check when a session exists,
 * and does one of two things: with a stored secret_type it schedules jumpRunnable after 3 seconds,
 * and without one it shows a popup whose first button stores the flag and jumps. jumpRunnable is
 * the single exit, reached from the timer, the skip text, the ad link and the popup. isJump lets
 * only the first call through. It picks the guide, the web ad page, the main framework or the
 * identity page, then finishes this activity.
 */
package com.app.meiyuan.ui.welcome;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.SplashAdObject;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.base.VipInfoManager;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.mvp.framework.basis.PopupWindowProtocol;
import com.app.meiyuan.mvp.framework.service.CheckLoginTokenService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;
import com.app.meiyuan.ui.study.IdentityActivity;
import com.app.meiyuan.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

import rx.Subscriber;

/**
 * 闪屏界面 主要是页面跳转
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sent as the "from_pager" extra each time toMainPager opens IdentityActivity.
     */
    public static final String KEY_SPLASH = "SplashActivity";
    public static final String TAG = "SplashActivity";
    public static final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/meiyuan" + "/img0.png";
    @BindView(R.id.welcome_jump_ad_tv)
    TextView welcome_jump_ad_tv;
    @BindView(R.id.welcome_skip_ad_tv)
    TextView welcome_skip_ad_tv;
    @BindView(R.id.iv_splash_ad)
    ImageView iv_splash_ad;
    @BindView(R.id.iv_splash_defult)
    ImageView iv_splash_defult;
    @BindView(R.id.root_view)
    View rootView;
    /**
     * Holds the ad target under "url". It is created empty in startAction and filled only by the
     * ad-link click, so an empty "url" means an ordinary launch. The whole bundle is passed to
     * WebAdActivity as its extras.
     */
    private Bundle bundle;
    PopupWindowProtocol popupWindowProtocol;
    private UserInfoObject.UserInfoContent userData;
    private String permissionInfo;
    private SplashAdObject adObject;
    /**
     * Set on the first run of jumpRunnable. Later runs from the timer, skip text, popup or ad link
     * return at once, so at most one next screen is started.
     */
    boolean isJump = false;
    /**
     * Routing order: a version change goes to the guide, then an ad url goes to WebAdActivity,
     * then login state decides. Afterwards the current version code is stored and this activity
     * finishes with a slide animation.
     */
    private Runnable jumpRunnable = new Runnable() {
        @Override
        public void run() {
            if (isJump) {
                return;
            }
            isJump = true;
            // Stays 0 if the package lookup fails, and that 0 is what gets compared and stored.
            int versionCode = 0;
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                if (packageInfo != null)
                    versionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
            }

            // The same "the_pref" file holds both "vercode" and "secret_type".
            SharedPreferences sharedPreferences = BaseApplication.getInstance()
                    .getSharedPreferences("the_pref", Activity.MODE_PRIVATE);
            // 取版本号信息
            int oldVersionCode = sharedPreferences.getInt("vercode", -1);
            // 判断版本号信息 从 从来没有 小于 大于 根据版本号决定去哪里
            if (oldVersionCode != versionCode) {
                // Example: a first install reads -1 while the current code is 12, so the guide
                // opens. Because vercode is written below on every jump, the next launch with 12
                // skips it. A downgrade also differs and shows the guide again. An ad url is
                // ignored on this path.
                startActivity(new Intent(SplashActivity.this, GuideActivity.class));
            } else {
                // Non-empty only when the ad link was tapped.
                String url = bundle.getString("url");
                if (TextUtils.isEmpty(url)) {
                    // 已登录进入主界面
                    if (AccountManager.getInstance().isLogin()) {
                        // Kept in the field because toMainPager reads it next to getUserData();
                        // toMainPager needs it non-null.
                        userData = AccountManager.getInstance().getUserData();
                        if (userData != null) {
                            toMainPager();
                        } else {
                            // A logged-in flag with no user data goes straight to the main
                            // framework, with no profile checks.
                            startActivity(new Intent(SplashActivity.this, BasisFrameworkActivity.class));
                        }
                    } else {
                        startActivity(new Intent(SplashActivity.this, BasisFrameworkActivity.class));
                    }
                } else {
                    SharedPreferences prf = BaseApplication.getInstance().getSharedPreferences("the_pref", Activity.MODE_PRIVATE);
                    // The Umeng analytics event for the ad click is recorded only when secret_type
                    // has been stored.
                    int secret_type = prf.getInt("secret_type", -1);
                    if (secret_type != -1) {
                        MobclickAgent.onEvent(SplashActivity.this, "click_splash_ad");
                    }
                    Intent intent = new Intent(SplashActivity.this, WebAdActivity.class);
                    if (bundle != null)
                        intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
            // Written after every branch, including the guide, so the guide appears once per
            // version change.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("vercode", versionCode);
            editor.apply();
            finish();
            // Called right after finish so the slide animation applies to leaving this screen.
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    };

    // 根据用户资料是否完整，进入主界面或身份信息页
    private void toMainPager() {
        // "Location complete" means provinceid, city_id and area_id are all non-empty and none
        // equals "0". Only the first and fifth branches also require professionid plus the school
        // rule. The first matching branch wins, in this order: bit 0 of featureflag clear with
        // ukind 0 and role_type not 2; bit 0 set with role_type not 2; role_type 2; role_type 3;
        // ukind and ukind_verify both not 1; everything else. Example: featureflag 3 and role_type
        // 1 give 3&1=1, so the second branch checks location only.
        if ((AccountManager.getInstance().getUserData().featureflag & 1) == 0 && AccountManager.getInstance().getUserData().ukind == 0
                && AccountManager.getInstance().getUserData().role_type != 2) {
            if (!TextUtils.isEmpty(userData.provinceid) && !TextUtils.isEmpty(userData.city_id) && !TextUtils.isEmpty(userData.area_id) && !TextUtils.isEmpty(userData.professionid)
                    && !userData.provinceid.equals("0") && !userData.area_id.equals("0") && !userData.city_id.equals("0")) {
                // && binds before ||, so this passes for profession "5", "6" or "7", or a
                // school_id that is non-empty and not "0", or any non-empty school. Example:
                // professionid "2", school_id "0" and school "" lead to IdentityActivity.
                if (userData.professionid.equals("7") || userData.professionid.equals("5") || userData.professionid.equals("6")
                        || !TextUtils.isEmpty(userData.school_id) && !userData.school_id.equals("0") || !TextUtils.isEmpty(userData.school)) {
                    startActivity(new Intent(SplashActivity.this, BasisFrameworkActivity.class));
                } else {
                    Intent intent = new Intent(SplashActivity.this, IdentityActivity.class);
                    intent.putExtra("from_pager", KEY_SPLASH);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(SplashActivity.this, IdentityActivity.class);
                intent.putExtra("from_pager", KEY_SPLASH);
                startActivity(intent);
            }

        } else if (((AccountManager.getInstance().getUserData().featureflag & 1) == 1) && AccountManager.getInstance().getUserData().role_type != 2) {
            // Same location check without any profession or school requirement.
            if (!TextUtils.isEmpty(userData.provinceid) && (!TextUtils.isEmpty(userData.city_id)) && !TextUtils.isEmpty(userData.area_id)
                    && !userData.provinceid.equals("0") && !userData.area_id.equals("0") && !userData.city_id.equals("0")) {
                startActivity(new Intent(SplashActivity.this, BasisFrameworkActivity.class));
            } else {
                Intent intent = new Intent(SplashActivity.this, IdentityActivity.class);
                intent.putExtra("from_pager", KEY_SPLASH);
                startActivity(intent);
            }
        } else if (AccountManager.getInstance().getUserData().role_type == 2) {
            if (!TextUtils.isEmpty(userData.provinceid) && !TextUtils.isEmpty(userData.city_id) && !TextUtils.isEmpty(userData.area_id) && !userData.provinceid.equals("0") && !userData.area_id.equals("0") && !userData.city_id.equals("0")) {
                startActivity(new Intent(SplashActivity.this, BasisFrameworkActivity.class));
            } else {
                Intent intent = new Intent(SplashActivity.this, IdentityActivity.class);
                intent.putExtra("from_pager", KEY_SPLASH);
                startActivity(intent);
            }
        } else if (userData.role_type == 3) {
            if (!TextUtils.isEmpty(userData.provinceid) && !TextUtils.isEmpty(userData.city_id) && !TextUtils.isEmpty(userData.area_id) && !userData.provinceid.equals("0")
                    && !userData.city_id.equals("0") && !userData.area_id.equals("0")) {
                startActivity(new Intent(SplashActivity.this, BasisFrameworkActivity.class));
            } else {
                Intent intent = new Intent(SplashActivity.this, IdentityActivity.class);
                intent.putExtra("from_pager", KEY_SPLASH);
                startActivity(intent);
            }
        } else if (AccountManager.getInstance().getUserData().ukind != 1 && AccountManager.getInstance().getUserData().ukind_verify != 1) {
            if (!TextUtils.isEmpty(userData.provinceid) && !TextUtils.isEmpty(userData.city_id) && !TextUtils.isEmpty(userData.area_id) && !TextUtils.isEmpty(userData.professionid)
                    && !userData.provinceid.equals("0") && !userData.area_id.equals("0") && !userData.city_id.equals("0")) {
                if (userData.professionid.equals("7") || userData.professionid.equals("5") || userData.professionid.equals("6")
                        || !TextUtils.isEmpty(userData.school_id) && !userData.school_id.equals("0") || !TextUtils.isEmpty(userData.school)) {
                    startActivity(new Intent(SplashActivity.this, BasisFrameworkActivity.class));
                } else {
                    Intent intent = new Intent(SplashActivity.this, IdentityActivity.class);
                    intent.putExtra("from_pager", KEY_SPLASH);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(SplashActivity.this, IdentityActivity.class);
                intent.putExtra("from_pager", KEY_SPLASH);
                startActivity(intent);
            }
        } else {
            // Here ukind or ukind_verify equals 1 (bit 0 clear, role_type not 2 or 3), and only
            // location is checked.
            if (!TextUtils.isEmpty(userData.provinceid) && !TextUtils.isEmpty(userData.city_id) && !TextUtils.isEmpty(userData.area_id) && !userData.provinceid.equals("0")
                    && !userData.area_id.equals("0") && !userData.city_id.equals("0")) {
                startActivity(new Intent(SplashActivity.this, BasisFrameworkActivity.class));
            } else {
                Intent intent = new Intent(SplashActivity.this, IdentityActivity.class);
                intent.putExtra("from_pager", KEY_SPLASH);
                startActivity(intent);
            }
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_splash;
    }

    /**
     * The skip text runs jumpRunnable directly, bypassing the timer. The jump text gets an empty
     * listener here; it is handed this activity as listener only when the ad response carries a
     * jumpurl.
     */
    protected void findViewById() {
        welcome_skip_ad_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpRunnable.run();
            }
        });
        welcome_jump_ad_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private Handler mHandler;

    @Override
    protected void startAction(Bundle params) {
        VipInfoManager.getInstance().updateVipInfo();
        // Created before anything can run jumpRunnable, which reads "url" from it.
        bundle = new Bundle();
        // Bound to the main looper so the delayed jump starts activities and finishes on the UI
        // thread.
        mHandler = new Handler(getMainLooper());
        findViewById();
        // Offline, no request is made and the default image shows at once.
        if (NetworkUtils.isNetworkAvailable(this)) {
            sendADRequest();
        } else {
            //加载默认闪屏页
            iv_splash_defult.setVisibility(View.VISIBLE);
        }
        String session = AccountManager.getInstance().getSession();
        // The token check runs only for a stored, non-empty session.
        if (!TextUtils.isEmpty(session)) {
            //启动service，检查登录信息
            Intent checkLoginToken = new Intent(SplashActivity.this, CheckLoginTokenService.class);
            startService(checkLoginToken);
        }
        SharedPreferences prf = BaseApplication.getInstance().getSharedPreferences("the_pref", Activity.MODE_PRIVATE);
        int secret_type = prf.getInt("secret_type", -1);
        // With secret_type stored, the timer starts at once. Otherwise no timer is set, and the
        // only way on is the popup's first button.
        if (secret_type != -1) {
            initView();
        } else {
            // PopupWindow.showAtLocation needs the anchor attached to a window, so the popup waits
            // for rootView's first layout. The listener removes itself first so the popup is shown
            // once.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    popupSecret();
                }
            });

        }

    }

    protected void initView() {
        // Fallback jump after 3000 ms if nothing was tapped.
        mHandler.postDelayed(jumpRunnable, 3000);
    }

    private void popupSecret() {
        // Built on the first call and reused afterwards.
        if (popupWindowProtocol == null) {
            popupWindowProtocol = new PopupWindowProtocol(SplashActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences prf = BaseApplication.getInstance().getSharedPreferences("the_pref", Activity.MODE_PRIVATE);
                    // commit writes synchronously, so the flag is stored before the jump and the
                    // next launch takes the timer route.
                    prf.edit().putInt("secret_type", 1).commit();
                    SplashActivity.this.jumpRunnable.run();
                    popupWindowProtocol.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindowProtocol.dismiss();
                    // Exits the process without opening any screen; secret_type stays unset, so
                    // the popup returns on the next launch.
                    System.exit(0);
                }
            });
        }
        popupWindowProtocol.changeWindowAlpha(0.7f);
        popupWindowProtocol.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Drops a pending timer so it cannot start a screen after this activity is destroyed.
            mHandler.removeCallbacks(jumpRunnable);
        }
        super.onDestroy();
    }

    private void sendADRequest() {
        // Builds a GET for "startpage/get" on the configured scheme and host; the reply goes to
        // adHttpHandler.
        HttpRequestParam httpRequestData = new HttpRequestParam();
        httpRequestData.scheme = URLDefine.SCHEME;
        httpRequestData.host = URLDefine.HOST;
        httpRequestData.path = "startpage/get";
        HttpUtil.get(httpRequestData, adHttpHandler);
    }

    private AsyncHttpResponseHandler adHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
            //加载默认闪屏页
            iv_splash_defult.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String
                responseString) {
            // An empty body changes nothing: neither the default image nor the skip text appears.
            if (!TextUtils.isEmpty(responseString)) {
                SplashAdObject object = null;
                try {
                    // A parse failure leaves object null, which falls through to just showing the
                    // skip text.
                    object = JSONObject.parseObject(responseString, SplashAdObject.class);
                } catch (JSONException e) {
                }
                if (object != null && object.errno == 0) {
                    if (object.data != null && object.data.imginfo != null) {
                        // Uses the application context, so the Glide load follows the app's
                        // lifecycle rather than this activity's.
                        Glide.with(getApplicationContext()).load(object.data.imginfo.url).centerCrop().into(iv_splash_ad);
                        // Stored before the link listener is attached, because onClick reads
                        // adObject.data.jumpurl.
                        adObject = object;
                        welcome_skip_ad_tv.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(object.data.jumpurl)) {
                            welcome_jump_ad_tv.setVisibility(View.VISIBLE);
                            welcome_jump_ad_tv.setOnClickListener(SplashActivity.this);
                        }
                    } else {
                        welcome_skip_ad_tv.setVisibility(View.VISIBLE);
                    }

                } else {
                    welcome_skip_ad_tv.setVisibility(View.VISIBLE);
                }

            }
        }
    };

    @Override
    public void onClick(View v) {
        // Only the ad link is routed here. It cancels the timer, stores jumpurl and posts the jump
        // with zero delay, so the usual version and login routing still applies. If the version
        // changed, the guide wins and the url is dropped; if a jump already happened, isJump stops
        // it.
        switch (v.getId()) {
            case R.id.welcome_jump_ad_tv:
                mHandler.removeCallbacks(jumpRunnable);
                bundle.putString("url", adObject.data.jumpurl);
                mHandler.postDelayed(jumpRunnable, 0);
                break;
        }
    }

    private void setUserProfession() {
        // Runs only when both home_id and provinceid are stored and the user is logged in. The API
        // result and any error are ignored.
        String home_id = BaseApplication.getInstance().getData("home_id");
        String provinceid = BaseApplication.getInstance().getData("provinceid");
        if (!TextUtils.isEmpty(home_id) && !TextUtils.isEmpty(provinceid) && AccountManager.getInstance().isLogin()) {
            HttpManager.getInstance().apiService.setUserProfession(home_id, AccountManager.getInstance().getUserId(), provinceid)
                    .compose(RxSchedulers.<UserInfoObject>switchThread()).subscribe(new Subscriber<UserInfoObject>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(UserInfoObject response) {
                }
            });
        }
    }
}
