/*
 * Binds the activity's title text and XRecyclerView fields to views found under a root view. It
 * also sends clicks on the title-bar back icon to the activity's onClicks through a debouncing
 * listener. The constructor must run before the activity uses those fields. unbind undoes this
 * once: it clears the fields and detaches the listener so the view stops pointing back at the
 * activity.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CollectionPersonListMvpActivity_ViewBinding implements Unbinder {
    private CollectionPersonListMvpActivity target;

    private View view2131297546;

    @UiThread
    public CollectionPersonListMvpActivity_ViewBinding(CollectionPersonListMvpActivity target) {
        // Searches the whole window decor view, so this form only works after the activity's
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectionPersonListMvpActivity_ViewBinding(final CollectionPersonListMvpActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'titleTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.collection_list_view, "field 'mRecyclerView'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onClicks'");
        // Kept so unbind can remove the click listener later.
        view2131297546 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionPersonListMvpActivity target = this.target;
        // A second unbind call fails here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.mRecyclerView = null;

        view2131297546.setOnClickListener(null);
        view2131297546 = null;
    }
}
