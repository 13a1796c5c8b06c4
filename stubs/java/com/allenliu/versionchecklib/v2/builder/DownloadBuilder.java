// Stand-in for the AllenVersionChecker library, v2 API (not served): only what the app calls.
// executeMission shows the update dialog the app builds; nothing is downloaded.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

public class DownloadBuilder {
    private final UIData uiData;
    private CustomVersionDialogListener dialogListener;

    /** The first argument (a version request, always null in the app) is unused. */
    public DownloadBuilder(Object requestVersionBuilder, UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        dialogListener = listener;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean force) {
        return this;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder builder) {
        return this;
    }

    public void executeMission(Context context) {
        if (dialogListener != null) {
            Dialog dialog = dialogListener.getCustomVersionDialog(context, uiData);
            if (dialog != null) {
                dialog.show();
            }
        }
    }
}
