/*
 * Serves as the shared base for the app's screens, so each subclass activity inherits lifecycle
 * wiring plus helpers for dialogs, the keyboard, navigation and audio. onCreate registers the
 * activity with AppManager, fetches system services and registers a headset-plug receiver, which
 * onDestroy later unregisters, so the two calls must stay paired. onStart lays a one-time guide
 * overlay over the content when a subclass has set a guide layout. onPause and onResume bracket
 * Glide requests and analytics page tracking. One progressDialog field is shared by every show and
 * dismiss helper, and background work is handed to EMobileTask through the doAsync overloads.
 */
package com.app.meiyuan.base;

import android.app.Activity;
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
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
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

public abstract class BaseAppCompatActivity extends AppCompatActivity implements SensorEventListener{
    public static final String TAG = "BaseAppCompatActivity";

    /**
     * Filled in onCreate; nothing shown in this class reads it afterwards.
     */
    private TelephonyManager tManager;
    protected static String phone;
    protected static String pass;
    /**
     * Set in onCreate, so hideOrShowSoftInput must not run before onCreate.
     */
    protected InputMethodManager imm;
    protected String reply_uid;
    protected Handler mHandler = null;

    AudioManager       audioManager      = null;

    private static final String TRACKING_PREF_KEY = "trackingPreference";
    protected AudioReceiver mAudioReceiver;

    UMShareAPI mShareAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start; a non-null one means the system is recreating this
        // activity, so the saved "position" (default 0) is passed to the restartFragment hook.
        if (savedInstanceState == null) {
            isReboot = false;
        } else {
            isReboot = true;
            int position = savedInstanceState.getInt("position", 0);

            restartFragment(position);
        }

        AppManager.getInstance().addActivity(this);
        tManager = (TelephonyManager) getSystemService(
                TELEPHONY_SERVICE);

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        mShareAPI = UMShareAPI.get(this);

