/*
 * Supplies the shared behaviour for the app's activities. onCreate registers the activity with
 * AppManager, caches the input method service, gets the UMShareAPI instance and registers an
 * AudioReceiver for headset-plug broadcasts; onDestroy undoes the registration and the receiver
 * and calls HttpUtil.cancel(). Pause, resume and stop pause or resume Glide requests, report page
 * start and end to MobclickAgent, and stop AudioPlayer and its animation. The show and hide dialog
 * methods share one progressDialog field, so each new dialog replaces the last. Touch dispatch
 * hides the keyboard when a tap lands outside the focused field's container, and the other helpers
 * wrap intents, toasts, package info, locale, status-bar tint, speakerphone and EMobileTask async
 * calls.
 */
package com.app.meiyuan.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.app.meiyuan.R;
import com.app.meiyuan.audio.AudioAnimationConfig;
import com.app.meiyuan.audio.AudioPlayer;
import com.app.meiyuan.audio.AudioReceiver;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.task.AsyncCallable;
import com.app.meiyuan.task.EMobileTask;
import com.app.meiyuan.task.ProgressCallable;
import com.app.meiyuan.util.ACache;
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.MyPreferences;
import com.app.meiyuan.util.SystemBarTintManager;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Abstract, so it is only used through subclasses. The SensorEventListener callbacks are empty
 * here, so a subclass that registers itself with a sensor must override onSensorChanged to react.
 */
public abstract class BaseActivity extends AppCompatActivity implements SensorEventListener {
    public static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Layout resource for the first-run guide overlay; 0 means no overlay, and addGuideImage
     * checks for 0 before inflating.
     */
    private int guideResourceId = 0;

    /**
     * Called from dispatchTouchEvent after a tap outside the input area has hidden the keyboard.
     */
    private OnKeybordHideListener mOnKeybordHideListener;
    protected InputMethodManager imm;

    /**
     * True when onCreate got a saved state bundle, meaning the activity is being recreated rather
     * than started fresh; it is set before a subclass's onCreate code runs after super.
     */
    protected boolean isReboot = false;
    //第三平台分享
    UMShareAPI mShareAPI;

    /**
     * Set to null in dispatchTouchEvent when the keyboard is hidden and a hide listener is set, so
     * a pending reply target is dropped when the user taps away.
     */
    protected String reply_uid; //回复用户id

