// Stand-in for Acp of the acp3 permission library (the rest of acp3 is in the tree): only what
// the app calls. It checks through AcpService; missing permissions go to onStart, whose request
// opens AcpActivity to ask the system. Callbacks come on the main thread, as a permission answer
// does: a request from another thread is handed to the main looper.
package com.mylhyl.acp3;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public class Acp {
    static final AcpService service = new AcpService();
    static AcpListener listener;
    private static List<String> permissions = new ArrayList<>();

    /** The permissions of the last request that were not yet granted. */
    public static List<String> getPermissions() {
        return permissions;
    }

    public static void execute(String[] requested, AcpListener acpListener) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> execute(requested, acpListener));
            return;
        }
        final Context context = ActivityThread.currentApplication();
        List<String> missing = new ArrayList<>();
        for (String permission : requested) {
            if (service.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        permissions = missing;
        if (missing.isEmpty()) {
            acpListener.onGranted();
            return;
        }
        listener = acpListener;
        acpListener.onStart(new PermissionRequest() {
            @Override
            public void onExecute() {
                context.startActivity(new Intent(context, AcpActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }

    /** Opens the app's page in the system settings. */
    public static void startSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
