/*
 * Wraps the support-library permission calls for the acp3 package. It checks whether a permission
 * is held, asks the system for a set of permissions under a request code, and reports whether a
 * rationale should be shown. The rationale result is logged under one tag.
 */
package com.mylhyl.acp3;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.util.Log;

class AcpService {
    private static final String TAG = "AcpManager";

    int checkSelfPermission(Context context, String permission) {
        try {
            // On API 23+ devices, an app targeting 23+ is checked with ContextCompat, while a
            // lower-target app goes through PermissionChecker. Older devices, or a failed package
            // lookup, fall through to ContextCompat below.
            int targetSdkVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (targetSdkVersion >= Build.VERSION_CODES.M) {
                    Log.i(TAG, "targetSdkVersion >= Build.VERSION_CODES.M");
                    return ContextCompat.checkSelfPermission(context, permission);
                }
                return PermissionChecker.checkSelfPermission(context, permission);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ContextCompat.checkSelfPermission(context, permission);
    }

    void requestPermissions(Activity context, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(context, permissions, requestCode);
    }

    boolean shouldShowRequestPermissionRationale(Activity context, String permission) {
        boolean shouldShowRational = ActivityCompat.shouldShowRequestPermissionRationale(context, permission);
        Log.i(TAG, permission + " = shouldShowRational:" + shouldShowRational);
        return shouldShowRational;
    }
}
