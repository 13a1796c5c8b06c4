/*
 * Fills a grid with price options from a teacher-discount list. Each cell shows the number of
 * lessons, the original price with a strike-through and the current price. setSelectItemBg records
 * a position in pos.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.pojo.TutoringTeacherListObject;

import java.util.ArrayList;
import java.util.List;

public class PriceGridAdapter extends BaseAdapter {
	Context context;
	int pos = -1;
	List<TutoringTeacherListObject.DataBean.TeacherDiscountDataBean> mList = new ArrayList<>();
	private LayoutInflater inflater;
	/**
	 * The given list replaces the empty default, so a null argument leaves mList null and getCount
	 * returns 0.
	 */
	public PriceGridAdapter(Context context, List<TutoringTeacherListObject.DataBean.TeacherDiscountDataBean> mList) {
		this.context = context;
		this.mList = mList;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}
	@Override
	public Object getItem(int position) {
		// Expects a non-null list and a position within its size.
		return mList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// New cells look up their three text views once; recycled cells reuse the Holder kept in
		// their tag.
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.price_grid_item_layout, null);
			holder.correctNumTv = (TextView) convertView.findViewById(R.id.hour_num_tv);
			holder.prePriceTv = (TextView) convertView.findViewById(R.id.pre_price_tv);
			holder.priceTv = (TextView) convertView.findViewById(R.id.price_tv);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// The lesson count gets the 课时 suffix and both prices get a ￥ prefix, using the values as
		// the getters return them.
		holder.correctNumTv.setText(mList.get(position).getOrder_times()+"课时");
		holder.prePriceTv.setText("￥"+mList.get(position).getOriginal_price());
		holder.priceTv.setText("￥"+mList.get(position).getPrice());

		// Strike-through is added to the paint's existing flags, keeping the others.
		// It runs on every bind, for recycled cells too.
		holder.prePriceTv.getPaint().setFlags(holder.prePriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
		return convertView;
	}

	/**
	 * Stores the given position in pos, replacing the initial -1.
	 */
	public void setSelectItemBg(int Position){
		pos = Position ;
	}

	class Holder {
		LinearLayout gridLayout;
		TextView correctNumTv;
		TextView prePriceTv;
		TextView priceTv;
		ImageView hotImg;
	}
}
