/*
 * Binds the teacher list screen's recycler view and title to their fields, looking both up on
 * construction. unbind clears them and may run only once.
 */
package com.app.meiyuan.mvp.framework.ui.tutoring;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TutoringTeacherListActivity_ViewBinding implements Unbinder {
    private TutoringTeacherListActivity target;

    @UiThread
    public TutoringTeacherListActivity_ViewBinding(TutoringTeacherListActivity target) {
        // Uses the decor view as root, so ids anywhere in the window match.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TutoringTeacherListActivity_ViewBinding(TutoringTeacherListActivity target, View source) {
        this.target = target;

        target.tutoring_teacher_list = Utils.findRequiredViewAsType(source, R.id.tutoring_teacher_list, "field 'tutoring_teacher_list'", XRecyclerView.class);
        target.app_bar_menu_title = Utils.findRequiredViewAsType(source, R.id.app_bar_menu_title, "field 'app_bar_menu_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TutoringTeacherListActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling both fields releases the views while the activity object may still exist.
        target.tutoring_teacher_list = null;
        target.app_bar_menu_title = null;
    }
}
