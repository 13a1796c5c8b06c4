/*
 * Binds the seven annotated views of ChoseCorrectTeacherActivity by id and clears them again on
 * unbind.
 */
package com.app.meiyuan.ui.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class ChoseCorrectTeacherActivity_ViewBinding implements Unbinder {
    private ChoseCorrectTeacherActivity target;

    @UiThread
    public ChoseCorrectTeacherActivity_ViewBinding(ChoseCorrectTeacherActivity target) {
        // Uses the window's decor view as the root for the lookups by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoseCorrectTeacherActivity_ViewBinding(ChoseCorrectTeacherActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or its view has another type, and the
        // quoted field name goes into that error message.
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.popAnchor = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'popAnchor'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoseCorrectTeacherActivity target = this.target;
        // A second unbind throws because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv1 = null;
        target.tv1 = null;
        target.iv2 = null;
        target.tv2 = null;
        target.iv3 = null;
        target.tv3 = null;
        target.popAnchor = null;
    }
}
