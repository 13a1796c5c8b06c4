// Stand-in for the JiGuang JVerification SDK (not served): only what the app calls.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
