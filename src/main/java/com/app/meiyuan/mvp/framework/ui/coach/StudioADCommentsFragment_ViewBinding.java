/*
 * Wires StudioADCommentsFragment to its inflated view. The constructor assigns the two inputs and
 * the region label by id. It gives the label and the submit button debouncing listeners that both
 * call onClicks, which branches on the view id. unbind clears the fields and both listeners, and
 * it works once, since it nulls target and throws if target is already null.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class StudioADCommentsFragment_ViewBinding implements Unbinder {
    private StudioADCommentsFragment target;

    private View selectedNameTvView;
    private View commentsActionTvView;

    @UiThread
    public StudioADCommentsFragment_ViewBinding(StudioADCommentsFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup searches the source view passed in, and a missing id or a wrong view type
        // stops binding.
        target.input_phone_edt = Utils.findRequiredViewAsType(source, R.id.input_phone_edt, "field 'input_phone_edt'", EditText.class);
        target.input_content_edt = Utils.findRequiredViewAsType(source, R.id.input_content_edt, "field 'input_content_edt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.selected_name_tv, "field 'selected_name_tv' and method 'onClicks'");
        target.selected_name_tv = Utils.castView(view, R.id.selected_name_tv, "field 'selected_name_tv'", TextView.class);
        selectedNameTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        // The submit button has no field on the fragment: only its click is bound, and the view is
        // kept just so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.comments_action_tv, "method 'onClicks'");
        commentsActionTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StudioADCommentsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.input_phone_edt = null;
        target.input_content_edt = null;
        target.selected_name_tv = null;

        selectedNameTvView.setOnClickListener(null);
        selectedNameTvView = null;
        commentsActionTvView.setOnClickListener(null);
        commentsActionTvView = null;
    }
}
