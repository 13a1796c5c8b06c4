package com.app.meiyuan.ui.welcome;

import android.widget.TabHost;

import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.mvp.framework.event.FrameworkCheckEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The former main screen. BasisFrameworkActivity is the main screen now (AppManager.getHomeActivity
 * answers it, with checkTab and getAddressBookPermission); this keeps the old static calls and
 * forwards them to it. Old tab indexes: 0 home, 1 corrections, 3 lessons; the first two live on the
 * coach tab of the main screen.
 */
public class HomeActivity extends BasisFrameworkActivity {
    public static TabHost mTabHost;

    public interface OnUploadTelephoneBookListener {
        void onSuccess();

        void onFailure();
    }

    public static int toMenu(int oldTab) {
        return oldTab == 3 ? MENU_SELECTED_LESSON : MENU_SELECTED_COACH;
    }

    public static void setChecked(int index) {
        EventBus.getDefault().post(new FrameworkCheckEvent(
                AccountManager.getInstance().getUserIdentity(), toMenu(index)));
    }
}
