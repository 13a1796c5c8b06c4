/*
 * Fills a list row for each ability material group: a tag label and up to six image slots. Each
 * slot shows one material's large image and opens that material's detail screen when tapped.
 * getView reuses an inflated row through a holder kept in the view's tag. It then rebinds the
 * label, images and slot visibility from the item at that position, and replaces all six click
 * listeners so they point at the current item. The list is held by reference and read directly by
 * getCount, getItem and getView.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.AbilityModelObject;
import com.app.meiyuan.image.GlideRoundTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.ui.personal.student_my_correct_list.AbilityMaterialDetailActivity;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class IntensifyListAdapter extends BaseAdapter {




	/**
	 * Shared with the caller, not copied. getCount calls size on it with no null check, so it must
	 * be non-null whenever the list view asks for rows.
	 */
	private ArrayList<AbilityModelObject.AbilityMaterial> list;
	/**
	 * Used to inflate rows, to start Glide loads, to start the detail screen and to log click
	 * events.
	 */
	private Context	                             context;


	public IntensifyListAdapter(ArrayList<AbilityModelObject.AbilityMaterial> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not follow an item if the list changes order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListLeftHolder holder = null;
		// Read before the holder branch and kept final, so the six click listeners below capture
		// this row's item and not whatever the recycled view showed before.
		final AbilityModelObject.AbilityMaterial item = list.get(position);
		// A null convertView means there is no row to recycle, so a new row is inflated and its
		// views are looked up once into a new holder.
		if (convertView == null) {
			holder = new ListLeftHolder();
			convertView =  LayoutInflater.from(context).inflate(
					R.layout.item_intensify, null);
			holder.tv_tag=(TextView) convertView.findViewById(R.id.tv_tag);
			holder.iv_1=(ImageView) convertView.findViewById(R.id.iv_1);
			holder.iv_2=(ImageView) convertView.findViewById(R.id.iv_2);
			holder.iv_3=(ImageView) convertView.findViewById(R.id.iv_3);
			holder.iv_4=(ImageView) convertView.findViewById(R.id.iv_4);
			holder.iv_5=(ImageView) convertView.findViewById(R.id.iv_5);
			holder.iv_6=(ImageView) convertView.findViewById(R.id.iv_6);
			// Storing the holder in the tag lets the else branch recover the same view references
			// when this row is recycled.
			convertView.setTag(holder);
		} else {
			holder = (ListLeftHolder) convertView.getTag();
		}

		// The label is written on every bind, so a recycled row never keeps the previous item's
		// text.
		holder.tv_tag.setText(item.itemname);
		// The material count decides how many slots get an image. Slot k shows material k-1,
		// loaded from its "l" image URL with a placeholder and a rounded transform of radius 6.
		// Slots past the count are set INVISIBLE rather than GONE, so they keep their space and
		// the shown images stay in fixed positions. An empty list hides every slot, and a count
		// above 6 shows the first six.
		switch (item.material.size()){
			// Every case sets all six visibilities, not only the slots it loads, because a
			// recycled row may have shown a different count. Example: 3 materials load iv_1 to
			// iv_3 from entries 0 to 2 and leave iv_4 to iv_6 invisible.
			case 1:
				// The placeholder drawable from MyPlaceDrawable shows until Glide delivers the
				// image, and each slot gets its own GlideRoundTransform instance.
				Glide.with(context).load(item.material.get(0).imgs.l.url)
						.placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
						.transform(new GlideRoundTransform(context, 6)).into(holder.iv_1);
				holder.iv_1.setVisibility(View.VISIBLE);
				holder.iv_2.setVisibility(View.INVISIBLE);
				holder.iv_3.setVisibility(View.INVISIBLE);
				holder.iv_4.setVisibility(View.INVISIBLE);
				holder.iv_5.setVisibility(View.INVISIBLE);
				holder.iv_6.setVisibility(View.INVISIBLE);
				break;
			case 2:
				Glide.with(context).load(item.material.get(0).imgs.l.url)
						.placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
						.transform(new GlideRoundTransform(context, 6)).into(holder.iv_1);
				Glide.with(context).load(item.material.get(1).imgs.l.url)
						.placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
						.transform(new GlideRoundTransform(context, 6)).into(holder.iv_2);
				holder.iv_1.setVisibility(View.VISIBLE);
				holder.iv_2.setVisibility(View.VISIBLE);
				holder.iv_3.setVisibility(View.INVISIBLE);
				holder.iv_4.setVisibility(View.INVISIBLE);
				holder.iv_5.setVisibility(View.INVISIBLE);
				holder.iv_6.setVisibility(View.INVISIBLE);
				break;
			case 3:
				Glide.with(context).load(item.material.get(0).imgs.l.url)
						.placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
						.transform(new GlideRoundTransform(context, 6)).into(holder.iv_1);
				Glide.with(context).load(item.material.get(1).imgs.l.url)
						.placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
						.transform(new GlideRoundTransform(context, 6)).into(holder.iv_2);
				Glide.with(context).load(item.material.get(2).imgs.l.url)
						.placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
						.transform(new GlideRoundTransform(context, 6)).into(holder.iv_3);
				holder.iv_1.setVisibility(View.VISIBLE);
				holder.iv_2.setVisibility(View.VISIBLE);
				holder.iv_3.setVisibility(View.VISIBLE);
				holder.iv_4.setVisibility(View.INVISIBLE);
				holder.iv_5.setVisibility(View.INVISIBLE);
				holder.iv_6.setVisibility(View.INVISIBLE);
				break;
			case 4:
				Glide.with(context).load(item.material.get(0).imgs.l.url)
						.placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
						.transform(new GlideRoundTransform(context, 6)).into(holder.iv_1);
				Glide.with(context).load(item.material.get(1).imgs.l.url)
						.placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
						.transform(new GlideRoundTransform(context, 6)).into(holder.iv_2);
				Glide.with(context).load(item.material.get(2).imgs.l.url)
						.placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
						.transform(new GlideRoundTransform(context, 6)).into(holder.iv_3);
				Glide.with(context).load(item.material.get(3).imgs.l.url)
						.placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
						.transform(new GlideRoundTransform(context, 6)).into(holder.iv_4);
				holder.iv_1.setVisibility(View.VISIBLE);
				holder.iv_2.setVisibility(View.VISIBLE);
				holder.iv_3.setVisibility(View.VISIBLE);
				holder.iv_4.setVisibility(View.VISIBLE);
				holder.iv_5.setVisibility(View.INVISIBLE);
				holder.iv_6.setVisibility(View.INVISIBLE);
				break;
			case 5:
				Glide.with(context).load(item.material.get(0).imgs.l.url)
						.placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
						.transform(new GlideRoundTransform(context, 6)).into(holder.iv_1);
				Glide.with(context).load(item.material.get(1).imgs.l.url)
						.placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
						.transform(new GlideRoundTransform(context, 6)).into(holder.iv_2);
				Glide.with(context).load(item.material.get(2).imgs.l.url)
						.placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
						.transform(new GlideRoundTransform(context, 6)).into(holder.iv_3);
				Glide.with(context).load(item.material.get(3).imgs.l.url)
						.placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
						.transform(new GlideRoundTransform(context, 6)).into(holder.iv_4);
				Glide.with(context).load(item.material.get(4).imgs.l.url)
						.placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
						.transform(new GlideRoundTransform(context, 6)).into(holder.iv_5);
				holder.iv_1.setVisibility(View.VISIBLE);
				holder.iv_2.setVisibility(View.VISIBLE);
				holder.iv_3.setVisibility(View.VISIBLE);
				holder.iv_4.setVisibility(View.VISIBLE);
				holder.iv_5.setVisibility(View.VISIBLE);
				holder.iv_6.setVisibility(View.INVISIBLE);
				break;
			// This case starts no image loads and only hides the six slots.
			case 0:
				holder.iv_1.setVisibility(View.INVISIBLE);
				holder.iv_2.setVisibility(View.INVISIBLE);
				holder.iv_3.setVisibility(View.INVISIBLE);
				holder.iv_4.setVisibility(View.INVISIBLE);
				holder.iv_5.setVisibility(View.INVISIBLE);
				holder.iv_6.setVisibility(View.INVISIBLE);
				break;
			// default sits directly above case 6 with nothing between them, so any size above 5
			// falls through into the six-image branch.
			default:
			case 6:
				Glide.with(context).load(item.material.get(0).imgs.l.url)
						.placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
						.transform(new GlideRoundTransform(context, 6)).into(holder.iv_1);
				Glide.with(context).load(item.material.get(1).imgs.l.url)
						.placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
						.transform(new GlideRoundTransform(context, 6)).into(holder.iv_2);
				Glide.with(context).load(item.material.get(2).imgs.l.url)
						.placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
						.transform(new GlideRoundTransform(context, 6)).into(holder.iv_3);
				Glide.with(context).load(item.material.get(3).imgs.l.url)
						.placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
						.transform(new GlideRoundTransform(context, 6)).into(holder.iv_4);
				Glide.with(context).load(item.material.get(4).imgs.l.url)
						.placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
						.transform(new GlideRoundTransform(context, 6)).into(holder.iv_5);
				Glide.with(context).load(item.material.get(5).imgs.l.url)
						.placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
						.transform(new GlideRoundTransform(context, 6)).into(holder.iv_6);
				holder.iv_1.setVisibility(View.VISIBLE);
				holder.iv_2.setVisibility(View.VISIBLE);
				holder.iv_3.setVisibility(View.VISIBLE);
				holder.iv_4.setVisibility(View.VISIBLE);
				holder.iv_5.setVisibility(View.VISIBLE);
				holder.iv_6.setVisibility(View.VISIBLE);
				break;
		}
		// All six listeners are set on every bind, whatever the material count, and they replace
		// those left from the view's previous item. Slot k opens the material at index k-1.
		holder.iv_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Logs the tap as an analytics event through MobclickAgent. All six slots send the
				// same event id, so the event does not record which slot was tapped.
				MobclickAgent.onEvent(context, "click_itemAbilityMaterialList");
				// Passes the id of the first material. The other five listeners differ only in the
				// index they read.
				AbilityMaterialDetailActivity.startActivity(context,item.material.get(0).materialid);
			}
		});
		holder.iv_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MobclickAgent.onEvent(context, "click_itemAbilityMaterialList");
				AbilityMaterialDetailActivity.startActivity(context,item.material.get(1).materialid);
			}
		});
		holder.iv_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MobclickAgent.onEvent(context, "click_itemAbilityMaterialList");
				AbilityMaterialDetailActivity.startActivity(context,item.material.get(2).materialid);
			}
		});
		holder.iv_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MobclickAgent.onEvent(context, "click_itemAbilityMaterialList");
				AbilityMaterialDetailActivity.startActivity(context,item.material.get(3).materialid);
			}
		});
		holder.iv_5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MobclickAgent.onEvent(context, "click_itemAbilityMaterialList");
				AbilityMaterialDetailActivity.startActivity(context,item.material.get(4).materialid);
			}
		});


		holder.iv_6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MobclickAgent.onEvent(context, "click_itemAbilityMaterialList");
				AbilityMaterialDetailActivity.startActivity(context,item.material.get(5).materialid);
			}
		});
		return convertView;
	}



	/**
	 * Cached view references for one inflated row. It is created only when a row is inflated and
	 * is reached afterwards through the row's tag. It holds views only, no item data.
	 */
	class ListLeftHolder {
		ImageView iv_1;
		ImageView iv_2;
		ImageView iv_3;
		ImageView iv_4;
		ImageView iv_5;
		ImageView iv_6;

		TextView tv_tag;

	}



}
