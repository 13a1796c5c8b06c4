package com.app.meiyuan.mvp.framework.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.util.CommonProgressDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import butterknife.ButterKnife;

/**
 * Base of the MVP screens: sets the layout from setContentLayout, binds the views, registers the
 * screen's @Subscribe methods and then calls startAction.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private CommonProgressDialog progressDialog;

    protected abstract int setContentLayout();

    protected abstract void startAction(Bundle savedInstanceState);

    /** Receives the "position" a subclass saved before the screen was recreated. */
    protected void restartFragment(int position) {
    }

    /** Runs before the layout is set, e.g. for window features. */
    protected void onBeforeSetView() {
    }

    protected void onKeyBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            restartFragment(savedInstanceState.getInt("position", 0));
        }
        AppManager.getInstance().addActivity(this);
        onBeforeSetView();
        setContentView(setContentLayout());
        ButterKnife.bind(this);
        register(this);
        startAction(savedInstanceState);
    }

    /** Registers a subscriber that has @Subscribe methods and is not registered yet. */
    static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            try {
                EventBus.getDefault().register(subscriber);
            } catch (EventBusException e) {
                // no @Subscribe methods
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onKeyBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    public CommonProgressDialog showProgressDialog() {
        if (isFinishing()) {
            return null;
        }
        if (progressDialog == null) {
            progressDialog = CommonProgressDialog.createDialog(this);
        }
        progressDialog.show();
        return progressDialog;
    }

    public CommonProgressDialog showProgressDialog(boolean cancelable) {
        CommonProgressDialog dialog = showProgressDialog();
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
        return dialog;
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
}
