package com.app.meiyuan.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView / GridView 通用适配器：每行用 layoutId 布局，子类在 convert 中绑定数据
 */
public abstract class BaseCommomAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> mDatas;
    protected int layoutId;

    public BaseCommomAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        this.layoutId = layoutId;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getList() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }

    public abstract void convert(ViewHolder holder, T t, int position);

    public static class ViewHolder {
        private final View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        public View getConvertView() {
            return convertView;
        }

        public View findViewById(int viewId) {
            return convertView.findViewById(viewId);
        }

        public ViewHolder setText(int viewId, CharSequence text) {
            ((TextView) convertView.findViewById(viewId)).setText(text);
            return this;
        }
    }
}
