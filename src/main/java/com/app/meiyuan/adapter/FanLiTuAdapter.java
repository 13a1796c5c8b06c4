/*
 * Lays out a correction's pictures as square thumbnails in a three-column grid, loading each from
 * its img.t url through Glide. Tapping any thumbnail sends an analytics event, collects the img.n
 * url of every picture, and opens FindImagePagerActivity with that list and the tapped index.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.MyCorrectionObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.ui.gongyong.FindImagePagerActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FanLiTuAdapter extends BaseAdapter{

	/**
	 * Read directly on each bind and tap, so changes to this list take effect once the adapter is
	 * refreshed.
	 */
	public ArrayList<MyCorrectionObject.PicObject> example_pic;
	public Context context;

	// 这里讲的行列固定为3，若不固定需计算网格数等相关参数
	private int itemWidth = (int) ((Constants.getScreenWidth() - Constants
			.getScreenDensity() * 30) / 3);

	class ViewHolder {
		public ImageView im_fanlitu;
	}

	public FanLiTuAdapter(Context context, ArrayList<MyCorrectionObject.PicObject> example_pic) {
		this.example_pic = example_pic;
		this.context = context;
	}

	@Override
	public int getCount() {

		return example_pic.size();
	}

	@Override
	public Object getItem(int position) {
		return example_pic.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		ViewHolder vh;
		if (view == null) {
			vh = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_fanlitu, null);
			vh.im_fanlitu = (ImageView) view.findViewById(R.id.im_fanlitu);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		// itemWidth is the screen width minus 30 density units, split three ways; on a 1080-pixel
		// screen at density 3 this gives (1080 - 90) / 3 = 330 pixels, square.
		vh.im_fanlitu.setLayoutParams(new LinearLayout.LayoutParams(itemWidth,
				itemWidth));

		// The placeholder is shown until the image arrives, which also covers recycled views that
		// still hold an older picture.
		Glide.with(context).load(example_pic.get(position).img.t.url)
				.placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
				.into(vh.im_fanlitu);
		vh.im_fanlitu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UMEventActionUtils.uMEventAction(context,"click_remark_detail_fanlitu");
				// The url list is rebuilt on every tap so it matches the current pictures, and the
				// tapped position is passed as index_image to select the starting image.
				ArrayList<String> data_s_image = new ArrayList<String>(example_pic.size());
				for (int i = 0; i < example_pic.size(); i++) {
					data_s_image.add(example_pic.get(i).img.n.url);
				}
				Bundle bundle = new Bundle();
				bundle.putSerializable("data_s_image", data_s_image);
				bundle.putInt("index_image", position);

				Intent intent = new Intent(context, FindImagePagerActivity.class);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		return view;
	}
}
