package com.app.meiyuan.mvp.widgets.graffiti;

import android.graphics.Bitmap;

public interface DrawStateListener {
    void onReady();

    void onSaved(Bitmap bitmap);

    void onError(int errorCode, String msg);

    /**
     * Number of drawn paths that can still be undone.
     */
    void undo(int count);

    /**
     * Number of undone paths that can be redone.
     */
    void forward(int count);
}
