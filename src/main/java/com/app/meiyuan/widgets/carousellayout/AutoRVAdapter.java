package com.app.meiyuan.widgets.carousellayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 简易适配器：子类给出每种类型的布局，并在 onBindViewHolder 中绑定 list 的数据
 */
public abstract class AutoRVAdapter extends RecyclerView.Adapter<ViewHolder> {

    protected List<?> list;
    private final Context mContext;

    public AutoRVAdapter(Context context, List<?> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(onCreateViewLayoutID(viewType), parent, false);
        return new ViewHolder(view);
    }

    public abstract int onCreateViewLayoutID(int viewType);

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