        // Listens only for ACTION_HEADSET_PLUG; onDestroy unregisters this same instance, and
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        mAudioReceiver = new AudioReceiver();
        IntentFilter intentf = new IntentFilter();
        intentf.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(mAudioReceiver, intentf);

    }

    /**
     * Subclasses call this after setting their layout; if the layout has no iv_titlebar_back view,
     * nothing is wired. On a tap, commonTitleBackListener runs first, and then the activity
     * finishes.
     */
    protected void commonTitleBack() {
        View ivback = findViewById(R.id.iv_titlebar_back);
        if (ivback != null) {
            ivback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commonTitleBackListener(view);
                    finish();
                }
            });
        }
    }

    /**
     * Empty hook that subclasses override to act just before a title-bar back press finishes the
     * activity.
     */
    protected void commonTitleBackListener(View view){};

    private int guideResourceId = 0;
    private boolean isReboot;

    /**
     * Runs from every onStart. It stops early when the content view is missing, when this class
     * name is already marked as guided in MyPreferences, when the content's parent is not a
     * FrameLayout, or when no guide layout id was set.
     */
    public void addGuideImage() {
        View content =  getWindow().getDecorView().findViewById(R.id.my_content_view);
        if (content == null) {
            return;
        }
        boolean guided = MyPreferences.activityIsGuided(this, getClass().getName());
        if (guided) {
            return;
        }
        ViewParent vp = content.getParent();
        if (vp instanceof FrameLayout) {
            final FrameLayout frameLayout = (FrameLayout) vp;
            if (guideResourceId != 0) {
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                final FrameLayout guideLaout = (FrameLayout) layoutInflater.inflate(guideResourceId, null);
                final ImageView ivHand = (ImageView) guideLaout.findViewById(R.id.iv_hand);
                // Tapping anywhere on the overlay removes it and stores this activity's class name
                // as guided, so later onStart calls return at the guided check.
                guideLaout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameLayout.removeView(guideLaout);
                        MyPreferences.setIsGuided(getApplicationContext(), BaseAppCompatActivity.this.getClass().getName());

                    }
                });

                frameLayout.addView(guideLaout);
            }

        }
    }

    /**
     * Subclasses set this before onStart; the default 0 means no overlay is added.
     */
    protected void setGuideResId(int guideResId) {
        guideResourceId = guideResId;
    }

    /**
     * Empty hook for subclasses to rebuild their fragment state on recreation.
     */
    protected void restartFragment(int position) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the intent that first launched this
        // activity instead of the newest one.
        setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share or login flows started from this activity
        // receive their outcome.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        unregisterReceiver(mAudioReceiver);
        HttpUtil.cancel();
        // The dialog is dismissed before super.onDestroy so that its window is not still showing
        // when the activity is torn down.
        dismissProgressDialog();

        super.onDestroy();
    }

    protected ACache getAcache(Activity activity) {
        return ACache.get(activity);
    }

    protected void clear(Activity activity) {
        ACache.get(activity).clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing Glide here and resuming it in onResume stops image loads while the screen is not
        // in the foreground.
        Glide.with(this).pauseRequests();
        // Uses the same simple class name as onPageStart in onResume, so every page start has a
        // matching end.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
        AudioPlayer.mediaOnstop();
        AudioAnimationConfig.getinstance().stopAudioAnim();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();

        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        addGuideImage();
    }

    /**
     * Returns the version name with its dots removed, for example "2.3.1" becomes "231". Any
     * exception, including a null versionName, yields null.
     */
    protected String getAppInfo() {
        try {
            String pkName = this.getPackageName();
            String versionName = this.getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
            return versionName.replace(".", "");
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    protected void onStop() {
        // Stops playback and the audio animation again here, since onStop can be reached without
        // the caller relying on onPause alone.
        AudioPlayer.mediaOnstop();
        AudioAnimationConfig.getinstance().stopAudioAnim();
        super.onStop();

    }

    protected void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    /**
     * Extras are attached only when a bundle is given; the class overload targets an activity
     * inside this app.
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
     * Resolved by the system from the action string; startActivity throws
     * ActivityNotFoundException when nothing handles it.
     */
    protected void openActivity(String action, Bundle pBundle) {
        Intent intent = new Intent(action);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    protected void DisPlay(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    CommonProgressDialog progressDialog = null;

    /**
     * Returns null without showing anything once the activity is finishing or destroyed. Otherwise
     * it cancels any earlier dialog and replaces the field, so only the newest dialog is tracked.
     */
    public CommonProgressDialog showProgressDialog() {
        if(isFinishing()||isDestroyed())return null;
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = CommonProgressDialog.createDialog(this);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Unlike showProgressDialog, this reuses the existing dialog. When that dialog is already
     * showing, it is returned untouched, so repeated calls share one dialog instead of stacking
     * several.
     */
    public CommonProgressDialog showManyProgressDialog() {
        if (progressDialog == null) {
            progressDialog = CommonProgressDialog.createDialog(this);
        } else {
            if (progressDialog.isShowing()) {
                return progressDialog;
            }
        }
        progressDialog.show();
        return progressDialog;
    }

    /**
     * touch is passed to setCancelable, so false keeps the dialog up when the back key is pressed.
     */
    public CommonProgressDialog showProgressDialog(boolean touch) {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = CommonProgressDialog.createDialog(this);
        progressDialog.setCancelable(touch);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Safe to call when no dialog exists or it is already hidden; it only dismisses a showing one.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void DisplayToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void hideOrShowSoftInput(boolean isShow, EditText etSend) {
        if (isShow) {
            imm.showSoftInput(etSend, 0);
        } else {
            imm.hideSoftInputFromWindow(etSend.getWindowToken(), 0);
        }
    }

    /**
     * Returns "" instead of null when the package lookup fails.
     */
    public String getVersionName() {
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageInfo != null ? packageInfo.versionName : "";
    }

    protected String getClientOs() {
        return Build.ID;
    }

    protected String getClientOsVer() {
        return Build.VERSION.RELEASE;
    }

    protected String getLanguage() {
       return Locale.getDefault().getLanguage();
    }
    protected String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Moves msg after a null title and passes false as the seventh EMobileTask argument, with
     * cancellable last.
     */
    protected <T> void doAsync(Callable<T> priorTask, com.app.meiyuan.task.Callback<T> callback, com.app.meiyuan.task.Callback<Exception> onError, boolean cancellable, String msg) {

        EMobileTask.doAsync(this, null,msg,priorTask, callback, onError, false, cancellable);
    }

    /**
     * Same delegation with caller-supplied texts and no error callback.
     */
    protected <T> void doAsync( CharSequence title, CharSequence msg,Callable<T> priorTask, com.app.meiyuan.task.Callback<T> callback, boolean cancellable) {

        EMobileTask.doAsync(this, title,msg,priorTask, callback, null, false, cancellable);
    }

    /**
     * Convenience form that passes a null error callback to the overload below.
     */
    protected <T> void doAsync(int title,int msg, Callable<T> priorTask, com.app.meiyuan.task.Callback<T> callback) {
        doAsync(title,msg, priorTask, callback, null);
    }

    protected <T> void doAsync(int title,int msg, Callable<T> priorTask, com.app.meiyuan.task.Callback<T> callback,
                               com.app.meiyuan.task.Callback<Exception> onError) {
        EMobileTask.doAsync(this, title,msg, priorTask, callback, onError);
    }

    /**
     * Forwards a ProgressCallable to EMobileTask.doProgressAsync, with no error callback in this
     * form.
     */
    protected <T> void doProgressAsync(int title,ProgressCallable<T> priorTask, com.app.meiyuan.task.Callback<T> callback) {
        doProgressAsync(title, priorTask, callback, null);
    }

    protected <T> void doProgressAsync(int title,ProgressCallable<T> priorTask, com.app.meiyuan.task.Callback<T> callback,
                                       com.app.meiyuan.task.Callback<Exception> onError) {
        EMobileTask.doProgressAsync(this, title, priorTask, callback, onError);
    }

    protected <T> void doAsync(int title,int msg, AsyncCallable<T> priorTask, com.app.meiyuan.task.Callback<T> callback,
                               com.app.meiyuan.task.Callback<Exception> onError) {
        EMobileTask.doAsync(this, title,msg, priorTask, callback, onError);
    }



    /**
     * Looks up its own InputMethodManager rather than the imm field. It hides only when the given
     * EditText is the active input target, and null arguments do nothing.
     */
    public void hideSoftKeyboard(EditText edt) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && edt != null && imm.isActive(edt)) {
            imm.hideSoftInputFromWindow(edt.getWindowToken(), 0);
        }
    }

    /**
     * On KitKat and later it ORs FLAG_TRANSLUCENT_STATUS into the window flags, then enables
     * status bar tinting through SystemBarTintManager with resource 0.
     */
    protected void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        SystemBarTintManager mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(0);
    }


    // True when the touch lies outside the container three levels above the focused EditText.
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Non-EditText or null views always give false. The bounds checks are strict, so a touch
        // exactly on an edge counts as outside. Example: a container at left 0, top 100, 720 wide
        // and 80 high keeps keyboard for y=150 (returns false) but hides it for y=300.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            // Assumes the EditText has at least three ancestors; the container's window position
            // plus its size gives the rectangle that is tested.
            View comm = (View) v.getParent().getParent().getParent();
            comm.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + comm.getHeight(),
                    right = left + comm.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {

                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * A null token is ignored. HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED
     * on screen.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void showkeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, 0);
    }


    /**
     * Empty implementations of SensorEventListener; subclasses that register this activity as a
     * listener override them.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private int currVolume;
    private boolean isFirstSetSpeaker = true;

    /**
     * Acts only while the speakerphone is off: it turns the speakerphone on and raises the music
     * stream to its maximum, with FLAG_PLAY_SOUND playing a feedback tone. Errors are printed, not
     * thrown.
     */
    public void OpenSpeaker() {
        try {
            if (!BaseApplication.getInstance().getAudioManager().isSpeakerphoneOn()) {
                BaseApplication.getInstance().getAudioManager().setSpeakerphoneOn(true);
                BaseApplication.getInstance().getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, BaseApplication.getInstance().getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null-checks the shared AudioManager, then, only while the speakerphone is on, turns it off
     * and sets the music stream to its maximum volume.
     */
    public void CloseSpeaker() {
        try {
            if (BaseApplication.getInstance().getAudioManager() != null ) {
                if (BaseApplication.getInstance().getAudioManager().isSpeakerphoneOn()) {
                    BaseApplication.getInstance().getAudioManager().setSpeakerphoneOn(false);
                    BaseApplication.getInstance().getAudioManager().setStreamVolume(AudioManager.STREAM_MUSIC, BaseApplication.getInstance().getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long firstTime = 0;

    private OnKeybordHideListener mOnKeybordHideListener;

    /**
     * Keeps a single listener; a later call replaces the earlier one, and passing null clears it.
     */
    public void setOnKeybordHideListener(OnKeybordHideListener listener) {
        mOnKeybordHideListener = listener;
    }

    /**
     * Single callback that a screen implements to react when the keyboard is hidden.
     */
    public interface OnKeybordHideListener {
        void onHide();
    }

}
