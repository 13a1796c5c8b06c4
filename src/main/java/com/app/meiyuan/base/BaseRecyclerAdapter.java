package com.app.meiyuan.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.adapter.ViewHolder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView 通用适配器：每行用 layoutId 布局，子类在 convert 中绑定数据
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context context;
    protected List<T> dataList;
    protected int layoutId;
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context, @Nullable List<T> dataList, int layoutId) {
        this.context = context;
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
        this.layoutId = layoutId;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getList() {
        return dataList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position, List<Object> payloads) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bound position: under XRecyclerView's wrapper the adapter position counts its header rows.
                    onItemClickListener.onItemClickListener(v, position);
                }
            });
        }
        convert(holder, dataList.get(position), position, payloads);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    protected abstract void convert(BaseViewHolder holder, T t, int position, List<Object> payloads);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }
}
