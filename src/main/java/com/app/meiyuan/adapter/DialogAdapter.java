/*
 * Shows the reasons in a RefusereasonObject's data list as rows, each with a check box and
 * description text. Each box is checked from the reason's ischecked flag.
 */
package com.app.meiyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.RefusereasonObject;

public class DialogAdapter extends BaseAdapter {

	private RefusereasonObject refusereasonObject;
	private Context context;

	public DialogAdapter(Context context,RefusereasonObject refusereasonObject) {
		this.refusereasonObject=refusereasonObject;
		this.context=context;

	}

	@Override
	public int getCount() {
		// The object and its data list must be non-null; every method reads them directly.
		return refusereasonObject.data.size();
	}

	@Override
	public Object getItem(int position) {
		return refusereasonObject.data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override

	public View getView(final int position, View convertView, ViewGroup parent) {
		final RefusereasonObject.Data data = refusereasonObject.data.get(position);
		ViewHolder holder=null;
		// holder starts null, so this branch runs on every call. Each call inflates a fresh row
		// and fills it, replacing any convertView passed in.
		if (holder==null){
			holder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.item_dialog_return,null);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
			holder.tv_return=(TextView)convertView.findViewById(R.id.tv_return);
			// The box mirrors ischecked as it is at bind time; rebinding after changing the flag
			// updates it.
			if (data.ischecked){
				holder.checkBox.setChecked(true);
			}else{
				holder.checkBox.setChecked(false);
			}
			holder.tv_return.setText(data.reasondesc);
		}
		return convertView;
	}


	class ViewHolder{
		CheckBox checkBox;
		TextView tv_return;
	}


}
