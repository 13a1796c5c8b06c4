/*
 * Implements ButterKnife's Unbinder for LessonDownloadActivity: the constructor fills the
 * activity's nine @BindView fields, and unbind sets them back to null. Each lookup uses
 * Utils.findRequiredViewAsType, which fails when an id is missing from the layout or the view has
 * a different type, and names the field in its message. The target reference is cleared on unbind,
 * so the binding can be released only once.
 */
package com.app.meiyuan.mvp.framework.ui.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class LessonDownloadActivity_ViewBinding implements Unbinder {

    private LessonDownloadActivity target;

    @UiThread
    public LessonDownloadActivity_ViewBinding(LessonDownloadActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LessonDownloadActivity_ViewBinding(LessonDownloadActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", TextView.class);
        target.tvDownloadNum = Utils.findRequiredViewAsType(source, R.id.tv_download_num, "field 'tvDownloadNum'", TextView.class);
        target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.lesson_listviews, "field 'mExpandableListView'", ExpandableListView.class);
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
        target.mCheck = Utils.findRequiredViewAsType(source, R.id.tv_left_check, "field 'mCheck'", TextView.class);
        target.mNum = Utils.findRequiredViewAsType(source, R.id.tv_left_num, "field 'mNum'", TextView.class);
        target.mDeletBtn = Utils.findRequiredViewAsType(source, R.id.tv_right_delet, "field 'mDeletBtn'", TextView.class);
        target.mDownloadBtn = Utils.findRequiredViewAsType(source, R.id.rl_download, "field 'mDownloadBtn'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LessonDownloadActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the guard above catches any later call.
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.tvDownloadNum = null;
        target.mExpandableListView = null;
        target.mBottomLayout = null;
        target.mCheck = null;
        target.mNum = null;
        target.mDeletBtn = null;
        target.mDownloadBtn = null;
    }
}
