/*
 * Click handler that saves a given bitmap to the gallery. onClick first requires a network
 * connection, then a logged-in user, and then calls saveImv. saveImv asks Acp for the storage
 * write and read permissions. Before the system prompt, onStart shows a dialog; a stored flag of
 * -1 for any permission marks an earlier refusal and switches to a dialog that offers the settings
 * page. The flags are kept through BaseApplication, and only the granted path saves the bitmap.
 */
package com.app.meiyuan.image;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.util.ImageCacheUtil;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NetworkUtils;
import com.mylhyl.acp3.Acp;
import com.mylhyl.acp3.AcpListener;
import com.mylhyl.acp3.PermissionRequest;

import java.util.List;

/**
 * 图片下载
 */
public class OnDownloadClick implements View.OnClickListener {

    /**
     * The bitmap written to the gallery once both permissions are granted.
     */
    private Bitmap bitmap;
    /**
     * Used for the dialogs, for opening settings and for saving, so it must be able to host an
     * AlertDialog.
     */
    private Context context;

    public OnDownloadClick(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.context = context;
    }

    public void saveImv() {
        Acp.execute(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"}, new AcpListener() {
            @Override
            public void onStart(final PermissionRequest permissionRequest) {
                // Any permission flagged -1 shows the settings dialog and returns without calling
                // onExecute, so the system prompt is not shown on this path.
                for (String s : Acp.getPermissions()) {
                    if (BaseApplication.getInstance().getIntData(s) == -1) {
                        new AlertDialog.Builder(context).setMessage("\u5b58\u50a8\u56fe\u7247\u9700\u8981\u624b\u673a\u5b58\u50a8\u6743\u9650\uff0c\u5982\u679c\u60a8\u62d2\u7edd\u6743\u9650\u7533\u8bf7\uff0c\u6b64\u529f\u80fd\u5c06\u4e0d\u80fd\u6b63\u5e38\u4f7f\u7528\uff0c\u60a8\u53ef\u4ee5\u53bb\u8bbe\u7f6e\u9875\u9762\u91cd\u65b0\u6388\u6743").setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("\u53bb\u8bbe\u7f6e", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends the user to the app's system settings page.
                                Acp.startSetting(context);
                                dialog.dismiss();
                            }
                        }).show();
                        return;
                    }
                }
                // No earlier refusal is recorded: the positive button continues the request, and
                // the negative one flags every permission as refused.
                new AlertDialog.Builder(context).setMessage("\u5b58\u50a8\u56fe\u7247\u529f\u80fd\u9700\u8981\u8bfb\u53d6\u624b\u673a\u5b58\u50a8\u6743\u9650\uff0c\u5982\u679c\u60a8\u62d2\u7edd\u6743\u9650\u7533\u8bf7\uff0c\u6b64\u529f\u80fd\u5c06\u4e0d\u80fd\u6b63\u5e38\u4f7f\u7528").setNegativeButton("\u62d2\u7edd", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (String s : Acp.getPermissions())
                            BaseApplication.getInstance().setData(s, -1);
                        dialog.dismiss();
                    }
                }).setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resumes the pending Acp request; without this call the system permission
                        // prompt never appears.
                        permissionRequest.onExecute();
                        dialog.dismiss();
                    }
                }).show();
            }

            @Override
            public void onShowRational(PermissionRequest permissionRequest) {
                // The rationale case counts as a refusal, so the next tap goes to the settings
                // dialog.
                for (String s : Acp.getPermissions()) {
                    BaseApplication.getInstance().setData(s, -1);
                }
            }

            @Override
            public void onGranted() {
                // Reached only after both storage permissions are granted.
                ImageCacheUtil.saveImageToGallery(context, bitmap);
            }

            @Override
            public void onDenied(List<String> list) {
                // A denial sets the same -1 flag, which later routes to the settings dialog.
                for (String s : Acp.getPermissions())
                    BaseApplication.getInstance().setData(s, -1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The network check runs first, before login and permissions.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            LToast.showToast("\u6ca1\u6709\u7f51\u7edc");
            return;
        }

        // A null view skips the login check and goes straight to saving.
        if (v != null && !AccountManager.getInstance().isLogin()) {
            AccountManager.getInstance().gotoLogin(v.getContext());
            return;
        }
        saveImv();
    }

}
