// Part of the stand-in for the acp3 permission library: a window-less activity that asks the
// system for Acp's pending permissions and hands the answer to Acp's listener. It must be
// declared in the manifest.
package com.mylhyl.acp3;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AcpActivity extends Activity {
    private static final int REQUEST = 0xACB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Acp.service.requestPermissions(this, Acp.getPermissions().toArray(new String[0]), REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        finish();
        AcpListener listener = Acp.listener;
        Acp.listener = null;
        if (listener == null || requestCode != REQUEST) {
            return;
        }
        List<String> denied = new ArrayList<>();
        boolean rational = false;
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                rational |= Acp.service.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else if (rational) {
            final AcpListener again = listener;
            listener.onShowRational(new PermissionRequest() {
                @Override
                public void onExecute() {
                    Acp.listener = again;
                    startActivity(new android.content.Intent(getApplicationContext(), AcpActivity.class)
                            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
        } else {
            listener.onDenied(denied);
        }
    }
}