    /**
     * Call after setContentView; if the layout has no iv_titlebar_back view, nothing is bound. The
     * click runs the commonTitleBackListener hook first, then finishes the activity.
     */
    protected void commonTitleBack() {
        View title_back = findViewById(R.id.iv_titlebar_back);
        if (title_back != null) {
            title_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonTitleBackListener(v);
                    finish();
                }
            });
        }
    }

    /**
     * Empty hook for subclasses; it runs before finish(), so the activity's state is still usable
     * inside it.
     */
    protected void commonTitleBackListener(View v) {

    }

    /**
     * Shows the overlay at most once per activity class. It returns early when my_content_view is
     * missing or when MyPreferences records this class name as guided, and it needs the content
     * view's parent to be a FrameLayout. The TAG check stops a second overlay when onStart runs
     * again before the first one was dismissed.
     */
    public void addGuideImage() {
        View contentView = getWindow().getDecorView()
                .findViewById(R.id.my_content_view);
        if (contentView == null)
            return;
        if (MyPreferences.activityIsGuided(this,
                getClass().getName())) {
            return;
        }
        ViewParent viewParent = contentView.getParent();
        if (viewParent instanceof FrameLayout) {
            final FrameLayout frameLayout = (FrameLayout) viewParent;
            if (guideResourceId != 0 && frameLayout.findViewWithTag(TAG) == null) {
                LayoutInflater layoutInflater =
                        (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent; the overlay gets its layout params only when
                // addView attaches it to the FrameLayout.
                final FrameLayout guideLaout = (FrameLayout) layoutInflater.inflate(
                        guideResourceId, null);
                guideLaout.setTag(TAG);
                ImageView handImage = (ImageView) guideLaout.findViewById(R.id.iv_hand);
                // Tapping anywhere on the overlay removes it and stores the guided flag under the
                // concrete subclass name, which the early return above reads on later starts.
                guideLaout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameLayout.removeView(guideLaout);
                        MyPreferences.setIsGuided(getApplicationContext(),
                                BaseActivity.this.getClass().getName());
                    }
                });
                frameLayout.addView(guideLaout);
            }
        }
    }

    /**
     * Must be set before onStart; addGuideImage runs from onStart and skips while the id is still
     * 0.
     */
    protected void setGuideResId(int guideResId) {
        this.guideResourceId = guideResId;
    }

    //加载fragment数据
    protected void restartFragment(int position) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null bundle means the activity is being recreated; the saved "position" is read
        // with a default of 0 and passed to restartFragment.
        if (savedInstanceState == null) {
            isReboot = false;
        } else {
            isReboot = true;
            restartFragment(savedInstanceState.getInt("position", 0));
        }

        //添加到堆栈中
        AppManager.getInstance().addActivity(this);
        //获取输入法
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //初始化友盟
        mShareAPI = UMShareAPI.get(this);

        //实例化
        mAudioReceiver = new AudioReceiver();
        //创建IntentFilter
        IntentFilter ifil = new IntentFilter();
        //指定BroadcastReceiver需要获取的Action
        ifil.addAction(Intent.ACTION_HEADSET_PLUG);
        //注册BroadcastReceiver
        registerReceiver(mAudioReceiver, ifil);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the share SDK so third-party share and login flows complete; a
        // subclass that overrides this should call super to keep that.
        BaseActivity.this.mShareAPI.onActivityResult(requestCode, resultCode,
                data);
    }

    @Override
    protected void onDestroy() {
        // Reverses onCreate: removes the activity from AppManager and unregisters the headset
        // receiver registered there.
        AppManager.getInstance().killActivity(this);
        unregisterReceiver(mAudioReceiver);
        // 退出时将所有的任务停止
        HttpUtil.cancel();
        // hideProgress skips a finishing Activity, so a dialog still showing is closed here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Both cache helpers go through ACache.get for the given activity, so clear empties the same
     * cache that getAcache returns.
     */
    protected ACache getAcache(Activity a) {
        return ACache.get(a);
    }

    protected void clear(Activity a) {
        ACache.get(a).clear();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onPause() {
        super.onPause();
        Glide.with(this).pauseRequests();//在图片没有完全加载完成时停止
        // The page name is the simple class name, so each subclass is tracked as its own page;
        // onResume reports the matching start.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
        // Audio playback and its animation are stopped on both pause and stop.
        AudioPlayer.mediaOnstop();
        AudioAnimationConfig.getinstance().stopAudioAnim();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();//重新开启
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start; repeat calls are filtered by the guided flag and the tag check
        // inside addGuideImage.
        addGuideImage();
    }

    /**
     * Returns the version name with every dot removed, e.g. "2.3.1" becomes "231". Any failure,
     * including a null versionName, is swallowed and returns null.
     */
    protected String getAppInfo() {
        try {
            String pkName = this.getPackageName();
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(pkName, 0);
            return packageInfo.versionName.replace(".", "");
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    protected void onStop() {
        AudioPlayer.mediaOnstop();
        AudioAnimationConfig.getinstance().stopAudioAnim();
        super.onStop();
    }

    protected void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    /**
     * Explicit intent to the given class; extras are copied only when a bundle is given.
     */
    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    protected void openActivity(String action) {
        openActivity(action, null);
    }

    /**
     * Implicit intent built from an action string; extras are added only when a bundle is given.
     */
    protected void openActivity(String action, Bundle pBundle) {
        Intent intent = new Intent(action);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    protected void DisPlay(String str) {
        Toast.makeText(BaseActivity.this, str, Toast.LENGTH_SHORT).show();
    }

    // 记录progressDialog,保证dismissProgressDialog能正常工作
    CommonProgressDialog progressDialog = null;

    /**
     * Returns null and shows nothing when the activity is finishing. Otherwise it cancels any
     * dialog still held in progressDialog, then stores and shows a new one, so at most one dialog
     * is referenced at a time.
     */
    public CommonProgressDialog showProgressDialog() {
        if (isFinishing()) {
            return null;
        }
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = CommonProgressDialog.createDialog(this);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Same replacement as above, with the cancelable flag applied before show.
     */
    public CommonProgressDialog showProgressDialog(boolean isCancelable) {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = CommonProgressDialog.createDialog(this);
        progressDialog.setCancelable(isCancelable);
        progressDialog.show();
        return progressDialog;
    }

    public void dismissProgressDialog() {
        hideProgress();
    }

    /**
     * Dismisses a showing dialog when its base context is an Activity that is neither finishing
     * nor destroyed, or when that context is not an Activity at all. The field is cleared whenever
     * it was non-null, so the next show starts fresh.
     */
    public void hideProgress() {
        if (null != progressDialog) {
            if (progressDialog.isShowing()) {
                Context context = ((ContextWrapper) progressDialog.getContext())
                        .getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()
                            && !((Activity) context).isDestroyed()) {
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
            }
            progressDialog = null;
        }

    }

    public void DisplayToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * 隐藏或显示软键盘
     *
     * @param visible true 显示 false 隐藏
     */
    protected void hideOrShowSoftInput(boolean visible, EditText editText) {
        // Uses the imm field set in onCreate, so it must not be called before onCreate.
        if (visible) {
            imm.showSoftInput(editText, 0);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Returns the empty string rather than null when the package lookup fails, unlike getAppInfo.
     */
    protected String getVersionName() {
        PackageManager pm = getPackageManager();
        PackageInfo pinfo = null;
        try {
            pinfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return pinfo == null ? "" : pinfo.versionName;
    }

    /**
     * 客户端操作系统
     *
     * @return
     */
    protected String getClientOs() {
        return Build.ID;
    }

    /**
     * 客户端操作系统版本
     *
     * @return
     */
    protected String getClientOsVer() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取 Language
     *
     * @return Language ("zh","en")
     */
    protected String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取 Country
     *
     * @return Country ("CN","US")
     */
    protected String getCountry() {
        return Locale.getDefault().getCountry();
    }

    // //////////////////////////////////////////////////////////////////////
    // ////////////////////////异步线程块///////////////////////////////
    // //////////////////////////////////////////////////////////////////////


    protected <T> void doAsync(Callable<T> callable,
                               com.app.meiyuan.task.Callback<T> callback, com.app.meiyuan.task.Callback<Exception> onError,
                               boolean cancelable, String dlgMessage) {
        // Passes null as the title, so only dlgMessage is given for the dialog text.
        EMobileTask.doAsync(this, null, dlgMessage, callable, callback, onError,
                false, cancelable);

    }


    protected <T> void doAsync(CharSequence title, CharSequence message,
                               Callable<T> callable, com.app.meiyuan.task.Callback<T> callback,
                               boolean cancelable) {
        EMobileTask.doAsync(this, title, message, callable, callback, null,
                false, cancelable);
    }

    /**
     * Delegates with a null error callback.
     */
    protected <T> void doAsync(int title, int message,
                               Callable<T> callable, com.app.meiyuan.task.Callback<T> callback) {
        doAsync(title, message, callable, callback, null);
    }

    protected <T> void doAsync(int title, int message, Callable<T> callable,
                               com.app.meiyuan.task.Callback<T> callback, com.app.meiyuan.task.Callback<Exception> onError) {
        EMobileTask.doAsync(this, title, message, callable, callback, onError);
    }


    /**
     * Delegates with a null error callback; title is a resource id.
     */
    protected <T> void doProgressAsync(int title, ProgressCallable<T> callable,
                                       com.app.meiyuan.task.Callback<T> callback) {
        doProgressAsync(title, callable, callback, null);
    }

    protected <T> void doProgressAsync(int title, ProgressCallable<T> callable,
                                       com.app.meiyuan.task.Callback<T> callback, com.app.meiyuan.task.Callback<Exception> onError) {
        EMobileTask.doProgressAsync(this, title, callable, callback, onError);
    }

    /**
     * Overload chosen when the task is an AsyncCallable rather than a plain Callable; title and
     * message are resource ids.
     */
    protected <T> void doAsync(int title, int message, AsyncCallable<T> callable,
                               com.app.meiyuan.task.Callback<T> callback, com.app.meiyuan.task.Callback<Exception> onError) {
        EMobileTask.doAsync(this, title, message, callable, callback, onError);
    }

    private long firstTime = 0;

    public void getLocalWakeLock() {


    }

    public void releaseLocalWakeLock() {

    }

    /**
     * Gets the input method service itself rather than using the imm field, and hides only when
     * this editor is the active input target; null views are ignored.
     */
    public void hideSoftKeyboard(EditText mEt) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && mEt != null && imm.isActive(mEt)) {
            imm.hideSoftInputFromWindow(mEt.getWindowToken(), 0);
        }
    }

    protected void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists from KitKat (API 19) on, so older versions skip the flag
        // but still run the tint manager setup below.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            window.setAttributes(winParams);
        }
        // 创建状态栏的管理实例
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        // 激活状态栏设置
        tintManager.setStatusBarTintEnabled(true);
        // 设置一个颜色给系统栏
        tintManager.setStatusBarTintResource(0);
    }

    /**
     * 用户点击其他地方，关闭软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so one tap outside the field hides the keyboard once. The
        // event is always passed to super afterwards, so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
                if (mOnKeybordHideListener != null) {
                    mOnKeybordHideListener.onHide();
                    // reply_uid is cleared only when a listener is registered.
                    reply_uid = null;
            }
        }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when a focused EditText exists and the touch lies outside the bounds of its
     * great-grandparent, which serves as the input area, so taps on other views inside that
     * container keep the keyboard up. Example: for a container at window position (0, 1500) sized
     * 1080 by 150, a touch at y 1600 keeps the keyboard, while y 1400 hides it. The comparisons
     * are strict, so a touch exactly on an edge counts as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            // Requires at least three ancestors above the focused EditText.
            View li = (View) v.getParent().getParent().getParent();
            li.getLocationInWindow(l);

            int left = l[0],
                    top = l[1],
                    bottom = top + li.getHeight(),
                    right = left + li.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * HIDE_NOT_ALWAYS leaves the keyboard up when it was shown with SHOW_FORCED; a null token does
     * nothing.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Gets the service on each call; flag 0 asks for a normal show.
     */
    protected void showkeyboard(View editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    public interface OnKeybordHideListener {
        void onHide();
    }

    /**
     * Only one listener is kept; setting another replaces it, and null turns off both the callback
     * and the reply_uid reset.
     */
    public void setOnKeybordHideListener(OnKeybordHideListener onKeybordHideListener) {
        mOnKeybordHideListener = onKeybordHideListener;
    }


    private int currVolume;

    /**
     * Acts only when the speakerphone is off: it turns the speakerphone on and sets the music
     * stream to its maximum volume, with FLAG_PLAY_SOUND. Any exception is caught and printed.
     */
    public void OpenSpeaker() {
        try {
            //获取handsfree状态
            if (!BaseApplication.getInstance().getAudioManager().isSpeakerphoneOn()) {
                BaseApplication.getInstance().getAudioManager().setSpeakerphoneOn(true);
                //获取音量最大值，并将音量调到最大值
                BaseApplication.getInstance().getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC,
                        BaseApplication.getInstance().getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                        AudioManager.FLAG_PLAY_SOUND);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when an AudioManager exists and the speakerphone is on: it turns the speakerphone
     * off, then sets the music stream to its maximum volume, as OpenSpeaker does.
     */
    public void CloseSpeaker() {
        try {
            if (BaseApplication.getInstance().getAudioManager() != null) {
                //获取handsfree状态
                if (BaseApplication.getInstance().getAudioManager().isSpeakerphoneOn()) {
                    BaseApplication.getInstance().getAudioManager().setSpeakerphoneOn(false);
                    //获取音量最大值，并将音量调到最大值
                    BaseApplication.getInstance().getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC,
                            BaseApplication.getInstance().getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                            AudioManager.FLAG_PLAY_SOUND);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 获取广播数据
    protected AudioReceiver mAudioReceiver;

    /**
     * Adds nothing to the saved state. onCreate reads "position", so a subclass must put that key
     * into outState for a recreated activity to get a value other than 0.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


}
