package com.app.meiyuan.widgets.carousellayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.List;

/**
 * RecyclerView 简易适配器：子类给出每种类型的布局，并在 onBindViewHolder 中绑定 list 的数据
 */
public abstract class AutoRVAdapter extends RecyclerView.Adapter<ViewHolder> {

    protected List<?> list;
    private final Context mContext;
    private AdapterView.OnItemClickListener onItemClickListener;

    public AutoRVAdapter(Context context, List<?> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(onCreateViewLayoutID(viewType), parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(null, v, position, position);
                }
            }
        });
        return holder;
    }

    /** Row taps report the row's position; the AdapterView argument is null. */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public abstract int onCreateViewLayoutID(int viewType);

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
