// Stand-in for the JiGuang JVerification SDK (not served): only what the app calls.
// The settings are accepted and unused, as the sign-in page never opens here.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

public class JVerifyUIConfig {
    public static class Builder {
        public Builder setNavColor(int color) { return this; }

        public Builder setLogoImgPath(String path) { return this; }

        public Builder setLogoWidth(int width) { return this; }

        public Builder setLogoHeight(int height) { return this; }

        public Builder setLogBtnText(String text) { return this; }

        public Builder setLogBtnTextColor(int color) { return this; }

        public Builder setNavReturnImgPath(String path) { return this; }

        public Builder setLogBtnImgPath(String path) { return this; }

        public Builder setLogBtnTextBold(boolean bold) { return this; }

        public Builder setLogBtnHeight(int height) { return this; }

        public Builder setAppPrivacyOne(String name, String url) { return this; }

        public Builder setAppPrivacyTwo(String name, String url) { return this; }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return this; }

        public Builder setPrivacyWithBookTitleMark(boolean mark) { return this; }

        public Builder setPrivacyText(String begin, String end1, String end2, String end3) { return this; }

        public Builder setPrivacyTextSize(int size) { return this; }

        public Builder setUncheckedImgPath(String path) { return this; }

        public Builder setCheckedImgPath(String path) { return this; }

        public Builder setPrivacyCheckboxSize(int size) { return this; }

        public Builder setSloganTextSize(int size) { return this; }

        public Builder enableHintToast(boolean enable, Toast toast) { return this; }

        public Builder addCustomView(View view, boolean finish, JVerifyUIClickCallback callback) { return this; }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig();
        }
    }
}
