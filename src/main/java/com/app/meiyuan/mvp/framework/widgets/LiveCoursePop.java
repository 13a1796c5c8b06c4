/*
 * A full-screen popup that shows a grid of course-ware items over a translucent background, filled
 * from the list given to the constructor through a CourseWareGridAdapter. Tapping the empty area
 * dismisses it. On Android 7.0 and later, showAsDropDown limits the height to the space below the
 * anchor.
 */
package com.app.meiyuan.mvp.framework.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.CourseWareInfo;
import com.app.meiyuan.mvp.framework.adapter.CourseWareGridAdapter;
import com.app.meiyuan.widgets.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class LiveCoursePop extends PopupWindow {


    Context context;
    GridViewForScrollView gridView;
    View emptyView;
    LayoutInflater inflater;
    CourseWareGridAdapter gridAdapter;
    List<CourseWareInfo> mList = new ArrayList<>();


    public LiveCoursePop(Context context, List<CourseWareInfo> list) {
        super(context);
        this.context = context;
        // The caller's list replaces the default empty list without a copy, and it is the list the
        // adapter receives.
        mList = list;
        initView();
    }

    /**
     * This constructor does not call initView, so the grid, the empty view and the adapter stay
     * unset and the given contentView is shown as it is.
     */
    public LiveCoursePop(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    private void initView() {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pop_course_layout, null);
        gridView = view.findViewById(R.id.grid_view);
        emptyView = view.findViewById(R.id.empty_view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.class_select_pop_style);
        //半透明黑色背景
        setBackgroundDrawable(new PaintDrawable(0x44000000));

        gridAdapter = new CourseWareGridAdapter(mList,context);
        gridView.setAdapter(gridAdapter);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    @Override
    public void showAsDropDown(View anchor) {
        //Android 7.0 及以上，将高度限定为锚点下方的区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && anchor != null) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Example: on a display 1920 pixels tall, with the anchor's visible bottom at 300, the
            // popup gets a height of 1620 pixels.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}
