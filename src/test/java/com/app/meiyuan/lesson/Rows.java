package com.app.meiyuan.lesson;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.app.meiyuan.Host;

import org.robolectric.Robolectric;

/** What the part's tests do on a list: tap a row and open the screen it starts. */
public final class Rows {
    private Rows() {
    }

    /** Taps the row at adapter position (headers included) and returns the intent it started. */
    public static Intent tap(Activity activity, RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the activity of an intent and lets its answers arrive. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        Host.settle(3000);
        return a;
    }
}
