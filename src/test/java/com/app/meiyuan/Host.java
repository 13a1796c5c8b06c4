package com.app.meiyuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.stubserver.StubServer;
import com.app.meiyuan.util.DBHelper;
import com.app.meiyuan.util.MD5Util;

import butterknife.internal.DebouncingOnClickListener;

import org.apache.http.client.protocol.RequestProxyAuthentication;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.NoopUserTokenHandler;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

/** What the tests need of a host: the stand-in server on loopback, time passing on the main looper, and screenshots. */
public final class Host {
    private static StubServer server;
    private static Application application;

    private Host() {
    }

    /**
     * Starts the stand-in server once and points the app at it (before the app's URL classes load). Called first in a
     * test, it also drops the answers to an earlier test's requests that arrived after that test ended.
     */
    public static synchronized StubServer server() {
        if (RuntimeEnvironment.getApplication() != application) {
            application = RuntimeEnvironment.getApplication();
            // HttpUtil's client (loopj) runs its requests side by side on one shared HttpContext. The httpclient 4.5 used
            // here reads the connection back from that context for proxy authentication, and can meet another
            // request's released one ("Connection has been shut down"); the platform's httpclient that the app was built
            // for does not read it there, and no proxy is used here.
            // The user-token handler reads it back after each response in the same way: no user token is used here either.
            ((DefaultHttpClient) HttpUtil.getClient().getHttpClient()).removeRequestInterceptorByClass(RequestProxyAuthentication.class);
            ((DefaultHttpClient) HttpUtil.getClient().getHttpClient()).setUserTokenHandler(NoopUserTokenHandler.INSTANCE);
            if (server != null) {
                long limit = System.currentTimeMillis() + 10000;
                while (server.busyWithin(300) && System.currentTimeMillis() < limit) {
                    pause(50);
                }
                shadowOf(Looper.getMainLooper().getQueue()).reset();
            }
            // DBHelper keeps the downloads database of an earlier test open: a fresh install starts with none.
            ReflectionHelpers.setStaticField(DBHelper.class, "mDaoMaster", null);
            ReflectionHelpers.setStaticField(DBHelper.class, "mDaoSession", null);
            // ButterKnife's click debounce is process-wide and waits for a main-looper turn that the reset dropped.
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
            // The screens of an earlier test stay registered on the process-wide EventBus: start a fresh one. The
            // process-wide AccountManager starts logged out, as a fresh install does.
            try {
                Field instance = EventBus.class.getDeclaredField("defaultInstance");
                instance.setAccessible(true);
                instance.set(null, null);
                Constructor<AccountManager> make = AccountManager.class.getDeclaredConstructor();
                make.setAccessible(true);
                AccountManager fresh = make.newInstance();
                for (Field f : AccountManager.class.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(AccountManager.getInstance(), f.get(fresh));
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("meiyuan.host", "127.0.0.1:" + server.port());
        }
        return server;
    }

    /**
     * Logs the user in through the app's own login call and AccountManager, as LoginActivity does, and lets
     * AccountManager's user-info call answer; returns the server's user.
     */
    public static UserInfoObject.UserInfoContent login(String phone, String password) {
        server();
        UserInfoObject o = HttpManager.getInstance().create(ApiService.class)
                .login(phone, MD5Util.encode(password)).toBlocking().first();
        AccountManager.getInstance().login(RuntimeEnvironment.getApplication(), o.data.token, o.data.uid);
        AccountManager.getInstance().setUserData(o.data);
        settle(1000);
        return o.data;
    }

    /**
     * Lets the main looper and the background HTTP threads run for about the given time, and on until the server has
     * been quiet for a moment (at most 10 s more), so that no answer arrives after the test.
     */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        long limit = end + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pause(20);
        } while (System.currentTimeMillis() < end
                || ((server != null && server.busyWithin(300) || httpUtilBusy()) && System.currentTimeMillis() < limit));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** True while HttpUtil's client still runs a request; its answer is posted to the main looper when it ends. */
    private static boolean httpUtilBusy() {
        return ((ThreadPoolExecutor) HttpUtil.getClient().getThreadPool()).getActiveCount() > 0;
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Saves what the activity shows as target/screens/NAME.png. */
    public static File shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File f = new File("target/screens/" + name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }
}
