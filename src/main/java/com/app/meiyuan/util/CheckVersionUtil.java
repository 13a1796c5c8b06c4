/*
 * Sends the installed version name to the server and, when the reply carries build data, starts a
 * download mission in the version-check library with a custom prompt and a progress notification.
 * The request runs on the io scheduler, and its result is delivered on the main thread. onError
 * and onCompleted do nothing, so a failed request shows nothing. createCustomDialog builds the
 * prompt from the BuildInfo: one text line per description entry and a version label. When
 * is_must_update is 1, it also hides the close button, blocks outside taps and swallows the back
 * and search keys.
 */
package com.app.meiyuan.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.app.meiyuan.R;
import com.app.meiyuan.bean.BuildInfo;
import com.app.meiyuan.bean.VersionBean;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：版本更新
 */

public class CheckVersionUtil {

    //版本检测
    public static void updateVersion(final Context context) {
        String version = AppUtils.AppInfoUtils.getVersionName(context);
        HttpManager.getInstance().create(ApiService.class).getVersion(version)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VersionBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(VersionBean result) {
                        // A reply without data ends here silently. Only a present BuildInfo starts
                        // the download flow.
                        final BuildInfo buildInfo = result.data;
                        if (buildInfo != null) {
                            UIData uiData = UIData.create();
                            // The download URL comes from the server reply and is passed to the
                            // builder through UIData.
                            uiData.setDownloadUrl(buildInfo.getAndroid_down_url());
                            DownloadBuilder builder = new DownloadBuilder(null, uiData);
                            // The library asks this listener for the dialog it shows. The
                            // BuildInfo captured here fills that dialog.
                            builder.setCustomVersionDialogListener(createCustomDialog(buildInfo));
                            // 是否强制重新下载，默认不重新下载
                            builder.setForceRedownload(true);
                            builder.setNotificationBuilder(createCustomNotification());
                            // The mission runs with the context passed to updateVersion.
                            builder.executeMission(context);
                        }
                    }
                });
    }

    private static CustomVersionDialogListener createCustomDialog(final BuildInfo buildInfo) {
        return new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(final Context context, UIData versionBundle) {
                final Dialog baseDialog = new Dialog(context, R.style.UpdateDialogTheme);
                View view = LayoutInflater.from(context).inflate(R.layout.main_update_build_dialog, null);
                baseDialog.setContentView(view);

                TextView tvBuildVersion = view.findViewById(R.id.tv_build_num);
                View bottomView = view.findViewById(R.id.update_build_bottom_view);
                View closeBtn = view.findViewById(R.id.close_iv);
                LinearLayout contentView = view.findViewById(R.id.update_build_content_view);

                // Each description entry becomes its own TextView, in list order. A null or empty
                // list shows a single placeholder line at position 0.
                if (buildInfo.getContent() != null && buildInfo.getContent().size() > 0) {
                    for (int i = 0; i < buildInfo.getContent().size(); i++) {
                        contentView.addView(
                                getContentItemView(context, ((BuildInfo.ContentBean) buildInfo.getContent().get(i)).getContent(), i));
                    }
                } else {
                    contentView.addView(getContentItemView(context, "无描述内容...", 0));
                }

                // The version gets a "V" prefix, so 2.1.0 shows as V2.1.0.
                tvBuildVersion.setText("V" + buildInfo.getVersion());
                baseDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        // Returning true consumes the key. For a forced update, back and search
                        // therefore never close the dialog. Other keys, and any key for an
                        // optional update, get the default handling.
                        if (keyCode == KeyEvent.KEYCODE_BACK
                                || keyCode == KeyEvent.KEYCODE_SEARCH) {
                            return buildInfo.getIs_must_update() == 1;
                        }
                        return false;
                    }
                });

                // 点击更新 关闭弹窗
                bottomView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the update area cancels the prompt only for optional updates.
                        // For a forced update the prompt stays open.
                        if (buildInfo.getIs_must_update() != 1) {
                            baseDialog.cancel();
                        }
                    }
                });

                // Only the value 1 counts as forced. Any other value takes the optional branch,
                // with a visible close button and outside-tap dismissal.
                if (buildInfo.getIs_must_update() == 1) {
                    closeBtn.setVisibility(View.GONE);
                    // 强制更新
                    baseDialog.setCanceledOnTouchOutside(false);
                } else {
                    closeBtn.setVisibility(View.VISIBLE);
                    closeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseDialog.cancel();
                        }
                    });
                    // 点击非内容区域关闭弹窗
                    baseDialog.setCanceledOnTouchOutside(true);
                }

                return baseDialog;
            }
        };
    }

    /**
     * The notification plays a ringtone. Its content text is written as a format pattern: %d takes
     * the progress, and each %% yields a literal percent sign, so 40 would read 下载进度:40%/100%.
     */
    private static NotificationBuilder createCustomNotification() {
        return NotificationBuilder.create()
                .setRingtone(true)
                .setIcon(R.drawable.ic_launcher)
                .setTicker("x_ticker")
                .setContentTitle("更新下载")
                .setContentText("下载进度:%d%%/100%%");
    }


    private static View getContentItemView(Context activity, String content, int position) {
        TextView textView = new TextView(activity);
        textView.setText(content);
        // The first line gets no margin. Every later line gets a 6 dp top margin, converted to
        // pixels, to space the entries.
        if (position != 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, AppUtils.ScreenUtil.dp2px(activity, 6.0F), 0, 0);
            textView.setLayoutParams(params);
        }
        return textView;
    }
}
