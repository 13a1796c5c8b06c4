/*
 * A full-screen dropdown that lists subjects for a filter over a translucent background. The list
 * given to the constructor feeds a ListDropDownAdapter2, with the first row checked. Picking a row
 * or the "all" text posts a RefreshSelectSubjectEvent on the default EventBus carrying the given
 * type, then dismisses the popup. On Android 7.0 and later, showAsDropDown limits the height to
 * the space under the anchor.
 */
package com.app.meiyuan.mvp.framework.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ListDropDownAdapter2;
import com.app.meiyuan.bean.FilterListBean;
import com.app.meiyuan.mvp.framework.event.RefreshSelectSubjectEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TypeFilterPop extends PopupWindow {

    Context context;
    ListView recyclerView;
    LayoutInflater inflater;
    ListDropDownAdapter2 adapter;
    List<FilterListBean.DataBean.SearchSubjectListBean> data = new ArrayList<>();

    TextView allTv;

    int currentPos = -1;
    /**
     * Passed unchanged into each event this popup posts.
     */
    int type = -1;

    public TypeFilterPop(Context context, List<FilterListBean.DataBean.SearchSubjectListBean> data, int type) {
        super(context);
        this.context = context;
        // The caller's list is stored without a copy and also goes to the adapter, so click
        // positions and data refer to the same list.
        this.data = data;
        this.type = type;
        initView();
    }

    private void initView() {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.drop_menu_list_layout, null);
        recyclerView = view.findViewById(R.id.list_view);
        allTv = view.findViewById(R.id.all_tv);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.class_select_pop_style);
        //半透明黑色背景
        setBackgroundDrawable(new PaintDrawable(0x44000000));


        adapter = new ListDropDownAdapter2(context, data);
        // Row 0 starts checked whatever the list holds; after that the check follows clicks for as
        // long as this popup instance lives.
        adapter.setCheckItem(0);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click records the position, moves the check to that row and redraws the list.
                // The position then indexes data to post the subject id, turned into a string,
                // together with its subtype name.
                currentPos = position;
                adapter.setCheckItem(position);
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new RefreshSelectSubjectEvent(data.get(position).getSubjectid() + "",
                        data.get(position).getSubtype_name(), type));
                dismiss();
            }
        });
        allTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "all" choice posts an empty id with the label 全部 instead of a list entry,
                // and leaves the checked row unchanged.
                EventBus.getDefault().post(new RefreshSelectSubjectEvent("", "全部", type));
                dismiss();
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        //Android 7.0 及以上，将高度限定为锚点下方的区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Example: on a display 2340 pixels tall, with the anchor's visible bottom at 400, the
            // popup gets a height of 1940 pixels.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}
