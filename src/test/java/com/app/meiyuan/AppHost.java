package com.app.meiyuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): does the host's part and no more. It starts the stand-in server on loopback, launches
 * the manifest's launcher activity, lets the app go where it goes and writes a PNG of each screen it reaches to
 * target/screens/. Where a first run waits for its user (the protocol popup, the guide's last page) it does what the
 * user must to go on. Not part of the test run: `mvn -B test -Dtest=AppHost`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    @Test
    public void run() throws Exception {
        Host.server();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            Host.settle(5000);
            System.out.println("screen " + screen + ": " + type.getSimpleName());
            Host.shot(activity, screen + "-" + type.getSimpleName());
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                userStep(activity);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    /** What a user does on a first run to go on: accept the protocol popup, tap the guide's last page. */
    private static void userStep(Activity activity) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView().findViewById(R.id.tv_submit) != null) {
            popup.getContentView().findViewById(R.id.tv_submit).performClick();
        }
        ViewPager guide = activity.findViewById(R.id.main_container);
        if (guide != null && guide.getAdapter() != null) {
            guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
            Host.settle(500);
            for (int i = 0; i < guide.getChildCount(); i++) {
                View last = guide.getChildAt(i).findViewById(R.id.iv_guide_last);
                if (last != null && last.hasOnClickListeners()) {
                    last.performClick();
                }
            }
        }
        Host.settle(2000);
    }
}
