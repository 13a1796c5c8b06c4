/*
 * Looks up each of CorrectCommentFragment's bound views by id under the given root and assigns it
 * to the matching field, checking its type. No click listeners are attached. ButterKnife.bind in
 * the fragment's onCreateView leads here with the inflated root, and the fragment's onDestroyView
 * calls unbind, which nulls every field set here.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.widgets.rating.RatingStarView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.nex3z.flowlayout.FlowLayout;

public class CorrectCommentFragment_ViewBinding implements Unbinder {
    private CorrectCommentFragment target;

    /**
     * There is only a (target, source) form; a fragment has no window to search, so the caller
     * must pass its inflated root.
     */
    @UiThread
    public CorrectCommentFragment_ViewBinding(CorrectCommentFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if an id is missing or the view has
        // another type, so the layout must contain all nine views.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
        target.ivFollEmpty = Utils.findRequiredViewAsType(source, R.id.iv_foll_empty, "field 'ivFollEmpty'", ImageView.class);
        target.tvFollEmpty = Utils.findRequiredViewAsType(source, R.id.tv_foll_empty, "field 'tvFollEmpty'", TextView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
        target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", RatingStarView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_fenshu, "field 'tvScore'", TextView.class);
        target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_flow_layout, "field 'commentLayout'", FlowLayout.class);
        target.commentNum = Utils.findRequiredViewAsType(source, R.id.correct_comment_num, "field 'commentNum'", TextView.class);
        target.starLayout = Utils.findRequiredViewAsType(source, R.id.star_layout, "field 'starLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CorrectCommentFragment target = this.target;
        // A repeated unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the fragment's view fields are null until the next bind.
        target.mRecyclerView = null;
        target.ivFollEmpty = null;
        target.tvFollEmpty = null;
        target.empty = null;
        target.star = null;
        target.tvScore = null;
        target.commentLayout = null;
        target.commentNum = null;
        target.starLayout = null;
    }
}
