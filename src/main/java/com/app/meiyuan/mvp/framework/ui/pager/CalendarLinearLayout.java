/*
 * Lets a CalendarLayout ask whether its scrollable content is at the top. It answers by delegating
 * to the fragment currently shown in a ViewPager that must be this layout's second child. The
 * pager's adapter is looked up lazily on the first query and then cached. If no adapter is
 * available, or the current fragment is of an unrecognised type, it reports that it is at the top.
 */
package com.app.meiyuan.mvp.framework.ui.pager;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.app.meiyuan.mvp.framework.adapter.FragmentAdapter;
import com.app.meiyuan.mvp.framework.ui.plan.PlanItemBigClassFragment;
import com.app.meiyuan.mvp.framework.ui.plan.PlanItemCorrectFragment;
import com.app.meiyuan.mvp.framework.ui.plan.PlanItemFaceFragment;
import com.app.meiyuan.mvp.framework.ui.plan.PlanItemLessonFragment;
import com.haibin.calendarview.CalendarLayout;

@Deprecated
public class CalendarLinearLayout extends LinearLayout implements CalendarLayout.CalendarScrollView {
    /**
     * Cached after the first successful lookup in isScrollToTop and not looked up again.
     */
    private FragmentAdapter mAdapter;

    public CalendarLinearLayout(Context context) {
        super(context);
    }

    public CalendarLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isScrollToTop() {
        // The lookup needs at least two children with a ViewPager at index 1. The cast assumes the
        // pager's adapter is a FragmentAdapter, and a different adapter type throws
        // ClassCastException.
        if (mAdapter == null && getChildCount() > 1 && getChildAt(1) instanceof ViewPager) {
            mAdapter = (FragmentAdapter) ((ViewPager) getChildAt(1)).getAdapter();
        }
        if (mAdapter != null) {
            // Four plan fragment types each report their own scroll position through isScrollTop.
            if (mAdapter.getCurFragment() instanceof PlanItemCorrectFragment) {
                return mAdapter != null && ((PlanItemCorrectFragment) mAdapter.getCurFragment()).isScrollTop();

            } else if (mAdapter.getCurFragment() instanceof PlanItemLessonFragment) {
                return mAdapter != null && ((PlanItemLessonFragment) mAdapter.getCurFragment()).isScrollTop();

            } else if (mAdapter.getCurFragment() instanceof PlanItemBigClassFragment) {
                return mAdapter != null && ((PlanItemBigClassFragment) mAdapter.getCurFragment()).isScrollTop();

            } else if (mAdapter.getCurFragment() instanceof PlanItemFaceFragment) {
                return mAdapter != null && ((PlanItemFaceFragment) mAdapter.getCurFragment()).isScrollTop();

            }
        }
        // With no adapter, or a current fragment of any other type, the content counts as scrolled
        // to the top.
        return true;
    }
}
