/*
 * Shows a full-screen popup with a transparent background and a single-choice list of type
 * entries, and reports the chosen entry's id and name when the submit view is tapped. The
 * constructor copies the passed list into typeData and binds it to a CrunchiesTypeAdapter. It then
 * wires three handlers: tapping ly_window dismisses, tapping a row checks it and unchecks the
 * rest, and submit passes the row at index_choosed to the listener before dismissing.
 * index_choosed starts at 0, so a submit without a row tap reports the first entry.
 */
package com.app.meiyuan.ui.correct.crunchies;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.CrunchiesTypeAdapter;
import com.app.meiyuan.bean.CrunchiesTypeObject;

import java.util.ArrayList;

public class CrunchiesTypePopWindow extends PopupWindow {

	private View conentView;
    public ListView listView;
    public ArrayList<CrunchiesTypeObject> typeData;
    public int index_choosed;
    public TextView btnSubmit;
    public int slevel;
    public String name;
    public CrunchiesTypeAdapter tAdapter;
    /**
     * 点击回调
     */
    private OnItemTypeListener mOnclickListener;

    public CrunchiesTypePopWindow(final Activity context,ArrayList<CrunchiesTypeObject> mTypeData) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.crunchies_type_popup_dialog, null);
        // addAll below copies only references, so this list is separate from the caller's but its
        // entries are the same objects; setChecked changes are visible to the caller.
        typeData=new ArrayList<CrunchiesTypeObject>();
        // Width and height are the full display size in pixels, so the popup covers the screen and
        // ly_window serves as the backdrop that closes it.
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(w);
        // 设置弹出窗体的高
        this.setHeight(h);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Together with the background drawable set below, these settings let touches outside the
        // window dismiss it.
        this.setOutsideTouchable(true);
        this.update();

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        conentView.findViewById(R.id.ly_window).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 初始化控件事件
        typeData.addAll(mTypeData);
        listView=(ListView)conentView.findViewById(R.id.type_list);
        btnSubmit=(TextView)conentView.findViewById(R.id.btnSubmit);
        tAdapter=new CrunchiesTypeAdapter(context,typeData);
        listView.setAdapter(tAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the single-choice rule: the tapped row is checked, every other row is
                // unchecked, then the adapter redraws. For example, tapping position 2 in a list
                // of 4 leaves only entry 2 checked.
                index_choosed = position;
                typeData.get(index_choosed).setChecked(true);
                final int size = typeData.size();
                for (int i = 0; i < size; i++) {
                    if(i!=index_choosed){
                        typeData.get(i).setChecked(false);
                    }
                }
                tAdapter.notifyDataSetChanged();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnclickListener != null) {
                    // Uses the last tapped row, or row 0 if none was tapped; the window closes
                    // whether or not a listener is set.
                    mOnclickListener.onItem(typeData.get(index_choosed).getId(),typeData.get(index_choosed).getName());
                }
                dismiss();
            }
        });

    }
    /**
     * 点击回调接口
     */
    public interface OnItemTypeListener {
        void onItem(String id,String name);
    }

    /**
     * 设置点击回调监听器
     */
    public void setOnItemTypeListener(OnItemTypeListener clickListener) {
        // Only one listener is held, so a later call replaces the earlier one.
        this.mOnclickListener = clickListener;
    }


}
