// Stand-in for the JiGuang JVerification SDK (not served): only what the app calls.
// One-tap sign-in is not available here: the SDK never counts as initialised or usable, and a
// login request reports failure.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    /** Result code for "service not available"; it is neither success (6000) nor 6001. */
    private static final int CODE_UNAVAILABLE = -1;

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        if (listener != null) {
            listener.onResult(CODE_UNAVAILABLE, "one-tap sign-in is not available", "");
        }
    }
}
