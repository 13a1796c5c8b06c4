// Stand-in for the JiGuang JVerification SDK (not served): only what the app calls.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
