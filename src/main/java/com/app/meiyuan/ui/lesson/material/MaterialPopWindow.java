/*
 * Shows a full-width drop-down list of material categories with an extra first row meaning all
 * categories, and reports the tapped row to one registered listener. The constructor copies the
 * caller's categories behind that row, so row 0 is the all row and row n is element n-1 of the
 * caller's list. A tap marks only that row checked, refreshes the adapter and, when a listener is
 * set, calls it and then closes the window through showPopupWindow's toggle. Tapping the backdrop
 * also closes it. On Android 7.0 and newer both show methods shrink the height so the window ends
 * at the screen bottom.
 */
package com.app.meiyuan.ui.lesson.material;

import android.app.Activity;
import android.content.Context;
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
import com.app.meiyuan.adapter.MaterialTypeAdapter;
import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.bean.MaterialTypeObject;

import java.util.ArrayList;

/**
 * popupwindow辅助类
 */
public class MaterialPopWindow extends PopupWindow {
	private View conentView;
	private OnItemTypeListener mOnclickListener;

    public ListView listView;
    public MaterialTypeAdapter tAdapter;
	public ArrayList<MaterialTypeObject.TypeData> typeData;
	public String name;
	public int slevel;

	public MaterialPopWindow(Activity context, ArrayList<MaterialTypeObject.TypeData> tData) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.material_popup_dialog, null);
		typeData=new ArrayList<>();
		// The window starts at full screen size; the show methods below recompute the height on
		// API 24 and up.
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
		// Together with the background drawable set below, this lets outside touches and the back
		// key close the window.
		this.setOutsideTouchable(true);
		this.update();

		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0000000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		conentView.findViewById(R.id.ly_window).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						dismiss();
					}
				});

		// Row 0 carries only a name, so the caller must treat position 0 as the all choice and
		// subtract one from every other position.
		MaterialTypeObject.TypeData subData=new MaterialTypeObject.TypeData();
		subData.name="全部";
		typeData.add(subData);
		typeData.addAll(tData);

		listView = (ListView) conentView.findViewById(R.id.type_list);
		tAdapter=new MaterialTypeAdapter(context,  typeData);
		listView.setAdapter(tAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: the tapped row is checked and every other row is cleared
                // before the adapter redraws.
                typeData.get(position).isChecked=true;
                int size=typeData.size();
                for(int i=0;i<size;i++){
                    if(i!=position){
                        typeData.get(i).isChecked=false;
                    }
                }
                tAdapter.notifyDataSetChanged();
				if (mOnclickListener != null) {
					mOnclickListener.onItem(parent, view, position, id);
					// The window is showing while a row is tapped, so showPopupWindow takes its
					// else branch and dismisses it.
					showPopupWindow(view);
				}
			}
		});
	}
	public void showAsDropDown(View anchor) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			//7.0以上直接设置高度
			Rect visibleFrame = new Rect();
			anchor.getGlobalVisibleRect(visibleFrame);
			int screenHight = anchor.getResources().getDisplayMetrics().heightPixels;
			// Example: screen height 1920 and anchor bottom 400 give a height of 1520, so the
			// window fills from the anchor to the screen bottom.
			int mHeight = screenHight - visibleFrame.bottom;
			this.setHeight(mHeight);
		}
		super.showAsDropDown(anchor);
	}

	public void showPopupWindow(View v) {
		if (!this.isShowing()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				//7.0以上直接设置高度
				Rect visibleFrame = new Rect();
				v.getGlobalVisibleRect(visibleFrame);
				int screenHight = v.getResources().getDisplayMetrics().heightPixels;
				this.setHeight(screenHight - visibleFrame.bottom);
			}
			// The x offset is half the declared layout width; for MATCH_PARENT (-1) integer
			// division gives 0.
			showAsDropDown(v, v.getLayoutParams().width/2, 18);		
			// Alpha 1.0 keeps the top activity fully opaque, although the dim flag is still added.
			backgroundAlpha(1.0f);
		} else {
			this.dismiss();
		}
	}

	public void setOnItemTypeListener(OnItemTypeListener listener) {
		this.mOnclickListener = listener;
	}

	public interface OnItemTypeListener {
		void onItem(AdapterView<?> parent, View view, int position, long id);
	}


	/**
	 * 设置背景透明度，0代表完全透明，1代表完全不透明
	 *
	 * @param bgAlpha
	 *            背景透明度
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = AppManager.getInstance().getTopActivity().getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		AppManager.getInstance().getTopActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		AppManager.getInstance().getTopActivity().getWindow().setAttributes(lp);
	}

}
