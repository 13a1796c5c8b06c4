/*
 * Decides when to ask the user to rate the app, and shows the prompt. appEvaluation reads three
 * stored values (last action time, action type and app version) and returns early while the last
 * answer still applies. Otherwise, on devices whose brand is none of the three strings in
 * AppUtils.ScoreUtils, it picks the first installed app market and calls showDialog. Each dialog
 * button stores the current time and a type through BaseApplication.setData: "1" for close or
 * refuse, "2" for rate, "3" for feedback. The next appEvaluation call reads these back, and
 * setCloseKeyback stores type "3" as soon as the dialog appears, so a button tap must overwrite
 * it.
 */
package com.app.meiyuan.mvp.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.ui.personal.FeedBackActivity;

import java.util.ArrayList;

public class AppEvaluationDialog {

    /**
     * Builds and shows the prompt. pack is the package of the market app to open when the user
     * chooses to rate, and the returned dialog is already showing.
     */
    public static Dialog showDialog(final Context context, final String pack) {
        final Dialog dialog = new Dialog(context, R.style.DialogOpenNotifyTip);
        View view = LayoutInflater.from(context).inflate(R.layout.app_evaluation_dialog, null);
        view.findViewById(R.id.app_evaluation_close_imv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMEventActionUtils.uMEventAction(context, "click_evaluation_close");
                dialog.dismiss();
                // Closing counts as type "1", which makes appEvaluation hide the prompt for 48
                // hours after this time.
                BaseApplication.getInstance().setData("app_evaluation_time", "" + System.currentTimeMillis());
                BaseApplication.getInstance().setData("app_evaluation_type", "1");
            }
        });

        view.findViewById(R.id.app_refused_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMEventActionUtils.uMEventAction(context, "click_evaluation_refused");
                dialog.dismiss();
                // Refusing is stored the same way as closing, as type "1".
                BaseApplication.getInstance().setData("app_evaluation_time", "" + System.currentTimeMillis());
                BaseApplication.getInstance().setData("app_evaluation_type", "1");
            }
        });
        view.findViewById(R.id.app_good_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMEventActionUtils.uMEventAction(context, "click_evaluation_good");
                dialog.dismiss();
                BaseApplication.getInstance().setData("app_evaluation_time", "" + System.currentTimeMillis());
                // Type "2" stops all prompts until the stored version no longer matches the app's
                // version name.
                BaseApplication.getInstance().setData("app_evaluation_type", "2");
                // Opens this app's store page inside the chosen market package.
                AppUtils.ScoreUtils.launchAppDetail(context,"com.app.meiyuan",pack);
            }
        });
        view.findViewById(R.id.app_feedback_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMEventActionUtils.uMEventAction(context, "click_evaluation_feedback");
                dialog.dismiss();
                BaseApplication.getInstance().setData("app_evaluation_time", "" + System.currentTimeMillis());
                // Type "3" keeps the prompt away for 7 days from this time.
                BaseApplication.getInstance().setData("app_evaluation_type", "3");
                Intent evaluationIntent = new Intent(context, FeedBackActivity.class);
                final Bundle bd = new Bundle();
                bd.putString("his_uid", "3");
                evaluationIntent.putExtras(bd);
                context.startActivity(evaluationIntent);
            }
        });

        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is 80% of Constants.getScreenWidth(), so 1080 px gives 864, and the height follows
        // the content.
        lp.width = (int) (Constants.getScreenWidth()*0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        // Only taps outside are blocked here, so other ways of closing still end with the type "3"
        // record written by setCloseKeyback.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }


    /**
     * Shows the prompt unless a stored answer for the current version still suppresses it. A null
     * context returns at once.
     */
    public static void appEvaluation(Context context) {

        if(context==null)
            return;
        //处理流程
        // 优先判断数据是否有效，是否跟版本号一致
        String dialogDismiss = BaseApplication.getInstance().getData("app_evaluation_time");
        String dialogType = BaseApplication.getInstance().getData("app_evaluation_type");
        String oldVersionName = BaseApplication.getInstance().getData("app_evaluation_version");
        // The stored record counts only when all three values are non-empty and the version
        // matches. Any other state, such as a first run or an app update, goes to the else branch.
        if (!TextUtils.isEmpty(dialogDismiss) && !TextUtils.isEmpty(dialogType) && !TextUtils.isEmpty(oldVersionName)
                && oldVersionName.equals(AppUtils.AppInfoUtils.getVersionName(context))) {
            // A type other than "1", "2" or "3" matches no branch and falls through to the prompt.
            if (TextUtils.equals(dialogType, "2")) {
                //去评价,无需重新提醒,本版本无需弹窗
                return;
            } else if (TextUtils.equals(dialogType, "1")) {
                //关闭 ，48小时后再出现
                long dialogDismissTime = Long.parseLong(dialogDismiss);
                long exitTime = System.currentTimeMillis();
                // 48 * 60 * 60 * 1000 = 172,800,000 ms. A close 47 hours ago gives 169,200,000,
                // which is still inside the window, so no prompt.
                if (exitTime - dialogDismissTime <= 48 * 60 * 60 * 1000) {
                    return;
                }
            } else if (TextUtils.equals(dialogType, "3")) {
                //去反馈 ，一周出现一次
                long dialogDismissTime = Long.parseLong(dialogDismiss);
                long exitTime = System.currentTimeMillis();
                // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which still fits in an int.
                if (exitTime - dialogDismissTime <= 7 * 24 * 60 * 60 * 1000) {
                    return;
                }
            }
        } else {
            // Clears the old answer and stamps the current version, so a new version starts with
            // no suppression and the prompt can appear right away.
            BaseApplication.getInstance().setData("app_evaluation_time", "");
            BaseApplication.getInstance().setData("app_evaluation_type", "");
            BaseApplication.getInstance().setData("app_evaluation_version", AppUtils.AppInfoUtils.getVersionName(context));
        }

        //华为、荣耀机型不弹窗
        String manufacturer = Build.BRAND;
        // Build.BRAND is compared exactly, case included, against each of the three constants.
        if(!TextUtils.equals(manufacturer, AppUtils.ScoreUtils.PHONE_HUAWEI1)
                && !TextUtils.equals(manufacturer, AppUtils.ScoreUtils.PHONE_HUAWEI2)
                && !TextUtils.equals(manufacturer, AppUtils.ScoreUtils.PHONE_HUAWEI3)){
            ArrayList<String> appMarkets = AppUtils.ScoreUtils.getInstallAppMarkets(context);
            // Keeps only the installed markets, in the order of getInstallAppMarkets, so the first
            // entry is the most preferred one found. If none is installed, no dialog is shown.
            ArrayList<String> installAppMarkets = AppUtils.ScoreUtils.getFilterInstallMarkets(context, appMarkets);
            if (installAppMarkets != null && installAppMarkets.size() > 0) {
                String installPack = installAppMarkets.get(0);

                showDialog(context, installPack);
                // show() does not block, so this runs at once and stores type "3" with the current
                // time. A later button tap overwrites it; otherwise the 7-day wait applies.
                setCloseKeyback();

            }
        }
    }

    public static void setCloseKeyback() {
        BaseApplication.getInstance().setData("app_evaluation_time", "" + System.currentTimeMillis());
        BaseApplication.getInstance().setData("app_evaluation_type", "3");
    }
}
