package com.app.meiyuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.RefusereasonObject;

public class CorrectBackResultAdapter extends RecyclerView.Adapter<CorrectBackResultAdapter.ViewHolder> {
    private RefusereasonObject refusereasonObject;
    private Context context;
    private boolean isShowTitle;
    private AdapterItemClick itemClick;

    public CorrectBackResultAdapter(Context context, RefusereasonObject refusereasonObject, boolean isShowTitle, AdapterItemClick itemClick) {
        this.refusereasonObject = refusereasonObject;
        this.context = context;
        this.isShowTitle = isShowTitle;
        this.itemClick = itemClick;
    }

    public interface AdapterItemClick { void onItemClick(int position); }

    @Override
    public CorrectBackResultAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_return, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (refusereasonObject.data.get(position).ischecked) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.tv_return.setText(refusereasonObject.data.get(position).reasondesc);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClick != null) {
                    itemClick.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return refusereasonObject.data == null ? 0 : refusereasonObject.data.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
         TextView tv_return;
         CheckBox checkBox;
        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            tv_return = (TextView) itemView.findViewById(R.id.tv_return);
        }
    }
}
