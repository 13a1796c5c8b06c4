/*
 * Builds the settings screen: onCreate wires each row to onClick, which opens other screens, logs
 * out, or starts cache clearing, and it also shows the version and the current cache size. Cache
 * clearing runs through an RxJava pipeline. Memory is cleared on the main thread, disk caches are
 * cleared on an io thread while a progress dialog shows, and the size label is reloaded on the
 * main thread afterwards. The same pipeline starts the storage permission flow, whose grant
 * callback deletes files under two FileUtils directories. The subscription is kept so onDestroy
 * can cancel it.
 */
package com.app.meiyuan.ui.personal;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.mvp.utils.CacheUtils;
import com.app.meiyuan.ui.activitys.ActivityWebViewActivity;
import com.app.meiyuan.ui.login.ForgotPassActivity;
import com.app.meiyuan.util.FileUtils;
import com.app.meiyuan.util.LToast;
import com.bumptech.glide.Glide;
import com.mylhyl.acp3.Acp;
import com.mylhyl.acp3.AcpListener;
import com.mylhyl.acp3.PermissionRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleText;
    private TextView cacheTv;
    /**
     * Held so onDestroy can unsubscribe an in-flight clear; it stays null until the first clear
     * starts.
     */
    private Subscription clearSubscription;
    private static final String APP_CACAHE_DIRNAME = "/webcache";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        updateData();
        titleText = (TextView) findViewById(R.id.tv_titlebar_title);
        titleText.setText("设置");
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_set_disclaimer).setOnClickListener(this);
        findViewById(R.id.ll_set_admin).setOnClickListener(this);
        findViewById(R.id.ll_set_about).setOnClickListener(this);
        findViewById(R.id.ll_set_secret).setOnClickListener(this);
        findViewById(R.id.ll_set_clear).setOnClickListener(this);
        findViewById(R.id.ll_set_noti).setOnClickListener(this);
        findViewById(R.id.ll_set_record).setOnClickListener(this);
        findViewById(R.id.ll_set_update).setOnClickListener(this);
        findViewById(R.id.ll_set_exit).setOnClickListener(this);
        findViewById(R.id.ll_destory_account).setOnClickListener(this);

        TextView version = (TextView) findViewById(R.id.tv_set_about_version);
        cacheTv = (TextView) findViewById(R.id.cache_number_tv);
        // Prefixes the version name with V, so a version name of 1.2.0 shows as V1.2.0.
        version.setText("V" + getVersionName());
        // Runs after cacheTv is looked up, because loadCacheNum writes into that view.
        loadCacheNum();
    }

    /**
     * Shows the formatted total that CacheUtils returns; if computing it throws, the label falls
     * back to 0K rather than failing the screen.
     */
    private void loadCacheNum() {
        String cache = "0K";
        try {
            cache = CacheUtils.getTotalCacheSize(this);
        } catch (Exception e) {
        }
        cacheTv.setText(cache);
    }

    private void clearCache() {
        // Glide requires its memory cache to be cleared on the main thread, so this is done here,
        // before the pipeline moves the disk work onto an io thread.
        Glide.get(getApplicationContext()).clearMemory();

        clearSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Starts the storage permission flow from inside the io-thread work. Its grant
                // callback, not this block, deletes the FileUtils directories, separately from the
                // caches cleared below.
                askPermission();
                ImageLoader.getInstance().clearDiscCache();
                Glide.get(getApplicationContext()).clearDiskCache();
                CacheUtils.clearAllCache(SettingActivity.this);
                // Exactly one value is emitted and the source never calls onCompleted itself, so
                // the subscriber's onNext has to finish the run.
                subscriber.onNext("清理完毕");
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The dialog is raised in onStart so it is up before the background work
                        // begins.
                        showProgressDialog(false);
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                        // Recomputes the size label after clearing so it reflects what remains on
                        // disk.
                        loadCacheNum();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LToast.showToast("清理失败");
                        // Routes failure through the same teardown, so the dialog closes and the
                        // size refreshes whether or not clearing succeeded.
                        onCompleted();
                    }

                    @Override
                    public void onNext(String s) {
                        LToast.showToast(s);
                        // Because the source emits once and never completes, onCompleted is
                        // invoked directly to dismiss the dialog and refresh the size.
                        onCompleted();
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancelling a pending clear keeps its main-thread callbacks from touching this activity's
        // dialog and views after destruction.
        if (clearSubscription != null) {
            clearSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == null) return;
        switch (v.getId()) {
            // The disclaimer, about and secret rows all open AboutUsActivity and differ only in
            // the set_comman_type extra: 1, 2 and 3 respectively.
            case R.id.ll_set_disclaimer:
                Intent intent = new Intent(this, AboutUsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("set_comman_type", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_set_admin:
                openActivity(ForgotPassActivity.class);
                break;
            case R.id.ll_set_about:
                intent = new Intent(this, AboutUsActivity.class);
                bundle = new Bundle();
                bundle.putInt("set_comman_type", 2);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_set_secret:
                intent = new Intent(this, AboutUsActivity.class);
                bundle = new Bundle();
                bundle.putInt("set_comman_type", 3);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_set_clear:
                clearCache();
                break;
            case R.id.ll_set_noti:
                Intent not = new Intent();
                not.setClass(this, NotifySetActivity.class);
                startActivity(not);
                break;
            case R.id.ll_set_record:
                intent = new Intent(this, FeedBackActivity.class);
                bundle = new Bundle();
                // FeedBackActivity always receives the fixed his_uid value 3 from this screen.
                bundle.putString("his_uid", "3");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_destory_account:
                // Opens BASE_URL_ALL plus /user/logout in ActivityWebViewActivity; no local
                // account state is changed by this branch.
                ActivityWebViewActivity.startActivity(this, URLDefine.BASE_URL_ALL + "/user/logout");
                break;
            case R.id.ll_set_exit:

                // AccountManager.logout runs before BasisFrameworkActivity is started. The flags
                // launch it as a new task that is kept out of the recents screen, and this
                // activity is not finished here.
                AccountManager.getInstance().logout(this);
                intent = new Intent(SettingActivity.this, BasisFrameworkActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
                break;
        }
    }

    /**
     * 权限
     */
    public void askPermission() {
        // Requests write and read external storage through Acp. The listener below decides whether
        // to explain the request, send the user to system settings, or delete files.
        Acp.execute(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new AcpListener() {
            @Override
            public void onStart(final PermissionRequest request) {

                // A stored -1 for any permission means it was refused earlier, either in the
                // explanation dialog or in a denial callback. In that case only a dialog offering
                // system settings is shown, and the method returns without request.onExecute(), so
                // this call makes no system request.
                for (String s : Acp.getPermissions()) {
                    if (BaseApplication.getInstance().getIntData(s) == -1) {
                        new android.support.v7.app.AlertDialog.Builder(SettingActivity.this)
                                .setMessage("需要读取文件权限才能正常清理内存数据，拒绝该权限将无法使用该功能，您可以去设置中打开对应权限")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Acp.startSetting(SettingActivity.this);
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                        return;
                    }
                }

                // When nothing was refused before, the reason is explained first, and the system
                // request happens only if the user confirms.
                new android.support.v7.app.AlertDialog.Builder(SettingActivity.this)
                        .setMessage("清理内存数据包括文件系统中残留的缓存文件，需要获取本地文件存储权限")
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Refusing here stores -1 for every permission, so the next
                                // attempt goes straight to the settings dialog above.
                                for (String s : Acp.getPermissions()) {
                                    BaseApplication.getInstance().setData(s, -1);
                                }
                                dialog.dismiss();

                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                request.onExecute();
                                dialog.dismiss();
                            }
                        })
                        .show();
            }

            @Override
            public void onGranted() {
                // The FileUtils path and audio directories are deleted only from this grant
                // callback.
                startClearFile();
            }

            @Override
            public void onDenied(List<String> permissions) {
                // A system denial marks every permission -1, exactly as refusing the explanation
                // dialog does, and onShowRational below does the same.
                for (String s : Acp.getPermissions()) {
                    BaseApplication.getInstance().setData(s, -1);
                }
            }

            @Override
            public void onShowRational(PermissionRequest request) {
                for (String s : Acp.getPermissions()) {
                    BaseApplication.getInstance().setData(s, -1);
                }
            }
        });
    }

    /**
     * Deletes each direct child of the FileUtils path and audio directories through
     * deleteListRecord and leaves the directories themselves in place; a directory that does not
     * exist is skipped.
     */
    private void startClearFile() {

        File path = new File(FileUtils.getPath());
        File audio = new File(FileUtils.getAudioPath());

        if (path.exists()) {
            File[] files = path.listFiles();
            for (int i = 0; i < files.length; i++) {
                FileUtils.deleteListRecord(files[i]);
            }
        }


        if (audio.exists()) {
            File[] files = audio.listFiles();
            for (int i = 0; i < files.length; i++) {
                FileUtils.deleteListRecord(files[i]);
            }
        }


    }

    private void updateData() {

    }
}
