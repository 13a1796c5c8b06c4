package com.app.meiyuan.mvp.widgets.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 筛选条下方展开的单选列表：内容为 layoutId 布局（其中的第一个 ListView 用来放选项，没有则补一个），
 * 与当前选中文字相同的一项高亮；点选项回调 ItemClickListener，点列表外的半透明区域关闭
 */
public class DropDownMenuPopupWindow extends PopupWindow {

    private static final int COLOR_SELECTED = 0xFFFFAA00;
    private static final int COLOR_NORMAL = 0xFF333333;

    private SpinerPopWindow.ItemClickListener itemClickListener;

    public DropDownMenuPopupWindow(Context context, final List<String> list, int layoutId, final String selected) {
        super(context);
        View content = LayoutInflater.from(context).inflate(layoutId, null);
        ListView listView = findListView(content);
        if (listView == null) {
            FrameLayout frame = new FrameLayout(context);
            frame.addView(content);
            listView = new ListView(context);
            listView.setBackgroundColor(Color.WHITE);
            frame.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            content = frame;
        }
        final float density = context.getResources().getDisplayMetrics().density;
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER_VERTICAL);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                view.setMinHeight((int) (44 * density));
                view.setTextColor(list.get(position).equals(selected) ? COLOR_SELECTED : COLOR_NORMAL);
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(list.get(position), position);
                }
            }
        });
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
    }

    private static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findListView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setOnItemClickListener(SpinerPopWindow.ItemClickListener listener) {
        itemClickListener = listener;
    }
}
