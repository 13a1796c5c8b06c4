/*
 * Presents a full-screen popup list of school types in which exactly one item is checked at a
 * time, and passes the chosen item to a registered listener. The constructor copies the given
 * items into typeData, which backs the adapter, and sizes the window to the display.
 * showPopupWindow toggles the window as a drop-down below an anchor. On API 24 and later, both
 * show paths first shrink the height to the space below the anchor.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.mvp.framework.adapter.FindSchoolChooseTypeAdapter;
import com.app.meiyuan.mvp.framework.bean.FindSchoolChooseItemData;

import java.util.ArrayList;

public class FindSchoolTypePopWindow extends PopupWindow {
    private View conentView;
    public ArrayList<FindSchoolChooseItemData> typeData;
    public FindSchoolChooseTypeAdapter tAdapter;
    public ListView listView;
    public String name;
    public int slevel;
    private OnItemTypeListener mOnclickListener;

    public FindSchoolTypePopWindow(final Activity context, final ArrayList<FindSchoolChooseItemData> tData) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.material_popup_dialog, null);
        // typeData is a new list, but its elements are the same objects as in tData, so checking
        // an item here also changes the caller's items.
        typeData = new ArrayList<>();
        // The starting size is the full display; fitHeightBelow may lower the height before
        // showing.
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(conentView);
        setWidth(w);
        setHeight(h);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);


        // A tap on the root container closes the window.
        conentView.findViewById(R.id.ly_window).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        typeData.addAll(tData);
        listView = (ListView) conentView.findViewById(R.id.type_list);
        tAdapter = new FindSchoolChooseTypeAdapter(context, typeData);
        listView.setAdapter(tAdapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped item and clears all others, so a single item stays checked.
                typeData.get(position).setChecked(true);
                int size = typeData.size();
                for (int i = 0; i < size; i++) {
                    if (i != position) {
                        typeData.get(i).setChecked(false);
                    }
                }
                tAdapter.notifyDataSetChanged();
                // The listener receives the tData element, which is the object just checked.
                // showPopupWindow then runs while the window is showing, so it takes its dismiss
                // branch; without a listener the window stays open.
                if (mOnclickListener != null) {
                    mOnclickListener.onItem(tData.get(position));
                    showPopupWindow(view);
                }
            }
        });

    }

    /**
     * Toggles the window: it shows below parent when hidden and dismisses when already showing.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // The x offset is half the anchor's layout width; MATCH_PARENT (-1) gives 0 and
            // WRAP_CONTENT (-2) gives -1. This calls the three-argument overload, so the height
            // change is applied here before showing.
            fitHeightBelow(parent);
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 18);
            // Resets the top activity's window to full opacity when the popup opens.
            backgroundAlpha(1.0f);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        fitHeightBelow(anchor);
        super.showAsDropDown(anchor);
    }

    private void fitHeightBelow(View anchor) {
        // Only on API 24 and later, the height becomes the screen height minus the bottom of the
        // anchor's visible rectangle, for example 1920 - 400 = 1520 px, so the window ends at the
        // screen bottom.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
    }

    public void setOnItemTypeListener(OnItemTypeListener listener) {
        this.mOnclickListener = listener;
    }

    public interface OnItemTypeListener {
        void onItem(FindSchoolChooseItemData choseTypeAll);
    }

    /**
     * Applies bgAlpha to the window of the activity that AppManager reports as topmost and adds
     * FLAG_DIM_BEHIND. That activity may differ from the one passed to the constructor.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = AppManager.getInstance().getTopActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        AppManager.getInstance().getTopActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        AppManager.getInstance().getTopActivity().getWindow().setAttributes(lp);

    }
}
