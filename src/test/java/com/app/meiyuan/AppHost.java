package com.app.meiyuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): does the host's part and no more. It starts the stand-in server on loopback, launches
 * the manifest's launcher activity, lets the app go where it goes and writes a PNG of each screen it reaches to
 * target/screens/. Not part of the test run: `mvn -B test -Dtest=AppHost`.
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
        }
    }
}
