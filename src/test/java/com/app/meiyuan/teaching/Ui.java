package com.app.meiyuan.teaching;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.meiyuan.Host;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.mvp.network.api.HttpManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the live, class and tutoring tests share: logging in as the app does, tapping a list row, opening the started screen. */
final class Ui {
    /** The student whose data these tests change. */
    static final String STUDENT = "13800000050";

    private Ui() {
    }


    /** Lays the list out and returns the view of adapter position pos. */
    static View row(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Builds the activity the given one started last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("expected " + type.getSimpleName() + ", started: " + intent);
        T a = Robolectric.buildActivity(type, intent).setup().get();
        Host.settle(1500);
        return a;
    }
}
