package com.app.meiyuan.ui.correct;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

/** Helpers of the correction tests. */
public final class CorrectionHelpers {
    private CorrectionHelpers() {
    }

    /** A picture file as the gallery hands it over (a path in select_result). */
    public static String picture(String name) {
        try {
            java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(60, 80, android.graphics.Bitmap.Config.ARGB_8888);
            b.eraseColor(0xFF88AACC);
            try (java.io.FileOutputStream o = new java.io.FileOutputStream(f)) {
                b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, o);
            }
            return f.getAbsolutePath();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The view a list shows at a position (created and bound by its adapter, headers included). */
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder h = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(h, position);
        return h.itemView;
    }
}
