/*
 * A full-width dropdown lists the sub-catalogs passed in, headed by a synthetic latest-courses
 * entry. It reports the tapped row to an OnItemTypeListener and then closes. The list shown is
 * typeData, a new list holding that header followed by the caller's entries, so positions sent to
 * the listener are one higher than indexes in the caller's list.
 */
package com.app.meiyuan.ui.lesson.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.LessonTypeAdapter;
import com.app.meiyuan.bean.LessonTypeObject;

import java.util.ArrayList;

public class LessonPopWindow extends PopupWindow  {
    public LessonTypeAdapter tAdapter;
    public int slevel;
    public ListView listView;
    public String name;
    public ArrayList<LessonTypeObject.DataBean.SCatalogBean> typeData;
    private OnItemTypeListener mOnclickListener;
    private View conentView;

    @SuppressLint("InflateParams")
    public LessonPopWindow(final Activity context, ArrayList<LessonTypeObject.DataBean.SCatalogBean> tData) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(
                R.layout.material_popup_dialog, null);
        typeData = new ArrayList<LessonTypeObject.DataBean.SCatalogBean>();
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(conentView);
        setWidth(w);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, with a transparent background drawable, so a tap
        // outside the window dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

        // Tapping the ly_window view closes the popup without reporting a selection.
        conentView.findViewById(R.id.ly_window).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonPopWindow.this.dismiss();
            }
        });

        // The header bean is given only a name; LessonListFragment maps position 0 to id "0"
        // itself rather than reading this bean.
        LessonTypeObject.DataBean.SCatalogBean bean = new LessonTypeObject.DataBean.SCatalogBean();
        bean.setName("最新课程");
        typeData.add(bean);
        typeData.addAll(tData);

        listView = (ListView) conentView.findViewById(R.id.type_list);
        tAdapter = new LessonTypeAdapter(context, typeData);
        listView.setAdapter(tAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Marks only the tapped row as checked. The beans after the header are the
                // caller's own objects, because addAll copies references, so their checked flags
                // stay set in the caller's list after the window closes.
                typeData.get(position).setChecked(true);
                for (int i = 0; i < typeData.size(); i++) {
                    if (i != position) {
                        typeData.get(i).setChecked(false);
                    }
                }
                tAdapter.notifyDataSetChanged();
                // Without a listener the row is checked but the window stays open.
                if (mOnclickListener != null) {
                    mOnclickListener.onItem(adapterView, view, position, id);
                    LessonPopWindow.this.dismiss();
                }
            }
        });
    }

    public void setOnItemTypeListener(OnItemTypeListener onItemTypeListener) {
        mOnclickListener = onItemTypeListener;
    }

    public interface OnItemTypeListener {
        void onItem(AdapterView<?> adapterView, View view, int position, long id);
    }


}
