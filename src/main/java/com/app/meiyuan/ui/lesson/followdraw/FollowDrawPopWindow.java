/*
 * Shows a full-screen category picker as a popup: a list whose first row is a locally built "全部"
 * entry followed by the caller's categories. Tapping a row checks only that row, tells the
 * registered listener, then closes the popup by routing back through showPopupWindow, which
 * toggles between showing and dismissing. Tapping the ly_window area outside the list also
 * dismisses it.
 */
package com.app.meiyuan.ui.lesson.followdraw;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.FollowDrawTypeAdapter;
import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.bean.FollowDrawStypeObject;

import java.util.ArrayList;

/**
 * 分类popwindow
 */

public class FollowDrawPopWindow extends PopupWindow {
    private View conentView;
    public int slevel;
    public String name;
    public ArrayList<FollowDrawStypeObject.DataBean> typeData;
    public FollowDrawTypeAdapter tAdapter;
    public ListView listView;

    public FollowDrawPopWindow(final Activity context, ArrayList<FollowDrawStypeObject.DataBean> dataList) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.material_popup_dialog, null);
        typeData = new ArrayList<FollowDrawStypeObject.DataBean>();
        // The display's full width and height become the popup size, so the content view covers
        // the whole screen.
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
        // Focusable plus outside-touchable lets taps outside the popup and the back key dismiss
        // it.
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
        // Row 0 is this synthetic "全部" item with only its name set; caller rows start at position
        // 1, so listener indexes are offset by one from dataList.
        FollowDrawStypeObject.DataBean mdDto = new FollowDrawStypeObject.DataBean();
        mdDto.setSubtypename("全部");
        typeData.add(mdDto);
        // The caller's list is copied into typeData, so later changes to dataList do not reach the
        // adapter.
        typeData.addAll(dataList);
        listView = (ListView) conentView.findViewById(R.id.type_list);
        tAdapter = new FollowDrawTypeAdapter(context, typeData);
        listView.setAdapter(tAdapter);
        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Exactly one row stays checked: the clicked row is set, then every other index is
                // cleared before the adapter redraws.
                typeData.get(position).setChecked(true);
                int lenh = typeData.size();
                for (int i = 0; i < lenh; i++) {
                    if (i != position)
                        typeData.get(i).setChecked(false);
                }
                tAdapter.notifyDataSetChanged();
                if (mOnclickListener != null) {
                    mOnclickListener.onItem(adapterView, view, position, id);
                    // The popup is showing at this point, so this call takes the dismiss branch;
                    // with no listener set, the popup stays open after a click.
                    showPopupWindow(view);

                }

            }
        });
    }

    /**
     * Toggles the popup: it shows it under parent, or dismisses it if it is already up. The x
     * offset is half the parent's layout width, so a 200-pixel-wide anchor shifts the popup 100
     * pixels right, 18 pixels down.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 18);
            backgroundAlpha(1f);
        } else {
            this.dismiss();
        }
    }

    /**
     * On API 24 and up, the height is cut to the space below the anchor's visible bottom. For
     * example, a 1920-pixel screen with an anchor ending at 300 gives 1620. Only the
     * single-argument call reaches this override.
     */
    @Override
    public void showAsDropDown(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            view.getGlobalVisibleRect(visibleFrame);
            int height = view.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(view);
    }

    public interface OnItemTypeListener {
        void onItem(AdapterView<?> adapterView, View view, int index, long id);
    }

    private OnItemTypeListener mOnclickListener;

    public void setOnItemTypeListener(OnItemTypeListener onItemTypeListener) {
        this.mOnclickListener = onItemTypeListener;
    }

    /**
     * 设置activity背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        Window window = AppManager.getInstance().getTopActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        AppManager.getInstance().getTopActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        AppManager.getInstance().getTopActivity().getWindow().setAttributes(lp);
    }
}
